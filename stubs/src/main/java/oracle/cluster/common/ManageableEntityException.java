// Stand-in for the cluster stack's ManageableEntityException.
package oracle.cluster.common;

public class ManageableEntityException extends Exception
{
}
