/*
 * Immutable tenant value that holds a name, a global flag, and either a UUID or a legacy string
 * id. getTenantId prefers the UUID's string form whenever a UUID was given.
 */
package oracle.adfinternal.share.platform.mt.jrf;

import java.util.UUID;

import oracle.adf.share.platform.mt.Tenant;

public final class JRFTenant extends Tenant {

  private final String tenantName;
  private final String tenantId;
  private final java.util.UUID tenantUUID;
  private final boolean isGlobal;

  /**
   * Constructor to construct from JRF Tenant.
   * @param tenantName
   * @param tenantId
   * @param isGlobal
   */
  @Deprecated
  JRFTenant(String tenantName, String tenantId, boolean isGlobal) {
    this.tenantName = tenantName;
    this.tenantId = tenantId;
    this.tenantUUID = null;
    this.isGlobal = isGlobal;
  }

  /**
   * Constructor to construct from JRF Tenant.
   * @param tenantName
   * @param tenantUUID
   * @param isGlobal
   */
  JRFTenant(String tenantName, java.util.UUID tenantUUID, boolean isGlobal) {
    this.tenantName = tenantName;
    this.tenantId = null;

    this.tenantUUID = tenantUUID;
    // The null check runs after the field is assigned, but throwing still aborts construction, so
    // this constructor never yields an instance with a null UUID.
    if (tenantUUID == null)
      throw new IllegalArgumentException("tenantUUID");

    this.isGlobal = isGlobal;
  }

  public final String getTenantName() {
    return this.tenantName;
  }

  public final java.util.UUID getTenantUUID() {
    return this.tenantUUID;
  }

  @Deprecated
  public final String getTenantId() {
    // Example: a tenant built with UUID u returns u.toString(). A tenant built with id "t1" has a
    // null UUID and returns "t1".
    return this.tenantUUID != null ? this.tenantUUID.toString() : this.tenantId;
  }

  public final boolean isGlobal() {
    return this.isGlobal;
  }
}
