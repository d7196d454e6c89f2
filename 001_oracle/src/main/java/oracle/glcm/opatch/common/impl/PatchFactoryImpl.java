/*
 * Picks a patch kind by probing files under the location, then hands construction to the instance
 * registered for that kind. The static block loads the patch classes so that their static
 * initialisers can register, as SingletonPatch's does. The shared static map is the only state.
 */
package oracle.glcm.opatch.common.impl;

import java.io.File;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

import oracle.glcm.opatch.common.api.DomainConfigInventory;
import oracle.glcm.opatch.common.api.InvalidPatchMetadataException;
import oracle.glcm.opatch.common.api.Patch;
import oracle.glcm.opatch.common.api.PatchConfigInventory;
import oracle.glcm.opatch.common.api.PatchDeployArtifact;
import oracle.glcm.opatch.common.api.PatchFactory;
import oracle.glcm.opatch.common.api.PatchMetadataLoadingException;
import oracle.glcm.opatch.common.api.PatchNotFoundException;
import oracle.glcm.opatch.common.api.PatchType;
import oracle.glcm.opatch.common.api.SystemPatchZip;

/**
 * Creates a patch of the kind its directory shows: inventory.xml makes a one-off, composite.xml in a
 * sub-directory a composite. Each kind registers an instance of itself when its class is loaded.
 */
public class PatchFactoryImpl implements PatchFactory {

    /**
     * Static, so every PatchFactoryImpl, including the throwaway ones created during registration,
     * fills and reads the same map. It is declared before the static block, so it already exists
     * when the loaded classes register into it.
     */
    private static final Map<PatchType, AbstractPatch> registered = new EnumMap<PatchType, AbstractPatch>(PatchType.class);

    static {
        try {
            // Class.forName initialises the class and runs its static block; without these calls a
            // kind would only be registered once something else touched its class.
            Class.forName(SingletonPatch.class.getName());
            Class.forName(CompositePatch.class.getName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public void registerPatch(PatchType type, AbstractPatch patch) {
        // A second registration for the same type replaces the first.
        registered.put(type, patch);
    }

    public Patch createPatch(String location)
        throws PatchNotFoundException, PatchMetadataLoadingException, InvalidPatchMetadataException {
        File dir = new File(location);
        if (!dir.isDirectory()) {
            throw new PatchNotFoundException("No patch at " + location);
        }
        PatchType type = null;
        // An inventory.xml at the root wins: such a directory is a one-off even if a child also
        // holds composite.xml.
        if (new File(dir, Constants.INVENTORY_XML).isFile()) {
            type = PatchType.SINGLETON_PATCH;
        } else {
            // Any single child with etc/config/composite.xml makes the patch composite. Plain
            // files among the children never match, because a path under a file is never a file.
            for (File child : dir.listFiles()) {
                if (new File(child, Constants.COMPOSITE_XML).isFile()) {
                    type = PatchType.COMPOSITE_PATCH;
                }
            }
        }
        if (type == null) {
            throw new InvalidPatchMetadataException("No " + Constants.INVENTORY_XML + " or composite patch in " + location);
        }
        // The registered instance acts as a prototype; its createPatch builds the actual patch
        // from the location.
        return registered.get(type).createPatch(location);
    }

    // Deploy artifacts, domain and patch configuration inventories and system patch zips have no reader in
    // this program, so they are not written.

    public PatchDeployArtifact createPatchDeployArtifact() {
        throw new UnsupportedOperationException("Patch deploy artifacts are not part of this program");
    }

    public DomainConfigInventory getDomainConfigInventory(String domainUpdateLocation) {
        throw new UnsupportedOperationException("Domain inventories are not part of this program");
    }

    public PatchConfigInventory createPatchConfigInventory(String patchId) {
        throw new UnsupportedOperationException("Patch configuration inventories are not part of this program");
    }

    public SystemPatchZip createSystemPatchZip(InputStream input) {
        throw new UnsupportedOperationException("System patch zips are not part of this program");
    }
}
