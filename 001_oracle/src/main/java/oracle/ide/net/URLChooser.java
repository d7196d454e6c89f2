/*
 * Wraps a JFileChooser in a panel beside a list of starting places, and translates between the
 * chooser's File objects and URLs and between URLFilters and the chooser's FileFilters. Two
 * parallel lists keep each URLFilter at the same index as its FileFilter wrapper, and
 * getSelectedFilter maps back through that index. The chooser's action listener records the result
 * and hides the modal dialog, which is what lets the blocking setVisible in showDialog return.
 * Changes of the chooser's filter or selection reach the registered adapters as URLChooserEvents.
 */
package oracle.ide.net;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.Traversable;
import oracle.ide.resource.NetArb;

/**
 * Chooses files by URL, offering the filters that are added. It is a panel: a bar of places (the
 * home directory and the file system's roots) left of the file list; the dialogs show it, or
 * the panel handed to them, and end when the user approves or cancels.
 */
public class URLChooser extends DefaultTraversablePanel
{
  public static final int APPROVE_OPTION = 0;
  public static final int CANCEL_OPTION = 1;

  private final JFileChooser _chooser = new JFileChooser();
  /**
   * Each notification iterates over a copy of this list, so an adapter may add or remove itself
   * while it is being told.
   */
  private final List<URLChooserAdapter> _listeners = new ArrayList<URLChooserAdapter>();
  /**
   * _filters and _fileFilters are parallel: index i of one is wrapped by index i of the other, and
   * every method that changes one changes the other the same way.
   */
  private final List<URLFilter> _filters = new ArrayList<URLFilter>();
  private final List<FileFilter> _fileFilters = new ArrayList<FileFilter>();
  private boolean _showJarsAsDirs = true;
  /**
   * Reset to CANCEL_OPTION before each dialog, so closing the window without pressing a chooser
   * button returns CANCEL_OPTION.
   */
  private int _result = CANCEL_OPTION;
  /**
   * Set only while a dialog is showing; the action listener hides the dialog through this field.
   */
  private JDialog _dialog;

  public URLChooser()
  {
    this(null, null);
  }

