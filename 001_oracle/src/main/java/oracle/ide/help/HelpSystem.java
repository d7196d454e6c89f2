package oracle.ide.help;

import javax.swing.JComponent;

/**
 * The IDE's help: shows topics by id; the help addin installs the implementation.
 */
public abstract class HelpSystem
{
  private static HelpSystem _helpSystem;

  public static HelpSystem getHelpSystem()
  {
    return _helpSystem;
  }

  public static void setHelpSystem(HelpSystem helpSystem)
  {
    _helpSystem = helpSystem;
  }

  /** Shows the topic of that id, or tells the user that there is none. */
  public abstract void goTo(String topicId);

  /** Shows the help topic of the component, or of the nearest container above it that has one. */
  public abstract void showHelp(JComponent component);

  public void showHelp(HelpInfo helpInfo)
  {
    goTo(helpInfo.getTopicId());
  }

  public abstract boolean hasTipOfDayEntries();

  public abstract void showTipOfTheDay();

  /** Lets go of the help books and windows at shutdown. */
  public abstract void clearHelpSystem();
}
