/*
 * Supplies user-facing setup text from the SetupMessages resource bundle, looked up by the string
 * keys declared as constants here. A single instance loads the bundle once with the JVM's default
 * locale. The static getString, get, format and getInteger methods all delegate to that instance,
 * so they share one bundle. A key with no message comes back as the key wrapped in exclamation
 * marks instead of an exception, so callers can print it and carry on. getBundle(Locale) is the
 * only path that loads the bundle for another locale.
 */
package oracle.dbtools.rt.config.setup;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * 
 * Provides access to localized messages.
 * 
 */
public class SetupMessages {

	/**
	 * Each constant's value equals its own name and is used as the bundle key. Renaming a constant
	 * is harmless, but changing its string value breaks the lookup unless the properties files
	 * change too.
	 */
	public static final String PROMPT_PLSQL_GATEWAY = "PROMPT_PLSQL_GATEWAY";
	public static final String DESCRIPTION = "DESCRIPTION";
	public static final String WEBXMLNOTFOUND = "WEBXMLNOTFOUND";
	public static final String INFO_VERIFY_CONFIG = "INFO_VERIFY_CONFIG";
	public static final String DB_SERVICE_ID = "DB_SERVICE_ID";
	public static final String INFO_MIGRATE_CONFIG = "INFO_MIGRATE_CONFIG";
	public static final String MIGRATE_V2 = "MIGRATE_V2";
	public static final String DB_APEX_WORKSPACE = "DB_APEX_WORKSPACE";
	public static final String ERR_NO_CONSOLE_ADVANCED="ERR_NO_CONSOLE_ADVANCED";
	public static final String DB_PWD_NON_EMPTY = "DB_PWD_NON_EMPTY";	
	public static final String OPTION_SELECT_CONFIG = "OPTION_SELECT_CONFIG";	
	public static final String OPTION_INVALID = "OPTION_INVALID";
	public static final String SET_PROPERTIES_PROP_FILE = "SET_PROPERTIES_PROP_FILE";
	public static final String DB_USER = "DB_USER";
	public static final String INFO_SYS_LOGIN = "INFO_SYS_LOGIN";
	public static final String DB_CHOOSE_SID_OR_SERVICE = "DB_CHOOSE_SID_OR_SERVICE";
	public static final String ERR_CONN_FAILED = "ERR_CONN_FAILED";
	public static final String MAP_URL_WORKSPACE = "MAP_URL_WORKSPACE";
	public static final String SET_PROPERTY_NO_PASSWORD = "SET_PROPERTY_NO_PASSWORD";
	public static final String DEFAULT_TBS = "DEFAULT_TBS";
	public static final String UNINSTALL_DESCRIPTION = "UNINSTALL_DESCRIPTION";
	public static final String DB_PWD_NOT_MATCH = "DB_PWD_NOT_MATCH";
	public static final String ERR_MD_EXISTS_VERSION_MISSING = "ERR_MD_EXISTS_VERSION_MISSING";
	public static final String TEMPORARY_TBS = "TEMPORARY_TBS";
	public static final String DB_SYS_USER = "DB_SYS_USER";
	public static final String SET_PROPERTY_NAME = "SET_PROPERTY_NAME";
	public static final String MAP_URL_TYPE = "MAP_URL_TYPE";
	public static final String ERR_INVALID_CONFIG_NAME = "ERR_INVALID_CONFIG_NAME";
	public static final String MAP_URL_SERVICE_NAME  = "MAP_URL_SERVICE_NAME";
	public static final String MAP_URL_PATTERN = "MAP_URL_PATTERN";
	public static final String  DB_SERVER_NAME  =  "DB_SERVER_NAME" ;
	public static final String STATIC_CONTEXT_PATH  = "STATIC_CONTEXT_PATH";
	public static final String DB_CONFIRM_PWD = "DB_CONFIRM_PWD";
	public static final String STATIC_COMPLETE = "STATIC_COMPLETE";
	public static final String  STATIC_LOCATION  =  "STATIC_LOCATION";	
	public static final String  ERR_MISSING_VALUE_SIMPLE  =  "ERR_MISSING_VALUE_SIMPLE";
	public static final String  PROMPT_REST_CREDENTIALS  =  "PROMPT_REST_CREDENTIALS";
	public static final String ERR_REGISTRY_VERSION_STATUS = "ERR_REGISTRY_VERSION_STATUS";
	public static final String DB_REST_MIGRATE = "DB_REST_MIGRATE";
	public static final String PLSQL_GATEWAY_USER = "PLSQL_GATEWAY_USER";
	public static final String MAP_URL_DESCRIPTION = "MAP_URL_DESCRIPTION";
	public static final String ERR_INVALID_SYSDBA_USER = "ERR_INVALID_SYSDBA_USER";
	public static final String SET_PROPERTY_CONF_OPTION = "SET_PROPERTY_CONF_OPTION";				
	public static final String VERSIONNUM_ERROR = "VERSIONNUM_ERROR";
	public static final String PROMPT_ORDS_SCHEMA = "PROMPT_ORDS_SCHEMA";
	public static final String MAP_URL_DB_NAME = "MAP_URL_DB_NAME";
	public static final String TRY_AGAIN  = "TRY_AGAIN";
	public static final String ERR_INVALID_PASSWORD  = "ERR_INVALID_PASSWORD";
	public static final String DB_PWD = "DB_PWD";
	public static final String DB_OPTION = "DB_OPTION";
	public static final String MIGRATE_PROMPT = "MIGRATE_PROMPT";
	public static final String SET_PROPERTY_DESCRIPTION = "SET_PROPERTY_DESCRIPTION";
	public static final String SET_PROPERTIES_CONF_OPTION = "SET_PROPERTIES_CONF_OPTION";
	public static final String CANNOT_CONNECT_DB = "CANNOT_CONNECT_DB";
	public static final String DB_SCHEMA_NOT_EXIST = "DB_SCHEMA_NOT_EXIST";
	public static final String PARAMETERFILE = "PARAMETERFILE";
	public static final String MIGRATE_EXISTING_NOT_FOUND = "MIGRATE_EXISTING_NOT_FOUND";
	public static final String ERR_INSTALL_PARAMS = "ERR_INSTALL_PARAMS";	
	public static final String MIGRATE_DESCRIPTION = "MIGRATE_DESCRIPTION";
	public static final String DB_TABLESPACE = "DB_TABLESPACE";
	public static final String DB_SERVER_PORT = "DB_SERVER_PORT";
	public static final String SET_PROPERTIES_DESCRIPTION = "SET_PROPERTIES_DESCRIPTION";	
	public static final String STATIC_DESCRIPTION  =  "STATIC_DESCRIPTION" ;	
	public static final String SET_PROPERTY_VALUE = "SET_PROPERTY_VALUE";	
	public static final String MAX_RETRY_PASSWD_ALLOWED = "MAX_RETRY_PASSWD_ALLOWED";
	public static final String OPTION_NUMBER = "OPTION_NUMBER";
	public static final String INVALID_INSTALL_TYPE = "INVALID_INSTALL_TYPE";
	public static final String MAX_RETRY_USER_ALLOWED = "MAX_RETRY_USER_ALLOWED";
	public static final String MIGRATE_APEX = "MIGRATE_APEX";
	public static final String  SCHEMA_VERSION  =  "SCHEMA_VERSION" ;
	public static final String  DB_SERVICE_NAME  =  "DB_SERVICE_NAME" ;
	
   
	
