/*
 * The public getters only delegate to the protected internal methods, so subclasses supply the
 * values while callers use one fixed entry point.
 */
package oracle.adf.share.security;

/**
 * The current tenant's id and name, as the platform finds them.
 */
public abstract class TenantInfo {
  public String getTenantId() {
    return internalGetTenantId();
  }

  public String getTenantName() {
    return internalGetTenantName();
  }

  protected abstract String internalGetTenantId();

  protected abstract String internalGetTenantName();
}
