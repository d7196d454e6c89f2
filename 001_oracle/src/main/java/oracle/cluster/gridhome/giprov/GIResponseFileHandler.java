/*
 * Keeps a response file as a list of lines and edits it in place. Values are read and set by
 * property prefix, and comment lines are inserted for discovered values and mandatory markers. The
 * list is written back with generateResponseFile. Callers name parameters by the keys of
 * s_rspParams, which are mapped to property names before each lookup. The constructors read one
 * file, or merge a response file into a template, and then fill defaults derived from ORACLE_HOME,
 * which must be set. Read or write failures and missing mandatory values raise
 * GIResponseFileHandlerException with a message built by genTagExceptionMsg.
 */
package oracle.cluster.gridhome.giprov;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

/**
 * Reads, fills and rewrites a grid infrastructure response file: lines of {@code property=value}, comments
 * starting with '#'. Parameters are named by their keys in {@link #s_rspParams}; a property with an empty
 * value counts as not set.
 */
public class GIResponseFileHandler {

    /** Parameter name to response-file property. */
    protected static final HashMap<String, String> s_rspParams = new HashMap<String, String>();

    static {
        s_rspParams.put("ORACLE_HOME", "ORACLE_HOME");
        s_rspParams.put("ORACLE_BASE", "ORACLE_BASE");
        s_rspParams.put("INVENTORY", "INVENTORY_LOCATION");
        s_rspParams.put("INSTALL_OPTION", "oracle.install.option");
        s_rspParams.put("CLUSTER_NAME", "oracle.install.crs.config.clusterName");
        s_rspParams.put("CLUSTER_NODES", "oracle.install.crs.config.clusterNodes");
        s_rspParams.put("SCAN_PORT", "oracle.install.crs.config.gpnp.scanPort");
        s_rspParams.put("CONFIG_GNS", "oracle.install.crs.config.gpnp.configureGNS");
        s_rspParams.put("CREATE_GNS", "oracle.install.crs.config.gpnp.gnsOption");
        s_rspParams.put("GNS_CLIENT_FILE", "oracle.install.crs.config.gpnp.gnsClientDataFile");
        s_rspParams.put("NETWORK_INTERFACE", "oracle.install.crs.config.networkInterfaceList");
        s_rspParams.put("IGNORE_DOWN_NODES", "oracle.install.crs.config.ignoreDownNodes");
        s_rspParams.put("STORAGE_OPTION", "oracle.install.crs.config.storageOption");
        s_rspParams.put("ASM_CLIENT_FILE", "oracle.install.asm.ClientDataFile");
        s_rspParams.put("OSDBA_GROUP", "oracle.install.asm.OSDBA");
        s_rspParams.put("OSOPER_GROUP", "oracle.install.asm.OSOPER");
        s_rspParams.put("OSASM_GROUP", "oracle.install.asm.OSASM");
        s_rspParams.put("SYS_ASM_PASS", "oracle.install.asm.SYSASMPassword");
        s_rspParams.put("ASM_MONITOR_PASS", "oracle.install.asm.monitorPassword");
        s_rspParams.put("DISKGROUP", "oracle.install.asm.diskGroup.name");
        s_rspParams.put("ALLOCATION_UNIT", "oracle.install.asm.diskGroup.AUSize");
        s_rspParams.put("DISKS", "oracle.install.asm.diskGroup.disks");
        s_rspParams.put("DISK_DISCOVERY_STRING", "oracle.install.asm.diskGroup.diskDiscoveryString");
    }

    /** Message tags: facility and number. */
    protected static final String[] PARAM_NOT_SET = { "PrGo", "1600" };
    protected static final String[] RSP_FILE_IO_ERROR = { "PrGo", "1601" };

    /**
     * MessageFormat patterns, with {0} taking the first argument.
     */
    private static final HashMap<String, String> s_messages = new HashMap<String, String>();

