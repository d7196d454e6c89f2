/*
 * Names the settings of an object type attribute in a profile. Each one has a label, looked up in
 * the shared ProfileTranslations bundle for display, and a fixed name for the profile XML.
 */
package oracle.duma.data.profile;

import java.util.ResourceBundle;

import oracle.duma.gui.profile.ProfileTranslations;

/**
 * Keys of an attribute (of an object type) profile map, with localized display names and XML
 * element names.
 */
public enum AttributeProfile {

	UserName,
	TypeName,
	AttributeName,
	Hash,
	ScheduledType,
	SchBytelength,
	SchCharlength,
	SchProperty;

	/** The elements of an attribute; UserName, TypeName and AttributeName are its attributes. */
	public static final AttributeProfile[] ALL_PROFILES = {Hash, ScheduledType, SchBytelength,
		SchCharlength, SchProperty};

	/**
	 * Loaded once in the default locale when the enum is first used; a missing bundle makes the
	 * enum's initialization fail.
	 */
	private static ResourceBundle s_bundle = ResourceBundle.getBundle(ProfileTranslations.class.getName());

	@Override
	public String toString() {
		// Hash falls to the default and shows an empty label. The four scheduled settings share
		// one label, so the label alone does not tell them apart.
		switch(this) {
		case UserName: return s_bundle.getString("USER_NAME");
		case TypeName: return s_bundle.getString("TYPE_NAME");
		case AttributeName: return s_bundle.getString("ATTRIBUTE_NAME");
		case ScheduledType:
		case SchBytelength:
		case SchCharlength:
		case SchProperty: return s_bundle.getString("SCHEDULED_CLEANSING_ACTIONS");
		default: return "";
		}
	}

	/**
	 * XML element and attribute names, fixed regardless of locale.
	 */
	public String toXmlString() {
		// Every constant has its own XML name here, including Hash, which has no display label.
		switch(this) {
		case UserName: return "userName";
		case TypeName: return "typeName";
		case AttributeName: return "attributeName";
		case Hash: return "hash";
		case ScheduledType: return "scheduledType";
		case SchBytelength: return "scheduledByteLength";
		case SchCharlength: return "scheduledCharLength";
		case SchProperty: return "scheduledProperty";
		default: return "";
		}
	}
}
