/*
 * Compiles the template text once into a regular expression and a list of parameter names, and
 * uses both to test paths and to pull values out of a URI. Query parameters are named while
 * parsing but take no part in matching; they only rename query values in decode. The priority and
 * the count of literal characters feed the ranking in URITemplates.choose.
 */
package oracle.dbtools.rt.uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.dbtools.common.util.URLEncoding;

/**
 * A path pattern whose {@code {name}} parts each match one path segment (or, as the last part of
 * a segment, its rest), e.g. {@code hr/emp/{id}}. A leading slash is not significant. The query
 * string of a path is not matched, but its parameters are decoded with the path's, under the names
 * the template's query part gives them ({@code sign-on?r={id}} decodes {@code r} as {@code id}).
 */
public final class URITemplate implements PathMatcher {

    URITemplate(String text, int priority) {
        this.text = text;
        this.priority = priority;
        StringBuilder regex = new StringBuilder();
        List<String> names = new ArrayList<>();
        // The path loses its query and one leading slash, just as the input to matches and decode
        // does, so the regex lines up with what it is tested against.
        String path = strip(withoutQuery(text));
        int q = text.indexOf('?');
        if (q >= 0) {
            for (String pair : text.substring(q + 1).split("&")) {
                int eq = pair.indexOf('=');
                // Only pairs whose value is exactly a braced name are kept: "r={id}" maps r to id,
                // while "r=1" and "={id}" are ignored.
                if (eq > 0 && pair.startsWith("{", eq + 1) && pair.endsWith("}")) {
                    String name = pair.substring(eq + 2, pair.length() - 1).trim();
                    queryNames.put(pair.substring(0, eq), name);
                    names.add(name);
                }
            }
        }
        int i = 0;
        while (i < path.length()) {
            int open = path.indexOf('{', i);
            if (open < 0) {
                // For "hr/emp/{id}" the loop yields \Qhr/emp/\E([^/]*) with 7 literal characters
                // and one path name. Literal text is quoted so that characters such as dots match
                // only themselves.
                regex.append(Pattern.quote(path.substring(i)));
                literals += path.length() - i;
                break;
            }
            int close = path.indexOf('}', open);
            if (close < 0) {
                throw new IllegalArgumentException("Unclosed parameter in URI template: " + text);
            }
            if (open > i) {
                regex.append(Pattern.quote(path.substring(i, open)));
                literals += open - i;
            }
            String name = path.substring(open + 1, close).trim();
            if (name.isEmpty()) {
                throw new IllegalArgumentException("Empty parameter in URI template: " + text);
            }
            // Path names are inserted ahead of the query names already in the list, so
            // names.get(i) lines up with regex group i + 1 for every i below pathNames.
            names.add(pathNames++, name);
            // A parameter matches any run of characters up to the next slash, including an empty
            // one, so "hr/emp/" matches as well.
            regex.append("([^/]*)");
            i = close + 1;
        }
        this.pattern = Pattern.compile(regex.toString());
        this.names = Collections.unmodifiableList(names);
    }

    public int priority() {
        return priority;
    }

    /** The names of the template's parameters, in order. */
    public Set<String> parameters() {
        // A set drops a name that appears twice, such as one used in both the path and the query.
        // Each call builds a new copy.
        return Collections.unmodifiableSet(new LinkedHashSet<>(names));
    }

    @Override
    public boolean matches(String path) {
        return pattern.matcher(strip(withoutQuery(path))).matches();
    }

    /**
     * The values of the template's parameters in {@code uri}, decoded, then those of its query
     * string; empty when the path does not match.
     */
    public Map<String, String> decode(String uri) {
        Map<String, String> values = new LinkedHashMap<>();
        String path = withoutQuery(uri);
        Matcher m = pattern.matcher(strip(path));
        if (m.matches()) {
            // Path values are stored first. When a name appears in both the path and the query,
            // the path's value is kept.
            for (int i = 0; i < pathNames; i++) {
                values.put(names.get(i), URLEncoding.decode(m.group(i + 1)));
            }
        }
        int q = uri.indexOf('?');
        if (q >= 0) {
            for (String pair : uri.substring(q + 1).split("&")) {
                if (!pair.isEmpty()) {
                    int eq = pair.indexOf('=');
                    String name = URLEncoding.decode(eq < 0 ? pair : pair.substring(0, eq));
                    if (queryNames.containsKey(name)) {
                        name = queryNames.get(name);
                    }
                    // Only the first occurrence of a query name is kept, and a pair without "="
                    // gives an empty value. For "sign-on?r={id}", the URI
                    // "sign-on?r=home&x&r=other" decodes to {id=home, x=""}.
                    if (!values.containsKey(name)) {
                        values.put(name, eq < 0 ? "" : URLEncoding.decode(pair.substring(eq + 1)));
                    }
                }
            }
        }
        return values;
    }

    /**
     * The template with the parameter {@code name} replaced by {@code value}, encoded; the other
     * parameters stay.
     */
    public String encode(String name, String value) {
        // Every occurrence of "{name}" is replaced, in the path and the query alike. If the
        // template has no such parameter, the text comes back unchanged.
        return text.replace("{" + name + "}", URLEncoding.encode(value));
    }

    /** The text of a template that has no parameters. */
    public String encode() {
        return text;
    }

    /** The count of literal characters, by which a more specific template is preferred. */
    int literals() {
        return literals;
    }

    @Override
    public String toString() {
        return text;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof URITemplate && ((URITemplate)obj).text.equals(text)
            && ((URITemplate)obj).priority == priority;
    }

    @Override
    public int hashCode() {
        // Hashing the text alone agrees with equals, because equal templates share their text.
        // Templates that differ only in priority share a hash.
        return text.hashCode();
    }

    private static String withoutQuery(String path) {
        int q = path.indexOf('?');
        return q < 0 ? path : path.substring(0, q);
    }

    private static String strip(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }

    private final String text;
    private final int priority;
    private final Pattern pattern;
    private final List<String> names;
    /**
     * literals and pathNames are counted up while the constructor scans the path, which is why
     * they are not final.
     */
    private int literals;
    private int pathNames;
    private final Map<String, String> queryNames = new LinkedHashMap<>();
}
