/*
 * Wraps a class lookup by name, resolved relative to a caller class, as a
 * PrivilegedExceptionAction so that it can run inside AccessController.doPrivileged.
 */
package oracle.adf.share.common;

import java.security.PrivilegedExceptionAction;

/**
 * ClassUtils.forName as a privileged action.
 */
public class ClassUtilsForNamePrivAction implements PrivilegedExceptionAction {
  private final String className;
  private final Class caller;

  public ClassUtilsForNamePrivAction(String className, Class caller) {
    this.className = className;
    this.caller = caller;
  }

  /**
   * When run through doPrivileged, a ClassNotFoundException from here reaches the caller wrapped
   * in a PrivilegedActionException.
   */
  public Object run() throws ClassNotFoundException {
    return ClassUtils.forName(className, caller);
  }
}
