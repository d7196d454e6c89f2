// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): the driver of a translation, which writes the generated files. Translation to C itself is not part of the stand-in.
package oracle.aurora.ncomp.jvmc;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import oracle.aurora.ncomp.java.Identifier;
import oracle.aurora.ncomp.javac.BatchEnvironment;
import oracle.aurora.ncomp.javac.SourceFile;
import oracle.aurora.ncomp.javac.SourcePrintStream;

public class Translator {
    private final TranslationConfiguration configuration;
    private final NameMapper nameMapper = new NameMapper();

    public Translator(TranslationConfiguration configuration) {
        this.configuration = configuration;
    }

    /** A translator whose command line is not parsed. */
    public Translator(String[] argv) {
        this(new TranslationConfiguration("translator", argv));
    }

    public TranslationConfiguration getConfiguration() { return configuration; }

    public TranslationConfiguration getTranslationConfiguration() { return configuration; }

    public BatchEnvironment getEnv() { return configuration.getEnv(); }

    public NameMapper getNameMapper() { return nameMapper; }

    /** A stream writing the file, relative to the current directory. */
    public SourcePrintStream openFile(String name) {
        File f = new File(name);
        if (f.getParentFile() != null) f.getParentFile().mkdirs();
        try {
            return new SourcePrintStream(new FileOutputStream(f));
        } catch (IOException e) {
            throw new Error("can not write " + name + ": " + e);
        }
    }

    public void emit(SourceFile file) {
        emit(file, null);
    }

    /** Writes the file, followed by the trailer as a comment. */
    public void emit(SourceFile file, String trailer) {
        SourcePrintStream out = openFile(file.getName());
        file.print(out);
        if (trailer != null) out.print("/*" + trailer + "*/\n");
        out.close();
        System.out.println("-- emitted " + file.getName());
    }

    /**
     * Reads the classes of the application's module specifications and checks their rights; the
     * translation to C is not part of this stand-in and is reported as missing. Ends the run.
     */
    public void translate(Application application) {
        BatchEnvironment env = getEnv();
        Identifier[] classes = new ModuleSpecification(this).parse();
        for (int i = 0; i < classes.length; i++) {
            XrefBinaryClass c = XrefBinaryClass.lookup(classes[i].toString(), env);
            if (c == null) {
                env.error(0, "class.not.found", classes[i]);
                continue;
            }
            TranslatedClass tc = new TranslatedClass(c);
            if (env instanceof TranslationEnvironment) ((TranslationEnvironment) env).checkDefiners(tc);
            env.error(0, "translator.missing", classes[i] + " is not translated: the Java-to-C translator is not part of this build");
        }
        exit();
    }

    protected void exit() {
        configuration.exit();
    }
}
