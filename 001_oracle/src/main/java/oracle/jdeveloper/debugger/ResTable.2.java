package oracle.jdeveloper.debugger;

import borland.jbcl.util.ArrayResourceBundle;

/**
* Provides resourced strings for the jsp stuff.
*/
public class ResTable extends ArrayResourceBundle {
    static String resourceName = "oracle.jdeveloper.debugger.ResTable";
    
    protected Object[] getContents() {
        // Entries are fetched by position, e.g. Res.getString(7) for the loading text, so add new
        // ones only at the end.
        Object[] resources = new String[] {
            "JDeveloper JSP Server",   
            "Exception Occurred",      
            "Server Port: ",           
            "is in use by another process",
            "Servlet Launcher",           
            "In order to run a servlet, click on the servlet's" +
                              " icon or hyperlink text",
            "Registered Servlets",         
            "Loading Jsp..." 
        };
        
        return resources;
    }
}
