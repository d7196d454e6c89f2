/*
 * Names the per-table migration settings, giving each a localized label for display and a fixed,
 * locale-independent name for XML.
 */
package oracle.duma.data.profile;

import java.util.ResourceBundle;

import oracle.duma.gui.profile.ProfileTranslations;

public enum TableProfile {
	
	UserName,
	TableName,
    RequiredLogging,
	UserPreferredMethod,
	ConvertFlags,
	TargetTableSpace;
	
	/**
	 * Holds only the settable attributes; UserName and TableName are left out because they
	 * identify the table.
	 */
	public static final TableProfile[] ALL_PROFILES = {RequiredLogging, UserPreferredMethod, ConvertFlags, TargetTableSpace};
	/**
	 * Loaded once when the enum class initializes, so every label from toString follows the
	 * default locale in effect at that moment.
	 */
	private static ResourceBundle s_bundle = ResourceBundle.getBundle(ProfileTranslations.class.getName());
	
	@Override
	public String toString() {
		switch(this) {
		case UserName: return s_bundle.getString("USER_NAME");
		case TableName: return s_bundle.getString("TABLE_NAME");
		case RequiredLogging: return s_bundle.getString("ROWIDS_TO_COLLECT");
		case UserPreferredMethod: return s_bundle.getString("USER_PREFERRED_CONVERSION_METHOD");
		case ConvertFlags: return s_bundle.getString("PRESERVE_LONG_POSITION");
		case TargetTableSpace: return s_bundle.getString("TARGET_TABLESPACE");
		default: return "";
		}
	}
	
	/**
	 * Reverse of toString, matching the localized label rather than the XML name. It returns null
	 * when no constant's label equals the argument, including for null input.
	 */
	public static TableProfile getValue(String strProfile) {
		for(TableProfile tableProfile : TableProfile.values()) {
			if(tableProfile.toString().equals(strProfile)) {
				return tableProfile;
			}
		}
		return null;
	}
	
	public String toXmlString() {
		switch(this) {
		case UserName: return "userName";
		case TableName: return "tableName";
		case RequiredLogging: return "logging";
		case UserPreferredMethod: return "conversionMethod";
		case ConvertFlags: return "preservePositionLong";
		case TargetTableSpace: return "targetTableSpace";
		default: return "";
		}
	}
}
