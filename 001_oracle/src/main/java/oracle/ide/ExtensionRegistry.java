/*
 * Presents each loaded addin as an extension whose id is the package of its class. Each call asks
 * the AddinManager again, so the answer tracks the addins loaded so far.
 */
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

  /** The extensions of the loaded addins, one for each package that holds one. */
  public Collection<javax.ide.extension.Extension> getAllExtensions()
  {
    // Several addins in one package map to one extension, since putIfAbsent keeps the first. The
    // LinkedHashMap keeps load order, so extensions are listed in the order their first addin was
    // loaded.
    java.util.Map<String, javax.ide.extension.Extension> all = new java.util.LinkedHashMap<String, javax.ide.extension.Extension>();
    for (Addin a : AddinManager.getAddinManager().getAddins())
    {
      String id = AddinManager.getAddinManager().getExtensionIDForAddin(a.getClass());
      all.putIfAbsent(id, new javax.ide.extension.Extension(id));
    }
    return all.values();
  }

  /** The ids of the extensions the user disabled; this program has no way to disable one. */
  public Collection<String> getDisabledExtensions()
  {
    // Always empty, so every loaded extension counts as enabled.
    return Collections.emptyList();
  }
}
