/*
 * Runs the interactive or parameter-driven "setup" command, which writes database connection
 * settings into the stored configurations. execute loads install parameters for the war, then
 * builds the connection entry for the chosen configuration name. It then passes the result through
 * restfulServicesConf, plsqlGatewayConfig and apexRestfulServicesConf in that order, each
 * returning a new Configurations layered on the previous one, and finally updates confs and writes
 * the install properties. The static isSimpleInstall flag and the mutable installParams map are
 * shared by all helpers. Every answer or encoded password is put back into installParams, so later
 * steps and the written properties see it.
 */
package oracle.dbtools.rt.config.setup;

import java.io.Console;
import java.io.File;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import oracle.dbtools.common.config.Configurations;
import oracle.dbtools.common.config.ConfigurationsBuilder;
import oracle.dbtools.common.config.MutableConfigurations;
import oracle.dbtools.common.di.Factory;
import oracle.dbtools.common.util.NullOrEmpty;
import oracle.dbtools.common.util.Passwords;
import oracle.dbtools.plugin.api.cmdline.CommandProvider;
import oracle.dbtools.plugin.api.cmdline.annotations.Command;
import oracle.dbtools.plugin.api.cmdline.annotations.Option;
import oracle.dbtools.plugin.api.di.annotations.Provides;
import oracle.dbtools.plugin.api.i18n.annotations.TranslatableText;

/**
 * Command to support ORDS configuration.
 *
 */
@Provides
@Command(name = "setup",
         description = @TranslatableText(type = SetupMessages.class, id = "DESCRIPTION"),
         options = {
                    @Option(name = "database",
                            description = @TranslatableText(type = SetupMessages.class, id = "DB_OPTION"))})
public class Setup implements CommandProvider {
    /**
     * Creates a new command.
     *
     * @param confs  The configurations to be updated.
     *
     * @param war    The file corresponding to the ORDS war.
     *
     * @param factory factory
     *
     */
    @Inject
    Setup(final MutableConfigurations confs,
          final @Named("war") File war, Factory factory) {
        this.confs = confs;
        this.war = war;
        this.factory = factory;
    }

