package oracle.jdeveloper.debugger;

import java.io.DataInputStream;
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

public class ServletDebugger implements Debugger {
    protected String serverRoot = null;
    /**
     * Changing this port does not move the shutdown port, which stays 7071.
     */
    protected String serverPort = "7070";
    protected String startUrl = null;
    protected String cmdLineArgs = null;
    
    private ExtJupServlet jspServlet = null;
    private Vector servlets = new Vector();

    public void setRootDir(String dir) {
        serverRoot = dir;
    }
    
    public void setStartURL(String url) {
        startUrl = url;
    }
    
    public void setURLArguments(String args) {
        cmdLineArgs = args;
    }

    /**
     * JupServer is static, so registration is process-wide; the local list only feeds the launch
     * page.
     */
    public void addServlet(String url, String className) {
        JupServlet s = new JupServlet(className, url);
        JupServer.addServlet(s);
        servlets.addElement(new ExtJupServlet(s, url));
    }

    public void addMIMEHandlerServlet(String mimeType, 
                                      String servletName, 
                                      String url) {
        JupServer.addMIMEHandler(mimeType, servletName, url);
    }

    
    public void runWebServer() {
        new ServletMain(this);
    }
    
    /**
     * Order matters: free the port from an earlier run, configure, probe the port, and only then
     * write and open the page.
     */
    public void startListening() {
        killServer();
        configureServer();
        try {
            // fails with a BindException if the port is taken
            Integer portNum = new Integer(serverPort);
            // If the old server has not let go within killServer's 2 s wait, this throws and the
            // error page is shown instead.
            ServerSocket test = new ServerSocket(portNum.intValue());
            test.close();
            generateRunnerHtml();
            // Opens the page in the default browser; the empty quoted title stops start from
            // taking the quoted path as a window title.
            Runtime.getRuntime().exec("cmd.exe /C start \"\" \"" + 
                                                serverRoot + "\\WebAppRunner.html\"");
            oracle.lite.web.JupServer.listen();
        } catch (Exception e) { 
            showErrorPage(e);
        }
    }
    
    
    public void stopListening() {
        JupServer.cleanup();    
    }
    
    protected void generateRunnerHtml() throws Exception {
        FileOutputStream fos = new FileOutputStream(serverRoot + "\\WebAppRunner.html");
        PrintWriter writer = new PrintWriter(fos);
        String host = InetAddress.getLocalHost().getHostAddress();
        writer.println("<html>");
        writer.println("<head><title>" + Res.getString(4) + "</title></head>");
        writer.println("<body>");
        writer.println("<center>");
        writer.println("<h2>" + Res.getString(4) + "</h2>");
        writer.println("<h3>" + Res.getString(5) + "</h3>");
        writer.println("<table border=1 width=\"100%\">");
        writer.println("<tbody>");
        writer.println("<tr><tr><th colSpan=2>" + Res.getString(6) + "</th></tr></tr>");
        for (Enumeration e = servlets.elements() ; e.hasMoreElements() ;) {
            ExtJupServlet ejs = (ExtJupServlet)e.nextElement();            
            startUrl = "http://" + host + ":" + serverPort + "/servlets" + ejs.getClassRoot();
            if (cmdLineArgs != null)
                startUrl += "?" + cmdLineArgs;
            writer.println("<tr>");
            writer.println("<td><a href=\"" + startUrl + "\">" + ejs.getName() + "</a></td>");
            writer.println("</tr>");
        }
        writer.println("</tbody>");
        writer.println("</table>");
        writer.println("</center>");
        writer.println("</body>");
        writer.println("</html>");
        writer.flush();
        writer.close();
    }
    
    /**
     * Overwrites the launch page with an error page and opens it; failures here are only printed.
     */
    protected void showErrorPage(Exception pex) {
        try {
            FileOutputStream fos = new FileOutputStream(serverRoot + 
                                            "\\WebAppRunner.html");
            PrintWriter writer = new PrintWriter(fos);
            writer.println("<html>");
            writer.println("<head><title>" + Res.getString(0) + 
                                            "</title></head>");
            writer.println("<body>");
            writer.println("<center>");
            writer.println("<h2>" + Res.getString(0) + " - " + 
                                    Res.getString(1) +
                                "</h2>");
            // A taken port gets a short message; any other exception also shows its stack trace.
            if (pex instanceof BindException) {
                writer.println("<h3>" + 
                            Res.getString(2) + " " + 
                            serverPort + " " + 
                            Res.getString(3)+ 
                            "</h3>");
                writer.println("</center>");
            }
            else {
                writer.println("<h3>" + pex.getMessage() + "</h3>");
                writer.println("</center>");
                writer.println("<pre>");
                pex.printStackTrace(writer);
                writer.println("</pre>");
            }
            writer.flush();
            writer.close();
            Runtime.getRuntime().exec("cmd.exe /C start \"\" \"" + 
                                                serverRoot + "\\WebAppRunner.html\"");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * If the port cannot be bound, sends "7071" to localhost:7071, waits until that connection
     * closes, then waits 2 s more. Every failure here is ignored.
     */
    protected void killServer() {
        try {
            Integer portNum = new Integer(serverPort);
            ServerSocket test = new ServerSocket(portNum.intValue());
            test.close();
        } catch (Exception e1) {
            // port busy: ask a running server to shut down
            try {
                Socket shutdownDevServerSocket = 
                                new Socket("localhost",7071);
                 PrintStream out = new PrintStream(shutdownDevServerSocket.getOutputStream());
                out.println("7071");
                DataInputStream in = new DataInputStream(shutdownDevServerSocket.getInputStream());
                String line = in.readLine();
                Thread.currentThread().sleep(2000);
            } catch (Exception e2) {
                // continue
            }
        }
    }
    
    /**
     * The path is relative to java.home: "1.1.8" keeps \..\lib\webtogo.ora, while "1.2.2" (third
     * character not '1') gives \..\..\lib\webtogo.ora.
     */
    protected void configureServer() {
         String ConfigFile = "\\..\\lib\\webtogo.ora";
         if (System.getProperty("java.version").charAt(2) != '1')
             ConfigFile = "\\.." + ConfigFile;
         JupServer.setProperty("config_file", System.getProperty("java.home") + ConfigFile);
         JupServer.setProperty("debug", "2");
         JupServer.setProperty("root_dir", serverRoot);
         JupServer.setProperty("port", serverPort);
         JupServer.setProperty("mode", "developer");
    }
}
