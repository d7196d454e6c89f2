package oracle.oplan.sdk;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;

import model.SystemInstance;
import model.common.Host;

import oracle.opatch.system.automation.jaxb.Automation;
import oracle.opatch.system.automation.jaxb.DeploymentSubType;
import oracle.opatch.system.automation.jaxb.DeploymentType;
import oracle.opatch.system.automation.jaxb.Operation;
import oracle.opatch.system.automation.jaxb.PhaseType;
import oracle.opatch.system.automation.jaxb.Strategy;
import oracle.oplan.core.automationselection.AutomationSelection;
import oracle.oplan.core.engine.SequencingEngine;
import oracle.oplan.sdk.exec.api.ExecutionPhase;
import oracle.oplan.sdk.exec.api.ExecutionPlan;
import oracle.oplan.sdk.graphlib.ConfigGraph;
import oracle.oplan.sdk.intg.OPlanIntgFactory;
import oracle.oplan.sdk.oplan.OPlan;
import oracle.oplan.sdk.oplan.OPlanEnv;
import oracle.oplan.sdk.patch.PatchPackagesBag;
import oracle.oplan.sdk.util.OPlanUtils;
import oracle.osysmodel.driver.sdk.productdriver.HostComparatorCreator;
import oracle.osysmodel.driver.sdk.productdriver.LocalInfo;

/**
 * OPlanFacade is a Facade to the actual {@link OPlan}. It doesn't expose much 
 * of the {@link OPlan} APIs. It delegates those calls to {@link OPlan} object.
 *
 */
public class OPlanFacade
{
  final Logger logger = Logger.getLogger(OPlanFacade.class.getName());

  protected final File patchLocation;

  protected final InputStream bundleXMLStream;

  protected final SystemInstance tobePatchedSystemInstance;

  protected final DeploymentType deploymentType;

  protected final DeploymentSubType subType;

  protected final Operation operation;

  protected final Strategy strategy;

  /**
   * Stays false unless the bag constructor sets it.
   */
  boolean switchBackAfterMigrate = false;

  protected OPlan oplan;

  protected OPlanEnv env;

  protected ConfigGraph configGraph;

  protected ExecutionPlan execPlan;

  protected List<Automation> automations;

  protected Automation usedAutomation;

  boolean selectivePatchingEnabled;

  /**
   * The patch-location constructor keeps this EM default; the bag constructor overwrites it.
   */
  protected ExecutionMode exeMode = ExecutionMode.EM;

  protected PatchPackagesBag patchesBag;

  protected OPlanIntgFactory oplanIntgFactory;

  private OPlanAccess oplanAccess = null;

  /**
   * Creates a facade working on a bag of patch packages.
   * 
   * @param oplanIntgFactory
   * @param tobePatchedSystemInstance
   * @param patchesBag
   * @param deploymentType
   * @param subType
   * @param operation
   * @param strategy
   * @param switchBackAfterMigrate
   * @param exeMode
   * @param oplanAccess
   */
  OPlanFacade(OPlanIntgFactory oplanIntgFactory,
    SystemInstance tobePatchedSystemInstance, PatchPackagesBag patchesBag,
    DeploymentType deploymentType, DeploymentSubType subType,
    Operation operation, Strategy strategy, boolean switchBackAfterMigrate,
    ExecutionMode exeMode, OPlanAccess oplanAccess)
  {
    assert tobePatchedSystemInstance != null;
    assert patchesBag != null;
    assert deploymentType != null;
    assert subType != null;
    assert operation != null;
    assert strategy != null;
    assert exeMode != null;
    assert oplanIntgFactory != null;
    assert oplanAccess != null;

    this.tobePatchedSystemInstance = tobePatchedSystemInstance;
    this.patchesBag = patchesBag;
    this.deploymentType = deploymentType;
    this.subType = subType;
    this.operation = operation;
    this.strategy = strategy;
    this.switchBackAfterMigrate = switchBackAfterMigrate;
    this.exeMode = exeMode;
    this.oplanIntgFactory = oplanIntgFactory;
    patchLocation = null;
    bundleXMLStream = null;
    this.oplanAccess = oplanAccess;
  }

