// Stand-in for the cluster verification utility's fixup result on one node.
package oracle.cluster.verification;

import java.util.List;

public class FixupResult
{
  private final List<VerificationError> errors;

  public FixupResult(List<VerificationError> errors)
  {
    this.errors = errors;
  }

  public List<VerificationError> getErrors()
  {
    return errors;
  }
}
