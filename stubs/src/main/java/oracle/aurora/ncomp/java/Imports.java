// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): the import declarations of a source file.
package oracle.aurora.ncomp.java;

import java.util.ArrayList;
import java.util.List;

import oracle.aurora.ncomp.javac.SourcePrintStream;
import oracle.aurora.ncomp.tree.Syntax;

public class Imports extends Syntax {
    private final List<String> names = new ArrayList<>();

    public void addPackage(Identifier packageName) {
        names.add(packageName + ".*");
    }

    public void addClass(Identifier className) {
        names.add(className.toString());
    }

    public void print(SourcePrintStream out) {
        for (String n : names) {
            out.print("import " + n + ";");
            out.newLine();
        }
    }
}
