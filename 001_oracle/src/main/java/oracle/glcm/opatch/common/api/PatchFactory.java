/*
 * Builds the patch API objects: a Patch from one string, a deploy artifact, the domain
 * configuration inventory for an update location, a patch configuration inventory for a patch id,
 * and a system patch zip read from a stream, each declaring its own checked loading failures.
 */
package oracle.glcm.opatch.common.api;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public interface PatchFactory {

    Patch createPatch(String paches) throws PatchNotFoundException, PatchMetadataLoadingException, InvalidPatchMetadataException;

    PatchDeployArtifact createPatchDeployArtifact() throws PatchMetadataLoadingException;

    DomainConfigInventory getDomainConfigInventory(String domainUpdateLocation)
            throws FileNotFoundException, DomainInventoryLoadingException, DomainInventoryUpdatingException;

    PatchConfigInventory createPatchConfigInventory(String patchId)
            throws FileNotFoundException, DomainInventoryLoadingException;

    SystemPatchZip createSystemPatchZip(InputStream input) throws IOException, PatchMetadataLoadingException;
}
