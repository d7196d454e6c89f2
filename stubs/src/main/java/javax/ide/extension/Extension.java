// Stand-in for the extension API of the IDE's extension standard (javax.ide.extension): an extension by its id and dependencies.
package javax.ide.extension;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.ArrayList;

/**
 * An extension of the IDE, known by its id; it may depend on other extensions.
 */
public class Extension
{
  private final String _id;
  private final List<ExtensionDependency> _dependencies = new ArrayList<ExtensionDependency>();

  public Extension(String id)
  {
    _id = id;
  }

  public Collection getDependencies()
  {
    // Always empty in this stub, since nothing fills the list.
    return Collections.unmodifiableList(_dependencies);
  }

  public String toString()
  {
    return _id;
  }
}
