/*
 * Picks the automation definition files, as class-loader resources, that drive patching of a
 * clusterware or database setup. For a bundle patch, a hash taken from its bundle xml is looked up
 * in a static catalog. The hash may instead come from the command line, or from an override the
 * bundle declares. Other patches, and hashes the catalog lacks, fall back to matching the root
 * target's version, or an older database version, against catalog version prefixes.
 * addAutomationMap filters candidate automations by target type, operation and rolling flag, and
 * may add a rolling copy of an in-place one.
 */
package oracle.oplan.db.automationselection;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import model.BaseClass;
import model.common.AbstractBaseTarget;
import model.common.OracleHome;
import model.db_crs.CRSCluster;
import model.db_crs.HAS;
import model.db_crs.RACDatabase;
import model.db_crs.SIDatabase;
import model.patchmodel.EngineeredSystemPatch;
import model.patchmodel.GenericPatch;
import model.patchmodel.PatchBundle;
import model.patchmodel.PatchPackage;
import model.util.BundleValidationException;
import model.util.BundleXmlException;

import oracle.opatch.system.automation.jaxb.Automation;
import oracle.opatch.system.automation.jaxb.DeploymentSubType;
import oracle.opatch.system.automation.jaxb.DeploymentType;
import oracle.opatch.system.automation.jaxb.Operation;
import oracle.opatch.system.automation.jaxb.Strategy;
import oracle.oplan.core.automationselection.AutomationSelection;
import oracle.oplan.db.cmdtranslator.DBCommandUtils;
import oracle.oplan.db.sdk.SIPatchingContext;
import oracle.oplan.sdk.OPlanException;
import oracle.oplan.sdk.automationselection.AutomationSetSelection;
import oracle.oplan.sdk.cookies.SkipTargetCookie;
import oracle.oplan.sdk.oplan.OPlan;
import oracle.oplan.sdk.oplan.OPlanUserException;
import oracle.oplan.sdk.patch.PatchBundlexml;
import oracle.osysmodel.driver.sdk.productdriver.OUIDriver;

public class CRSAutomationSetSelection extends AutomationSetSelection {
  private Logger logger = Logger.getLogger(CRSAutomationSetSelection.class.getName());
  /**
   * Set to true only by checkMinOplanVersionSatisfied, when the running version is above the
   * bundle's minimum; read in getAutomationHash(pbx). It is never reset on this instance.
   */
  boolean higherOplanVersion = false;
  /**
   * Catalog from bundle hash to automation resource names, loaded once at class initialization and
   * shared by every instance.
   */
  static HashMap<BigInteger, List<String>> automations = CRSPatchCatalog.getAutomationMap();
  
  @Override
  protected BigInteger getAutomationHash() {
    PatchPackage patch = OPlan.getInstance().getOPlanEnv().getPatchesBag().getPrimaryPatchPackage();
    if (patch == null) {
      logger.severe("There is no patch in the patch bag.");
      throw new OPlanUserException("EMPTY_PATCH_BUG",new Object[]{});
    } else if (!(patch instanceof PatchBundle)) {
      // A null return sends selectAutomationSetForPatches to version-based matching.
      logger.info("This patch does not contain bundle.xml with a hash, hence returning null for hash." + 
                  "This implies that the patch is either a singleton or an Engineered System Patch.");
      
      // Only a patch that is neither a bundle nor an engineered system patch gets selective
      // patching flagged and dontTouchGI called on a new SIPatchingContext; an engineered system
      // patch just returns null.
      if (!(patch instanceof EngineeredSystemPatch)) {
        logger.info("This patch is neither an Engineered System Patch. ");
        
        OPlan.getInstance().getOPlanEnv().setProperty("SelectivePatchingEnabled", "true");
        
        SIPatchingContext sipc = new SIPatchingContext(OPlan.getInstance().getSystemInstance(),OPlan.getInstance().getConfigGraph(),false);
        sipc.dontTouchGI();
      }
      return null;
    }
    
    PatchBundle bp = (PatchBundle) patch;
    logger.config("Searching for automations hash for " + bp.getPatchLocation());
    String bundlexml = bp.getBundleXml();
    PatchBundlexml pbxml;
    try {
      // Each of the three checked failures from parsing or hashing the bundle xml is rethrown as
      // an unchecked OPlanException.
      pbxml = new PatchBundlexml(bundlexml);
      return getAutomationHash(pbxml);
      
    } catch (BundleXmlException e) {
      throw new OPlanException("Exception thrown while trying to create bundle patch bundleXml object");
    } catch (IOException e) {
      throw new OPlanException("Exception while reading the bundle xml.");
    } catch (BundleValidationException e) {
      throw new OPlanException("Couldn't validate the bundle xml of the bundle patch.");
    }
  }
  
