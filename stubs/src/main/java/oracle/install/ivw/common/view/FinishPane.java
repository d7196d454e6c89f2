// Stand-in for the installer's finish page kinds.
package oracle.install.ivw.common.view;

public class FinishPane
{
  public static final String TYPE_INSTALL = "install";
}
