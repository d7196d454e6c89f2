// Stand-in for the patch-planning engine (another program): plain holders, no planning of its own.
package oracle.oplan.sdk.cookies;

/** Marks a target of the system model as left out of patching. */
public class SkipTargetCookie {
}
