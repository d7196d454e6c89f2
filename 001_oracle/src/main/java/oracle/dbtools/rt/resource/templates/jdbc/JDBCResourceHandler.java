/*
 * A handler whose Builder links it to its template and links that template to its module. A
 * handler therefore reaches its module through template.module.
 */
package oracle.dbtools.rt.resource.templates.jdbc;

import oracle.dbtools.rt.resource.templates.v2.ResourceHandler;
import oracle.dbtools.rt.resource.templates.v2.ResourceModule;

/**
 * A resource handler read from the catalog, with its template.
 */
final class JDBCResourceHandler extends ResourceHandler {

    JDBCResourceTemplate template;

    static Builder jdbcBuilder() {
        return new Builder();
    }

    static final class Builder extends ResourceHandler.Builder<JDBCResourceHandler> {

        Builder template(JDBCResourceTemplate template) {
            handler.template = template;
            return this;
        }

        Builder module(ResourceModule module) {
            // The module is set on the template, so template() must be called first; otherwise
            // handler.template is null here.
            handler.template.module = module;
            return this;
        }

        @Override
        protected JDBCResourceHandler newHandler() {
            return new JDBCResourceHandler();
        }
    }
}
