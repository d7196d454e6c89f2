// Stand-in for the SQL parser's parse of a text (oracle.dbtools.parser).
package oracle.dbtools.parser;

import java.util.List;

import oracle.dbtools.parser.plsql.SqlEarley;

/**
 * A text, its tokens and the chart its recognizer makes of them.
 */
public class Parsed {
    public Parsed(String input, List<LexerToken> src, SqlEarley earley, String root) {
        this.input = input;
        this.src = src;
        this.matrix = earley.recognize(src);
    }

    public String getInput() {
        return input;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    private final String input;
    private final List<LexerToken> src;
    private final Matrix matrix;
}
