// Stand-in for the cluster stack's TraceLoggerFactory; held by the helper, never called.
package oracle.cluster.logger;

public class TraceLoggerFactory
{
}
