/*
 * Decides which command builders exist and whether a target and a command step belong in a
 * patching plan. The constructor fills the inherited constructables list with builders, some
 * wrapped in SimpleDCLICommand.Builder. includeTargetByVersion compares a target's version, cut at
 * its last dot, against the root vertex version or a database version chosen when no unskipped GI
 * or SIHA home exists. It records excluded targets by name in the environment's skipped target
 * map, keyed by class. decideBasedOnWhilePatchingTargetAttribute filters command steps by the
 * target type named in the action's while-patching attribute, checking per host whether HAS
 * services or RAC databases are still being patched.
 */
package oracle.oplan.db.cmdtranslator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import model.BaseClass;
import model.common.AbstractBaseTarget;
import model.common.Host;
import model.common.OracleHome;
import model.db_crs.CRSCluster;
import model.db_crs.HAS;
import model.db_crs.RACDBInstance;
import model.db_crs.RACDatabase;
import model.db_crs.SIDatabase;
import model.patchmodel.EngineeredSystemPatch;
import model.patchmodel.GenericPatch;
import model.patchmodel.PatchPackage;

import oracle.oplan.db.cmdtranslator.commands.AllRACDatabaseHomeLifecyle;
import oracle.oplan.db.cmdtranslator.commands.AllRACOracleHomeLifeCycle;
import oracle.oplan.db.cmdtranslator.commands.DatabaseHomeLifecycle;
import oracle.oplan.db.cmdtranslator.commands.OracleHomeLifecycle;
import oracle.oplan.db.cmdtranslator.commands.OracleHomeRACOneLifecycle;
import oracle.oplan.db.cmdtranslator.commands.PatchOnlyRACDBHomeCommand;
import oracle.oplan.db.cmdtranslator.commands.PatchRACDBHomeCommand;
import oracle.oplan.db.cmdtranslator.commands.PrePostRACPatchScriptCommand;
import oracle.oplan.db.cmdtranslator.commands.PrePostScriptCommand;
import oracle.oplan.db.cmdtranslator.commands.RACDBShellCommand;
import oracle.oplan.db.cmdtranslator.commands.RACOneDBShellCommand;
import oracle.oplan.db.cmdtranslator.commands.RelinkBinary;
import oracle.oplan.db.cmdtranslator.commands.RelinkBinaryRacOn;
import oracle.oplan.db.cmdtranslator.commands.RollbackOnlyRACDBHomeCommand;
import oracle.oplan.db.cmdtranslator.commands.RollbackRACDBHomeCommand;
import oracle.oplan.db.cmdtranslator.commands.RootCrsCommand;
import oracle.oplan.db.cmdtranslator.commands.SQLPatchUpgradeModeCommand;
import oracle.oplan.db.cmdtranslator.commands.SpfFilePreReqCommand;
import oracle.oplan.db.cmdtranslator.commands.SqlCommand;
import oracle.oplan.db.cmdtranslator.commands.SqlPatchCommand;
import oracle.oplan.db.cmdtranslator.commands.StopAndStartRacOneDBShellCommand;
import oracle.oplan.db.cmdtranslator.commands.StopCrsCommand;
import oracle.oplan.db.cmdtranslator.commands.StopHasCommand;
import oracle.oplan.db.cmdtranslator.commands.StopStartDbConsole;
import oracle.oplan.db.cmdtranslator.commands.StopStartLogShipping;
import oracle.oplan.db.cmdtranslator.commands.StopStartRedoApply;
import oracle.oplan.db.cmdtranslator.commands.StopStartSqlHomeCommand;
import oracle.oplan.db.cmdtranslator.commands.SwitchGI;
import oracle.oplan.db.cmdtranslator.commands.UnlockOH;
import oracle.oplan.db.patch.CRSApplicabilityTarget;
import oracle.oplan.sdk.ExecutionMode;
import oracle.oplan.sdk.OPlanException;
import oracle.oplan.sdk.cmdtranslator.Command;
import oracle.oplan.sdk.cmdtranslator.CommandFactory;
import oracle.oplan.sdk.cmdtranslator.CommandUtils;
import oracle.oplan.sdk.cmdtranslator.commands.CopyDBHome;
import oracle.oplan.sdk.cmdtranslator.commands.SimpleDCLICommand;
import oracle.oplan.sdk.cookies.SkipTargetCookie;
import oracle.oplan.sdk.graphlib.ConfigGraph;
import oracle.oplan.sdk.oplan.OPlan;
import oracle.oplan.sdk.oplan.SystemModelUtils;

