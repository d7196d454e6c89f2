package oracle.adf.share.codesharing.audit.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Code sharing annotation so ADF developers can recognize "safe" usage of static fields
 * and static initializer blocks.
 */
@Retention(RetentionPolicy.CLASS)
public @interface CodeSharingSafe {
  /**
   * Specifies the reason for the property of code sharing safeness,
   * for example "StaticInitializer" or "MutableStaticField".
   *
   * @return a string describing the reason for safeness.
   */
  String value();
}
