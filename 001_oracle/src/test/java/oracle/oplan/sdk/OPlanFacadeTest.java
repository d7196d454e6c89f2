/*
 * Checks how OPlanFacade picks an automation from the shared OPlan environment, builds and keeps
 * an execution plan, records its run settings in that environment and writes the plan to a text
 * file. Each test stores automations in OPlan.getInstance().getOPlanEnv() and then asks a facade
 * for its plan, so the lookup happens when the plan is generated, not when the facade is built.
 * The last test covers the refused cases.
 */
package oracle.oplan.sdk;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import model.SystemInstance;

import oracle.opatch.system.automation.jaxb.Automation;
import oracle.opatch.system.automation.jaxb.DeploymentSubType;
import oracle.opatch.system.automation.jaxb.DeploymentType;
import oracle.opatch.system.automation.jaxb.Operation;
import oracle.opatch.system.automation.jaxb.Strategy;
import oracle.oplan.sdk.exec.api.ExecutionPlan;
import oracle.oplan.sdk.oplan.OPlan;
import oracle.oplan.sdk.oplan.OPlanEnv;
import oracle.oplan.sdk.patch.PatchPackagesBag;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class OPlanFacadeTest
{
  /**
   * One system instance for the facades of a test; the tests check by identity that OPlan ends up
   * holding this same object.
   */
  SystemInstance si = new SystemInstance();

  @BeforeEach
  void session()
  {
    // Every test stores automations in the environment of the shared OPlan instance, so resetting
    // first keeps one test's automations from reaching the next; the missing-automation case
    // relies on this.
    OPlan.reset();
  }

  /**
   * Builds an in-place, manual automation; only the sub-type and the operation vary, which is all
   * the selection cases need.
   */
  private static Automation automation(DeploymentSubType subType, Operation op)
  {
    Automation a = new Automation();
    a.setDeploymentType(DeploymentType.IN_PLACE);
    a.setDeploymentSubType(subType);
    a.setOperation(op);
    a.setStrategy(Strategy.MANUAL);
    return a;
  }

  private OPlanFacade facade(DeploymentSubType subType)
  {
    // An in-place apply whose supplier yields null and whose patch bag is empty, so the plan can
    // only come from the automations set in the environment.
    return new OPlanFacade(() -> null, si, new PatchPackagesBag(), DeploymentType.IN_PLACE, subType,
        Operation.APPLY, Strategy.MANUAL, false, ExecutionMode.OPATCHAUTO, new OPlanAccess());
  }

  @Test
  void nonRollingPlanIsMadeFromTheRollingAutomationAndWrittenAsRolling() throws Exception
  {
    Automation rolling = automation(DeploymentSubType.ROLLING_UPGRADE, Operation.APPLY);
    OPlanEnv env = OPlan.getInstance().getOPlanEnv();
    // The two rolling automations differ only in operation; for a non-rolling apply the rolling
    // apply must be chosen and the switchback left out.
    env.setAutomations(Arrays.asList(rolling, automation(DeploymentSubType.ROLLING_UPGRADE, Operation.SWITCHBACK)));
    OPlanFacade f = facade(DeploymentSubType.NON_ROLLING_UPGRADE);

    ExecutionPlan plan = f.generateExecutionPlan();
    assertSame(rolling, plan.getAutomation());
    // Choosing a rolling automation for a non-rolling request changes that automation object
    // itself to the non-rolling sub-type.
    assertEquals(DeploymentSubType.NON_ROLLING_UPGRADE, rolling.getDeploymentSubType());
    // A second call returns the very same plan, so the plan is built once and then kept.
    assertSame(plan, f.generateExecutionPlan());
    assertEquals("OPATCHAUTO", env.getProperty("ExecutionMode"));
    // The operation is stored in lower case, while the execution mode keeps its enum name.
    assertEquals("apply", env.getProperty("Operation"));
    assertSame(si, OPlan.getInstance().getSystemInstance());

    // the engine's writer, which is not here, is handed the plan as rolling; the file there before is gone
    List<String> writtenAs = new ArrayList<String>();
    // readmeFactory is private, so reflection swaps in a recorder that notes whether the target
    // file still exists and which sub-type the plan carries while it is written.
    Field readme = OPlan.class.getDeclaredField("readmeFactory");
    readme.setAccessible(true);
    readme.set(OPlan.getInstance(), new OPlan.ReadmeFactory() {
      public void writePlanToText(File file, ExecutionPlan p) {
        writtenAs.add(file.exists() + " " + p.getAutomation().getDeploymentSubType());
      }
    });
    f.writePlanToText(File.createTempFile("plan", ".txt"));
    assertEquals(List.of("false ROLLING_UPGRADE"), writtenAs);
    // Once written, the automation is non-rolling again.
    assertEquals(DeploymentSubType.NON_ROLLING_UPGRADE, rolling.getDeploymentSubType());
    assertTrue(f.getExecutionPhasesOfType().isEmpty());
  }

  @Test
  void facadeOnAPatchLocationGeneratesItsPlan() throws Exception
  {
    Automation rolling = automation(DeploymentSubType.ROLLING_UPGRADE, Operation.APPLY);
    OPlanFacade f = new OPlanFacade(new File("patch"), si, DeploymentType.IN_PLACE, DeploymentSubType.ROLLING_UPGRADE,
        Operation.APPLY, Strategy.MANUAL, new Properties());
    // The automations are set only after the facade is built, and the plan still finds them.
    OPlan.getInstance().getOPlanEnv().setAutomations(Arrays.asList(rolling));
    assertSame(rolling, f.generateExecutionPlan().getAutomation());
  }

  @Test
  void facadeOnAPatchLocationWithoutPropertiesGeneratesItsPlan() throws Exception
  {
    Automation rolling = automation(DeploymentSubType.ROLLING_UPGRADE, Operation.APPLY);
    OPlanFacade f = new OPlanFacade(new File("patch"), si, DeploymentType.IN_PLACE, DeploymentSubType.ROLLING_UPGRADE,
        Operation.APPLY, Strategy.MANUAL, null);
    OPlan.getInstance().getOPlanEnv().setAutomations(Arrays.asList(rolling));
    assertSame(rolling, f.generateExecutionPlan().getAutomation());
    assertSame(si, OPlan.getInstance().getSystemInstance());
  }

  @Test
  void missingOrAmbiguousAutomationIsUnsupported()
  {
    assertThrows(OPlanException.UnSupportedPatchException.class,
        () -> facade(DeploymentSubType.ROLLING_UPGRADE).generateExecutionPlan());
    OPlan.getInstance().getOPlanEnv().setAutomations(Arrays.asList(
        automation(DeploymentSubType.ROLLING_UPGRADE, Operation.APPLY),
        automation(DeploymentSubType.ROLLING_UPGRADE, Operation.APPLY)));
    // Two equal rolling applies make the choice ambiguous, and the non-rolling request, which is
    // matched against rolling automations, is refused as well.
    assertThrows(OPlanException.UnSupportedPatchException.class,
        () -> facade(DeploymentSubType.NON_ROLLING_UPGRADE).generateExecutionPlan());
    // A facade that has not generated a plan throws here instead of returning an empty list.
    assertThrows(IllegalStateException.class, () -> facade(DeploymentSubType.ROLLING_UPGRADE).getExecutionPhasesOfType());
  }
}
