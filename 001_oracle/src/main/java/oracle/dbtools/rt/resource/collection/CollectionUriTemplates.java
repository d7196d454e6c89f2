/*
 * Builds three URI templates from one base path at construction. Only the collection and item
 * templates are used to match a path.
 */
package oracle.dbtools.rt.resource.collection;

import oracle.dbtools.rt.uri.PathMatcher;
import oracle.dbtools.rt.uri.URITemplate;
import oracle.dbtools.rt.uri.URITemplates;

/**
 * The URIs of a collection of entities: the collection ({@code base/}), an item
 * ({@code base/{id}}) and an item relative to the collection ({@code {id}}).
 */
public final class CollectionUriTemplates implements PathMatcher {

    private CollectionUriTemplates(String base) {
        // The trailing slash separates the collection from the base itself. Example: base "emp"
        // gives "emp/" and "emp/{id}".
        this.collection = URITemplates.uriTemplate(base + "/");
        this.item = URITemplates.uriTemplate(base + "/{id}");
        this.relativeItem = URITemplates.uriTemplate("{id}");
    }

    public static CollectionUriTemplates collectionUriTemplates(String base) {
        return new CollectionUriTemplates(base);
    }

    /** True for the path of the collection or of one of its items. */
    @Override
    public boolean matches(String path) {
        // relativeItem takes no part in matching.
        return collection.matches(path) || item.matches(path);
    }

    public URITemplate collection() {
        return collection;
    }

    public URITemplate item() {
        return item;
    }

    public URITemplate relativeItem() {
        return relativeItem;
    }

    /**
     * All three templates are fixed at construction and never replaced.
     */
    private final URITemplate collection;
    private final URITemplate item;
    private final URITemplate relativeItem;
}
