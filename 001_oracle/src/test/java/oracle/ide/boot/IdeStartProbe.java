package oracle.ide.boot;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.InputStreamReader;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import oracle.ide.AddinManager;
import oracle.ide.Ide;
import oracle.ide.controller.Menubar;

/**
 * Test helper run in its own JVM: starts the IDE through PCLMain, prints the loader, window, menus
 * and loaded addins, then chooses File > Exit, which must end the JVM.
 */
final class IdeStartProbe
{
  public static void main(String[] args) throws Exception
  {
    PCLMain.main(new String[0]);
    SwingUtilities.invokeAndWait(() -> {
      System.out.println("loader " + Thread.currentThread().getContextClassLoader());
      System.out.println("window " + Ide.getMainWindow().getClass().getName() + " showing=" + Ide.getMainWindow().isShowing());
      try (BufferedReader in = new BufferedReader(new InputStreamReader(
             IdeStartProbe.class.getClassLoader().getResourceAsStream("oracle/ideimpl/addins.txt"))))
      {
        for (String line = in.readLine(); line != null; line = in.readLine())
          if (!line.startsWith("#") && AddinManager.getAddinManager().getAddin(line.trim()) != null)
            System.out.println("addin " + line.trim());
      }
      catch (Exception e)
      {
        throw new IllegalStateException(e);
      }
      Menubar bar = Ide.getMenubar();
      JMenuItem exit = null;
      for (int i = 0; i < bar.getMenuCount(); i++)
      {
        JMenu menu = bar.getMenu(i);
        System.out.println("menu " + menu.getText());
        for (Component c : menu.getMenuComponents())
          if (c instanceof JMenuItem && "File".equals(menu.getText()) && "Exit".equals(((JMenuItem) c).getText()))
            exit = (JMenuItem) c;
      }
      System.out.println("exit " + (exit != null));
      System.out.flush();
      if (exit != null)
        exit.doClick();
    });
    Thread.sleep(30000);
    System.out.println("still running after Exit");
    System.exit(3);
  }
}
