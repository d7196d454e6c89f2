// Stand-in for the patch-planning engine (another program): plain holders, no planning of its own.
package oracle.oplan.sdk.util;

import oracle.opatch.system.automation.jaxb.Automation;

public class OPlanUtils {
    public static String getAutomationInfo(Automation auto) {
        return "{" + auto.getDeploymentType() + ", " + auto.getDeploymentSubType() + ", "
            + auto.getOperation() + ", " + auto.getStrategy() + "}";
    }
}
