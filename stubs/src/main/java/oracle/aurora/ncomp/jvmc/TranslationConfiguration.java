// Stand-in for the Java-to-C translator library (oracle.aurora.ncomp): the command line of its tools.
package oracle.aurora.ncomp.jvmc;

import oracle.aurora.ncomp.javac.BatchEnvironment;
import oracle.aurora.ncomp.javadoc.Configuration;

/**
 * Adds "-schema" and "-timestamp" to the common options, holds the environment and counts errors.
 */
public class TranslationConfiguration extends Configuration {
    private BatchEnvironment env = null;
    private String schema = null;
    private String timestamp = "";
    private int errors = 0;

    public TranslationConfiguration(String program, String[] argv) {
        super(program, argv);
    }

    public BatchEnvironment getEnv() {
        if (env == null) findEnvironment();
        return env;
    }

    public void setEnv(BatchEnvironment env) { this.env = env; }

    public void findEnvironment() {
        setEnv(new TranslationEnvironment().init(this));
    }

    /** The "-schema" value, null when not given. */
    public String getSchema() { return schema; }

    public String getTimestamp() { return timestamp; }
    public void setTimestamp(String timestamp) { this.timestamp = timestamp; }

    /** The first specification file named on the command line, "" if none. */
    public String getModuleName() {
        return getPackages().isEmpty() ? "" : (String) getPackages().elementAt(0);
    }

    protected boolean parseCommandLineOption() {
        String a = getArgv()[i];
        if ((a.equals("-schema") || a.equals("-timestamp")) && i + 1 < getArgv().length) {
            if (a.equals("-schema")) schema = getArgv()[++i];
            else timestamp = getArgv()[++i];
            return true;
        }
        return false;
    }

    protected void usage() {
        super.usage();
        System.err.println("\t-schema               schema of the classes");
        System.err.println("\t-timestamp            timestamp of the generated libraries");
    }

    protected void error(String msg) {
        errors++;
        super.error(msg);
    }

    /** Prints how many errors were reported and returns that number. */
    public int reportErrors() {
        int n = errors + (env == null ? 0 : env.getErrorCount());
        if (n > 0) System.err.println(n + (n == 1 ? " error" : " errors"));
        return n;
    }

    /** Ends the run, with the number of errors as status. */
    protected void exit() {
        System.exit(reportErrors());
    }
}
