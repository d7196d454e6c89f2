package oracle.adf.share.platform.mt;

import java.beans.Beans;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.adf.share.common.ClassUtils;
import oracle.adf.share.platform.AdfServerPlatformUtil;
import oracle.adf.share.platform.resources.ADFPlatformMessageBundle;
import oracle.core.ojdl.logging.ODLLevel;

/**
 * Decides once per class loader whether multitenancy is enabled, and raises the error used when a
 * tenant context is incomplete.
 */
public abstract class MTHelper {

  /**
   * The holder class is initialized on the first getMultitenancyEnabled call. Class initialization
   * runs the check exactly once and publishes it safely to all threads.
   */
  private static class SingletonHolder {

    private static final boolean mtEnabled = initMTEnabled();

    private static boolean initMTEnabled() {

      boolean ret = false;
      String msg = null;
      // MSG_KEY is advanced at each stage, so the config log names the point the check reached.
      String MSG_KEY = "MT_IS_DESIGN_TIME";
      Throwable initFailure = null;

      try {
        // Design time mode is the MT disabled mode
        if(!Beans.isDesignTime()) {

          MSG_KEY = "MT_EE_PLATFORM_NOT_WLS";
          // Non-WebLogic platforms return false before any HK2 or JRF class is touched.
          if(      AdfServerPlatformUtil.isGlassFish()
                || AdfServerPlatformUtil.isWebSphere()
                || AdfServerPlatformUtil.isTomcat()
                || AdfServerPlatformUtil.isJBoss() ) {

            // Multitenancy is disabled on non-WebLogic platforms
            return false;
          }

          // Is HK2 runtime available?
          Class<?> klass = ClassUtils.forName("org.glassfish.hk2.utilities.ServiceLocatorUtilities", MTHelper.class);
          // These lookups only confirm that the HK2 classes and methods exist, and nothing is
          // invoked. Any missing one throws and leaves ret false.
          Method mA = klass.getMethod("createAndPopulateServiceLocator");
          klass = ClassUtils.forName("org.glassfish.hk2.api.ServiceLocator", MTHelper.class);
          mA = klass.getMethod("getService", Class.class, (new Annotation[]{}).getClass());

          // Delegate the multitenancy check to the JRF MTHelper.
          MSG_KEY = "MT_JRF_HELPER_ENABLED" ;
          klass = ClassUtils.forName("com.oracle.jrf.mt.tenant.MTHelper", MTHelper.class);
          mA = klass.getMethod("isMultitenancyEnabled");
          ret = ((Boolean)mA.invoke(null)).booleanValue();
        }
      }
      catch (Throwable t) {
        msg = String.valueOf(t);
        initFailure = t;
      } finally {
        // Log at config for a normal situation, though at fine with the failure for the "exception" case.
        final Logger logger = Logger.getLogger(MTHelper.class.getName());
        // A failure is logged with its stack trace at FINE. Otherwise CONFIG logs the failure text
        // or the bundled message for the stage reached, together with the result.
        if (logger.isLoggable(Level.FINE) && initFailure!= null) {
          logger.log(Level.FINE, MSG_KEY + ", ret=" + ret , initFailure);
        } else if (logger.isLoggable(Level.CONFIG)) {
          msg = (msg != null) ? msg : ADFPlatformMessageBundle.get(MSG_KEY);
          logger.config(String.format(ADFPlatformMessageBundle.get("MT_HELPER_CONFIG_FORMAT"), msg, ret));
        }
      }

      return ret;
    }
  }

  public static boolean getMultitenancyEnabled() {
    return SingletonHolder.mtEnabled;
  }


  /**
   * Throws an IllegalStateException stating that MT is enabled and
   * the tenant context is not valid
   */
  public static void throwTenantInvalidException(){
    String msg = ADFPlatformMessageBundle.get("MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT");
    Logger.getLogger(MTHelper.class.getName()).log(ODLLevel.INCIDENT_ERROR, msg);
    throw new IllegalStateException(msg);
  }

  /** Throws an IllegalStateException stating that MT is enabled and
   * the tenant context is not valid. The supplied exception is logged with the message.
   * @param initializationFailure the initialization exception
   */
  public static void throwTenantInvalidException(Throwable initializationFailure){
    String msg = ADFPlatformMessageBundle.get("MT_ENABLED_BUT_INCOMPLETE_TENANT_CONTEXT");
    Logger.getLogger(MTHelper.class.getName()).log(ODLLevel.INCIDENT_ERROR, msg, initializationFailure);
    throw new IllegalStateException(msg);
  }

}
