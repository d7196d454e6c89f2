/*
 * Extends the grid infrastructure response-file handler with settings for cluster configuration,
 * the member-cluster manifest and root-script execution. A static block registers extra
 * logical-name-to-key entries in the shared s_rspParams map when the class is initialised. Both
 * constructors let the parent load the file, then reject an unknown CLUSTER_CONFIGURATION value.
 * Getters classify the cluster from that value. Override methods rewrite parameters through
 * overrideParams and set m_manifestFileFromCLI when the caller supplies a manifest.
 * isValidResponseFile reports every missing mandatory parameter in one exception, and fillDefaults
 * swaps entries that need defaults for a marker line plus key=value.
 */
package oracle.cluster.gridhome.giprov122;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

import oracle.cluster.common.ClusterClassification;
import oracle.cluster.common.ClusterType;
import oracle.cluster.gridhome.giprov.GIResponseFileHandler;
import oracle.cluster.gridhome.giprov.GIResponseFileHandlerException;

public class GIResponseFileHandler122 extends GIResponseFileHandler
{

    /**
     * GNS_CLIENT_FILE_122, ASM_CLIENT_FILE_122 and CLUSTER_MANIFEST_FILE all map to the same key,
     * so whichever override writes it last wins.
     */
    static
    {
        s_rspParams.put("CLUSTER_CONFIGURATION", "oracle.install.crs.config.ClusterConfiguration");
        s_rspParams.put("GNS_CLIENT_FILE_122", "oracle.install.crs.config.memberClusterManifestFile");
        s_rspParams.put("ASM_CLIENT_FILE_122", "oracle.install.crs.config.memberClusterManifestFile");
        s_rspParams.put("CLUSTER_MANIFEST_FILE", "oracle.install.crs.config.memberClusterManifestFile");
        s_rspParams.put("EXECUTE_ROOT_SCRIPT", "oracle.install.crs.rootconfig.executeRootScript");
    }

    /**
     * Message tag pair passed to genTagExceptionMsg, together with the rejected value, when
     * validateClusterConfig fails.
     */
    protected static final String[] INVALID_CLUSTER_CONFIGURATION = {"PrGo", "1673"};
    /**
     * Appended as a third field to node entries that have exactly two colon-separated fields.
     */
    private static String NODE_ROLE_DEFAULT = "HUB";
    /**
     * Default written by fillDefaults; a missing value is also treated as standalone by
     * getClusterClassification.
     */
    private static String CLUSTER_CONFIGURATION_DEFAULT = "STANDALONE";

    public GIResponseFileHandler122(String responseFile, boolean isTemplateResponseFile) throws GIResponseFileHandlerException
    {
        super(responseFile, isTemplateResponseFile);
        // Runs after super so it checks the loaded value; a null value passes, and any text other
        // than the four ClusterConfiguration names (case-insensitive) throws.
        validateClusterConfig();
    }

    public GIResponseFileHandler122(String responseFile, String tmpltResponseFile) throws GIResponseFileHandlerException
    {
        super(responseFile, tmpltResponseFile);
        validateClusterConfig();
    }

    public boolean getExecuteRootScript()
    {
        String executeRootScript = get(s_rspParams.get("EXECUTE_ROOT_SCRIPT"));
        if (executeRootScript != null)
        {
            executeRootScript = executeRootScript.trim();
        }
        // Boolean.valueOf gives true only for "true" in any case, so null, blank or other text
        // gives false; the trim lets " TRUE " count as true.
        return Boolean.valueOf(executeRootScript).booleanValue();
    }

    public void overrideExecuteRootScript(boolean executeRootScript)
    {
        // Stores the literal text "true" or "false", which getExecuteRootScript reads back.
        overrideParams(s_rspParams.get("EXECUTE_ROOT_SCRIPT"), Boolean.toString(executeRootScript));
    }

    @Override
    public void overrideNodeList(String nodeList)
    {
        if (null == nodeList)
        {
            return;
        }

        // Example: "n1:v1,n2:v2:LEAF,n3" becomes "n1:v1:HUB,n2:v2:LEAF,n3"; entries with one field
        // or more than three fields are kept unchanged.
        String[] nodes = nodeList.split(",");
        for (int iter = 0; iter < nodes.length; iter++)
        {
            String[] nodeArr = nodes[iter].split(":");

            // Only entries with exactly two fields get the default role appended.
            if ((nodeArr.length != 3) && (nodeArr.length == 2))
            {
                nodes[iter] = nodes[iter] + ":" + NODE_ROLE_DEFAULT;
            }
        }
        // Entries are rejoined with commas in their original order.
        overrideParams(s_rspParams.get("CLUSTER_NODES"), list2String(Arrays.asList(nodes), ","));
    }

    public ClusterType getClusterType()
    {
        //only a MEMBERAPP cluster configuration is an application cluster; all other clusters
        //are being considered as FLEX cluster.
        String clusterConfig = get(s_rspParams.get("CLUSTER_CONFIGURATION"));
        // A missing value gives FLEX; only MEMBERAPP gives APPLICATION, while DOMAIN, STANDALONE
        // and MEMBERDB also fall through to FLEX.
        if(clusterConfig == null)
        {
            return ClusterType.FLEX;
        } else if (clusterConfig.equalsIgnoreCase(ClusterConfiguration.MEMBERAPP.toString()))
        {
            return ClusterType.APPLICATION;
        }
        return ClusterType.FLEX;

    }

