// Stand-in for the cluster verification utility's shared storage result.
package oracle.cluster.verification;

import java.util.List;

public class SharedStorageResultSet
{
  private final List<SharedStorageInfo> storage;

  public SharedStorageResultSet(List<SharedStorageInfo> storage)
  {
    this.storage = storage;
  }

  public List<SharedStorageInfo> getSharedStorage()
  {
    return storage;
  }
}