    /* (non-Javadoc)
     * @see oracle.dbtools.plugin.api.cmdline.CommandProvider#execute(java.util.Map)
     */
    @SuppressWarnings("unchecked")
    @Override
    public void execute(Map<String, Object> values) throws Exception {
        // The "database" option names the configuration to edit; when it is absent "apex" is used,
        // and lowercasing makes "Apex" and "apex" the same entry.
        String confName = (String)values.get("database");
        if (confName == null) {
            confName = "apex";
        }
        confName = confName.toLowerCase();
        // Install parameters come from the war, optionally steered by the install type and
        // parameter file options; a null result stops the command before any prompt.
        final Map<String, String> installParams = InstallParams.getInstallParameters(war, (String)values.get("installtype"), (String)values.get("paramfile"));
        if (installParams == null) {
            throw new Exception(SetupMessages.getString("ERR_INSTALL_PARAMS"));
        }
        // Must be set before the first settingValue call, because settingValue reads this static
        // flag to decide between taking a parameter and prompting.
        isSimpleInstall = InstallParams.simpleInstall(installParams);
        // System.console() is null when there is no interactive terminal; each helper then either
        // skips its step or requires a simple install with every value supplied.
        final Console console = System.console();
        ConfigurationBuilder conf;
        {
            Configurations existing = confs;
            // The defaults builder is derived from the current configurations, and conf layers the
            // entries named confName on top of it, so prompts can show existing values.
            ConfigurationBuilder defaults = ConfigurationBuilder.defaults(existing);
            conf = ConfigurationBuilder.builder(defaults, existing, confName);
            settingValue(console, conf, installParams, "db.hostname", SERVER);
            settingValue(console, conf, installParams, "db.port", PORT);
            // A service name wins over a sid when both parameters exist; with neither, the user
            // picks, and only the answer "1" selects a service name.
            if (installParams.containsKey("db.servicename")) {
                settingValue(console, conf, installParams, "db.servicename", SERVICE_NAME);
            }
            else if (installParams.containsKey("db.sid")) {
                settingValue(console, conf, installParams, "db.sid", SID);
            } else {
                // Without a console the service-or-sid choice cannot be asked, so the error
                // depends on whether a simple install was requested.
                if (console  == null) {
                    if (isSimpleInstall) {
                        String keys = "db.servicename or db.sid";
                        throw new Exception(SetupMessages.format("ERR_MISSING_VALUE_SIMPLE", keys));
                    } else {
                        throw new Exception(SetupMessages.getString("ERR_NO_CONSOLE_ADVANCED"));
                    }
                }
                final String choice = SERVICE_OR_SID.prompt(console);
                if ("1".equals(choice)) {
                    settingValue(console, conf, installParams, "db.servicename", SERVICE_NAME);
                } else {
                    settingValue(console, conf, installParams, "db.sid", SID);
                }
            }
            // verifySSL is copied only when the parameter is non-empty; it is never prompted for.
            if (!NullOrEmpty.nullOrEmpty(installParams.get("security.verifySSL"))) {
                conf.add("security.verifySSL",installParams.get("security.verifySSL"));
            }
            // Every other configuration is rebuilt against the new defaults so it resolves through
            // them; "defaults", confName itself and the exact name confName followed by "_" are
            // skipped.
            final ConfigurationsBuilder cb = ConfigurationsBuilder.builder(existing);
            cb.configuration("defaults", defaults.build()).configuration(confName, conf.build());
            for (final String name : existing) {
                if (!name.equals("defaults") &&
                    !name.equals(confName) &&
                    !name.equals(confName + "_")) {
                    cb.configuration(name, ConfigurationBuilder.builder(defaults,
                                                                        existing,
                                                                        name).build());
                }
            }
            // From here each step receives the previous step's result, so the order ORDS public
            // user, PL/SQL gateway, APEX users decides which entries later builders see.
            existing = cb.build();
            Configurations ordsConfigs = restfulServicesConf(console, existing, confName, installParams);
            // restfulServicesConf has already written "true" or "false" into
            // rest.services.ords.add when it asked, so the flag is read after that call; a missing
            // value gives false.
            final boolean isInstallSchema = Boolean.valueOf(installParams.get("rest.services.ords.add"));
            if (isInstallSchema) {
                SchemaSetup.schemaParams(console, war, installParams);
            }
            Configurations basicConfigs = plsqlGatewayConfig(console, ordsConfigs, confName, installParams);
            Configurations fullConf = apexRestfulServicesConf(console, basicConfigs, confName, installParams);
            // The earlier steps in this method only build new Configurations; the stored
            // configurations are changed here, after every prompt has succeeded.
            confs.update(fullConf);
            // Written after the prompts so the choices and encoded passwords put into
            // installParams are saved too.
            InstallParams.writeInstallProperties(installParams);
            if (isInstallSchema) {
                // The installer class arrives untyped in the option map, which is why the method
                // suppresses unchecked warnings.
                SchemaSetup.install(installParams, (Class)values.get("installer"), factory);
            }
        } 
    }

