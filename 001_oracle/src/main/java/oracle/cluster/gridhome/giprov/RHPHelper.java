/*
 * Dispatches a command line to a handler method by name. A subclass registers options with
 * addCommandLineOption, parseArguments maps args[0] to a handler name, and processCommandLine
 * invokes that public method taking String[] on this instance through reflection. Handlers receive
 * the whole array, so args[0] is the option and their own arguments start at args[1]. Results
 * appear only as standard-output lines prefixed SUCCESS, WARNING, ERROR or EXECUTION, and handlers
 * return 0 on success and 1 on failure.
 */
package oracle.cluster.gridhome.giprov;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.cluster.deployment.ClusterwareInfo;
import oracle.cluster.deployment.ractrans.RACTransfer;
import oracle.cluster.deployment.ractrans.RemoteFileOpException;
import oracle.cluster.install.InstallException;

import oracle.cluster.verification.VerificationError;
import oracle.cluster.verification.VerificationResultSet;
import oracle.cluster.verification.VerificationTask;
import oracle.ops.mgmt.cluster.Cluster;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.cluster.Version;

/**
 * The rhphelper command of one release: its options, each handled by a method of the subclass that takes the
 * arguments from the option on, and the results it prints for the caller to read.
 */
public abstract class RHPHelper {

    /**
     * Separates usage entries and joined error messages.
     */
    protected static final String LSEP = System.getProperty("line.separator");

    /** An option's argument count (the option included), handler and usage. */
    private static class Option {
        /**
         * Counts the option itself, so an option with two values registers 3; parseArguments
         * compares it with args.length.
         */
        final int argCount;
        final String methodName;
        final String usage;

        Option(int argCount, String methodName, String usage) {
            this.argCount = argCount;
            this.methodName = methodName;
            this.usage = usage;
        }
    }

    /**
     * Keys are lower-cased, so lookup ignores case. Insertion order gives the usage listing, and a
     * name registered twice keeps only its later option.
     */
    private final Map<String, Option> options = new LinkedHashMap<String, Option>();

    protected void addCommandLineOption(String name, int argCount, String methodName, String usage) {
        options.put(name.toLowerCase(), new Option(argCount, methodName, usage));
    }

    /** The handler of the option in args[0] when enough arguments follow it; else prints the usage and returns null. */
    public String parseArguments(String[] args) {
        // With "-getClusterName" registered with count 1, args {"-GETCLUSTERNAME"} returns its
        // handler name.
        Option option = args.length == 0 ? null : options.get(args[0].toLowerCase());
        if (option != null && args.length >= option.argCount) {
            return option.methodName;
        }
        // An unknown option lists every usage; a known option with too few arguments lists only
        // its own usage, under args[0] as typed.
        StringBuilder usage = new StringBuilder(option == null ? "Unknown option" : "Missing arguments");
        for (Map.Entry<String, Option> e : option == null ? options.entrySet()
                                           : java.util.Collections.singletonMap(args[0], option).entrySet()) {
            usage.append(LSEP).append("  ").append(e.getKey()).append(": ").append(e.getValue().usage);
        }
        System.out.println(usage);
        return null;
    }

    /** Runs the handler on this helper; 1 when it fails or cannot be run. */
    public int processCommandLine(String className, String methodName, String[] args) {
        try {
            // getMethod also finds inherited public methods; the method is invoked on this
            // instance.
            Method handler = Class.forName(className).getMethod(methodName, String[].class);
            // Wrapping the array in Object[] passes it as the single parameter instead of
            // spreading it as varargs.
            return (Integer) handler.invoke(this, new Object[] { args });
        } catch (InvocationTargetException e) {
            // An exception thrown by the handler is unwrapped and printed through its toString.
            displayErrorResult(String.valueOf(e.getCause()), 2);
        } catch (ReflectiveOperationException e) {
            // A missing class, a missing method and an inaccessible method all give this same
            // message.
            displayErrorResult("No handler " + methodName + " in " + className, 2);
        }
        // Reached only after one of the failures above; a handler's own return value is passed
        // through unchanged.
        return 1;
    }

