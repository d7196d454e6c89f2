/*
 * An abstract tenant whose subclasses supply its name and id.
 */
package oracle.adf.share.platform.mt;

/**
 * A tenant of a multi-tenant deployment.
 */
public abstract class Tenant {
  public abstract String getTenantName();

  public abstract String getTenantId();
}
