// Stand-in for the installer framework's route: the named exit of a flow state.
package oracle.install.commons.flow;

public class Route
{
  public static final Route SUCCESS = new Route("SUCCESS");

  private final String name;

  public Route(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }

  @Override
  public boolean equals(Object o)
  {
    return o instanceof Route && ((Route)o).name.equals(name);
  }

  @Override
  public int hashCode()
  {
    return name.hashCode();
  }

  @Override
  public String toString()
  {
    return name;
  }
}
