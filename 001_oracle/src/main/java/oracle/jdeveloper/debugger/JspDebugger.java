package oracle.jdeveloper.debugger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;

/**
 *  Debugger for a session of JSP execution. Extends ServletDebugger.
 */
public class JspDebugger extends ServletDebugger implements Debugger
{
    /**
     *  If the launch URL is a *.jsp file or *.html file, this method generates an
     *  .HTML page in the JSP's root directory which performs an HTTP redirect to
     *  the .jsp/html file as the web server and JSP Engine are started.
     * Replaces the servlet table with a page that redirects to startUrl after one second, so
     * startUrl must be set first.
     */
    protected void generateRunnerHtml() throws Exception
    {
        startUrl = "http://" + InetAddress.getLocalHost().getHostAddress()
                   + ":" + serverPort + startUrl;

        if (cmdLineArgs != null)
        {
            startUrl += ("?" + cmdLineArgs);
        }

        FileOutputStream fos = new FileOutputStream(serverRoot + File.separator + "WebAppRunner.html");
        PrintWriter pw = new PrintWriter(fos);
        pw.println("<html>");
        // Backslashes from a Windows path become slashes, and the browser follows the redirect
        // after one second.
        // meta refresh redirect to the start page
        pw.println("<head>" + "<meta http-equiv=\"refresh\" content=\"1;URL='" + startUrl.replace('\\', '/') + "'\"></head>");

        // This test runs after arguments are appended, so the heading shows only for a .jsp URL
        // with no query string.
        // Only .jsp targets get the loading text; .html targets show an empty body until the
        // redirect.
        if(startUrl.endsWith(".jsp"))
        {
            // "Loading Jsp..."
            pw.println("<body>" + "<h2>" + Res.getString(7) + "</h2></body>");
        }

        pw.println("</html>");
        pw.flush();
        pw.close();
    }       
}
