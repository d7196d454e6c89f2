// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): a growing list of Statement elements, turned into an array.
package oracle.aurora.ncomp.javac;

import java.util.ArrayList;
import java.util.Arrays;

import oracle.aurora.ncomp.tree.Statement;

public class StatementStack {
    private final ArrayList<Statement> items;

    public StatementStack(int capacity) {
        items = new ArrayList<>(capacity);
    }

    public StatementStack push(Statement item) {
        items.add(item);
        return this;
    }

    public StatementStack push(Statement[] more) {
        if (more != null) items.addAll(Arrays.asList(more));
        return this;
    }

    public Statement[] toArray() {
        return items.toArray(new Statement[0]);
    }
}