    // Adds the PL/SQL gateway user and password to confName. In a simple install an explicit
    // plsql.gateway.add skips the yes/no prompt: only the exact string "true" proceeds, so "TRUE"
    // or "no" returns existing unchanged.
    private Configurations plsqlGatewayConfig(Console console, Configurations existing,
            String confName, Map<String, String> installParams) throws Exception {
        boolean promptPlsqlGateway = true;
        if (isSimpleInstall) {
            String isAddGateway = installParams.get("plsql.gateway.add");
            if (!NullOrEmpty.nullOrEmpty(isAddGateway)) {
                if (!isAddGateway.equals("true")) {
                    return existing;
                }
                promptPlsqlGateway = false;
            }
        }
        if (promptPlsqlGateway) {
            // With no console and no explicit parameter the gateway is silently left unconfigured
            // rather than failing.
            if (console == null) {
                return existing;
            }
            String choice = PROMPT_USE_PLSQL_GATEWAY.prompt(console);
            if (!"1".equals(choice)) {
                // Recording the answer lets writeInstallProperties persist the decision.
                installParams.put("plsql.gateway.add", "false");
                return existing;
            }
            installParams.put("plsql.gateway.add", "true");
        }
        ConfigurationBuilder defaults = ConfigurationBuilder.defaults(existing);
        ConfigurationBuilder gatewayConf = ConfigurationBuilder.builder(defaults, existing, confName);
        // The chosen user name is returned so it can label the password prompt and pick the
        // password parameter in settingValue.
        String userName = settingValue(console, gatewayConf, installParams, "db.username", PROMPT_ENTER_GATEWAY_USER);

        // For any user other than the three fixed accounts the password is read from the
        // db.password parameter; if the user typed ORDS_PUBLIC_USER, user.public.password would be
        // used instead.
        settingValue(console, gatewayConf, installParams, "db.password", PASSWORD, true, userName);

        // Rebuilding from existing and setting confName replaces only that one entry with the
        // gateway-enriched version.
        return ConfigurationsBuilder.builder(existing).configuration(confName, gatewayConf.build());
    }

    // Adds the ORDS public user pool. The flag is recomputed from the given parameters so
    // settingValue behaves correctly even when this static method is called without execute.
    static Configurations restfulServicesConf(final Console console, Configurations existing,
                                            String confName, Map<String, String> installParams) throws Exception {

        isSimpleInstall = InstallParams.simpleInstall(installParams);
        boolean promptInstallSchema = true;
        if (isSimpleInstall) {
            String isInstallSchema = installParams.get("rest.services.ords.add");
            if (!NullOrEmpty.nullOrEmpty(isInstallSchema)) {
                // As with the gateway, any non-empty value other than "true" skips this step
                // without prompting.
                if (!isInstallSchema.equals("true")) {
                    return existing;
                }
                promptInstallSchema = false;
            }
        }
        if (promptInstallSchema) {
            if (console == null) {
                return existing;
            }
            String choice = PROMPT_INSTALL_ORDS_SCHEMA.prompt(console);
            if ( !"1".equals(choice)) {
                installParams.put("rest.services.ords.add", "false");
                return existing;
            }
            installParams.put("rest.services.ords.add", "true");
        }
        // The pool lives in its own configuration, e.g. "apex" becomes "apex_pu".
        String puConfName = confName + PU_SUFFIX;
        final ConfigurationBuilder defaults = ConfigurationBuilder.defaults(existing);
        final ConfigurationBuilder pu = ConfigurationBuilder.builder(defaults, existing, puConfName);
        // The user name is fixed and never prompted; it is also recorded in installParams so the
        // written properties name it.
        pu.add("db.username", ORDS_PUBLIC_USER);
        installParams.put("user.name.public", ORDS_PUBLIC_USER);
        settingValue(console, pu, installParams, "db.password", PASSWORD, true, ORDS_PUBLIC_USER);

        return ConfigurationsBuilder.builder(existing).configuration(puConfName, pu.build());

    }

