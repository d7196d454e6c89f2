package oracle.jdeveloper.debugger;

import java.awt.Desktop;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Vector;

import oracle.lite.web.JupServer;
import oracle.lite.web.JupServlet;

/**
 *  Servlet Debugger
 *  
 *  Base class for initializing and controlling and running a debug (run) session 
 *  for a single servlet.
 *  Note: This debugger is capable also of servicing multiple
 *  servlets configured to run in its embedded WebServer (OracleJUP). 
 */
public class ServletDebugger implements Debugger
{
    /********************************* FIELDS  ************************************/
    
    //root directory of the embedded server
    protected String serverRoot = null;
    /**
     * The port stays a string; it is parsed only for the bind probe and passed unchanged to
     * JupServer.
     * Changing this port does not move the shutdown port, which stays 7071.
     */
    protected String serverPort = "7070";  //default local port to run on
    protected String startUrl = null;      //The URL provided to the embedded webserver
    protected String cmdLineArgs = null;
    private ExtJupServlet jspServlet = null;
    private Vector servlets = new Vector();   //a vector container of all the servlets we loaded
    
    /********************************* METHODS  **********************************/
    
    /**
     *  Sets the embedded server's root directory to place html pages
     *  @param root the embedded server root directory 
     */
    public void setRootDir(String root)
    {
        serverRoot = root;
    }
    
    /**
     *  Sets the first URL (or request) sent to the embedded server
     *  @param url the start url
     */
    public void setStartURL(String url)
    {
        startUrl = url;
    }
    
    /**
     *  Sets url arguments to pass to the embedded server
     *  @param args the arguments
     */
    public void setURLArguments(String args)
    {
        cmdLineArgs = args;
    }
    
    /**
     *  Adds a servlet alias (by package) to the embedded server and to the master list
     *  @param alias a servlet alias
     *  @param servletClassPath the servlet package name
     * JupServer is static, so registration is process-wide; the local list only feeds the launch
     * page.
     */
    public void addServlet(String alias, String servletClassPath)
    {
        // Each servlet is registered with JupServer at once and also kept in servlets, so the
        // runner page can list it.
        JupServlet serv = new JupServlet(servletClassPath, alias);
        JupServer.addServlet(serv);
        servlets.addElement(new ExtJupServlet(serv, alias));
    }
    
    /**
     *  Adds a MIME file-type handler.
     *  @param extension a unique file extension
     *  @param MIMEtype the mime type of the file
     *  @param handler the servlet path of the handler
     */
    public void addMIMEHandlerServlet(String extension, String MIMEtype, String handler)
    {
        JupServer.addMIMEHandler(extension, MIMEtype, handler);
    }
    
    /**
     *  Starts the embedded server by creating a ServletMain for this debugger.
     */
    public void runWebServer()
    {
        new ServletMain(this);
    }

    /**
     *  Starts listening for connections on the port previously assigned.
     * Order matters: free the port from an earlier run, configure, probe the port, and only then
     * write and open the page.
     */
    public void startListening()
    {
        Integer endPort;
        ServerSocket thisSocket;
        
        // Any earlier server on the port is asked to shut down first, and settings are pushed to
        // JupServer before the port is probed.
        killServer();
        configureServer();
        
        try
        {
            // A non-numeric port throws here, and a busy port throws BindException on the next
            // line; both end in showErrorPage.
            endPort = new Integer(serverPort);
            // this will fail if the serverPort is busy
            // If the old server has not let go within killServer's 2 s wait, this throws and the
            // error page is shown instead.
            thisSocket = new ServerSocket(endPort.intValue());
            // The probe socket is closed at once, because it only checks that the port can be
            // bound.
            thisSocket.close();

            // The page must be written before the browser is told to open it.
            generateRunnerHtml();

            // run the html in the explorer or whatever the default html page handler is
            openRunnerPage();
            JupServer.listen();
        }
        catch (Exception e)
        {
            showErrorPage(e);
        }
    }
    
    /**
     *  Forces the embedded web server to stop listening for connections (and shutdown)
     */
    public void stopListening()
    {
        JupServer.cleanup();
    }

    /**
     *  Generates the .HTML which gets redirected in the browser to run a servlet, post
     *  startListening(). 
     */
    protected void generateRunnerHtml() throws Exception
    {
        FileOutputStream fos = new FileOutputStream(serverRoot + File.separator + "WebAppRunner.html");
        PrintWriter pw = new PrintWriter(fos);
        String host_address = InetAddress.getLocalHost().getHostAddress();
        ExtJupServlet extJupServ;

        pw.println("<html>");
        pw.println("<head><title>" + Res.getString(4) + "</title></head>");
        pw.println("<body>");
        pw.println("<center>");
        pw.println("<h2>" + Res.getString(4) + "</h2>");
        pw.println("<h3>" + Res.getString(5) + "</h3>");
        pw.println("<table border=1 width=\"100%\">");
        pw.println("<tbody>");
        pw.println("<tr><tr><th colSpan=2>" + Res.getString(6) + "</th></tr></tr>");

        // With no registered servlets, the table holds only its header row.
        for(Enumeration e = servlets.elements(); e.hasMoreElements();)
        {
            extJupServ = (ExtJupServlet) e.nextElement();
            // startUrl is overwritten for each servlet and ends up holding the last one's URL; the
            // same arguments go on every link.
            startUrl = "http://" + host_address + ":" + serverPort + "/servlets" + extJupServ.getClassRoot();

            if (cmdLineArgs != null)
            {
                startUrl += ("?" + cmdLineArgs);
            }

            pw.println("<tr>");
            pw.println("<td><a href=\"" + startUrl + "\">" + extJupServ.getName() + "</a></td>");
            pw.println("</tr>");
        }

        pw.println("</tbody>");
        pw.println("</table>");
        pw.println("</center>");
        pw.println("</body>");
        pw.println("</html>");
        pw.flush();
        pw.close();
    }
    