  /**
   * Creates a facade working on a patch location. If properties are given,
   * the OPlan environment is set up with them right away.
   * 
   * @param patchLocation
   * @param tobePatchedSystemInstance
   * @param deploymentType
   * @param subType
   * @param operation
   * @param strategy
   * @param props
   */
  public OPlanFacade(File patchLocation,
    SystemInstance tobePatchedSystemInstance, DeploymentType deploymentType,
    DeploymentSubType subType, Operation operation, Strategy strategy,
    Properties props)
  {
    assert patchLocation != null;
    assert tobePatchedSystemInstance != null;
    assert deploymentType != null;
    assert subType != null;
    assert operation != null;
    assert strategy != null;

    this.patchLocation = patchLocation;
    this.bundleXMLStream = null;
    this.tobePatchedSystemInstance = tobePatchedSystemInstance;
    this.deploymentType = deploymentType;
    this.subType = subType;
    this.operation = operation;
    this.strategy = strategy;

    // With properties given, init is already true, so a later init() returns at once. This facade
    // then never sets the integration factory, local info, system instance or config graph on the
    // OPlan, and setSelectivePatching() always throws.
    if (null != props)
    {
      // The caller's Properties object is changed in place; it keeps the Operation and
      // BundlePatchLocation entries afterwards.
      props.setProperty("Operation", this.operation.value());
      props.setProperty("BundlePatchLocation", patchLocation.getAbsolutePath());
      oplan = OPlan.getInstance();
      env = oplan.getOPlanEnv();
      env.setProperties(props);
      init = true;
    }
  }

  /**
   * Although declared after the constructors, this initializer runs before either constructor
   * body, so the true set by the properties constructor is not overwritten.
   */
  boolean init = false;

  /**
   * Creates the resources for {@link OPlanFacade}. In order to release the
   * resources, {@link #cleanupThreadContext()} should be called. In GC context,
   * {@link #cleanupThreadContext()} will be called by {@link #finalize()}
   * automatically.
   */
  private synchronized void init()
  {
    init(null);
  }

  /**
   * Call init with override properties.
   * 
   * @param baseProps
   */
  private synchronized void init(Properties baseProps)
  {
    if (init)
      return;

    oplan = OPlan.getInstance();
    oplan.setRunningStandalone(false);
    env = oplan.getOPlanEnv();
    oplan.getLogger().setupLogs();

    // A caller-supplied Properties object is changed in place. Without one, a fresh object is
    // used.
    if (null == baseProps)
      baseProps = new Properties();

    if (null != patchLocation)
      baseProps
        .setProperty("BundlePatchLocation", patchLocation.getAbsolutePath());

    baseProps.put("OPlanVersion", OPlan.getVersionInfo());
    baseProps.setProperty("ExecutionMode", exeMode.toString());
    baseProps.setProperty("ConfigureOCM", "false");
    baseProps.setProperty("Operation", operation.value());

    // The invoking-user and selective-patching properties are set only in EM mode. In other modes
    // selectivePatchingEnabled has no effect here.
    if (exeMode.equals(ExecutionMode.EM))
    {
      baseProps.setProperty("UserInvokingOplan", "emgc");
      baseProps.setProperty("SelectivePatchingEnabled",
        Boolean.toString(selectivePatchingEnabled));
    }

    env.setProperties(baseProps);

    // The bag constructor always supplies a bag. The patch-location constructor leaves both the
    // bag and the stream null, so null is passed as the stream there.
    if (patchesBag != null)
      env.setPatchesBag(patchesBag);
    else
      env.setBundleXMLStream(bundleXMLStream);

    oplan.setOPlanInstgFactory(oplanIntgFactory);

    // A facade made on a patch location has no integration factory, and so no comparator.
    Comparator<Host> hostComparator =
      null == oplanIntgFactory ? null : oplanIntgFactory.getHostComparator();
    // The comparator from the integration factory is handed to HostComparatorCreator before local
    // info and the system instance are set on the OPlan.
    HostComparatorCreator.getInstance().setHostComparator(hostComparator);

    oplan.setLocalInfo(LocalInfo
      .getLocalInfoFromSystemInstance(tobePatchedSystemInstance));
    oplan.setSystemInstance(tobePatchedSystemInstance);
    configGraph = oplan.getConfigGraph();

    init = true;
  }

