/*
 * A StepPanel for the install step whose updateGUI always passes true to updateGUI(boolean).
 */
package oracle.duma.gui.panel.status;

/**
 * The row of the repository installation step, the first step, which can always be acted on.
 */
public class InstallStepPanel extends StepPanel
{
  public InstallStepPanel(InstallStep step)
  {
    super(step);
  }

  @Override
  public void updateGUI()
  {
    updateGUI(true);
  }
}
