/*
 * Loads an icon from a resource beside this class, giving a new ImageIcon on each call.
 */
package oracle.javatools.icons;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The shared icons, by file name, from this package's resources.
 */
public final class OracleIcons
{
  private OracleIcons()
  {
  }

  /** The icon of that name, or null when there is none. */
  public static Icon getIcon(String name)
  {
    // A name without a leading slash resolves within this class's package, and a missing resource
    // yields null.
    URL url = OracleIcons.class.getResource(name);
    return url != null ? new ImageIcon(url) : null;
  }
}
