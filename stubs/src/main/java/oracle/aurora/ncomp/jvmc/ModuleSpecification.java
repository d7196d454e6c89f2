// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): the classes that the specification files of a command line name.
package oracle.aurora.ncomp.jvmc;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.List;

import oracle.aurora.ncomp.java.ClassDefinition;
import oracle.aurora.ncomp.java.Identifier;

public class ModuleSpecification {
    private final Translator driver;
    private ModuleSpecificationEnvironment env = null;

    public ModuleSpecification(Translator driver) {
        this.driver = driver;
    }

    public Translator getDriver() { return driver; }

    public ModuleSpecificationEnvironment getEnv() {
        if (env == null) env = computeEnv();
        return env;
    }

    protected ModuleSpecificationEnvironment computeEnv() {
        return new ModuleSpecificationEnvironment(driver);
    }

    /**
     * Reads each specification file of the driver's command line.
     * @return the classes declared, in order
     */
    public Identifier[] parse() {
        for (Object file : driver.getConfiguration().getPackages()) {
            parseClassSpecsFrom((String) file);
        }
        List<ClassDefinition> defined = getEnv().getDefinedClasses();
        Identifier[] r = new Identifier[defined.size()];
        for (int i = 0; i < r.length; i++) r[i] = defined.get(i).getName();
        return r;
    }

    protected void parseClassSpecsFrom(String classesFile) {
        try (Reader in = new FileReader(classesFile)) {
            ModuleSpecificationParser parser = getEnv().makeParser();
            parser.setEnv(getEnv());
            parser.parse(in);
        } catch (IOException e) {
            getEnv().error(0, "cant.read", classesFile);
        }
    }
}
