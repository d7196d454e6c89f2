// Stand-in for the cluster stack's TraceLogger; held by the helper, never called.
package oracle.cluster.logger;

public class TraceLogger
{
}
