/*
 * An application-scoped service registered as both MutableConfigurations and Configurations, built
 * from the injected log and the conf-folder location.
 */
package oracle.dbtools.common.config.file;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Named;

import oracle.dbtools.common.config.Configurations;
import oracle.dbtools.common.config.GlobalConfiguration;
import oracle.dbtools.common.config.MutableConfigurations;
import oracle.dbtools.plugin.api.di.annotations.ApplicationScoped;
import oracle.dbtools.plugin.api.di.annotations.Provides;
import oracle.dbtools.plugin.api.logging.Log;

/**
 * The configurations kept as files in the configuration folder: {@code defaults.xml} and
 * {@code conf/NAME.xml}.
 */
@ApplicationScoped
@Provides({ MutableConfigurations.class, Configurations.class })
public class ConfigurationFiles extends ConfigurationFilesBase {
    @Inject
    public ConfigurationFiles(Log log, @Named("conf-folder") File location) {
        super(log, location);
        // The folder is marked as set up before this instance is published as the configurations
        // in use, so GlobalConfiguration sees it as soon as injection builds it.
        ConfigurationFolder.INSTANCE.setup(true);
        GlobalConfiguration.configurations(this);
    }
}
