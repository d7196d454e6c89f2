package oracle.javatools.data;

import java.util.HashMap;
import java.util.Map;

/**
 * A tree of named values. A path such as "a/b/#text" names the value b inside structure a.
 */
public class HashStructure
{
  private final Map<String, Object> _map = new HashMap<String, Object>();

  public static HashStructure newInstance()
  {
    return new HashStructure();
  }

  public Object getObject(String path)
  {
    int slash = path.indexOf('/');
    if (slash < 0)
      return _map.get(path);
    Object child = _map.get(path.substring(0, slash));
    return child instanceof HashStructure ? ((HashStructure) child).getObject(path.substring(slash + 1)) : null;
  }

  public String getString(String path)
  {
    Object o = getObject(path);
    return o != null ? o.toString() : null;
  }
}