    // The handlers that every release registers under its own options.

    /** Whether the directory (or its nearest existing parent) has the size, in MB, free: args home, nodes, dir, size. */
    public int checkEnoughSpace(String[] args) {
        // The first node for which Cluster.isLocalNode is false stops the check with an error.
        for (String node : args[2].split(",")) {
            if (!Cluster.isLocalNode(node)) {
                displayErrorResult("Node " + node + " is not in the cluster", 2);
                return 1;
            }
        }
        File dir = new File(args[3]).getAbsoluteFile();
        // Making the path absolute first lets getParentFile climb to a root. /a/b/new, not yet
        // created, is checked at /a/b.
        while (!dir.exists() && dir.getParentFile() != null) {
            dir = dir.getParentFile();
        }
        // Bytes become whole MB: 5,000,000,000 bytes is 4768 MB, which meets a size of 4000 and
        // prints "true". A non-numeric size throws, and processCommandLine reports it.
        displaySuccessResult(String.valueOf(dir.getUsableSpace() / (1024 * 1024) >= Long.parseLong(args[4])));
        return 0;
    }

    /** The owner of the oracle binary of the home: args home. */
    public int getOracleHomeOwner(String[] args) {
        try {
            // The owner of <home>/bin/oracle; a missing file goes to the error branch.
            displaySuccessResult(Files.getOwner(Paths.get(args[1], "bin", "oracle")).getName());
            return 0;
        } catch (IOException e) {
            displayErrorResult("Cannot read the owner of " + Paths.get(args[1], "bin", "oracle") + ": " + e, 2);
            return 1;
        }
    }

    /** Copies the files of the source home's dbs directory, or those naming the database, to the destination's. */
    public int copyDBFiles(String[] args) {
        // Only regular files are taken. listFiles returns null when dbs is absent, which the loop
        // below treats as no files.
        File[] files = new File(args[1], "dbs").listFiles(File::isFile);
        try {
            Path dest = Files.createDirectories(Paths.get(args[2], "dbs"));
            for (File file : files == null ? new File[0] : files) {
                // Optional args[3] is matched as a substring of the file name: "db1" copies
                // "initdb1.ora".
                if (args.length < 4 || file.getName().contains(args[3])) {
                    // Overwrites existing files and keeps their attributes, such as modification
                    // times.
                    Files.copy(file.toPath(), dest.resolve(file.getName()), StandardCopyOption.REPLACE_EXISTING,
                               StandardCopyOption.COPY_ATTRIBUTES);
                }
            }
            return 0;
        } catch (IOException e) {
            displayErrorResult("Cannot copy the dbs files: " + e, 2);
            return 1;
        }
    }

    /** Copies a directory to paths on nodes: args home, nodes, source, destinations, [excludes]. */
    public int transfer(String[] args) {
        try {
            // The comma lists are split here: args[2] holds the nodes, args[4] the destinations
            // and optional args[5] the excludes. The other arguments are fixed values.
            new RACTransfer().transferDirStructureToNodes(args[1], args[2].split(","), args[3],
                args.length > 5 ? args[5].split(",") : null, true, null, true, "/tmp/", args[4].split(","), null, null);
            return 0;
        } catch (RemoteFileOpException | ClusterException e) {
            displayErrorResult(e.getMessage(), 2);
            return 1;
        }
    }

    public int mergeListenerOra(String[] args) {
        return mergeNetFile(args, "listener.ora");
    }

    public int mergeSqlNetOra(String[] args) {
        return mergeNetFile(args, "sqlnet.ora");
    }

    public int mergeTNSNames(String[] args) {
        return mergeNetFile(args, "tnsnames.ora");
    }

