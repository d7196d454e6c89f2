package oracle.dbtools.common.util;

import java.util.ArrayList;
import java.util.List;

/**
 * A location and its query parameters; written back with each name and value encoded.
 */
public final class QueryString {
    private QueryString(String path, List<String[]> parameters) {
        this.path = path;
        this.parameters = parameters;
    }

    public static QueryString parse(String location) {
        int q = location.indexOf('?');
        List<String[]> parameters = new ArrayList<String[]>();
        if (q != -1) {
            for (String pair : location.substring(q + 1).split("&")) {
                if (!pair.isEmpty()) {
                    int eq = pair.indexOf('=');
                    String name = eq == -1 ? pair : pair.substring(0, eq);
                    String value = eq == -1 ? null : pair.substring(eq + 1);
                    // A query is form-encoded: its '+' is a space.
                    parameters.add(new String[] { URLEncoding.decode(name.replace('+', ' ')), value == null ? null : URLEncoding.decode(value.replace('+', ' ')) });
                }
            }
        }
        return new QueryString(q == -1 ? location : location.substring(0, q), parameters);
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder(path);
        String sep = "?";
        for (String[] p : parameters) {
            b.append(sep).append(URLEncoding.encode(p[0]));
            if (p[1] != null) {
                b.append('=').append(URLEncoding.encode(p[1]));
            }
            sep = "&";
        }
        return b.toString();
    }

    private final List<String[]> parameters;
    private final String path;
}
