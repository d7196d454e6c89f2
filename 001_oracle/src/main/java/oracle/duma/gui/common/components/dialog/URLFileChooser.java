package oracle.duma.gui.common.components.dialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.MouseInputListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.JTextComponent;

import oracle.bali.share.nls.StringUtils;
import oracle.duma.util.DMULogger;
import oracle.ide.Context;
import oracle.ide.cmd.FileOpenHistory;
import oracle.ide.controller.MenuManager;
import oracle.ide.dialogs.DialogUtil;
import oracle.ide.layout.ViewId;
import oracle.ide.log.Href;
import oracle.ide.log.MessagePage;
import oracle.ide.net.URLChooser;
import oracle.ide.net.URLChooserAdapter;
import oracle.ide.net.URLChooserEvent;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLFilter;
import oracle.ide.net.URLTextField;
import oracle.ide.panels.Traversable;
import oracle.ide.resource.NetArb;
import oracle.ide.util.IdeUtil;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.dialogs.MessageDialog;

/**
 * <p>
 * Allows a user to select files on any files system referenced by a URL. For
 * example, a user could select from local files, files on a web server, etc.
 * </p>
 * 
 * <p>
 * This class is designed to handle {@link File} and {@link URL} types.
 * </p>
 * 
 * <p>
 * Example:
 * 
 * <pre>
 *   final URLFileChooser.URLFileChooserPanel panel = URLFileChooser.createURLFileChooserPanel(
 *       URLFileChooser.OPEN_DIALOG,
 *       rb.getString("fileChooserPanel.selectFiles.label"));
 *
 *   panel.setSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
 * </pre>
 * </p>
 */
public class URLFileChooser extends URLChooser {
  private static final long serialVersionUID = 1L;

  /** The logger for this class. */
  private static final DMULogger s_logger = DMULogger.getLogger(URLFileChooser.class.getName());

  /** Cache for last URL returned by last dialog box. */
  private static URL _lastURL;

  /** Check if the file selected exists or not before accepting the selection */
  private boolean checkIfFileExists;

  /** Tracked copy of the selection scope. */
  private int _trackSelectionScope = -1; // -1, indicates it is in uninitialized
                                         // state.

  // ----------------------------------------------------------------------
  // ---- Encodings stuff
  // ----------------------------------------------------------------------
  private boolean showEncodings;

  // Resource keys for the encodings label text and its tool tip.
  private String encodingsString = "FilePanelAcc.1";
  public static final String ENCODINGS_TIP = "FilePanelAcc.0";

  /** Encodings label. */
  private JLabel encodingsLabel = new JLabel();

  /** Encodings combo box list. */
  private JComboBox encodingsCombo;

  /** Encodings list cache. */
  private static List<Object> _encodings;

  private static MessagePage MESSAGE_PAGE;
  private static final String MESSAGE_PAGE_ID = "URLFileChooserMessagePage";
  /**
   * This single instance is used only to normalise directories in setCurrentDirectory.
   */
  private static final JFileChooser _jFileChooser = new JFileChooser();

  /**
   * Constant indicates for open dialog.
   * 
   * @see #showOpenDialog
   */
  public static final int OPEN_DIALOG = JFileChooser.OPEN_DIALOG;

  /**
   * Constant indicates for save dialog.
   * 
   * @see #showSaveDialog
   */
  public static final int SAVE_DIALOG = JFileChooser.SAVE_DIALOG;

  /**
   * Constant for Files and Directories.
   */
  public static final int FILES_AND_DIRECTORIES = 2;

  /**
   * Constructor for URLFileChooser with no selected URL.
   */
  public URLFileChooser() {
    // The cast selects the URL constructor, since a bare null would be ambiguous with the File and
    // Context constructors.
    this((URL) null);
  }

  /**
   * Create a URLFileChooser with a selected URL, if any.
   * 
   * @param urlList_
   *          - the selected URL
   */
  public URLFileChooser(URL urlList_) {
    this(null, urlList_);
  }

  /**
   * @param urls_
   * @param selectedURL_
   */
  public URLFileChooser(URL[] urls_, URL selectedURL_) {
    // Each chooser built this way gets a new IDE context.
    this(urls_, selectedURL_, Context.newIdeContext());
  }

  /**
   * Initialises the URLFileChooser with the given IDE context.
   * 
   * @param context_ - the IDE context to use
   */
  public URLFileChooser(Context context_) {
    this(null, null, context_);
  }

  /**
   * @param urls_
   * @param selectedURL_
   * @param context_
   */
  private URLFileChooser(URL[] urls_, URL selectedURL_, Context context_) {
    super(urls_, selectedURL_);
    // Field initializers run after the superclass constructor, so this line is what leaves the
    // tracked scope at FILES_ONLY once construction completes. The value -1 is visible only before
    // this point.
    setSelectionScope(JFileChooser.FILES_ONLY);
    DialogUtil.initURLChooser(this, context_);
  }

  /**
   * Overloading method version 1.
   * 
   * @param parent_ - the parent component
   * @return the int indicates user choice
   */
  public int showOpenDialog(Component parent_) {
    return showOpenDialog(parent_, null);
  }

  /**
   * Overloading method version 2. Pass the dialog title in this method.
   * 
   * @param parent_
   * @param title_
   * @return
   */
  public int showOpenDialog(Component parent_, String title_) {
    return showOpenDialog(parent_, this, title_);
  }