    /**
     * Adds to the destination home's network/admin file the entries of the source home's that it lacks. An entry
     * starts with its name in the first column; its indented lines follow it.
     */
    private int mergeNetFile(String[] args, String name) {
        Path src = Paths.get(args[1], "network", "admin", name);
        Path dest = Paths.get(args[2], "network", "admin", name);
        try {
            if (!Files.exists(src)) {
                // A missing source file means there is nothing to merge, which counts as success.
                return 0;
            }
            // The destination's lines stay first and unchanged; missing entries are appended after
            // them.
            List<String> lines = Files.exists(dest) ? Files.readAllLines(dest) : new ArrayList<String>();
            Set<String> names = new HashSet<String>();
            for (String line : lines) {
                // Names are upper-cased, so "LISTENER" and "listener" count as the same entry.
                names.add(entryName(line));
            }
            boolean copying = false;
            for (String line : Files.readAllLines(src)) {
                String entry = entryName(line);
                if (entry != null) {
                    // The decision made at an entry's header carries through its indented lines,
                    // and also through comments and blank lines, until the next header. If the
                    // source has A with its indented lines and then B, and the destination already
                    // has B, only A's block is appended.
                    copying = !names.contains(entry);
                }
                if (copying) {
                    lines.add(line);
                }
            }
            Files.createDirectories(dest.getParent());
            // Both files are read and written as UTF-8.
            Files.write(dest, lines);
            return 0;
        } catch (IOException e) {
            displayErrorResult("Cannot merge " + src + " into " + dest + ": " + e, 2);
            return 1;
        }
    }

    /** The name an entry line starts, upper-cased, or null for indented lines and comments. */
    private static String entryName(String line) {
        // A first-column line without '=' is not an entry either.
        if (line.isEmpty() || Character.isWhitespace(line.charAt(0)) || line.startsWith("#") || line.indexOf('=') < 0) {
            return null;
        }
        return line.substring(0, line.indexOf('=')).trim().toUpperCase();
    }

    public int getClusterName(String[] args) {
        try {
            ClusterwareInfo info = new ClusterwareInfo();
            displaySuccessResult(info.getClusterName(info.getCRSHome(new Version())));
            return 0;
        } catch (InstallException e) {
            displayErrorResult(e.getMessage(), 2);
            return 1;
        }
    }

    public int getClusterNodes(String[] args) {
        try {
            ClusterwareInfo info = new ClusterwareInfo();
            displaySuccessResult(String.join(",", info.getActiveClusterNodes(info.getCRSHome(new Version()))));
            return 0;
        } catch (InstallException e) {
            displayErrorResult(e.getMessage(), 2);
            return 1;
        }
    }

    public int getHubNodes(String[] args) {
        try {
            ClusterwareInfo info = new ClusterwareInfo();
            displaySuccessResult(String.join(",", info.getHubNodes(info.getCRSHome(new Version()))));
            return 0;
        } catch (InstallException e) {
            displayErrorResult(e.getMessage(), 2);
            return 1;
        }
    }

    /** The central inventory that /etc/oraInst.loc points to, or null. */
    private static String inventory() throws IOException {
        Properties pointer = new Properties();
        // A missing file gives an IOException, which the callers report as an error.
        try (InputStream in = Files.newInputStream(Paths.get("/etc/oraInst.loc"))) {
            pointer.load(in);
        }
        // Null when the file has no inventory_loc key.
        return pointer.getProperty("inventory_loc");
    }

    public int getInventoryLoc(String[] args) {
        try {
            displaySuccessResult(inventory());
            return 0;
        } catch (IOException e) {
            displayErrorResult("No inventory pointer /etc/oraInst.loc: " + e, 2);
            return 1;
        }
    }

