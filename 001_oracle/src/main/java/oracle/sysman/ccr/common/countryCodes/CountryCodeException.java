/*
 * Country code failure, with or without the cause that triggered it.
 */
package oracle.sysman.ccr.common.countryCodes;

import oracle.sysman.ccr.common.exception.CCRException;

public class CountryCodeException extends CCRException {
  public CountryCodeException(String message) {
    super(message);
  }

  public CountryCodeException(String message, Throwable cause) {
    super(message, cause);
  }
}