  /**
   * Precedence: a bundle hash set in the environment from the command line is used as is.
   * Otherwise the full-content hash is used, unless an override exists. The override replaces it
   * when oplan is not newer than the minimum and the catalog knows the override. It also replaces
   * it when oplan is newer and the catalog lacks the full hash, even if the catalog lacks the
   * override too. Example: with equal versions the flag stays false, so a known override wins even
   * over a known full hash.
   */
  BigInteger getAutomationHash(PatchBundlexml pbx) {
    BigInteger hash = OPlan.getInstance().getOPlanEnv().getBundleHash();
    if (hash == null) {
      logger.info("Hash key was not overridden from cmd line.");
      // Must run before higherOplanVersion is read below. It throws when the running oplan is
      // older than the bundle's minimum, and it is skipped entirely when the hash came from the
      // command line.
      checkMinOplanVersionSatisfied(pbx);
      hash = pbx.getHashOfFullContent();
      BigInteger overrideHash = pbx.getOverriddenHash();
      if (overrideHash != null) { //now check if we need to replace the real hash with overrridden hash
        logger.info("Patch overrides automation hash with: "+overrideHash.toString(16));
        if (!higherOplanVersion) {
          if (automations.containsKey(overrideHash)) { //we found overridden hash in our supported list. now use this automation.
            logger.info("Same oplan version found: overridden hash is recognized by this version. Proceeding with hash:"+overrideHash.toString(16));
            hash = overrideHash;
          }
        } else if(!automations.containsKey(hash)) {
          logger.info("Higher version of oplan found but, does not match any known bundle hash. Going to try overridden hash");
          hash = overrideHash;
        }
      }
    }
    logger.config("Got bundle hash " + hash.toString(16));
    // An unknown hash is only logged here; the caller then falls back to version matching.
    if (!automations.containsKey(hash)) {
      logger.info("Bundle hash " + hash + " did not match any automation in patch catalog.");
    }
    return hash;
  }
  
  public List<URL> selectAutomationSetForPatches() {
    logger.config("Searching for automations for the patches");
    return selectAutomationSetForPatches(getAutomationHash());
  }
  
  /**
   * The list keeps the catalog's name order, and each name is resolved through this class's class
   * loader. A PATCH_NOT_SUPPORTED user error is thrown only when neither the hash nor the version
   * yields names.
   */
  List<URL> selectAutomationSetForPatches(BigInteger hash) {
    List<String> auto_names;
    // A null from get covers both an absent key and a key mapped to null.
    if ((hash == null) || (automations.get(hash) == null)) {
      if (hash == null) {
        logger.info("This is not a bundle patch, hence going to select automation based on the target's version.");
      } else {
        logger.info("Bundle hash " + hash + 
                    " did not match any automation in patch catalog. Hence, going to select automation based on the target's version.");
      }
      /* need to get product version to determine automations */
      auto_names = getAutomationsForProductVersion();
      if (auto_names == null) {
        logger.severe("No automations found matching product version.");
        throw new OPlanUserException("PATCH_NOT_SUPPORTED",new Object[]{});
      }
      logger.info("The automations in oplan side " + auto_names + " matching product version.");
    } else {
      auto_names = automations.get(hash);//hash is in the catalog
    }
    List<URL> automationFiles = new ArrayList<URL>(auto_names.size());
    for (String autoname : auto_names) {
      URL url = this.getClass().getClassLoader().getResource(autoname);
      automationFiles.add(url);
      logger.finest("Automation URL:" + url);
    }
    return automationFiles;
    
  }
  
