// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): the reader of module specifications.
package oracle.aurora.ncomp.jvmc;

import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.util.Enumeration;

import oracle.aurora.ncomp.java.ClassFile;
import oracle.aurora.ncomp.java.Environment;
import oracle.aurora.ncomp.java.Identifier;
import oracle.aurora.ncomp.javac.SourceClass;

/**
 * Reads Java-like text: "package p;" sets the package of the classes declared after it,
 * "class C ... { ... }" declares p.C, "import a.b.C;" names a class and "import a.b.*;" all classes
 * of a package. Comments and class bodies are skipped.
 */
public class ModuleSpecificationParser {
    protected Environment env;

    public ModuleSpecificationParser() {}

    public void setEnv(Environment env) { this.env = env; }

    public void parse(Reader in) throws IOException {
        StreamTokenizer t = new StreamTokenizer(in);
        t.resetSyntax();
        t.wordChars('a', 'z');
        t.wordChars('A', 'Z');
        t.wordChars('0', '9');
        t.wordChars('_', '_');
        t.wordChars('$', '$');
        t.wordChars('.', '.');
        t.wordChars('*', '*');
        t.whitespaceChars(0, ' ');
        t.quoteChar('"');
        t.slashStarComments(true);
        t.slashSlashComments(true);
        String pkg = null;
        int depth = 0;
        while (t.nextToken() != StreamTokenizer.TT_EOF) {
            if (t.ttype == '{') depth++;
            else if (t.ttype == '}') depth--;
            else if (t.ttype == StreamTokenizer.TT_WORD && depth == 0) {
                String keyword = t.sval;
                if (!(keyword.equals("package") || keyword.equals("import")
                      || keyword.equals("class") || keyword.equals("interface"))) continue;
                if (t.nextToken() != StreamTokenizer.TT_WORD) continue;
                String name = t.sval;
                int pos = t.lineno();
                if (keyword.equals("package")) pkg = name;
                else if (keyword.equals("import") && name.endsWith(".*")) {
                    importPackage(pos, Identifier.lookup(name.substring(0, name.length() - 2)));
                } else if (keyword.equals("import")) importClass(pos, Identifier.lookup(name));
                else importClass(pos, Identifier.lookup(pkg == null ? name : pkg + "." + name));
            }
        }
    }

    /** Defines the class in the environment. */
    protected void importClass(int pos, Identifier id) {
        new SourceClass(env, pos, env.getClassDeclaration(id), (String) null, 0, null, null, null,
                        id.getQualifier()).finalize(env);
    }

    /** Imports each class file of the package found on the class path. */
    protected void importPackage(int pos, Identifier id) {
        for (Enumeration e = env.getClassPath().getFiles(id.toString(), ".class"); e.hasMoreElements();) {
            String file = ((ClassFile) e.nextElement()).getName();
            importClass(pos, Identifier.lookup(id + "." + file.substring(0, file.length() - ".class".length())));
        }
    }
}