    /**
     * Base name for the ResourceBundle lookup. Locale variants are found by the usual suffix
     * rules, for example SetupMessages_fr for French.
     */
    private static final String BUNDLE_NAME = "oracle.dbtools.rt.config.setup.SetupMessages";	
    /**
     * Created during class initialization, so the bundle is loaded on first use of the class. If
     * no bundle can be found, getBundle throws MissingResourceException and class initialization
     * fails.
     */
    private static final SetupMessages INSTANCE = new SetupMessages();
    private final ResourceBundle m_bundle;

	/**
	 * Private so that every lookup goes through INSTANCE. The locale is fixed here, so a later
	 * Locale.setDefault does not change what getString or format return.
	 */
	private SetupMessages() {
	    m_bundle = ResourceBundle.getBundle(BUNDLE_NAME, Locale.getDefault(), SetupMessages.class.getClassLoader());       
	}
    
	/**
	 * 
	 * Method for accessing the bundle via a static context.
	 * No I18N resolution for the enclosing class.
	 * @param key The message key.
	 * @return The message or the key wrapped in '!' if there is no matching message.
	 */
    protected String getStringImpl(String key)
    {
      try
      {
          return m_bundle.getString(key);
      }
      catch (MissingResourceException e)
      {
          // A missing key becomes a visible marker, for example key FOO gives "!FOO!", so a
          // missing translation shows up in the output instead of stopping the command.
          return '!' + key + '!';
      }
    }
  
