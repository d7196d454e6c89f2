// Stand-in for the cluster stack's StorageType.
package oracle.cluster.verification;

public enum StorageType
{
  DISK, FILESYSTEM, ISCSI, NFS
}
