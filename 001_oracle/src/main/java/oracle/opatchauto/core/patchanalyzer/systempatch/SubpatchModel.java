/*
 * Holds the location, ID and target types of one sub-patch, filled in by
 * EngSystemPatchGenerator.read; the fields can't be reassigned.
 */
package oracle.opatchauto.core.patchanalyzer.systempatch;

import java.util.List;

/**
 * One sub-patch of a system patch: its directory relative to the system patch, its ID and the target types it is for.
 */
public class SubpatchModel {

	private final String location;
	private final String patchID;
	private final List<String> targetTypes;

	public SubpatchModel(String location, String patchID, List<String> targetTypes) {
		this.location = location;
		this.patchID = patchID;
		// Keeps the caller's list itself rather than a copy, so later changes to that list show
		// through getTargetTypes.
		this.targetTypes = targetTypes;
	}

	public String getLocation() {
		return location;
	}

	public String getPatchID() {
		return patchID;
	}

	public List<String> getTargetTypes() {
		return targetTypes;
	}
}
