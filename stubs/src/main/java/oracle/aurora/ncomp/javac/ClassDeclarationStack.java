// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): a growing list of ClassDeclaration elements, turned into an array.
package oracle.aurora.ncomp.javac;

import java.util.ArrayList;

import oracle.aurora.ncomp.java.ClassDeclaration;

public class ClassDeclarationStack {
    private final ArrayList<ClassDeclaration> items;

    public ClassDeclarationStack(int capacity) {
        items = new ArrayList<>(capacity);
    }

    public ClassDeclarationStack push(ClassDeclaration item) {
        items.add(item);
        return this;
    }

    public ClassDeclaration[] toArray() {
        return items.toArray(new ClassDeclaration[0]);
    }
}
