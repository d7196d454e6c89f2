package oracle.ide;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import oracle.bali.share.nls.StringUtils;
import oracle.ide.cmd.ExitCommand;
import oracle.ide.cmd.ShutdownHook;
import oracle.ide.controller.Command;
import oracle.ide.controller.Menubar;

import org.junit.jupiter.api.Test;

class IdeFrameworkTest
{
  static int initialized;

  /** Package-private, with a private constructor, as several of the tree's addins are. */
  static final class HiddenAddin implements Addin
  {
    private HiddenAddin()
    {
    }

    public void initialize()
    {
      initialized++;
    }
  }

  public static final class FailingAddin implements Addin
  {
    public void initialize()
    {
      throw new IllegalStateException("broken addin");
    }
  }

  @Test
  void addinListLoadsWhatItCanAndSkipsTheRest() throws Exception
  {
    File list = Files.createTempFile("addins", ".txt").toFile();
    Files.writeString(list.toPath(), "# comment\n" + HiddenAddin.class.getName() + "  # trailing\n"
                      + "no.such.Addin\n" + FailingAddin.class.getName() + "\n\n");
    AddinManager am = AddinManager.getAddinManager();
    am.loadAddins(list.toURI().toURL(), getClass().getClassLoader());
    assertTrue(am.getAddin(HiddenAddin.class.getName()) instanceof HiddenAddin);
    assertEquals(1, initialized);
    assertNull(am.getAddin("no.such.Addin"));
    assertNull(am.getAddin(FailingAddin.class.getName()), "an addin that failed to initialize is not loaded");
  }

  @Test
  void aShutdownHookCanStopTheExit()
  {
    List<String> calls = new ArrayList<String>();
    ExitCommand.addShutdownHook(new ShutdownHook()
    {
      public boolean canShutdown()
      {
        calls.add("ask");
        return false;
      }

      public void shutdown()
      {
        calls.add("shutdown");
      }
    });
    assertEquals(Command.CANCEL, new ExitCommand().doit());
    assertEquals(List.of("ask"), calls);
  }

  @Test
  void menuItemsStandBySectionThenWeightWithSeparatorsBetweenSections()
  {
    Menubar bar = new Menubar();
    JMenu menu = new JMenu("File");
    String[][] items = { { "exit", "9", "1" }, { "open", "1", "2" }, { "new", "1", "1" }, { "save", "2", "1" } };
    for (String[] i : items)
    {
      JMenuItem item = new JMenuItem(i[0]);
      item.putClientProperty("menu-weight", Float.valueOf(i[2]));
      bar.add(item, menu, Float.parseFloat(i[1]));
    }
    List<String> order = new ArrayList<String>();
    for (Component c : menu.getMenuComponents())
      order.add(c instanceof JSeparator ? "-" : ((JMenuItem) c).getText());
    assertEquals(List.of("new", "open", "-", "save", "-", "exit"), order);
  }

  @Test
  void mnemonicMarkersAreStrippedAndRead()
  {
    assertEquals("Save & Exit", StringUtils.stripMnemonic("Save && E&xit"));
    assertEquals(KeyEvent.VK_X, StringUtils.getMnemonicKeyCode("Save && E&xit"));
    assertEquals(0, StringUtils.getMnemonicKeyCode("Plain && simple"));
  }
}
