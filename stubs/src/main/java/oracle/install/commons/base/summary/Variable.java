// Stand-in for the installer framework's summary row: a value and the state where it is edited.
package oracle.install.commons.base.summary;

public class Variable
{
  private final String id;
  private final String description;
  private final Object value;
  private final String stateId;

  public Variable(String id, String description, Object value)
  {
    this(id, description, value, "");
  }

  public Variable(String id, String description, Object value, String stateId)
  {
    this.id = id;
    this.description = description;
    this.value = value;
    this.stateId = stateId;
  }

  public String getId()
  {
    return id;
  }

  public Object getValue()
  {
    return value;
  }

  public String getStateId()
  {
    return stateId;
  }

  @Override
  public String toString()
  {
    return description + ": " + value;
  }
}
