// Stand-in for the cluster verification utility's shared storage entry.
package oracle.cluster.verification;

public class SharedStorageInfo
{
  private final String path;
  private final StorageType type;

  public SharedStorageInfo(String path, StorageType type)
  {
    this.path = path;
    this.type = type;
  }

  public String getStoragePath()
  {
    return path;
  }

  public StorageType getStorageType()
  {
    return type;
  }
}
