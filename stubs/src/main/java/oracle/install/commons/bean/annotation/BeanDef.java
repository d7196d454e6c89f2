// Stand-in for the installer framework's annotation naming a setup bean.
package oracle.install.commons.bean.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface BeanDef
{
  String value();
}
