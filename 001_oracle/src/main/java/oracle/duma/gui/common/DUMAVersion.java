package oracle.duma.gui.common;

import oracle.duma.util.DUMAClientConstant;

/**
 * The name and version of the client, shown in the about box and written to the log at start.
 */
public class DUMAVersion
{
  public String getProductName()
  {
    return Translations.getProductName();
  }

  public String getProductVersion()
  {
    return DUMAClientConstant.getDMUVersionName();
  }
}
