// Stand-in for the cluster stack's search filters.
package oracle.cluster.impl.crs;

public class FilterFactoryImpl
{
  public static Filter getFilter4ResourceType(String type)
  {
    return attributes -> type.equals(attributes.get("TYPE"));
  }

  public static Filter getFilter4RunningState()
  {
    return attributes -> "ONLINE".equals(attributes.get("STATE"));
  }

  public static Filter getExpressionFilter(Filter.Operator operator, Filter left, Filter right)
  {
    return operator == Filter.Operator.AND ? a -> left.accept(a) && right.accept(a) : a -> left.accept(a) || right.accept(a);
  }
}
