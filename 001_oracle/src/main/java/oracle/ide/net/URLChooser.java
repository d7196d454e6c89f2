package oracle.ide.net;

import java.awt.Component;
import java.io.File;
import java.net.URL;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * Chooses a file by URL, offering the filters that are added.
 */
public class URLChooser
{
  public static final int APPROVE_OPTION = 0;
  public static final int CANCEL_OPTION = 1;

  private final JFileChooser _chooser = new JFileChooser();

  public void clearChooseableURLFilters()
  {
    _chooser.resetChoosableFileFilters();
    _chooser.setAcceptAllFileFilterUsed(false);
  }

  public void addChooseableURLFilter(final URLFilter filter)
  {
    _chooser.addChoosableFileFilter(new FileFilter()
    {
      public boolean accept(File f)
      {
        return f.isDirectory() || filter.accept(URLFactory.newFileURL(f));
      }

      public String getDescription()
      {
        return filter.getDescription();
      }
    });
  }

  /** APPROVE_OPTION when the user chose a file. */
  public int showOpenDialog(Component parent)
  {
    return _chooser.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION ? APPROVE_OPTION : CANCEL_OPTION;
  }

  public URL getSelectedURL()
  {
    File f = _chooser.getSelectedFile();
    return f != null ? URLFactory.newFileURL(f) : null;
  }
}
