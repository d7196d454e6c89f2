/*
 * Looks up a bundle for the default locale through the given loader, so the caller's loader
 * decides where the resources come from.
 */
package oracle.javatools.util;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Loads resource bundles for the default locale through a given class loader.
 */
public final class BundleLoader
{
    public static ResourceBundle getBundle(String baseName, ClassLoader loader)
    {
        return ResourceBundle.getBundle(baseName, Locale.getDefault(), loader);
    }
}
