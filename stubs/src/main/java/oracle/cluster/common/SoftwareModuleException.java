// Stand-in for the cluster stack's SoftwareModuleException.
package oracle.cluster.common;

public class SoftwareModuleException extends Exception
{
}