  /**
   * Shows the open dialog; on approval optionally reports a missing file and
   * records the selection.
   */
  @Override
  public int showOpenDialog(Component parent, Traversable configPanel, String title) {
    final int returnCode = super.showOpenDialog(parent, configPanel, title);
    // A missing file is only reported to the user. The method still returns APPROVE_OPTION and
    // records the selection. A null file, from no selection or a failed URI conversion, counts as
    // missing.
    if (JFileChooser.APPROVE_OPTION == returnCode) {
      if (checkIfFileExists()) {
        File selectedFile = null;
        try {
          selectedFile = getSelectedFile();
        } catch (IllegalArgumentException e) {
          // A URL that is not a local file cannot be represented as a File.
        }
        if (null != selectedFile && selectedFile.exists()) {
          // no problem
        } else {
          final String msgKey = "URLFileChooser.FileNotFound";
          MessageDialog.information(this, msgKey, title, null);
        }
      }
      trackApproved(JFileChooser.OPEN_DIALOG, title);
    }

    return returnCode;
  }

  public void setCheckIfFileExists(boolean checkIfFileExists_) {
    checkIfFileExists = checkIfFileExists_;
  }

  public boolean checkIfFileExists() {
    return checkIfFileExists;
  }

  /**
   * Returns selection scope (value set).
   * 
   * @return the selection scope
   */
  public int getSelectionScope() {
    return _trackSelectionScope;
  }

  @Override
  public void setSelectionScope(int selectionScope_) {
    // Keep a copy of the value so that getSelectionScope can return it.
    super.setSelectionScope(selectionScope_);
    _trackSelectionScope = selectionScope_;
  }

  /**
   * Records the approved selection.
   * 
   * @param type_
   * @param title_
   */
  private void trackApproved(int type_, String title_) {
    // save the selected URL away
    _lastURL = getSelectedURL();

    // The platform file chooser IS a URL chooser, but
    // this dialog is intended specifically for files. Exclude
    // directory from the recently-opened list.
    if (!URLFileSystem.isDirectory(_lastURL)) {
      FileOpenHistory.getInstance().updateFileHistory(_lastURL);
    }
  }

  /**
   * Method to return the dialog box title.
   * 
   * @param type_ - the dialog type
   * @param title_ - the dialog title
   * @return the dialog title
   */
  private String getChooserTitle(int type_, String title_) {
    String str = null;
    // An explicit title always wins. Otherwise the resource depends on both the dialog type and
    // the tracked scope.
    if (title_ != null) {
      return title_;
    }
    switch (type_) {
      case JFileChooser.OPEN_DIALOG:
        if ((_trackSelectionScope == JFileChooser.FILES_ONLY) || (_trackSelectionScope == JFileChooser.FILES_AND_DIRECTORIES)) {
          str = NetArb.getString(15);
        } else {
          str = NetArb.getString(17);
        }
        break;
      case JFileChooser.SAVE_DIALOG:
      // Any type other than OPEN_DIALOG, including invalid values, takes the save titles.
      default:
        if (_trackSelectionScope == JFileChooser.FILES_ONLY) {
          str = NetArb.getString(19);
        } else {
          str = NetArb.getString(17);
        }
    }
    return str;
  }

  /**
   * Overloading method 1.
   * 
   * @param parent_
   * @return
   */
  public int showSaveDialog(Component parent_) {
    return showSaveDialog(parent_, null);
  }

  /**
   * Overloading method 2.
   * 
   * @param parent_
   * @param title_
   * @return
   */
  public int showSaveDialog(Component parent_, String title_) {
    return showSaveDialog(parent_, this, title_);
  }

  /**
   * Shows the save dialog, adjusting the file name extension to the selected
   * filter.
   * 
   * @param parent_
   * @param configPanel
   * @param title_
   * @return
   * @see oracle.ide.net.URLChooser#showSaveDialog(Component, Traversable,
   *      String)
   */
  @Override
  public int showSaveDialog(Component parent_, Traversable configPanel, String title_) {
    int returnCode = -1;
    final boolean currentShowJars = getShowJarsAsDirs();
    // Jars are shown as plain files while saving. The finally block restores the caller's setting
    // even when the dialog or adjustSelectedURL throws.
    try {
      setShowJarsAsDirs(false);
      if (_trackSelectionScope == JFileChooser.FILES_ONLY) {
        addURLChooserListener(_adjustFileNameAdapter);
      }
      returnCode = super.showSaveDialog(parent_, configPanel, title_);
      if (_trackSelectionScope == JFileChooser.FILES_ONLY) {
        // Save selections are recorded only in FILES_ONLY scope, while open selections are
        // recorded in every scope.
        if (JFileChooser.APPROVE_OPTION == returnCode) {
          // Runs only on approval. It returns early when nothing is selected, when the
          // accept-all filter is active, or when the first selected URL already passes the filter.
          adjustSelectedURL();
          trackApproved(JFileChooser.SAVE_DIALOG, title_);
        }
      }
    } finally {
      setShowJarsAsDirs(currentShowJars);
    }
    return returnCode;
  }

  // ----------------------------------------------------------------------
  // ---- Encodings stuff
  // ----------------------------------------------------------------------

  /**
   * Shows the encodings combo box when doing <tt>visible==true</tt>.
   * 
   * @param visible_ - whether to show or hide the combo box
   */
  public void showEncodings(boolean visible_) {
    // Does nothing when the state is unchanged, so the shortcut bar height is never adjusted twice
    // in the same direction.
    if (visible_ == showEncodings) {
      return;
    }

    if (showEncodings) {
      if (encodingsCombo != null) {
        remove(encodingsLabel);
        remove(encodingsCombo);
        // The shortcut bar is reduced from spanning four grid rows to three once the encodings row
        // at gridy 4 is gone. Line 376 reverses this when the row is added.
        changeShortcutBarHeight(4, 3);
        validate();
      }
    } else {
      if (null == encodingsCombo) {
        encodingsCombo = createEncodingsCombo(encodingsLabel);
      }
      final Insets inset_5 = new Insets(5, 5, 5, 0);
      // E n c o d i n g s C o m b o
      add(encodingsLabel, new GridBagConstraints(1, 4, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset_5, 0, 0));
      add(encodingsCombo, new GridBagConstraints(2, 4, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, inset_5, 0, 0));
      changeShortcutBarHeight(3, 4);
      validate();
    }
    showEncodings = visible_;
  }

