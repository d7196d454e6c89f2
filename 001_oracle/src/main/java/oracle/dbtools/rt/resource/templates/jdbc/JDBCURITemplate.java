/*
 * Builds, from one query row, a URI template with its priority, plus the template and scope
 * identifiers and the allowed origins used when matching requests against JDBC resource templates;
 * every field is set once in the constructor and only read afterwards.
 */
package oracle.dbtools.rt.resource.templates.jdbc;

import oracle.dbtools.common.query.ResultRow;
import oracle.dbtools.common.util.Iterables;
import oracle.dbtools.common.util.Text;
import oracle.dbtools.rt.home.tenants.TenantIdentifier;
import oracle.dbtools.rt.jdbc.entity.JDBCIdentifiers;
import oracle.dbtools.rt.uri.HasURITemplate;
import oracle.dbtools.rt.uri.URITemplate;
import oracle.dbtools.rt.uri.URITemplates;

/**
 * Internal representation of the URI template of a JDBC resource template.
 */
class JDBCURITemplate implements HasURITemplate {

    private final TenantIdentifier scopeId;
    private final TenantIdentifier templateId;
    private final URITemplate uriTemplate;
    private final Iterable<String> originsAllowed;

    /**
     * The row layout is fixed by position: 1 prefix, 2 pattern, 3 priority, 4 and 6 the template
     * and scope ids each combined with column 5, and 7 the comma-separated origins.
     */
    public JDBCURITemplate(ResultRow row) {
        String prefix = row.get(1, String.class); // prefix
        String pattern = row.get(2, String.class); // pattern
        Integer priority = row.get(3, Integer.class); // priority
        // A prefix is prepended only when it has non-blank text, and it is used untrimmed, so
        // "/hr" and "/emp" give "/hr/emp" while a prefix of "   " is skipped.
        if (prefix != null && prefix.trim().length() > 0) {
            pattern = prefix + pattern;
        }
        // A null priority becomes 0 before the template is built.
        int priorityValue = 0;
        if (priority != null) {
            priorityValue = priority;
        }
        uriTemplate = URITemplates.uriTemplate(pattern, priorityValue);

        // Both ids share column 5; only the second column differs, 4 for the template and 6 for
        // the scope.
        templateId = JDBCIdentifiers.valueOf(row, 5, 4);
        scopeId = JDBCIdentifiers.valueOf(row, 5, 6);

        originsAllowed = Iterables.iterable(Text.commaDelimited(row.get(7, String.class)));
    }

    public Iterable<String> originsAllowed() {
        return originsAllowed;
    }

    public TenantIdentifier scopeId() {
        return scopeId;
    }

    public TenantIdentifier templateId() {
        return templateId;
    }

    /**
     * Includes the URI template but not the allowed origins.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("JDBCURITemplate [scopeId=");
        builder.append(scopeId);
        builder.append(", templateId=");
        builder.append(templateId);
        builder.append(", uriTemplate=");
        builder.append(uriTemplate);
        builder.append("]");
        return builder.toString();
    }

    @Override
    public URITemplate uriTemplate() {
        return uriTemplate;
    }

}
