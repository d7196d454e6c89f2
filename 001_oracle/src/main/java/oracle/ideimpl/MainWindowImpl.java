/*
 * Builds and runs the IDE's top-level frame. The constructor lays out a background panel and the
 * status bar, and it saves the frame's bounds and maximized flag while the frame is visible.
 * initialize then wires the dock station, focus tracking, title updates and active-view handling
 * around one ActiveViewHandlerImpl, which must exist before super.initialize runs. When the active
 * view changes, the status bar is refreshed from the view's custom cells, the title is updated,
 * and editors with a menu id get an extra menubar menu filled from the registered
 * DynamicMenuListeners on a later event-queue turn. A toolkit-wide listener turns window
 * activation into IDE activated and deactivated events. postInitialize activates the layout, opens
 * files named on the command line, shows the window and dismisses the splash screen, while a
 * static window count decides whether closing quits the IDE.
 */
package oracle.ideimpl;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.Beans;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.bali.share.nls.StringUtils;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.IdeActivationEvent;
import oracle.ide.IdeActivationListener;
import oracle.ide.IdeArgs;
import oracle.ide.IdeConstants;
import oracle.ide.IdeMainWindow;
import oracle.ide.ProductInformation;
import oracle.ide.TitleProvider;
import oracle.ide.Version;
import oracle.ide.cmd.OpenCommand;
import oracle.ide.config.SplashScreenOptions;
import oracle.ide.controller.DynamicMenuListener;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.IdeActions;
import oracle.ide.controller.MenuConstants;
import oracle.ide.controller.MenuWeightComparator;
import oracle.ide.controls.FocusHierarchyDispatcher;
import oracle.ide.controls.PentaLayout;
import oracle.ide.controls.StatusBar;
import oracle.ide.controls.StatusBarControl;
import oracle.ide.controls.Toolbar;
import oracle.ide.docking.DockStation;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.extension.LazyClassAdapter;
import oracle.ide.layout.IdeLayout;
import oracle.ide.layout.IdeProperties;
import oracle.ide.layout.Layouts;
import oracle.ide.layout.ViewId;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Observer;
import oracle.ide.model.UpdateMessage;
import oracle.ide.net.URLFactory;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.performance.PerformanceLogger;
import oracle.ide.resource.IdeArb;
import oracle.ide.util.BitField;
import oracle.ide.util.IdeUtil;
import oracle.ide.util.JDK;
import oracle.ide.view.ActiveViewEvent;
import oracle.ide.view.ActiveViewListener;
import oracle.ide.view.DynamicStatusProvider;
import oracle.ide.view.StatusProvider;
import oracle.ide.view.TitledContainer;
import oracle.ide.view.View;
import oracle.ideimpl.docking.DockStationImpl;
import oracle.ideimpl.docking.shutter.ShutterPanel;
import oracle.ideimpl.editor.EditorManagerImpl;
import oracle.ideimpl.util.DropFileUtil;
import oracle.ideimpl.window.MaximizedWindowInfo;
import oracle.ideimpl.window.WindowingConstants;
import oracle.javatools.controls.SplashScreen;
import oracle.javatools.data.HashStructure;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.javatools.util.SwingClosure;

public final class MainWindowImpl extends IdeMainWindow
{

  /**
   * Key under which the frame's maximized state is stored as "true" or "false". It is written on
   * moves and resizes and read in addNotify to reopen the frame maximized.
   */
  private static final String MAXIMIZED_PROP = "MainWindow.maximized";
  
  // Semicolon-separated list of view class names that leave the status bar
  // untouched when they become active.
  private static final String STATUS_DETRACTORS = "MainWindow.nonStatusViews";

  /**
   * Created at the start of initialize. addActiveViewListener, registerView and getListeners use
   * it unguarded, so they must not run before initialize; getLastActiveView and getVisibleViews
   * check it for null.
   */
  private ActiveViewHandlerImpl _activeViewHandler;

  /**
   * Listeners notified by ApplicationSwitchListener. Each fire copies them to an array first, so a
   * listener may add or remove listeners while it is being notified.
   */
  private final ArrayList _activationListeners =
                                     new ArrayList(2);

  
  /**
   * A single listener reused for every view. updateStatusBar detaches it from the previous
   * DynamicStatusProvider before attaching it to the next, so only one provider is followed at a
   * time.
   */
  private StatusListener _statusListener = new StatusListener();
  /**
   * The view whose status changes are being followed, or null.
   */
  private DynamicStatusProvider _dynamicStatusProvider;
  /**
   * Fully qualified class names read from STATUS_DETRACTORS. An active view of a listed class
   * keeps the current status cells instead of clearing them.
   */
  private ArrayList _statusDetractors;

  /**
   * Set only in createStatusBar when the monitor is enabled; postInitialize starts it only when it
   * is non-null.
   */
  private MemoryMonitor _memoryMonitor;

  /**
   * Asked in registration order for items each time a dynamic menu is built;
   * addDynamicMenuListener rejects a listener that is already present.
   */
  private final ArrayList _menuListeners = new ArrayList();
 
  /**
   * The dynamic menu currently placed in the menubar, or null. activateDynamicMenu sets it and the
   * runnable in deactivateDynamicMenu clears it.
   */
  private JMenu _dynamicMenu;

  private final BackgroundPanel _backgroundPanel;


  /**
   * Shared by all instances: it counts frames constructed and not yet closed. windowClosing quits
   * the IDE when it is 1, and windowClosed exits the JVM when it drops to 0.
   */
  private static int _mwCount = 0;
  
  /**
   * Filled on first use by getTitleProvider and reused afterwards.
   */
  private TitleProvider _titleProvider;
  

