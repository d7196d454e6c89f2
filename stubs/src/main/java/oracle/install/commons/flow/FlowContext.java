// Stand-in for the installer framework's flow context: the beans of a run, found by class, and the states passed.
package oracle.install.commons.flow;

import java.util.ArrayList;
import java.util.List;

public class FlowContext
{
  private final List<Object> beans = new ArrayList<Object>();
  private final List<String> visited = new ArrayList<String>();

  public void addBean(Object bean)
  {
    if (bean != null && !beans.contains(bean))
      beans.add(bean);
  }

  public <T> T getBean(Class<T> type)
  {
    for (Object bean : beans)
      if (type.isInstance(bean))
        return type.cast(bean);
    return null;
  }

  public List<Object> getBeans()
  {
    return beans;
  }

  /** The ids of the states entered so far, in order. */
  public List<String> getVisitedStates()
  {
    return visited;
  }
}
