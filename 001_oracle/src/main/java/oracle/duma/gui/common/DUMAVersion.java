/*
 * An about box model that takes the product name from Translations and the version name from
 * DUMAClientConstant.
 */
package oracle.duma.gui.common;

import oracle.duma.util.DUMAClientConstant;
import oracle.ide.help.AboutBoxModel;

/**
 * The name and version of the client, shown in the about box and written to the log at start.
 */
public class DUMAVersion implements AboutBoxModel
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
