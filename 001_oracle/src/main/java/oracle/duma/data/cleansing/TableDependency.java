/*
 * Holds one dependent object found by TableDependencyUtil and turns its raw dictionary type
 * strings into labels from the cleansing resource bundle.
 */
package oracle.duma.data.cleansing;

import java.util.ResourceBundle;

import oracle.duma.gui.cleansing.CleansingTranslations;

/**
 * An object of the database that depends on a table or type being cleansed: its owner, name,
 * type (VIEW, TRIGGER, PACKAGE BODY, ...) and dependency type (HARD, REF).
 */
public class TableDependency {
	/**
	 * Loaded once when the class loads; a missing key makes getString throw
	 * MissingResourceException.
	 */
	private static final ResourceBundle s_bundle = ResourceBundle.getBundle(CleansingTranslations.class.getName());
	private static final String[] TYPES = { "TYPE", "INDEX", "TABLE", "CLUSTER", "VIEW", "PROCEDURE", "FUNCTION",
		"PACKAGE", "TRIGGER", "LIBRARY", "OPERATOR", "RULE", "CUBE" };

	private final String m_owner;
	private final String m_name;
	private final String m_type;
	private final String m_dependencyType;

	public TableDependency(String owner, String name, String type, String dependencyType) {
		m_owner = owner;
		m_name = name;
		m_type = type;
		m_dependencyType = dependencyType;
	}

	public String getOwner() { return m_owner; }

	public String getName() { return m_name; }

	public String getDependencyType() { return m_dependencyType; }

	/** The type for the screen; a body counts as its kind (PACKAGE BODY: package). */
	public String getTypeTranslation() {
		for (String t : TYPES) {
			// A type matches an entry when it is equal to it or starts with it followed by a
			// space. So PACKAGE BODY and TYPE BODY get the label of their kind, while MATERIALIZED
			// VIEW, which lacks the prefix, falls through to UNKNOWN, as does a null type.
			if (m_type != null && (m_type.equals(t) || m_type.startsWith(t + " ")))
				return s_bundle.getString(t);
		}
		return s_bundle.getString("UNKNOWN");
	}

	/** The dependency type for the screen: hard, referential or various. */
	public String getDependencyTypeTranslation() {
		if ("HARD".equals(m_dependencyType))
			return s_bundle.getString("HARD");
		// Anything other than HARD or REF, null included, is shown as VARIOUS.
		return s_bundle.getString("REF".equals(m_dependencyType) ? "REFERENTIAL" : "VARIOUS");
	}
}