  /**
   * Strips the mnemonic from the encodings label text.
   */
  public void encodingsStripMnemonic() {
    // This only affects combos created after the call, because the key is read in
    // createEncodingsCombo.
    encodingsString = StringUtils.stripMnemonic(encodingsString);
  }

  JComboBox createEncodingsCombo(JLabel pane_) {
    JComboBox combo = new JComboBox();
    ResourceUtils.resLabel(pane_, combo, encodingsString);
    pane_.setToolTipText(ENCODINGS_TIP);
    return combo;
  }

  /**
   * Modify this shortcut bar's {@link GridBagConstraints#gridheight } constraint.
   * 
   * @param currentHeight - the modified shortcut's current grid height
   * @param newHeight - the modified shortcut's desired grid height
   */
  private void changeShortcutBarHeight(int currentHeight, int newHeight) {
    GridBagLayout gbl = (GridBagLayout) getLayout();
    Component comp = null;
    Component[] comps = getComponents();
    for (int i = 0; i < comps.length; i++) {
      comp = comps[i];
      // GridBagLayout.getConstraints returns a copy, so the changed height only applies once the
      // component is removed and added again with it. Only the first component whose height
      // matches is changed.
      GridBagConstraints gbc = gbl.getConstraints(comp);
      if (gbc.gridheight == currentHeight) {
        gbc.gridheight = newHeight;
        remove(comp);
        add(comp, gbc);
        break;
      }
    }
  }

  /**
   * Returns the selected encoding.
   * 
   * @return The selected encoding. If the encodings are not shown,
   *         this method returns {@link IdeUtil#getIdeEncoding() IdeUtil.getIdeEncoding()}.
   */
  public String getEncoding() {
    // When the encodings are hidden or were never created, this falls back to the IDE encoding
    // rather than a previous combo choice. The same applies when nothing is selected.
    final Object selected = showEncodings && null != encodingsCombo ? encodingsCombo.getSelectedItem() : null;
    return null != selected ? selected.toString() : IdeUtil.getIdeEncoding();
  }

  /**
   * Selects the specified encoding in the combobox.
   * 
   * <p>
   * If <tt>showEncodings(true)</tt> was not called already, this method sets
   * <tt>showEncodings</tt> to true.
   * 
   * @param encoding_ - The encoding to be selected.
   */
  public void setEncoding(String encoding_) {
    // Showing the encodings guarantees that encodingsCombo exists before it is used on the next
    // line.
    showEncodings(true);

    encodingsCombo.setSelectedItem(encoding_);
  }

  /**
   * Converts the supplied URL to its corresponding File.
   * 
   * @param url_ - a URL
   * @return the URL's corresponding file, <code>null</code> if the URL could
   *         not be converted to a URI
   */
  private File toFile(URL url_) {
    URI uri = null == url_ ? null : toURI(url_);

    // new File(URI) throws IllegalArgumentException for URIs that are not hierarchical "file" URIs
    // or that carry an authority, query or fragment. FileFilterURLWrapper.accept catches this, but
    // the other callers here do not.
    return null == uri ? null : new File(uri);
  }

  /**
   * Converts <code>url_</code> to a URI. This method provides a valid URI if
   * file paths contain spaces.
   * 
   * @param url_ - a URL
   * @return a URI for the supplied URL
   */
  private URI toURI(URL url_) {
    URI uri = null;

    try {
      // A URL that is already properly encoded converts directly.
      uri = url_.toURI();
    } catch (URISyntaxException e_) {
      try {
        // The multi-argument URI constructor quotes illegal characters. For example, the path "/My
        // Docs/a.txt" becomes "/My%20Docs/a.txt", which the URL's own toURI would reject. A port of
        // -1 means no port.
        uri = new URI(url_.getProtocol(), url_.getUserInfo(), url_.getHost(), url_.getPort(), url_.getPath(), url_.getQuery(), url_.getRef());
      } catch (URISyntaxException e) {
        s_logger.logException(Level.SEVERE, e);
      }
    }

    return uri;
  }

