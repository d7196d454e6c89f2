/*
 * Narrower country code exception, so callers can catch it apart from other CountryCodeExceptions.
 */
package oracle.sysman.ccr.common.countryCodes;

public class NoSuchCountryCodeException extends CountryCodeException {
  public NoSuchCountryCodeException(String message) {
    super(message);
  }
}
