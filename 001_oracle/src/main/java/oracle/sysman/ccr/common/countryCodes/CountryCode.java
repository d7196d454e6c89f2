/*
 * Holds one country's codes and names in final fields set once; only toString reads them, and
 * ("XY", "999", "Long", "Short") gives "XY 999 Short (Long)".
 */
package oracle.sysman.ccr.common.countryCodes;

/** One ISO 3166 country: its two-letter code, numeric code and names. */
public class CountryCode {
  private final String m_code;
  private final String m_intCode;
  private final String m_longName;
  private final String m_shortName;

  public CountryCode(String code, String intCode, String longName, String shortName) {
    m_code = code;
    m_intCode = intCode;
    m_longName = longName;
    m_shortName = shortName;
  }

  public String toString() {
    return m_code + " " + m_intCode + " " + m_shortName + " (" + m_longName + ")";
  }
}