  /**
   * Lazily creates the message page, whose text area shows hyperlink paths as
   * tool tips.
   * 
   * @return the message page
   */
  private MessagePage getMessagePage() {
    // The page is created once and shared by all choosers through a static field.
    if (null == MESSAGE_PAGE) {
      JMenu fileMenu = null;

      try {
        fileMenu = MenuManager.getJMenu("File");

        // Without the IDE's File menu there is no title for the view, so initialisation stops.
        if (fileMenu == null) {
          // We're unable to retrieve the IDE's GUI, and cannot continue.
          throw new IllegalStateException("Menu is unavailable - cannot initialise");
        }
      } catch (NullPointerException e) {
        // We're unable to retrieve the IDE's GUI, and cannot continue.
        throw new IllegalStateException("Ide is unavailable - cannot initialise");
      }

      final String fileTitle = fileMenu.getText();
      MESSAGE_PAGE = new MessagePage(new ViewId(MESSAGE_PAGE_ID, fileTitle), null, true) {
        /**
         * The tool tip to display, set dynamically by the mouseover listener.
         */
        private String _localToolTip = "";

        /**
         * The mouse listener instance this message page will install on the
         * text area.
         */
        private MouseInputListener _mouseInputListener;

        /**
         * Returns the first {@link Component} matching a specified
         * <code>clazz_</code> within <code>component_</code>'s subtree, else
         * <code>null</code>. Search starts at a depth of 0 on this component.
         * 
         * @param component_ - the component to search
         * @param clazz_ - the class whose components will be searched
         * @return the first component found within the specified component's
         *         subtree, else <code>null</code>
         */
        public Component findFirst(Component component_, Class<?> clazz_) {
          // The search is depth-first and checks the component itself before its children.
          if (clazz_.isAssignableFrom(component_.getClass())) {
            return component_;
          }

          Component comp = null;

          if (component_ instanceof Container) {
            for (Component innerComp : ((Container) component_).getComponents()) {
              comp = findFirst(innerComp, clazz_);

              if (comp != null) {
                return comp;
              }
            }
          }

          return comp;
        }

        /**
         * Returns this message page's GUI component (the text area) and
         * initialises the mouse listener to show hyperlink tool tips.
         * 
         * @return this mesage page's GUI component
         */
        @Override
        public Component getGUI() {
          Component component = super.getGUI();

          // The listener is installed only once per page, however often getGUI is called.
          if (null == _mouseInputListener) {
            final JTextComponent textPane = (JTextComponent) findFirst(component, JTextComponent.class);

            if (textPane != null) {
              _mouseInputListener = new MouseInputAdapter() {
                @Override
                public void mouseMoved(MouseEvent event_) {
                  Href href = null;

                  try {
                    // Any failure mapping the mouse point to a document offset leaves href null,
                    // which clears the tool tip.
                    int offset = textPane.getUI().viewToModel(textPane, event_.getPoint());
                    href = findHrefByOffset(offset);
                  } catch (Exception e) {
                    // Nothing to do
                  }

                  // The previous tool tip is read before _localToolTip changes, so the display is
                  // refreshed only when the text actually differs.
                  final String toolTipTextLocal = getToolTip();

                  if (href != null) {
                    _localToolTip = href.getURL().getPath();
                  } else {
                    _localToolTip = "";
                  }

                  if (!_localToolTip.equals(toolTipTextLocal)) {
                    updateToolTipText();
                  }
                }
              };

              textPane.addMouseMotionListener(_mouseInputListener);
            }
          }

          return component;
        }

        /**
         * Returns the tool tip for this message page.
         * 
         * @return the tool tip for this message page
         */
        @Override
        public String getToolTip() {
          // An empty local tip falls back to the page's default tool tip.
          if ((_localToolTip != null) && !_localToolTip.isEmpty()) {
            return _localToolTip;
          }

          return super.getToolTip();
        }
      };
    }

    return MESSAGE_PAGE;
  }

  /**
   * Sets the current directory.
   * 
   * @param currentDirectory_ - the current directory to be set.
   */
  public URLFileChooser(File currentDirectory_) {
    this();

    setCurrentDirectory(currentDirectory_);
  }

  /**
   * Gets the current directory.
   * 
   * @return the current directory.
   */
  public File getCurrentDirectory() {
    // Returns whatever URL is selected, which may be a file rather than a directory.
    return toFile(getSelectedURL());
  }

  /**
   * Sets the current directory.
   * 
   * @param currentDirectory_ - the current directory to be set.
   */
  public void setCurrentDirectory(File currentDirectory_) {
    // The shared JFileChooser normalises the argument. null gives the user's default directory,
    // and a file gives its nearest traversable parent directory.
    _jFileChooser.setCurrentDirectory(currentDirectory_);
    final File currentDirectory = _jFileChooser.getCurrentDirectory();
    try {
      // The current directory is stored as the selected URL, so setting a current directory
      // replaces any selected file and the reverse.
      setSelectedURL(currentDirectory.toURI().toURL());
    } catch (MalformedURLException e_) {
      s_logger.logException(Level.SEVERE, e_);
    }
  }

  /**
   * Returns the selected file.
   * 
   * @return the selected file
   */
  public File getSelectedFile() {
    return toFile(getSelectedURL());
  }

  /**
   * Sets the selected file.
   * 
   * @param selectedFile_
   */
  public void setSelectedFile(File selectedFile_) {
    try {
      // We allow setting of a null file, which clears the selection.
      setSelectedURL((null == selectedFile_ ? null : selectedFile_.toURI().toURL()));
    } catch (MalformedURLException e) {
      s_logger.logException(Level.SEVERE, e);
    }
  }

  /**
   * Sets the FileFilter.
   */
  public void setFileFilter(javax.swing.filechooser.FileFilter fileFilter_) {
    // A null filter is ignored and the previous URL filter stays in place.
    if (fileFilter_ != null) {
      setURLFilter(new FileFilterURLWrapper(fileFilter_));
    }
  }

  /**
   * Sets the file selection mode.
   * 
   * @param mode_
   */
  public void setFileSelectionMode(int mode_) {
    setSelectionScope(mode_);
  }

  // ----------------------------------------------------------------------
  // ---- Private methods
  // ----------------------------------------------------------------------

  /**
   * Returns the default filename extension associated with a URL filter.
   * 
   * @param filter_ - the URL filter
   * @return the default extension to use with this filter
   */
  private String getDefaultExtension(URLFilter filter_) {
    String extension = "";

    String filterStr = filter_.toString();

    // extract the needed extension string from the filters string...
    int mIdx = filterStr.indexOf("*");
    int commaIdx = filterStr.indexOf(",");

    if (mIdx != -1) {
      // Takes the text after the first '*' up to the first comma, or up to the first ')' when
      // there is no comma. A description such as "Text (*.txt)" gives ".txt", "(*.xml, *.xsd)"
      // gives ".xml", and "(*.*)" gives ".*", which the next line turns into "". A description
      // without '*' gives "".
      extension = filterStr.substring(mIdx + 1, (commaIdx != -1) ? commaIdx : filterStr.indexOf(")"));
      extension = (extension.equals(".*")) ? "" : extension;
    }

    return extension;
  }