    static {
        s_messages.put("1600", "Mandatory parameters are not set in the response file: {0}");
        s_messages.put("1601", "Cannot read or write the response file {0}");
        s_messages.put("1673", "Invalid cluster configuration {0}; expected DOMAIN, STANDALONE, MEMBERDB or MEMBERAPP");
    }

    protected static final String FILE_SEPARATOR = File.separator;
    protected static final String INVENTORY_DIR = "oraInventory";
    protected static final String BASE_DIR = "base";
    protected static final String SCAN_PORT_DEFAULT = "1521";
    protected static final String CONFIG_GNS_DEFAULT = "false";
    protected static final String INSTALL_OPTION_DEFAULT = "CRS_CONFIG";
    protected static final String STORAGE_OPTION_DEFAULT = "ASM_STORAGE";
    protected static final String STORAGE_OPTION_ASMCLIENT = "CLIENT_ASM_STORAGE";
    protected static final String DISKGROUP_DEFAULT = "DATA";
    protected static final String ALLOCATION_UNIT_DEFAULT = "1";
    protected static final String IGNORE_DOWN_NODES_DEFAULT = "false";
    protected static final String CLUSTER_TYPE_APPLICATION = "MEMBERAPP";

    /** The values of a cluster configuration. */
    public enum ClusterConfiguration { DOMAIN, STANDALONE, MEMBERDB, MEMBERAPP }

    private static final Logger s_logger = Logger.getLogger(GIResponseFileHandler.class.getName());

    /** The response file, line by line. */
    protected final ArrayList<String> m_rspFileAsList;

    /** Whether a cluster manifest or client data file came from the command line. */
    protected boolean m_manifestFileFromCLI = false;

    /** Reads the response file; a template response file gets its defaults filled in. */
    public GIResponseFileHandler(String responseFile, boolean isTemplateResponseFile)
        throws GIResponseFileHandlerException {
        m_rspFileAsList = read(responseFile);
        if (isTemplateResponseFile) {
            // fillDefaults requires ORACLE_HOME, so a template without it throws here; a
            // non-template file is kept exactly as read.
            fillDefaults();
        }
    }

