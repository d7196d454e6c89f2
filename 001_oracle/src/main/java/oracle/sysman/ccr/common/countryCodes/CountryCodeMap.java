/*
 * Loads a classpath properties resource that maps country keys to entries of the form number/long
 * name/short name, and serves lookups by key and by number. getInstance creates the single
 * instance lazily. Its constructor calls load, which takes the stream from getCountryCodeResource,
 * then parses each entry with the static pattern and fills two static maps: key to CountryCode,
 * and number to key. Lookups throw NoSuchCountryCodeException on a miss. Malformed entries are
 * logged and skipped rather than failing the whole load.
 */
package oracle.sysman.ccr.common.countryCodes;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import oracle.sysman.ccr.common.MessageBundle;
import oracle.sysman.ccr.common.logging.Logger;

import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;

/**
 * <p>
 * <code>CountryCodeMap</code> is responsible for reading the list of
 * ISO3166 country codes (both numeric and short) and their
 * descriptions from config/default/country_codes.properties.
 * </p>
 * 
 */
public class CountryCodeMap
{
  private final static String ISO3166_RESOURCE = "config/default/country_codes.properties";

  public final static String USE_ISO3166_RESOURCE_PROP = "ocm.countrymap_resource";

  private final static String FILENAME = "country_codes.properties";

  private static CountryCodeMap s_instance = null;

  /**
   * Keyed by the property name exactly as written in the resource. Because getCountryCode(String)
   * upper-cases its argument, only upper-case keys can be found.
   */
  private static HashMap s_countryCodes = new HashMap();

  /**
   * Maps number to key. When two entries share a number, the one enumerated last wins, and
   * Properties enumeration has no fixed order.
   */
  private static HashMap s_countryCodeIntToShort = new HashMap();

  private static Logger  s_log           = Logger.getInstance(CountryCodeMap.class);

  private final static MessageBundle s_msgBundle = MessageBundle.getInstance("oracle.sysman.ccr.common.countryCodes.CountryCode");
  
  private static RE  s_parseString = null;

  static 
  {
    try
    {
      // The middle group is greedy, so "1/a/b/c" gives number "1", long name "a/b" and short name
      // "c". The number must be all digits, and the entry needs at least two slashes.
      s_parseString = new RE("^(\\d+)\\/(.*)\\/(.*?)$");
    }
    catch (RESyntaxException e)
    {
      // do nothing
    }
  }

  public static CountryCodeMap getInstance() throws CountryCodeException
  {
    if (s_instance == null)
    {
    	// Built at most once under the class lock. If the constructor throws, s_instance stays
    	// null, so a later call tries again.
    	synchronized (CountryCodeMap.class)
      {
        if (s_instance == null)
        {
          s_instance = new CountryCodeMap();
        }
      }
    }

    return s_instance;
  }

  /**
   * <p>
   * Returns a <code>CountryCode</code> object when given the short charater
   * code.
   * </p>
   * 
   * @param code A valid String representing a 2 character country code.
   * @return The matching <code>CountryCode</code> object.
   * @throws NoSuchCountryCodeException If the code is not a valid code string.
   */
  public CountryCode getCountryCode(String code) throws NoSuchCountryCodeException
  {
    // Case-insensitive on the argument only: "us" is looked up as "US".
    CountryCode newCode = (CountryCode) s_countryCodes.get(code.toUpperCase());

    if (newCode == null)
    {
      String exceptionMsg = s_msgBundle.getMessage(CountryCodeMsgID.NO_SUCH_CODE, false, new String[] {
        code
      });
      throw new NoSuchCountryCodeException(exceptionMsg);
    }

    return newCode;
  }

  /**
   * <p>
   * Returns the short String code when given the numeric
   * country code.
   * </p>
   * 
   * @param code A valid int representing a country code.
   * @return the String code matching the passed in int.
   * @throws NoSuchCountryCodeException If the code is not a valid code.
   */
  public String getCountryCode(int code) throws NoSuchCountryCodeException
  {
    // Boxed to Integer because the map keys were stored as Integer in the constructor.
    String retval = (String) s_countryCodeIntToShort.get(new Integer(code));

    if (retval == null)
    {
      String exceptionMsg = s_msgBundle.getMessage(CountryCodeMsgID.NO_SUCH_CODE, false, new Integer[] {
        new Integer(code)
      });
      throw new NoSuchCountryCodeException(exceptionMsg);
    }

    return retval;
  }

