package oracle.jdeveloper.debugger;

class WebServerThread extends Thread
{   private ServletDebugger dbg;

    public WebServerThread(ServletDebugger dbg)
    {   this.dbg = dbg;
    }

    /**
     * args[0] is a .jsp/.html start page or a servlet class name, args[1] the root dir, and
     * optional args[2] the query string.
     */
    public WebServerThread(String[] args) {
        String className;
        if (args[0].endsWith(".jsp") || args[0].endsWith(".html")) {
            className = "oracle.jdeveloper.debugger.JspDebugger";
        }
        else {
            className = "oracle.jdeveloper.debugger.ServletDebugger";
        }

        try {
            dbg = (ServletDebugger)Class.forName(className).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }  

        dbg.setRootDir(args[1]);
        if (args[0].endsWith(".jsp") || args[0].endsWith(".html")) {
            dbg.setStartURL(args[0]);
        }
        else {
            // A servlet class given on the command line is always mapped at /servlet.
            dbg.addServlet("/servlet", args[0]);
        }

        if (args.length == 3) {
            dbg.setURLArguments(args[2]);
        }
    }

    public void run()
    {   dbg.startListening();
    }

    public void shutDown()
    {   dbg.stopListening();
    }
}
