// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): a growing list of Expression elements, turned into an array.
package oracle.aurora.ncomp.javac;

import java.util.ArrayList;
import java.util.Arrays;

import oracle.aurora.ncomp.tree.Expression;

public class ExpressionStack {
    private final ArrayList<Expression> items;

    public ExpressionStack(int capacity) {
        items = new ArrayList<>(capacity);
    }

    public ExpressionStack push(Expression item) {
        items.add(item);
        return this;
    }

    public ExpressionStack push(Expression[] more) {
        if (more != null) items.addAll(Arrays.asList(more));
        return this;
    }

    public Expression[] toArray() {
        return items.toArray(new Expression[0]);
    }
}