  // Necessary to enforce the Singleton design pattern
  private CountryCodeMap() throws CountryCodeException
  {
    Properties props = load();
    Enumeration e = props.propertyNames();

    while (e.hasMoreElements())
    {
      String nextCode = (String) e.nextElement();
      String intCode = "";

      try
      {
          String entry = props.getProperty(nextCode);
          boolean matched = s_parseString.match(entry);
          
          // getParenCount counts the whole match as paren 0, so a full match of the three groups
          // gives 4.
          if((matched) && (s_parseString.getParenCount() == 4))
          {
             intCode = s_parseString.getParen(1);
             String longName  = s_parseString.getParen(2);
             String shortName = s_parseString.getParen(3);
             
             CountryCode newCode = new CountryCode(nextCode, intCode, longName, shortName);
             
             s_countryCodes.put(nextCode, newCode);
             
             if(s_log.isDebugEnabled())
             {
                // Duplicate numbers are only reported when debug logging is on. Otherwise the
                // later entry silently replaces the earlier one below.
                if(s_countryCodeIntToShort.containsKey(new Integer(intCode)))
                {
                   s_log.debug("Duplicate Country Code found for code (" + intCode + " ->" + nextCode + ")");
                }
             }
             
             // The pattern admits only digits, so new Integer fails here only when the number
             // exceeds the int range. In that case the entry is already in s_countryCodes but gets
             // no reverse mapping.
             s_countryCodeIntToShort.put(new Integer(intCode), nextCode);
          }
          else
          {
             s_log.warn(CountryCodeMsgID.COUNTRY_CODE_INCOMPLETE, new String[] {nextCode,props.getProperty(nextCode)});
          }
      }

      catch (NumberFormatException nfe)
      {
        // Logs the key and the number text that failed to convert, then continues with the next
        // entry.
        s_log.warn(CountryCodeMsgID.INV_COUNTRY_CODE, new String[] {nextCode, intCode});
      }
    }
  }

  private Properties load() throws CountryCodeException
  {
    Properties props = new Properties();
    BufferedInputStream bis = null;

    try
    {
      // A missing resource surfaces from getCountryCodeResource as a CountryCodeException, not as
      // an IOException.
      InputStream is = getCountryCodeResource();
      
      if(s_log.isDebugEnabled())
         s_log.debug("CountryCode InputStream : " + is);

      bis = new BufferedInputStream(is);
      props.load(bis);
      bis.close();
    }

    catch (IOException e)
    {
      // Read failures are wrapped with the original IOException kept as the cause.
      String exceptionMsg = s_msgBundle.getMessage(CountryCodeMsgID.COUNTRY_CODE_READERR, false, new String[] {});
      throw new CountryCodeException(exceptionMsg, e);
    }
    finally
    {
      if (bis != null)
      {
        try
        {
          bis.close();
        }
        catch (IOException e)
        {
          // Ignore all but the first IOException
        }
      }
    }

    return props;
  }

  private static InputStream getCountryCodeResource()throws CountryCodeException
  {
    InputStream is = null; 
    if(s_log.isDebugEnabled())
       s_log.debug("Loading the countryCode map from the resource: " + ISO3166_RESOURCE);
  
    is = CountryCodeMap.class.getClassLoader().getResourceAsStream(ISO3166_RESOURCE);
  
    // getResourceAsStream returns null when the class loader finds no such resource, and that is
    // turned into a CountryCodeException that names the path.
    if(is == null){
    	String exceptionMsg = s_msgBundle.getMessage(CountryCodeMsgID.COUNTRY_CODE_DATA_FNF, false, new String[]{ISO3166_RESOURCE});
    	throw new CountryCodeException(exceptionMsg);
    }

    return is;
  }

  public CountryCode[] getCountryCodesList()
  {
    // Copies the map values into a new array on each call. The order follows HashMap iteration and
    // is not sorted.
    Collection c  = s_countryCodes.values();
    int        i  = 0;
    CountryCode cc[] = new CountryCode[c.size()];

    Iterator it = c.iterator();
    while (it.hasNext())
    {
       cc[i++] = (CountryCode)it.next();
    }

    return cc;
  }

}
