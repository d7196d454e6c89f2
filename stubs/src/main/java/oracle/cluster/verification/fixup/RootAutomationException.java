// Stand-in for the cluster stack's RootAutomationException.
package oracle.cluster.verification.fixup;

public class RootAutomationException extends Exception
{
}
