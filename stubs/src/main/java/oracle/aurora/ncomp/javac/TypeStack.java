// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): a growing list of Type elements, turned into an array.
package oracle.aurora.ncomp.javac;

import java.util.ArrayList;

import oracle.aurora.ncomp.java.Type;

public class TypeStack {
    private final ArrayList<Type> items;

    public TypeStack(int capacity) {
        items = new ArrayList<>(capacity);
    }

    public TypeStack push(Type item) {
        items.add(item);
        return this;
    }

    public Type[] toArray() {
        return items.toArray(new Type[0]);
    }
}