    /**
     * Returns this value whatever the response file contains.
     */
    public String getClusterMode()
    {
        // Cluster mode is always FLEX
        return "FLEX";
    }

    public ClusterClassification getClusterClassification()
    {
        //CLUSTER_CONFIGURATION value can only be DOMAIN,STANDALONE,MEMBERDB,MEMBERAPP. A missing value is
        //considered a standalone cluster; anything other than DOMAIN or STANDALONE is a member cluster.
        String clusterConfig = get(s_rspParams.get("CLUSTER_CONFIGURATION"));

        // Comparisons ignore case, so "domain" gives DOMAIN_CLUSTER, and both MEMBERDB and
        // MEMBERAPP give MEMBER_CLUSTER.
        if(clusterConfig == null)
        {
            return ClusterClassification.STANDALONE_CLUSTER;
        } else if (clusterConfig.equalsIgnoreCase(ClusterConfiguration.DOMAIN.toString()))
        {
            return ClusterClassification.DOMAIN_CLUSTER;
        }
        else if (clusterConfig.equalsIgnoreCase(ClusterConfiguration.STANDALONE.toString()))
        {
            return ClusterClassification.STANDALONE_CLUSTER;
        }
        return ClusterClassification.MEMBER_CLUSTER;
    }

    public String getClusterManifestFile()
    {
        // Reads the key shared with the GNS and ASM client file overrides, so it returns the value
        // written last by any of them.
        return get(s_rspParams.get("CLUSTER_MANIFEST_FILE"));
    }

    private void validateClusterConfig() throws GIResponseFileHandlerException
    {
        String clusterConfig = get(s_rspParams.get("CLUSTER_CONFIGURATION"));
        if ((clusterConfig != null) && !clusterConfig.equalsIgnoreCase(ClusterConfiguration.DOMAIN.toString())
                && !clusterConfig.equalsIgnoreCase(ClusterConfiguration.STANDALONE.toString())
                && !clusterConfig.equalsIgnoreCase(ClusterConfiguration.MEMBERDB.toString())
                && !clusterConfig.equalsIgnoreCase(ClusterConfiguration.MEMBERAPP.toString()))
        {
            throw new GIResponseFileHandlerException(genTagExceptionMsg(INVALID_CLUSTER_CONFIGURATION, new String[]{clusterConfig}));
        }
    }

    @Override
    public void overrideGNSClientData(String gnsClientData)
    {
        // A null argument leaves all three parameters and m_manifestFileFromCLI unchanged.
        if (null == gnsClientData)
        {
            return;
        }

        /*
         * override value for CONFIG_GNS
         */
        overrideParams(s_rspParams.get("CONFIG_GNS"), "true");


        /*
         * override value for CREATE_GNS
         */
        overrideParams(s_rspParams.get("CREATE_GNS"), "USE_SHARED_GNS");

        /*
         * override value for GNS_CLIENT_FILE
         */
        overrideParams(s_rspParams.get("GNS_CLIENT_FILE_122"), gnsClientData);

        // Records that the manifest came from the caller rather than from the response file.
        m_manifestFileFromCLI = true;

    }

    @Override
    public void overrideASMClientData(String asmClientData)
    {
        // A null argument leaves STORAGE_OPTION, the manifest key and the flag unchanged.
        if (null == asmClientData)
        {
            return;
        }

        /*
         * override value for STORAGE_OPTION
         */
        overrideParams(s_rspParams.get("STORAGE_OPTION"), "CLIENT_ASM_STORAGE");

        /*
         * override value for ASM_CLIENT_FILE
         */
        overrideParams(s_rspParams.get("ASM_CLIENT_FILE_122"), asmClientData);

        // Set only after both parameters have been rewritten.
        m_manifestFileFromCLI = true;
    }

    public void overrideClusterManifestFile(String manifestFile)
    {
        if (manifestFile == null)
        {
            Trace("memberClusterManifestFile parameter will not be over-written");
            return;
        }        
        
        /*
         * override value for CLUSTER_MANIFEST_FILE
         */
        overrideParams(s_rspParams.get("CLUSTER_MANIFEST_FILE"), manifestFile);

        m_manifestFileFromCLI = true;
    }

