// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): the program to translate, as its command line names it.
package oracle.aurora.ncomp.jvmc;

public class Application {
    /** Parses the configuration's command line. */
    public Application(TranslationConfiguration configuration) {
        configuration.parseCommandLine();
    }
}
