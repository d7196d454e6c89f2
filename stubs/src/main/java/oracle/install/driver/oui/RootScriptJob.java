// Stand-in for the installer's root script job: it names the script the user would run as root and runs nothing.
package oracle.install.driver.oui;

import java.io.File;
import java.util.logging.Logger;

import oracle.install.commons.util.progress.Job;

public class RootScriptJob extends Job
{
  private final SetupJob setupJob;

  public RootScriptJob(SetupJob setupJob)
  {
    super("Execute Root Scripts");
    this.setupJob = setupJob;
  }

  @Override
  public void run()
  {
    Object home = setupJob.getSessionDetails().getVariables().get("ORACLE_HOME");
    Logger.getLogger(RootScriptJob.class.getName()).info("stand-in installer, nothing is run: as root, "
        + new File(String.valueOf(home), "root.sh"));
  }
}
