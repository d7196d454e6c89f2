/*
 * Creates a Builder around a request; addAttribute collects overrides and build returns a wrapper
 * that lays them over the request's own attributes. Each built wrapper holds its own copy of the
 * overrides, so later addAttribute calls affect only wrappers built after them.
 */
package oracle.dbtools.http.servlet;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import oracle.dbtools.plugin.api.di.annotations.Provides;

/**
 * Makes changed copies of servlet requests.
 */
@Provides
public class HttpRequests {

    public Builder modify(HttpServletRequest request) {
        return new Builder(request);
    }

    public static final class Builder {
        private Builder(HttpServletRequest request) {
            this.request = request;
        }

        /** The copy has the attribute {@code name}, without changing the original. */
        public Builder addAttribute(String name, Object value) {
            attributes.put(name, value);
            return this;
        }

        public HttpServletRequest build() {
            final Map<String, Object> added = new LinkedHashMap<>(attributes);
            return new HttpServletRequestWrapper(request) {
                @Override
                public Object getAttribute(String name) {
                    // An added name wins even when its value is null, because containsKey, not the
                    // value, decides.
                    return added.containsKey(name) ? added.get(name) : super.getAttribute(name);
                }

                @Override
                public void setAttribute(String name, Object o) {
                    // Setting a name drops its override and writes through, so the wrapped
                    // original request does change here.
                    added.remove(name);
                    super.setAttribute(name, o);
                }

                @Override
                public Enumeration<String> getAttributeNames() {
                    // The request's own names come first, then the added ones not already present;
                    // the set keeps each name once.
                    Set<String> names = new LinkedHashSet<>(Collections.list(super.getAttributeNames()));
                    names.addAll(added.keySet());
                    return Collections.enumeration(names);
                }
            };
        }

        private final HttpServletRequest request;
        private final Map<String, Object> attributes = new LinkedHashMap<>();
    }
}
