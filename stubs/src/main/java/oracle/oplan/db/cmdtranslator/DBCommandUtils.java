// Stand-in for the patch-planning engine (another program): plain holders, no planning of its own.
package oracle.oplan.db.cmdtranslator;

import model.common.OracleHome;
import oracle.oplan.sdk.cookies.SkipTargetCookie;
import oracle.oplan.sdk.oplan.OPlan;

public class DBCommandUtils {
  public static boolean isGIMarkedForSkip() {
    return homeSkipped("crs");
  }

  public static boolean isSIHAMarkedForSkip() {
    return homeSkipped("siha");
  }

  private static boolean homeSkipped(String type) {
    for (OracleHome oh : OPlan.getInstance().getSystemInstance().getTargetsOfType(OracleHome.class))
      if (type.equals(oh.getHomeType()) && oh.getProperty(SkipTargetCookie.class) != null)
        return true;
    return false;
  }
}
