/*
 * Registers, with service priority 1, the JDBC-backed provider of resource templates, whose lookup
 * behaviour comes from the base class driven by META_DATA.
 */
package oracle.dbtools.rt.resource.templates.jdbc;

import oracle.dbtools.common.service.model.Service;
import oracle.dbtools.rt.home.tenants.TenantEntityAccess;
import oracle.dbtools.rt.jdbc.JDBCKey;
import oracle.dbtools.rt.jdbc.entity.JDBCEntityMetaData;
import oracle.dbtools.rt.jdbc.entity.JDBCEntityProviderBase;
import oracle.dbtools.rt.resource.templates.v2.ResourceTemplate;
import oracle.dbtools.rt.resource.templates.v2.ResourceTemplatesProvider;

@Service(priority = 1)
public class JDBCResourceTemplatesProvider extends JDBCEntityProviderBase<ResourceTemplate> implements ResourceTemplatesProvider {
    
    public JDBCResourceTemplatesProvider() {
        super(META_DATA);
    }
    
    /**
     * Maps ResourceTemplate onto the wwv_flow_rt$templates table under alias t with READ_INTERNAL
     * tenant access. Handlers are children joined on template_id, and module_id is a key linked to
     * the parent module. uri_template is exposed as pattern, a natural key scoped to the parent.
     */
    static final JDBCEntityMetaData<ResourceTemplate> META_DATA = 
                    JDBCEntityMetaData.builder(ResourceTemplate.class, "wwv_flow_rt$templates", "t", TenantEntityAccess.READ_INTERNAL)
                                      .child(JDBCResourceHandlersProvider.META_DATA, "template_id")
                                      .column("module_id", JDBCKey.class)
                                                 .parentColumn("module_id")
                                      .column("uri_template", String.class, "pattern", JDBCEntityMetaData.NaturalKeyScope.PARENT)
                                      .column("priority", Integer.class)
                                      .column("etag_type")
                                      .column("etag_query")
                                      .build();

}
