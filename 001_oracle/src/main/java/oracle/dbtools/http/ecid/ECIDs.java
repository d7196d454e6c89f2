/*
 * Returns the name of the ECID principal that ECIDPrincipals reports for the request, passing it
 * the flag true; the entry point's container supplies this class to servlets.
 */
package oracle.dbtools.http.ecid;

import javax.servlet.http.HttpServletRequest;

import oracle.dbtools.common.ecid.ECIDPrincipals;
import oracle.dbtools.plugin.api.di.annotations.Provides;

/**
 * The execution context id of a request, by which its log lines are tied together.
 */
@Provides
public class ECIDs {

    public String ecid(HttpServletRequest request) {
        return ECIDPrincipals.ecidPrincipal(request, true).getName();
    }
}
