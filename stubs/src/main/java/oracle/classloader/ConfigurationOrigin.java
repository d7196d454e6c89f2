// Stand-in for oracle.classloader.ConfigurationOrigin: where a loader or code source was configured.
package oracle.classloader;

public class ConfigurationOrigin
{
  private final String type;
  private final String source;

  public ConfigurationOrigin(String type, String source)
  {
    this.type = type;
    this.source = source;
  }

  public String toString()
  {
    return type + ": " + source;
  }
}
