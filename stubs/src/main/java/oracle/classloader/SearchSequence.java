// Stand-in for oracle.classloader.SearchSequence: search policies tried in order, the first answer wins.
package oracle.classloader;

import java.net.URL;
import java.util.List;

public class SearchSequence extends SearchPolicy
{
  private final SearchPolicy[] steps;

  public SearchSequence(String name, SearchPolicy[] steps)
  {
    super(name);
    this.steps = steps.clone();
  }

  protected Class getClass(String name, PolicyClassLoader loader, SearchMetrics m, boolean child)
  {
    for (SearchPolicy step : steps)
    {
      Class c = step.getClass(name, loader, m, child);
      if (c != null)
        return c;
    }
    return null;
  }

  public URL findResource(String name, PolicyClassLoader loader, SearchMetrics m, boolean child)
  {
    for (SearchPolicy step : steps)
    {
      URL u = step.findResource(name, loader, m, child);
      if (u != null)
        return u;
    }
    return null;
  }

  public void addAllResources(String name, List list, PolicyClassLoader loader, SearchMetrics m, boolean child)
  {
    for (SearchPolicy step : steps)
      step.addAllResources(name, list, loader, m, child);
  }
}
