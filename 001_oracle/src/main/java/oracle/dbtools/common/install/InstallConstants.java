/*
 * Holds the string keys of installer and configuration parameters, a few fixed account and role
 * names, and two key sets filled by static initializers. Most constants are dotted property names
 * such as db.hostname, not the values themselves. INSTALL_PARAM_SET gathers the keys that count as
 * install parameters, and INSTALL_PARAM_OPTIONAL marks a subset of them.
 */
package oracle.dbtools.common.install;

import java.io.File;
import java.util.HashSet;

public class InstallConstants {

    /**
     * The host, port, service name, SID, user name and password keys are all added to
     * INSTALL_PARAM_SET, but DB_URL is not.
     */
    public final static String CONFIG_DIR = "config.dir";
    public final static String DB_HOST="db.hostname";
    public final static String DB_PORT="db.port";
    public final static String DB_SERVICENAME="db.servicename";
    public final static String DB_SID="db.sid";
    
    /**
     * Neither this SYS credential pair nor SYS_USERNAME and SYS_PASSWORD further down is in
     * INSTALL_PARAM_SET, and the two pairs use different key strings.
     */
    public final static String DB_SYS_USERNAME="db.sys.username";
    public final static String DB_SYS_PASSWORD="db.sys.password";
    
    public final static String DB_USERNAME="db.username";
    public final static String DB_PASSWORD="db.password";
    public final static String DB_URL = "db.url";
    public final static String LOG_FOLDER = "log.folder";

    /**
     * Of the three migrate keys only MIGRATE_APEX is an install parameter; the migrate.db
     * credential keys below are left out as well.
     */
    public final static String MIGRATE_V1_REST = "migrate.v1.rest";
    public final static String MIGRATE_V1_WORKSPACE = "migrate.v1.workspace";
    public final static String MIGRATE_APEX = "migrate.apex.rest";

    public final static String MIGRATE_DB_USERNAME="migrate.db.username";
    public final static String MIGRATE_DB_PASSWORD="migrate.db.password";

    /**
     * The product keys and the schema name and version keys are not in INSTALL_PARAM_SET; of this
     * group only the two schema tablespace keys are.
     */
    public final static String PRODUCT_ABBREVIATION = "product.abbreviation";
    public final static String PRODUCT_NAME = "product.name";
    public final static String PRODUCT_VERSION = "product.version";

    public final static String SCHEMA_NAME ="schema.name";
    public final static String SCHEMA_TABLESPACE_DEFAULT="schema.tablespace.default";
    public final static String SCHEMA_TABLESPACE_TEMP="schema.tablespace.temp";
    public final static String SCHEMA_VERSION="schema.version";

    /**
     * The mode, HTTP port and images path keys are install parameters, while
     * STANDALONE_SKIP_STATIC_RESOURCES further down is not.
     */
    public final static String STANDALONE_HTTP_PORT="standalone.http.port";

    public final static String STANDALONE_IMAGES_PATH="standalone.static.images";
    public final static String STANDALONE_MODE = "standalone.mode";

    public final static String SYS_USERNAME = "sys.user";
    public final static String SYS_PASSWORD = "sys.password";

    /**
     * These two user name keys are not in INSTALL_PARAM_SET, yet the password keys just below are,
     * and those two passwords are the only entries of INSTALL_PARAM_OPTIONAL.
     */
    public final static String USER_NAME_METADATA ="user.name.metadata";
    public final static String USER_NAME_PUBLIC= "user.name.public";

    public final static String USER_METADATA_PASSWORD = "user.metadata.password";
    public final static String USER_PUBLIC_PASSWORD = "user.public.password";

    /**
     * Of these four keys only the two password keys are added to INSTALL_PARAM_SET.
     */
    public final static String USER_NAME_LISTENER = "user.name.apex.listener";
    public final static String USER_NAME_REST_PUBLIC = "user.name.apex.restpublic";
    public final static String USER_APEX_LISTENER_PWD = "user.apex.listener.password";
    public final static String USER_APEX_REST_PUBLIC_PWD = "user.apex.restpublic.password";

    //Whether or not to add the REST services and PL/SQL gateway
    public final static String ADD_APEX_REST_SERVICES = "rest.services.apex.add";
    public final static String ADD_ORDS_REST_SERVICES = "rest.services.ords.add";
    public final static String ADD_PLSQL_GATEWAY = "plsql.gateway.add";

    /**
     * These user tablespace keys go into INSTALL_PARAM_SET next to the schema tablespace keys.
     */
    public final static String USER_TABLESPACE_DEFAULT ="user.tablespace.default";
    public final static String USER_TABLESPACE_TEMP ="user.tablespace.temp";

    //Fixed values
    public final static String METADATA_USERNAME ="ORDS_METADATA";
    /**
     * These literals are account names rather than property keys; METADATA_USERNAME just above and
     * ORDS_SCHEMA_NAME hold the same string.
     */
    public final static String PUBLIC_USERNAME ="ORDS_PUBLIC_USER";
    public final static String ORDS_SCHEMA_NAME ="ORDS_METADATA";
    public final static String APEX_LISTENER ="APEX_LISTENER";
    public final static String APEX_REST_PUBLIC_USER="APEX_REST_PUBLIC_USER";

    /**
     * None of the keys from here down to CONFIG_ORDS_METADATA is added to INSTALL_PARAM_SET.
     */
    public final static String INSTALL_TYPE="install.type";
	public final static String INSTALL_SIMPLE="install.simple";
	public final static String INSTALL_ADVANCED="install.advanced";
    public final static String INSTALL_PARAMS="install.params";
    public final static String INSTALL_PARAM_FILE="file.parameter";
    public final static String CONFIG_ORDS_METADATA="config.ords.metadata";
    
