// Stand-in for the cluster stack's TraceLoggerFactory; held by RHPHelper122, never called.
package oracle.cluster.logger;

public class TraceLoggerFactory
{
}