    /** Reads the template, sets the values that the response file sets, and fills in the defaults. */
    public GIResponseFileHandler(String responseFile, String tmpltResponseFile) throws GIResponseFileHandlerException {
        // The template supplies the lines and comments, and the response file's values replace or
        // extend them.
        m_rspFileAsList = read(tmpltResponseFile);
        for (String line : read(responseFile)) {
            int eq = line.indexOf('=');
            // Only uncommented lines with a key before '=' and a non-blank value are taken.
            // "KEY=", "#KEY=x" and "=x" (eq 0) are skipped, so template values survive wherever
            // the response file leaves them empty.
            if (!line.startsWith("#") && eq > 0 && line.substring(eq + 1).trim().length() > 0) {
                overrideParams(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        }
        // Defaults come after the overrides, so a value from the response file always beats a
        // default.
        fillDefaults();
    }

    private static ArrayList<String> read(String file) throws GIResponseFileHandlerException {
        try {
            // Undecodable UTF-8 also raises an IOException and ends up in the same message.
            return new ArrayList<String>(Files.readAllLines(new File(file).toPath(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new GIResponseFileHandlerException(genTagExceptionMsg(RSP_FILE_IO_ERROR, new String[] { file }));
        }
    }

    /** "PRGO-1600 : text", the text formatted with the arguments. */
    protected static String genTagExceptionMsg(String[] tag, String[] args) {
        // PARAM_NOT_SET with {"ORACLE_HOME"} gives "PRGO-1600 : Mandatory parameters are not set
        // in the response file: ORACLE_HOME".
        String text = s_messages.get(tag[1]);
        return tag[0].toUpperCase() + "-" + tag[1] + " : "
            + (text == null ? String.join(", ", args) : MessageFormat.format(text, (Object[]) args));
    }

    protected static void Trace(String message) {
        s_logger.fine(message);
    }

    protected static String list2String(List<String> list, String separator) {
        return String.join(separator, list);
    }

    private int indexOf(String property) {
        for (int i = 0; i < m_rspFileAsList.size(); i++) {
            String line = m_rspFileAsList.get(i);
            // Matches only "property=" at the very start of a line, with no spaces. Indented or
            // commented lines never match, "ORACLE_HOME" does not match "ORACLE_HOME_NAME=", and
            // the first matching line wins.
            if (line.startsWith(property + "=")) {
                return i;
            }
        }
        return -1;
    }

    /** The property's value, or null when it is missing or empty. */
    public String get(String property) {
        int i = indexOf(property);
        // The text after "property=" is trimmed, so "ORACLE_HOME=   " and an absent property both
        // give null.
        String value = i < 0 ? "" : m_rspFileAsList.get(i).substring(property.length() + 1).trim();
        return value.isEmpty() ? null : value;
    }

    /** Sets the property, in its line if it has one, else in a new line at the end. */
    protected void overrideParams(String property, String value) {
        int i = indexOf(property);
        if (i < 0) {
            // A new property goes after everything else, including any trailing comments.
            m_rspFileAsList.add(property + "=" + value);
        } else {
            m_rspFileAsList.set(i, property + "=" + value);
        }
    }

    /** A property whose line is there with no value. */
    protected boolean isDefaultRequired(String property) {
        // False for an absent property, so defaults fill only properties whose empty line the file
        // already has.
        return indexOf(property) >= 0 && get(property) == null;
    }

    /** Defaults are computed from the Oracle home, which must be set. */
    protected void isGeneratableResponseFile() throws GIResponseFileHandlerException {
        if (get(s_rspParams.get("ORACLE_HOME")) == null) {
            throw new GIResponseFileHandlerException(genTagExceptionMsg(PARAM_NOT_SET, new String[] { "ORACLE_HOME" }));
        }
    }

    /** Gives the properties that have no value their defaults. */
    protected void fillDefaults() throws GIResponseFileHandlerException {
        isGeneratableResponseFile();
        // A home of /opt/x/home gives /opt/x, so ORACLE_BASE becomes /opt/x/base and INVENTORY
        // /opt/x/oraInventory.
        String parent = new File(get(s_rspParams.get("ORACLE_HOME"))).getParent();
        String[][] defaults = { { "ORACLE_BASE", parent + FILE_SEPARATOR + BASE_DIR },
                                { "INVENTORY", parent + FILE_SEPARATOR + INVENTORY_DIR },
                                { "SCAN_PORT", SCAN_PORT_DEFAULT }, { "INSTALL_OPTION", INSTALL_OPTION_DEFAULT } };
        for (String[] d : defaults) {
            if (isDefaultRequired(s_rspParams.get(d[0]))) {
                overrideParams(s_rspParams.get(d[0]), d[1]);
            }
        }
    }

    /** The node names of the cluster node list (entries are node:vip:role). */
    public List<String> getNodeList() {
        List<String> nodes = new ArrayList<String>();
        // "n1:n1-vip:HUB,n2:n2-vip:HUB" gives [n1, n2]; a plain "n1,n2" works too. An unset list
        // gives an empty list.
        String nodeList = get(s_rspParams.get("CLUSTER_NODES"));
        if (nodeList != null) {
            for (String entry : nodeList.split(",")) {
                nodes.add(entry.split(":")[0].trim());
            }
        }
        return nodes;
    }

    public boolean getUseSharedGNS() {
        // Exact, case-sensitive comparison; an unset option gives false.
        return "USE_SHARED_GNS".equals(get(s_rspParams.get("CREATE_GNS")));
    }

    public void overrideNodeList(String nodeList) {
        if (nodeList != null) {
            // A null is ignored, so callers can pass an unset command-line value straight through.
            overrideParams(s_rspParams.get("CLUSTER_NODES"), nodeList);
        }
    }

    public void overrideGNSClientData(String gnsClientData) {
        if (gnsClientData != null) {
            overrideParams(s_rspParams.get("GNS_CLIENT_FILE"), gnsClientData);
            m_manifestFileFromCLI = true;
        }
    }

    public void overrideASMClientData(String asmClientData) {
        if (asmClientData != null) {
            overrideParams(s_rspParams.get("ASM_CLIENT_FILE"), asmClientData);
            m_manifestFileFromCLI = true;
        }
    }

    /** Checks that the cluster name, the nodes and the Oracle home are set. */
    public void isValidResponseFile() throws GIResponseFileHandlerException {
        // All missing parameters are reported together by parameter key, for example "...:
        // CLUSTER_NAME,ORACLE_HOME".
        List<String> missing = new ArrayList<String>();
        for (String param : new String[] { "CLUSTER_NAME", "CLUSTER_NODES", "ORACLE_HOME" }) {
            if (get(s_rspParams.get(param)) == null) {
                missing.add(param);
            }
        }
        if (!missing.isEmpty()) {
            throw new GIResponseFileHandlerException(genTagExceptionMsg(PARAM_NOT_SET, new String[] { list2String(missing, ",") }));
        }
    }

    /** Records a discovered candidate value as a comment line above the property. */
    private void addDiscovered(String param, String value) {
        String property = s_rspParams.get(param);
        int i = indexOf(property);
        // The leading '#' keeps indexOf from ever matching this line. Insertion at i pushes the
        // property down, so repeated calls stack lines above it; an absent property gets the line
        // at the end.
        String line = "#RHP_DISCOVERED " + property + "=" + value;
        if (i < 0) {
            m_rspFileAsList.add(line);
        } else {
            m_rspFileAsList.add(i, line);
        }
    }

    public void addDiscoveredDisks(String disks) {
        addDiscovered("DISKS", disks);
    }

    public void addDiscoveredDiskDiscoveryString(String discoveryString) {
        addDiscovered("DISK_DISCOVERY_STRING", discoveryString);
    }

    public void addDiscoveredInterfaces(String interfaces) {
        addDiscovered("NETWORK_INTERFACE", interfaces);
    }

    /** Lists the interfaces found, one comment line each ("name address PUBLIC|PRIVATE"). */
    public void addDiscoveredInterfacesList(List<String> interfaces) {
        for (String entry : interfaces) {
            // Always appended at the end, wherever the interface property sits.
            m_rspFileAsList.add("#RHP_INTERFACE " + entry);
        }
    }

    public void addDiscoveredGroupDBA(String group) {
        addDiscovered("OSDBA_GROUP", group);
    }

    public void addDiscoveredGroupOPER(String group) {
        addDiscovered("OSOPER_GROUP", group);
    }

    public void addDiscoveredGroupASM(String group) {
        addDiscovered("OSASM_GROUP", group);
    }

    /** Marks each mandatory property that is still not set. */
    public void addMandatoryTag() {
        for (String param : new String[] { "CLUSTER_NAME", "CLUSTER_NODES", "ORACLE_HOME", "OSDBA_GROUP", "OSASM_GROUP",
                                           "NETWORK_INTERFACE" }) {
            String property = s_rspParams.get(param);
            int i = indexOf(property);
            // If "CLUSTER_NAME=" is at index 5 and index 4 holds no tag, "#RHP_MANDATORY" is
            // inserted at 5. A second call finds the tag just above and adds nothing. Absent
            // properties get no tag, and i == 0 avoids reading index -1.
            if (i >= 0 && get(property) == null && (i == 0 || !m_rspFileAsList.get(i - 1).equals("#RHP_MANDATORY"))) {
                m_rspFileAsList.add(i, "#RHP_MANDATORY");
            }
        }
    }

    public void generateResponseFile(String responseFile) throws GIResponseFileHandlerException {
        try {
            // Written as UTF-8 with the platform line separator, replacing any existing file.
            Files.write(new File(responseFile).toPath(), m_rspFileAsList, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new GIResponseFileHandlerException(genTagExceptionMsg(RSP_FILE_IO_ERROR, new String[] { responseFile }));
        }
    }
}
