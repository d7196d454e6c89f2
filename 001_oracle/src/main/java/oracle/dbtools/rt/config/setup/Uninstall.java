/*
 * Removes an installed schema from the command line. It loads the installation parameters and
 * fills in the database host, port, and service name or SID, either by prompting on the console or
 * from the parameters. It then obtains SYSDBA credentials and hands the parameters to an injected
 * installer command that has been told to uninstall. A parameter file written by sqldev switches
 * to simple mode, where values already present are used without prompting. Problems while
 * collecting connection values are logged as warnings and end the command without an exception.
 */
package oracle.dbtools.rt.config.setup;

import java.io.Console;
import java.io.File;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import oracle.dbtools.common.di.Factory;
import oracle.dbtools.common.util.Log;
import oracle.dbtools.common.util.Maps;
import oracle.dbtools.common.util.NullOrEmpty;
import oracle.dbtools.plugin.api.cmdline.CommandProvider;
import oracle.dbtools.plugin.api.cmdline.annotations.Command;
import oracle.dbtools.plugin.api.cmdline.annotations.Option;
import oracle.dbtools.plugin.api.di.annotations.Provides;
import oracle.dbtools.plugin.api.i18n.annotations.TranslatableText;

@Provides
@Command(name = "uninstall", description = @TranslatableText(type = SetupMessages.class, id = SetupMessages.UNINSTALL_DESCRIPTION ),
		options = {
		@Option( name="parameterFile", description= @TranslatableText( type=SetupMessages.class, id=SetupMessages.PARAMETERFILE ) )
		})
/***
 * Uninstall existing ords schema.
 */
public class Uninstall implements CommandProvider {

	private final Factory factory;
	private final File war;
	// Set in execute before the first settingValue call and read there to choose between prompting
	// and using the file's values. Never reset once true.
	private boolean isSimpleInstall;

	@Inject
	Uninstall(@Named("war") File war, Factory factory) {
		this.war = war;
		this.factory = factory; // allows for spawning the installer component associated with this installation.
	}

	@Override
	public void execute(Map<String, Object> values) throws Exception {
		Map<String, String> install_params = InstallParams.getInstallParameters(this.war, (String)values.get( "installtype" ), (String)values.get( "parameterFile" )  );
		if(install_params == null) {
			LOG.warning(SetupMessages.getString(SetupMessages.ERR_INSTALL_PARAMS));			
			return;
		}

		// Only a file.creator of exactly "sqldev" selects simple mode. install.type is then forced
		// to install.simple for the installer that runs later.
		if (!NullOrEmpty.nullOrEmpty(install_params.get("file.creator")) && install_params.get("file.creator").equals("sqldev")) {
			isSimpleInstall = true;
			install_params.put("install.type", "install.simple");
		}
		Console console = System.console();
		try {
			settingValue(console, install_params, "db.hostname", SERVER);
			settingValue(console, install_params, "db.port", PORT);
			// A servicename key takes precedence over sid even when both are present. With neither
			// key, the user must choose interactively.
			if (install_params.containsKey("db.servicename")) {
				settingValue(console, install_params, "db.servicename", SERVICE_NAME);
			} else {
				if (install_params.containsKey("db.sid")) {
					settingValue(console, install_params, "db.sid", SID);
				} else {
					if (console == null) {
						// console null and no dbName info
						if(isSimpleInstall) {
							String keys = "db.servicename or db.sid";
							LOG.warning(SetupMessages.format(SetupMessages.ERR_MISSING_VALUE_SIMPLE, keys));	
							return;
						}else {
							LOG.warning(SetupMessages.getString(SetupMessages.ERR_NO_CONSOLE_ADVANCED));	

							return;
						}
					}
					// Reached only with a console. Answer "1" selects service name, and any other
					// answer is treated as SID.
					String choice = SERVICE_OR_SID.prompt(console);
					if ("1".equals(choice)) {
						settingValue(console, install_params, "db.servicename", SERVICE_NAME);
					} else {
						settingValue(console, install_params, "db.sid", SID);
					}
				}

			}
		} catch (Exception e) {
			LOG.warning(e.getMessage());
			return;
		}
		
		String dbUrl = SchemaSetup.getDbUrl(install_params);
		// Proceeds only when credentials are obtained. Otherwise the command ends quietly and
		// nothing is run.
		if (SchemaSetup.getSysDbaUserCredentials(console, install_params, dbUrl)) {
			install_params.put("db.url", dbUrl);
			/*
			 * Get the installer to use and call uninstall of it....
			 */
			install_params.put( "installer" , "uninstall" );
			// The installer class comes from the caller's values map, not from install_params.
			// When it is absent, the uninstall step is skipped even after credentials were
			// collected.
			Class<CommandProvider> type = (Class<CommandProvider>)values.get( "installer" );

			if( type != null )
			{
				CommandProvider installProvider = factory.newInstance( type /* installer class */ );
				Map<String,Object> requiredValues = Maps.builder()
					.add( "install.params" , install_params )
					.build();

				try {
					// Installer failures are logged rather than thrown, so the command itself
					// still completes normally.
					installProvider.execute( requiredValues );
				} catch (Exception e) {
					LOG.warning(e.getMessage());
				}
			}
		}
	}

	private String settingValue(Console console, Map<String, String> install_params, String key, Setting setting)
			throws Exception {
		String val = install_params.get(key);
		if (console != null) {
			// Advanced mode always prompts, offering any existing value as the default. Simple
			// mode prompts only when the value is missing; for example, a simple file with db.port
			// 1522 keeps 1522 with no prompt.
			if (!isSimpleInstall || NullOrEmpty.nullOrEmpty(val)) {
				if(!NullOrEmpty.nullOrEmpty(val)) {
					setting.setDefaultValue(val);
				}
				val = setting.prompt(console);
				install_params.put(key, val);
			}
		} else {
			// Without a console, advanced mode fails at the first setting. Simple mode fails only
			// when this key has no value, and the message names the key.
			if (!isSimpleInstall) {
				throw (new Exception(SetupMessages.getString(SetupMessages.ERR_NO_CONSOLE_ADVANCED)));
			} else {
				if (NullOrEmpty.nullOrEmpty(val)) {
					throw (new Exception(SetupMessages.format(SetupMessages.ERR_MISSING_VALUE_SIMPLE, key)));
				}
			}
		}
		return val;
	}

	private static Setting PORT = Setting.setting(SetupMessages.DB_SERVER_PORT, "db.port", "1521");
	private static Setting SERVER = Setting.setting(SetupMessages.DB_SERVER_NAME, "db.hostname",
			"localhost");
	private static Setting SERVICE_NAME = Setting.setting(SetupMessages.DB_SERVICE_NAME, "db.servicename",
			null);
	private static final Setting SERVICE_OR_SID = Setting.setting(SetupMessages.DB_CHOOSE_SID_OR_SERVICE, null, "1",false,"1","2");
	private static Setting SID = Setting.setting(SetupMessages.DB_SERVICE_ID, "db.sid", "xe");	

	
	
	private static final Log LOG = Log.get(Uninstall.class);

}
