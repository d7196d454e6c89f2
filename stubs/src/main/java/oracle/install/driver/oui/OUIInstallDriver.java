// Stand-in for the installer's driver base: a setup driver that hands an install session to the copy job.
package oracle.install.driver.oui;

import oracle.install.commons.base.driver.common.SetupDriver;
import oracle.install.commons.base.driver.common.SetupDriverException;

public abstract class OUIInstallDriver<T> extends SetupDriver<T>
{
  public abstract SessionDetails getSessionDetails(SetupJob.OUISetupMode setupMode) throws SetupDriverException;
}
