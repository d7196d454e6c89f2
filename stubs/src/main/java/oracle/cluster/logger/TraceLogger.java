// Stand-in for the cluster stack's TraceLogger; held by RHPHelper122, never called.
package oracle.cluster.logger;

public class TraceLogger
{
}
