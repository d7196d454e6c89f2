/*
 * Holds a parsed system patch; EngSystemPatchGenerator.read builds one only when at least one
 * sub-patch is kept.
 */
package oracle.opatchauto.core.patchanalyzer.systempatch;

import java.util.List;

/**
 * A system patch as its bundle.xml describes it: its ID, its location and its sub-patches.
 */
public class SystemPatchBundleXML {

	private final String patchID;
	private final String patchLocation;
	private final List<SubpatchModel> subpatchList;

	public SystemPatchBundleXML(String patchID, String patchLocation, List<SubpatchModel> subpatchList) {
		this.patchID = patchID;
		this.patchLocation = patchLocation;
		// The list is stored as given, not copied, and getSubpatchList returns that same list.
		this.subpatchList = subpatchList;
	}

	public String getPatchID() {
		return patchID;
	}

	public String getPatchLocation() {
		return patchLocation;
	}

	public List<SubpatchModel> getSubpatchList() {
		return subpatchList;
	}
}
