package oracle.adfinternal.share.util;

import java.security.PrivilegedAction;

/**
 * A convenience class for retrieving property values specified by strings.
 *
 * @see java.security.PrivilegedAction
 * @see java.security.AccessController#doPrivileged
 */
public final class GetPropertyAction implements PrivilegedAction<String> {
  /**
   * With the one-argument constructor the default is null, so run returns null for an unset
   * property.
   */
  private String _property;
  private String _value;


  /**
   * Creates a new <code>GetPropertyAction</code> to read the value for
   * the specified <code>property</code>.
   */
  public GetPropertyAction(String property) {
    this(property, null);
  }


  /**
   * Creates a new <code>GetPropertyAction</code> to read the value for
   * the specified <code>property</code>, with a default value.
   */
  public GetPropertyAction(String property, String value) {
    _property = property;
    _value = value;
  }


  /**
   * Retrieves the value for the property specified in this action, or
   * the default value if the property is not set.
   */
  public final String run() {
    String result;
    // System.getProperty may throw SecurityException, or NullPointerException or
    // IllegalArgumentException for a null or empty name.
    result = System.getProperty(_property, _value);
    return result;
  }
}
