// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): the environment of a translation.
package oracle.aurora.ncomp.jvmc;

import oracle.aurora.ncomp.java.ClassPath;
import oracle.aurora.ncomp.javac.BatchEnvironment;

/**
 * Reads classes from the class path of its configuration, taken when first needed.
 */
public class TranslationEnvironment extends BatchEnvironment {
    private TranslationConfiguration configuration = null;

    public TranslationEnvironment init(TranslationConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public ClassPath getClassPath() {
        if (configuration != null) setClassPath(configuration.getClassPath());
        return super.getClassPath();
    }

    /** Hook run on each class taken into the translation. */
    protected void checkDefiners(TranslatedClass tclass) {}
}
