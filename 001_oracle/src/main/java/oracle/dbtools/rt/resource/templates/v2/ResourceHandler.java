/*
 * Holds one REST handler: the HTTP method, its source text, how that source runs (query,
 * single-row query, feed, PL/SQL block or media) and in which format, plus parameters, accepted
 * types, allowed origins, page size and whether HTTPS is required. Handlers are assembled through
 * a Builder subclass. The builder collects types, origins and parameters in insertion-ordered sets
 * and copies them into arrays on build, while scalar values go straight into the handler made at
 * construction. Content types are kept as a SourceType and Format pair and translated both ways by
 * contentType and sourceTypeAndFormat; a security constraint is reduced to a two-valued Https
 * flag.
 */
package oracle.dbtools.rt.resource.templates.v2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import oracle.dbtools.common.stmt.ParameterAccess;
import oracle.dbtools.common.util.Iterables;
import oracle.dbtools.common.util.Pair;
import oracle.dbtools.common.util.Selector;
import oracle.dbtools.rt.home.tenants.TenantEntity;
import oracle.dbtools.rt.home.tenants.TenantEntityBase;
import oracle.dbtools.rt.home.tenants.TenantIdentifier;
import oracle.dbtools.rt.web.SecurityConstraint;
import oracle.dbtools.rt.web.ValidContentType;

/**
 * Its parent in the tenant entity tree is the owning template, so parentId reads and writes
 * templateId.
 */
public class ResourceHandler extends TenantEntityBase implements TenantEntity {
    
    /**
     * Subclasses supply the concrete handler through newHandler, which the base constructor calls,
     * so the handler field is set before any builder method runs.
     */
    public static abstract class Builder<T extends ResourceHandler> {
        
        protected Builder() {
            handler = newHandler();
        }
        
        /**
         * Copies an existing handler: its arrays feed the builder's sets, where duplicates
         * collapse, and its scalar fields (id, parent template, HTTPS flag, source type, format
         * and the rest) are set on the fresh handler.
         */
        protected Builder(T existing) {
            this();
            Iterables.add(acceptableTypes, Iterables.iterable(existing.acceptableTypes()));
            Iterables.add(originsAllowed, Iterables.iterable(existing.originsAllowed()));
            Iterables.add(parameters, Iterables.iterable(existing.parameters()));
            handler.content(existing.content());
            handler.sourceType(existing.sourceType());
            handler.format(existing.format());
            handler.id(existing.id());
            handler.itemsPerPage(existing.itemsPerPage());
            handler.method(existing.method());
            handler.requireHttps(existing.requireHttps());
            handler.templateId(existing.templateId());
        }
        
        public Builder<T> acceptable(String type) {
            acceptableTypes.add(type);
            return this;
        }
        
        /**
         * Turns the collected sets into arrays in insertion order and attaches them. It returns
         * the same instance created in the constructor, so a second build, or setters called after
         * build, change a handler already handed out.
         */
        public T build() {
            handler.acceptableTypes(acceptableTypes.toArray(new String[acceptableTypes.size()]));
            ((ResourceHandler) handler).originsAllowed = originsAllowed.toArray(new String[originsAllowed.size()]);
            handler.parameters(parameters.toArray(new ResourceParameter[parameters.size()]));
            // Fills the parameter array again from the set's iterator, in the same insertion order
            // that toArray used.
            Iterator<ResourceParameter> params = parameters.iterator();
            for(int i = 0; i < handler.parameters().length; i++)
                handler.parameters()[i] = params.next();
            return handler;
        }
        
        public Builder<T> content(String text) {
            handler.content(text);
            return this;
        }
        
        /**
         * Parses a content type string into source type and format; for example "csv/query" gives
         * QUERY with CSV, while an unknown or null string falls back to QUERY with DEFAULT, which
         * reads back as "json/query".
         */
        public Builder<T> contentType(String contentType) {
            Pair<SourceType, Format> sourceTypeAndFormat = sourceTypeAndFormat(contentType);
            handler.sourceType(sourceTypeAndFormat.first());
            handler.format(sourceTypeAndFormat.second());
            return this;
        }
        
        /**
         * True only for non-null content that holds some non-whitespace character, so "  " counts
         * as empty.
         */
        public boolean hasContent() {
            return handler.content() != null && !handler.content().trim().isEmpty(); 
        }
        
        public Builder<T> id(TenantIdentifier id) {
            handler.id(id);
            return this;
        }
        
        public Builder<T> itemsPerPage(int itemsPerPage) {
            handler.itemsPerPage(itemsPerPage);
            return this;
        }
        
        /**
         * Stores the method upper-cased, so "get" and "GET" match; a null method throws
         * NullPointerException.
         */
        public Builder<T> method(String m) {
            handler.method(m.toUpperCase());
            return this;
        }
        
        public Builder<T> originAllowed(String originAllowed) {
            originsAllowed.add(originAllowed);
            return this;
        }
        
