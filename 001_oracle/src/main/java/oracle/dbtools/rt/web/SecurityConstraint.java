/*
 * Names the three levels of protection a resource may ask for.
 */
package oracle.dbtools.rt.web;

/**
 * What a resource asks of the channel and the client: nothing, HTTPS, or HTTPS and a signed-in
 * user.
 */
public enum SecurityConstraint {
  NONE, SECURE, SECURE_AND_AUTHENTICATED;

  /**
   * The constraint of a {@code require_https} setting: "YES" (any case) is SECURE, anything else
   * (and null) is NONE.
   */
  public static SecurityConstraint fromString(String text) {
    // Surrounding space is trimmed: " yes " is SECURE, while "Y" is NONE.
    return text != null && "YES".equalsIgnoreCase(text.trim()) ? SECURE : NONE;
  }
}
