/*
 * An unchanging label and page class, plus a child list that grows under the instance's lock;
 * newPage builds a fresh page on every call.
 */
package oracle.ide.panels;

import java.util.ArrayList;
import java.util.List;

/**
 * An entry of a settings dialog's tree: its label, the class of its page, and its child entries.
 */
public class Navigable
{
  private final String _label;
  private final Class<? extends Traversable> _pageClass;
  private final List<Navigable> _children = new ArrayList<Navigable>();

  public Navigable(String label, Class<? extends Traversable> pageClass)
  {
    _label = label;
    _pageClass = pageClass;
  }

  public String getLabel()
  {
    return _label;
  }

  public Class<? extends Traversable> getPageClass()
  {
    return _pageClass;
  }

  public synchronized void addChildNavigable(Navigable child)
  {
    _children.add(child);
  }

  public synchronized Navigable[] getChildNavigables()
  {
    // Returns a snapshot, so children added later don't appear in an array already returned.
    return _children.toArray(new Navigable[0]);
  }

  /** A new page of this entry. */
  public Traversable newPage() throws ReflectiveOperationException
  {
    // Needs a no-argument constructor the caller can reach. A missing or inaccessible constructor,
    // or one that throws, surfaces as a ReflectiveOperationException.
    return _pageClass.getDeclaredConstructor().newInstance();
  }

  @Override
  public String toString()
  {
    // Removes every '&', so "&General" becomes "General"; a null label gives an empty string.
    return _label != null ? _label.replace("&", "") : "";
  }
}
