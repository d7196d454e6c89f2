// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): a growing list of Identifier elements, turned into an array.
package oracle.aurora.ncomp.javac;

import java.util.ArrayList;

import oracle.aurora.ncomp.java.Identifier;

public class IdentifierStack {
    private final ArrayList<Identifier> items;

    public IdentifierStack(int capacity) {
        items = new ArrayList<>(capacity);
    }

    public IdentifierStack push(Identifier item) {
        items.add(item);
        return this;
    }

    public Identifier[] toArray() {
        return items.toArray(new Identifier[0]);
    }
}