  public MainWindowImpl()
  {
    // Counted at construction, so a frame counts towards the quit and exit decisions even before
    // it is shown.
    _mwCount++;
    _statusDetractors = new ArrayList();
    
    String detractors = Ide.getProperty(STATUS_DETRACTORS);

    if (detractors != null)
    {
      // Example: "a.B;c.D" yields the entries a.B and c.D; StringTokenizer returns no empty
      // tokens, so ";;" adds nothing.
      StringTokenizer tokenizer = new StringTokenizer(detractors, ";");
      while (tokenizer.hasMoreTokens())
      {
        String detractor = tokenizer.nextToken();
        _statusDetractors.add(detractor);
      }
    }

    _backgroundPanel = new BackgroundPanel();
    Container content = getContentPane();

    content.setBackground(WindowingConstants.COLOR_BACKGROUND); 
    content.add(_backgroundPanel, BorderLayout.CENTER);
    content.add(getStatusBar().getGUI(), BorderLayout.SOUTH);

    addComponentListener(
      new ComponentListener()
      {
        public void componentHidden(ComponentEvent e)
        {
        }

        public void componentShown(ComponentEvent e)
        {
        }

        public void componentResized(ComponentEvent e)
        {
          updatePosAndSize(e);
        }

        public void componentMoved(ComponentEvent e)
        {
          updatePosAndSize(e);
        }

        private void updatePosAndSize(ComponentEvent e)
        {
          // Only update the properties if the component is visible.
          if (MainWindowImpl.this.isVisible())
          {
            // The flag is written on every visible move or resize, but the bounds only when the
            // frame is not maximized. The saved bounds therefore stay those of the last
            // normal-sized window.
            boolean isMaximized = BitField.isSet(getExtendedState(), MAXIMIZED_BOTH);
            Ide.setProperty(MAXIMIZED_PROP, Boolean.toString(isMaximized));

            if (!isMaximized)
            {
              Rectangle r = new Rectangle();
              (e.getComponent()).getBounds(r);
              IdeImpl.updatePosAndSize(r);
            }
          }
        }
      }
    );

    // File drops anywhere on the frame go to the shared default drop-file listener, with move as
    // the accepted action.
    new DropTarget(this, DnDConstants.ACTION_MOVE,
                   DropFileUtil.getDefaultDropFileListener());
  }

  /**
   * Static, so only the first main window built in the process hands the active view handler to
   * the editor manager and dock station. loadMainMenu reads the same flag and adds the Exit item
   * only while it is still true.
   */
  private static boolean _isFirstMainWindow = true;
  /**
   * Re-entrancy guards: while either flag is true, activateDynamicMenu and deactivateDynamicMenu
   * return at once.
   */
  private boolean _deactivatingDynMenu;
  private boolean _activatingDynMenu;

  /**
   * Order matters here. The handler is built first, the first-window flag is read and cleared just
   * after super.initialize, and the dock station is installed before focus tracking is attached.
   */
  public final void initialize()
  {
    PerformanceLogger.get().
      startTiming(getClass().getName() + ".initialize");

    // Create the ActiveViewHandler before calling super.initialize()
    _activeViewHandler = new ActiveViewHandlerImpl();
    
    super.initialize();

    // Captured before being cleared, so this window still acts as the first for the rest of this
    // method while later windows see false.
    boolean isFirstTime = _isFirstMainWindow;
    _isFirstMainWindow = false;

    installDockStation();

    FocusHierarchyDispatcher fhd = FocusHierarchyDispatcher.getInstance();
    // The shared focus dispatcher is installed here and uninstalled again in close.
    fhd.install();
    
    fhd.addFocusHierarchyListener(_activeViewHandler);


    if (isFirstTime)
    {
      // Allow the Editor Manager and Dock Station to send events, etc. to the
      // Active View Handler.
      EditorManagerImpl editorManager =
        (EditorManagerImpl) EditorManager.getEditorManager();
      editorManager.setActiveViewHandler(_activeViewHandler);
  
      DockStationImpl dockStation = DockStationImpl.getInstance();
      dockStation.setActiveViewHandler(_activeViewHandler);
    }

    createContextMenuAction();
    
    initDialogSize();

    Toolkit tk = Toolkit.getDefaultToolkit();
    // Registered on the toolkit, so it receives window events from every window of this
    // application, not just this frame. Focus events are delivered too but fall outside its
    // switch.
    tk.addAWTEventListener(new ApplicationSwitchListener(),
                           AWTEvent.WINDOW_EVENT_MASK |
                           AWTEvent.FOCUS_EVENT_MASK);

    // Track which titled containers hold the permanent focus owner and
    // tell them when they gain or lose it.
    KeyboardFocusManager keyboardFocusManager =
        KeyboardFocusManager.getCurrentKeyboardFocusManager();
    
    keyboardFocusManager.addPropertyChangeListener(
      "permanentFocusOwner",
      new PropertyChangeListener()
      {
        // Containers that held the permanent focus owner after the previous change, innermost
        // first.
        private ArrayList<TitledContainer> _lastKnownFocusedContainers =
          new ArrayList<TitledContainer>(0);

        public void propertyChange(PropertyChangeEvent evt)
        {
          ArrayList<TitledContainer> newlyFocused =
            new ArrayList<TitledContainer>(3);
          
          // A null new owner, meaning focus went outside the application's windows, skips the
          // loop, so every previously focused container is deactivated below.
          for (Component component = (Component)evt.getNewValue();
               component != null;
               component = component.getParent())
          {
            if (component instanceof TitledContainer)
            {
              TitledContainer titledContainer = (TitledContainer)component;
              // remove doubles as the test. For example, if focus moves between two panels inside
              // the same outer container, that outer container is removed from the old list and
              // not activated again. The old inner panel stays in the list and is deactivated,
              // while the new one is activated.
              if (!_lastKnownFocusedContainers.remove(titledContainer))
                titledContainer.containerActivated(true);
              newlyFocused.add(titledContainer);
            }
          }

          // Anything left is no longer in focus
          for (int i = 0; i < _lastKnownFocusedContainers.size(); ++i)
          {
            TitledContainer titledContainer = _lastKnownFocusedContainers.get(i);
            // Don't deactivate ShutterPanels, which indicate that their contents
            // are focused through different means
            if (!(titledContainer instanceof ShutterPanel))
            {
              titledContainer.containerActivated(false);
            }
          }

          _lastKnownFocusedContainers = newlyFocused;
        }
      }
    );

    // the title changes if we have an open project or not,
    // so listen for it so we can install a correct title.
    Ide.getSystem().attach(new Observer()
      {
        public void update(Object observed, UpdateMessage change)
        {
          if (change.getMessageID() == IdeConstants.ACTIVE_PROJECT_CHANGED)
          {
            View activeView = getLastActiveView();
            updateTitle(activeView);
          }
        }
      }
    );

    // Read before the listener below is added, so the first status bar update at the end of this
    // method uses the view active at this point.
    View active = getLastActiveView();

    addActiveViewListener
      (new ActiveViewListener()
      {
        public void activeViewChanged(ActiveViewEvent e)
        {
          final View view = e.getNewView();

          updateStatusBar(view);

          // When no view or the main window's own view is active, the title is refreshed once
          // after 500 ms from whatever view is active by then, rather than from this transient
          // value.
          if (view == null ||
              view == getIdeMainWindowView())
          {
            Timer timer = new Timer(500,
                          new ActionListener()
                          {
                            public void actionPerformed(ActionEvent e)
                            {
                              View activeView = getLastActiveView();
                              updateTitle(activeView);
                            }
                          }
            );
            timer.setRepeats(false);
            timer.start();
          }
          else
            updateTitle(view);

          // Removal of the old dynamic menu is scheduled on every change. A new menu is built
          // later only for a current editor that is still the active view and whose "old_editor"
          // attribute is not TRUE.
          deactivateDynamicMenu();

          // Activate the dynamic menu lazily later.
          SwingUtilities.invokeLater
          (new Runnable()
           {
             public void run()
             {
               Editor activeEditor = EditorManager.getEditorManager().getCurrentEditor();

               if (activeEditor != null)
               {

                 // Avoid unnecessary work if the active view changes again
                 // before this runnable is processed.
                 if(Ide.getMainWindow().getLastActiveView() != view)
                 {
                   return;
                 }
                 Object editorAttribute =
                   activeEditor.getEditorAttribute("old_editor");
                 if (!Boolean.TRUE.equals(editorAttribute))
                 {
                   activateDynamicMenu(view);
                 }
               }
             }
           });
        }
      }
    );

    // force active view
    updateStatusBar(active);

    PerformanceLogger.get().
      stopTiming(getClass().getName() + ".initialize",
                 "Initialized main window");
  }

