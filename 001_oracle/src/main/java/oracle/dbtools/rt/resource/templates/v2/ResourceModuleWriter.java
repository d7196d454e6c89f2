/*
 * Serializes a module with all its templates, handlers and parameters into an XML stream. content
 * opens one transaction from module storage and passes it down through the render overloads. These
 * walk from module to templates to handlers to parameters, in the order the child id lists return
 * them. Attributes holding default values are left out, so a reader of the output must apply the
 * same defaults. Child id iterables and the transaction are closed in finally blocks.
 */
package oracle.dbtools.rt.resource.templates.v2;

import java.io.IOException;
import java.io.InputStream;

import oracle.dbtools.common.txn.Transaction;
import oracle.dbtools.common.util.Closeables;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.common.util.Iterables;
import oracle.dbtools.common.util.NullOrEmpty;
import oracle.dbtools.common.util.PrimitiveTypes;
import oracle.dbtools.common.x3p.X3PBuilder;
import oracle.dbtools.common.x3p.X3PFactory;
import oracle.dbtools.rt.csv.CommaSeparatedValues;
import oracle.dbtools.rt.home.EntityStorage;
import oracle.dbtools.rt.home.tenants.TenantIdentifier;
import oracle.dbtools.rt.uri.URITemplate;
import oracle.dbtools.rt.web.HttpMethod;
import oracle.dbtools.rt.web.SecurityConstraint;

class ResourceModuleWriter {

    ResourceModuleWriter(
        EntityStorage<TenantIdentifier, ResourceModule> modules,
        EntityStorage<TenantIdentifier, ResourceTemplate> templates,
        EntityStorage<TenantIdentifier, ResourceHandler> handlers) {
        this.modules = modules;
        this.templates = templates;
        this.handlers = handlers;
    }
    
    /**
     * Renders the given module into a stream.
     * 
     * @param principal Credentials and tenancy for controlled access.
     * @param module The module to be rendered.
     * @return A stream holding the serialized form of the given module.
     */
    public InputStream content(CompoundPrincipal principal, ResourceModule module) throws IOException {
        Transaction txn = null;
        Iterable<TenantIdentifier> templateIds = null;
        
        try {
            txn = modules.newTransaction(principal);
    
            X3PBuilder xml = X3PBuilder.builder(true);
            xml.startDocument();
        
            X3PBuilder.AttributeBuilder attrs = X3PBuilder.attributes();
            // Omits name for the default module, published unless true, uri-prefix when null or
            // empty, page-size unless positive, and origins-allowed when empty; origins are joined
            // with ", ".
            if (!ResourceModule.isDefaultModule(module)) {
                attrs.attribute("name", module.name());
            }
            if (module.published()) {
                attrs.attribute("published", "true");
            }
            if (!NullOrEmpty.nullOrEmpty(module.uriPrefix())) {
                attrs.attribute("uri-prefix", module.uriPrefix());
            }
            if (module.itemsPerPage() > 0) {
                attrs.attribute("page-size", PrimitiveTypes.string(Integer.valueOf(module.itemsPerPage())));
            }
            if (!NullOrEmpty.nullOrEmpty(module.originsAllowed())) {
                attrs.attribute("origins-allowed", Iterables.join(module.originsAllowed(), ", "));
            }
            xml.startElement(ResourceTemplatesProfile.MODULE, attrs.build());
        
            // Each template id is resolved within the same transaction before it is rendered.
            templateIds = modules.childIds(txn, principal, module.id());
            for (TenantIdentifier templateId : templateIds) {
                ResourceTemplate template = templates.entity(txn, principal, templateId);
                render(txn, principal, xml, template);
            }
            
            xml.endElement(ResourceTemplatesProfile.MODULE);
        
            xml.endDocument();
            return X3PFactory.newStream(xml.build(), ResourceTemplatesProfile.DEFAULT_SERIALIZATION);
        }
        finally {
            // Closes both even if rendering throws; templateIds is still null when newTransaction
            // fails.
            Closeables.close(templateIds, txn);
        }
    }

    private final EntityStorage<TenantIdentifier, ResourceModule> modules;
    private final EntityStorage<TenantIdentifier, ResourceTemplate> templates;
    private final EntityStorage<TenantIdentifier, ResourceHandler> handlers;
    
