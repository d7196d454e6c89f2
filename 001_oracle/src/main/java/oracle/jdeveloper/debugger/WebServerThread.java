package oracle.jdeveloper.debugger;

/**
 *  Servlet Debugger.
 *  
 *  Thread class for running a servlet debugger (JDeveloper or Other) 
 *
 */
class WebServerThread extends Thread
{
    private ServletDebugger dbg;

    /**
     *  Constructor.
     *  @param debugger ServletDebugger instance 
     */
    public WebServerThread(ServletDebugger debugger)
    {
        dbg = debugger;
    }
    
    /**
     * Sets up the Debugger by determining whether to run as a Servlet or JSP and by
     * configuring the Debugger's root directory, start URL, URL arguments, etc.
     *
     * @param args the servlet class or start URL, the root directory and optional URL arguments
     * args[0] is a .jsp/.html start page or a servlet class name, args[1] the root dir, and
     * optional args[2] the query string.
     */
    public WebServerThread(String[] args)
    {
        // args[0] and args[1] are required; a third element is used only when there are exactly
        // three.
        String debuggerClass;
        
        //names ending in .jsp or .html run under the JSP debugger, anything else is a servlet class
        if (args[0].endsWith(".jsp") || args[0].endsWith(".html"))
        {
            //this is a JSP
            debuggerClass = "oracle.jdeveloper.debugger.JspDebugger";
        }
        else
        {
            //this is a Servlet
            debuggerClass = "oracle.jdeveloper.debugger.ServletDebugger";
        }
        
        try
        {
            // If instantiation fails, the trace is printed and dbg stays null.
            dbg = (ServletDebugger)Class.forName(debuggerClass).newInstance();
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return;
        }
        
        dbg.setRootDir(args[1]);

        // The same suffix test decides what args[0] means: a start URL for .jsp or .html,
        // otherwise a class name registered under "/servlet".
        if (args[0].endsWith(".jsp") || args[0].endsWith(".html"))
        {
            dbg.setStartURL(args[0]);
        }
        else
        {
            // A servlet class given on the command line is always mapped at /servlet.
            dbg.addServlet("/servlet", args[0]);
        }
        
        if(args.length == 3)
        {
            dbg.setURLArguments(args[2]);
        }
    }
    
    /**
     * Begins the Debugger session by starting the web server.
     */
    public void run()
    {
        dbg.startListening();
    }
    
    /**
     *  Stops the debugger's embedded web server.
     */
    public void shutDown()
    {
        dbg.stopListening();
    }
}
