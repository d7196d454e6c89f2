/*
 * Adds the client's items to the IDE menu bar. The Migration menu gets a weight that places it,
 * and it is registered with the event dispatcher. Cut, copy and paste go into Edit, and the
 * diagnostic package item goes into Tools. ToolsMenuShow then receives the Tools menu together
 * with that new item.
 */
package oracle.duma.gui.menu;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import oracle.duma.gui.common.event.EventDispatcher;
import oracle.duma.gui.menu.actions.CopyAction;
import oracle.duma.gui.menu.actions.CreateDiagnosticPackage;
import oracle.duma.gui.menu.actions.CutAction;
import oracle.duma.gui.menu.actions.PasteAction;
import oracle.ide.Ide;
import oracle.ide.controller.MenuManager;
import oracle.ide.controller.Menubar;

/**
 * Fits the client's menus into the main window's menu bar once the window is open: the Migration
 * menu after Run, copy, cut and paste in Edit, and the diagnostic package item in Tools.
 */
public class MainMenuFilter
{
  /** Between the weights of the Run (5) and Tools (6) menus. */
  private static final float WEIGHT_MIGRATION = 5.5f;

  public void buildMainMenu()
  {
    Menubar bar = Ide.getMenubar();
    MigrationMenu migration = MigrationMenu.getMenu();
    // The menu bar reads this client property to place the menu between Run and Tools.
    migration.putClientProperty("menu-weight", Float.valueOf(WEIGHT_MIGRATION));
    bar.add(migration);
    // the menu retitles itself on connect, disconnect and repository changes
    EventDispatcher.getInstance().registerHandler(migration);

    JMenu edit = MenuManager.getJMenu("Edit");
    // Each action is wrapped in a menu item by the bar itself and then added to Edit with weight
    // 1.0.
    bar.add(bar.createMenuItem(CutAction.getCutAction()), edit, 1.0f);
    bar.add(bar.createMenuItem(CopyAction.getCopyAction()), edit, 1.0f);
    bar.add(bar.createMenuItem(PasteAction.getPasteAction()), edit, 1.0f);

    JMenu tools = MenuManager.getJMenu("Tools");
    JMenuItem diag = bar.createMenuItem(CreateDiagnosticPackage.getAction());
    bar.add(diag, tools, 1.0f);
    // Runs only after the item has been added, handing over both the Tools menu and the new item.
    new ToolsMenuShow(tools, diag).showMenuItems();
  }
}
