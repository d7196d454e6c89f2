/*
 * The IDE's main window as a Swing frame. initialize builds the menu bar and puts the main-window
 * view's toolbar at the top, then calls the subclass hooks for geometry, main menu and window
 * listener, in that order. The status bar is made on first use, and its visibility is kept in the
 * IDE property MainWindow.statusBarVisible, so Ide's properties must be set before the status bar
 * is first asked for. The frame ignores the close button on its own, so closing is left to the
 * subclass's window listener and to close, which tells the IDE's listeners before disposing the
 * window.
 */
package oracle.ide;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.WindowListener;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;

import oracle.ide.controller.DynamicMenuListener;
import oracle.ide.controller.Menubar;
import oracle.ide.controls.StatusBar;
import oracle.ide.controls.StatusBarControl;
import oracle.ide.controls.Toolbar;
import oracle.ide.view.ActiveViewListener;
import oracle.ide.view.View;

/**
 * The IDE's main window: menu bar, toolbar, desktop and status bar. The implementation fills in
 * its geometry, menus, views and listeners.
 */
public abstract class IdeMainWindow extends JFrame
{
  public static final String ACTION_CATEGORY_VIEW = "View";

  private static final String STATUS_BAR_VISIBLE = "MainWindow.statusBarVisible";

  private StatusBar _statusBar;
  private Menubar _menubar;
  private MainWindowView _view;

  /** What the IDE asks the main window about the active view when it runs an action. */
  public interface ControllerContext
  {
    View getLastActiveView();
  }

  protected IdeMainWindow()
  {
    // The close button alone never hides or disposes the window; the listener from
    // getWindowListener decides what happens.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
  }

  /** Builds the menu bar and toolbar, sets the bounds, loads the main menu and adds the window listener. */
  public void initialize()
  {
    _menubar = new Menubar();
    setJMenuBar(_menubar);
    // getIdeMainWindowView creates the view on first use, so the toolbar exists by the time the
    // content pane receives it.
    getContentPane().add(getIdeMainWindowView().getToolbar(), BorderLayout.NORTH);
    initGeometry();
    loadMainMenu();
    addWindowListener(getWindowListener());
  }

  protected abstract void initGeometry();

  protected abstract void loadMainMenu();

  protected abstract WindowListener getWindowListener();

  protected abstract void postInitialize(IdeArgs ideArgs);

  public abstract ControllerContext getControllerContext();

  public abstract View getLastActiveView();

  public abstract List<View> getVisibleViews();

  public abstract void registerView(View view);

  public abstract void registerView(View view, Component c);

  public abstract void unregisterView(View view);

  public abstract void addActiveViewListener(ActiveViewListener l);

  public abstract void removeActiveViewListener(ActiveViewListener l);

  public abstract void addIdeActivationListener(IdeActivationListener l);

  public abstract void removeIdeActivationListener(IdeActivationListener l);

  public abstract void addDynamicMenuListener(DynamicMenuListener l);

  public abstract void removeDynamicMenuListener(DynamicMenuListener l);

  public abstract void updateTitle(Object context);

  public abstract void setDesktop(JComponent desktop);

  public Menubar getMenubar()
  {
    return _menubar;
  }

  public StatusBar getStatusBar()
  {
    if (_statusBar == null)
    {
      _statusBar = createStatusBar();
      // Visible unless the property is exactly "false". If it is unset, or any other value such as
      // "FALSE", the status bar shows.
      _statusBar.getGUI().setVisible(!"false".equals(Ide.getProperty(STATUS_BAR_VISIBLE)));
    }
    return _statusBar;
  }

  protected StatusBar createStatusBar()
  {
    return new StatusBarControl();
  }

  public void setStatusBarVisible(boolean visible)
  {
    getStatusBar().getGUI().setVisible(visible);
    // Stored as "true" or "false", which the first getStatusBar and updateStatusBarAction read
    // back.
    Ide.setProperty(STATUS_BAR_VISIBLE, Boolean.toString(visible));
  }

  /** Shows the status bar as the user last left it. */
  protected void updateStatusBarAction()
  {
    getStatusBar().getGUI().setVisible(!"false".equals(Ide.getProperty(STATUS_BAR_VISIBLE)));
  }

  /** The view of the main window itself, active when no other view is. */
  public MainWindowView getIdeMainWindowView()
  {
    if (_view == null)
      _view = new MainWindowView();
    return _view;
  }

  /** Tells the IDE's listeners that the window closes, then disposes it. */
  public void close()
  {
    // Listeners hear MAIN_WINDOW_CLOSING while the window still exists, before dispose releases
    // it.
    Ide.fireIdeEvent(IdeEvent.MAIN_WINDOW_CLOSING);
    dispose();
  }

  /** The last step before the program ends: the IDE's properties and preferences are saved. */
  protected void terminateIde()
  {
    try
    {
      // Properties are saved before preferences. An IOException from the properties save skips the
      // preferences save, and the exception is only printed, never rethrown.
      Ide.getIdeProperties().save();
      oracle.ide.config.Preferences.getPreferences().save();
    }
    catch (java.io.IOException e)
    {
      e.printStackTrace();
    }
  }

  /** The main window's own view: the window, its toolbar and its context. */
  public class MainWindowView extends View
  {
    private final Toolbar _toolbar = new Toolbar();

    public Component getGUI()
    {
      // The view's component is the whole frame, not one panel within it.
      return IdeMainWindow.this;
    }

    public Toolbar getToolbar()
    {
      return _toolbar;
    }

    /** Closing the main window's view closes the window. */
    public void close()
    {
      // Goes through the window's close, so closing this view fires the same MAIN_WINDOW_CLOSING
      // event.
      IdeMainWindow.this.close();
    }
  }
}
