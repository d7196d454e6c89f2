// Stand-in for the patch model of the patching engine (another program): plain values.
package model.patchmodel;

import java.util.ArrayList;
import java.util.List;

public class EngineeredSystemPatch extends GenericPatch {
    private final List<GenericPatch> subPatches = new ArrayList<GenericPatch>();

    public List<GenericPatch> getSubPatches() {
        return subPatches;
    }
}
