// Stand-in for the patch-planning engine (another program): plain holders, no planning of its own.
package oracle.oplan.sdk.patch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.patchmodel.EngineeredSystemPatch;
import model.patchmodel.GenericPatch;
import model.patchmodel.PatchBundle;
import model.patchmodel.PatchPackage;

/** The patches of a session, the first one primary, each with the target types it applies to. */
public class PatchPackagesBag {
    private final List<GenericPatch> patches = new ArrayList<GenericPatch>();
    private final Map<String, List<GenericPatch>> byTargetType = new HashMap<String, List<GenericPatch>>();

    public void addPatch(GenericPatch patch, String... targetTypes) {
        patches.add(patch);
        for (String type : targetTypes) {
            if (!byTargetType.containsKey(type))
                byTargetType.put(type, new ArrayList<GenericPatch>());
            byTargetType.get(type).add(patch);
        }
    }

    public PatchPackage getPrimaryPatchPackage() {
        return patches.isEmpty() ? null : patches.get(0);
    }

    public List<GenericPatch> getPatchesForTargetType(String targetType) {
        List<GenericPatch> l = byTargetType.get(targetType);
        return l == null ? new ArrayList<GenericPatch>() : l;
    }

    public List<PatchBundle> getBundlePatches() {
        return ofType(PatchBundle.class);
    }

    public List<EngineeredSystemPatch> getEngineeredSystemPatches() {
        return ofType(EngineeredSystemPatch.class);
    }

    private <T> List<T> ofType(Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (GenericPatch p : patches)
            if (type.isInstance(p))
                found.add(type.cast(p));
        return found;
    }
}