  /**
   * Closing depends on the shared window count. The last remaining window quits the whole IDE
   * through the File Exit action; any other window just closes its view.
   */
  protected WindowListener getWindowListener()
  {
    return new WindowAdapter()
    {
      // Tells the delayed FOCUS_LOST below whether this window has been reactivated meanwhile.
      // focusComponent holds the focus owner from the last iconify.
      private boolean _active;
      private Component focusComponent;

      public void windowClosing(WindowEvent e)
      {
        // With only one window left, nothing happens if a quit is already under way, so the exit
        // action is not fired twice.
        if (_mwCount == 1)
        {
          if (!Ide.isQuitting())
          {
                // Fire the action to exit the IDE.  The command will check for window 
                // closing events and cleanup the IDE appropriately.
            Context context = getIdeMainWindowView().getContext(e);
            Ide.quit(IdeActions.getFileExitAction(), context);
          }
        }
        else
        {
          getIdeMainWindowView().close();
        }
      }

      public void windowClosed(WindowEvent e)
      {
        // Reaching 0 means no main window remains, so the IDE is terminated, design time is
        // switched off, and the process ends with status 0.
        _mwCount--;
        if (_mwCount == 0)
        {
          terminateIde();
          Beans.setDesignTime(false);
          System.exit(0);
        }
      }

      public void windowActivated(WindowEvent e)
      {
        _active = true;
        getIdeMainWindowView().activate();

        if (JDK.HAS_BUG_4552322)
        {
          // Force a repaint on window activation, to avoid the JDK
          // bug where the title bar is white, rather than grey.
          repaint();
        }
      }

      public void windowDeactivated(WindowEvent e)
      {
        _active = false;
        getIdeMainWindowView().deactivate();
        // force deactivation events...
        if (JDK.HAS_BUG_4381959)
        {
          SwingUtilities.invokeLater(
            new Runnable()
            {
              public void run()
              {
                // Checked on a later event-queue turn. A windowActivated that arrives first sets
                // _active and cancels the synthetic focus loss.
                if (!_active)
                {
                  dispatchEvent(new FocusEvent(MainWindowImpl.this,
                                               FocusEvent.FOCUS_LOST, true));
                }
              }
            }
          );
        }
      }

      public void windowIconified(WindowEvent e)
      {
        // Remember the focus owner so it can be notified on deiconify
        focusComponent = getFocusOwner();
      }

      public void windowDeiconified(WindowEvent e)
      {
        // Only a JComponent owner is notified. If the window had no focus owner when it was
        // iconified, nothing is sent.
        if (focusComponent instanceof JComponent)
        {
          JComponent jcFocused = (JComponent) focusComponent;
          // Focus can't be set directly, so send a focus-gained event instead
          jcFocused.dispatchEvent(new FocusEvent(focusComponent, FocusEvent.FOCUS_GAINED, false));
        }
      }
    };
  }

  protected void initGeometry()
  {
    setBounds(IdeImpl.getStartupCoordinates());
  }

  protected void loadMainMenu()
  {
        // put exit in the main menu
    if (_isFirstMainWindow)
    {
      JMenu fileMenu = IdeMenus.findOrCreateJMenu("File");
      JMenuItem exitItem =
        IdeMenus.createMenuItem(IdeActions.getFileExitAction(),
                                MenuConstants.WEIGHT_FILE_EXIT);
      // Puts the Exit item in the File menu's exit section with its exit weight, for the first
      // main window only.
      Ide.getMenubar().add(exitItem, fileMenu, MenuConstants.SECTION_FILE_EXIT);
    }
  }

