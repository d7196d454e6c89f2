// Stand-in for the patch-planning engine (another program): plain holders, no planning of its own.
package oracle.oplan.db.automationselection;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The catalog of automation files: by bundle hash and by product version (filled by the catalog's owner). */
public class CRSPatchCatalog {
  private static final HashMap<BigInteger, List<String>> automationMap = new HashMap<BigInteger, List<String>>();
  private static final Map<String, List<String>> productVersion2Automations = new LinkedHashMap<String, List<String>>();

  public static HashMap<BigInteger, List<String>> getAutomationMap() {
    return automationMap;
  }

  public static Map<String, List<String>> getProductVersion2AutomationsMap() {
    return productVersion2Automations;
  }
}
