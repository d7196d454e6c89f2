/*
 * Holds a statement's original text together with its JDBC form and bind names, worked out once
 * when built, plus its declared parameter types and the names it writes back. positional scans the
 * text character by character. It copies quoted text and comments unchanged and turns each named
 * bind into a question mark, so bindNames lines up one to one with the question marks.
 */
package oracle.dbtools.common.stmt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * SQL text with named binds ({@code :name}), and the types declared for its parameters. The named
 * binds are turned into positional ones ({@code ?}) for JDBC; text inside quotes and comments is
 * left alone.
 */
public final class Statement {

    Statement(String text, boolean call, Map<String, Class<?>> parameters, Set<String> outParameters) {
        this.outParameters = Collections.unmodifiableSet(outParameters);
        this.text = text;
        this.call = call;
        this.parameters = Collections.unmodifiableMap(new LinkedHashMap<>(parameters));
        List<String> names = new ArrayList<>();
        // Computed once here, so jdbcText and bindNames always agree with each other and with the
        // text.
        this.jdbcText = positional(text, names);
        this.bindNames = Collections.unmodifiableList(names);
    }

    /** The text with each named bind replaced by {@code ?}. */
    public String jdbcText() {
        return jdbcText;
    }

    /** The bind names in the order of their {@code ?}, one for each occurrence. */
    public List<String> bindNames() {
        return bindNames;
    }

    /** The declared parameter types by name. */
    public Map<String, Class<?>> parameters() {
        return parameters;
    }

    /** The names of the parameters that a call writes (OUT and IN OUT). */
    public Set<String> outParameters() {
        return outParameters;
    }

    @Override
    public String toString() {
        return text;
    }

    /**
     * Replaces the binds of {@code sql} by {@code ?}, adding their names (lower case) to
     * {@code names}. A {@code ::} cast and {@code :=} assignment are not binds.
     */
    static String positional(String sql, List<String> names) {
        StringBuilder out = new StringBuilder(sql.length());
        int n = sql.length();
        for (int i = 0; i < n; i++) {
            char c = sql.charAt(i);
            if (c == '\'' || c == '"') {
                // A quote runs to its next matching quote; if it is left open, the rest of the
                // text is copied as is.
                int end = sql.indexOf(c, i + 1);
                end = end < 0 ? n - 1 : end;
                out.append(sql, i, end + 1);
                i = end;
            } else if (c == '-' && i + 1 < n && sql.charAt(i + 1) == '-') {
                // A line comment runs through its newline, or to the end of the text when there is
                // none.
                int end = sql.indexOf('\n', i);
                end = end < 0 ? n - 1 : end;
                out.append(sql, i, end + 1);
                i = end;
            } else if (c == '/' && i + 1 < n && sql.charAt(i + 1) == '*') {
                int end = sql.indexOf("*/", i + 2);
                // end lands on the closing slash; an unclosed comment takes the rest of the text.
                end = end < 0 ? n - 1 : end + 1;
                out.append(sql, i, end + 1);
                i = end;
            } else if (c == ':' && i + 1 < n && sql.charAt(i + 1) == ':') {
                out.append("::");
                i++;
            } else if (c == ':' && i + 1 < n && Character.isJavaIdentifierStart(sql.charAt(i + 1))
                    && (i == 0 || sql.charAt(i - 1) != ':')) {
                // A colon right after another colon is never a bind, and neither is one followed
                // by "=", so in a:::b no name is taken.
                int end = i + 1;
                while (end < n && (Character.isJavaIdentifierPart(sql.charAt(end)) || sql.charAt(end) == '$')) {
                    end++;
                }
                // Names are lower-cased to match StatementBuilder's declarations: "select :A, ':b'
                // from t" gives "select ?, ':b' from t" with names [a].
                names.add(sql.substring(i + 1, end).toLowerCase());
                out.append('?');
                // Set one short of the name's end, because the loop's increment moves past it.
                i = end - 1;
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    private final String text;
    private final boolean call;
    private final String jdbcText;
    private final List<String> bindNames;
    private final Map<String, Class<?>> parameters;
    private final Set<String> outParameters;
}
