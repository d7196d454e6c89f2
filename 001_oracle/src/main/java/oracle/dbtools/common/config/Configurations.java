/*
 * A name-keyed associative array of configurations, with exists to test for a name and get to
 * fetch one by name.
 */
package oracle.dbtools.common.config;

import oracle.dbtools.common.util.AssociativeArray;
import oracle.dbtools.plugin.api.conf.Configuration;

/**
 * The configurations of an installation, by name; {@code defaults} holds the shared values.
 */
public interface Configurations extends AssociativeArray<String, Configuration> {
    boolean exists(String name);

    Configuration get(String name);
}
