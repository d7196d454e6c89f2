/*
 * Turns numeric error codes into formatted messages and throws them as AQxmlException. Codes below
 * 400 are looked up in the JMS message bundle, and codes from 400 upward in the XML message
 * bundle. Both bundles are loaded on first use and then kept in static fields. The throwAQEx
 * variants pass zero, one or two parameters through getMessage and throw an exception carrying the
 * code, the message and, where given, the underlying exception.
 */
package oracle.AQ.xml;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ResourceBundle;

public class AQxmlError {

  private SimpleDateFormat
    printdateformat;
  private SimpleDateFormat
    dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");    
  
  private static ResourceBundle
    bundle;

  // kept apart from the JMS bundle so both message sets can be looked up
  private static ResourceBundle
    xmlBundle;
  
  /**
   * Codes run from 400 (DEST_NAME_NULL) to 448 (INVALID_CONTENT_TYPE). Any code at or above
   * START_AQXML_ERROR is looked up in the XML bundle, so each one needs a matching key there.
   */
  public static final int  
    START_AQXML_ERROR = 400,
    DEST_NAME_NULL          =  START_AQXML_ERROR,
    INTERNAL_ERROR          =  START_AQXML_ERROR + 1,
    CLASS_NOT_FOUND         =  START_AQXML_ERROR + 2,
    IO_EXCEPTION            =  START_AQXML_ERROR + 3,
    XMLPARSE_EXCEPTION      =  START_AQXML_ERROR + 4,
    SAX_EXCEPTION           =  START_AQXML_ERROR + 5,
    JMS_EXCEPTION           =  START_AQXML_ERROR + 6,
    INVALID_OPERATION       =  START_AQXML_ERROR + 7,
    CONVERSION_FAILED       =  START_AQXML_ERROR + 8,
    NO_SUCH_ELEMENT         =  START_AQXML_ERROR + 9,
    SQL_EXCEPTION           =  START_AQXML_ERROR + 10,
    INVALID_BODY            =  START_AQXML_ERROR + 11,
    BYTE_CONV_FAILED        =  START_AQXML_ERROR + 12,
    AUTOCOM_NOT_ALLOWED     =  START_AQXML_ERROR + 13,
    DEST_OWNER_NULL         =  START_AQXML_ERROR + 14,
    INVALID_VISIBILITY      =  START_AQXML_ERROR + 15,
    INVALID_DEQ_MODE        =  START_AQXML_ERROR + 16,
    INVALID_NAVIG_MODE      =  START_AQXML_ERROR + 17,
    INVALID_WAIT_TIME       =  START_AQXML_ERROR + 18,
    INVALID_POOL_DS         =  START_AQXML_ERROR + 19,
    INVALID_CACHE_SIZE      =  START_AQXML_ERROR + 20,
    INVALID_CACHE_SCHEME    =  START_AQXML_ERROR + 21,
    INVALID_TAG             =  START_AQXML_ERROR + 22,
    INVALID_VALUE           =  START_AQXML_ERROR + 23,
    INVALID_MSG_HEADER      =  START_AQXML_ERROR + 24,
    PROP_NAME_NULL          =  START_AQXML_ERROR + 25, 
    INVALID_PROPERTY        =  START_AQXML_ERROR + 26,
    INVALID_CONSUMER        =  START_AQXML_ERROR + 27,
    MESSAGE_NULL            =  START_AQXML_ERROR + 28,
    REGISTER_OPTION_NULL    =  START_AQXML_ERROR + 29,
    DBLINK_NULL             =  START_AQXML_ERROR + 30,
    SEQ_NUM_NULL            =  START_AQXML_ERROR + 31,
    STATUS_NULL             =  START_AQXML_ERROR + 32,
    USER_NOT_AUTHENTICATED  =  START_AQXML_ERROR + 33,
    INVALID_DATA_SRC        =  START_AQXML_ERROR + 34,
    INVALID_SCHEMA_LOC      =  START_AQXML_ERROR + 35,
    AQ_EXCEPTION            =  START_AQXML_ERROR + 36,
    INVALID_DESTINATION     =  START_AQXML_ERROR + 37,
    AGENT_NOT_MAPPED        =  START_AQXML_ERROR + 38,
    INVALID_SCHEMA          =  START_AQXML_ERROR + 39,
    MULTI_DB_USER           =  START_AQXML_ERROR + 40,
    NULL_VALUE              =  START_AQXML_ERROR + 41,
    NAMEADDRESS_NULL        =  START_AQXML_ERROR + 42,
    IMMED_VISIB_NOT_ALLOWED =  START_AQXML_ERROR + 43,
    FEATURE_NOT_SUPPORTED   =  START_AQXML_ERROR + 44,
    DEST_ALIAS_NULL         =  START_AQXML_ERROR + 45,
    AGENT_ALIAS_NULL        =  START_AQXML_ERROR + 46,
    NAMING_EXCEPTION        =  START_AQXML_ERROR + 47,
    INVALID_CONTENT_TYPE    =  START_AQXML_ERROR + 48;
  
