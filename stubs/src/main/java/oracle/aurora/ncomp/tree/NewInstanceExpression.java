// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): an instance creation, "new T(a, b)".
package oracle.aurora.ncomp.tree;

import oracle.aurora.ncomp.javac.SourcePrintStream;

public class NewInstanceExpression extends Expression {
    private final Expression type;
    private final Expression[] args;

    public NewInstanceExpression(int where, Expression type, Expression[] args) {
        super(where);
        this.type = type;
        this.args = args;
    }

    public void print(SourcePrintStream out) {
        out.print("new ");
        type.print(out);
        out.print('(');
        print(out, args);
        out.print(')');
    }
}