  /**
   * @param places the places of the bar beside the home directory and the roots, or null
   * @param selected the URL selected first, or null
   */
  public URLChooser(URL[] places, URL selected)
  {
    super.setLayout(new GridBagLayout());
    DefaultListModel<File> model = new DefaultListModel<File>();
    // The home directory always comes first in the bar, then each given place that is a file URL,
    // then every root; places that are not file URLs are dropped.
    model.addElement(new File(System.getProperty("user.home")));
    if (places != null)
      for (URL u : places)
        if (URLFileSystem.toFile(u) != null)
          model.addElement(URLFileSystem.toFile(u));
    for (File root : File.listRoots())
      model.addElement(root);
    JList<File> bar = new JList<File>(model);
    bar.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // Skips events that are still adjusting and a cleared selection, so the chooser moves only to
    // a settled place.
    bar.addListSelectionListener(e -> {
      if (!e.getValueIsAdjusting() && bar.getSelectedValue() != null)
        _chooser.setCurrentDirectory(bar.getSelectedValue());
    });
    // The bar takes column 0 across three rows and stretches only vertically (weightx 0); the
    // chooser takes the remaining columns and all the extra width.
    add(new JScrollPane(bar), new GridBagConstraints(0, 0, 1, 3, 0, 1, GridBagConstraints.NORTHWEST,
                                                     GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 5), 0, 0));
    add(_chooser, new GridBagConstraints(1, 0, 3, 3, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                         new Insets(0, 0, 0, 0), 0, 0));
    // Any command other than APPROVE_SELECTION counts as a cancel. Hiding the dialog ends the
    // modal setVisible call in showDialog.
    _chooser.addActionListener(e -> {
      _result = JFileChooser.APPROVE_SELECTION.equals(e.getActionCommand()) ? APPROVE_OPTION : CANCEL_OPTION;
      if (_dialog != null)
        _dialog.setVisible(false);
    });
    _chooser.addPropertyChangeListener(e -> {
      String p = e.getPropertyName();
      // Both kinds of event carry the filter and selection read at notification time.
      if (JFileChooser.FILE_FILTER_CHANGED_PROPERTY.equals(p))
        for (URLChooserAdapter l : new ArrayList<URLChooserAdapter>(_listeners))
          l.urlFilterChanged(new URLChooserEvent(this, getSelectedFilter(), getSelectedURLs()));
      else if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(p) || JFileChooser.SELECTED_FILES_CHANGED_PROPERTY.equals(p))
        for (URLChooserAdapter l : new ArrayList<URLChooserAdapter>(_listeners))
          l.listSelectionChanged(new URLChooserEvent(this, getSelectedFilter(), getSelectedURLs()));
    });
    // A directory URL opens that directory rather than selecting it, as setSelectedURL does.
    setSelectedURL(selected);
  }

  public void clearChooseableURLFilters()
  {
    // Removes every filter, including the accept-all one, and keeps that one off, so only filters
    // added afterwards are offered.
    _chooser.resetChoosableFileFilters();
    _chooser.setAcceptAllFileFilterUsed(false);
    _filters.clear();
    _fileFilters.clear();
  }

  public void addChooseableURLFilter(final URLFilter filter)
  {
    // Duplicates are decided by equals; a filter already present keeps its first wrapper, so the
    // parallel indexes stay aligned.
    if (_filters.contains(filter))
      return;
    FileFilter f = new FileFilter()
    {
      public boolean accept(File file)
      {
        // Directories always pass so the user can still navigate into them; files are judged by
        // the filter through their file URL.
        return file.isDirectory() || filter.accept(URLFactory.newFileURL(file));
      }

      public String getDescription()
      {
        return filter.getDescription();
      }
    };
    _filters.add(filter);
    _fileFilters.add(f);
    _chooser.addChoosableFileFilter(f);
  }

  /** Chooses the filter, adding it to the offered ones first when it isn't one. */
  public void setURLFilter(URLFilter filter)
  {
    addChooseableURLFilter(filter);
    // addChooseableURLFilter guarantees that the filter is in _filters, so indexOf finds it and
    // the same index picks its wrapper.
    _chooser.setFileFilter(_fileFilters.get(_filters.indexOf(filter)));
  }

  /** The chosen filter, or null when all files are shown. */
  public URLFilter getSelectedFilter()
  {
    // The accept-all filter, or any filter not added through this class, is absent from
    // _fileFilters, so indexOf gives -1 and the result is null.
    int i = _fileFilters.indexOf(_chooser.getFileFilter());
    return i >= 0 ? _filters.get(i) : null;
  }

  /** JFileChooser.FILES_ONLY, DIRECTORIES_ONLY or FILES_AND_DIRECTORIES. */
  public void setSelectionScope(int scope)
  {
    _chooser.setFileSelectionMode(scope);
  }

  /** ListSelectionModel.SINGLE_SELECTION, or another mode for more than one URL. */
  public void setSelectionMode(int mode)
  {
    // Every mode other than single selection turns multi-selection on; for example,
    // SINGLE_INTERVAL_SELECTION enables it too.
    _chooser.setMultiSelectionEnabled(mode != ListSelectionModel.SINGLE_SELECTION);
  }

  public boolean getShowJarsAsDirs()
  {
    return _showJarsAsDirs;
  }

  /** Whether archives count as directories, to be chosen where directories are chosen. */
  public void setShowJarsAsDirs(boolean showJarsAsDirs)
  {
    _showJarsAsDirs = showJarsAsDirs;
  }

  /** APPROVE_OPTION when the user chose a file. */
  public int showOpenDialog(Component parent)
  {
    return showOpenDialog(parent, null, null);
  }

  /**
   * Shows the chooser, or the panel when one is given, in a dialog over the parent.
   * @param title the dialog's title, or null for the one of opening
   * @return APPROVE_OPTION when the user chose, else CANCEL_OPTION
   */
  public int showOpenDialog(Component parent, Traversable panel, String title)
  {
    _chooser.setDialogType(JFileChooser.OPEN_DIALOG);
    return showDialog(parent, panel, title != null ? title : NetArb.getString(15));
  }

  public int showSaveDialog(Component parent, Traversable panel, String title)
  {
    _chooser.setDialogType(JFileChooser.SAVE_DIALOG);
    return showDialog(parent, panel, title != null ? title : NetArb.getString(19));
  }

  private int showDialog(Component parent, Traversable panel, String title)
  {
    // A parent that is a Window owns the dialog itself; otherwise the parent's enclosing window
    // does, and a null parent leaves the dialog without an owner.
    Window owner = parent == null ? null : parent instanceof Window ? (Window) parent : SwingUtilities.getWindowAncestor(parent);
    _dialog = new JDialog(owner, title, JDialog.ModalityType.APPLICATION_MODAL);
    // A given panel's component becomes the content instead of this chooser.
    _dialog.setContentPane((java.awt.Container) (panel != null ? panel.getComponent() : this));
    _result = CANCEL_OPTION;
    _dialog.pack();
    _dialog.setLocationRelativeTo(parent);
    // Blocks here, because the dialog is application-modal, until the action listener or the
    // window's close button hides it.
    _dialog.setVisible(true);
    // Disposed and cleared so that a later action event finds no dialog to hide.
    _dialog.dispose();
    _dialog = null;
    return _result;
  }

  /** Takes the typed name or the selection as the choice; false when nothing is chosen. */
  public boolean approveSelection()
  {
    // approveSelection fires APPROVE_SELECTION, so the action listener records APPROVE_OPTION and
    // hides any showing dialog; the return then tells whether a file is set.
    _chooser.approveSelection();
    return getSelectedURL() != null;
  }

  public URL getSelectedURL()
  {
    File f = _chooser.getSelectedFile();
    return f != null ? URLFactory.newFileURL(f) : null;
  }

  public URL[] getSelectedURLs()
  {
    // In single-selection mode getSelectedFiles is not read. An empty array falls back to the
    // single selected file, so the result then holds zero or one URL.
    File[] files = _chooser.isMultiSelectionEnabled() ? _chooser.getSelectedFiles() : new File[0];
    if (files.length == 0)
      return getSelectedURL() != null ? new URL[] { getSelectedURL() } : new URL[0];
    URL[] urls = new URL[files.length];
    for (int i = 0; i < files.length; i++)
      urls[i] = URLFactory.newFileURL(files[i]);
    return urls;
  }

  /** Selects the file, or opens the directory; null selects nothing. */
  public void setSelectedURL(URL url)
  {
    // toFile gives null for a null URL or a non-file URL, and that null then clears the selection
    // through setSelectedFile(null).
    File f = URLFileSystem.toFile(url);
    if (f != null && f.isDirectory())
    {
      // The selection is cleared before the move so that the directory is shown rather than
      // chosen.
      _chooser.setSelectedFile(null);
      _chooser.setCurrentDirectory(f);
    }
    else
      _chooser.setSelectedFile(f);
  }

  /** The path of the chosen file, as the name field would take it. */
  public String getFileNameURL()
  {
    File f = _chooser.getSelectedFile();
    return f != null ? f.getPath() : "";
  }

  /** Chooses the file of that path, or of that name in the current directory. */
  public void setFileNameURL(String name)
  {
    File f = new File(name);
    // A relative name is resolved against the current directory; for example, "x.txt" while in
    // /home/u becomes /home/u/x.txt.
    _chooser.setSelectedFile(f.isAbsolute() ? f : new File(_chooser.getCurrentDirectory(), name));
  }

  public void addURLChooserListener(URLChooserAdapter l)
  {
    // Adding is not checked for duplicates, so an adapter added twice is told twice; remove takes
    // out one occurrence.
    _listeners.add(l);
  }

  public void removeURLChooserListener(URLChooserAdapter l)
  {
    _listeners.remove(l);
  }
}
