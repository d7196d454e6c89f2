// Stand-in for the installer's copy job: it reports the session it was given and copies nothing.
package oracle.install.driver.oui;

import java.util.logging.Logger;

import oracle.install.commons.util.progress.Job;

public class SetupJob extends Job
{
  public enum OUISetupMode
  {
    INSTALL
  }

  private final String name;
  private final SessionDetails sessionDetails;
  private final boolean multinodeSetup;

  public SetupJob(String name, String description, float weight, SessionDetails sessionDetails, boolean multinodeSetup)
  {
    super(description);
    this.name = name;
    this.sessionDetails = sessionDetails;
    this.multinodeSetup = multinodeSetup;
  }

  public SessionDetails getSessionDetails()
  {
    return sessionDetails;
  }

  @Override
  public void run()
  {
    Logger.getLogger(SetupJob.class.getName()).info(getDescription() + " (" + name + "): stand-in installer, nothing is copied. Session "
        + sessionDetails.getName() + (multinodeSetup ? " on all nodes" : "") + ": " + sessionDetails.getVariables());
  }
}