  public IdeMainWindow.ControllerContext getControllerContext()
  {
    // The active view handler serves as the controller context, so lookups follow the view it last
    // made active. The result is null before initialize.
    return _activeViewHandler;
  }

  public void registerView(View view)
  {
    if (view != null)
    {
        Component c = view.getGUI();

        // Views without a GUI are ignored.
        if (c != null)
        {
            // Delegates to the two-argument form with the view's own GUI component.
            registerView(view, c);
        }
    }
  } // registerView(View)

  /**
   * The general form, for when the component that should activate the view differs from
   * view.getGUI().
   */
  public void registerView(View view, Component c)
  {
    // associate the component with the view, so clicks and focus
    // changes inside it give the registered view the focus.
    _activeViewHandler.addDependant(c, view);
  }

  public void unregisterView(View view)
  {
    if (view != null)
    {
      // Dependants are removed by view, so every component registered for this view is dropped
      // together.
      _activeViewHandler.removeDependant(view);
    }
  }

  public final View getLastActiveView()
  {
    View view = null;

    if (_activeViewHandler != null)
    {
      // Falls back to the main window's own view when the handler has none. The result is null
      // before initialize has created the handler.
      view = _activeViewHandler.getLastActiveView();
      if (view == null)
        view = getIdeMainWindowView();
    }
    // Don't expose the internal decorator of the view.
    return view != null ? view.getViewWithoutDecoration() : null;
  }

  public final List<View> getVisibleViews()
  {
    if (_activeViewHandler != null)
    {
      return _activeViewHandler.getVisibleViews();
    }
    // An empty, immutable list before initialize.
    return Collections.emptyList();
  }

  /**
   * Synchronized on this frame. The handler must already exist, so call this only after
   * initialize.
   */
  public synchronized void addActiveViewListener(ActiveViewListener l)
  {
    _activeViewHandler.addActiveViewListener(l);
  }

  public synchronized void removeActiveViewListener(ActiveViewListener l)
  {
    _activeViewHandler.removeActiveViewListener(l);
  }

  public void addIdeActivationListener(IdeActivationListener l)
  {
    // There is no duplicate check here, unlike addDynamicMenuListener, so a listener added twice
    // is notified twice.
    _activationListeners.add(l);
  }

  public void removeIdeActivationListener(IdeActivationListener l)
  {
    _activationListeners.remove(l);
  }
  
  // TODO: Make this one thread-safe?
  public void addDynamicMenuListener(DynamicMenuListener listener)
  {
    // Duplicates are detected by equals, so an equal listener is added only once.
    if (!_menuListeners.contains(listener))
    {
      _menuListeners.add(listener);
    }
  }

  public void removeDynamicMenuListener(DynamicMenuListener listener)
  {
    // Null is ignored; removing a listener that is not present has no effect.
    if (listener != null)
      _menuListeners.remove(listener);
  }

  public void updateTitle(Object ctx)
  {
    // Arguments that are not Views, including null, are ignored.
    if (ctx instanceof View)
    {
      updateTitle((View) ctx);
    }
  }

  public final void close()
  {
    // Teardown order: the focus dispatcher, then the toolbar, then the status bar if it is a
    // StatusBarControl, and only then the base class close.
    FocusHierarchyDispatcher.getInstance().uninstall();

    Toolbar toolbar = getIdeMainWindowView().getToolbar();
    if (toolbar != null)
    {
      toolbar.dispose();
    }

    StatusBar sb = getStatusBar();
    if (sb instanceof StatusBarControl)
    {
      ((StatusBarControl)sb).dispose();
    }

    super.close();
  }

  public void addNotify()
  {
    // Reads the flag that the constructor's listener saved. The frame opens maximized only when
    // the stored value is "true".
    super.addNotify();
    // If the MainWindow was going do be maximized...it should open as such
    if (Ide.getIdeProperties().
        isPropertySet(MAXIMIZED_PROP, Boolean.TRUE.toString(), null))
    {
      setExtendedState(MAXIMIZED_BOTH);
    }
  }
  
  public EventListener[] getListeners(Class listenerType)
  {
    // Dynamic menu listeners come from this class's own list, and active view listeners from the
    // handler. Every other type goes to the base class.
    if (listenerType == DynamicMenuListener.class)
    {
      return (EventListener [])
        _menuListeners.toArray(
          new EventListener[_menuListeners.size()]);
    }
    else if (listenerType == ActiveViewListener.class)
    {
      return _activeViewHandler.getListeners(listenerType);
    }

    return super.getListeners(listenerType);
  }

  public void setDesktop(JComponent desktop)
  {
    // Ugly little slight of hand..
    _backgroundPanel.getHost().add(desktop, PentaLayout.CENTER);
  }

  public boolean isMaximized()
  {
    return _backgroundPanel.isMaximized();
  }

  public void maximize(MaximizedWindowInfo maximizedWindowInfo)
  {
    // Maximizing swaps the host panel out of the background panel for the window's maximize
    // component; restore swaps it back. See BackgroundPanel.
    _backgroundPanel.maximize(maximizedWindowInfo);
  }

  public void restore()
  {
    _backgroundPanel.restore();
  }

  public int getMaximizedWindowType()
  {
    return _backgroundPanel.getMaximizedWindowType();
  }

  protected StatusBar createStatusBar()
  {
    StatusBar sb = super.createStatusBar();

    String property = Ide.getProperty("MainWindow.MemoryMonitorOn");
    String systemProperty = System.getProperty("MainWindow.MemoryMonitorOn");

    // The monitor is on when the IDE property is absent in a debug build, or when either the IDE
    // or the JVM property parses as true. Example: IDE property "false" in a debug build turns it
    // off, unless the system property is "true".
    if (property == null && Version.DEBUG_BUILD == 1 ||
        Boolean.valueOf(property).booleanValue() ||
        Boolean.valueOf(systemProperty).booleanValue())
    {
      // [TODO] add a preference for this
      _memoryMonitor = new MemoryMonitor(sb);
    }

    return sb;
  }

