/*
 * Names the settings of a table column in a profile. The array constants group them for writing:
 * ALL_PROFILES lists the elements, and the two default arrays tell whether a zero or only a null
 * counts as unset. Every element except Hash belongs to exactly one of the two default arrays.
 */
package oracle.duma.data.profile;

import java.util.ResourceBundle;

import oracle.duma.gui.profile.ProfileTranslations;

/**
 * Keys of a column profile map, with localized display names and XML element names.
 */
public enum ColumnProfile {

	UserName,
	TableName,
	ColumnName,
	Hash,
	AssumedCharSet,
	AllowLoseData,
	ExcludeFromConversion,
	ScheduledType,
	SchBytelength,
	SchCharlength,
	SchProperty,
	ClobStorageClause,
	SchTableSpace;

	/** The elements of a column; UserName, TableName and ColumnName are its attributes. */
	public static final ColumnProfile[] ALL_PROFILES = {Hash, AssumedCharSet, AllowLoseData,
		ExcludeFromConversion, ScheduledType, SchBytelength, SchCharlength, SchProperty,
		ClobStorageClause, SchTableSpace};

	/** The settings that are written only when they are neither null nor 0. */
	public static final ColumnProfile[] DEFAULT_ZERO_PROFILES = {AssumedCharSet, AllowLoseData,
		ExcludeFromConversion};

	/** The settings that are written only when they are not null. */
	public static final ColumnProfile[] DEFAULT_NULL_PROFILES = {ScheduledType, SchBytelength,
		SchCharlength, SchProperty, ClobStorageClause, SchTableSpace};

	/**
	 * Loaded once in the default locale when the enum is first used; a missing bundle or key
	 * raises MissingResourceException.
	 */
	private static ResourceBundle s_bundle = ResourceBundle.getBundle(ProfileTranslations.class.getName());

	@Override
	public String toString() {
		// Hash falls to the default and shows an empty label, and ScheduledType through
		// SchProperty share the scheduled-cleansing label.
		switch(this) {
		case UserName: return s_bundle.getString("USER_NAME");
		case TableName: return s_bundle.getString("TABLE_NAME");
		case ColumnName: return s_bundle.getString("COLUMN_NAME");
		case AssumedCharSet: return s_bundle.getString("ASSUMED_CHARACTER_SET");
		case AllowLoseData: return s_bundle.getString("ALLOW_CONVERSION_WITH_ISSUES");
		case ExcludeFromConversion: return s_bundle.getString("EXCLUDE_FROM_CONVERSION");
		case ScheduledType:
		case SchBytelength:
		case SchCharlength:
		case SchProperty: return s_bundle.getString("SCHEDULED_CLEANSING_ACTIONS");
		case ClobStorageClause: return s_bundle.getString("CLOB_STORAGE_CLAUSE");
		case SchTableSpace: return s_bundle.getString("SCHEDULED_TABLESPACE");
		default: return "";
		}
	}

	/**
	 * XML element and attribute names, fixed regardless of locale.
	 */
	public String toXmlString() {
		// The XML names differ from the constant names in places, e.g. SchBytelength is written as
		// scheduledByteLength and SchTableSpace as scheduledTablespace.
		switch(this) {
		case UserName: return "userName";
		case TableName: return "tableName";
		case ColumnName: return "columnName";
		case Hash: return "hash";
		case AssumedCharSet: return "assumedCharset";
		case AllowLoseData: return "allowLoseData";
		case ExcludeFromConversion: return "excludeFromConversion";
		case ScheduledType: return "scheduledType";
		case SchBytelength: return "scheduledByteLength";
		case SchCharlength: return "scheduledCharLength";
		case SchProperty: return "scheduledProperty";
		case ClobStorageClause: return "clobStorageClause";
		case SchTableSpace: return "scheduledTablespace";
		default: return "";
		}
	}
}
