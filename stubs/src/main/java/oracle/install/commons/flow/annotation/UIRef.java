// Stand-in for the installer framework's annotation naming the view of an action's state.
package oracle.install.commons.flow.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface UIRef
{
  String value();
}
