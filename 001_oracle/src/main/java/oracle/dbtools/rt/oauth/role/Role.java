/*
 * A named tenant entity with no parent: parentId always returns NO_PARENT, and the setter ignores
 * its argument.
 */
package oracle.dbtools.rt.oauth.role;

import oracle.dbtools.rt.home.tenants.TenantEntity;
import oracle.dbtools.rt.home.tenants.TenantEntityBase;
import oracle.dbtools.rt.home.tenants.TenantIdentifier;

/**
 * A role of a workspace, that grants the privileges mapped to it.
 */
public class Role extends TenantEntityBase implements TenantEntity {

	/** A role has no parent. */
	@Override
	public TenantIdentifier parentId() {
		return TenantIdentifier.NO_PARENT;
	}

	@Override
	public void parentId(TenantIdentifier id) {
	}

	private String name;
}
