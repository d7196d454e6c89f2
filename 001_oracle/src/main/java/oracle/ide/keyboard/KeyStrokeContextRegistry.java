/*
 * Parses an accelerator resource with the JDK DOM parser and binds each accelerator element's key
 * in the main window's root pane. The input map maps the key to the command name, and the action
 * map maps that name to an action that looks up the command's IdeAction only when the key is
 * pressed. Because of this, a command's action may be registered after the file is read. The main
 * window must exist before a file is added.
 */
package oracle.ide.keyboard;

import java.awt.event.ActionEvent;
import java.io.InputStream;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.ide.Ide;
import oracle.ide.controller.IdeAction;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The IDE's key strokes. An accelerator file lists, in elements
 * {@code <accelerator command="name" key="keystroke"/>}, the keys of commands by name; a key runs
 * the command's action wherever the focus is in the main window.
 */
public class KeyStrokeContextRegistry
{
  /** Reads the accelerator file, a resource of the loader, and binds its keys. */
  public void addAcceleratorDefinitionFile(ClassLoader loader, String resource)
  {
    // A resource the loader cannot find gives a null stream, which is reported as
    // IllegalArgumentException.
    try (InputStream in = loader.getResourceAsStream(resource))
    {
      if (in == null)
        throw new IllegalArgumentException("no accelerator file " + resource);
      NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                        .getElementsByTagName("accelerator");
      for (int i = 0; i < list.getLength(); i++)
      {
        Element e = (Element) list.item(i);
        // KeyStroke.getKeyStroke(String) takes text such as "ctrl shift S" and returns null for
        // text it cannot parse, which bind rejects; keys bound before a failing element stay
        // bound.
        bind(KeyStroke.getKeyStroke(e.getAttribute("key")), e.getAttribute("command"));
      }
    }
    catch (IllegalArgumentException e)
    {
      // Rethrown unchanged so that the messages above are not wrapped again by the general catch
      // below.
      throw e;
    }
    catch (Exception e)
    {
      // Parser configuration, parse and I/O errors all become IllegalArgumentException with the
      // cause kept.
      throw new IllegalArgumentException("unreadable accelerator file " + resource, e);
    }
  }

  private static void bind(KeyStroke key, final String command)
  {
    if (key == null)
      throw new IllegalArgumentException("bad key stroke for " + command);
    JRootPane root = Ide.getMainWindow().getRootPane();
    // WHEN_IN_FOCUSED_WINDOW makes the key work wherever the focus is in the window; a later
    // binding of the same key replaces the earlier one in the input map.
    root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(key, command);
    root.getActionMap().put(command, new AbstractAction()
    {
      public void actionPerformed(ActionEvent e)
      {
        IdeAction action = IdeAction.find(Ide.findOrCreateCmdID(command));
        // Keys for unknown or disabled commands do nothing.
        if (action != null && action.isEnabled())
          action.actionPerformed(e);
      }
    });
  }
}
