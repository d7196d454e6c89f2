/*
 * Adapts a JRF tenant context object, reached only through reflection, to the ADF TenantContext
 * type. Each call picks its Method from the factory's arrays by the factory's index constants and
 * runs it on the wrapped object. Failures surface as IllegalArgumentException. getCurrentTenant
 * builds a JRFTenant from the tenant's accessors plus this context's isGlobal. The partition name
 * comes from WebLogic's component invocation context rather than the wrapped object.
 */
package oracle.adfinternal.share.platform.mt.jrf;

import java.lang.reflect.Method;
import java.util.UUID;

import oracle.adf.share.logging.ADFLogger;
import oracle.adf.share.platform.mt.Tenant;
import oracle.adf.share.platform.mt.TenantContext;

public final class JRFTenantContext extends TenantContext {

  private static final ADFLogger logger =
    ADFLogger.createADFLogger(JRFTenantContext.class);
  private final Object wrappedContext;
  private final JRFTenantContextFactory f;

  /**
   * Constructor.
   * @param wrappedContext
   */
  public JRFTenantContext(Object wrappedContext, JRFTenantContextFactory factory) {
    this.wrappedContext = wrappedContext;
    this.f = factory;
  }

  /**
   * Runs a no-argument method, with null as obj for a static call. Any failure, including an
   * exception thrown by the target, is rethrown wrapped in IllegalArgumentException.
   */
  private Object invoke(Object obj, Method meth) {
    try {
      return meth.invoke(obj);
    } catch (Throwable t) {
      throw new IllegalArgumentException(t);
    }
  }

  /**
   * See TenantContext javadoc for details.
   */
  public Tenant getCurrentTenant() {

    Object wrappedTenant =
      invoke(this.wrappedContext, f.tcMethods[JRFTenantContextFactory.getCurrentTenant]);

    if (wrappedTenant != null) {

      String name =
        (String)invoke(wrappedTenant, f.tMethods[JRFTenantContextFactory.getTenantName]);

      java.util.UUID uuid =
        (java.util.UUID)invoke(wrappedTenant, f.tMethods[JRFTenantContextFactory.getTenantUUID]);

      // A UUID takes priority. The legacy id is read only when the UUID is null and the factory
      // found a getTenantId method.
      if (uuid != null) {
        if (logger.isFine()) {
          logger.fine("Name=" + name + ", UUID=" + uuid);
        }
        // isGlobal() queries the wrapped context again, not the tenant object.
        return new JRFTenant(name, uuid, isGlobal());
      }
      
      // This slot is null when the Tenant class lacks getTenantId, so a tenant without a UUID then
      // yields null.
      if (f.tMethods[JRFTenantContextFactory.getTenantId] != null) {
        String id =
          (String)invoke(wrappedTenant, f.tMethods[JRFTenantContextFactory.getTenantId]);
        if (logger.isFine()) {
          logger.fine("Name=" + name + ", UUID=" + uuid + ", Id=" + id);
        }
        return new JRFTenant(name, id, isGlobal());
      }
    }
    return null;
  }

  /**
   * Gets the value of the top level directory that can be used per tenant.
   * @return The directory.
   */
  public String getTopLevelDir() {
    
    return (String)invoke(this.wrappedContext,
                          f.tcMethods[JRFTenantContextFactory.getTopLevelDir]);
  }

  /**
   * {@inheritDoc} 
   */
  public String getCurrentPartitionName() {

    // Three steps run in a chain: the static getInstance, then the current invocation context,
    // then its partition name. A null manager or a null context yields null.
    try {
      Object cicm =
        invoke(null,
               f.cicMethods[JRFTenantContextFactory.getInstance]);

      if (cicm != null) {

        Object cic =
          invoke(cicm,
                 f.cicMethods[JRFTenantContextFactory.getCurrentCIC]);

        if (cic != null) {

          String partName =
            (String)invoke(cic,
                           f.cicMethods[JRFTenantContextFactory.getPartitionName]);

          if (logger.isFine()) {
            logger.fine("CurrentPatitionName: " + partName);
          }

          return partName;
        } else {
          if (logger.isFine()) {
            logger.fine("Context null");
          }
        }
      } else {
        if (logger.isFine()) {
          logger.fine("Manager null");
        }
      }

      return null;

    } catch (Throwable t) {
      // An IllegalArgumentException from invoke passes through unchanged, so it is not wrapped a
      // second time.
      if (t instanceof IllegalArgumentException) {
        throw (IllegalArgumentException)t;
      }
      throw new IllegalArgumentException(t);
    }
  }

  /**
   * Gets the Service UUID for this tenant.
   * @return Service UUID
   */
  public UUID getServiceUUID() {
    
    return (UUID)invoke(this.wrappedContext,
                        f.tcMethods[JRFTenantContextFactory.getServiceUUID]);
  }

  /**
   * Is this tenant global or tenant specific.
   */
  public boolean isGlobal() {
    
    // Because of unboxing, a null result from the wrapped method raises NullPointerException
    // instead of returning false.
    return (Boolean)invoke(this.wrappedContext,
                           f.tcMethods[JRFTenantContextFactory.isGlobal]);
  }

}
