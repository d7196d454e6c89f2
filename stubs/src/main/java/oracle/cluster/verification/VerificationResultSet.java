// Stand-in for the cluster verification utility's result: successful when it holds no error.
package oracle.cluster.verification;

import java.util.List;

public class VerificationResultSet
{
  private final List<VerificationError> errors;

  public VerificationResultSet(List<VerificationError> errors)
  {
    this.errors = errors;
  }

  public OverallStatus getOverallStatus()
  {
    return errors.isEmpty() ? OverallStatus.SUCCESSFUL : OverallStatus.FAILED;
  }

  public List<VerificationError> getErrors()
  {
    return errors;
  }
}
