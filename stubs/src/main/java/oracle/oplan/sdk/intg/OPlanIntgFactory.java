// Stand-in for the patch-planning engine (another program): plain holders, no planning of its own.
package oracle.oplan.sdk.intg;

import java.util.Comparator;

import model.common.Host;

/** Handed in by the program that integrates the planner. */
public interface OPlanIntgFactory {
    Comparator<Host> getHostComparator();
}
