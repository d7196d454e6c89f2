package oracle.dbtools.rt.resource.templates.v2;

import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.rt.home.tenants.TenantIdentifier;

/**
 * Lookups between handlers, templates and modules, and from a URI to its template. Every call
 * takes the principal, so results can be limited by tenancy and identity. Handlers store their
 * HTTP method upper-cased.
 */
public interface HasResourceTemplates {
    
    /**
     * Fetches the handler of the given template for the given method.
     * 
     * @param principal Tenancy and identity for access control
     * @param templateId The template identifier.
     * @param method The HTTP method of the handler.
     * @return the handler of the given template for the given method.
     */
    public ResourceHandler resourceHandler(CompoundPrincipal principal, TenantIdentifier templateId, String method);
    
    /**
     * Fetches the template of the specified handler.
     * 
     * @param principal Tenancy and identity for access control
     * @param source The handler whose template is requested.
     * @return The template of the given handler.
     */
    public ResourceTemplate resourceTemplate(CompoundPrincipal principal, ResourceHandler source);
    
    /**
     * Fetches the template corresponding to the given URI.
     * 
     * @param principal Tenancy and identity for access control
     * @param uri The URI for which a template is requested.
     * @return The template specified the given URI.
     */
    public ResourceTemplate resourceTemplate(CompoundPrincipal principal, String uri);
    
    /**
     * Fetches the module of the given template.
     * 
     * @param principal Tenancy and identity for access control
     * @param template The template whose module is requested.
     * @return The module of the given template.
     */
    public ResourceModule module(CompoundPrincipal principal, ResourceTemplate template);
}
