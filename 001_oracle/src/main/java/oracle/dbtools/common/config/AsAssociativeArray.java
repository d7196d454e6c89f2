/*
 * Extracts the key-value pairs of a configuration, returning null for null.
 */
package oracle.dbtools.common.config;

import oracle.dbtools.common.util.AssociativeArray;
import oracle.dbtools.common.util.AssociativeArrays;
import oracle.dbtools.plugin.api.conf.Configuration;

/**
 * The values a configuration holds itself: for one merged over defaults, just its own.
 */
public final class AsAssociativeArray {
	public static AssociativeArray<String, String> asAssociativeArray(Configuration configuration) {
		if (configuration == null) {
			return null;
		}
		// A merged configuration yields only its child's values, leaving out the defaults it was
		// merged over.
		if (configuration instanceof AssociativeArrays.MergedArray) {
			@SuppressWarnings("unchecked")
			AssociativeArrays.MergedArray<String, String> merged = (AssociativeArrays.MergedArray<String, String>) configuration;
			return merged.child();
		}
		// A ConfigurationBase hands back its own backing array, with no copy.
		if (configuration instanceof ConfigurationBase) {
			return ((ConfigurationBase) configuration).values();
		}
		// Any other configuration is copied name by name into a new array.
		AssociativeArrays.Builder<String, String> values = AssociativeArrays.builder();
		for (String name : configuration.propertyNames()) {
			values.add(name, configuration.get(name));
		}
		return values.build();
	}
}