/**
 * Factory to look up the class for commands.
 * 
 */
public class DBCommandFactory extends CommandFactory {
  /**
   * Used for FINER traces of inclusion decisions and for the severe message logged before the
   * ambiguous-version exception.
   */
  private final Logger logger = Logger.getLogger(DBCommandFactory.class.getName());

  /**
   * Registers one builder per supported command in the inherited constructables list; the
   * SimpleDCLICommand.Builder entries wrap an inner command builder instead of being added
   * directly.
   */
  public DBCommandFactory() {
    constructables.add(new OracleHomeLifecycle.Builder());
    constructables.add(new OracleHomeRACOneLifecycle.Builder());
    constructables.add(new SimpleDCLICommand.Builder(new PrePostScriptCommand.Builder()));
    constructables.add(new RelinkBinaryRacOn.Builder());
    constructables.add(new RelinkBinary.Builder());
    constructables.add(new RootCrsCommand.Builder());
    constructables.add(new SqlCommand.Builder());
    constructables.add(new SqlPatchCommand.Builder());
    constructables.add(new SimpleDCLICommand.Builder(new StopCrsCommand.Builder()));
    constructables.add(new StopStartDbConsole.Builder());
    constructables.add(new SimpleDCLICommand.Builder(new UnlockOH.Builder()));
    constructables.add(new SimpleDCLICommand.Builder(new SwitchGI.Builder()));
    constructables.add(new StopStartLogShipping.Builder());
    constructables.add(new StopStartRedoApply.Builder());
    constructables.add(new StopHasCommand.Builder());
    constructables.add(new RACDBShellCommand.Builder());
    constructables.add(new RACOneDBShellCommand.Builder());
    constructables.add(new AllRACOracleHomeLifeCycle.Builder());
    constructables.add(new PrePostRACPatchScriptCommand.Builder());
    constructables.add(new SimpleDCLICommand.Builder(new PatchOnlyRACDBHomeCommand.Builder()));
    constructables.add(new SimpleDCLICommand.Builder(new PatchRACDBHomeCommand.Builder()));
    constructables.add(new DatabaseHomeLifecycle.Builder());
    constructables.add(new AllRACDatabaseHomeLifecyle.Builder());
    constructables.add(new StopAndStartRacOneDBShellCommand.Builder());
    constructables.add(new SpfFilePreReqCommand.Builder());
    constructables.add(new SimpleDCLICommand.Builder(new RollbackOnlyRACDBHomeCommand.Builder()));
    constructables.add(new SimpleDCLICommand.Builder(new RollbackRACDBHomeCommand.Builder()));
    constructables.add(new SimpleDCLICommand.Builder(new CopyDBHome.Builder()));
    constructables.add(new SQLPatchUpgradeModeCommand.Builder());
    constructables.add(new StopStartSqlHomeCommand.Builder());
  }

