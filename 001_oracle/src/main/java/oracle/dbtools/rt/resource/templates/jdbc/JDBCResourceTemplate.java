/*
 * Adds a package-visible module field to the template, set by JDBCResourceHandler.Builder.module.
 */
package oracle.dbtools.rt.resource.templates.jdbc;

import oracle.dbtools.rt.resource.templates.v2.ResourceModule;
import oracle.dbtools.rt.resource.templates.v2.ResourceTemplate;

/**
 * A resource template read from the catalog, with the module it belongs to.
 */
final class JDBCResourceTemplate extends ResourceTemplate {

    ResourceModule module;
}
