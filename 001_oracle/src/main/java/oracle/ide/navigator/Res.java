/*
 * Gives the navigator's texts by number; getString turns the int into its decimal key and looks it
 * up in this bundle.
 */
package oracle.ide.navigator;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Texts of the project navigator, by number.
 */
public final class Res extends ListResourceBundle
{
    public static String getString(int key)
    {
        // Integer.toString(11) gives "11", which getContents maps to "Applications"; a key not
        // listed throws MissingResourceException.
        return ResourceBundle.getBundle(Res.class.getName()).getString(Integer.toString(key));
    }

    protected Object[][] getContents()
    {
        return new Object[][] { { "11", "Applications" } };
    }
}
