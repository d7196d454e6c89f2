/*
 * Reuses the engineered system patch reader and its isPatchValid test, but asks read for entities
 * without target types.
 */
package oracle.opatchauto.core.patchanalyzer.systempatch.bundlepatch;

import oracle.opatchauto.core.patchanalyzer.PatchPackageException;
import oracle.opatchauto.core.patchanalyzer.systempatch.SystemPatchBundleXML;
import oracle.opatchauto.core.patchanalyzer.systempatch.engsystempatch.EngSystemPatchGenerator;

/**
 * Reads a bundle patch: a bundle.xml whose entities name no target types, so every sub-patch is for every target.
 */
public class BundlePatchGenerator extends EngSystemPatchGenerator {

    @Override
    public SystemPatchBundleXML generate(String patchLocation, boolean checkSubpatches) throws PatchPackageException {
        // Passing false flips the target test: any entity that names a target makes the result
        // null.
        return read(patchLocation, checkSubpatches, false);
    }
}
