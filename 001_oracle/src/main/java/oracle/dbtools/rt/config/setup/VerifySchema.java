/*
 * Reinstalls or verifies the schema for every database configuration that has a matching
 * public-user configuration. execute loads the install parameters, then processes each such
 * configuration in turn. It copies the configuration's connection settings, falling back to the
 * defaults configuration, into one shared parameter map, and lets SchemaSetup gather the rest. It
 * then saves the parameters and runs the installer class supplied in the caller's values.
 */
package oracle.dbtools.rt.config.setup;

import java.io.Console;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import oracle.dbtools.common.config.Configurations;
import oracle.dbtools.common.config.MutableConfigurations;
import oracle.dbtools.common.di.Factory;
import oracle.dbtools.common.util.Log;
import oracle.dbtools.common.util.NullOrEmpty;
import oracle.dbtools.plugin.api.cmdline.CommandProvider;
import oracle.dbtools.plugin.api.cmdline.annotations.Command;
import oracle.dbtools.plugin.api.conf.Configuration;
import oracle.dbtools.plugin.api.di.annotations.Provides;
import oracle.dbtools.plugin.api.i18n.annotations.TranslatableText;

@Provides
@Command( 
	name= "verify-schema", 
	description=@TranslatableText( type=SetupMessages.class, id="" ), 
	documented=false
)
/***
 * Verify ords schema - installs or uninstalls.
 *         when the default installed or uninstall parameters are known.
 */
public class VerifySchema implements CommandProvider {
	
	

	private final MutableConfigurations confs;
	private final Factory factory;
	private final File war;

	@Inject
	VerifySchema( MutableConfigurations confs, @Named( "war" ) File war, Factory factory ) {
		this.confs = confs;
		this.war = war;
		this.factory = factory;
	}

	/* (non-Javadoc)
	 * @see oracle.dbtools.plugin.api.cmdline.CommandProvider#execute(java.util.Map)
	 */
	@Override
	public void execute( Map<String, Object> values ) throws Exception {
		
		Configurations existing = confs;
		Console console = System.console();
		// The parameter file is read from the "paramfile" value. A missing parameter set is an
		// error here, thrown rather than logged.
		Map<String, String> install_params = InstallParams.getInstallParameters(this.war, (String)values.get( "installtype" ), (String)values.get( "paramfile" )  );
		if(install_params == null) {
			throw(new Exception(SetupMessages.getString(SetupMessages.ERR_INSTALL_PARAMS)));
		}
		
		List<String> dbConfigNames = getDBConfigNames(existing);
		// install_params is the same map for every configuration. Each pass overwrites the eight
		// connection and public-user keys, but any other key written during an earlier pass
		// remains for the next one.
		for(String confName :dbConfigNames) {
			LOG.console("\n"+SetupMessages.format(SetupMessages.INFO_VERIFY_CONFIG,confName)+"\n");
			setInstallParamValues(existing,confName, install_params);
			SchemaSetup.schemaParams(console, this.war, install_params);		
			// save current install configuration file.
			InstallParams.writeInstallProperties(install_params);
			SchemaSetup.install(install_params, (Class<CommandProvider>)values.get( "installer" ), factory);
		}
	}

	/**
	 * Gets the names of the configurations that have a matching _pu configuration.
	 */
	private List<String>  getDBConfigNames( Configurations existing) {
		// For "apex_pu" the name "apex" is added. "_pu" alone yields the empty string, and
		// "a_pu_pu" yields "a_pu" because only the last suffix is removed.
		List<String> nameList = new ArrayList<String>();
		
		for(String name :existing) {				
			if (name.endsWith("_pu")) {
				int ndx = name.lastIndexOf("_pu");
				nameList.add(name.substring(0,ndx));
			}
		}
		return nameList;
	}

	public static void setInstallParamValues(Configurations existing, String confName,
			Map<String, String> install_params) {
		String puConfName = confName+"_pu";
		Configuration def= existing.get("defaults");
		Configuration conf = existing.get(confName);
		if(conf != null) {
			// Each of the six keys is taken independently from the named configuration when
			// non-empty, and otherwise from defaults. For example, a configuration with only
			// db.port 1522 gets 1522 plus every other value from defaults. The defaults
			// configuration must exist whenever any of these keys is empty.
			String value = (!NullOrEmpty.nullOrEmpty(conf.get("db.hostname"))? conf.get("db.hostname"): def.get("db.hostname"));
			install_params.put("db.hostname", value);
			
			value = (!NullOrEmpty.nullOrEmpty(conf.get("db.port"))? conf.get("db.port"):def.get("db.port"));
			install_params.put("db.port", value);
			
			value = (!NullOrEmpty.nullOrEmpty(conf.get("db.servicename"))? conf.get("db.servicename") : def.get("db.servicename"));
			install_params.put("db.servicename", value);
			
			value = (!NullOrEmpty.nullOrEmpty(conf.get("db.sid"))? conf.get("db.sid"): def.get("db.sid"));
			install_params.put("db.sid", value);
			
			value = (!NullOrEmpty.nullOrEmpty(conf.get("db.username"))? conf.get("db.username") : def.get("db.username"));
			install_params.put("db.username", value);
			
			value = (!NullOrEmpty.nullOrEmpty(conf.get("db.password"))? conf.get("db.password") : def.get("db.password"));
			install_params.put("db.password", value);
			
		} else {
			
				// With no configuration of that name, every value comes from defaults, which must
				// then exist.
				install_params.put("db.hostname", def.get("db.hostname"));
				install_params.put("db.port", def.get("db.port"));
				install_params.put("db.servicename", def.get("db.servicename"));
				install_params.put("db.sid", def.get("db.sid"));
				install_params.put("db.username", def.get("db.username"));
				install_params.put("db.password", def.get("db.password"));		
			
		}
		// The public-user configuration must exist. Names from getDBConfigNames always have one,
		// but other callers of this public method must make sure it does.
		install_params.put("user.name.public", existing.get(puConfName).get("db.username"));
		install_params.put("user.public.password", existing.get(puConfName).get("db.password"));
	}

	private static final Log LOG = Log.get( VerifySchema.class );

}
