// Stand-in for the installer framework's annotation naming a bean property in maps and response files.
package oracle.install.commons.bean.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PropertyDef
{
  String value();

  boolean persist() default false;
}
