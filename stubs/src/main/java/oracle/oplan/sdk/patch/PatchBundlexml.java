// Stand-in for the patch-planning engine (another program): plain holders, no planning of its own.
package oracle.oplan.sdk.patch;

import java.io.IOException;
import java.math.BigInteger;

import model.util.BundleValidationException;
import model.util.BundleXmlException;

/** The facts of a bundle.xml: its content hash, the hash it overrides it with, the least planner version. */
public class PatchBundlexml {
    private final String bundleXml;
    private BigInteger hashOfFullContent;
    private BigInteger overriddenHash;
    private String minOplanVersion;

    public PatchBundlexml(String bundleXml) throws BundleXmlException, IOException, BundleValidationException {
        this.bundleXml = bundleXml;
    }

    public BigInteger getHashOfFullContent() {
        return hashOfFullContent;
    }

    public void setHashOfFullContent(BigInteger hashOfFullContent) {
        this.hashOfFullContent = hashOfFullContent;
    }

    public BigInteger getOverriddenHash() {
        return overriddenHash;
    }

    public void setOverriddenHash(BigInteger overriddenHash) {
        this.overriddenHash = overriddenHash;
    }

    public String getMinOplanVersion() {
        return minOplanVersion;
    }

    public void setMinOplanVersion(String minOplanVersion) {
        this.minOplanVersion = minOplanVersion;
    }
}
