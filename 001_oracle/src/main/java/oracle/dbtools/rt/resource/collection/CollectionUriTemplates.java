package oracle.dbtools.rt.resource.collection;

import oracle.dbtools.rt.uri.URITemplate;
import oracle.dbtools.rt.uri.URITemplates;

/**
 * The URIs of a collection of entities: the collection ({@code base/}), an item
 * ({@code base/{id}}) and an item relative to the collection ({@code {id}}).
 */
public final class CollectionUriTemplates {

    private CollectionUriTemplates(String base) {
        this.collection = URITemplates.uriTemplate(base + "/");
        this.item = URITemplates.uriTemplate(base + "/{id}");
        this.relativeItem = URITemplates.uriTemplate("{id}");
    }

    public static CollectionUriTemplates collectionUriTemplates(String base) {
        return new CollectionUriTemplates(base);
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

    private final URITemplate collection;
    private final URITemplate item;
    private final URITemplate relativeItem;
}
