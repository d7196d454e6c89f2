/*
 * Defines the class search order for extension loaders. When the class is initialised, it
 * registers the factory that turns each code-source file into a reader: a SharedDirectoryByPackage
 * for a directory, an IdeSharedJar otherwise.
 */
package oracle.ide.boot;

import oracle.classloader.PolicyClassLoader;
import oracle.classloader.SearchPolicy;
import oracle.classloader.SearchSequence;

/**
 * Search policies of the IDE loaders. Jars of these loaders are read through IdeSharedJar and
 * directories through SharedDirectoryByPackage.
 */
final class IdeConfigurationPolicies
{
  /**
   * The order matters: already-loaded classes first, then the parent, then shared libraries, and
   * the loader's own code only last.
   */
  static final SearchPolicy EXTENSION_LOADER_POLICY =
    new SearchSequence("extensionLoader",
                       new SearchPolicy[] { SearchPolicy.FIND_LOADED_CLASS,
                                            SearchPolicy.ASK_PARENT,
                                            SearchPolicy.CHECK_SHARED_LIBRARIES,
                                            SearchPolicy.FIND_LOCAL });

  static
  {
    PolicyClassLoader.setSharedCodeSourceFactory(
      (file, url) -> file.isDirectory() ? new SharedDirectoryByPackage(file, url) : new IdeSharedJar(file, url));
  }
}
