package oracle.jdeveloper.debugger;

import borland.jbcl.util.ArrayResourceBundle;

/**
 *  Resource strings for output messages. 
 * Provides resourced strings for the jsp stuff.
 */
public class ResTable extends ArrayResourceBundle
{
    static String resourceName =
                "oracle.jdeveloper.debugger.ResTable";

    protected Object[] getContents()
    {
        // Entries are fetched by position, so add new strings at the end; reordering shifts every
        // index callers use.
        // Entries are fetched by position, e.g. Res.getString(7) for the loading text, so add new
        // ones only at the end.
        String[] stringTable = new String[] 
        {
            "JDeveloper JSP Server",
            "Exception Occurred",
            "Server Port: ",
            "is in use by another process",
            "Servlet Launcher",
            "In order to run a servlet, click on the servlet's icon or hyperlink text",
            "Registered Servlets",
            "Loading Jsp...",
        };

        return stringTable;
    }
}
