/*
 * Reads a class name from a path in a HashStructure and creates an instance of that class only
 * when createInstance is called, loading it through the thread's context class loader.
 */
package oracle.ide.extension;

import oracle.javatools.data.HashStructure;

/**
 * Makes instances of classes whose names stand in a hash structure, only when asked.
 */
public final class LazyClassAdapter
{
  private final HashStructure _hash;

  private LazyClassAdapter(HashStructure hash)
  {
    _hash = hash;
  }

  public static LazyClassAdapter getInstance(HashStructure hash)
  {
    return new LazyClassAdapter(hash);
  }

  /** A new instance of the class named at that path, or null when none is named. */
  public Object createInstance(Class type, String path)
  {
    String name = _hash.getString(path);
    if (name == null)
      return null;
    try
    {
      // The name is trimmed so surrounding whitespace in the stored value does not break the
      // lookup; true initializes the class.
      Class c = Class.forName(name.trim(), true, Thread.currentThread().getContextClassLoader());
      // The class needs a no-argument constructor the caller may access; an object not of the
      // given type makes cast throw ClassCastException, which is not wrapped.
      return type.cast(c.getDeclaredConstructor().newInstance());
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalStateException("cannot create " + name, e);
    }
  }
}
