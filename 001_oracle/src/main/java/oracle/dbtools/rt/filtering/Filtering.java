/*
 * Appends the request's query parameters, minus the page offset, to each link of a row. This keeps
 * the filter across page links.
 */
package oracle.dbtools.rt.filtering;

import java.util.ArrayList;
import java.util.List;

import oracle.dbtools.common.query.ResultRow;
import oracle.dbtools.common.query.ResultRows;
import oracle.dbtools.rt.paging.Pagination;
import oracle.dbtools.rt.web.RequestEntity;

/**
 * Keeps the filter of a request (the parameters of its query string but the page offset) in the
 * links to its other pages.
 */
public abstract class Filtering {

    public static ResultRow hyperlinks(RequestEntity request, ResultRow links) {
        String filter = filter(request.path());
        // A request with no query string, or only the page offset, returns the row unchanged.
        if (filter.isEmpty()) {
            return links;
        }
        List<String> names = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        for (int i = 1; i <= links.size(); i++) {
            names.add(links.name(i));
            // Each value gets "&" plus the filter, e.g. a link value "x?offset=10" with filter
            // "q=a" becomes "x?offset=10&q=a".
            values.add(links.get(i) + "&" + filter);
        }
        return ResultRows.row(names, values);
    }

    private static String filter(String path) {
        int q = path.indexOf('?');
        if (q < 0) {
            return "";
        }
        StringBuilder kept = new StringBuilder();
        // "q=a&&s=1" yields pairs "q=a", "" and "s=1"; the empty pair is dropped, so the filter is
        // "q=a&s=1".
        for (String pair : path.substring(q + 1).split("&")) {
            // The page offset is dropped alone or as "name=value". A longer name that merely
            // starts with it, not followed by "=", is kept.
            if (!pair.isEmpty() && !pair.startsWith(Pagination.PAGE_OFFSET + "=") && !pair.equals(Pagination.PAGE_OFFSET)) {
                kept.append(kept.length() == 0 ? "" : "&").append(pair);
            }
        }
        return kept.toString();
    }
}
