/*
 * Command that migrates existing configurations and can install the schema once for each distinct
 * database. execute runs the migration only when there are at least two configurations and none is
 * named with a _pu suffix. migrate rebuilds every configuration on top of a defaults configuration
 * and picks one configuration per host, port, service and SID. For each one it chains the REST
 * services setup and, if requested, the schema install. Finally it stores the last resulting
 * configuration set.
 */
package oracle.dbtools.rt.config.setup;

import java.io.Console;
import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import oracle.dbtools.common.config.Configurations;
import oracle.dbtools.common.config.ConfigurationsBuilder;
import oracle.dbtools.common.config.MutableConfigurations;
import oracle.dbtools.common.di.Factory;
import oracle.dbtools.common.util.Iterables;
import oracle.dbtools.common.util.Log;
import oracle.dbtools.common.util.NullOrEmpty;
import oracle.dbtools.plugin.api.cmdline.CommandProvider;
import oracle.dbtools.plugin.api.cmdline.annotations.Command;
import oracle.dbtools.plugin.api.conf.Configuration;
import oracle.dbtools.plugin.api.di.annotations.Provides;
import oracle.dbtools.plugin.api.i18n.annotations.TranslatableText;

/**
 * Migrates the existing configurations and installs the database schema for each unique database configuration.
 *
 */
@Provides
@Command(name = "migrateV2",
         description = @TranslatableText(type = SetupMessages.class, id = ""),
         documented = false)
public class MigrateV2 implements CommandProvider {

    @Inject
    MigrateV2(MutableConfigurations confs, @Named("war") File war, Factory factory) {
        this.confs = confs;
        this.war = war;
        this.factory = factory;
    }

    @Override
    public void execute(Map<String, Object> values) throws Exception {
        Configurations existing = confs;
        int totalConfigs = Iterables.size(existing);
        // Fewer than two configurations is treated as an error, not as nothing to do.
        if (totalConfigs < 2) {
            throw new Exception("Invalid number of config files, total configs=" + totalConfigs);
        } else {
            boolean pu_file_exists = false;
            // A single name ending in _pu is enough to skip migration, and the command then
            // returns without changing anything.
            for (String name : existing) {
                if (name.endsWith("_pu")) {
                    pu_file_exists = true;
                    break;
                }
            }
            if (!pu_file_exists) {
                migrate(values);
            } else {
                return;
            }
        }
    }

    private void migrate(Map<String,Object> values) throws Exception {
        // Reads the installtype and paramfile option values, which may be null. Each then takes
        // its default inside InstallParams.
        Map<String,String> installParams = InstallParams.getInstallParameters(war, (String) values.get("installtype"), (String) values.get("paramfile") );
        if (installParams == null) {
            throw new Exception(SetupMessages.getString("ERR_INSTALL_PARAMS"));
        }
        // System.console() returns null when no console is attached, and that null is passed on to
        // the setup steps.
        Console console = System.console();
        LOG.info(SetupMessages.format("MIGRATE_V2", installParams.get("product.name")));
        Configurations existing = confs;
        ConfigurationsBuilder cb = ConfigurationsBuilder.builder(existing);

        // The defaults configuration is built first, because every other configuration is built on
        // top of it.
        ConfigurationBuilder defaults = ConfigurationBuilder.defaults(existing);
        cb.configuration("defaults", defaults.build());
        // Add user specific configurations
        for (String name : existing) {
            if (!name.equals("defaults")) {
                cb.configuration(name, ConfigurationBuilder.builder(defaults, existing, name).build());
            }
        }
        Configurations currConfigs = cb.build();
        Configurations fullConfigs = currConfigs;
        String[] dbConfigNames = getUniqueDBConfigNames(currConfigs);
        for (String confName : dbConfigNames) {
            LOG.console("\n" + SetupMessages.format("INFO_MIGRATE_CONFIG",confName) + "\n");
            // Each call receives the result of the previous call, so changes pile up across the
            // databases. fullConfigs always holds the latest set.
            fullConfigs = Setup.restfulServicesConf(console, currConfigs, confName, installParams);
            currConfigs = fullConfigs;
            // Boolean.valueOf matches true in any letter case and returns false for null, so the
            // schema steps run only when this key is set to true.
            boolean isInstallSchema = Boolean.valueOf(installParams.get("rest.services.ords.add"));
            if (isInstallSchema) {
                VerifySchema.setInstallParamValues(fullConfigs, confName, installParams);
                SchemaSetup.schemaParams(console, war, installParams);
                InstallParams.writeInstallProperties(installParams);
                SchemaSetup.install(installParams, (Class)values.get("installer"), factory);
                // Runs after each install and clears the credential entries, so the next database
                // in the loop does not reuse the previous one's values.
                resetParamValues(installParams);
            }
        }
        // Also runs when no database names were found. In that case the rebuilt set is stored
        // without further setup.
        confs.update( fullConfigs );
    }

    private String[] getUniqueDBConfigNames(Configurations existing) {
        Map<String,String> uniqueDBConfig = new LinkedHashMap<String, String>();
        Configuration def = existing.get("defaults");
        for (String name : existing) {
            // Configurations named defaults, or ending in _al or _rt, are never candidates.
            if (!name.equals("defaults") && !name.endsWith("_al") && !name.endsWith("_rt")) {
                Configuration conf = existing.get(name);
                // Each part uses the configuration's own value and falls back to the defaults
                // value when it is blank. A part that is missing in both becomes null in the
                // string, for example h.1521.svc.null.
                String hostPortSidSrvc = !NullOrEmpty.nullOrEmpty(conf.get("db.hostname")) ? conf.get("db.hostname") : def.get("db.hostname");
                // build hostPortSidSrvc unique string
                hostPortSidSrvc += "." + (!NullOrEmpty.nullOrEmpty(conf.get("db.port")) ? conf.get("db.port") : def.get("db.port"));
                hostPortSidSrvc += "." + (!NullOrEmpty.nullOrEmpty(conf.get("db.servicename")) ? conf.get("db.servicename") : def.get("db.servicename"));
                hostPortSidSrvc += "." + (!NullOrEmpty.nullOrEmpty(conf.get("db.sid")) ? conf.get("db.sid") : def.get("db.sid"));
                // When a later name has the same key, the later name replaces the earlier one but
                // keeps the earlier one's position. So if a and b both resolve to h.1521.svc.null,
                // only b is kept, in a's place.
                uniqueDBConfig.put(hostPortSidSrvc, name);
            }
        }
        return uniqueDBConfig.values().toArray(new String[uniqueDBConfig.size()]);
    }
    /**
     * The map passed in is a HashMap, which accepts null values, so the keys stay present with
     * null values instead of being removed.
     */
    private void resetParamValues(Map<String,String> params) {
        if (params != null) {
            params.put("sys.user", null);
            params.put("sys.password", null);
            params.put("user.public.password", null);
        }
    }


    private final MutableConfigurations confs;
    private final Factory factory;
    private final File war;
    private static final Log LOG = Log.get(MigrateV2.class);
}