    /**
     *  Helper routine to generate the WebAppRunner.html page when an exception occurs.
     *  Among the errors handled are port inuse error.
     *  @param e Exception, used to print the stack trace into the html
     * Overwrites the launch page with an error page and opens it; failures here are only printed.
     */
    protected void showErrorPage(Exception e)
    {
        try
        {
            FileOutputStream fos = new FileOutputStream(serverRoot + File.separator + "WebAppRunner.html");
            PrintWriter pw = new PrintWriter(fos);

            pw.println("<html>");
            pw.println("<head>" + "<title>" + Res.getString(0) + "</title></head>");
            pw.println("<body>");
            pw.println("<center>");
            pw.println("<h2>" + Res.getString(0) + " - " + Res.getString(1) + "</h2>");

            // A BindException gets only the port-in-use message; other exceptions show their
            // message and stack trace inside pre tags.
            if (e instanceof BindException)
            {
                pw.println("<h3>" + Res.getString(2) + " " + serverPort + 
                           " " + Res.getString(3) + "</h3>");
            pw.println("</center>");
            }
            else
            {
                pw.println("<h3>" + e.getMessage() + "</h3>");
                pw.println("</center>");
                pw.println("<pre>");
                e.printStackTrace(pw);
                pw.println("</pre>");
            }

            pw.flush();
            pw.close();
            openRunnerPage();
        }
        catch (Exception e1)
        {
            // Failures while reporting go only to the console and are not rethrown.
            e1.printStackTrace();
        }
    }
    
    /**
     *  Opens WebAppRunner.html in the default browser: through start on Windows, elsewhere through
     *  the desktop when there is one.
     */
    protected void openRunnerPage() throws Exception
    {
        if (File.separatorChar == '\\')
            // Opens the page in the default browser; the empty quoted title stops start from
            // taking the quoted path as a window title.
            Runtime.getRuntime().exec( "cmd.exe /C start \"\" \"" + serverRoot + "\\WebAppRunner.html\"");
        else if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
            Desktop.getDesktop().browse(new File(serverRoot, "WebAppRunner.html").toURI());
    }

    /**
     *  Tries to kill any servlets running on this port
     * If the port cannot be bound, sends "7071" to localhost:7071, waits until that connection
     * closes, then waits 2 s more. Every failure here is ignored.
     */
    protected void killServer()
    {
        Integer endPort;
        ServerSocket thisSocket;
        Socket httpserver;
        PrintStream ps = null;
        String remote_addr = "localhost";
        int remote_port = 7071;

        try
        {
            // If the port can be bound it is free, so there is nothing to stop.
            try
            {
                endPort = new Integer(serverPort);
                // this will fail if the serverPort is busy
                thisSocket = new ServerSocket(endPort.intValue());
                thisSocket.close();
                return;
            }
            catch (Exception b)
            {
                /* OK to continue now */
            }
        
            // Otherwise a shutdown request goes to the control port, which stays 7071 whatever
            // serverPort holds.
            httpserver = new Socket(remote_addr, remote_port);
            ps = new PrintStream(httpserver.getOutputStream());
            ps.println("7071");  //send the shutdown request to the control port

            DataInputStream dis = new DataInputStream(httpserver.getInputStream());
            // This waits for one reply line, then gives the old server two seconds to release the
            // port. Every failure is swallowed, so startListening always continues.
            dis.readLine();

            Thread.currentThread().sleep(2000);
        }
        catch (Exception e)
        {
            /* OK to continue now */
        }
    }

    /**
     *  Configures the JUP Web Server with index, serverRoot and start directory properties
     * The path is relative to java.home: "1.1.8" keeps \..\lib\webtogo.ora, while "1.2.2" (third
     * character not '1') gives \..\..\lib\webtogo.ora.
     */
    protected void configureServer()
    {
        String spc = "\\..";

        String serverLib = "\\..\\lib\\webtogo.ora";
        String version_str = System.getProperty("java.version");
        // For a version string such as "1.1.8", index 2 is '1' and the file is read from
        // <java.home>\..\lib\webtogo.ora. Any other character there, or none as in "17", adds one
        // more "\.." level.
        char dotchar = version_str.length() > 2 ? version_str.charAt(2) : '.';

        if(dotchar != '1')
        {
            serverLib = spc + serverLib;
        }

        serverLib = System.getProperty("java.home") + serverLib;

        JupServer.setProperty("config_file",serverLib.replace('\\', File.separatorChar));   //Point it to WebToGO configuration file
        JupServer.setProperty("debug","2");               //Performance/Debug level
        JupServer.setProperty("root_dir",serverRoot);     //Root of debugged web application
        JupServer.setProperty("port",serverPort);         //Port to run debugged web application
        JupServer.setProperty("mode","developer");        //Server always in developer mode
    }
}
