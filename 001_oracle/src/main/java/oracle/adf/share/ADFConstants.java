package oracle.adf.share;

public class ADFConstants {

  /**
   * Holds constants only and is never instantiated.
   */
  private ADFConstants() {
  }

  // name of the init-param holding the CPX file name.
  public static final String INIT_PARAMETER_NAME = "CpxFileName";
  // name of the init-param holding the character set
  // used in encoding the authentication string.
  public static final String INIT_PARAMETER_ENCODING = "encoding";
  // init param for defining the location of an optional 'unauthorized'
  // error page
  public static final String INIT_PARAMETER_UNAUTHORIZED_PAGE = "unauthorizedErrorPage";
  /**
   * Init-param name for the single-threaded session setting.
   */
  public static final String INIT_PARAMETER_SINGLE_THREADED_SESSION = "singleThreadedSession";
  // init param naming the authorization handler class.
  public static final String INIT_PARAMETER_AUTHORIZATION_HANDLER = "authorizationHandler";

  public static final String SESSION_INVALIDATE_BINDINGCONTAINER_DEF =
    "adf_session_invalidate_bindingcontainer_def";
  /**
   * Init-param name; unlike the other init-param names it is a dotted name.
   */
  public static final String INIT_PARAMETER_LOCK_TIMEOUT = "adf.filterlocktimeout";

  public static final String AUTH_SUCCESS_URL = "success_url";
  public static final String AUTH_RETURN_URL = "end_url";
  public static final String AUTH_CANCEL_URL = "cancel_url";
  public static final String AUTH_SERVLET_NAME = "adfAuthentication";
  public static final String AUTH_ALLOW_SUCCESS_URL_OVERWRITE =
    "allow_success_url_param_overwrite";
  public static final String AUTH_ALLOW_LOGOUT_URL_OVERWRITE =
    "allow_logout_url_param_overwrite";

  public static final String MOBILE_FEATURE_XML = "adfmf-feature.xml";
  /**
   * Resolves to "META-INF/adfmf-feature.xml", so it follows any change to MOBILE_FEATURE_XML.
   */
  public static final String MOBILE_FEATURE_ARCHIVE_SIGNATURE = "META-INF/" + MOBILE_FEATURE_XML;

  /**
   * The security algorithm MD5 to generate a hash.
   */
  public static final String MD5 = "MD5";
  
  /**
   * The security algorithm MD4 to generate a hash.
   */
  public static final String MD4 = "MD4";
  
  /**
   * The security algorithm MD2 to generate a hash.
   */
  public static final String MD2 = "MD2";
  
  /**
   * The security algorithm SHA to generate a hash.
   */
  public static final String SHA = "SHA";
  
}
