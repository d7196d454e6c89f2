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

  /**
   * Adds the help set at the URL to the books whose topics are shown.
   * @param id the help set's id
   * @param kind the kind of help set; this program knows one
   * @param url where the help set lies, such as an entry of a help jar
   * @param title the help set's title, or null for the one it names
   * @param flags how it is shown; this program knows one way
   */
  public abstract void registerHelpSetURL(String id, int kind, java.net.URL url, String title, int flags);

  /** Makes the topic of that id the help of the component and of what it holds. */
  public void registerTopic(JComponent component, String topicId)
  {
    oracle.bali.ewt.help.HelpUtils.setHelpID(component, topicId);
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
