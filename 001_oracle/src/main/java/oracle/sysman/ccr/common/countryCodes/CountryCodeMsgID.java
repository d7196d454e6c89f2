/*
 * Lists the country code message IDs; each constant's value equals its name, and that value is the
 * key looked up in the bundle.
 */
package oracle.sysman.ccr.common.countryCodes;

/** Message IDs of oracle/sysman/ccr/common/countryCodes/CountryCode.properties. */
public interface CountryCodeMsgID {
  String NO_SUCH_CODE = "NO_SUCH_CODE";
  String COUNTRY_CODE_INCOMPLETE = "COUNTRY_CODE_INCOMPLETE";
  String INV_COUNTRY_CODE = "INV_COUNTRY_CODE";
  String COUNTRY_CODE_READERR = "COUNTRY_CODE_READERR";
  String COUNTRY_CODE_DATA_FNF = "COUNTRY_CODE_DATA_FNF";
}
