/*
 * Collects the request headers and CGI variables for a gateway call into two parallel lists, kept
 * in the order they are added, and hands them out as arrays. A name and its value always share an
 * index, because addHeader appends to both lists together.
 */
package oracle.dbtools.apex;

import java.util.ArrayList;
import java.util.List;

/**
 * The database's PL/SQL web gateway (its OWA package) as the runtime starts it.
 */
public final class OWA {

    /**
     * The request headers and CGI variables a gateway call starts with, as the parallel name and
     * value tables the gateway takes.
     */
    public static final class Headers {

        public void addHeader(String name, String value) {
            names.add(name);
            values.add(value);
        }

        public int getSize() {
            return names.size();
        }

        /**
         * Each call builds a new array, so headers added later do not show up in an array already
         * returned.
         */
        public String[] getNames() {
            return names.toArray(new String[0]);
        }

        public String[] getValues() {
            return values.toArray(new String[0]);
        }

        private final List<String> names = new ArrayList<>();
        private final List<String> values = new ArrayList<>();
    }
}