  @Override
  protected String getConfigRootVersion() {
    AbstractBaseTarget root = OPlan.getInstance().getConfigGraph().getRootVertex();
    // The assert is checked only when assertions are enabled; otherwise a null root fails on the
    // next line.
    assert (root != null && root.getVersion() != null);
    logger.info("Found " + root + " with version: " + root.getVersion());
    return root.getVersion();
  }
  
  @SuppressWarnings("unchecked")
  protected List<String> getAutomationsForProductVersion() {
    /* use the old DB version when only DB homes are being patched */
    String version = getConfigRootVersion();
    String patchVersion = getPatchVersion();
    String oldDBVersion = getOldDBVersionIfPatchingOnlyDB(version, patchVersion);
    
    // Replaces the root version only when the databases alone are being patched at a differing
    // version; oldDBVersion is already trimmed, so formatting it again leaves it unchanged.
    if ( oldDBVersion != null ) {
      version = formattedVersion(oldDBVersion);
    }
    
    /*
     * match catalog versions by prefix of the product version
     */
    for (String ver : CRSPatchCatalog.getProductVersion2AutomationsMap().keySet()) {
      if (version.startsWith(ver)) {
        logger.info("Found product version " + version + " begining with target version " + ver + " present in patch catalog");
        List<String> strs = (List<String>) CRSPatchCatalog.getProductVersion2AutomationsMap().get(ver);
        logger.fine("Returning automations " + strs + " matching product version " + version);
        return strs;
      }
    }
    
    logger.info("No automations found in the catalog for product version " + version);
    return null;
  }
  
  @SuppressWarnings("unchecked")
  private String getOldDBVersionIfPatchingOnlyDB(String rootVersion, String patchVersion) {
    boolean isGIOrSIHAAvailable = false;
    String oldDBVersion = null;
    Set<String> setOfOldDBVersion = new HashSet<String>();
    for (BaseClass bc : OPlan.getInstance().getConfigGraph().getSystemInstance().getEntities()) {
      if (bc instanceof OracleHome) {
        OracleHome oh = (OracleHome) bc;
        if (oh.getHomeType().equals("crs")) {
          // The skip check is global through DBCommandUtils, not tied to this particular home.
          if ( !DBCommandUtils.isGIMarkedForSkip() ) {
            isGIOrSIHAAvailable = true; 
          }
        } else if (oh.getHomeType().equals("siha")) {
          if ( !DBCommandUtils.isSIHAMarkedForSkip() ) {
            isGIOrSIHAAvailable = true;  
          }
        }
      }
      
      if (bc instanceof RACDatabase) {
        RACDatabase racDB = (RACDatabase) bc;
        if (racDB.getVersion() != null && (racDB.getProperty(SkipTargetCookie.class) == null) 
            && !formattedVersion(rootVersion).equals(formattedVersion(racDB.getVersion()))) {
            // The set stores trimmed versions, so 12.1.0.2.1 and 12.1.0.2.2 count as one entry.
            setOfOldDBVersion.add(formattedVersion(racDB.getVersion()));
        }
      }

      if (bc instanceof SIDatabase) {
        SIDatabase sidb = (SIDatabase) bc;
        if (sidb.getVersion() != null && (sidb.getProperty(SkipTargetCookie.class) == null) 
            && !formattedVersion(rootVersion).equals(formattedVersion(sidb.getVersion()))) {
              setOfOldDBVersion.add(formattedVersion(sidb.getVersion()));
        }
      }
    }
    
    if ( !isGIOrSIHAAvailable ) {
      if ( setOfOldDBVersion.size() > 1) {
        // Several differing versions can be told apart only through an engineered system sub-patch
        // version, so without one this fails.
        if ( patchVersion == null) {
          logger.severe("Unable to determine the Patch version. Please execute individual home compatible to the patch version");
          throw new OPlanException("Unable to determine the Patch version. Please execute individual home compatible to the patch version");
        }
        // May still be null if no stored version matches, in which case the root version is used.
        oldDBVersion = getDBVersionMatchingPatchVersion(patchVersion,setOfOldDBVersion);
      }else if ( setOfOldDBVersion.size() == 1) {
        oldDBVersion = (String)(setOfOldDBVersion.toArray())[0];
      }
    }
    return oldDBVersion;
  }
  
