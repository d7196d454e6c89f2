/*
 * Parses an XML document with X3PFactory into a tree of tenant entities. The root element becomes
 * a ResourceModule, each template child becomes a ResourceTemplate, and each handler inside a
 * template becomes a leaf ResourceHandler. Every entity is passed through validate as soon as it
 * is built, before its children are read. Entry holds each node together with its child trees.
 * attribute supplies a default wherever an attribute is absent.
 */
package oracle.dbtools.rt.resource.templates.v2;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import oracle.dbtools.common.stmt.ParameterAccess;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.common.util.Text;
import oracle.dbtools.common.util.Tree;
import oracle.dbtools.common.util.TreeReader;
import oracle.dbtools.common.x3p.X3PFactory;
import oracle.dbtools.rt.home.tenants.TenantEntity;
import oracle.dbtools.rt.validation.Validator;
import oracle.dbtools.rt.web.HttpMethod;
import oracle.dbtools.rt.web.SecurityConstraint;

/**
 * Reads a module, its templates and their handlers from the document that
 * {@link ResourceModuleWriter} writes; an attribute left out has its default value.
 */
class ResourceModuleReader implements TreeReader<TenantEntity> {

    ResourceModuleReader(Validator validator) {
        this.validator = validator;
    }

    @Override
    public Tree<TenantEntity> read(CompoundPrincipal principal, InputStream content) throws IOException {
        Element root = X3PFactory.newReader(content).document().getDocumentElement();
        ResourceModule module = new ResourceModule();
        module.name(attribute(root, "name", null));
        // Only the exact text "true" publishes the module; "TRUE" or a missing attribute leaves it
        // unpublished.
        module.published("true".equals(attribute(root, "published", "false")));
        module.uriPrefix(attribute(root, "uri-prefix", null));
        // A missing page-size sets 0, replacing the module's default of 25. A non-numeric value
        // throws NumberFormatException.
        module.itemsPerPage(Integer.parseInt(attribute(root, "page-size", "0")));
        String origins = attribute(root, "origins-allowed", null);
        module.originsAllowed(origins == null ? new String[0] : trimmed(Text.commaDelimited(origins)));
        Entry tree = new Entry(validate(module));
        // Only direct children with this tag name are read, in document order.
        for (Element element : children(root, ResourceTemplatesProfile.TEMPLATE)) {
            tree.children.add(template(element));
        }
        return tree;
    }

    private Entry template(Element element) {
        ResourceTemplate template = new ResourceTemplate();
        template.pattern(attribute(element, "pattern", null));
        template.priority(Integer.parseInt(attribute(element, "priority", "0")));
        List<Element> etag = children(element, ResourceTemplatesProfile.ETAG);
        // Only the first etag element's text is used; without one, the template has a null ETag
        // query.
        template.etagQuery(etag.isEmpty() ? null : etag.get(0).getTextContent());
        Entry tree = new Entry(validate(template));
        for (Element handler : children(element, ResourceTemplatesProfile.HANDLER)) {
            tree.children.add(new Entry(validate(handler(handler))));
        }
        return tree;
    }

    private ResourceHandler handler(Element element) {
        ResourceHandler.ResourceHandlerBuilder b = ResourceHandler.builder();
        // Defaults when attributes are absent: method GET, type "json/query", security constraint
        // SECURE, and for parameters source "header", type String and access IN.
        b.method(attribute(element, "method", HttpMethod.GET));
        b.contentType(attribute(element, "type", "json/query"));
        String accept = attribute(element, "accept", null);
        if (accept != null) {
            for (String type : trimmed(Text.commaDelimited(accept))) {
                b.acceptable(type);
            }
        }
        b.securityConstraint(SecurityConstraint.valueOf(attribute(element, "security-constraint", "SECURE")));
        String pageSize = attribute(element, "page-size", null);
        // The page size is left unset when the attribute is absent, so the builder's own value
        // stands. ResourceTemplateRequest falls back to the module's size when the handler's value
        // is negative.
        if (pageSize != null) {
            b.itemsPerPage(Integer.parseInt(pageSize));
        }
        for (Element parameter : children(element, ResourceTemplatesProfile.PARAMETER)) {
            b.parameter(ResourceParameter.Kind.value(attribute(parameter, "source", "header")),
                        attribute(parameter, "name", null), attribute(parameter, "aliasing", null),
                        type(attribute(parameter, "type", "String")),
                        ParameterAccess.value(attribute(parameter, "access", "IN")));
        }
        List<Element> content = children(element, ResourceTemplatesProfile.CONTENT);
        // Only the first content element's text is used; with none, the handler's source is null.
        b.content(content.isEmpty() ? null : content.get(0).getTextContent());
        return b.build();
    }

    private <T> T validate(T entity) {
        // With a null validator, entities are returned exactly as built.
        return validator == null ? entity : validator.validate(entity);
    }

    private static Class<?> type(String name) {
        // Names match exactly, case included. Anything else, for example "integer", becomes
        // String.
        switch (name) {
        case "Integer":
            return Integer.class;
        case "Long":
            return Long.class;
        case "Double":
            return Double.class;
        case "Boolean":
            return Boolean.class;
        case "Timestamp":
            return Timestamp.class;
        default:
            return String.class;
        }
    }

    private static String attribute(Element element, String name, String value) {
        // An attribute that is present but empty returns "" rather than the default. Example:
        // page-size="" reaches parseInt as "".
        return element.hasAttribute(name) ? element.getAttribute(name) : value;
    }

    private static String[] trimmed(String[] values) {
        // Trims in place and returns the same array it was given.
        for (int i = 0; i < values.length; i++) {
            values[i] = values[i].trim();
        }
        return values;
    }

    private static List<Element> children(Element parent, String name) {
        List<Element> children = new ArrayList<>();
        // Walks direct children only. Text and comment nodes are skipped, and the tag name is
        // compared including any prefix.
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element && name.equals(((Element)child).getTagName())) {
                children.add((Element)child);
            }
        }
        return children;
    }

    /** An entity and the trees of its children. */
    private static final class Entry implements Tree<TenantEntity> {
        Entry(TenantEntity node) {
            this.node = node;
        }

        @Override
        public TenantEntity node() {
            return node;
        }

        @Override
        public Iterator<Tree<? extends TenantEntity>> iterator() {
            return children.iterator();
        }

        private final TenantEntity node;
        /**
         * Starts empty and is filled by the reader after the entry is made.
         */
        private final List<Tree<? extends TenantEntity>> children = new ArrayList<>();
    }

    private final Validator validator;
}
