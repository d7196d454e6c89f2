// Stand-in for the SQL parser's parse tree node (oracle.dbtools.parser).
package oracle.dbtools.parser;

/**
 * A node of a parse tree: the tokens {@code from} (inclusive) to {@code to} (exclusive) it spans.
 */
public class ParseNode {
    public ParseNode(int from, int to) {
        this.from = from;
        this.to = to;
    }

    public final int from;
    public final int to;
}
