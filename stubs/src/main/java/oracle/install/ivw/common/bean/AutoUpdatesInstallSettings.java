// Stand-in for the installer's software-updates settings.
package oracle.install.ivw.common.bean;

import oracle.install.commons.bean.annotation.PropertyDef;

public class AutoUpdatesInstallSettings
{
  private boolean applyUpdates;

  @PropertyDef("oracle.install.autoupdates.applyUpdates")
  public boolean isApplyUpdates()
  {
    return applyUpdates;
  }

  public void setApplyUpdates(boolean applyUpdates)
  {
    this.applyUpdates = applyUpdates;
  }
}
