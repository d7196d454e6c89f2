/*
 * Adds per-name listeners to a set of configurations; update replaces the whole set from another.
 */
package oracle.dbtools.common.config;

/**
 * Configurations that can be replaced and watched.
 */
public interface MutableConfigurations extends Configurations {
	void addListener(String name, ConfigurationEventListener listener);

	void removeListener(ConfigurationEventListener listener);

	/** Makes the configurations those of {@code configurations}, telling the listeners of each change. */
	void update(Configurations configurations);
}