    // Adds the APEX listener and APEX REST public user pools, following the same skip-or-prompt
    // rules keyed on rest.services.apex.add.
    static Configurations apexRestfulServicesConf(final Console console, Configurations existing,
            String confName, Map<String, String> installParams) throws Exception {

        boolean promptUseApex = true;
        if (isSimpleInstall) {
            String isAddAPEXRest = installParams.get("rest.services.apex.add");
            if (!NullOrEmpty.nullOrEmpty(isAddAPEXRest)) {
                if (!isAddAPEXRest.equals("true")) {
                    return existing;
                }
                promptUseApex = false;
            }
        }
        if (promptUseApex) {
            if (console == null) {
                return existing;
            }
            String choice = PROMPT_USE_APEX_REST.prompt(console);
            if ( !"1".equals(choice)) {
                installParams.put("rest.services.apex.add", "false");
                return existing;
            }
            installParams.put("rest.services.apex.add", "true");
        }
        // Two separate configurations are created, e.g. "apex" gives "apex_al" and "apex_rt", each
        // with a fixed user and its own password.
        String alConfName = confName + AL_SUFFIX;
        String rtConfName = confName + RT_SUFFIX;
        final ConfigurationBuilder defaults = ConfigurationBuilder.defaults(existing);
        final ConfigurationBuilder al = ConfigurationBuilder.builder(defaults, existing, alConfName);
        final ConfigurationBuilder rt = ConfigurationBuilder.builder(defaults, existing, rtConfName);
        al.add("db.username", "APEX_LISTENER");
        installParams.put("user.name.apex.listener", "APEX_LISTENER");
        settingValue(console, al, installParams, "db.password", PASSWORD, true, "APEX_LISTENER");
        rt.add("db.username", "APEX_REST_PUBLIC_USER");
        installParams.put("user.name.apex.restpublic", "APEX_REST_PUBLIC_USER");
        settingValue(console, rt, installParams, "db.password", PASSWORD, true, "APEX_REST_PUBLIC_USER");

        return ConfigurationsBuilder.builder(existing).configuration(alConfName, al.build()).configuration(rtConfName, rt.build());

    }

    // Non-password form: the value is looked up under key itself and no user is needed.
    private static String settingValue(Console console, ConfigurationBuilder conf,
            Map<String, String> installParams, String key, Setting setting) throws Exception {
        return settingValue(console, conf, installParams, key, setting, false, null);
    }

    // Resolves one value from the install parameters, the console, or both, stores it in conf and
    // installParams, and returns it. For passwords, user must be non-null and selects which
    // parameter holds the password.
    private static String settingValue(Console console, ConfigurationBuilder conf,
            Map<String, String> installParams, String key, Setting setting, boolean isPassword, String user)
            throws Exception {
        
        String val = null;
        String pwKey = null;
        // passwords of ORDS_PUBLIC_USER, APEX_LISTENER and APEX_REST_PUBLIC_USER have their own install parameter
        if (isPassword) {
            if (user.equalsIgnoreCase(ORDS_PUBLIC_USER)) {
                pwKey = "user.public.password";
            } else if (user.equalsIgnoreCase("APEX_LISTENER")) {
                pwKey = "user.apex.listener.password";
            } else if (user.equalsIgnoreCase("APEX_REST_PUBLIC_USER")) {
                pwKey = "user.apex.restpublic.password";
            }  else {
                // Any other user, including a gateway user, shares the generic db.password
                // parameter.
                pwKey = "db.password";
            }
            val = installParams.get(pwKey);
            // clear text passwords get encoded
            if (!NullOrEmpty.nullOrEmpty(val) && !val.startsWith("@")) {
                // The "@" prefix marks a value as already encoded, so storing it back prevents a
                // second call from encoding it again and keeps clear text out of the written
                // properties.
                val = "@" + Passwords.goingOut(val);
                installParams.put(pwKey, val);
            }
        } else {
            val = installParams.get(key);
        }
        
        if (console != null) {
            // A simple install with a supplied value is used as is; otherwise the user is asked
            // even when a value exists.
            if (isSimpleInstall && !NullOrEmpty.nullOrEmpty(val)) {
                conf.add(key, val);
            } else {
                if (isPassword) {
                    // Setting.prompt returns the password already encoded with "@"; this overload
                    // passes the user as the message argument and no builder, so the value is
                    // added to conf explicitly under db.password.
                    val = setting.prompt(console, user);
                    installParams.put(pwKey, val);
                    conf.add("db.password", val);
                } else {
                    if (!NullOrEmpty.nullOrEmpty(val)) {
                        // a value from the install parameters becomes the prompt default
                        setting.setDefaultValue(val);
                    }
                    // The Setting is shared static state, so a default set above remains for later
                    // prompts in the same run; prompt adds the value to conf under the Setting's
                    // own key.
                    val = setting.prompt(console, conf);
                    installParams.put(key, val);
                }
            }
        } else {
            // Without a console only a simple install can continue, and then every value must be
            // present; the error names pwKey for passwords since that is the parameter the user
            // must supply.
            if (!isSimpleInstall) {
                throw new Exception(SetupMessages.getString("ERR_NO_CONSOLE_ADVANCED"));
            }
            if (NullOrEmpty.nullOrEmpty(val)) {
                throw new Exception(SetupMessages.format("ERR_MISSING_VALUE_SIMPLE", isPassword ? pwKey : key));
            }
            conf.add(key, val);
        }
        return val;
    }

