// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): a string literal.
package oracle.aurora.ncomp.tree;

import oracle.aurora.ncomp.javac.SourcePrintStream;

public class StringExpression extends Expression {
    private final String value;

    public StringExpression(int where, String value) {
        super(where);
        this.value = value;
    }

    /** Quoted, with backslash, quote and control characters escaped as both C and Java read them. */
    public void print(SourcePrintStream out) {
        out.print('"');
        for (char ch : value.toCharArray()) {
            switch (ch) {
              case '"': out.print("\\\""); break;
              case '\\': out.print("\\\\"); break;
              case '\n': out.print("\\n"); break;
              case '\t': out.print("\\t"); break;
              case '\r': out.print("\\r"); break;
              default: out.print(ch);
            }
        }
        out.print('"');
    }
}
