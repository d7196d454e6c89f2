// Stand-in for the interpreter of queries over parse trees (oracle.dbtools.arbori). It reads the
// names of the predicates a program defines and holds each for no tuple.
package oracle.dbtools.arbori;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.dbtools.parser.Parsed;

/**
 * A program of named predicates ({@code "name": condition;}).
 */
public class SqlProgram {
    public SqlProgram(String program) throws IOException {
        Matcher m = PREDICATE.matcher(program);
        while (m.find()) {
            names.put(m.group(1), m.group(1));
        }
    }

    /** The predicates of the program on {@code target}, by quoted name. */
    public Map<String, MaterializedPredicate> eval(Parsed target) {
        Map<String, MaterializedPredicate> output = new LinkedHashMap<String, MaterializedPredicate>();
        for (String name : names.keySet()) {
            output.put(name, new MaterializedPredicate());
        }
        return output;
    }

    private final Map<String, String> names = new LinkedHashMap<String, String>();
    private static final Pattern PREDICATE = Pattern.compile("(?m)^\\s*(\"[^\"]+\")\\s*:");
}