  public OPlanIntgFactory getOplanIntgFactory()
  {
    return oplanIntgFactory;
  }

  protected OPlan getOPlan()
  {
    init();
    return oplan;
  }

  /**
   * Generates the execution plan. Re-calling this API actually doesn't do
   * anything and the old plan itself will be returned.
   * 
   * @return Execution plan
   * @throws OPlanAccess.ConfigSupportValidationException
   * @throws OPlanAccess.PatchSupportValidationException
   */
  public synchronized ExecutionPlan generateExecutionPlan()
    throws OPlanAccess.ConfigSupportValidationException,
    OPlanAccess.PatchSupportValidationException
  {
    init();

    // Support is checked on every call, even when a cached plan is returned, so a repeat call can
    // still throw. A facade made on a patch location has no access object and skips the check.
    if (null != oplanAccess)
      oplanAccess.isSupported();

    // A cached plan returns before resetIntegrationLog(), so the log is reset only on the call
    // that builds the plan.
    if (null != execPlan)
    {
      return execPlan;
    }

    setupAutomationMap();

    // There will be only one automation in the list after this point
    Iterator<Automation> iterator = automations.iterator();
    // setupAutomationMap() either throws or leaves exactly one automation, so this branch is
    // always taken when the plan is first built.
    if (iterator.hasNext())
    {
      Automation auto = iterator.next();

      logger.config("Generating execplan for "
        + OPlanUtils.getAutomationInfo(auto));

      // Generate the plan
      SequencingEngine engine =
        new SequencingEngine(getOPlan().getConfigGraph(
          tobePatchedSystemInstance), auto);

      execPlan = engine.getExecutionPlan();

      assert execPlan != null;
      logger.config("Generating execplan for "
        + OPlanUtils.getAutomationInfo(auto));
    }

    // Reset the integration log to its original file and start condition.
    oplan.getLogger().resetIntegrationLog();

    return execPlan;
  }

  public Map<String, String> getPatchingStatusOfOracleHome()
  {
    return oplan.getOPlanEnv().getPatchingStatusOfOracleHome();
  }

  /**
   * Setup the {@link #automations} list.
   * 
   * Selecting the automation of the specific {@link DeploymentType},
   * subtype, operation and strategy.
   */
  private void setupAutomationMap()
  {
    // The selection is kept after the first call. If the engine failed earlier, a retry reuses the
    // same automation instead of selecting again.
    if (null != automations)
      return;

    List<Automation> autos =
      AutomationSelection.selectAutomation(deploymentType, subType, operation,
        strategy);

    if (autos.size() < 1)
    {
      // A NON_ROLLING_UPGRADE without its own automation falls back to the
      // ROLLING_UPGRADE automation
      if (!DeploymentSubType.NON_ROLLING_UPGRADE.equals(subType))
      {
        throw new OPlanException.UnSupportedPatchException(
          "Did not find any automation.xml for: {" + deploymentType + ", "
            + subType + ", " + operation + ", " + strategy);
      }
      else
      {
        // The ROLLING_UPGRADE automation found here comes back with its subtype set to
        // NON_ROLLING_UPGRADE. The readme writers below switch it back to ROLLING_UPGRADE while
        // writing.
        autos = handleNonRollingUpgrade(autos);
      }
    }

    if (autos.size() > 1)
      throw new OPlanException.UnSupportedPatchException(
        "Found more than one automation XML for : {" + deploymentType + ", "
          + subType + ", " + operation + ", " + strategy
          + " Automation XMLs: " + autos);

    logger.info("Automations found: " + autos);

    env.setAutomations(autos);

    // The list holds exactly one element at this point, so the loop just picks that one.
    for (Automation auto : autos)
    {
      usedAutomation = auto;
    }

    automations = autos;
  }