  /*
   * This method includes the targets based on the version. (abt instanceof OracleHome) && !version('crs')
   * (abt instanceof RACDBInstance) && !version('dbinst') (abt instanceof RACDatabase) && !version('rac) is not included.
   * (abt instanceof OracleHome)
   */
  @Override
  public boolean includeTargetByVersion(ConfigGraph g, AbstractBaseTarget abt, ExecutionMode exeMode) {
    // The root vertex is the cluster or HAS target (handleOracleHome treats it that way); when
    // this stays null and no old database version replaces it, every target is included.
    String version = g.getRootVertex().getVersion();

    // Stays null unless the primary patch is an engineered system patch with at least one
    // sub-patch carrying a version; it is only consulted when several old database versions
    // compete.
    String patchVersion = null;
    // For an engineered system patch, take the version of the first sub-patch that has one.
    PatchPackage patch = OPlan.getInstance().getOPlanEnv().getPatchesBag().getPrimaryPatchPackage();
    boolean isEngSystemPatch = false;
    if ((Object)patch instanceof EngineeredSystemPatch) {
      isEngSystemPatch = true;
      List<GenericPatch> subPatches = ((EngineeredSystemPatch)(Object)patch).getSubPatches();
      for (GenericPatch subPatch : subPatches) {
        if (subPatch.getVersion() != null) {
          patchVersion = subPatch.getVersion();
          break;
        }
      }
    }

    // A non-null result means only databases are patched, so targets are then measured against
    // that database version rather than the root version.
    String oldDBVersion = getOldDBVersionIfPatchingOnlyDB(version, patchVersion);
    if (oldDBVersion != null) {
      version = oldDBVersion;
    }

    if (version != null) {
      // CRS clusters and HAS targets are version-checked only for engineered system patches; for
      // other patches they fall through and are included.
      if (isEngSystemPatch) {
        if (abt instanceof CRSCluster) {
          if (!formattedVersion(version).equals(formattedVersion(abt.getVersion()))) {
            updateSkipppedTargetMap(CRSCluster.class, abt);
            return false;
          }
        } else if (abt instanceof HAS) {
          if (!formattedVersion(version).equals(formattedVersion(abt.getVersion()))) {
            updateSkipppedTargetMap(HAS.class, abt);
            return false;
          }
        }
      }
      if (abt instanceof RACDatabase) {
        // A RAC database with no version is kept, while a mismatched one is excluded and recorded
        // under RACDatabase.
        if (abt.getVersion() != null && !formattedVersion(version).equals(formattedVersion(abt.getVersion()))) {
          updateSkipppedTargetMap(RACDatabase.class, abt);
          return false;
        }
      } else if (abt instanceof RACDBInstance) {
        // A mismatched RAC instance is excluded without being added to the skipped target map.
        if (!formattedVersion(version).equals(formattedVersion(abt.getVersion()))) {
          return false;
        }
      } else if (abt instanceof OracleHome) {
        // Oracle homes are judged by home type in handleOracleHome, whose result is returned
        // directly.
        return handleOracleHome(g, abt, version);
      }
    }

    // Any other target type, or a null version, is included.
    return true;
  }

  /**
   * Returns null whenever an unskipped crs or siha home is found. Otherwise it gathers unskipped
   * RAC and single-instance databases whose base release differs from the root's. Example: root
   * 19.3.0.0.0 with databases 12.1.0.2.1 and 11.2.0.4.3 gives two entries, so the patch version
   * picks one. A patch version of 12.1.0.2.5 would pick 12.1.0.2.1.
   */
  private String getOldDBVersionIfPatchingOnlyDB(String rootVersion, String patchVersion) {
    boolean isGIOrSIHAAvailable = false;
    String oldDBVersion = null;
    Set<String> setOfOldDBVersion = new HashSet<String>();
    Set<String> setOfFormattedOldDBVersion = new HashSet<String>();

    for (BaseClass bc : OPlan.getInstance().getConfigGraph().getSystemInstance().getEntities()) {
      if (bc instanceof OracleHome) {
        OracleHome oh = (OracleHome)bc;
        if (oh.getHomeType().equals("crs")) {
          // The skip check is a global one from DBCommandUtils, not tied to this particular home,
          // so any crs home counts once GI is not marked for skip.
          if (!DBCommandUtils.isGIMarkedForSkip()) {
            isGIOrSIHAAvailable = true;
          }
        } else if (oh.getHomeType().equals("siha")) {
          if (!DBCommandUtils.isSIHAMarkedForSkip()) {
            isGIOrSIHAAvailable = true;
          }
        }
      }

      if (bc instanceof RACDatabase) {
        RACDatabase racDB = (RACDatabase)bc;
        // Databases carrying a SkipTargetCookie or lacking a version do not compete as old
        // versions.
        if (racDB.getVersion() != null && racDB.getProperty(SkipTargetCookie.class) == null) {
          if (!formattedVersion(rootVersion).equals(formattedVersion(racDB.getVersion()))) {
            // The set keeps one raw version per base release, so "12.1.0.2.1" and "12.1.0.2.2"
            // count as one entry.
            if (setOfFormattedOldDBVersion.add(formattedVersion(racDB.getVersion()))) {
              setOfOldDBVersion.add(racDB.getVersion());
            }
          }
        }
      }
      if (bc instanceof SIDatabase) {
        SIDatabase sidb = (SIDatabase)bc;
        if (sidb.getVersion() != null && sidb.getProperty(SkipTargetCookie.class) == null) {
          if (!formattedVersion(rootVersion).equals(formattedVersion(sidb.getVersion()))) {
            // Single-instance databases share the same set, so a RAC and an SI database on the
            // same base release count once.
            if (setOfFormattedOldDBVersion.add(formattedVersion(sidb.getVersion()))) {
              setOfOldDBVersion.add(sidb.getVersion());
            }
          }
        }
      }
    }
    // Without a GI or SIHA home to patch, the databases' own version drives target selection.
    if (!isGIOrSIHAAvailable) {
      if (setOfOldDBVersion.size() > 1) {
        // Several base releases with no sub-patch version cannot be resolved, so planning stops
        // with an OPlanException.
        if (patchVersion == null) {
          logger
              .severe("Unable to determine the Patch version. Please execute individual home compatible to the patch version");
          throw new OPlanException(
              "Unable to determine the Patch version. Please execute individual home compatible to the patch version");
        }
        // Can still be null when no collected base release matches the patch, in which case the
        // caller keeps the root version.
        oldDBVersion = getDBVersionMatchingPatchVersion(patchVersion, setOfOldDBVersion);
      } else if (setOfOldDBVersion.size() == 1) {
        // Exactly one distinct base release is taken as is, without consulting the patch version.
        oldDBVersion = (String)setOfOldDBVersion.toArray()[0];
      }
    }
    return oldDBVersion;
  }

