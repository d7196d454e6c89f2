/*
 * Exposes a method that finds the Services for a servlet request, either stored directly as a
 * request attribute or built from a builder attribute.
 */
package oracle.dbtools.common.util;

import javax.servlet.ServletRequest;

import oracle.dbtools.common.di.Services;
import oracle.dbtools.plugin.api.di.annotations.Provides;

@Provides
public class ServletRequests {
	  
	public Services services(ServletRequest request) {
        Services services = (Services)request.getAttribute(Services.SERVICES_ATTRIBUTE);
        // A service set built here is not stored back on the request, so each call with only a
        // builder builds again.
        if( services == null ) {
            Services.Builder builder = (Services.Builder)request.getAttribute(Services.SERVICES_BUILDER_ATTRIBUTE);
            if( builder != null ) {
                services = builder.build("Factory Filter Scope");
            }
        }
        if( services == null) {
            throw new IllegalStateException();
        }
        return services;
    }
}