  /**
   * 
   * @return Non rolling upgrade {@link Automation}
   */
  private List<Automation> handleNonRollingUpgrade(List<Automation> autos)
  {
    // The incoming list is ignored. The lookup is redone with ROLLING_UPGRADE in place of the
    // requested subtype.
    autos =
      AutomationSelection.selectAutomation(deploymentType,
        DeploymentSubType.ROLLING_UPGRADE, operation, strategy);

    if (autos.size() < 1)
    {
      // This is a real error
      throw new OPlanException.UnSupportedPatchException(
        "Did not find any automation.xml for: {" + deploymentType + ", "
          + subType + ", " + operation + ", " + strategy);
    }

    if (autos.size() > 1)
    {
      // This shouldn't happen. This is a real error
      throw new OPlanException.UnSupportedPatchException(
        "Found more than one automation XML for : {" + deploymentType + ", "
          + subType + ", " + operation + ", " + strategy
          + " Automation XMLs: " + autos);
    }

    // Mark the subtype of ROLLING_UPGRADE as NON_ROLLING_UPGRADE
    for (Automation auto : autos)
    {
      logger
        .info("Found a ROLLING_UPGRADE automation, setting it to NON_ROLLING_UPGRADE: "
          + auto);
      // This changes the returned Automation object itself, so the plan built from it reports
      // NON_ROLLING_UPGRADE.
      auto.setDeploymentSubType(DeploymentSubType.NON_ROLLING_UPGRADE);
    }
    return autos;
  }

  /**
   * Restores the ThreadContext of the {@link OPlan} object of this
   * {@link OPlanFacade} object.
   */
  public synchronized void restoreThreadContext()
  {
    // Before initialisation there is no thread context to restore. Returning here also keeps
    // getOPlan() from triggering init().
    if (!init)
      return;
    getOPlan().restoreThreadContext();
  }

  /**
   * Cleans up the ThreadContext of the {@link OPlan} object of this
   * {@link OPlanFacade} object.
   */
  public synchronized void cleanupThreadContext()
  {
    // Without this guard, getOPlan() would run a full init() just to clean it up again.
    if (!init)
      return;

    if (getOPlan() != null)
      getOPlan().cleanupThreadContext();
  }

  public ExecutionPlan getExecutionPlan()
  {
    return execPlan;
  }

  /**
   * HtmlReadme can't be generated for the non-rolling upgrade readme.
   * 
   * So changing the NON_ROLLING_UPGRADE subType of plan to rolling and
   * restoring it back after writing to HTML.
   * 
   * @param fileToBeWritten
   * @throws IOException
   */
  public synchronized void writePlanToHTML(File fileToBeWritten)
    throws IOException
  {
    // execPlan must already exist: generateExecutionPlan() has to run first, or this dereference
    // fails. The original subtype is saved so it can be put back once the file is written.
    DeploymentSubType orig = execPlan.getAutomation().getDeploymentSubType();
    changeDeploymentSubTypeOfPlanToRolling();

    checkAndDeleteFile(fileToBeWritten);

    getOPlan().getReadmeFactory().writePlanToHTML(fileToBeWritten, execPlan);

    restoreDeploymentSubTypeOfPlan(orig);

    logger.info("Execution plan serialized to HTML: " + fileToBeWritten);
  }

  /**
   * PlainTextReadme can't be generated for the non-rolling upgrade readme.
   * 
   * So changing the NON_ROLLING_UPGRADE subType of plan to rolling and
   * restoring it back after writing to text.
   * 
   * @param fileToBeWritten
   * @throws IOException
   */
  public synchronized void writePlanToText(File fileToBeWritten)
    throws IOException
  {
    DeploymentSubType orig = execPlan.getAutomation().getDeploymentSubType();
    changeDeploymentSubTypeOfPlanToRolling();

    checkAndDeleteFile(fileToBeWritten);

    getOPlan().getReadmeFactory().writePlanToText(fileToBeWritten, execPlan);

    restoreDeploymentSubTypeOfPlan(orig);

    logger.info("Execution plan serialized to Text: " + fileToBeWritten);
  }

  /**
   * Writes the plan as golden steps, an output that can be compared with
   * other such output files.
   * 
   * @param fileToBeWritten
   * @throws IOException
   */
  public synchronized void writePlanAsDiffableOutput(File fileToBeWritten)
    throws IOException
  {
    // This flips the subtype the same way as the HTML and text writers, since it uses the same
    // readme factory.
    DeploymentSubType orig = execPlan.getAutomation().getDeploymentSubType();
    changeDeploymentSubTypeOfPlanToRolling();

    checkAndDeleteFile(fileToBeWritten);

    getOPlan().getReadmeFactory().writePlanAsGoldenSteps(fileToBeWritten,
      execPlan);

    restoreDeploymentSubTypeOfPlan(orig);

    logger.info("Execution plan serialized to diff format: "
      + fileToBeWritten);
  }

