// Stand-in for the SQL grammar and its Earley recognizer (oracle.dbtools.parser.plsql). Its
// grammar is only a statement of one keyword, so at every token it expects any keyword.
package oracle.dbtools.parser.plsql;

import java.util.List;

import oracle.dbtools.parser.LexerToken;
import oracle.dbtools.parser.Matrix;

/**
 * The grammar: symbols (keywords are quoted, e.g. {@code 'SELECT'}) and rules.
 */
public class SqlEarley {

    /** A rule: its head symbol and the symbols of its right-hand side. */
    public static class Rule {
        Rule(int head, int[] rhs) {
            this.head = head;
            this.rhs = rhs;
        }

        public final int head;
        public final int[] rhs;
    }

    private SqlEarley() {
        allSymbols = new String[KEYWORDS.length + 1];
        allSymbols[0] = "sql_statements";
        rules = new Rule[KEYWORDS.length];
        for (int i = 0; i < KEYWORDS.length; i++) {
            allSymbols[i + 1] = "'" + KEYWORDS[i] + "'";
            rules[i] = new Rule(0, new int[] { i + 1 });
        }
    }

    public static SqlEarley getInstance() {
        return INSTANCE;
    }

    /** The recognizer of the statements that start with the given symbols. */
    public static SqlEarley partialRecognizer(String[] roots) {
        // The roots are ignored: every caller gets the one full grammar instead of a recognizer
        // limited to those statements.
        return INSTANCE;
    }

    /** The chart of {@code tokens}: at each token every rule starts. */
    public Matrix recognize(List<LexerToken> tokens) {
        int[] all = new int[rules.length];
        for (int i = 0; i < all.length; i++) {
            all[i] = i;
        }
        return oracle.dbtools.parser.Charts.chart(tokens.size(), all, new int[rules.length]);
    }

    public final String[] allSymbols;
    public final Rule[] rules;

    static final String[] KEYWORDS = { "ALTER", "AND", "AS", "ASC", "BEGIN", "BETWEEN", "BY", "COMMIT", "CREATE",
        "DELETE", "DESC", "DISTINCT", "DROP", "END", "EXISTS", "FROM", "GRANT", "GROUP", "HAVING", "IN", "INSERT",
        "INTO", "IS", "JOIN", "LIKE", "MERGE", "NOT", "NULL", "ON", "OR", "ORDER", "REVOKE", "ROLLBACK", "SELECT",
        "SET", "TABLE", "TRUNCATE", "UNION", "UPDATE", "VALUES", "VIEW", "WHERE", "WITH" };

    private static final SqlEarley INSTANCE = new SqlEarley();
}