  /**
   * Set entries are already trimmed and distinct, and trimming them again changes nothing, so at
   * most one entry can match; null is returned if none does.
   */
  private String getDBVersionMatchingPatchVersion(String patchVersion, Set setOfDBVersion) {
    String version = null;
    String[] listOfVersion = new String[setOfDBVersion.size()];
    setOfDBVersion.toArray(listOfVersion);
    for ( String ver : listOfVersion ) {
      if ( formattedVersion(patchVersion).equals(formattedVersion(ver)) ) {
        version = ver;
      }
    }
    return version;
  }
  
  
  /**
   * Only an engineered system patch yields a version, taken from its first sub-patch that has one;
   * every other patch yields null.
   */
  private String getPatchVersion() {
    String version = null;
    PatchPackage patch = OPlan.getInstance().getOPlanEnv().getPatchesBag().getPrimaryPatchPackage();
    if ( patch instanceof EngineeredSystemPatch ) {
      List<GenericPatch> subPatches = ((EngineeredSystemPatch) patch).getSubPatches();
      for ( GenericPatch subPatch : subPatches ) {
        if ( subPatch.getVersion() != null  ) {
          version = subPatch.getVersion(); 
          break;
        }
      }
    }
    return version;
  }
  
  private String formattedVersion(String version) {
    String formattedVersion = version;
    if ( ( formattedVersion.split("\\.")).length == 5 ) {
      int index =  version.lastIndexOf(".");
      formattedVersion = version.substring(0,index);
    }
    return formattedVersion;
  }
  
  private void checkMinOplanVersionSatisfied(PatchBundlexml patchBundlexml) {
    if( patchBundlexml.getMinOplanVersion() != null ) {
      // A positive result sets the flag and a negative one throws PLEASE_UPGRADE_OPLAN with the
      // minimum and current versions. Equal versions, or no minimum at all, leave the flag
      // unchanged.
      int ver = OUIDriver.compareOPatchVersion(OPlan.getInstance().getOPlanEnv().getOPlanVersion(), patchBundlexml.getMinOplanVersion());
      if( ver > 0) //current version is > patch min oplan version
        higherOplanVersion = true;
      else if ( ver < 0 ) {
        logger.severe("Older version of oplan found. Recommending to upgrade.");
        throw new OPlanUserException("PLEASE_UPGRADE_OPLAN", new Object[]{patchBundlexml.getMinOplanVersion(),OPlan.getInstance().getOPlanEnv().getOPlanVersion()}); 
      }
    }
  }
  
