/*
 * Holds one factory for the whole process, whose model supplies the product name and version and
 * defaults to the Version constants. setModel replaces the model, and showAboutBox reads the
 * current one to build an information dialog.
 */
package oracle.ide.help;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Makes the about box from its model; a product on the IDE puts its own model in place.
 */
public final class AboutBoxFactory
{
  private static final AboutBoxFactory INSTANCE = new AboutBoxFactory();

  private AboutBoxModel _model = new AboutBoxModel()
  {
    public String getProductName()
    {
      return oracle.ide.Version.NAME_SHORT;
    }

    public String getProductVersion()
    {
      return oracle.ide.Version.VER;
    }
  };

  private AboutBoxFactory()
  {
  }

  public static AboutBoxFactory getAboutBoxFactory()
  {
    return INSTANCE;
  }

  /**
   * Both accessors are synchronized, so a model set on one thread is seen by getModel on another.
   */
  public synchronized AboutBoxModel getModel()
  {
    return _model;
  }

  public synchronized void setModel(AboutBoxModel model)
  {
    _model = model;
  }

  /** Shows the product's name and version over the parent. */
  public void showAboutBox(Component parent)
  {
    // The model is read once, so the name, version and title all come from the same model even if
    // setModel runs meanwhile.
    AboutBoxModel m = getModel();
    JOptionPane.showMessageDialog(parent, m.getProductName() + " " + m.getProductVersion(), m.getProductName(),
                                  JOptionPane.INFORMATION_MESSAGE);
  }
}
