/*
 * Collects statement text and parameter declarations step by step, then build freezes them into a
 * Statement; query marks a plain query and call marks a call. Parameter names are lower-cased,
 * matching the lower-cased bind names Statement extracts. Declaring a name again replaces its
 * type.
 */
package oracle.dbtools.common.stmt;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Builds a {@link Statement} from pieces of text and the parameters it declares.
 */
public final class StatementBuilder {

    private StatementBuilder(boolean call) {
        this.call = call;
    }

    public static StatementBuilder query() {
        return new StatementBuilder(false);
    }

    /** The query {@code text}, declaring {@code parameters}. */
    public static Statement query(String text, String... parameters) {
        StatementBuilder builder = query().append(text);
        for (String parameter : parameters) {
            builder.parameter(parameter);
        }
        return builder.build();
    }

    public static StatementBuilder call() {
        return new StatementBuilder(true);
    }

    public StatementBuilder append(CharSequence text) {
        this.text.append(text);
        return this;
    }

    /** Declares a parameter of no particular type. */
    public StatementBuilder parameter(String name) {
        return parameter(name, Object.class);
    }

    public StatementBuilder parameter(String name, Class<?> type) {
        // Lower-casing here lets :Id in the text and a declaration of ID refer to the same
        // parameter.
        parameters.put(name.toLowerCase(), type);
        return this;
    }

    /** Declares a parameter with its type and access (an OUT parameter of a call). */
    public StatementBuilder parameter(String name, Class<?> type, ParameterAccess access) {
        // OUT and INOUT both add to the written names; declaring the same name again as IN does
        // not remove it.
        if (access != ParameterAccess.IN) {
            outParameters.add(name.toLowerCase());
        }
        return parameter(name, type);
    }

    /** The text of {@code stmt} for JDBC: its named binds replaced by {@code ?}. */
    public static String encode(Statement stmt) {
        return stmt.jdbcText();
    }

    public Statement build() {
        // The out-parameter set is copied, so changes made to the builder after build do not reach
        // the Statement.
        return new Statement(text.toString(), call, parameters, new LinkedHashSet<>(outParameters));
    }

    private final boolean call;
    private final StringBuilder text = new StringBuilder();
    private final Map<String, Class<?>> parameters = new LinkedHashMap<>();
    private final Set<String> outParameters = new LinkedHashSet<>();
}