  /**
   * Adjusts the URL in the filename field to match the current selected filter.
   * 
   * @param filter_ - the URL filter to match
   * @param failIfExists_ - true to replace an existing extension, false to
   *          only append the default extension
   */
  private void adjustFileNameURL(URLFilter filter_, boolean failIfExists_) {
    if (null == filter_) {
      return;
    }

    String url = getFileNameURL();
    int pIdx = url.lastIndexOf(".");
    String defExt = getDefaultExtension(filter_);

    // When failIfExists_ is true and the filter has an extension, the last extension is removed
    // first. "a.txt.bak" with ".txt" becomes "a.txt" and is kept as is, while "notes.xml" becomes
    // "notes" and then "notes.txt". When it is false, the extension is only appended, so
    // "notes.xml" becomes "notes.xml.txt".
    if ((pIdx != -1) && failIfExists_ && (!defExt.equals(""))) {
      url = url.substring(0, pIdx);

      if (url.endsWith(defExt)) {
        setFileNameURL(url);

        return;
      }
    }

    setFileNameURL(url + defExt);
  }

  /**
   * Adjusts the selection to match the current filter. This method makes sure
   * that the filter list and file filter are in sync, and also takes care of
   * adding extensions for save as.
   */
  private void adjustSelectedURL() {
    // see if we can short circuit this
    final URL[] selectedURLs = getSelectedURLs();

    if (selectedURLs.length == 0) {
      return;
    }

    if (getSelectedFilter() == null) {
      // it's the accept all file filter
      return;
    }

    if (getSelectedFilter().accept(selectedURLs[0])) {
      return;
    }

    // now adjust it
    adjustFileNameURL(getSelectedFilter(), false);

    // finally re-approve the selection...
    if (!approveSelection()) {
      // oops, it didn't approve it :)
      throw new URLFileChooserException("approveSelection failed for " + getSelectedURL());
    }
  }

  // ----------------------------------------------------------------------
  // ---- Factory methods
  // ----------------------------------------------------------------------

  /**
   * Creates a URLFileChooserPanel in OPEN_DIALOG mode with no label text (which
   * generates a default). The dialog is presented in FILES_ONLY mode, and no
   * filters are set.
   * 
   * @return the new URLFileChooserPanel
   */
  public static URLFileChooserPanel createURLFileChooserPanel() {
    return new URLFileChooserPanel();
  }

  /**
   * Create a new URLFileChooserPanel. The dialog is created with a label and a
   * button, and presents its URLFileChooser in FILES_ONLY mode.
   * 
   * <p>
   * New filters can be added using the URLFileChooserPanel.addChooseableURLFilter
   * method.
   * </p>
   * 
   * @param dialogType_ - OPEN_DIALOG or SAVE_DIALOG
   * @param panelLabelString_ - the label text for the panel. If
   *          <code>null</code>, a label string will be generated
   * @return the new URLFileChooserPanel
   */
  public static URLFileChooserPanel createURLFileChooserPanel(int dialogType_, String panelLabelString_) {
    return new URLFileChooserPanel(dialogType_, panelLabelString_);
  }

  /**
   * Create a new URLFileChooserPanel with an optional visible label. The dialog
   * is created with a label and a button, and presents its URLFileChooser in
   * FILES_ONLY mode. The label text and a chooser button (empty label text)
   * will have their mnemonics intact.
   * 
   * @param dialogType_ - OPEN_DIALOG or SAVE_DIALOG
   * @param panelLabelString_ - the label text for the panel. If
   *          <code>null</code>, a label string will be generated
   * @param showLabel_ - determines if the label for the URLFileChooserPanel is
   *          visible
   * @return the new URLFileChooserPanel
   */
  public static URLFileChooserPanel createURLFileChooserPanel(int dialogType_, String panelLabelString_, boolean showLabel_) {
    return new URLFileChooserPanel(dialogType_, panelLabelString_, showLabel_);
  }

  /**
   * Create a new URLFileChooserPanel with an option visible label. The dialog
   * is created with a label and a button, and presents its URLFileChooser in
   * FILES_ONLY mode.
   * 
   * @param dialogType_ - OPEN_DIALOG or SAVE_DIALOG
   * @param panelLabelString_ - the label text for the panel. If
   *          <code>null</code>, a label string will be generated
   * @param showLabel_ - determines if the label for the URLFileChooserPanel is
   *          visible
   * @param showMnemonics_ - if <code>false</code> the label text and a chooser
   *          button (empty label text) will have their mnemonics removed, else
   *          not.
   * @return the new URLFileChooserPanel
   */
  public static URLFileChooserPanel createURLFileChooserPanel(int dialogType_, String panelLabelString_, boolean showLabel_, boolean showMnemonics_) {
    return new URLFileChooserPanel(dialogType_, panelLabelString_, showLabel_, showMnemonics_);
  }

  private static class ExtendedURLTextField extends URLTextField {
    private static final long serialVersionUID = 1L;

    private int _selectionScope;

    /**
     * @param url_
     * @param hasBrowseBtn_
     * @param requireComplete_
     * @param selectionScope_
     */
    public ExtendedURLTextField(URL url_, boolean hasBrowseBtn_, boolean requireComplete_, int selectionScope_) {
      super(url_, hasBrowseBtn_, requireComplete_);
      _selectionScope = selectionScope_;
    }

