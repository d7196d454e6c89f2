// Stand-in for oracle.lite.web.JupServlet: a servlet class that JupServer serves under a URL alias.
package oracle.lite.web;

public class JupServlet
{
  final String className;
  final String url;

  public JupServlet(String className, String url)
  {
    this.className = className;
    this.url = url;
  }

  public String getName()
  {
    return className;
  }
}