	/**
	 * 
	 * Gets a message. No I18N resolution done for the enclosing class. 
	 * @param key The message key.
	 * @return The message or the key wrapped in '!' if there is no matching message.
	 */
    public static String getString(String key)
    {
       return INSTANCE.getStringImpl( key );
    }
    
    /**
     * Short alias that behaves exactly like getString.
     */
    public static String get( String key ) {
    	return getString( key );
    }
    
    protected String formatImpl(String key, Object... arguments)
    {
      try
      {
          // The message is a MessageFormat pattern in which {0}, {1} and so on are replaced by the
          // arguments in order. Single quotes act as escapes, so a literal apostrophe in a
          // formatted message must be doubled in the bundle. getString, by contrast, returns the
          // raw text unchanged.
          return MessageFormat.format(m_bundle.getString(key), arguments);
      }
      catch (MissingResourceException e)
      {
          // Uses the same marker as getStringImpl and drops the arguments. Only
          // MissingResourceException is handled here.
          return '!' + key + '!';
      }
    }
    
    /**
	 * 
	 * Gets a message with argument substitution. No I18N resolution done for the enclosing class. 
     * @param key The message key.
     * @param arguments The arguments for tokens in the message.
     * @return A formatted message.
	 */
    public static String format(String key, Object... arguments)
    {
      return INSTANCE.formatImpl(key, arguments);
    }
    
    /**
	 * 
	 * Gets a message as an Integer. A single letter message yields its character code.
	 * @param key The message key.
	 * @return The message as an integer.
	 */
    public final Integer getIntegerImpl(String key)
    {
        // A missing key yields "!key!", which Integer.valueOf cannot parse, so the call then
        // throws NumberFormatException. The same happens for any non-numeric message longer than
        // one character.
        String s = getStringImpl(key);
        // A one-letter message maps to its char value, so "A" gives 65. "7" is a digit, not a
        // letter, so it goes through Integer.valueOf and gives 7.
        if(s.length() == 1 && Character.isLetter(s.charAt(0)))
            return new Integer(s.charAt(0));
        else
            return Integer.valueOf(s);
    }

    /**
     * Static entry point. The parameter is the message key, not the value to convert.
     */
    public static Integer getInteger(String s)
    {
        return INSTANCE.getIntegerImpl(s);
    }

    
    /**
	 * 
	 * Loads the message bundle for the given locale, or the default locale if null.
	 */
    public static ResourceBundle getBundle(Locale locale) {
        // Resolves a separate bundle on each call without touching INSTANCE, so the static lookup
        // methods keep using the default-locale bundle.
        return ResourceBundle.getBundle(BUNDLE_NAME, locale == null ? Locale.getDefault() : locale, SetupMessages.class.getClassLoader());
    }
   
    
   
    public static ResourceBundle getBundle()
    {
        // Returns the shared bundle loaded at class initialization with the default locale.
        return INSTANCE.m_bundle;
    }

    
}
