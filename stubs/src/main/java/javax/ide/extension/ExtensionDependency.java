// Stand-in for the extension API of the IDE's extension standard (javax.ide.extension): a dependency on another extension by its id.
package javax.ide.extension;

/**
 * A dependency of an extension on the extension of that id.
 */
public class ExtensionDependency
{
  private final String _id;

  public ExtensionDependency(String id)
  {
    _id = id;
  }

  public String toString()
  {
    return _id;
  }
}
