/*
 * Carries one PropertyStorage, fixed at construction, to every page given this context; null is
 * not rejected.
 */
package oracle.ide.panels;

import oracle.javatools.data.PropertyStorage;

/**
 * What the pages of a settings dialog share: the storage whose settings they edit.
 */
public class TraversableContext
{
  private final PropertyStorage _storage;

  public TraversableContext(PropertyStorage storage)
  {
    _storage = storage;
  }

  public PropertyStorage getPropertyStorage()
  {
    return _storage;
  }
}
