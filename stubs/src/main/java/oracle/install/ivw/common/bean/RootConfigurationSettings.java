// Stand-in for the installer's root script settings.
package oracle.install.ivw.common.bean;

import oracle.install.commons.bean.annotation.PropertyDef;

public class RootConfigurationSettings
{
  private boolean executeRootScript;

  @PropertyDef("oracle.install.executeRootScript")
  public boolean isExecuteRootScript()
  {
    return executeRootScript;
  }

  public void setExecuteRootScript(boolean executeRootScript)
  {
    this.executeRootScript = executeRootScript;
  }
}
