/*
 * Exercises RACOneVersionRule on a cluster model built by hand and registered as the OPlan
 * session's system instance. The target version is fixed at 11.2.0.2. The OPlan singleton is reset
 * before each test, and the db helper both builds a database and attaches it to the shared crs, so
 * each test's model is just what it adds. The tests cover the cases where no verdict is reached (a
 * null result with a cause) and the pass/fail outcome, including how SkipTargetCookie marks decide
 * which databases count.
 */
package oracle.oplan.db.validation.rules;

import static org.junit.jupiter.api.Assertions.*;

import model.SystemInstance;
import model.db_crs.CRSCluster;
import model.db_crs.HAS;
import model.db_crs.RACDBInstance;
import model.db_crs.RACDatabase;

import oracle.oplan.db.validation.causes.MultipleCRSObject;
import oracle.oplan.db.validation.causes.NoCRS;
import oracle.oplan.db.validation.causes.NoRACinstances;
import oracle.oplan.sdk.cookies.SkipTargetCookie;
import oracle.oplan.sdk.oplan.OPlan;
import oracle.osysmodel.validation.RuleResult;
import oracle.osysmodel.validation.causes.MissingVersion;
import oracle.osysmodel.validation.causes.WrongVersion;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RACOneVersionRuleTest
{
  SystemInstance si = new SystemInstance();
  CRSCluster crs = new CRSCluster();

  @BeforeEach
  void session()
  {
    OPlan.reset();
    OPlan.getInstance().setSystemInstance(si);
  }

  /**
   * Builds a database with one RACDBInstance per version argument, in argument order, and adds it
   * to crs. A null version gives an instance without a version; no versions give a database with
   * no instances.
   */
  private RACDatabase db(String name, String type, String... versions)
  {
    RACDatabase db = new RACDatabase();
    db.setName(name);
    db.setDatabaseType(type);
    for (String v : versions)
    {
      RACDBInstance inst = new RACDBInstance();
      inst.setVersion(v);
      db.getDbInstances().add(inst);
    }
    crs.getDbRAC().add(db);
    return db;
  }

  private RuleResult invoke() throws Exception
  {
    return new RACOneVersionRule(si, "11.2.0.2").invoke();
  }

  @Test
  void modelWithoutOneClusterCannotBeChecked() throws Exception
  {
    // An empty model gives no verdict (null result), and its first cause is NoCRS.
    RuleResult r = invoke();
    assertNull(r.getResult());
    assertTrue(r.getCauses().get(0) instanceof NoCRS);

    si.getEntities().add(crs);
    si.getEntities().add(new CRSCluster());
    assertTrue(invoke().getCauses().get(0) instanceof MultipleCRSObject);

    // Removing index 1 drops the second cluster and leaves crs as the single entity; the database
    // added next has no instances, so the check stops at NoRACinstances.
    si.getEntities().remove(1);
    db("orcl", "racone");
    assertTrue(invoke().getCauses().get(0) instanceof NoRACinstances);
    // Once the lookup succeeds, the rule has made crs the top of the system instance.
    assertSame(crs, si.getTop());

    // With a HAS as the top, NoCRS is reported again even though crs is still among the entities.
    si.setTop(new HAS());
    assertTrue(invoke().getCauses().get(0) instanceof NoCRS);
  }

  @Test
  void instanceWithoutVersionIsReportedBeforeAWrongVersion() throws Exception
  {
    si.getEntities().add(crs);
    crs.setProperty(new SkipTargetCookie());
    db("a", "racone", "11.1.0.7", null);
    RuleResult r = invoke();
    assertNull(r.getResult());
    assertTrue(r.getCauses().get(0) instanceof MissingVersion);
  }

  @Test
  void oldRacOneFailsOnlyWhenItIsTheOnlyDatabasePatched() throws Exception
  {
    si.getEntities().add(crs);
    RACDatabase old = db("old", "racone", "11.2.0.1", "11.2.0.3");
    RACDatabase rac = db("rac", "rac", "10.2.0.5");
    HAS has = new HAS();
    crs.getHAS().add(has);

    // the cluster is patched too: the old RAC One database is left out and the rule passes
    assertEquals(Boolean.TRUE, invoke().getResult());
    // The passing run itself put a skip cookie on the old database.
    assertNotNull(old.getProperty(SkipTargetCookie.class));

    old.setProperty(new SkipTargetCookie());
    crs.setProperty(new SkipTargetCookie());
    has.setProperty(new SkipTargetCookie());
    rac.setProperty(new SkipTargetCookie());
    RACDatabase only = db("only", "racone", "11.2.0.1");
    RuleResult r = invoke();
    assertEquals(Boolean.FALSE, r.getResult());
    assertTrue(r.getCauses().get(0) instanceof WrongVersion);
    assertTrue(r.getCauses().get(0).getEntities().contains(only));
    // The failing database is named in the WrongVersion cause and gets no skip cookie.
    assertNull(only.getProperty(SkipTargetCookie.class));
  }
}
