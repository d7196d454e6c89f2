package oracle.ide;

import java.util.Collection;
import java.util.Collections;

/**
 * The extensions of the IDE: each loaded addin is one, its id the package of its class.
 */
public final class ExtensionRegistry
{
  private static final ExtensionRegistry INSTANCE = new ExtensionRegistry();

  private ExtensionRegistry()
  {
  }

  public static ExtensionRegistry getExtensionRegistry()
  {
    return INSTANCE;
  }

  /** The addin of the extension of that id, or null when none is loaded. */
  public Addin findExtension(String id)
  {
    return AddinManager.getAddinManager().findAddinOfExtension(id);
  }

  /** The ids of the extensions the user disabled; this program has no way to disable one. */
  public Collection<String> getDisabledExtensions()
  {
    return Collections.emptyList();
  }
}
