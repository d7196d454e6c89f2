// Stand-in for the installer's install location page: Oracle base and home fields with their help texts.
package oracle.install.ivw.common.view;

import java.awt.GridLayout;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.install.commons.util.Application;
import oracle.install.library.util.OFAWrapper;

public class InstallLocationPane extends JPanel
{
  private final JLabel baseDesc = new JLabel();
  private final JTextField base = new JTextField(40);
  private final JLabel homeDesc = new JLabel();
  private final JTextField home = new JTextField(40);
  private boolean computeOracleHomeLoc;
  private String defOracleHomeLocation;

  public InstallLocationPane()
  {
    super(new GridLayout(4, 1));
    add(baseDesc);
    add(base);
    add(homeDesc);
    add(home);
  }

  public void setOracleBaseActiveHelpId(String id)
  {
    base.setToolTipText(help(id));
  }

  public void setOracleHomeActiveHelpId(String id)
  {
    home.setToolTipText(help(id));
  }

  /** The concise help text of a component id in the application's help registry. */
  static String help(String id)
  {
    String registry = Application.getActiveHelpRegistryResourcePath();
    try
    {
      return registry == null ? null : ResourceBundle.getBundle(registry).getString(id + ".conciseHelpText");
    }
    catch (MissingResourceException e)
    {
      return null;
    }
  }

  public void setComputeOracleHomeLoc(boolean computeOracleHomeLoc)
  {
    this.computeOracleHomeLoc = computeOracleHomeLoc;
  }

  public void setDefOracleHomeLocation(String location)
  {
    defOracleHomeLocation = location;
  }

  public void setOracleHomeLocation(String location)
  {
    home.setText(location);
  }

  /** The home typed in; left at the computed default, it follows the base. */
  public String getOracleHomeLocation()
  {
    String text = home.getText();
    if (computeOracleHomeLoc && text.equals(defOracleHomeLocation))
      return OFAWrapper.getInstance().getDBHomeLoc(getOracleBase());
    return text;
  }

  public void dissableOracleBase()
  {
    base.setEnabled(false);
  }

  public void setOracleBase(String location)
  {
    base.setText(location);
  }

  public String getOracleBase()
  {
    return base.getText();
  }

  public void setOracleBaseDesc(String text)
  {
    baseDesc.setText(text);
  }

  public void setOracleHomeDesc(String text)
  {
    homeDesc.setText(text);
  }

  public void localize()
  {
    revalidate();
  }
}