    /**
     * @return
     * @see oracle.ide.net.URLTextField#isTextValid()
     */
    protected boolean isTextValid() {
      // With existence validation off, any text is accepted, including text that is not a path.
      if (!isValidateExistingFile()) {
        return true;
      }
      // The text is trimmed and read as a local path. Directory-only mode takes precedence over
      // the scope.
      File file = new File(getText().trim());
      if (isOnlyDirectories()) {
        return file.isDirectory();
      }
      // _selectionScope is captured once at construction. Later scope changes on the panel reach
      // the text field only through setDirectoryOnly.
      if (JFileChooser.FILES_ONLY == _selectionScope) {
        return (file.exists() && !file.isDirectory());
      }
      return file.exists();
    }
  }

  // ----------------------------------------------------------------------
  // ---- URLFileChooserPanel class
  // ----------------------------------------------------------------------

  /**
   * A panel with a label, a URL text field and a button that presents a
   * URLFileChooser; the object returned by createURLFileChooserPanel.
   * 
   * <p>
   * Note that the URLFileChooserPanel mimics a FilePanel, and thus the methods
   * that provide file and directory access will become deprecated as we move
   * more toward pure URL support.
   * </p>
   */
  public static class URLFileChooserPanel extends JPanel implements LayoutControl {
    private static final long serialVersionUID = 1L;

    /** The URLFileChooser used to implement this panel's dialog. */
    private URLFileChooser chooser = new URLFileChooser();

    /** The label text. */
    private String labelText;

    /**
     * The type of dialog presented when the user presses the chooser
     * button; either OPEN_DIALOG or SAVE_DIALOG.
     */
    private int chooserType;

    /** When <code>true</code> the label is visible, else not. */
    private boolean showLabel;

    /**
     * If <code>false</code> the label text and a chooser button (empty button
     * text) will have their mnemonics removed, else not. Default to true.
     */
    private boolean showMnemonics = true;

    /** The label for this panel. */
    private JLabel uiLabel = new JLabel();

    /** The text field holding this panel's URL. */
    private ExtendedURLTextField uiText = null;

    /** The button used to present the URLChooser. */
    private JButton uiButton = new JButton();

    /** The localised button string. */
    private String chooserButtonString = "FilePanel.1";

    /** The label and combo box for the encodings. */
    private JLabel uiEncLabel = new JLabel();
    private JComboBox uiEncCombo;

    /**
     * Constructor instantiating a new dialog of type OPEN_DIALOG, with no
     * text.
     * 
     * @see URLFileChooser#createURLFileChooserPanel()
     */
    public URLFileChooserPanel() {
      this(OPEN_DIALOG, null);
    }

    /**
     * Constructor instantiating a new dialog of type "dialogType_" (either
     * OPEN_DIALOG or SAVE_DIALOG).
     * 
     * @param dialogType_
     * @param labelString_ - the label for this panel
     * @see URLFileChooser#createURLFileChooserPanel(int, String)
     */
    public URLFileChooserPanel(int dialogType_, String labelString_) {
      this(dialogType_, labelString_, true);
    }

    /**
     * Constructor instantiating a new dialog of type "dialogType_" (either
     * OPEN_DIALOG or SAVE_DIALOG) and optionally show the label that will have
     * labelString_ text.
     * 
     * @param dialogType_
     * @param labelString_ - the label for this panel
     * @see URLFileChooser#createURLFileChooserPanel(int, String, boolean)
     */
    public URLFileChooserPanel(int dialogType_, String labelString_, boolean showLabel_) {
      showLabel = showLabel_;
      chooserType = dialogType_;
      labelText = labelString_;
      initUI();
    }

    /**
     * Constructor instantiating a new dialog of type "dialogType_" (either
     * OPEN_DIALOG or SAVE_DIALOG) and optionally show the label that will have
     * labelString_ text. If <code>showMnemonics_ == false</code> then the
     * label, the button and the encodings label will have their mnemonics
     * stripped.
     * 
     * @param dialogType_
     * @param labelString_ - the label for this panel
     * @see URLFileChooser#createURLFileChooserPanel(int, String, boolean, boolean)
     */
    public URLFileChooserPanel(int dialogType_, String labelString_, boolean showLabel_, boolean showMnemonics_) {
      showLabel = showLabel_;
      showMnemonics = showMnemonics_;
      chooserType = dialogType_;
      labelText = labelString_;
      initUI();
    }

    /**
     * Initialise the UI.
     */
    private void initUI() {
      // A null label takes the chooser's default title for this dialog type. The chooser is newly
      // built, so its scope is FILES_ONLY at this point.
      if (null == labelText) {
        labelText = chooser.getChooserTitle(chooserType, null);
      }

      uiLabel.setVisible(showLabel);

      // This must run before createEncodingsCombo on line 1002, which reads the stripped encodings
      // resource key.
      if (!showMnemonics) {
        chooser.encodingsStripMnemonic();
        chooserButtonString = StringUtils.stripMnemonic(chooserButtonString);
        labelText = StringUtils.stripMnemonic(labelText);
      }

      // Encodings.
      uiEncCombo = chooser.createEncodingsCombo(uiEncLabel);

      ResourceUtils.resLabel(uiLabel, uiText, labelText);
      ResourceUtils.resButton(uiButton, chooserButtonString);
      uiButton.addActionListener((new ActionListener() {
        public void actionPerformed(ActionEvent event_) {
          browseForURL();
        }
      }));

      uiEncLabel.setVisible(false);
      uiEncCombo.setVisible(false);
      chooser.showEncodings(false);

      // The text field receives the chooser's scope as it is at this moment.
      uiText = new ExtendedURLTextField(null, false, false, chooser.getSelectionScope());
      uiText.setURL(chooser.getSelectedURL());

      setLayout(new GridBagLayout());

      // Row 0 holds the label, the field and the button. Row 1 holds the hidden encodings
      // controls, and row 2 holds the vertical spring.
      int y = 0;

      // F i l e s :
      add(uiLabel, GBC.gbc(0, y, 1, 1, GBC.Inset.NONE));

      add(uiText, GBC.gbc(1, y, 1, 1, GBC.Inset.FIRST_LINE_LABEL2CONTROL_COMP, GBC.Fill.X, GBC.Spring.X));

      add(uiButton, GBC.gbc(2, y, 1, 1, GBC.Inset.FIRST_LINE_CONTROL2BUTTON_COMP));

      y += 1;

      // E n c o d i n g s .
      add(uiEncLabel, GBC.gbc(0, y, 1, 1, GBC.Inset.LINE_START_COMP));

      add(uiEncCombo, GBC.gbc(1, y, 1, 1, GBC.Inset.LINE_LABEL2CONTROL_COMP, GBC.Fill.X));

      y += 1;
      GBC.addVSpring(this, y);
    }

