/*
 * Base for the patch kinds. Each kind supplies createPatch so that a registered prototype can
 * build real patches. calculateHash walks patch directories into one MessageDigest, and subclasses
 * pass in the function name and their sub-patches. The walk skips the metadata directory, so
 * metadata files never feed the hash.
 */
package oracle.glcm.opatch.common.impl;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

import oracle.glcm.opatch.common.api.InvalidPatchMetadataException;
import oracle.glcm.opatch.common.api.Patch;
import oracle.glcm.opatch.common.api.PatchMetadataLoadingException;
import oracle.glcm.opatch.common.api.PatchNotFoundException;

/**
 * What every kind of patch shares: creation from a location by a registered instance, and the patch hash.
 */
public abstract class AbstractPatch implements Patch {

    /** A patch of this kind read from the location. */
    protected abstract AbstractPatch createPatch(String patchLoc)
        throws PatchNotFoundException, PatchMetadataLoadingException, InvalidPatchMetadataException;

    /**
     * The digest, by the named function (such as SHA-256), of the patch content: the files of each sub-patch in
     * order, or of the patch location when there are none, each as its relative path and bytes in name order,
     * leaving out the metadata directory. Lower-case hex.
     */
    protected String calculateHash(String function, String patchLocation, List<Patch> subPatches) {
        try {
            MessageDigest digest = MessageDigest.getInstance(function);
            // A patch with no sub-patches hashes its own directory. A patch with sub-patches
            // hashes only theirs, in list order, and never its own location.
            if (subPatches.isEmpty()) {
                digest(digest, new File(patchLocation), "");
            }
            for (Patch patch : subPatches) {
                digest(digest, new File(patch.getPatchLocation()), "");
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Writes two hex digits per byte, negative bytes included: 0x0a becomes "0a" and
                // -1 becomes "ff".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Both failures are rethrown as unchecked exceptions that keep the cause.
            throw new IllegalArgumentException("Unknown hash function " + function, e);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + patchLocation, e);
        }
    }

    private static void digest(MessageDigest digest, File dir, String relative) throws IOException {
        String[] names = dir.list();
        // Sorting makes the digest independent of the order in which the file system lists names.
        Arrays.sort(names);
        for (String name : names) {
            File file = new File(dir, name);
            String path = relative + name;
            if (file.isDirectory()) {
                // Paths are relative and joined with "/", so this matches only the etc/config
                // directory at the walk's root. "etc" recurses with the prefix "etc/", and its
                // child "config" then gives "etc/config", which is skipped.
                if (!path.equals(Constants.PATCH_CONFIG_DIR)) {
                    digest(digest, file, path + Constants.PATH);
                }
            } else {
                // The relative path is fed in before the bytes, so a renamed or moved file changes
                // the hash even when its content does not.
                digest.update(path.getBytes(StandardCharsets.UTF_8));
                digest.update(Files.readAllBytes(file.toPath()));
            }
        }
    }
}
