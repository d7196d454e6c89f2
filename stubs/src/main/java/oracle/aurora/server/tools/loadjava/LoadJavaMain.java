// Stand-in for oracle.aurora.server.tools.loadjava.LoadJavaMain, the tool that loads classes, sources and resources into the database: it reads its options and files and connects through the driver API; the loading itself needs the database, which is not here.
package oracle.aurora.server.tools.loadjava;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;

/**
 * Options: -user/-u user/password[@database], -thin/-t, -oci8/-oci, -resolve/-r, -verbose/-v,
 * -force/-f; the other words are the files to load.
 */
public class LoadJavaMain {

    /** Runs the tool; failures are printed. */
    public static void main(String[] argv) {
        try {
            run(argv);
        } catch (Exception e) {
            System.err.println("loadjava: " + e.getMessage());
        }
    }

    /** Runs the tool on a command line of words separated by spaces; failures are thrown. */
    public static void serverMain(String commandLine) throws Exception {
        run(commandLine.trim().split("\\s+"));
    }

    static void run(String[] argv) throws Exception {
        String user = null;
        String driver = "oci8";
        boolean verbose = false;
        int files = 0;
        for (int i = 0; i < argv.length; i++) {
            String a = argv[i];
            if ((a.equals("-user") || a.equals("-u")) && i + 1 < argv.length) user = argv[++i];
            else if (a.equals("-thin") || a.equals("-t")) driver = "thin";
            else if (a.equals("-oci8") || a.equals("-oci")) driver = "oci8";
            else if (a.equals("-verbose") || a.equals("-v")) verbose = true;
            else if (a.startsWith("-")) {
                // Any other option, -resolve and -force among them, is accepted and only echoed
                // under -verbose, whereas the real loadjava resolves the loaded classes on
                // -resolve and loads the files again on -force.
                if (verbose) System.out.println("loadjava: option " + a);
            } else if (!new File(a).isFile()) {
                throw new Exception("file not found: " + a);
            } else files++;
        }
        if (user == null || user.indexOf('/') < 0) throw new Exception("-user user/password[@database] is required");
        if (files == 0) throw new Exception("no file to load");
        int slash = user.indexOf('/');
        int at = user.indexOf('@', slash);
        String url = "jdbc:oracle:" + driver + ":@" + (at < 0 ? "" : user.substring(at + 1));
        String password = at < 0 ? user.substring(slash + 1) : user.substring(slash + 1, at);
        if (verbose) System.out.println("loadjava: connecting to " + url);
        try (Connection c = DriverManager.getConnection(url, user.substring(0, slash), password)) {
            throw new Exception("connected to " + url + ", but loading into the database is not part of this stand-in");
        } catch (java.sql.SQLException e) {
            throw new Exception("could not connect to " + url + ": " + e.getMessage(), e);
        }
    }
}
