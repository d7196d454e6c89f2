/*
 * Adapts an associative array to the Configuration interface. Every lookup, the size, iteration
 * and the property names all read from values(), so subclasses must return a non-null array on
 * each call.
 */
package oracle.dbtools.common.config;

import java.util.Iterator;

import oracle.dbtools.common.util.AssociativeArray;
import oracle.dbtools.common.util.AssociativeArrays;
import oracle.dbtools.plugin.api.conf.Configuration;

/**
 * A configuration read from an associative array of its values; iterating gives the setting names.
 */
public abstract class ConfigurationBase extends AssociativeArrays.Base<String, String> implements Configuration {
	@Override
	public String get(Object key) {
		return values().get(key);
	}

	@Override
	public String get(String key) {
		return values().get(key);
	}

	@Override
	public Iterator<String> iterator() {
		return values().iterator();
	}

	@Override
	public Iterable<String> propertyNames() {
		// The names are the array itself, since iterating it yields its keys.
		return values();
	}

	@Override
	public int size() {
		return values().size();
	}

	protected abstract AssociativeArray<String, String> values();
}
