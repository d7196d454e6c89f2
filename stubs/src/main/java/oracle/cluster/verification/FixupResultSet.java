// Stand-in for the cluster verification utility's fixup results, by node.
package oracle.cluster.verification;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FixupResultSet
{
  private final Map<String, FixupResult> results;

  public FixupResultSet(Map<String, FixupResult> results)
  {
    this.results = results;
  }

  public FixupOverallStatus getFixupOverallStatus()
  {
    return getFailedNodes().isEmpty() ? FixupOverallStatus.SUCCESSFUL : FixupOverallStatus.FAILED;
  }

  public List<VerificationError> getErrors()
  {
    List<VerificationError> errors = new ArrayList<VerificationError>();
    for (FixupResult result : results.values())
      errors.addAll(result.getErrors());
    return errors;
  }

  public List<String> getFailedNodes()
  {
    List<String> failed = new ArrayList<String>();
    for (Map.Entry<String, FixupResult> e : results.entrySet())
      if (!e.getValue().getErrors().isEmpty())
        failed.add(e.getKey());
    return failed;
  }

  public FixupResult getResult(String node) throws NodeResultsUnavailableException, InvalidFixupNodeException
  {
    FixupResult result = results.get(node);
    if (result == null)
      throw new InvalidFixupNodeException("No fixup ran on " + node);
    return result;
  }
}
