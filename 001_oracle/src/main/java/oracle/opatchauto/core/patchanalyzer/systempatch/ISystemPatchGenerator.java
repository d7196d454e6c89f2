package oracle.opatchauto.core.patchanalyzer.systempatch;

import oracle.opatchauto.core.patchanalyzer.PatchPackageException;

/**
 * Reads one kind of system patch.
 */
public interface ISystemPatchGenerator {

	/** Whether the location holds a system patch of this kind. */
	boolean isPatchValid(String patchLocation) throws PatchPackageException;

	/**
	 * The system patch at the location, or null if it has none of this kind; with checkSubpatches, only
	 * the sub-patches whose directory holds a patch.
	 */
	SystemPatchBundleXML generate(String patchLocation, boolean checkSubpatches) throws PatchPackageException;
}
