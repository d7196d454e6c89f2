/*
 * Loads the ResTable bundle once, when the class initializes, and returns its strings by integer
 * position.
 */
package oracle.jdeveloper.debugger;

import java.util.ResourceBundle;

import borland.jbcl.util.ArrayResourceBundle;

/**
 *  Accessor of the strings in ResTable, by position.
 */
class Res
{
    /**
     * The cast holds only while the bundle found under ResTable.resourceName is an
     * ArrayResourceBundle; any other bundle type fails class initialization.
     */
    private static final ArrayResourceBundle bundle =
        (ArrayResourceBundle) ResourceBundle.getBundle(ResTable.resourceName);

    static String getString(int key)
    {
        return bundle.getString(key);
    }
}
