// Stand-in for the installer's install session: a name and the session variables.
package oracle.install.driver.oui;

import java.util.Map;

public class SessionDetails
{
  private final String name;
  private final Map<String, Object> variables;

  public SessionDetails(String name, Map<String, Object> variables)
  {
    this.name = name;
    this.variables = variables;
  }

  public String getName()
  {
    return name;
  }

  public Map<String, Object> getVariables()
  {
    return variables;
  }
}