  @SuppressWarnings("unchecked")
  @Override
  public void addAutomationMap(HashMap<Automation, URL> auto_map, Automation auto, Operation operation, URL automationFile, File autoDir) {
    Logger logger = Logger.getLogger(CRSAutomationSetSelection.class.getName());
    if (shouldSelectAutomation(auto,operation)) {
      PatchPackage patch = OPlan.getInstance().getOPlanEnv().getPatchesBag().getPrimaryPatchPackage();
      
      /** Skip rolling automations when the patch is explicitly marked as non-rolling. */
      if(patch.getRollingPatch() != null && !patch.getRollingPatch() && auto.getDeploymentSubType() == DeploymentSubType.ROLLING_UPGRADE) {
        return;
      }
      
      logger.info("Selected automation:" + automationFile.toString());
      if (auto.getDeploymentType() == DeploymentType.IN_PLACE && (auto.getDeploymentSubType() == null || auto.getDeploymentSubType() == DeploymentSubType.ROLLING_UPGRADE)
          && Strategy.MANUAL.equals(auto.getStrategy())) {
        if (isExadata()) {
          logger.info("Selecting DCLI automation.");
          auto.setStrategy(Strategy.DCLI);
        }
        
        AbstractBaseTarget top = OPlan.getInstance().getSystemInstance().getTop();
        if (!(top instanceof HAS)) {
          // The copy is parsed anew from the file, so its fields come from the file, not from the
          // strategy change just made to auto.
          Automation rollingAuto = AutomationSelection.URLtoAutomation(automationFile);
          if ( patch.getRollingPatch() == null || patch.getRollingPatch() ) {
            rollingAuto.setDeploymentSubType(DeploymentSubType.ROLLING_UPGRADE);
            auto_map.put(rollingAuto, automationFile);
          }
        }

        auto.setDeploymentSubType(DeploymentSubType.NON_ROLLING_UPGRADE);
      }
      auto_map.put(auto, automationFile);
      // Saved once per selected automation, even when a rolling copy was also added.
      saveSelectedAutomation(automationFile, autoDir);
    }
  }
  
  private boolean shouldSelectAutomation(Automation auto, Operation operation) {
    AbstractBaseTarget top = OPlan.getInstance().getSystemInstance().getTop();
    if (top instanceof HAS) { 
      String hasversion = OPlan.getInstance().getSystemInstance().getTop().getVersion();
      if (hasversion.startsWith("11.2") && (DeploymentType.IN_PLACE).equals(auto.getDeploymentType()) && (DeploymentSubType.ROLLING_UPGRADE).equals(auto.getDeploymentSubType())) {
        return false;
      }
      if (OUIDriver.compareOPatchVersion(hasversion, "12.1.0.2.0") == -1 && !hasversion.startsWith("11.2.0.4") && (DeploymentType.OUT_OF_PLACE).equals(auto.getDeploymentType())) {
        return false;
      }
    }
    String candidateOH = OPlan.getInstance().getOPlanEnv().getProperty("MoveConfigToOH");
    if (candidateOH != null && candidateOH.length() > 0) {
      if ((!(auto.getDeploymentType().equals(DeploymentType.OUT_OF_PLACE)) || (!((Operation.APPLY).equals(auto.getOperation())) && !((Operation.SWITCHBACK).equals(auto.getOperation()))))) {
        return false;
      }
    }
    // A switchback automation is accepted for an apply run, skipping the AUTO_PATCH check and the
    // operation match below.
    if ((Operation.SWITCHBACK).equals(auto.getOperation()) && (Operation.APPLY).equals(operation)) {
      return true;
    }
    // AUTO_PATCH automations need a bundle or engineered system patch.
    if ((Strategy.AUTO_PATCH).equals(auto.getStrategy()) && !(OPlan.getInstance().getOPlanEnv().getPatchesBag().getPrimaryPatchPackage() instanceof PatchBundle)
        && !(OPlan.getInstance().getOPlanEnv().getPatchesBag().getPrimaryPatchPackage() instanceof EngineeredSystemPatch)) {
      return false;
    }
    if ((auto.getOperation()).equals(operation)) {
      return true;
    } else {
      return false;
    }
  }
  
  /**
   * Only two cases return false: a single cluster whose hardware type is NON-EXADATA, ignoring
   * case, or no cluster with a HAS top. Several clusters, or one cluster with any other or null
   * type, count as Exadata.
   */
  private boolean isExadata() {
    List<CRSCluster> crss = OPlan.getInstance().getSystemInstance().getTargetsOfType(CRSCluster.class);
    AbstractBaseTarget rootTarget = OPlan.getInstance().getSystemInstance().getTop();
    
    if (crss.size() == 1) {
      CRSCluster crs = crss.get(0);
      if ("NON-EXADATA".equalsIgnoreCase(crs.getHWtype())) {
        return false;
      }
    } else if ((crss.size()) == 0) {
      if (rootTarget instanceof HAS) {
        return false;
      }
    }
    return true;
  }
}
