package oracle.dbtools.http.resource.pagination;

import oracle.dbtools.plugin.api.di.annotations.Provides;

/**
 * The paging of requests that dispatchable servlets share.
 */
@Provides
public class PaginatedRequests {
}
