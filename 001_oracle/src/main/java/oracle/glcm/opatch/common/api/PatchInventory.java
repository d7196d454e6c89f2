/*
 * Describes one patch inventory record: ids, descriptions, version and platform requirements,
 * bugs, prereq, coreq, overlay and WLS prereq oneoff lists, shutdown and rollback flags, products,
 * applications and system components. Nested interfaces give each repeated item its own small
 * record type, and Patch reuses the Component type here for its own component list.
 */
package oracle.glcm.opatch.common.api;

import java.util.Calendar;
import java.util.List;

public interface PatchInventory {
    String getPatchId();

    String getPatchUpid();

    List<Component> getComponents();

    String getPatchDescription();

    String getOpackVersion();

    String getBundleDescription();

    String getMinOpatchVersion();

    /**
     * The Boolean flags in this interface are boxed, so callers must allow for null before
     * unboxing them.
     */
    Boolean getCannotAutoRollback();

    /**
     * Returned as a Calendar, unlike the string dates on DomainConfigInventory entries.
     */
    Calendar getDateOfPatch();

    String getUniqueTag();

    List<Bug> getBugs();

    List<OsPlatform> getOsPlatforms();

    List<Executable> getExecutables();

    Boolean getInstanceShutdown();

    String getInstanceShutdownMessage();

    Boolean getOnlineRacInstallable();

    Boolean getRunAsRoot();

    Boolean getSqlMigrate();

    /**
     * All four oneoff lists share the Prereq type, which pairs a oneoff id with an option string.
     */
    List<Prereq> getWlsPrereqOneoffs();

    List<Prereq> getPrereqOneoffs();

    List<Prereq> getCoreqOneoffs();

    List<Prereq> getOverlayOneoffs();

    String getPatchType();

    String getPatchLanguage();

    String getProductFamily();

    String getPatchModel();

    Boolean getAuto();

    Boolean getExitIfPrescriptError();

    Boolean getTranslatable();

    List<Application> getApplicationShutdownList();

    String getApplicableProduct();

    List<Product> getProducts();

    List<Automation> getAutomations();

    List<SystemComponent> getSystemComponentList();

    String getConstituentPatchId();

    Boolean getFMWRolling();

    Boolean getFMWFeatureBearing();

    Boolean getSqlPatch();

    String getSqlPatchDatabaseStartupMode();

    /**
     * A single nested value rather than a list, holding a function name, a minimum Opatch version
     * and a value.
     */
    Fvalue getFvalue();

    public interface Automation {

        String getFileName();
    }

    public interface Application {

        String getName();

        String getVersion();
    }

    public interface SystemComponent {

        String getName();

        String getVersion();

        Boolean getShutDown();
    }

    /**
     * One product name maps to several version strings.
     */
    public interface Product {

        String getName();

        List<String> getVersions();
    }

    public interface Prereq {

        String getOneoffId();

        String getOption();
    }

    public interface Executable {

        String getPath();
    }

    public interface Bug {

        String getNumber();

        String getDescription();
    }

    public interface OsPlatform {

        String getName();

        String getId();
    }

    /**
     * Patch.getComponents returns this same type.
     */
    public interface Component {

        String getName();

        String getVersion();

        Boolean isRequired();
    }

    public interface Fvalue {

        String getFunction();

        String getMinOpatchVersion();

        String getValue();
    }

}