        public Builder<T> parameter(ResourceParameter.Kind type, String bindName, String originalName, Class<?> classOf, ParameterAccess access) {
            parameters.add(new ResourceParameter(type, bindName, originalName, classOf, access));
            return this;
        }
        
        public Builder<T> securityConstraint(SecurityConstraint securityConstraint) {
            handler.securityConstraint(securityConstraint);
            return this;
        }
        
        /**
         * Sets the parent template through parentId, which writes the same field as
         * templateId(TenantIdentifier).
         */
        public Builder<T> templateId(TenantIdentifier templateId) {
            handler.parentId(templateId);
            return this;
        }
        
        protected abstract T newHandler();
        
        /**
         * The handler being filled, created once per builder.
         */
        protected T handler;
        /**
         * Protected so subclasses can add parameters; the LinkedHashSet keeps first-insertion
         * order and drops equal duplicates.
         */
        protected final Set<ResourceParameter> parameters = new LinkedHashSet<>();
        
        private final Set<String> acceptableTypes = new LinkedHashSet<>();
        private final Set<String> originsAllowed = new LinkedHashSet<>();
    }
    
    /**
     * Concrete builder for plain handlers, reached through ResourceHandler.builder().
     */
    public static final class ResourceHandlerBuilder extends Builder<ResourceHandler> {
        protected ResourceHandlerBuilder() {
            super();
        }
        
        protected ResourceHandlerBuilder(ResourceHandler existing) {
            super(existing);
        }

        @Override
        protected ResourceHandler newHandler() {
            return new ResourceHandler();
        }
    }
    
    /**
     * Only consulted when the source type is QUERY, where CSV selects "csv/query".
     */
    private enum Format {
        CSV,
        DEFAULT,
    }
    
    /**
     * Internal HTTPS flag to which every SecurityConstraint is reduced; YES maps back to SECURE
     * and NO to NONE.
     */
    private enum Https {
        NO, YES,
    }
    
    private enum SourceType {
        FEED,
        MEDIA,
        PLSQL,
        QUERY,
        QUERY_1_ROW,
    }
    
    public void content(String content) {
        this.content = content;
    }
    
    public int itemsPerPage() {
        return itemsPerPage;
    }
    
    public String method() {
        return method;
    }
    
    public ResourceParameter[] parameters() {
        return parameters;
    }
    
    @Override
    public TenantIdentifier parentId() {
        return templateId;
    }
    
    @Override
    public void parentId(TenantIdentifier templateId) {
        this.templateId = templateId;
    }
    
    /**
     * Derives the constraint from the Https flag: null gives null, YES gives SECURE and anything
     * else NONE. Because SECURE_AND_AUTHENTICATED is stored as YES, it reads back as SECURE.
     */
    public SecurityConstraint securityConstraint() {
        if (requireHttps == null) {
            return null; // no security constraint specified.
        }
        switch (requireHttps) {
        case YES:
            return SecurityConstraint.SECURE;
            default:
                return SecurityConstraint.NONE;
        }
    }
    
    /**
     * Reduces the constraint to YES for SECURE or SECURE_AND_AUTHENTICATED and to NO for every
     * other value; a null argument throws NullPointerException from the switch.
     */
    public void securityConstraint(SecurityConstraint securityConstraint) {
        Https requireHttps = requireHttps(securityConstraint);
        this.requireHttps = requireHttps;
    }
    
    /**
     * Prints the derived content type and security constraint rather than the stored enums, plus
     * the base-class metadata.
     */
    @Override
    public String toString() {
        final StringBuilder b = new StringBuilder();
        b.append("ResourceHandler [id=");
        b.append(id());
        b.append(", templateId=");
        b.append(templateId);
        b.append(", method=");
        b.append(method);
        b.append(", parameters=");
        b.append(Arrays.toString(parameters));
        b.append(", contentType=");
        b.append(contentType());
        b.append(", content=");
        b.append(content);
        b.append(", acceptableTypes=");
        b.append(Arrays.toString(acceptableTypes));
        b.append(", originsAllowed=");
        b.append(Arrays.toString(originsAllowed));
        b.append(", itemsPerPage=");
        b.append(itemsPerPage);
        b.append(", securityConstraint=");
        b.append(securityConstraint());
        b.append(", metadata=");
        b.append(metadata());
        b.append("]");
        return b.toString();
    }

    String[] acceptableTypes() {
        return acceptableTypes;
    }
    
    void acceptableTypes(String... acceptableTypes) {
        this.acceptableTypes = acceptableTypes;
    }
    
    String content() {
        return content;
    }
    
    /**
     * Derived on each call from source type and format, not stored.
     */
    String contentType() {
        return contentType(sourceType, format);
    }
    
    Format format() {
        return format;
    }
    
    void format(Format format) {
        this.format = format;
    }
    
