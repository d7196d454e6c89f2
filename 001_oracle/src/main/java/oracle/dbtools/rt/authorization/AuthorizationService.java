package oracle.dbtools.rt.authorization;

import oracle.dbtools.common.service.model.Service;
import oracle.dbtools.common.util.CompoundPrincipal;

@Service
public class AuthorizationService {

    /**
     * Placeholder for an authorization check; currently never authorizes.
     * @return true if user authorized to access the scope
     */
    public boolean isAuthorized(CompoundPrincipal requestPrincipal, long scopeId) {
        //to be implemented based on requestPrincipal and scopeId
        return false;
    }
}
