// Stand-in for the automation schema classes of the patching engine (another program), which its planner API uses.
package oracle.opatch.system.automation.jaxb;

import java.util.ArrayList;
import java.util.List;

/**
 * One command of a command action: the program (source), its parameters, its environment and
 * the directory it runs in.
 */
public class Command
{
  protected Source source;
  protected List<String> parameter;
  protected List<EnvVar> envVar;
  protected String currentWorkingDir;

  public Source getSource() { return source; }

  public void setSource(Source value) { this.source = value; }

  public List<String> getParameter()
  {
    if (parameter == null)
      parameter = new ArrayList<String>();
    return parameter;
  }

  public List<EnvVar> getEnvVar()
  {
    if (envVar == null)
      envVar = new ArrayList<EnvVar>();
    return envVar;
  }

  public String getCurrentWorkingDir() { return currentWorkingDir; }

  public static class Source
  {
    protected String value;

    public String getValue() { return value; }

    public void setValue(String value) { this.value = value; }
  }

  public static class EnvVar
  {
    protected String name;
    protected String value;

    public String getName() { return name; }

    public String getValue() { return value; }
  }
}
