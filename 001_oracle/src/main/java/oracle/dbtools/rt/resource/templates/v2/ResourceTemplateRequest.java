/*
 * Instances are made only through adapt. adapt picks the page size, asks the template for the
 * values it takes from the request's path and headers, and pairs those values with the handler's
 * source.
 */
package oracle.dbtools.rt.resource.templates.v2;

import java.util.Collections;
import java.util.Map;

import oracle.dbtools.rt.resource.generator.ResourceRequest;
import oracle.dbtools.rt.web.RequestEntity;

/**
 * The request a handler of a template makes of its generator: the handler's source, and the
 * values the template and handler take from the request.
 */
final class ResourceTemplateRequest implements ResourceRequest {

    private ResourceTemplateRequest(String content, Map<String, Object> parameters, RequestEntity request) {
        this.content = content;
        // A read-only view of the map, so generators cannot add to or change the values.
        this.parameters = Collections.unmodifiableMap(parameters);
        this.request = request;
    }

    /**
     * The request of {@code handler}, or null when there is none; the handler's own page size, if
     * it sets one, wins over {@code itemsPerPage}.
     */
    static ResourceRequest adapt(ResourceTemplate template, ResourceHandler handler, int itemsPerPage,
                                 RequestEntity request) {
        if (handler == null) {
            return null;
        }
        // Zero counts as the handler's own size. Example: a handler value of -1 with a module size
        // of 25 gives 25, while a handler value of 0 gives 0, which turns paging off in
        // QueryGeneratorBase.
        int pageSize = handler.itemsPerPage() >= 0 ? handler.itemsPerPage() : itemsPerPage;
        // The request is used only after the handler check, so a null handler returns null without
        // touching it.
        Map<String, Object> values = template.inboundValues(handler, pageSize, request.path(), request.headers());
        return new ResourceTemplateRequest(handler.content(), values, request);
    }

    @Override
    public String content() {
        return content;
    }

    @Override
    public Map<String, Object> parameters() {
        return parameters;
    }

    @Override
    public RequestEntity request() {
        return request;
    }

    private final String content;
    private final Map<String, Object> parameters;
    private final RequestEntity request;
}