  /**
   * Compares base releases only, for example patch 12.1.0.2.5 matches 12.1.0.2.1. Because the
   * caller keeps one raw version per base release, at most one entry can match, and null is
   * returned when none does.
   */
  private String getDBVersionMatchingPatchVersion(String patchVersion, Set setOfDBVersion) {
    String version = null;
    String[] listOfVersion = new String[setOfDBVersion.size()];
    setOfDBVersion.toArray(listOfVersion);
    for (String ver : listOfVersion) {
      if (formattedVersion(patchVersion).equals(formattedVersion(ver))) {
        version = ver;
      }
    }
    return version;
  }

  /**
   * crs and siha homes are compared with the root vertex, rac homes with their first connected RAC
   * instance, and sidb homes with their first connected single-instance database. Homes of other
   * types, or without connected instances, are included.
   */
  private boolean handleOracleHome(ConfigGraph g, AbstractBaseTarget abt, String version) {

    boolean includeTarget = true;
    OracleHome oh = (OracleHome)abt;

    /*
     * oracle.oplan.db.patch.CRSApplicabilityTarget.type home version && !version skip the target.
     */
    if (CRSApplicabilityTarget.OPlanRecognizedCRSApplicabilityTarget.crs.toString().equals(oh.getHomeType())) {
      AbstractBaseTarget crs = g.getRootVertex();
      if (crs != null && !formattedVersion(version).equals(formattedVersion(crs.getVersion()))) {
        // The root cluster, not the home, is what gets recorded as skipped.
        updateSkipppedTargetMap(CRSCluster.class, crs);
        includeTarget = false;
      }
    } else if (CRSApplicabilityTarget.OPlanRecognizedCRSApplicabilityTarget.rac.toString().equals(oh.getHomeType())) {

      List<RACDBInstance> racInst = g.getConnectedTargets(oh, RACDBInstance.class);

      if (racInst != null && racInst.size() > 0) {
        if (!formattedVersion(version).equals(formattedVersion(racInst.get(0).getVersion()))) {
          // The recorded entry is the RAC database owning the first instance, so every home of
          // that database maps to one name.
          updateSkipppedTargetMap(RACDatabase.class, racInst.get(0).getDbRAC());
          includeTarget = false;
        }
      }
    } else if (CRSApplicabilityTarget.OPlanRecognizedCRSApplicabilityTarget.sidb.toString().equals(oh.getHomeType())) {

      List<SIDatabase> sidb = g.getConnectedTargets(oh, SIDatabase.class);
      if (sidb != null && sidb.size() != 0) {
        if (!formattedVersion(version).equals(formattedVersion(sidb.get(0).getVersion()))) {
          // Only the first connected database decides, so a home serving databases of mixed
          // releases follows whichever the graph lists first.
          updateSkipppedTargetMap(SIDatabase.class, sidb.get(0));
          includeTarget = false;
        }
      }

    } else if (CRSApplicabilityTarget.OPlanRecognizedCRSApplicabilityTarget.siha.toString().equals(oh.getHomeType())) {
      AbstractBaseTarget siha = g.getRootVertex();
      if (siha != null && !formattedVersion(version).equals(formattedVersion(siha.getVersion()))) {
        // The root is recorded under the HAS class for a siha home.
        updateSkipppedTargetMap(HAS.class, siha);
        includeTarget = false;
      }
    }
    return includeTarget;
  }