    private void render(
        Transaction txn,
        CompoundPrincipal principal,
        X3PBuilder xml,
        ResourceTemplate template) {
        URITemplate pattern = template.uriTemplate();

        X3PBuilder.AttributeBuilder attrs = X3PBuilder.attributes();
        attrs.attribute("pattern", pattern.toString());
        // A priority of 0 or below is not written.
        if (pattern.priority() > 0) {
            attrs.attribute("priority",
                PrimitiveTypes.valueOf(Integer.valueOf(pattern.priority()), String.class));
        }
        xml.startElement(ResourceTemplatesProfile.TEMPLATE, attrs.build());

        ResourceHandler etag = template.etag();
        // An etag handler with no content yields an empty etag element; otherwise its content
        // becomes the element's text.
        if (etag != null) {
            if (NullOrEmpty.nullOrEmpty(etag.content())) {
                xml.element(ResourceTemplatesProfile.ETAG);
            }
            else {
                xml.element(ResourceTemplatesProfile.ETAG, null, etag.content());
            }
        }

        Iterable<TenantIdentifier> handlerIds = null;
        try {
            // Handler ids are closed in finally, so an exception while rendering a handler still
            // releases the iterable.
            handlerIds = templates.childIds(txn, principal, template.id());
            for (TenantIdentifier handlerId : handlerIds) {
                ResourceHandler handler = handlers.entity(txn, principal, handlerId);
                render(txn, principal, xml, handler);
            }
        }
        finally {
            Closeables.close(handlerIds);
        }

        xml.endElement(ResourceTemplatesProfile.TEMPLATE);
    }
    
    private void render(
        Transaction txn,
        CompoundPrincipal principal,
        X3PBuilder xml,
        ResourceHandler handler) {
        // For a POST handler with a PLSQL source, HTTPS off and page size -1, the attributes
        // become method="POST", type="plsql/block" and security-constraint="NONE".
        X3PBuilder.AttributeBuilder attrs = X3PBuilder.attributes();

        String method = handler.method();
        // GET is the default: a null or GET method writes no attribute.
        if (null != method && !HttpMethod.GET.equals(method)) {
            attrs.attribute("method", method);
        }

        String type = handler.contentType();
        // json/query, the default type, is omitted; every other value, including the
        // ResourceGenerator fallback, is written.
        if (!"json/query".equals(type)) {
            attrs.attribute("type", type);
        }

        String[] accept = handler.acceptableTypes();
        if (!NullOrEmpty.nullOrEmpty(accept)) {
            attrs.attribute("accept", CommaSeparatedValues.string(accept));
        }

        SecurityConstraint securityConstraint = handler.securityConstraint();
        // Always written: NONE only when the handler reports NONE, otherwise SECURE, including
        // when the handler reports null.
        if (SecurityConstraint.NONE == securityConstraint) {
            attrs.attribute("security-constraint", SecurityConstraint.NONE.toString());
        }
        else {
            attrs.attribute("security-constraint", SecurityConstraint.SECURE.toString());
        }

        int pageSize = handler.itemsPerPage();
        // Unlike the module's page size, 0 is written here; only negative values such as the -1
        // default are skipped.
        if (pageSize >= 0) {
            attrs.attribute("page-size", PrimitiveTypes.valueOf(Integer.valueOf(pageSize), String.class));
        }

        xml.startElement(ResourceTemplatesProfile.HANDLER, attrs.build());
        
        for (ResourceParameter parameter : handler.parameters()) {
            render(txn, principal, xml, parameter);
        }

        // Content always follows the parameter elements inside the handler.
        xml.element(ResourceTemplatesProfile.CONTENT, null, handler.content());
        xml.endElement(ResourceTemplatesProfile.HANDLER);
    }
    
    private void render(
        Transaction txn,
        CompoundPrincipal principal,
        X3PBuilder xml,
        ResourceParameter parameter) {
        X3PBuilder.AttributeBuilder attrs = X3PBuilder.attributes();
        
        attrs.attribute("name", parameter.bindName());
        attrs.attribute("aliasing", parameter.originalName());
        // Kind is lower-cased for the source attribute, while access keeps its enum text.
        attrs.attribute("source", parameter.kind().toString().toLowerCase());
        attrs.attribute("access", parameter.access().toString());
        
        Class<?> type = parameter.primitiveType();
        if (String.class != type) { // String is the default mapping.
            // Other types use their simple class name, for example Integer.
            attrs.attribute("type", type.getSimpleName());
        }
        
        xml.element(ResourceTemplatesProfile.PARAMETER, attrs.build());
    }
}