  public AQxmlError()  {
    printdateformat = new SimpleDateFormat("EE MMM dd HH:mm:ss.SSS zz yyyy  ");  
  }
  
  /**
   * Picks the bundle by code. getMessage(401, null) finds 401 >= 400 and calls
   * getXmlMessage("401", null), while getMessage(120, null) goes to getJmsMessage. The code is
   * passed as its decimal string, which is the bundle key.
   */
  static String getMessage(int error_code, Object[] params) {

    if ( error_code < START_AQXML_ERROR )
      return getJmsMessage(Integer.toString(error_code), params);	
    return getXmlMessage(Integer.toString(error_code), params);
  
  }

  static String getJmsMessage(String error_code, Object[] params){
    String msg;
    
    // The JMS bundle is loaded only on the first call and reused afterwards.
    if (AQxmlError.bundle == null)
      AQxmlError.bundle = ResourceBundle.getBundle("oracle.jms.AQjmsMessages");

    try {
      // With no parameters, two empty strings are supplied so that {0} and {1} placeholders in the
      // pattern format as empty text rather than staying in the message literally.
      if (params == null) {
        params = new String[2];
        params[0] = "";
        params[1] = "";
      }
      msg = MessageFormat.format(AQxmlError.bundle.getString(error_code), params);
      msg = "JMS-" + error_code + ": " + msg;
    } catch (Exception e) {
      AQxmlDebug.traceEx(5,
			 "AQxmlError.getMessage",
			 e);
      msg = "Message [" + error_code + "] not found in 'AQjmsMessages'.";
    }
    return msg;
  }

  static String getXmlMessage(String error_code, Object[] params){
    String msg;
    
    // Loaded lazily like the JMS bundle, but from its own resource name.
    if (AQxmlError.xmlBundle == null)
      AQxmlError.xmlBundle = ResourceBundle.getBundle("oracle.AQ.xml.AQxmlMessages");

    try {
      if (params == null) {
        params = new String[2];
        params[0] = "";
        params[1] = "";
      }
      msg = MessageFormat.format(AQxmlError.xmlBundle.getString(error_code), params);
      msg = "JMS-" + error_code + ": " + msg;
    } catch (Exception e) {
      AQxmlDebug.traceEx(5,
			 "AQxmlError.getMessage",
			 e);
      msg = "Message [" + error_code + "] not found in 'AQjmsMessages'.";
    }
    return msg;
  }
  
  /**
   * Throws with the code and formatted message only; with null parameters, placeholders format as
   * empty text through the defaults in getMessage.
   */
  public static void throwAQEx(int error_code) throws AQxmlException {
    String       message = null;
    
    message = AQxmlError.getMessage(error_code, null);
    throw  new AQxmlException(  error_code, message);
  }
  

  public static void throwAQEx(int error_code, Exception e) throws AQxmlException {
    String       message = null;
    
    message = AQxmlError.getMessage(error_code, null);
    throw  new AQxmlException(  error_code, message, e);
    
  }
  
  /**
   * The source text fills placeholder {0}, and a null source becomes an empty string. For example,
   * throwAQEx(INVALID_TAG, "Foo") formats the pattern for code 422 with "Foo".
   */
  public static void throwAQEx(int error_code, String source) throws AQxmlException {
    String       message = null;
    String[]     param = new String[1];
    
    if (source == null) param[ 0 ] = "";
    else param[ 0 ] = source;
    message = AQxmlError.getMessage(error_code, param);
    
    throw  new AQxmlException(  error_code, message);
    
  }

  
  public static void throwAQEx(int error_code, String source, Exception e) throws AQxmlException {
    String       message = null;
    String[]     param = new String[1];
    
    if (source == null) param[ 0 ] = "";
    else param[ 0 ] = source;
    message = AQxmlError.getMessage(error_code, param);
    
    throw  new AQxmlException(  error_code, message, e);
    
  }
  
  /**
   * Packs reason, SQL state and vendor code into an SQLException and throws it as code
   * SQL_EXCEPTION (410), with the SQLException kept as the next exception.
   */
  static void throwXMLEx(String reason, String SQLState, 
			int vendorCode) throws AQxmlException {
    SQLException        ex;
    ex = new SQLException(reason, SQLState, vendorCode);
    throwAQEx(SQL_EXCEPTION, ex);    
  }
  
  /**
   * Fills {0} with source and {1} with serviceName, each defaulting to an empty string when null,
   * and keeps e as the next exception.
   */
  static void throwAQEx(int error_code, String source, 
			String serviceName, Exception e) throws AQxmlException {
    String       message = null;
    String[]     param = new String[2];
    
    if (source == null) param[ 0 ] = "";
    else param[ 0 ] = source;
    if (serviceName == null) param [1] = "";
    else param[ 1 ] = serviceName;
    message = AQxmlError.getMessage( error_code, param );
    throw new AQxmlException( error_code, message, e);
  }
}
