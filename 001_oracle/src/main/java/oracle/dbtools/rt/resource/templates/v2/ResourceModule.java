/*
 * A mutable holder for a module, with a getter and setter of the same name for each property. Its
 * published flag is stored as a PublishedState value. A module sits at the top of the tenant tree,
 * so parentId always answers NO_PARENT and ignores any value given to it.
 */
package oracle.dbtools.rt.resource.templates.v2;

import oracle.dbtools.rt.home.tenants.TenantEntity;
import oracle.dbtools.rt.home.tenants.TenantEntityBase;
import oracle.dbtools.rt.home.tenants.TenantIdentifier;

/**
 * A module of resource templates: its name, the URI prefix of its templates, the database schema
 * its handlers run as, its page size, the origins that may share it, and whether it is published.
 */
public class ResourceModule extends TenantEntityBase implements TenantEntity {

    public String name() {
        return name;
    }

    public void name(String name) {
        this.name = name;
    }

    public String uriPrefix() {
        return uriPrefix;
    }

    public void uriPrefix(String uriPrefix) {
        this.uriPrefix = uriPrefix;
    }

    public String parsingSchema() {
        return parsingSchema;
    }

    public void parsingSchema(String parsingSchema) {
        this.parsingSchema = parsingSchema;
    }

    public int itemsPerPage() {
        return itemsPerPage;
    }

    public void itemsPerPage(int itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public String[] originsAllowed() {
        return originsAllowed;
    }

    public void originsAllowed(String... originsAllowed) {
        // The array is stored as given, so later changes made by the caller show through.
        this.originsAllowed = originsAllowed;
    }

    /** Whether the module's templates are served. */
    public enum PublishedState {
        PUBLISHED, NOT_PUBLISHED
    }

    public boolean published() {
        return status == PublishedState.PUBLISHED;
    }

    public void published(boolean published) {
        // false maps to NOT_PUBLISHED, which is also the state of a new module.
        this.status = published ? PublishedState.PUBLISHED : PublishedState.NOT_PUBLISHED;
    }

    /** True for the module that has no name: its templates belong to no named module. */
    public static boolean isDefaultModule(ResourceModule module) {
        // A null, empty or blank name such as "  " counts as the default module. The module itself
        // must not be null.
        return module.name() == null || module.name().trim().isEmpty();
    }

    /** A module has no parent. */
    @Override
    public TenantIdentifier parentId() {
        return TenantIdentifier.NO_PARENT;
    }

    @Override
    public void parentId(TenantIdentifier id) {
    }

    @Override
    public String toString() {
        // The page size, origins and published state are left out of this text.
        return "ResourceModule [name=" + name + ", uriPrefix=" + uriPrefix + ", parsingSchema=" + parsingSchema + "]";
    }

    private String name;
    private String uriPrefix;
    private String parsingSchema;
    /**
     * A new module starts with 25 items per page, no origins, and unpublished.
     */
    private int itemsPerPage = DEFAULT_ITEMS_PER_PAGE;
    private String[] originsAllowed = new String[0];
    private PublishedState status = PublishedState.NOT_PUBLISHED;
    private String comments;

    /** The page size of a module that sets none. */
    public static final int DEFAULT_ITEMS_PER_PAGE = 25;
}
