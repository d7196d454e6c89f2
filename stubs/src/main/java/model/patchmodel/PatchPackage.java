// Stand-in for the patch model of the patching engine (another program): plain values.
package model.patchmodel;

public interface PatchPackage {
    Boolean getRollingPatch();

    String getPatchLocation();
}
