/*
 * Gathers the constants for reading and writing resource modules as XML: the media type the
 * document is served as, the element names that its readers and writers share, the way it is
 * written out, and the collection of URI templates under which modules are addressed.
 */
package oracle.dbtools.rt.resource.templates.v2;

import oracle.dbtools.common.x3p.X3PFactory;
import oracle.dbtools.rt.resource.collection.CollectionUriTemplates;
import oracle.dbtools.rt.web.ContentType;

/**
 * The document form of resource modules (an {@code .ormx} file): its media type, its elements,
 * how it is written, and where modules are served.
 */
public final class ResourceTemplatesProfile {
    public static final ContentType MEDIA_TYPE = ContentType.contentType("application/vnd.resource-module+xml");

    /**
     * These are the element names. CONTENT and ETAG are also the elements that
     * DEFAULT_SERIALIZATION writes as CDATA, so renaming either one changes both uses.
     */
    public static final String MODULE = "resource-module";
    public static final String TEMPLATE = "resource-template";
    public static final String HANDLER = "resource-handler";
    public static final String PARAMETER = "parameter";
    public static final String CONTENT = "content";
    public static final String ETAG = "etag";

    /** Indented, with the sources of handlers and ETag queries as CDATA. */
    public static final X3PFactory.Serialization DEFAULT_SERIALIZATION = X3PFactory.serialization(true, CONTENT, ETAG);

    public static final CollectionUriTemplates URI_TEMPLATES = CollectionUriTemplates.collectionUriTemplates("_/resource-modules");
}
