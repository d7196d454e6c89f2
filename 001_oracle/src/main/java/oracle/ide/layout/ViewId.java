/*
 * A view id's type and optional name, built from the two parts or by splitting a string at its
 * first dot.
 */
package oracle.ide.layout;

/**
 * A view's id, "Type" or "Type.name".
 */
public class ViewId
{
  private final String _type;
  private final String _name;

  public ViewId(String type, String name)
  {
    _type = type;
    _name = name;
  }

  public ViewId(String id)
  {
    // Example: "Log.Messages.old" gives type "Log" and name "Messages.old", and "Log" gives name
    // null; getId rebuilds the same string in both cases.
    int dot = id.indexOf('.');
    _type = dot < 0 ? id : id.substring(0, dot);
    _name = dot < 0 ? null : id.substring(dot + 1);
  }

  public String getType()
  {
    return _type;
  }

  public String getName()
  {
    return _name;
  }

  /** The id as a string, "Type" or "Type.name". */
  public String getId()
  {
    return _name == null ? _type : _type + "." + _name;
  }
}
