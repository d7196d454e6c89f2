/*
 * Base of every step shown in the migration status panel. It holds the step's texts, icon, status,
 * number, previous step and a list of actions. Subclasses fill the protected fields in their
 * constructors, and they reset the status and actions in updateStatus. The helper checks read the
 * repository and validation state from the database properties and project.
 */
package oracle.duma.gui.panel.status;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

import oracle.duma.gui.common.ExtBoolean;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.panel.PanelTranslations;

/**
 * One step of the migration as the status panel shows it: its number, title, description, status
 * with a status text, and the actions offered for it. Subclasses work out the status of their step
 * from the database properties in {@link #updateStatus()}.
 */
public class MigrationStep
{
  public enum StepStatus
  {
    Wait, Processing, Warning, Error, Done
  }

  /**
   * Loaded once and shared by all steps and subclasses.
   */
  protected static ResourceBundle s_bundle = ResourceBundle.getBundle(PanelTranslations.class.getName());

  protected DatabaseProperties dbProperties;
  protected String title;
  protected String description;
  protected String statusDes;
  protected String helpID;
  protected ImageIcon icon;
  /**
   * A new step is Wait until updateStatus sets something else.
   */
  protected StepStatus status = StepStatus.Wait;

  /**
   * Both are set from outside and only stored here.
   */
  private int m_stepNumber;
  private MigrationStep m_preStep;
  /**
   * Final, so clearActions and addAction change this one list that getActions returns.
   */
  private final List<StepAction> m_actions = new ArrayList<StepAction>();

  public MigrationStep(DatabaseProperties properties)
  {
    dbProperties = properties;
  }

  /**
   * Works out the status, status text and actions of the step; this one keeps them as they are.
   */
  public void updateStatus()
  {
  }

  public boolean isRepositoryInstalled()
  {
    // Only ExtBoolean.Yes counts; any other value means not installed.
    return dbProperties.isRepositoryInstalled() == ExtBoolean.Yes;
  }

  public boolean isRepositoryValid()
  {
    return dbProperties.getProject().isRepositoryValid();
  }

  public boolean isValidationMode()
  {
    // Needs a connected project first, so a disconnected project is never in validation mode.
    return dbProperties.getProject().isConnected() && dbProperties.isValidationMode();
  }

  public StepStatus getStatus()
  {
    return status;
  }

  public void setStatus(StepStatus status)
  {
    this.status = status;
  }

  public String getStatusDes()
  {
    return statusDes;
  }

  public void setStatusDes(String statusDes)
  {
    this.statusDes = statusDes;
  }

  public String getTitle()
  {
    return title;
  }

  public String getDescription()
  {
    return description;
  }

  public String getHelpID()
  {
    return helpID;
  }

  public ImageIcon getIcon()
  {
    return icon;
  }

  public int getStepNumber()
  {
    return m_stepNumber;
  }

  public void setStepNumber(int stepNumber)
  {
    m_stepNumber = stepNumber;
  }

  public MigrationStep getPreStep()
  {
    return m_preStep;
  }

  public void setPreStep(MigrationStep preStep)
  {
    m_preStep = preStep;
  }

  public List<StepAction> getActions()
  {
    // Returns the live list, not a copy; a later clearActions empties what callers hold.
    return m_actions;
  }

  public void addAction(StepAction action)
  {
    m_actions.add(action);
  }

  public void clearActions()
  {
    m_actions.clear();
  }
}