    /** Used to enter a database user password. */
    private static Setting PASSWORD = Setting.setting("DB_PWD", "db.password", null, true);

    /** Used to enter the database port. */
    private static Setting PORT = Setting.setting("DB_SERVER_PORT", "db.port", "1521");

    // Default user offered for the PL/SQL gateway prompt.
    static final String APEX_PUBLIC_USER = "APEX_PUBLIC_USER";
    // Suffixes appended to the configuration name to form the per-user pool configurations.
    static final String RT_SUFFIX = "_rt";


    static final String MD_SUFFIX = "_md";
    static final String AL_SUFFIX = "_al";

    static final String PU_SUFFIX = "_pu";

    /** Used to enter the database server. */
    private static Setting SERVER = Setting.setting("DB_SERVER_NAME", "db.hostname", "localhost");

    /** Used to enter the database service name. */
    private static Setting SERVICE_NAME = Setting.setting("DB_SERVICE_NAME", "db.servicename", null);

    /** Used to choose between a service name and a sid. */
    private static final Setting SERVICE_OR_SID = Setting.setting("DB_CHOOSE_SID_OR_SERVICE", null, "1", false, "1", "2");

    /** Used to enter the database sid. */
    private static Setting SID = Setting.setting("DB_SERVICE_ID", "db.sid", "xe");

    /** Used to enter the database user. */
    private static Setting USER = Setting.setting("DB_USER", "db.username", APEX_PUBLIC_USER);
    
    /** Used to choose whether APEX RESTful services are configured. */
    private static final Setting PROMPT_USE_APEX_REST = Setting.setting("PROMPT_REST_CREDENTIALS", null, "1", false, "1", "2");

    /** Used to choose whether the PL/SQL gateway is configured. */
    private static final Setting PROMPT_USE_PLSQL_GATEWAY = Setting.setting("PROMPT_PLSQL_GATEWAY", null, "1", false, "1", "2");

    /** Used to choose whether the ORDS schema is installed. */
    private static final Setting PROMPT_INSTALL_ORDS_SCHEMA = Setting.setting("PROMPT_ORDS_SCHEMA", null, "1", false, "1", "2");
    
    // Prompts for the gateway user, defaulting to APEX_PUBLIC_USER; its key matches the
    // db.username key settingValue is given.
    private static Setting PROMPT_ENTER_GATEWAY_USER= Setting.setting("PLSQL_GATEWAY_USER", "db.username", APEX_PUBLIC_USER);
    
    // Fixed user of the "_pu" pool; settingValue compares it case-insensitively to choose
    // user.public.password.
    static final String ORDS_PUBLIC_USER = "ORDS_PUBLIC_USER";
    private final Factory factory;
    
    private final MutableConfigurations confs;

    private final File war;

    // Static and shared by all instances and the static helpers, so it reflects the most recent
    // execute or restfulServicesConf call.
    private static boolean isSimpleInstall;
}
