/*
 * Looks up message text by key in a resource bundle that is loaded once, for the default locale,
 * by a single private instance; the static methods all delegate to that instance. A key with no
 * entry gives back the key wrapped in exclamation marks rather than throwing, for plain lookups,
 * for MessageFormat patterns and for integer lookups alike. The string constants are the keys that
 * callers pass in. getBundle(Locale) loads a bundle for a chosen locale, while getBundle() returns
 * the one fixed when the class was set up.
 */
package oracle.dbtools.rt;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceTemplateMessages {
    public static final String ResourceModuleReader_0 = "ResourceModuleReader.0";
    public static final String ReTargetingDispatcher_1 = "ReTargetingDispatcher.1";
    public static final String ReTargetingDispatcher_0 = "ReTargetingDispatcher.0";
    public static final String ContentType_0 = "ContentType.0";
    public static final String JSONPayload_2 = "JSONPayload.2";
    public static final String BearerTokens_1 = "BearerTokens.1";
    public static final String HttpEndpointBase_2 = "HttpEndpointBase.2";
    public static final String JSONPayload_1 = "JSONPayload.1";
    public static final String Transcoders_0 = "Transcoders.0";
    public static final String BearerTokens_0 = "BearerTokens.0";
    public static final String HttpEndpointBase_1 = "HttpEndpointBase.1";
    public static final String JSONPayload_0 = "JSONPayload.0";
    public static final String HttpEndpointBase_0 = "HttpEndpointBase.0";
    public static final String ApprovalHandler_0 = "ApprovalHandler.0";
    public static final String FOP2PDFChunker_0 = "FOP2PDFChunker.0";
    public static final String OQuthAuthorization_0 = "OQuthAuthorization.0";
    public static final String LogonRealm_3 = "LogonRealm.3";
    public static final String ResourceTemplate_0 = "ResourceTemplate.0";
    public static final String LogonRealm_2 = "LogonRealm.2";
    public static final String ResourceHandlerReader_3 = "ResourceHandlerReader.3";
    public static final String EntityTreeStorageBase_0 = "EntityTreeStorageBase.0";
    public static final String ResourceHandlerReader_2 = "ResourceHandlerReader.2";
    public static final String ResourceTemplatesDispatcher_1 = "ResourceTemplatesDispatcher.1";
    public static final String LogonRealm_0 = "LogonRealm.0";
    public static final String Requests_0 = "Requests.0";
    public static final String ResourceHandlerReader_1 = "ResourceHandlerReader.1";
    public static final String ResourceTemplatesDispatcher_0 = "ResourceTemplatesDispatcher.0";
    public static final String ResourceHandlerReader_0 = "ResourceHandlerReader.0";
    public static final String JDBCClientsProvider_0 = "JDBCClientsProvider.0";
    public static final String JSONToMap_0 = "JSONToMap.0";
    public static final String JSONDispatcher_1 = "JSONDispatcher.1";
    public static final String JSONDispatcher_0 = "JSONDispatcher.0";
    private static final String BUNDLE_NAME = "oracle.dbtools.rt.ResourceTemplateMessages";
    /**
     * Resolved when INSTANCE is built during class initialization, so the locale is whatever the
     * default was at that moment; if no bundle exists at all, ResourceBundle.getBundle throws
     * MissingResourceException and class initialization fails.
     */
    private final ResourceBundle m_bundle = ResourceBundle.getBundle(BUNDLE_NAME, Locale.getDefault(), ResourceTemplateMessages.class.getClassLoader());
    /**
     * The only instance; every static accessor goes through it, so the bundle lookup happens once.
     */
    private static final ResourceTemplateMessages INSTANCE = new ResourceTemplateMessages();  
    
    private ResourceTemplateMessages() { }
    protected String getStringImpl( String key )
    {
        try {
            return m_bundle.getString(key);
        } catch (MissingResourceException e) {
            // A missing key yields a visible marker, for example "!JSONPayload.0!", so
            // untranslated text shows up in output instead of failing the request.
            return '!'+key+'!';
        }
    }
    public static String getString( String key )
    {
        return INSTANCE.getStringImpl(key);
    }
    public static String get(String key) {
        return getString(key);
    }
    /**
     * The bundle value is used as a MessageFormat pattern whose placeholders {0}, {1}, ... take
     * the arguments in order; a missing key returns the marker and ignores the arguments.
     */
    protected String formatImpl( String key, Object ... arguments )
    {
        try {
            return MessageFormat.format(m_bundle.getString(key), arguments);
        } catch (MissingResourceException e) {
            return '!'+key+'!';
        }
    }
    public static String format( String key, Object ... arguments )
    {
        return INSTANCE.formatImpl(key, arguments);
    }
    public final Integer getIntegerImpl(String key) {
        String s = getStringImpl(key);
        // A single-letter value stands for its character code, so "A" yields 65; any other value
        // goes to Integer.valueOf, which throws NumberFormatException on non-numeric text,
        // including the "!key!" marker of a missing key.
        if (s.length() == 1 && Character.isLetter(s.charAt(0)))
            return new Integer(s.charAt(0));
        return Integer.valueOf(s);
    }
    public static Integer getInteger(String key) {
        return INSTANCE.getIntegerImpl(key);
    }
    public static ResourceBundle getBundle(Locale locale) {
        // A null locale falls back to the current default locale; the result is a separate lookup
        // from m_bundle and can differ from it.
        return ResourceBundle.getBundle(BUNDLE_NAME, locale == null ? 
          Locale.getDefault() : locale, ResourceTemplateMessages.class.getClassLoader());
    }
    public static ResourceBundle getBundle() {
        // Always the bundle loaded at class initialization, regardless of later changes to the
        // default locale.
        return INSTANCE.m_bundle;
    }  
}
