/*
 * Builds URITemplate instances and ranks the objects whose templates match a request path.
 */
package oracle.dbtools.rt.uri;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Parses URI templates and chooses among them.
 */
public abstract class URITemplates {

    public static URITemplate uriTemplate(String text) {
        return uriTemplate(text, 0);
    }

    /**
     * Parsing happens in the constructor, so a template text with an unclosed or empty parameter
     * throws IllegalArgumentException here.
     */
    public static URITemplate uriTemplate(String text, int priority) {
        return new URITemplate(text, priority);
    }

    /**
     * The candidates whose template matches {@code path}, best first: higher priority, then more
     * literal text, then fewer parameters; among equals the first given stays first.
     */
    public static <T extends HasURITemplate> Set<T> choose(Iterator<T> candidates, String path) {
        List<T> matches = new ArrayList<>();
        while (candidates.hasNext()) {
            T candidate = candidates.next();
            if (candidate.uriTemplate().matches(path)) {
                matches.add(candidate);
            }
        }
        // List.sort is stable, so equal candidates keep the order they were given in. At equal
        // priority, for "hr/emp/7", "hr/emp/{id}" with 7 literal characters comes before
        // "hr/{a}/{b}" with 4.
        matches.sort((a, b) -> {
            URITemplate x = a.uriTemplate();
            URITemplate y = b.uriTemplate();
            int result = Integer.compare(y.priority(), x.priority());
            if (result == 0) {
                result = Integer.compare(y.literals(), x.literals());
            }
            if (result == 0) {
                result = Integer.compare(x.parameters().size(), y.parameters().size());
            }
            return result;
        });
        // The set keeps the sorted order but drops any candidate that equals an earlier one.
        return new LinkedHashSet<>(matches);
    }
}
