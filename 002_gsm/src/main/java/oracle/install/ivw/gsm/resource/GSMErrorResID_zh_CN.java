/*
 * Hands ApplicationResourceBundle an empty Simplified Chinese message table through getData, so it
 * defines no keys.
 */
package oracle.install.ivw.gsm.resource;

import oracle.install.commons.util.ApplicationResourceBundle;

public class GSMErrorResID_zh_CN extends ApplicationResourceBundle
{

  static final Object[][]   content = {
  };

  @Override
  protected Object[][] getData()
  {
    return content;
  }
}