  /**
   * Sets the subtype of plan automation to ROLLING_UPGRDE in case of
   * NON_ROLLING_UPGRADE
   */
  private void changeDeploymentSubTypeOfPlanToRolling()
  {
    // Only NON_ROLLING_UPGRADE is changed; every other subtype is left as it is, so the later
    // restore is a no-op for them.
    DeploymentSubType orig = execPlan.getAutomation().getDeploymentSubType();
    if (DeploymentSubType.NON_ROLLING_UPGRADE.equals(orig))
      execPlan.getAutomation().setDeploymentSubType(
        DeploymentSubType.ROLLING_UPGRADE);
  }

  /**
   * Sets the subtype of plan automation to the specified subtype
   * 
   * @param orig
   */
  private void restoreDeploymentSubTypeOfPlan(DeploymentSubType orig)
  {
    execPlan.getAutomation().setDeploymentSubType(orig);
  }

  /**
   * If specified file exists then it is getting deleted.
   * 
   * @param fileToBeWritten
   */
  private void checkAndDeleteFile(File fileToBeWritten)
  {
    if (fileToBeWritten.exists())
    {
      logger.info(fileToBeWritten
        + " already exists. Deleting it before writing a new one.");
      fileToBeWritten.delete();
    }
  }

  /**
   * init() is a no-op once initialised. The graph is fetched for the patched system instance on
   * every call.
   */
  public ConfigGraph getConfigGraph()
  {
    init();
    return getOPlan().getConfigGraph(tobePatchedSystemInstance);
  }

  public SystemInstance getSystemInstance()
  {
    return tobePatchedSystemInstance;
  }

  /**
   * Returns the execution phases of the plan that have one of the given
   * phase types.
   * 
   * @param phaseTypes
   */
  public List<ExecutionPhase> getExecutionPhasesOfType(PhaseType... phaseTypes)
  {
    if (execPlan == null)
      throw new IllegalStateException(
        "This method can be called only after generateExecutionPlan() is called.");

    // An empty argument list matches no phase and yields an empty list. Phase types are compared
    // with equals().
    List<PhaseType> wanted = Arrays.asList(phaseTypes);

    List<ExecutionPhase> ret = new ArrayList<ExecutionPhase>();
    for (ExecutionPhase ep : execPlan.getExecutionPhase())
    {
      if (wanted.contains(ep.getAutomationPatchingPhase().getPhaseType()))
      {
        ret.add(ep);
      }
    }

    return ret;
  }

  public boolean isSwitchBackAfterMigrate()
  {
    return switchBackAfterMigrate;
  }

  @Override
  protected void finalize()
  {
    // When the facade was never initialised, nothing is cleaned up; only the reference is dropped.
    cleanupThreadContext();
    oplan = null;
  }

  public void setSelectivePatching(boolean isEnabled)
  {
    // The flag is copied into the environment properties only during init(), so a later change
    // would not take effect.
    if (init)
      throw new IllegalStateException(
        "This method should be called immediately after creating OplanFacade object.");

    selectivePatchingEnabled = isEnabled;
  }

  /**
   * Set an OPlan property value
   * 
   * @param propName
   * @param propValue
   */

  public void setOPlanEnvProperty(String propName, String propValue)
  {
    // Triggers init() first, so the value set here is not replaced by the initial properties.
    getOPlan().getOPlanEnv().setProperty(propName, propValue);
  }

  /**
   * Set options to opatchAuto apply command
   * 
   * @param options
   */
  public void setOPatchNapplyOptions(Map<String, String> options)
  {
    getOPlan().getOPlanEnv().setOPatchNapplyOptions(options);
  }

  /**
   * Set options to opatchAuto rollack command
   * 
   * @param options
   */
  public void setOPatchRollbackOptions(Map<String, String> options)
  {
    getOPlan().getOPlanEnv().setOPatchRollbackOptions(options);
  }

}
