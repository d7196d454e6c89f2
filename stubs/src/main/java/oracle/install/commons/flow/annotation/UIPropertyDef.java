// Stand-in for the installer framework's annotation on how the wizard frames a view.
package oracle.install.commons.flow.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface UIPropertyDef
{
  boolean showValidationStatusPanel() default true;
}
