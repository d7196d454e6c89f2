/*
 * Tests how CRSAutomationSetSelection picks automation files for a cluster patch from the static
 * CRSPatchCatalog maps and the OPlan session. Before every test, session resets OPlan and clears
 * both catalog maps, because both are static and would otherwise leak entries between tests. It
 * then installs a 12.1.0.2.0 non-Exadata cluster as the top target and sets the planner version to
 * 13.9.1.0.0. The tests cover lookup by hash with a fallback to product version, the choice
 * between the content hash and the overridden hash, singleton patches that leave the grid alone,
 * and the splitting of in-place manual automations.
 */
package oracle.oplan.db.automationselection;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.math.BigInteger;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;

import model.SystemInstance;
import model.common.OracleHome;
import model.db_crs.CRSCluster;
import model.patchmodel.OPatchSingleton;

import oracle.opatch.system.automation.jaxb.Automation;
import oracle.opatch.system.automation.jaxb.DeploymentSubType;
import oracle.opatch.system.automation.jaxb.DeploymentType;
import oracle.opatch.system.automation.jaxb.Operation;
import oracle.opatch.system.automation.jaxb.Strategy;
import oracle.oplan.db.cmdtranslator.DBCommandUtils;
import oracle.oplan.sdk.oplan.OPlan;
import oracle.oplan.sdk.oplan.OPlanUserException;
import oracle.oplan.sdk.patch.PatchBundlexml;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CRSAutomationSetSelectionTest
{
  @TempDir
  Path dir;

  /**
   * Two distinct hashes: CONTENT is always the bundle's full-content hash, and OVERRIDE is offered
   * as its overridden hash.
   */
  static final BigInteger CONTENT = new BigInteger("c0ffee", 16), OVERRIDE = new BigInteger("beef", 16);

  SystemInstance si = new SystemInstance();
  CRSCluster crs = new CRSCluster();
  CRSAutomationSetSelection sel = new CRSAutomationSetSelection();

  @BeforeEach
  void session()
  {
    OPlan.reset();
    CRSPatchCatalog.getAutomationMap().clear();
    CRSPatchCatalog.getProductVersion2AutomationsMap().clear();
    crs.setVersion("12.1.0.2.0");
    crs.setHWtype("NON-EXADATA");
    si.getEntities().add(crs);
    si.setTop(crs);
    OPlan.getInstance().setSystemInstance(si);
    OPlan.getInstance().getOPlanEnv().setProperty("OPlanVersion", "13.9.1.0.0");
  }

  /**
   * Only the override and the minimum planner version change between bundles. The content hash is
   * always CONTENT.
   */
  private PatchBundlexml bundle(BigInteger override, String minVersion) throws Exception
  {
    PatchBundlexml b = new PatchBundlexml("bundle.xml");
    b.setHashOfFullContent(CONTENT);
    b.setOverriddenHash(override);
    b.setMinOplanVersion(minVersion);
    return b;
  }

  @Test
  void catalogHashSelectsItsAutomationsElseTheProductVersionDoes()
  {
    CRSPatchCatalog.getAutomationMap().put(CONTENT, Arrays.asList("b.xml", "a.xml"));
    CRSPatchCatalog.getProductVersion2AutomationsMap().put("12.1", Arrays.asList("v121.xml"));

    // CONTENT maps to two files. OVERRIDE is not in the hash map, so the lookup falls back to the
    // cluster version: 12.1.0.2.0 matches the "12.1" entry, which gives one file.
    assertEquals(2, sel.selectAutomationSetForPatches(CONTENT).size());
    assertEquals(1, sel.selectAutomationSetForPatches(OVERRIDE).size());
    // At 18.3.0.0.0 there is no "18.3" entry and the hash is null, so nothing matches and
    // PATCH_NOT_SUPPORTED is expected.
    crs.setVersion("18.3.0.0.0");
    OPlanUserException e = assertThrows(OPlanUserException.class, () -> sel.selectAutomationSetForPatches(null));
    assertEquals("PATCH_NOT_SUPPORTED", e.getKey());
  }

  @Test
  void overriddenHashIsTakenOnlyWhereThisPlannerVersionAllows() throws Exception
  {
    // When the minimum equals the planner's own 13.9.1.0.0, the override is used only once the
    // catalog knows it. Until then the content hash is kept.
    assertEquals(CONTENT, sel.getAutomationHash(bundle(OVERRIDE, "13.9.1.0.0")));
    CRSPatchCatalog.getAutomationMap().put(OVERRIDE, Arrays.asList("o.xml"));
    assertEquals(OVERRIDE, sel.getAutomationHash(bundle(OVERRIDE, "13.9.1.0.0")));

    // a newer planner takes the override only when the content hash is unknown
    CRSPatchCatalog.getAutomationMap().put(CONTENT, Arrays.asList("c.xml"));
    CRSAutomationSetSelection newer = new CRSAutomationSetSelection();
    // A minimum of 13.2 is below this planner's version, so the content hash wins while the
    // catalog knows it. The override is taken only after CONTENT is removed.
    assertEquals(CONTENT, newer.getAutomationHash(bundle(OVERRIDE, "13.2.0.0.0")));
    CRSPatchCatalog.getAutomationMap().remove(CONTENT);
    assertEquals(OVERRIDE, new CRSAutomationSetSelection().getAutomationHash(bundle(OVERRIDE, "13.2.0.0.0")));

    // A minimum of 13.10.0.0.0 must count as newer than 13.9.1.0.0, so the versions are expected
    // to compare number by number (10 above 9), not as text.
    OPlanUserException e = assertThrows(OPlanUserException.class, () -> sel.getAutomationHash(bundle(null, "13.10.0.0.0")));
    assertEquals("PLEASE_UPGRADE_OPLAN", e.getKey());

    // A bundle hash set on the session is expected to be returned before any version check, even
    // with an unparseable minimum such as "99".
    OPlan.getInstance().getOPlanEnv().setBundleHash(OVERRIDE);
    assertEquals(OVERRIDE, sel.getAutomationHash(bundle(null, "99")));
  }

  @Test
  void singletonPatchLeavesTheGridInfrastructureAlone()
  {
    OracleHome grid = new OracleHome();
    grid.setHomeType("crs");
    si.getEntities().add(grid);
    // A grid home with no patches in the bag is refused. After a singleton patch is added, no hash
    // is returned, selective patching is switched on and the grid is marked to be skipped.
    assertThrows(OPlanUserException.class, () -> sel.getAutomationHash());
    OPlan.getInstance().getOPlanEnv().getPatchesBag().addPatch(new OPatchSingleton());

    assertNull(sel.getAutomationHash());
    assertEquals("true", OPlan.getInstance().getOPlanEnv().getProperty("SelectivePatchingEnabled"));
    assertTrue(DBCommandUtils.isGIMarkedForSkip());
  }

  @Test
  void inPlaceManualAutomationIsSplitIntoRollingAndNonRolling() throws Exception
  {
    Path file = Files.write(dir.resolve("auto.xml"), Arrays.asList("<automation deployment-type='in-place' "
        + "deployment-sub-type='rolling-upgrade' operation='apply' strategy='manual'/>"));
    URL url = file.toUri().toURL();
    OPlan.getInstance().getOPlanEnv().getPatchesBag().addPatch(new OPatchSingleton());
    File saved = Files.createDirectory(dir.resolve("saved")).toFile();
    Automation auto = new Automation();
    auto.setDeploymentType(DeploymentType.IN_PLACE);
    auto.setOperation(Operation.APPLY);
    auto.setStrategy(Strategy.MANUAL);
    HashMap<Automation, URL> map = new HashMap<Automation, URL>();

    // The requested operation SWITCHBACK differs from the automation's APPLY, so nothing is added.
    sel.addAutomationMap(map, auto, Operation.SWITCHBACK, url, saved);
    assertTrue(map.isEmpty());
    // A matching in-place manual automation yields two map entries, one rolling and one
    // non-rolling. The object that was passed in ends up non-rolling and still manual, and the
    // automation file is copied into the saved folder.
    sel.addAutomationMap(map, auto, Operation.APPLY, url, saved);
    assertEquals(2, map.size());
    assertEquals(DeploymentSubType.NON_ROLLING_UPGRADE, auto.getDeploymentSubType());
    assertEquals(Strategy.MANUAL, auto.getStrategy());
    assertTrue(new File(saved, "auto.xml").exists());
  }
}
