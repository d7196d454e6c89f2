// Stand-in for oracle.lite.web.JupServer, the embedded web server: on Jetty, it serves the files and
// JSP pages under the root_dir property and each added servlet at /servlets<alias>, on the port property.
package oracle.lite.web;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.tomcat.JarScanner;
import org.apache.tomcat.util.scan.StandardJarScanner;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.jsp.JettyJspServlet;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.DefaultServlet;
import org.eclipse.jetty.servlet.ServletContextHandler;

public class JupServer
{
  private static final Properties props = new Properties();
  private static final List<JupServlet> servlets = new ArrayList<>();
  private static final List<String[]> mimeHandlers = new ArrayList<>();
  private static Server server;

  public static synchronized void setProperty(String key, String value)
  {
    props.setProperty(key, value);
  }

  public static synchronized void addServlet(JupServlet servlet)
  {
    servlets.add(servlet);
  }

  /** Requests for files ending in extension go to the servlet class handler, typed as mimeType. */
  public static synchronized void addMIMEHandler(String extension, String mimeType, String handler)
  {
    mimeHandlers.add(new String[] { extension.replaceFirst("^\\*?\\.", ""), mimeType, handler });
  }

  /** Serves until cleanup() is called. */
  public static void listen() throws Exception
  {
    Server s;
    synchronized (JupServer.class)
    {
      s = server = new Server(Integer.parseInt(props.getProperty("port", "80")));
      ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
      context.setContextPath("/");
      context.setResourceBase(props.getProperty("root_dir", "."));
      for (JupServlet servlet : servlets)
        context.addServlet(servlet.className, "/servlets" + servlet.url + "/*");
      for (String[] h : mimeHandlers)
      {
        context.getMimeTypes().addMimeMapping(h[0], h[1]);
        context.addServlet(h[2], "*." + h[0]);
      }
      // pages ending in .jsp are compiled and run by the JSP engine
      context.setAttribute("javax.servlet.context.tempdir", Files.createTempDirectory("jup").toFile());
      context.setClassLoader(new URLClassLoader(new URL[0], JupServer.class.getClassLoader()));
      // the jars of the class path are scanned for tag libraries, but not the jars that their manifests name
      StandardJarScanner jarScanner = new StandardJarScanner();
      jarScanner.setScanManifest(false);
      context.setAttribute(JarScanner.class.getName(), jarScanner);
      context.addBean(new ServletContextHandler.Initializer(context, new JettyJasperInitializer()));
      context.addServlet(JettyJspServlet.class, "*.jsp");
      context.addServlet(DefaultServlet.class, "/");
      s.setHandler(context);
      s.setStopAtShutdown(true);
    }
    s.start();
    s.join();
  }

  public static void cleanup()
  {
    Server s;
    synchronized (JupServer.class)
    {
      s = server;
      server = null;
    }
    if (s != null)
    {
      try
      {
        s.stop();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
}
