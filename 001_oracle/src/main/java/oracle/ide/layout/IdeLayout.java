/*
 * Only a layout's name is kept; Layouts stores and restores the active layout by this name.
 */
package oracle.ide.layout;

/**
 * A named arrangement of the main window's views.
 */
public class IdeLayout
{
  private final String _name;

  public IdeLayout(String name)
  {
    _name = name;
  }

  public String getName()
  {
    return _name;
  }
}