  protected void postInitialize(final IdeArgs ideArgs)
  {
    // The toolbar is loaded and the status bar action restored before the closure runs, so both
    // are in place by the time the window is shown.
    loadToolbar();
    // Restore the expansion state of the status bar button.
    updateStatusBarAction();

    // catch throwables and display them.

    try
    {
      // The closure runs three startup steps, each in its own catch: layout activation,
      // command-line files and the memory monitor. A failure in one step is shown in a dialog, and
      // the next step still runs.
      new SwingClosure()
      {
        // ThreadDeath is printed and rethrown so the thread can stop. Any other throwable is
        // reported in an exception dialog over this window.
        private void processThrowable(Throwable e)
        {
          // [TODO] do something more reasonable
          if (e instanceof ThreadDeath)
          {
            e.printStackTrace();
            throw (ThreadDeath) e; // rethrow for clean shutdown
          }
          ExceptionDialog.showExceptionDialog(MainWindowImpl.this, e);
        }

        protected void runImpl() throws Exception
        {
              try
              {
                Layouts layouts = Layouts.getLayouts();
                if (layouts != null)
                {
                  IdeLayout activeLayout = layouts.getActiveLayout();
                  // Re-activates the layout that is already marked active; a null Layouts skips
                  // the step.
                  layouts.activateLayout(activeLayout, true);
                }
              }
              catch (Throwable e)
              {
                processThrowable(e);
              }

              try
              {
                processCommandLine(ideArgs);
              }
              catch (Throwable e)
              {
                processThrowable(e);
              }

              try
              {
                if (_memoryMonitor != null)
                  _memoryMonitor.startMonitor();
              }
              catch (Throwable e)
              {
                processThrowable(e);
              }

              // show the window here.

              MainWindowImpl.this.setVisible(true);

              // OK, now we are up and visible.. try to reset focus
              IdeUtil.tryToRestoreFocus(null);

              // Stores the number of splash messages this startup produced in the splash screen
              // options before the splash is dismissed.
              int csteps = SplashScreen.getCurrentMsgCounter();
              SplashScreenOptions.setSplashScreenCounter(csteps);

              SplashScreen.dismiss();
        }
      }.run();
    }
    catch (Exception ex)
    {
      // Only an exception escaping the closure itself reaches here; the per-step throwables were
      // already handled inside it.
      ex.printStackTrace();
    }
  }

  protected void processCommandLine(IdeArgs ideArgs)
    throws Exception
  {
    String[] args = ideArgs.getArgs();

    // Each non-empty argument that does not start with "-" is a path. For example, "src/A.java" is
    // made canonical against the working directory, turned into a file URL, matched to an existing
    // or new node, and opened. A failing path throws out of the loop, so later arguments are
    // skipped.
    for (int i=0; i < args.length; i++)
    {
      String arg = args[i];

      if (arg != null && arg.length() > 0)
      {
        // switches are ignored; everything else is opened as a file.
        if (!(arg.startsWith("-")))
        {
          URL url = URLFactory.newFileURL((new File(arg)).getCanonicalFile());
          Node node = NodeFactory.findOrCreate(url);

          OpenCommand cmd = new OpenCommand();
          cmd.setContext(Context.newIdeContext(node));
          cmd.openURL(url);
        }
      } // end if
    } // end for
  } // end processCommandLine



  protected void loadToolbar()
  {
    // Fills the main window's toolbar from manifest entries registered under this toolbar id.
    View.loadManifestToolbar("javax.ide.view.MAIN_WINDOW_TOOLBAR_ID",
                             getIdeMainWindowView().getToolbar());
  }

  private TitleProvider getTitleProvider()
  {
    // Lookup order: the cached provider, then a class named under main-window/title-provider-class
    // in the product's hash structure, then DefaultTitleProvider. The result is cached, so the
    // lookup runs only until one is found.
    if (_titleProvider != null)
      return _titleProvider;

    ProductInformation pi = ProductInformation.getProductInformation();
    if (pi != null)
    {
      HashStructure productHook = pi.getHashStructure();
      if (productHook != null)
      {
        LazyClassAdapter adapter = LazyClassAdapter.getInstance(productHook);
        TitleProvider provider =
          (TitleProvider)adapter.createInstance(TitleProvider.class,
                                                "main-window/title-provider-class/#text");
        if (provider != null)
        {
          _titleProvider = provider;
          return provider;
        }
      }
    }

    _titleProvider = new DefaultTitleProvider(this);
    return _titleProvider;
  }

  private void updateTitle(View view)
  {
    setTitle(getTitleProvider().getTitle(view));
  }



    private void installDockStation()
    {
        DockStation dockStation = DockStation.getDockStation();
        EditorManager editorManager = EditorManager.getEditorManager();

        // Installs only when both singletons exist. The dock station receives this frame, the
        // background panel's host and the editor manager's desktop component.
        if((dockStation != null) && (editorManager != null))
        {
            dockStation.install(this,
                                _backgroundPanel.getHost(),
                                editorManager.getDesktopComponent());
        }
    }


    private void createContextMenuAction()
    {
        // It seems it is required to have some context menu installed
        // at the start.  So, just create a simple action with nothing in it.
        IdeAction action =
            IdeAction.get(50, "oracle.ide.cmd.NotImplementedCommand",
                          IdeArb.getString(321), null, null,
                          null, null, true);

        Ide.getMenubar().createMenuItem(action);
    }


