// Stand-in for the installer framework's bundle base: a list bundle whose rows come from getData.
package oracle.install.commons.util;

import java.util.ListResourceBundle;

public abstract class ApplicationResourceBundle extends ListResourceBundle
{
  protected abstract Object[][] getData();

  @Override
  protected Object[][] getContents()
  {
    return getData();
  }
}
