/*
 * Searches a compound principal for a role, descending into nested compound principals.
 */
package oracle.dbtools.rt.authorization;

import java.security.Principal;

import oracle.dbtools.auth.RoleBasedPrincipal;
import oracle.dbtools.common.service.model.Service;
import oracle.dbtools.common.util.CompoundPrincipal;

/**
 * Whether a principal holds a role: one of its principals was granted it.
 */
@Service
public class RoleMappers {

    public boolean isPrincipalInRole(CompoundPrincipal principal, String role) {
        // A null principal holds no role.
        if (principal == null) {
            return false;
        }
        for (Principal p : principal) {
            // The first member that grants the role ends the search.
            if (p instanceof RoleBasedPrincipal && ((RoleBasedPrincipal)p).isUserInRole(role)) {
                return true;
            }
            // A session's principal stands in the set as one compound principal.
            if (p instanceof CompoundPrincipal && isPrincipalInRole((CompoundPrincipal)p, role)) {
                return true;
            }
        }
        return false;
    }
}