    /**
     * Parameters with IN or INOUT access; INOUT parameters also appear in outbound, so the two
     * views overlap.
     */
    Iterable<ResourceParameter> inbound() {
        return Iterables.select(Iterables.iterable(parameters), new Selector<ResourceParameter>() {
            @Override
            public Boolean apply(ResourceParameter x) {
                return x.access() == ParameterAccess.IN || x.access() == ParameterAccess.INOUT;
            }
        });
    }
    
    
    void itemsPerPage(int itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    /**
     * Upper-cases like the builder does, so package callers get the same normalisation.
     */
    void method(String method) {
        this.method = method.toUpperCase();
    }
    
    String[] originsAllowed() {
        return originsAllowed;
    }

    /**
     * Parameters with OUT or INOUT access; see inbound for the overlap.
     */
    Iterable<ResourceParameter> outbound() {
        return Iterables.select(Iterables.iterable(parameters), new Selector<ResourceParameter>() {
            @Override
            public Boolean apply(ResourceParameter x) {
                return x.access() == ParameterAccess.OUT || x.access() == ParameterAccess.INOUT;
            }
        });
    }
    
    void parameters(ResourceParameter... parameters) {
        this.parameters = parameters;
    }
    
    Https requireHttps() {
        return requireHttps;
    }
    
    void requireHttps(Https requireHttps) {
        this.requireHttps = requireHttps;
    }
    
    SourceType sourceType() {
        return sourceType;
    }
    
    void sourceType(SourceType sourceType) {
        this.sourceType = sourceType;
    }
    
    TenantIdentifier templateId() {
        return templateId;
    }
    
    void templateId(TenantIdentifier templateId) {
        this.templateId = templateId;
    }
    
    public static ResourceHandlerBuilder builder() {
        return new ResourceHandlerBuilder();
    }
    
    public static ResourceHandlerBuilder builder(ResourceHandler existing) {
        return new ResourceHandlerBuilder(existing);
    }
    
    /**
     * Maps the enums to the content type string used in module documents. A null or unmatched
     * source type leaves the ResourceGenerator class name as the result; format matters only for
     * QUERY, where CSV gives "csv/query" and anything else, null included, gives "json/query".
     */
    private static String contentType(SourceType type, Format format) {
        String contentType = "oracle.dbtools.rt.web.ResourceGenerator";

        if (SourceType.QUERY == type) {
            if (Format.CSV == format) {
                contentType = "csv/query";
            }
            else {
                contentType = "json/query";
            }
        }
        else if (SourceType.QUERY_1_ROW == type) {
            contentType = "json/query;type=single";
        }
        else if (SourceType.PLSQL == type) {
            contentType = "plsql/block";
        }
        else if (SourceType.FEED == type) {
            contentType = "json/query;type=feed";
        }
        else if (SourceType.MEDIA == type) {
            contentType = "resource/lob";
        }
        
        return contentType;
    }
    
    /**
     * Pure mapping used by securityConstraint(SecurityConstraint); the default branch covers every
     * non-null value not listed.
     */
    private static Https requireHttps(SecurityConstraint securityConstraint) {
        Https requireHttps = Https.YES; // fail secure.
        switch (securityConstraint) {
            case SECURE:
            case SECURE_AND_AUTHENTICATED:
                requireHttps = Https.YES;
                break;
            default:
                requireHttps = Https.NO;
        }
        return requireHttps;
    }
    
    /**
     * Inverse of contentType for the five known strings; for example "plsql/block" yields PLSQL
     * with DEFAULT, which contentType turns back into "plsql/block". The ResourceGenerator
     * fallback is not recognised and becomes QUERY with DEFAULT.
     */
    private static Pair<SourceType, Format> sourceTypeAndFormat(String contentType) {
        SourceType sourceType = SourceType.QUERY;
        Format format = Format.DEFAULT;

        if ("csv/query".equals(contentType)) {
            format = Format.CSV;
        }
        else if ("json/query;type=single".equals(contentType)) {
            sourceType = SourceType.QUERY_1_ROW;
        }
        else if ("plsql/block".equals(contentType)) {
            sourceType = SourceType.PLSQL;
        }
        else if ("resource/lob".equals(contentType)) {
            sourceType = SourceType.MEDIA;
        }
        else if ("json/query;type=feed".equals(contentType)) {
            sourceType = SourceType.FEED;
        }

        return Pair.pair(sourceType, format);
    }
    
    @ValidContentType
    private String[] acceptableTypes;
    
    private String content;
    
    private Format format;

    /**
     * -1 means no page size; the module writer emits page-size only for values of 0 or more.
     */
    private int itemsPerPage = -1;

    private String method;
    
    private String[] originsAllowed;
    
    private ResourceParameter[] parameters;
    
    /**
     * A handler that never gets a constraint therefore reports SECURE.
     */
    private Https requireHttps = Https.YES; // fail secure.
    
    private SourceType sourceType;
    
    private TenantIdentifier templateId;
}