    /** The homes the central inventory lists (the LOC of each HOME in ContentsXML/inventory.xml). */
    public int getOracleHomes(String[] args) {
        try {
            String list = new String(Files.readAllBytes(Paths.get(inventory(), "ContentsXML", "inventory.xml")), "UTF-8");
            List<String> homes = new ArrayList<String>();
            // Takes the LOC of each HOME tag in file order: <HOME NAME="h1" LOC="/x/h1"> gives
            // /x/h1. HOME tags without LOC are skipped.
            Matcher m = Pattern.compile("<HOME [^>]*LOC=\"([^\"]*)\"").matcher(list);
            while (m.find()) {
                homes.add(m.group(1));
            }
            displaySuccessResult(String.join(",", homes));
            return 0;
        } catch (IOException e) {
            displayErrorResult("Cannot read the central inventory: " + e, 2);
            return 1;
        }
    }

    /** Points the database's /etc/oratab entry (sid:home:flag) at the home: args sid, home. */
    public int updateOratab(String[] args) {
        Path oratab = Paths.get("/etc/oratab");
        try {
            List<String> lines = Files.readAllLines(oratab);
            boolean found = false;
            for (int i = 0; i < lines.size(); i++) {
                // The limit of 3 keeps any further colons in the flag field. With args db1 and
                // /new, "db1:/old:N" becomes "db1:/new:N". Every matching line is changed, not
                // just the first.
                String[] fields = lines.get(i).split(":", 3);
                if (fields.length == 3 && fields[0].equals(args[1])) {
                    lines.set(i, fields[0] + ":" + args[2] + ":" + fields[2]);
                    found = true;
                }
            }
            if (!found) {
                displayErrorResult("No entry for " + args[1] + " in " + oratab, 2);
                return 1;
            }
            // The file is rewritten only when at least one entry matched.
            Files.write(oratab, lines);
            return 0;
        } catch (IOException e) {
            displayErrorResult("Cannot update " + oratab + ": " + e, 2);
            return 1;
        }
    }

    public abstract int isSharedPath(String[] args);

    public abstract int getServiceInfo(String[] args);

    public abstract int relocateServices(String[] args);

    /** The database and the service of a service resource name (ora.database.service.svc). */
    protected List<String> processServiceResName(String resName) {
        // "ora.db1.svc1.svc" gives [db1, svc1]; a name with fewer than three parts throws
        // ArrayIndexOutOfBoundsException.
        String[] parts = resName.split("\\.");
        return java.util.Arrays.asList(parts[1], parts[2]);
    }

    protected String[] getNodeListArr(List<String> nodeList) {
        return nodeList.toArray(new String[nodeList.size()]);
    }

    /** The result's error messages, one a line, or "" when it succeeded. */
    protected String getErrorMessage(VerificationResultSet resultSet) {
        List<String> messages = new ArrayList<String>();
        // An empty error list joins to "".
        for (VerificationError error : resultSet.getErrors()) {
            messages.add(error.getErrorMessage());
        }
        return String.join(LSEP, messages);
    }

    /** Performs the task; adds why it failed to the list. */
    protected void CVUTaskCheck(VerificationTask task, List<String> resultList) {
        // Records the task's description followed by " failed".
        if (!task.perform()) {
            resultList.add(task.getDescription() + " failed");
        }
    }

    protected void displaySuccessResult(String result) {
        displaySuccessResult(result, 0);
    }

    protected void displaySuccessResult(String result, int code) {
        // Each result is one line with its kind and code, as in "SUCCESS(0): true".
        System.out.println("SUCCESS(" + code + "): " + result);
    }

    protected void displayWarningResult(String message, int code) {
        System.out.println("WARNING(" + code + "): " + message);
    }

    protected void displayErrorResult(String message, int code) {
        System.out.println("ERROR(" + code + "): " + message);
    }

    public void displayExecutionSuccess() {
        // A closing status line, printed apart from the result lines.
        System.out.println("EXECUTION: SUCCESS");
    }

    public void displayExecutionError(String message) {
        System.out.println("EXECUTION: ERROR " + message);
    }
}
