/*
 * Collects the settings of one named configuration. The builder starts from the existing
 * configuration of that name, and values added replace those it holds. get falls back along the
 * defaults builder. build turns only this builder's own settings into a configuration. The
 * defaults builder is made first, with no further fallback, and is shared by the builders of the
 * other names.
 */
package oracle.dbtools.rt.config.setup;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.dbtools.common.config.Configurations;
import oracle.dbtools.common.config.ConfigurationsBuilder;
import oracle.dbtools.plugin.api.conf.Configuration;

/**
 * Builds a configuration from the one of the same name that exists: settings added replace
 * those it has, and a setting neither has is read from the defaults.
 */
final class ConfigurationBuilder {

    private ConfigurationBuilder(ConfigurationBuilder defaults, Configuration existing) {
        this.defaults = defaults;
        // With no existing configuration, the builder starts empty.
        if (existing != null) {
            for (String name : existing.propertyNames()) {
                // Existing settings are copied in the order propertyNames gives; settings added
                // later with the same name replace them in place.
                values.put(name, existing.get(name));
            }
        }
    }

    /** The builder of the {@code defaults} configuration of {@code existing}. */
    static ConfigurationBuilder defaults(Configurations existing) {
        // The defaults builder has no defaults of its own, so get stops there.
        return new ConfigurationBuilder(null, existing == null ? null : existing.get("defaults"));
    }

    /** The builder of the configuration {@code name} of {@code existing}. */
    static ConfigurationBuilder builder(ConfigurationBuilder defaults, Configurations existing, String name) {
        return new ConfigurationBuilder(defaults, existing == null ? null : existing.get(name));
    }

    ConfigurationBuilder add(String name, String value) {
        values.put(name, value);
        return this;
    }

    /** The setting {@code name}: this configuration's, else the defaults', else null. */
    String get(String name) {
        String value = values.get(name);
        // A setting held with a null value counts as absent and falls through to the defaults.
        return value == null && defaults != null ? defaults.get(name) : value;
    }

    /** The configuration of the settings of this builder (not those of the defaults). */
    Configuration build() {
        // Names and values alternate in the array, so {a=1, b=2} becomes ["a", "1", "b", "2"].
        String[] pairs = new String[values.size() * 2];
        int i = 0;
        for (Map.Entry<String, String> entry : values.entrySet()) {
            pairs[i++] = entry.getKey();
            pairs[i++] = entry.getValue();
        }
        // The pairs are built into a configuration named "configuration", which is then fetched
        // back out by that same name.
        return ConfigurationsBuilder.builder().configuration("configuration", pairs).get("configuration");
    }

    private final ConfigurationBuilder defaults;
    private final Map<String, String> values = new LinkedHashMap<>();
}
