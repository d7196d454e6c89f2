/*
 * Validates that RACOne databases under the system instance's cluster are at or above a minimum
 * version, and returns a RuleResult whose causes explain any failure. invoke first settles the
 * cluster: when no top is set it adopts the sole CRSCluster as the config's top. It then checks
 * that databases and their instances exist, and each failed precondition returns a result with a
 * null outcome and one cause. For each racone database below the minimum,
 * checkIfPatchingOnlyRACone decides between recording a wrong-version failure and marking the
 * database as not to be touched through an SIPatchingContext. Missing instance versions are
 * reported ahead of wrong versions.
 */
package oracle.oplan.db.validation.rules;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import model.BaseClass;
import model.SystemInstance;
import model.common.AbstractBaseTarget;
import model.db_crs.CRSCluster;
import model.db_crs.HAS;
import model.db_crs.RACDBInstance;
import model.db_crs.RACDatabase;

import oracle.oplan.db.sdk.SIPatchingContext;
import oracle.oplan.db.validation.causes.MultipleCRSObject;
import oracle.oplan.db.validation.causes.NoCRS;
import oracle.oplan.db.validation.causes.NoRAC;
import oracle.oplan.db.validation.causes.NoRACinstances;
import oracle.oplan.sdk.cookies.SkipTargetCookie;
import oracle.oplan.sdk.oplan.OPlan;
import oracle.osysmodel.driver.sdk.productdriver.OUIDriver;
import oracle.osysmodel.validation.BundleUtils;
import oracle.osysmodel.validation.Cause;
import oracle.osysmodel.validation.ConfigValidationException;
import oracle.osysmodel.validation.RuleResult;
import oracle.osysmodel.validation.causes.MissingVersion;
import oracle.osysmodel.validation.causes.WrongVersion;
import oracle.osysmodel.validation.rules.BaseRule;

/**
 * Rule to ensure that Version of RAC instances running on CRS is greater than
 * a particular given version.
 */
public class RACOneVersionRule extends BaseRule {
   
    Logger logger =  Logger.getLogger(RACOneVersionRule.class.getName());   
    /**
     * Minimum version, compared against each RACOne's version with OUIDriver.compareOPatchVersion;
     * it also appears in the success and log messages.
     */
    private String strMinRACversion = null;

    public RACOneVersionRule(SystemInstance config, String strMinRACversion) {
        super(config);
        this.strMinRACversion = strMinRACversion;
        successMessage = " RAC version is greater or equal to " + strMinRACversion;
    }
    
