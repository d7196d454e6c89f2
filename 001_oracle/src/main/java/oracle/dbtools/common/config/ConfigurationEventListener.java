/*
 * Per-name callbacks: a change passes the new configuration, while a removal passes only the name.
 */
package oracle.dbtools.common.config;

import oracle.dbtools.plugin.api.conf.Configuration;

/**
 * Told when a configuration it listens to changes or goes.
 */
public interface ConfigurationEventListener {
    void configurationChanged(String name, Configuration configuration);

    void configurationRemoved(String name);
}