  /**
   * Records the name of a skipped target under its class in the skipped target map.
   */
  @SuppressWarnings("unchecked")
  private void updateSkipppedTargetMap(Class cls, AbstractBaseTarget abt) {
    if (OPlan.getInstance().getOPlanEnv().getSkippedTargetMap().get(cls) == null) {
      OPlan.getInstance().getOPlanEnv().getSkippedTargetMap().put(cls, new ArrayList<String>());
    }
    if (!OPlan.getInstance().getOPlanEnv().getSkippedTargetMap().get(cls).contains(abt.getName())) {
      OPlan.getInstance().getOPlanEnv().getSkippedTargetMap().get(cls).add(abt.getName());
    }
  }

  /**
   * This returns the version till patch number. Example: Version: 12.1.0.2.160119 version: 12.1.0.2
   */
  private String formattedVersion(String version) {
    int index = version.lastIndexOf(".");
    return version.substring(0, index);
  }

  /**
   * This method is overridden for Oracle home and Database target target.
   */
  @Override
  protected boolean decideBasedOnWhilePatchingTargetAttribute(Command command, ConfigGraph g, AbstractBaseTarget abt) {
    // Not to include commands whose while patching attributes don't match to the targets input
    Class<? extends AbstractBaseTarget> type =
        SystemModelUtils.getClassForType(command.getAutomationAction().getWhilePatching());

    // Oracle homes get special handling because the while-patching type usually names a target
    // running from the home rather than the home itself.
    if (abt instanceof OracleHome) {
      OracleHome oh = (OracleHome)abt;
      // check if DBINSTANCE oh is getting skipped, if yes then check if there is connected HAS target for the same
      // host available in plan for patching. If yes, then DBINSTANCE related commands need to be included.
      if (CRSApplicabilityTarget.OPlanRecognizedCRSApplicabilityTarget.rac.name().equals(oh.getHomeType())
          || CRSApplicabilityTarget.OPlanRecognizedCRSApplicabilityTarget.sidb.name().equals(oh.getHomeType())) {
        // A database home step that requires a HAS instance is kept when a HAS on one of the
        // home's hosts is still being patched.
        if (HAS.class.isAssignableFrom(type)) {
          logger.log(Level.FINER,
              "DBInstance OH is skipped:" + oh
                  + " so checking if HAS instance is being patched, if so then this DBInstance OH need to be included for this step: "
                  + command.getAutomationAction());
          return shouldIncludeDBInstanceCosHASIsPatched(command, g, oh);
        }
        // Check if Oracle home target is CRS Oracle home target then check if connected all the RACDatabase(with
        // same version) should be also being skipped, if yes then skip this target itself.
      } else if (CRSApplicabilityTarget.OPlanRecognizedCRSApplicabilityTarget.crs.name().equals(oh.getHomeType())) {
        // A crs home step that requires a RAC database is decided per host by whether such a
        // database is still being patched there.
        if (RACDatabase.class.isAssignableFrom(type)) {
          logger.log(Level.FINER,
              "CRS OH is skipped:" + oh
                  + " so checking if RAC Database is being patched, if so then this CRS OH need to be included for this step: "
                  + command.getAutomationAction());
          return shouldIncludeCRSCosRACIsPatched(command, g, oh);
        }
      }
      // else if there is no db target connected to this oracle home and other connected targets are skipped then skip
      // this target.
      logger.log(Level.FINER,
          "SkipTargetCookie is set on OracleHome target :" + abt + " and while-patching condition("
              + command.getAutomationAction().getWhilePatching() + ") is set for step: "
              + command.getAutomationAction() + " . Going to check all the targets running from OracleHome: "
              + oh.getInstalledSWComponents());

      // Oracle home target is being skipped. and this step would require the type of connected target to oracle home
      // which is also being skipped.
      for (AbstractBaseTarget dep : oh.getInstalledSWComponents()) {
        // Returns true as soon as any installed component has connected targets of the required
        // type that CommandUtils accepts; other home types and other while-patching types also
        // reach this loop.
        if (CommandUtils.shouldIncludeTargetCosDependantsNotSkipped(command, g, abt,
            g.getConnectedTargets(dep, type))) {
          return true;
        }
      }
      logger
          .log(Level.FINER,
              "All the targets running from this OracleHome is being skipped as well. Hence do not generate execution step for this target. ");
      // Reached also when the home has no installed components.
      return false;

    }
    // Check if step required while patching particular HAS instance but the host is being skipped then filter the
    // target as Database instance can not be patched though DBInstance OH is available for patching.
    else if (abt instanceof RACDBInstance && HAS.class.isAssignableFrom(type)) {
      RACDBInstance racDBInst = (RACDBInstance) abt;
      return shouldIncludeDBInstanceCosHASIsPatched(command, g, racDBInst.getRuns_from());
    }
    // Other targets are kept when CommandUtils accepts their directly connected targets of the
    // required type.
    return CommandUtils.shouldIncludeTargetCosDependantsNotSkipped(command, g, abt,
        g.getConnectedTargets(abt, type));
  }