    @Override
    public void isValidResponseFile() throws GIResponseFileHandlerException
    {
        String paramString;
        // Every missing name is collected so that one exception lists them all, in check order.
        ArrayList<String> paramArrList = new ArrayList<String>();

        // Check that the mandatory parameters are set
        if (null == get(s_rspParams.get("CLUSTER_NAME")))
        {
            paramArrList.add("CLUSTER_NAME");
        }
        if (null == get(s_rspParams.get("CLUSTER_NODES")))
        {
            // Reported as NODELIST, although the value is read from the CLUSTER_NODES key.
            paramArrList.add("NODELIST");
        }
        if (null == get(s_rspParams.get("ORACLE_HOME")))
        {
            paramArrList.add("ORACLE_HOME");
        }
        if (null == get(s_rspParams.get("OSDBA_GROUP")))
        {
            paramArrList.add("OSDBA_GROUP");
        }
        if (null == get(s_rspParams.get("OSASM_GROUP")))
        {
            paramArrList.add("OSASM_GROUP");
        }
        if (null == get(s_rspParams.get("NETWORK_INTERFACE")))
        {
            paramArrList.add("NETWORK_INTERFACE");
        }

        String storageOpt = get(s_rspParams.get("STORAGE_OPTION"));
        String clusterType = get(s_rspParams.get("CLUSTER_CONFIGURATION"));

        // SYS_ASM_PASS and ASM_MONITOR_PASS are required only for non-application clusters that do not use client ASM storage
        if (clusterType != null && !clusterType.equals(CLUSTER_TYPE_APPLICATION))
        {
            // The password checks run only when both values are present; for example, a STANDALONE
            // configuration with no storage option skips them. These equals calls are
            // case-sensitive, unlike the ClusterConfiguration comparisons.
            if (storageOpt != null && !storageOpt.equals(STORAGE_OPTION_ASMCLIENT))
            {
                if (null == get(s_rspParams.get("SYS_ASM_PASS")))
                {
                    paramArrList.add("SYS_ASM_PASS");
                }
                if (null == get(s_rspParams.get("ASM_MONITOR_PASS")))
                {
                    paramArrList.add("ASM_MONITOR_PASS");
                }
            }
        }
        if (null == get(s_rspParams.get("INVENTORY")))
        {
            paramArrList.add("INVENTORY");
        }

        if (!paramArrList.isEmpty())
        {
            // Example: with only the cluster name and inventory missing, the message lists
            // "CLUSTER_NAME,INVENTORY".
            paramString = list2String(paramArrList, ",");
            Trace("Mandatory parameters not set :" + paramString);
            throw new GIResponseFileHandlerException(genTagExceptionMsg(PARAM_NOT_SET, new String[]{paramString}));
        }

    }

    @Override
    protected void fillDefaults() throws GIResponseFileHandlerException
    {
        // The parent check runs before ORACLE_HOME is read to derive paths.
        isGeneratableResponseFile();
        // Example: an ORACLE_HOME of /u01/app/grid gives the parent /u01/app, so the defaults
        // become /u01/app plus the separator and INVENTORY_DIR or BASE_DIR.
        String oracleHomeParentDir = new File(get(s_rspParams.get("ORACLE_HOME"))).getParent();
        String INVENTORY_DEFAULT = oracleHomeParentDir + FILE_SEPARATOR + INVENTORY_DIR;
        String ORACLE_BASE_DEFAULT = oracleHomeParentDir + FILE_SEPARATOR + BASE_DIR;
        HashMap<String, String> defaultMap = new HashMap<String, String>();
        defaultMap.put(s_rspParams.get("SCAN_PORT"), SCAN_PORT_DEFAULT);
        defaultMap.put(s_rspParams.get("ORACLE_BASE"), ORACLE_BASE_DEFAULT);
        defaultMap.put(s_rspParams.get("INVENTORY"), INVENTORY_DEFAULT);
        defaultMap.put(s_rspParams.get("CONFIG_GNS"), CONFIG_GNS_DEFAULT);
        defaultMap.put(s_rspParams.get("INSTALL_OPTION"), INSTALL_OPTION_DEFAULT);
        defaultMap.put(s_rspParams.get("STORAGE_OPTION"), STORAGE_OPTION_DEFAULT);
        defaultMap.put(s_rspParams.get("DISKGROUP"), DISKGROUP_DEFAULT);
        defaultMap.put(s_rspParams.get("ALLOCATION_UNIT"), ALLOCATION_UNIT_DEFAULT);
        defaultMap.put(s_rspParams.get("CLUSTER_CONFIGURATION"), CLUSTER_CONFIGURATION_DEFAULT);
        defaultMap.put(s_rspParams.get("IGNORE_DOWN_NODES"), IGNORE_DOWN_NODES_DEFAULT);

        // HashMap iteration order is unspecified, so defaults are applied in no fixed order; each
        // key is handled independently.
        Set<String> defaultMapSet = defaultMap.keySet();
        for (String s : defaultMapSet)
        {
            if (isDefaultRequired(s))
            {
                // Finds the first line that begins with the key text.
                int i = 0;
                while (i < m_rspFileAsList.size() && !m_rspFileAsList.get(i).startsWith(s))
                {
                    i++;
                }
                // add defaults if not specified
                m_rspFileAsList.remove(i);
                // The matched line is replaced by a marker line and then key=default, so the list
                // grows by one; for example, a key line at index 5 becomes "#RHP_DEFAULT" at 5 and
                // the key=default line at 6.
                m_rspFileAsList.add(i, "#RHP_DEFAULT");
                m_rspFileAsList.add(i + 1, s + "=" + defaultMap.get(s));
            }
        }
    }
}
