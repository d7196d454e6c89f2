/*
 * Resolves the JRF tenant classes, an HK2 service locator and WebLogic's invocation-context
 * classes by reflection, so none of them is needed at compile time. The constructor obtains the
 * JRF factory service from a newly created locator. It then caches Method handles in three arrays
 * indexed by the static constants, and JRFTenantContext reads those arrays on each call.
 * getTenantContext wraps the current JRF context together with this factory. Resolution and
 * invocation failures are handed to MTHelper.throwTenantInvalidException.
 */
package oracle.adfinternal.share.platform.mt.jrf;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import oracle.adf.share.common.ClassUtils;
import oracle.adf.share.platform.mt.MTHelper;
import oracle.adf.share.platform.mt.TenantContext;
import oracle.adf.share.platform.mt.TenantContextFactory;

/**
 * The class for JRF tenant context factory.
 * <p>This creates JRF Tenant Context using JRF multi-tenant facilities.
 */
public final class JRFTenantContextFactory extends TenantContextFactory {

  private final Object wrappedFactory;
  private final Method getTenantContext;

  /**
   * Only the constructor fills these slots, and JRFTenantContext reads them. The int constants
   * below are the slot indices, so adding a method means enlarging the array and adding an index.
   */
  final Method[] tcMethods = new Method[4];
  final static int getCurrentTenant = 0;
  final static int getTopLevelDir = 1;
  final static int getServiceUUID = 2;
  final static int isGlobal = 3;

  /**
   * The getTenantId slot may stay null, as handled in the constructor.
   */
  final Method[] tMethods = new Method[3];
  final static int getTenantName = 0;
  final static int getTenantUUID = 1;
  final static int getTenantId = 2;

  final Method[] cicMethods = new Method[3];
  final static int getInstance = 0;
  final static int getCurrentCIC = 1;
  final static int getPartitionName = 2;

  public JRFTenantContextFactory() {

    // These locals let the final fields be assigned exactly once, after the try block, as Java
    // requires for blank finals.
    Object wrappedFactory = null;
    Method getTenantContext = null;

    try {
      Class tcFClass =
        ClassUtils.forName("com.oracle.jrf.mt.tenant.runtime.TenantContextFactory",
                           JRFTenantContextFactory.class);

      Class locUtilClass =
        ClassUtils.forName("org.glassfish.hk2.utilities.ServiceLocatorUtilities",
                           JRFTenantContextFactory.class);
      // Each factory construction creates a new HK2 service locator, which is then asked for the
      // JRF TenantContextFactory service.
      Object locatorInst =
        locUtilClass.getMethod("createAndPopulateServiceLocator").invoke(null);

      Class locatorClass =
        ClassUtils.forName("org.glassfish.hk2.api.ServiceLocator",
                           JRFTenantContextFactory.class);
      // The varargs getService(Class, Annotation...) is looked up with the Annotation array type
      // and is invoked with an empty qualifier array.
      Method getSvcMeth =
        locatorClass.getMethod("getService", Class.class, new Annotation[0].getClass());

      wrappedFactory = getSvcMeth.invoke(locatorInst, tcFClass, new Annotation[0]);

      getTenantContext = tcFClass.getMethod("getTenantContext");

      Class tCClass =
        ClassUtils.forName("com.oracle.jrf.mt.tenant.runtime.TenantContext",
                           JRFTenantContextFactory.class);

      this.tcMethods[getCurrentTenant] = tCClass.getMethod("getCurrentTenant");
      this.tcMethods[getTopLevelDir] = tCClass.getMethod("getTopLevelDir");
      this.tcMethods[getServiceUUID] = tCClass.getMethod("getServiceUUID");
      this.tcMethods[isGlobal] = tCClass.getMethod("isGlobal");

      Class tClass =
        ClassUtils.forName("com.oracle.jrf.mt.tenant.Tenant",
                           JRFTenantContextFactory.class);

      this.tMethods[getTenantName] = tClass.getMethod("getTenantName");
      this.tMethods[getTenantUUID] = tClass.getMethod("getTenantUUID");
      // A missing getTenantId is tolerated: the slot stays null and JRFTenantContext then skips
      // the legacy id.
      try {
        // Some versions of Tenant have no getTenantId() method.
        this.tMethods[getTenantId] = tClass.getMethod("getTenantId");
      } catch (NoSuchMethodException e) {
        // getTenantId stays null and is skipped by the tenant context.
      }

      Class cicmClass =
        ClassUtils.forName("weblogic.invocation.ComponentInvocationContextManager",
                           JRFTenantContextFactory.class);

      // getInstance is static, which is why JRFTenantContext invokes it with a null target.
      this.cicMethods[getInstance] = cicmClass.getMethod("getInstance");
      this.cicMethods[getCurrentCIC] =
          cicmClass.getMethod("getCurrentComponentInvocationContext");

      Class cicClass =
        ClassUtils.forName("weblogic.invocation.ComponentInvocationContext",
                           JRFTenantContextFactory.class);

      this.cicMethods[getPartitionName] = cicClass.getMethod("getPartitionName");

    } catch (Throwable t) {
      // Catching Throwable means a missing class, a missing method or a locator failure all go to
      // the tenant-invalid handler.
      MTHelper.throwTenantInvalidException(t);
    }

    this.wrappedFactory = wrappedFactory;
    this.getTenantContext = getTenantContext;
  }

  /**
   * Creates a tenant context wrapping the current JRF tenant context.
   * @return Tenant Context for JRF
   */
  public final TenantContext getTenantContext() {

    try {
      // A new wrapper is built on every call, and it keeps this factory to reach the cached Method
      // arrays.
      Object wrappedContext = this.getTenantContext.invoke(this.wrappedFactory);
      return new JRFTenantContext(wrappedContext, this);
    } catch (Throwable t) {
      MTHelper.throwTenantInvalidException(t);
    }
    // Never get here.
    return null;
  }
}