    /**
     * These short words are plain literals, not dotted keys, and none of them is an install
     * parameter.
     */
    public final  static String INSTALLER="installer";
    public final  static String INSTALL="install";
    public final  static String UNINSTALL="uninstall";
    public final  static String UPGRADE="upgrade";
    public final  static String SKIP="skip";
    public final  static String PASSWORD_CHANGE="password.change";
    public final  static String NONE="none";

    public final  static String ARGUMENT="argument";
    public final  static String SCRIPT="script";

    public final  static String NAME="name";
    public final  static String PARAMFROM="paramFrom";
    public final  static String POSITION="pos";
    public final static String VALUE="value";
    public final  static String NLS_DESCRIP="nls_descrip";
    
    // The location of the file that contains install parameters.
    public final static String INSTALL_PARAMS_XML = File.separator + "params" + File.separator + "ords_params.properties";
    /**
     * INSTALL_PARAMS_XML above is built with File.separator, so it reads
     * /params/ords_params.properties on Unix-like systems and \params\ords_params.properties on
     * Windows, always starting with a separator.
     */
    public final static String CONFIG_STATUS="config.status";
    
    public final static String DEFAULT_PARAM_FILE="file.default.parameter";
    
    public final static String PARAM_CREATOR="file.creator";
    public final static String SQLDEV_CREATOR="sqldev";

    // Username/password of the admin to add to the database
    public final static String ORDS_ADMIN_USERNAME="ords.admin.username";
    /**
     * Both the admin and the SQL Developer user name and password key pairs are the last four
     * entries added to INSTALL_PARAM_SET.
     */
    public final static String ORDS_ADMIN_PASSWORD="ords.admin.password";

    // Username/password of the SQL Developer User to add to the database
    public final static String ORDS_SQLDEV_USERNAME="ords.sqldev.username";
    public final static String ORDS_SQLDEV_PASSWORD="ords.sqldev.password";

    //Administrator Role Name
    public final static String ORDS_ADMIN_ROLE="Listener Administrator";

    //SQL Developer Role Name
    public final static String ORDS_SQLDEV_ROLE="SQL Developer";
    
    public final static String ORDS_SECURITY_VERIFY_SSL = "security.verifySSL";
    
    public final static String STANDALONE_SKIP_STATIC_RESOURCES = "standalone.skip.static.resources";
    
    /**
     * Unlike the dotted lowercase keys, this value is the upper-case text of its own name.
     */
    public final static String REQUIRES_CONFIG="REQUIRES_CONFIG";       
    
    /**
     * A public mutable raw HashSet, filled once by the static block below when the class
     * initialises; it ends up with 26 distinct keys.
     */
    public final static HashSet<String> INSTALL_PARAM_SET = new HashSet();
    static {
    	INSTALL_PARAM_SET.add(CONFIG_DIR);
        INSTALL_PARAM_SET.add(DB_HOST);
        INSTALL_PARAM_SET.add(DB_PORT);
        INSTALL_PARAM_SET.add(DB_SERVICENAME);
        INSTALL_PARAM_SET.add(DB_SID);
        INSTALL_PARAM_SET.add(DB_USERNAME);
        INSTALL_PARAM_SET.add(DB_PASSWORD);
        INSTALL_PARAM_SET.add(USER_METADATA_PASSWORD);
        INSTALL_PARAM_SET.add(USER_PUBLIC_PASSWORD);

        INSTALL_PARAM_SET.add(SCHEMA_TABLESPACE_DEFAULT);
        INSTALL_PARAM_SET.add(SCHEMA_TABLESPACE_TEMP);
        
        INSTALL_PARAM_SET.add(USER_TABLESPACE_DEFAULT);
        INSTALL_PARAM_SET.add(USER_TABLESPACE_TEMP);

        INSTALL_PARAM_SET.add(STANDALONE_MODE);
        INSTALL_PARAM_SET.add(STANDALONE_HTTP_PORT); 

        INSTALL_PARAM_SET.add(STANDALONE_IMAGES_PATH);

        INSTALL_PARAM_SET.add(MIGRATE_APEX);
        INSTALL_PARAM_SET.add(USER_APEX_LISTENER_PWD);
        INSTALL_PARAM_SET.add(USER_APEX_REST_PUBLIC_PWD);

        INSTALL_PARAM_SET.add(ADD_APEX_REST_SERVICES);
        INSTALL_PARAM_SET.add(ADD_ORDS_REST_SERVICES);
       INSTALL_PARAM_SET.add(ADD_PLSQL_GATEWAY);

       INSTALL_PARAM_SET.add(ORDS_ADMIN_USERNAME);
       INSTALL_PARAM_SET.add(ORDS_ADMIN_PASSWORD);
       
       INSTALL_PARAM_SET.add(ORDS_SQLDEV_USERNAME);
       INSTALL_PARAM_SET.add(ORDS_SQLDEV_PASSWORD);
    }
    
    /**
     * Both keys here are also added to INSTALL_PARAM_SET, so this set is a subset of it.
     */
    public static final HashSet<String> INSTALL_PARAM_OPTIONAL = new HashSet();
    static {
        INSTALL_PARAM_OPTIONAL.add(USER_METADATA_PASSWORD);
        INSTALL_PARAM_OPTIONAL.add(USER_PUBLIC_PASSWORD);
    }
}
