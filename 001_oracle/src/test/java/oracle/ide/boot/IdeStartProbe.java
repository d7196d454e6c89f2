package oracle.ide.boot;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.InputStreamReader;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * Test helper run in its own JVM, with only the boot classes on its class path: starts the IDE
 * through PCLMain, prints the loader of the IDE's classes, the window, menus and loaded addins
 * (reached through that loader), then chooses File > Exit, which must end the JVM.
 */
final class IdeStartProbe
{
  public static void main(String[] args) throws Exception
  {
    PCLMain.main(new String[0]);
    ClassLoader ide = Thread.currentThread().getContextClassLoader();
    SwingUtilities.invokeAndWait(() -> {
      try
      {
        System.out.println("Main loaded by " + ide.loadClass("oracle.ideimpl.Main").getClassLoader());
        JFrame window = (JFrame) ide.loadClass("oracle.ide.Ide").getMethod("getMainWindow").invoke(null);
        System.out.println("window " + window.getClass().getName() + " showing=" + window.isShowing());
        Class<?> am = ide.loadClass("oracle.ide.AddinManager");
        Object manager = am.getMethod("getAddinManager").invoke(null);
        try (BufferedReader in = new BufferedReader(new InputStreamReader(ide.getResourceAsStream("oracle/ideimpl/addins.txt"))))
        {
          for (String line = in.readLine(); line != null; line = in.readLine())
            if (!line.startsWith("#") && am.getMethod("getAddin", String.class).invoke(manager, line.trim()) != null)
              System.out.println("addin " + line.trim());
        }
        JMenuItem exit = null;
        for (int i = 0; i < window.getJMenuBar().getMenuCount(); i++)
        {
          JMenu menu = window.getJMenuBar().getMenu(i);
          System.out.println("menu " + menu.getText());
          for (Component c : menu.getMenuComponents())
            if (c instanceof JMenuItem && "File".equals(menu.getText()) && "Exit".equals(((JMenuItem) c).getText()))
              exit = (JMenuItem) c;
        }
        System.out.println("exit " + (exit != null));
        System.out.flush();
        if (exit != null)
          exit.doClick();
      }
      catch (Exception e)
      {
        throw new IllegalStateException(e);
      }
    });
    Thread.sleep(30000);
    System.out.println("still running after Exit");
    System.exit(3);
  }
}