    /**
     * Let the user browse for a URL.
     */
    private void browseForURL() {
      // An empty or unparsable field leaves the chooser's previous selection in place.
      if (null != uiText.getURL()) {
        chooser.setSelectedURL(uiText.getURL());
      }
      // This makes the chooser's encodings combo visible in its dialog.
      chooser.setEncoding((String) uiEncCombo.getSelectedItem());
      int returnCode;
      if (JFileChooser.OPEN_DIALOG == chooserType) {
        returnCode = chooser.showOpenDialog(this, StringUtils.stripMnemonic(labelText));
      } else {
        returnCode = chooser.showSaveDialog(this, StringUtils.stripMnemonic(labelText));
      }
      // On cancel, neither the text field nor the panel's encoding is changed.
      if (JFileChooser.APPROVE_OPTION == returnCode) {
        uiText.setURL(chooser.getSelectedURL());
        uiEncCombo.setSelectedItem(chooser.getEncoding());
      }
    }

    // ----------------------------------------------------------------------
    // ---- Encodings stuff
    // ----------------------------------------------------------------------

    /**
     * Shows the encodings combo box when doing <tt>visible_==true</tt>.
     *
     * @param visible_
     */
    public void showEncodings(boolean visible_) {
      chooser.showEncodings(visible_);

      uiEncLabel.setVisible(visible_);
      uiEncCombo.setVisible(visible_);
      validate();
    }

    /**
     * Returns the selected encoding.
     * 
     * @return The encoding selected in this panel's combo box.
     */
    public String getEncoding() {
      // Reads this panel's own combo, which is a separate component from the chooser's combo.
      return uiEncCombo.getSelectedItem().toString();
    }

    /**
     * Selects the specified encoding in the chooser and in this panel's
     * combobox.
     * 
     * @param encoding_
     */
    public void setEncoding(String encoding_) {
      // Set the encoding value in the chooser window before setting it in the
      // panel.
      chooser.setEncoding(encoding_);
      uiEncCombo.setSelectedItem(encoding_);
    }

    /**
     * Return the current directory.
     * 
     * @return the current directory; can be null if they haven't navigated anywhere
     */
    public File getCurrentDirectory() {
      // The typed URL is pushed into the chooser first, so the result reflects the text field but
      // also overwrites the chooser's selection.
      chooser.setSelectedURL(uiText.getURL());
      return chooser.getCurrentDirectory();
    }

    /**
     * Set the current directory.
     * 
     * @param currentDirectory_ - the new current directory; can be null
     */
    public void setCurrentDirectory(File currentDirectory_) {
      chooser.setCurrentDirectory(currentDirectory_);
      uiText.setURL(chooser.getSelectedURL());
    }

    /**
     * Return the text in the URLTextField as a file.
     * 
     * @return the FilePanel selected file
     */
    public File getSelectedFile() {
      // The typed URL is copied into the chooser first, replacing its selection.
      chooser.setSelectedURL(uiText.getURL());
      return chooser.getSelectedFile();
    }

    /**
     * Set the text in the URLTextField using a file object.
     * 
     * @param file_ - the file to make text in the text field
     */
    public void setSelectedFile(File file_) {
      try {
        // A null file is ignored, so the current text stays. Conversion errors are logged, not
        // thrown.
        if (null != file_) {
          setSelectedURL(file_.toURI().toURL());
        }
      } // this shouldn't happen, but if it does, log it
      catch (Exception e_) {
        s_logger.logException(Level.SEVERE, e_);
      }
    }

    /**
     * Return the text in the URLTextField.
     * 
     * @return the text in the URLTextField.
     */
    public String getText() {
      return (uiText.getText());
    }

    /**
     * Set the text in the URLTextField using a file object. This method is just
     * a proxy to setSelectedFile so that the FilePanel API is preserved.
     * 
     * @param text_ - the text file to make text in the text field
     */
    public void setText(String text_) {
      // File.toURI uses the absolute path, so relative text resolves against the process working
      // directory.
      setSelectedFile(new File(text_));
    }

    /**
     * Provided for symmetry with the old FilePanel.
     * 
     * @param fileFilter_ - FileFilter to use
     */
    public void setFileFilter(FileFilter fileFilter_) {
      chooser.setFileFilter(fileFilter_);
    }

    /**
     * Provided for symmetry with the old FilePanel.
     * 
     * @param mode_
     */
    public void setFileSelectionMode(int mode_) {
      chooser.setFileSelectionMode(mode_);
    }

    // ----------------------------------------------------------------------
    // ---- Delegate methods for the URLFileChooser
    // ----------------------------------------------------------------------

