/*
 * Immutable holder of a label, an optional mnemonic and an icon, all fixed at construction; only
 * the icon has an accessor.
 */
package oracle.ide.util;

import javax.swing.Icon;

/**
 * The label, mnemonic and icon of a menu item or an editor's tab.
 */
public class MenuSpec
{
  private final String _label;
  private final Integer _mnemonic;
  private final Icon _icon;

  public MenuSpec(String label, Integer mnemonic, Icon icon)
  {
    _label = label;
    _mnemonic = mnemonic;
    _icon = icon;
  }

  public MenuSpec(String label, Icon icon)
  {
    // No mnemonic is given, so the field stays null.
    this(label, null, icon);
  }

  public Icon getIcon()
  {
    return _icon;
  }
}
