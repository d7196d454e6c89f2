// Stand-in for the patch-planning engine (another program): plain holders, no planning of its own.
package oracle.oplan.sdk;

/** Who runs the planner: the management console (EM) or opatchauto. */
public enum ExecutionMode {
    EM, OPATCHAUTO
}
