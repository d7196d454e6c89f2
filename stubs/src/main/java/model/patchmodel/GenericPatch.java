// Stand-in for the patch model of the patching engine (another program): plain values.
package model.patchmodel;

/** A patch at a location, with its version and whether it may be applied rolling. */
public class GenericPatch implements PatchPackage {
    private String patchLocation;
    private String version;
    private Boolean rollingPatch;

    public String getPatchLocation() {
        return patchLocation;
    }

    public void setPatchLocation(String patchLocation) {
        this.patchLocation = patchLocation;
    }

    public String getVersion() {
        return version;
    }

    public Boolean getRollingPatch() {
        return rollingPatch;
    }
}
