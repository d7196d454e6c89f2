package oracle.jdeveloper.debugger;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;

public class JspDebugger extends ServletDebugger implements Debugger {
    /**
     * Replaces the servlet table with a page that redirects to startUrl after one second, so
     * startUrl must be set first.
     */
    protected void generateRunnerHtml() 
                            throws Exception {
        startUrl = "http://" + InetAddress.getLocalHost().getHostAddress() +
                                        ":" + serverPort + startUrl;
        if (cmdLineArgs != null)
            startUrl += "?" + cmdLineArgs;
                                        
        FileOutputStream fos = new FileOutputStream(serverRoot + 
                                        "\\WebAppRunner.html");
        PrintWriter writer = new PrintWriter(fos);
        writer.println("<html>");
        // meta refresh redirect to the start page
        writer.println("<head><meta http-equiv=\"refresh\" content=\"1;URL='" +
                       startUrl.replace('\\', '/') + "'\"></head>");
        
        // Only .jsp targets get the loading text; .html targets show an empty body until the
        // redirect.
        if (startUrl.endsWith(".jsp")) {
            // "Loading Jsp..."
            writer.println("<body><h2>" + Res.getString(7) + 
                           "</h2></body>");
        }
        writer.println("</html>");
        writer.flush();
        writer.close();
    }

}
