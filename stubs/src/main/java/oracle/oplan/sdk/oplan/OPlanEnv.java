// Stand-in for the patch-planning engine (another program): plain holders, no planning of its own.
package oracle.oplan.sdk.oplan;

import java.io.InputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import oracle.opatch.system.automation.jaxb.Automation;
import oracle.oplan.sdk.ExecutionMode;
import oracle.oplan.sdk.patch.PatchPackagesBag;

/** The settings of a planning session (properties such as ExecutionMode and OPlanVersion) and its patches. */
public class OPlanEnv {
    private final Properties properties = new Properties();
    private PatchPackagesBag patchesBag = new PatchPackagesBag();
    private InputStream bundleXMLStream;
    private BigInteger bundleHash;
    private List<Automation> automations = new ArrayList<Automation>();
    private final Map<Class, List<String>> skippedTargetMap = new HashMap<Class, List<String>>();
    private final Map<String, String> patchingStatusOfOracleHome = new HashMap<String, String>();
    private Map<String, String> opatchNapplyOptions;
    private Map<String, String> opatchRollbackOptions;

    public String getProperty(String name) {
        return properties.getProperty(name);
    }

    public void setProperty(String name, String value) {
        properties.setProperty(name, value);
    }

    public void setProperties(Properties props) {
        properties.putAll(props);
    }

    public ExecutionMode getExecutionMode() {
        String mode = getProperty("ExecutionMode");
        return mode == null ? null : ExecutionMode.valueOf(mode);
    }

    public String getOPlanVersion() {
        return getProperty("OPlanVersion");
    }

    /** The bundle hash given on the command line, or null. */
    public BigInteger getBundleHash() {
        return bundleHash;
    }

    public void setBundleHash(BigInteger bundleHash) {
        this.bundleHash = bundleHash;
    }

    public PatchPackagesBag getPatchesBag() {
        return patchesBag;
    }

    public void setPatchesBag(PatchPackagesBag patchesBag) {
        this.patchesBag = patchesBag;
    }

    public void setBundleXMLStream(InputStream bundleXMLStream) {
        this.bundleXMLStream = bundleXMLStream;
    }

    public List<Automation> getAutomations() {
        return automations;
    }

    public void setAutomations(List<Automation> automations) {
        this.automations = automations;
    }

    public Map<Class, List<String>> getSkippedTargetMap() {
        return skippedTargetMap;
    }

    public Map<String, String> getPatchingStatusOfOracleHome() {
        return patchingStatusOfOracleHome;
    }

    public void setOPatchNapplyOptions(Map<String, String> options) {
        this.opatchNapplyOptions = options;
    }

    public void setOPatchRollbackOptions(Map<String, String> options) {
        this.opatchRollbackOptions = options;
    }
}
