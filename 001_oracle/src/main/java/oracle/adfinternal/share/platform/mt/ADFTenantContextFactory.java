/*
 * Factory that supplies no context, because getTenantContext returns null.
 */
package oracle.adfinternal.share.platform.mt;

import oracle.adf.share.platform.mt.TenantContext;
import oracle.adf.share.platform.mt.TenantContextFactory;

public class ADFTenantContextFactory extends TenantContextFactory {

  public TenantContext getTenantContext() { return null; }
}
