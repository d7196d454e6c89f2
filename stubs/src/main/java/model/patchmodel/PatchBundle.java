// Stand-in for the patch model of the patching engine (another program): plain values.
package model.patchmodel;

/** A bundle patch; its bundle.xml is at the path it was given. */
public class PatchBundle extends GenericPatch {
    private String bundleXml;

    public String getBundleXml() {
        return bundleXml;
    }
}