    /**
     * Delegates to this panel's chooser.
     * 
     * @param urlFilter_
     */
    public void addChooseableURLFilter(URLFilter urlFilter_) {
      chooser.addChooseableURLFilter(urlFilter_);
    }

    /**
     * Delegates to this panel's chooser.
     * 
     * @return
     */
    public URL getSelectedURL() {
      return chooser.getSelectedURL();
    }

    /**
     * Delegates to this panel's chooser.
     * 
     * @param mode_
     */
    public void setSelectionMode(int mode_) {
      chooser.setSelectionMode(mode_);
    }

    /**
     * Delegates to this panel's chooser.
     * 
     * @param selectedURL_
     */
    public void setSelectedURL(URL selectedURL_) {
      chooser.setSelectedURL(selectedURL_);
      uiText.setURL(selectedURL_);
    }

    /**
     * Delegates to this panel's chooser.
     * 
     * @param scope_
     */
    public void setSelectionScope(int scope_) {
      chooser.setSelectionScope(scope_);
      // The text field is directory-only exactly when the scope is DIRECTORIES_ONLY.
      uiText.setDirectoryOnly(JFileChooser.DIRECTORIES_ONLY == scope_);
    }

    /**
     * Delegates to this panel's chooser.
     * 
     * @param filter_
     */
    public void setURLFilter(URLFilter filter_) {
      chooser.setURLFilter(filter_);
    }

    /**
     * Delegates to this panel's chooser.
     * 
     * @param l_
     */
    public void addURLChooserListener(URLChooserAdapter l_) {
      chooser.addURLChooserListener(l_);
    }

    /**
     * Delegates to this panel's chooser.
     * 
     * @param l_
     */
    public void removeURLChooserListener(URLChooserAdapter l_) {
      chooser.removeURLChooserListener(l_);
    }

    // ----------------------------------------------------------------------
    // ---- Overriden methods
    // ----------------------------------------------------------------------

    /**
     * Overridden to disable internal components.
     * 
     * @param enabled_
     */
    @Override
    public void setEnabled(boolean enabled_) {
      uiLabel.setEnabled(enabled_);
      uiText.setEnabled(enabled_);
      uiButton.setEnabled(enabled_);
      uiEncLabel.setEnabled(enabled_);
      uiEncCombo.setEnabled(enabled_);
    }

    /**
     * Sets whether the selected file must exist, in the chooser and in the
     * text field.
     * 
     * @param checkIfFileExists_
     */
    public void setCheckIfFileExists(boolean checkIfFileExists_) {
      chooser.setCheckIfFileExists(checkIfFileExists_);
      // The existence rule applies both when the dialog is approved and when typed text is
      // validated.
      uiText.setValidateExistingFile(checkIfFileExists_);
    }
  }

  /**
   * Extends IllegalStateException, so it is unchecked and callers need not declare it.
   */
  public static class URLFileChooserException extends java.lang.IllegalStateException {
    private static final long serialVersionUID = 1L;

    /**
     * Create an exception with no message or cause.
     */
    public URLFileChooserException() {
    }

    /**
     * Create an exception with a message and cause.
     * 
     * @param s_
     * @param thrw_
     */
    public URLFileChooserException(String s_, Throwable thrw_) {
      super(s_, thrw_);
    }

    /**
     * Create an exception with only a message.
     * 
     * @param s_
     */
    public URLFileChooserException(String s_) {
      super(s_);
    }

    /**
     * Create an exception with only a cause.
     * 
     * @param thrw_
     */
    public URLFileChooserException(Throwable thrw_) {
      super(thrw_);
    }
  }

  /** Adapts a file filter to a URL filter, rejecting non-valid file names. */
  public class FileFilterURLWrapper implements URLFilter {
    private FileFilter _fileFilter;

    /**
     * @param fileFilter_
     */
    public FileFilterURLWrapper(FileFilter fileFilter_) {
      // URLFileChooser.setFileFilter never passes null. The assert is checked only when assertions
      // are enabled.
      assert (fileFilter_ != null);
      _fileFilter = fileFilter_;
    }

    /**
     * @param newFile_
     * @return
     * @see oracle.ide.net.URLFilter#accept(URL)
     */
    @Override
    public boolean accept(URL newFile_) {
      // A null URL is rejected, as is a URL that File cannot represent.
      if (newFile_ != null) {
        try {
          File newFile = toFile(newFile_);
          return _fileFilter.accept(newFile);
        } catch (java.lang.IllegalArgumentException e) {
          s_logger.logException(Level.SEVERE, e);
          return false;
        }
      }

      return false;
    }

    /**
     * @param obj_
     * @return
     * @see java.lang.Object#equals(Object)
     */
    @Override
    public boolean equals(Object obj_) {
      return _fileFilter.equals(obj_);
    }

    /**
     * @return
     * @see oracle.ide.net.URLFilter#toString()
     */
    @Override
    public String toString() {
      // getDefaultExtension parses this string, so the wrapped filter's description decides which
      // extension save dialogs append.
      return _fileFilter.getDescription();
    }
  }

  private URLChooserAdapter _adjustFileNameAdapter = new URLChooserAdapter() {
    /**
     * @param event_
     * @see oracle.ide.net.URLChooserAdapter#listSelectionChanged(URLChooserEvent)
     */
    public void listSelectionChanged(URLChooserEvent event_) {
      // Selection changes leave the name unchanged; only filter changes adjust it.
      return;
    }

    /**
     * @param event_
     * @see oracle.ide.net.URLChooserAdapter#urlFilterChanged(URLChooserEvent)
     */
    public void urlFilterChanged(URLChooserEvent event_) {
      // When the user switches filters while saving, an existing extension in the name is
      // replaced, not appended to.
      adjustFileNameURL(event_.getCurrentFilter(), true);
    }
  };
}
