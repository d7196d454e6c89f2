/*
 * Checked exception that EngSystemPatchGenerator throws when bundle.xml can't be parsed.
 */
package oracle.opatchauto.core.patchanalyzer;

/**
 * A patch package whose description cannot be read.
 */
public class PatchPackageException extends Exception {

    public PatchPackageException(String message) {
        super(message);
    }
}
