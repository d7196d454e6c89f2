/*
 * Keeps one Layouts object and its active IdeLayout, created on the first getActiveLayout from the
 * "Layouts.active" IDE property, or "Default" when that is unset. activateLayout replaces it in
 * memory and, when asked to remember, writes the name through Ide.setProperty. Both methods lock
 * the single instance, so the layout is created only once.
 */
package oracle.ide.layout;

import oracle.ide.Ide;

/**
 * The layouts of the main window and the one that is active; the active one's name is kept in
 * the IDE's properties.
 */
public final class Layouts
{
  private static final String ACTIVE = "Layouts.active";
  private static final Layouts _layouts = new Layouts();

  private IdeLayout _active;

  private Layouts()
  {
  }

  public static Layouts getLayouts()
  {
    return _layouts;
  }

  public synchronized IdeLayout getActiveLayout()
  {
    if (_active == null)
      _active = new IdeLayout(Ide.getIdeProperties().getProperty(ACTIVE, "Default"));
    return _active;
  }

  /** Makes the layout the active one; with remember set, the next start opens it again. */
  public synchronized void activateLayout(IdeLayout layout, boolean remember)
  {
    // Without remember, the next start still reads whatever name was stored before.
    _active = layout;
    if (remember)
      Ide.setProperty(ACTIVE, layout.getName());
  }
}