    private void initDialogSize()
    {
        // Default dialog size, 700 x 500 unless configured, clamped to
        // 600..1200 wide and 400..800 high.
        IdeProperties properties = Ide.getIdeProperties();

        String dialogWidth = properties.getProperty("Ide.DefaultDialogWidth",
                                                    "700");
        String dialogHeight = properties.getProperty("Ide.DefaultDialogHeight",
                                                    "500");
        // Ensure that only valid strings are added.
        try
        {
            // Example: a width of "300" becomes 600, "1500" becomes 1200, and a height of "900"
            // becomes 800. A non-numeric value throws NumberFormatException, which is caught
            // below, so no default size is set.
            int width = Integer.parseInt(dialogWidth);
            width = Math.max(width, 600);
            width = Math.min(width, 1200);

            int height = Integer.parseInt(dialogHeight);
            height = Math.max(height, 400);
            height = Math.min(height, 800);

            TDialogLauncher.setPreferredDefaultInitialSize(new Dimension(width,
                                                                         height));
        }
        catch (RuntimeException e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Set if status bar is visible. Unlike the base class, we perform
     * updateStatusBar, now that the status bar is not necessarily
     * invisible all the time.
     * @param visible true to make it visible, false to hide
     */
    public void setStatusBarVisible(boolean visible)
    {
        super.setStatusBarVisible(visible);
        updateStatusBar(getLastActiveView());
    }


    /**
     * Rebuilds the cells only when the set shown differs from the view's, and follows a
     * DynamicStatusProvider through _statusListener. Views without status either leave the bar as
     * it is (palette, inspector, listed classes) or clear it.
     */
    private void updateStatusBar(View view)
    {
        // Don't spend a lot of effort updating the status bar, if it isn't
        // visible for whatever reason.
        if (!Ide.getStatusBar().getGUI().isVisible())
            return;

        // The previous provider is detached before any new one is attached, even when the same
        // view comes again, so the listener is never registered twice. This happens only after the
        // visibility check.
        if (_dynamicStatusProvider != null)
        {
          _dynamicStatusProvider.removeChangeListener(_statusListener);
          _dynamicStatusProvider = null;
        }

        StatusBarControl statusBar = (StatusBarControl)getStatusBar();

        if (view instanceof StatusProvider)
        {
          StatusProvider provider = (StatusProvider)view;

          JComponent[] cells = provider.getCustomCells();
          int count = cells != null ? cells.length : 0;

          // Example: if a view's two cells are already both in a bar holding two items, the bar is
          // left untouched. If the counts differ, such as 3 against 2, or one cell is missing,
          // every item is removed and the cells are re-added in the view's order.
          boolean reset = count != statusBar.getStatusCount();

          if (!reset)
          {
            for (int i = 0; i < count; i++)
            {
              if (!statusBar.containsStatusItem(cells[i]))
              {
                reset = true;
                break;
              }
            }
          }

          if (reset)
          {
            statusBar.resetStatus();

            for (int i = 0; i < count; i++)
            {
              statusBar.add(cells[i]);
              statusBar.setExpandable(cells[i],
                                      provider.isExpandable(cells[i]));
            }

            // Easier to just repaint the whole thing as the spacing
            // between the status items changes depending on the number
            // of statuses present within the status bar.
            statusBar.getGUI().repaint();
          }

          if (view instanceof DynamicStatusProvider)
          {
            _dynamicStatusProvider = (DynamicStatusProvider) view;
            _dynamicStatusProvider.addChangeListener(_statusListener);
          }
        }
        else
        {
          if (view != null)
          {
            // The view id's type picks out the palette and the inspector. Like listed detractor
            // classes, they leave the current cells in place and get no change listener.
            ViewId id = new ViewId(view.getId());
            String type = id.getType();

            if ("ComponentPalette".equals(type) ||
                "InspectorWindow".equals(type))
            {
              return;
            }

            if (_statusDetractors.contains(view.getClass().getName()))
            {
              return;
            }
          }
          // A null view, or any other view without status, clears the bar.
          statusBar.resetStatus();

          // The status bar is reset with validate(), so a repaint is
          // necessary.
          statusBar.getGUI().repaint();
        }
    }


    private void deactivateDynamicMenu()
    {
        if (_deactivatingDynMenu || _activatingDynMenu)
        {
            // It seems that when we use an option dialog or create a new frame,
            // Swing, internally calls requestFocusInWindow on the current
            // focused component. This in turn causes the views to fire
            // an activeViewChanged event. Now, since we are already removing
            // dynamic menus, or creating them at this time, we will never
            // be able to get the dynamic menu installed until
            // this does not happen.
            return;
        }

        // Removal runs on a later event-queue turn. The guard flag is set only inside that
        // runnable, around the removal itself.
        SwingUtilities.invokeLater
        (new Runnable()
         {
             public void run()
             {
                 if (_dynamicMenu != null)
                 {
                     _deactivatingDynMenu = true;
                     // The parent is read before the menu is removed, because removal detaches it;
                     // validating the parent lays the menubar out again.
                     Container menubar = _dynamicMenu.getParent();
                     getMenubar().remove(_dynamicMenu);
                     menubar.validate();
                     _dynamicMenu.removeAll();
                     _dynamicMenu = null;
                     _deactivatingDynMenu = false;
                 }
             }
         });
    }


    private void activateDynamicMenu(View view)
    {
        if (_deactivatingDynMenu || _activatingDynMenu)
        {
            // It seems that when we use an option dialog or create a new frame,
            // Swing, internally calls requestFocusInWindow on the current
            // focused component. This in turn causes the views to fire
            // an activeViewChanged event. Now, since we are already removing
            // dynamic menus, or creating them at this time, we will never
            // be able to get the dynamic menu installed until
            // this does not happen.
            return;
        }

        // Only editors with a "menu_id" attribute get a dynamic menu; that attribute, mnemonic
        // included, also supplies the menu's label.
        String viewName = getViewAttribute(view);
        if (viewName == null)
            return;

        ArrayList<JComponent> commandList = new ArrayList<JComponent>();
        _activatingDynMenu = true;
        Context ctxt = view.getContext();

        // Each listener's items are collected in turn, weighted and merged, and the call time is
        // logged per listener class. An exception from one listener drops only that listener's
        // items.
        for (int i = 0; i < _menuListeners.size(); i++)
        {
            DynamicMenuListener ml =
            (DynamicMenuListener)_menuListeners.get(i);

            try
            {
                long startTime = System.nanoTime();
                JComponent[] menuItems = ml.gatherDynamicActions(ctxt);
                long endTime = System.nanoTime();
                PerformanceLogger.get().log("DyanmicMenuListener.gatherDynamicActions",
                    ml.getClass().getName(), endTime - startTime);

                if (menuItems != null && menuItems.length > 0)
                {
                    ArrayList<JComponent> commands = new ArrayList<JComponent>();
                    // Get the menu items from the listener.
                    for (int x = 0; x < menuItems.length; x++)
                        commands.add(menuItems[x]);

                    ensureItemsAreWeighted(commands);

                    commandList.addAll(commands);
                }
            }
            catch (Exception e)
            {
                // Don't allow buggy menu listeners to affect the core.
            }
        }
        if (commandList.size() > 0 )
        {
            String label = StringUtils.stripMnemonic(viewName);
            int mnemonic = StringUtils.getMnemonicKeyCode( viewName );

            // If the current menu has the same label, items are added to it, and no new menu is
            // created or added to the menubar.
            boolean useSameMenu = isSameDynamicMenuLabel(label);
            if (!useSameMenu)
            {
              _dynamicMenu = getMenubar().createMenu(label,
                      Integer.valueOf(mnemonic), MenuConstants.WEIGHT_DYNAMIC_MENU);
            }

            // The items are sorted by menu weight, and each JSeparator then starts a new section.
            // For example, items A, separator, B put A in section 1.0 and B in the next value from
            // MenuConstants.increment; separators themselves are not added.
            Collections.sort(commandList, new MenuWeightComparator());
            float section = 1.0f;
            Iterator<JComponent> menuItems = commandList.iterator();
            while (menuItems.hasNext())
            {
                JComponent comp = menuItems.next();
                if (comp instanceof JSeparator)
                {
                    menuItems.remove();
                    section = MenuConstants.increment(section);
                }
                else
                {
                  getMenubar().add(comp, _dynamicMenu, section);
                }
            }
            if (!useSameMenu)
                getMenubar().add(_dynamicMenu);
            _dynamicMenu.revalidate();
        }
        // Cleared after building, including the case where no listener produced items.
        _activatingDynMenu = false;
    }

    /**
     * Return true if the dynamic menu with the <code>label</code> was already
     * created.
     * @param label the menu label without mnemonic
     * @return true, if dynamic menu is the same
     */
    private boolean isSameDynamicMenuLabel(String label)
    {
        if (_dynamicMenu == null) return false;

        // Compared with the menu's text, which was created from the label with the mnemonic
        // stripped.
        return _dynamicMenu.getText().equals(label);
    }



    /**
     * Loop through the list of JComponents to be installed in the dynamic
     * menu, and ensure they have a menu weight assigned.
     * @param commands ArrayList of JComponent elements wanting to be installed
     * in the dynamic menu.
     */
    private void ensureItemsAreWeighted(ArrayList<JComponent> commands)
    {
        int size = commands.size();
        if (size == 0)
            return;

        // An empty map means no item carries a weight, so all items are left unweighted.
        HashMap<Integer, Float> weightsMap = getMarkers(commands);
        if  (weightsMap.size() == 0)
            return;
        else
        {
            // Sort the data structure so that we can process each menu weight
            // in turn.
            ArrayList<Integer> markers = new ArrayList<Integer>(weightsMap.keySet());
            // Example: five items, where only positions 1 (weight 2.0) and 3 (weight 5.0) carry
            // weights. Item 0 gets 2.0, item 2 gets 5.0, and item 4 gets the last weight, 5.0;
            // items 1 and 3 keep their own.
            Collections.sort(markers);
            int start = 0;
            for (Integer index: markers)
            {
                int end = index;
                for (int i = start; i < end; i++)
                    commands.get(i).putClientProperty("menu-weight",
                                                      weightsMap.get(index));
                start = end+1;
            }

            // If necessary, process all remaining commands with the same menu
            // weight as the last weight encountered.
            int lastIndex = size-1;
            int finalMarker = markers.get(markers.size()-1);
            if (finalMarker < lastIndex)
            {
                for (int i = finalMarker+1; i <= lastIndex; i++)
                    commands.get(i).putClientProperty("menu-weight",
                                                      weightsMap.get(finalMarker));
            }
        }
    }

    /**
     * Return a HashMap containing the markers present in the command list.
     * The key will be the position, and the value is the menu weight.
     * @param list ArrayList of JComponents to parse for menu weight.
     * @return HashMap of the marker for each menu weight.
     */
    private HashMap<Integer, Float> getMarkers(ArrayList<JComponent> list)
    {
        // Keys are positions in the list and values are the existing "menu-weight" client
        // properties; the cast requires any such property to be a Float.
        HashMap<Integer, Float> markers = new HashMap<Integer, Float>();
        int size = list.size();

        for (int i = 0; i < size; i ++)
        {
            Float weight = (Float) list.get(i).getClientProperty("menu-weight");
            if (weight != null)
                markers.put(i, weight);
        }

        return markers;
    }


    private String getViewAttribute(View view)
    {
        if (view instanceof Editor)
        {
            Editor editor = (Editor)view;
            String menuId =
            (String)editor.getEditorAttribute("menu_id");
            if (menuId != null)
                return menuId;
        }
        return null;
    }



    /**
     * Turns raw window events into IDE activation. A deactivation fires only if, one event-queue
     * turn later, the last activated window is still the one just deactivated, so no other window
     * of this application took over. An activation fires only after such a deactivation.
     */
    private class ApplicationSwitchListener implements AWTEventListener
    {
        /**
         * Sources of the most recent WINDOW_ACTIVATED and WINDOW_DEACTIVATED events, compared by
         * identity.
         */
        private Object _active;
        private Object _inactive;
        /**
         * True between a fired deactivation and the next fired activation, so each deactivated
         * event is followed by at most one activated event.
         */
        private boolean _deactivated;

        public void eventDispatched(AWTEvent e)
        {
            try
            {
                int id = e.getID();
                Object source = e.getSource();

                switch (id)
                {
                    case WindowEvent.WINDOW_DEACTIVATED:
                        _inactive = source;
                        SwingUtilities.invokeLater
                                (new Runnable()
                        {
                            public void run()
                            {
                                if (_active != _inactive) return;
                                _deactivated = true;
                                fireIdeDeactivated();
                            }
                        }
                        );
                        break;

                    case WindowEvent.WINDOW_ACTIVATED:
                        _active = source;
                        SwingUtilities.invokeLater
                                (new Runnable()
                        {
                            public void run()
                            {
                                if (!_deactivated) return;
                                _deactivated = false;
                                fireIdeActivated();
                            }
                        }
                        );
                        break;
               }
            }
            catch (Exception ex)
            {
                // Any exception while handling the event is printed, so it does not stop other AWT
                // event listeners.
                ex.printStackTrace();
            }
        }

        private void fireIdeDeactivated()
        {
            IdeActivationEvent event = new IdeActivationEvent();
            IdeActivationListener[] listeners =
                    (IdeActivationListener[])
                    _activationListeners.toArray(
                            new IdeActivationListener[
                            _activationListeners.size() ] );
            // Each listener is timed and logged under its class name. An exception is printed, and
            // the remaining listeners still run.
            for (int i = 0; i < listeners.length; i ++ )
            {
                IdeActivationListener l = listeners[i];
                try
                {
                    long startTime = System.nanoTime();
                    l.deactivated( event );
                    long endTime = System.nanoTime();
                    PerformanceLogger.get().log("IdeActivationListener.deactivated",
                        l.getClass().getName(), endTime - startTime);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }


        private void fireIdeActivated()
        {
            IdeActivationEvent event = new IdeActivationEvent();
            IdeActivationListener[] listeners =
                    (IdeActivationListener[])
                    _activationListeners.toArray(
                            new IdeActivationListener[
                            _activationListeners.size() ] );

            long cet = System.nanoTime();
            boolean longListener = false;
 
            for (int i = 0; i < listeners.length; i ++ )
            {
                IdeActivationListener l = listeners[i];
                try
                {
                    long et = System.nanoTime();

                    l.activated( event );

                    et = (System.nanoTime() - et);
                    PerformanceLogger.get().
                        log("IdeActivationListener.activated",
                            l.getClass().getName(), et);

                    // 2.0e+08 nanoseconds is 200 ms, so this marks a listener that took at least
                    // that long.
                    if (et >= 2.0e+08 ) longListener = true;
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            cet = (System.nanoTime() - cet);
        }
    }



  private final class StatusListener implements ChangeListener
  {
    public void stateChanged(ChangeEvent e)
    {
      // The event source is the view that updateStatusBar attached this listener to, so the cast
      // to View holds for events it fires.
      updateStatusBar((View)(e.getSource()));
    }
  }

  /**
   * Holds exactly one child: normally the host panel that carries the dock station and desktop,
   * and while a window is maximized, that window's maximize component. maximize defers the swap to
   * run on the event queue, while restore swaps back at once.
   */
  private static final class BackgroundPanel
    extends Box
    implements Runnable
  {
    private HostPanel _content;
    private MaximizedWindowInfo _maximizedWindowInfo;

      public BackgroundPanel()
      {
          // use an hbox for panels left and right
          super(BoxLayout.X_AXIS);
          _content = new HostPanel();
          // A 2-pixel empty border on every side; the box is transparent, so the content pane
          // background shows through.
          setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
          setOpaque(false);
          _content.setOpaque(false);
          add(_content);
      }

    public Container getHost()
    {
      return _content;
    }

    public boolean isMaximized()
    {
      return _maximizedWindowInfo != null;
    }

    public void maximize(MaximizedWindowInfo maximizedWindowInfo)
    {
      // Only one window can be maximized at a time, and the info must carry a maximize component.
      // With assertions enabled, a second maximize before restore fails here.
      assert _maximizedWindowInfo == null;
      assert maximizedWindowInfo != null;
      assert maximizedWindowInfo.getMaximizeComponent() != null;
      _maximizedWindowInfo = maximizedWindowInfo;
      // The swap itself is deferred to run; isMaximized already returns true before it happens.
      SwingUtilities.invokeLater(this);
    }

    public void restore()
    {
      assert _maximizedWindowInfo != null;
      // Removes the current child, the maximize component, and puts the host panel back. restore
      // must follow a maximize.
      remove(0);
      add(_content);

      _maximizedWindowInfo.restore();
      _maximizedWindowInfo = null;

      revalidate();
      repaint();
    }

    public int getMaximizedWindowType()
    {
      // Returns 0 when nothing is maximized, otherwise the maximized window's type.
      return (_maximizedWindowInfo == null ? 0 :
        _maximizedWindowInfo.getWindowType());
    }

    protected void addImpl(Component comp, Object constraints, int index)
    {
      // Enforces the single-child rule: any add while a child is present fails this assertion,
      // which is why restore and run remove first.
      assert getComponentCount() == 0;
      super.addImpl(comp, constraints, index);
    }

    public void run()
    {
      // Does nothing if restore cleared the info before this deferred call ran.
      if (_maximizedWindowInfo != null)
      {
        assert _maximizedWindowInfo.getMaximizeComponent() != null;
        assert getComponentCount() == 1;
        remove(0);
        add(_maximizedWindowInfo.getMaximizeComponent());
        _maximizedWindowInfo.maximize();
        revalidate();
        repaint();
      }
    }

    private static final class HostPanel extends JPanel
    {
      public HostPanel()
      {
        setOpaque(false);
      }
    }

  }

  /**
   * An empty marker that extends the base controller context and declares no members of its own.
   */
  protected interface ControllerContextImpl extends IdeMainWindow.ControllerContext
  {

  }


}