  /*
   * This method makes sure that for the DBInstance OH target step, if it is executed on particular host(as each DBhome
   * can be installed on mulitple host), for which there is atleast one associated HAS instance is going to be patched
   * then include this target.
   */
  private boolean shouldIncludeDBInstanceCosHASIsPatched(Command command, ConfigGraph g,
      OracleHome racInstanceOracleHome) {
    // Only a cluster root is searched; with any other root, such as a standalone HAS, this returns
    // false.
    AbstractBaseTarget root = g.getRootVertex();
    if (root instanceof CRSCluster) {
      CRSCluster cluster = (CRSCluster)root;
      for (Host host : racInstanceOracleHome.getHosts()) {
        for (HAS has : cluster.getHAS()) {
          // Host match uses equals, so a HAS is considered only when its host is one of the home's
          // hosts.
          if (((Object)has.getHost()).equals(host)) {
            // The skip cookie is checked per command, so one HAS may block some steps and allow
            // others.
            if (!CommandUtils.isSkipTargetCookieSet(command, has)) {
              logger.log(Level.FINER,
                  "HAS service " + has + " running on host: " + host + "is not being skipped, hence include this step.");
              return true;
            }
          }
        }
      }
    }
    return false;
  }

  /**
   * Returns true on the first RAC database with an instance on one of the crs home's hosts whose
   * database has no skip cookie for this command; otherwise false.
   */
  private boolean shouldIncludeCRSCosRACIsPatched(Command command, ConfigGraph g, OracleHome crsOracleHome) {
    AbstractBaseTarget root = g.getRootVertex();
    if (root instanceof CRSCluster) {
      CRSCluster cluster = (CRSCluster)root;
      for (Host host : crsOracleHome.getHosts()) {
        for (RACDatabase rac : cluster.getDbRAC()) {
          for (RACDBInstance raci : rac.getDbInstances()) {
            if (((Object)raci.getHost()).equals(host)) {
              // The cookie is read from the database, not the instance, so any instance on a
              // matching host is enough once the database is not skipped.
              if (!CommandUtils.isSkipTargetCookieSet(command, rac)) {
                logger.log(Level.FINER,
                    "RAC Database " + rac + " running on host: " + host
                        + "is not being skipped, hence include this step.");
                return true;
              }
            }
          }
        }
      }
    }
    // Also reached when the root is not a cluster or the home lists no hosts.
    return false;
  }

}
