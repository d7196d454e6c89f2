/*
 * Publishes the process-wide configurations through a volatile static field, so a value set by one
 * thread is seen by readers in others.
 */
package oracle.dbtools.common.config;

import oracle.dbtools.plugin.api.conf.Configuration;

/**
 * The settings shared by every part of the program: the {@code defaults} configuration of the
 * configurations in use, or none before they are loaded.
 */
public final class GlobalConfiguration {
	public static Configuration globalConfiguration() {
		Configurations current = configurations;
		// The field is read once into a local, so a concurrent replace cannot slip in between the
		// check and the lookup. With no configurations, or no defaults entry, an empty defaults
		// configuration is returned, never null.
		Configuration defaults = current == null ? null : current.get("defaults");
		return defaults == null ? NONE : defaults;
	}

	/** The configurations in use, or null. */
	public static Configurations configurations() {
		return configurations;
	}

	/** Makes {@code configurations} the ones in use. */
	public static void configurations(Configurations configurations) {
		GlobalConfiguration.configurations = configurations;
	}

	private static volatile Configurations configurations;

	private static final Configuration NONE = ConfigurationsBuilder.builder().configuration("defaults", new String[0]).get("defaults");
}
