/*
 * One HelpSystem is kept in a static field by setHelpSystem, and getHelpSystem returns null until
 * one is set. Subclasses show topics; showHelp(HelpInfo) only forwards the id to goTo.
 * registerTopic attaches an id to a component through HelpUtils, where showHelp(component) looks
 * for it. The URLs of help sets registered by addins are collected here for subclasses to read.
 */
package oracle.ide.help;

import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;

/**
 * The IDE's help: shows topics by id; the help addin installs the implementation.
 */
public abstract class HelpSystem
{
  private static HelpSystem _helpSystem;
  /**
   * Copy-on-write, so registrations and reads on different threads do not interfere, and an
   * iteration sees a snapshot; only the URL of each registration is kept, and duplicates are
   * allowed.
   */
  private final List<URL> _helpSetURLs = new CopyOnWriteArrayList<URL>();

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

  /** Adds the help set at the URL (an addin's own help) to the books the topics are found in. */
  public void registerHelpSetURL(String id, int type, URL url, Object loader, int order)
  {
    _helpSetURLs.add(url);
  }

  /** The help sets that addins registered. */
  protected List<URL> getRegisteredHelpSetURLs()
  {
    // The live list is returned, not a copy.
    return _helpSetURLs;
  }

  /** Makes the topic the help of the component, shown by showHelp(component). */
  public void registerTopic(JComponent component, String topicId)
  {
    oracle.bali.ewt.help.HelpUtils.setHelpID(component, topicId);
  }
}
