package oracle.dbtools.common.config;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.dbtools.common.builder.CanBuild;
import oracle.dbtools.common.util.AssociativeArray;
import oracle.dbtools.common.util.AssociativeArrays;
import oracle.dbtools.plugin.api.conf.Configuration;

/**
 * A builder of {@code Configurations} objects.
 * <p>
 * <code>
 * Configurations configs 
 * = ConfigurationsBuilder.builder()
 * 		.configuration("paths", ...)
 * 		.configuration("debug", ...)
 * 		.configuration("engines", ...)
 *		.build();
 * </code>
 */
public class ConfigurationsBuilder extends	AssociativeArrays.Base<String, Configuration> 
									implements Configurations, 
										  CanBuild<Configurations> {

	/**
	 * Construct an initially empty builder.
	 * <p>
	 * Configurations are added using {@link #configuration(String, Configuration)}.
	 */
	private ConfigurationsBuilder() {
	}

	/**
	 * Construct a builder that will be initialised with the configurations from 
	 * the supplied {@code existing} instance.
	 * 
	 * @param existing the configurations to copy
	 */
	private ConfigurationsBuilder(Configurations existing) {
		// Copies in the iteration order of existing. The Configuration objects are shared, not
		// copied.
		for(String name : existing) {
			configuration(name, existing.get(name));
		}
	}
	
	/**
	 * Since this class is itself a configurations it returns {@code this}
	 * builder.
	 * @return {@code this} builder
	 */
	@Override
	public Configurations build() {
		// The builder is the result, so changes made after build() show in the returned object.
		return this;
	}
	
	/**
	 * Add the {@code configuration} bearing the specified {@code name}.
	 * 
	 * @param name the name that identifies the configuration
	 * @param configuration the configuration
	 * @return {@code this} builder
	 */
	public ConfigurationsBuilder configuration(String name, Configuration configuration) {
		// LinkedHashMap keeps insertion order. Re-adding a name replaces its value but keeps its
		// original position.
		configs.put(name, configuration);
		return this;
	}
	
	/**
	 * Add a configuration built from the supplied {@code valuePairs} and 
	 * bearing the given {@code name}. 
	 * <p>
	 * The {@code valuePairs} must have an even length with the even elements
	 * representing property names and the odd elements the values of those
	 * names.
	 * 
	 * @param name the name that identifies the configuration
	 * @param valuePairs the configuration's properties
	 * @return {@code this} builder
	 */
	public ConfigurationsBuilder configuration(String name, String... valuePairs) {
		// Per the contract above, ("a", "1", "b", "2") gives a=1 and b=2.
		AssociativeArray<String, String> properties = AssociativeArrays.asArray(valuePairs);
		return configuration(name, properties);
	}

	/**
	 * @see oracle.dbtools.common.config.Configurations#exists(java.lang.String)
	 */
	@Override
	public boolean exists(String name) {
		return configs.containsKey(name);
	}

	/**
	 * @see oracle.dbtools.common.config.Configurations#get(java.lang.Object)
	 */
	@Override
	public Configuration get(Object key) {
		// A null key throws NullPointerException here.
		return get(key.toString());
	}

	/**
	 * @see oracle.dbtools.common.config.Configurations#get(java.lang.String)
	 */
	@Override
	public Configuration get(String name) {
		// Returns null for an unknown name.
		return configs.get(name);
	}

	/**
	 * @see java.lang.Iterable#iterator()
	 */
	@Override
	public Iterator<String> iterator() {
		// Names come in insertion order.
		return configs.keySet().iterator();
	}

	/**
	 * @see oracle.dbtools.common.util.AssociativeArray#size()
	 */
	@Override
	public int size() {
		return configs.size();
	}

	/**
	 * @see oracle.dbtools.common.util.AssociativeArrays.Base#toString()
	 */
	@Override
	public String toString() {
		return configs.toString();
	}

	/**
	 * Create a new instance of the builder and return it.
	 * 
	 * @return the new instance
	 */
	public static ConfigurationsBuilder builder() {
		return new ConfigurationsBuilder();
	}

	/**
	 * Create a new instance of the builder and return it.
	 * 
	 * @return the new instance
	 */
	public static ConfigurationsBuilder builder(Configurations existing) {
		return new ConfigurationsBuilder(existing);
	}

	/**
	 * Update an existing configuration identified by the {@code confName} by 
	 * updating it with the given {@code properties}.
	 * <p>
	 * Any properties bearing the same name as the one's being updated will be 
	 * replaced by the value from the {@code properties}.
	 * 
	 * @param confName the name of the existing configuration to update
	 * @param properties the updated property values.
	 * @return {@code this} configurations builder
	 */
	public ConfigurationsBuilder update(String confName, AssociativeArray<String, String> properties) {
		// With no configuration under confName, the properties are stored as they are. Otherwise
		// they are layered over the existing one.
		Configuration existing = configs.get(confName);
		if(null == existing) {
			return configuration(confName, properties);
		}
		return configuration(confName, (Configuration) new MergedConfiguration(properties, existing));
	}
	
	private ConfigurationsBuilder configuration(String name, final AssociativeArray<String, String> properties) {
		// Holds a reference to properties, not a copy, so later changes to that array show in the
		// configuration.
		ConfigurationBase config = new ConfigurationBase() {
			@Override
			protected AssociativeArray<String, String> values() {
				return properties;
			}
		};
		
		// The cast selects the public overload that stores the configuration.
		configuration(name, (Configuration) config);
		return this;
	}
	
	private final static class MergedConfiguration extends ConfigurationBase {

		/**
		 * @param properties the updated values, which take precedence
		 * @param existing the configuration being updated
		 */
		private MergedConfiguration(AssociativeArray<String, String> properties, Configuration existing) {
			super();
			this.properties = properties;
			// The existing configuration is adapted once. The merge itself is recomputed on every
			// values() call, with properties taking precedence.
			this.existing = AsAssociativeArray.asAssociativeArray(existing);
		}

		/**
		 * @return see {@link AssociativeArrays#merge(AssociativeArray, AssociativeArray)}
		 * @see oracle.dbtools.common.config.ConfigurationBase#values()
		 */
		@Override
		protected AssociativeArray<String, String> values() {
			return AssociativeArrays.merge(properties, existing);
		}
		
		private final AssociativeArray<String, String> existing;
		private final AssociativeArray<String, String> properties;
	}

	private final Map<String, Configuration> configs = new LinkedHashMap<>();

}
