// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): the environment in which module specifications are read.
package oracle.aurora.ncomp.jvmc;

import oracle.aurora.ncomp.java.Environment;

/**
 * Holds the classes a specification declares, over the class path of the translator.
 */
public class ModuleSpecificationEnvironment extends Environment {
    private final Translator driver;

    public ModuleSpecificationEnvironment(Translator driver) {
        this.driver = driver;
        setClassPath(driver.getEnv().getClassPath());
    }

    public Translator getDriver() { return driver; }

    /** The parser of ".classes" and other specification files. */
    protected ModuleSpecificationParser makeParser() {
        return new ModuleSpecificationParser();
    }
}
