/*
 * Holds the agent version string as a constant shared within the package.
 */
package oracle.scheduler.agent;

/** The remote scheduler agent: the version it registers with a database as. */
final class ExecutionAgent {
   static final String agentVersion = "12.2.0.1";
}
