package oracle.jdeveloper.debugger;

import borland.jbcl.util.ArrayResourceBundle;

/**
 *  Resource strings for output messages. 
 */
public class ResTable extends ArrayResourceBundle
{
    static String resourceName =
                "oracle.jdeveloper.debugger.ResTable";

    protected Object[] getContents()
    {
        // Entries are fetched by position, so add new strings at the end; reordering shifts every
        // index callers use.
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