    @Override
    public RuleResult invoke() throws ConfigValidationException {                        
        logger.log(Level.FINE, "Invoking rule to ensure that RACOne version is greater than "+ strMinRACversion);
        List<Cause> nullCauses = new ArrayList<Cause>();
        // With no top set, the rule picks the cluster itself, but only when exactly one CRSCluster
        // target exists; zero or several end the rule with a null-outcome result.
        if(config.getTop() == null)
        {
           logger.log(Level.FINE, "System Instance top was found to be null. Ensuring if no crs object exists.");
           List<? extends AbstractBaseTarget> crsList = config.getTargetsOfType(CRSCluster.class);
           if((crsList == null) || (crsList.isEmpty()))
           {
              logger.log(Level.FINE, "CRSCluster does not exist.");
              nullCauses.add(new NoCRS(null,BundleUtils.getMessage(RACOneVersionRule.class, "NO_CRS")));
              return new RuleResult(this, null, nullCauses);
           }
           else
           {
              if(crsList.size() != 1)
              {
                 logger.log(Level.FINE, "More than one CRS object recognized. Set top to the CRSObject");
                 nullCauses.add(new MultipleCRSObject(null,BundleUtils.getMessage(RACOneVersionRule.class, "MULTIPLE_CRS_OBJECT")));
                 return new RuleResult(this, null, nullCauses);  
              }
              logger.log(Level.INFO, "Setting the top to the CRSObject");
              // Writes the chosen cluster back into the shared SystemInstance, so the cast below
              // and anything later reading config.getTop() see it.
              config.setTop(crsList.get(0));
           }                                        
        }
        else if(!(config.getTop() instanceof CRSCluster))
        {
            logger.log(Level.FINE, "SystemInstance top is not CRSCluster object");
            nullCauses.add(new NoCRS(null,BundleUtils.getMessage(RACOneVersionRule.class, "TOP_NOT_CRS")));
            return new RuleResult(this, null, nullCauses);
        }
        
        CRSCluster crs = (CRSCluster)config.getTop();
        List<BaseClass> list = new ArrayList<BaseClass>();
        List<RACDatabase> racs = crs.getDbRAC();
        if((racs == null) || (racs.isEmpty()))
        {
            logger.log(Level.FINE, "The CRS does not have any RAC Databases running out of it.");
            list.add(crs);
            nullCauses.add(new NoRAC(list,BundleUtils.getMessage(RACOneVersionRule.class, "NO_RAC",BundleUtils.makeStringOutOfList(list))));
            return new RuleResult(this, null, nullCauses);
        }
        List<BaseClass> noInstances = new ArrayList<BaseClass>();
        // Every database is checked here, not only racone ones, and all instance-less databases
        // are gathered into one cause before returning.
        for(RACDatabase rac : racs)
           if((rac.getDbInstances() == null) || (rac.getDbInstances().isEmpty()))
           {
              logger.log(Level.FINE, "There are RAC Databases with no instances associated");
               noInstances.add(rac);             
           }
        if(noInstances.isEmpty()==false)
        {
              nullCauses.add(new NoRACinstances(noInstances,BundleUtils.getMessage(RACOneVersionRule.class, "NO_RACINSTANCE", BundleUtils.makeStringOutOfList(noInstances))));
              return new RuleResult(this, null, nullCauses);
        }
        List<BaseClass> instMissingVersion = new ArrayList<BaseClass>();
        List<BaseClass> wrongVersion = new ArrayList<BaseClass>();
        for(RACDatabase rac : racs)
        {
            // Only databases whose type string is exactly racone are version-checked; other types
            // pass without a check.
            if("racone".equals(rac.getDatabaseType()) == false)
               continue;
            String verRAC = null;
            // The database version is the first non-null instance version, and later instances are
            // not compared with it; each instance with a null version is listed for the
            // MissingVersion cause.
            for(RACDBInstance instance : rac.getDbInstances())
            {
               String verInst = instance.getVersion();       
                if(verInst == null)
                {
                    instMissingVersion.add(instance);
                    continue;
                }
               if(verRAC == null)
                  verRAC = verInst;
            }
            // A negative compareOPatchVersion result means verRAC sorts below the minimum. A
            // database whose instances all lack versions leaves verRAC null and is skipped here.
            if((verRAC != null) && (OUIDriver.compareOPatchVersion(verRAC, strMinRACversion) < 0)) {
                // When everything except this RACOne is skipped, patching would touch only an
                // unsupported database, so it counts as a failure; otherwise the database is only
                // excluded from patching and the rule can still succeed.
                if (checkIfPatchingOnlyRACone(rac, racs)) {
                    logger.log(Level.FINE, "Given RACOnes have a version that is not supported for RACOne only patching");
                    wrongVersion.add(rac);
                } else {
                    dontPatchIncompatibleRACOneDB(rac);
                }
            }
        }
        // Checked before wrongVersion, so missing versions give the null-outcome result even when
        // some databases are also too old; exclusions made by dontPatchIncompatibleRACOneDB in the
        // loop above have already taken effect.
        if(instMissingVersion.isEmpty() == false)
        {
           nullCauses.add(new MissingVersion(instMissingVersion,BundleUtils.getMessage(RACOneVersionRule.class, "MISSING_VERSION", BundleUtils.makeStringOutOfList(instMissingVersion))));
           return new RuleResult(this, (Boolean) null, nullCauses);           
        }
        if(wrongVersion.isEmpty() == false)
        {
            List<Cause> failureCauses = new ArrayList<Cause>();
            failureCauses.add(new WrongVersion(wrongVersion,BundleUtils.getMessage(RACOneVersionRule.class, "RAC_VERSION_NOT_SUPPORTED", BundleUtils.makeStringOutOfList(wrongVersion))));
            return new RuleResult(this, Boolean.FALSE, failureCauses);           
        }
        logger.log(Level.FINE, "All RACs have a version greater than the minimum required version");                         
        return new RuleResult(this);
    }

    /**
     * Builds a fresh SIPatchingContext over the config and the config graph that OPlan gives for
     * it, then asks it not to touch the given database.
     */
    private void dontPatchIncompatibleRACOneDB(RACDatabase racDB) {
        SIPatchingContext context = new SIPatchingContext(config,
                OPlan.getInstance().getConfigGraph(config), false);
        context.dontTouchRacDatabase(racDB);
    }

    /**
     * Returns true only when the single CRSCluster carries a SkipTargetCookie, every HAS under it
     * carries one too, and every other database in allDBs carries one. For example, a skipped
     * cluster with two skipped HAS but one other RAC database without the cookie gives false. More
     * or fewer than one CRSCluster throws IllegalStateException, even when assertions are
     * disabled.
     */
    private boolean checkIfPatchingOnlyRACone(RACDatabase racOne,
            List<RACDatabase> allDBs) {
        boolean checkIfPatchingOnlyRACone = true;
        List<CRSCluster> crss = config.getTargetsOfType(CRSCluster.class);
        assert crss.size() == 1;
        if (crss.size() != 1) {
            throw new IllegalStateException(
                    "Found none or more than one CRSCluster objects in the systemInstance: "
                            + crss);
        }
        CRSCluster crs = crss.get(0);
        logger.fine("Checking CRSCluster: " + crs);

        if (crs.getProperty(SkipTargetCookie.class) != null) {
            // check that no HAS is touched
            for (HAS has : nonNull(crs.getHAS())) {
                logger.fine("Not going to touch HAS: " + has);
                if (has.getProperty(SkipTargetCookie.class) == null) {
                    checkIfPatchingOnlyRACone = false;
                    break;
                }
            }
            for (RACDatabase rac : allDBs) {
                // Compared by reference, so the RACOne under test is left out of the
                // other-database check.
                if (rac == racOne) continue;
                if (rac.getProperty(SkipTargetCookie.class) == null) {
                    checkIfPatchingOnlyRACone = false;
                    break;
                }
            }
        } else {
            checkIfPatchingOnlyRACone = false;
        }
        return checkIfPatchingOnlyRACone;
    }

    /**
     * Lets the HAS loop run over an absent list as if it were empty.
     */
    private <T> List<T> nonNull(List<T> items) {
        if (items == null) {
            return Collections.emptyList();
        } else {
            return items;
        }
    }
}
