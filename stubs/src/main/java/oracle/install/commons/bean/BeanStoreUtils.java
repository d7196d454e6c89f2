// Stand-in for the installer framework's bean store: bean properties named by @PropertyDef, to and from string maps.
package oracle.install.commons.bean;

import java.lang.reflect.Method;
import java.util.Map;

import oracle.install.commons.bean.annotation.PropertyDef;

public class BeanStoreUtils
{
  /** Puts each simple property (text, number, flag, enum) of the beans under its @PropertyDef name. */
  public static void storeAsStringMap(Map<String, Object> target, Object[] beans)
  {
    for (Object bean : beans)
    {
      if (bean == null)
        continue;
      for (Method getter : bean.getClass().getMethods())
      {
        PropertyDef def = getter.getAnnotation(PropertyDef.class);
        if (def == null || getter.getParameterCount() != 0 || !isSimple(getter.getReturnType()))
          continue;
        try
        {
          Object value = getter.invoke(bean);
          if (value != null)
            target.put(def.value(), String.valueOf(value));
        }
        catch (ReflectiveOperationException e)
        {
          throw new IllegalStateException(e);
        }
      }
    }
  }

  /** Sets each simple property whose @PropertyDef name is in the map; returns how many were set. */
  public static int loadFromStringMap(Map<String, String> source, Object[] beans)
  {
    int count = 0;
    for (Object bean : beans)
    {
      if (bean == null)
        continue;
      for (Method getter : bean.getClass().getMethods())
      {
        PropertyDef def = getter.getAnnotation(PropertyDef.class);
        String value = def == null ? null : source.get(def.value());
        Class<?> type = getter.getReturnType();
        if (value == null || !isSimple(type))
          continue;
        String name = getter.getName().replaceFirst("^(get|is)", "set");
        try
        {
          Method setter = bean.getClass().getMethod(name, type);
          setter.invoke(bean, convert(value, type));
          count++;
        }
        catch (ReflectiveOperationException e)
        {
          throw new IllegalArgumentException(def.value() + "=" + value, e);
        }
      }
    }
    return count;
  }

  private static boolean isSimple(Class<?> type)
  {
    return type == String.class || type.isPrimitive() || type.isEnum() || Number.class.isAssignableFrom(type)
        || type == Boolean.class;
  }

  @SuppressWarnings({ "unchecked", "rawtypes" })
  private static Object convert(String value, Class<?> type)
  {
    if (type == boolean.class || type == Boolean.class)
      return Boolean.valueOf(value);
    if (type == int.class || type == Integer.class)
      return Integer.valueOf(value);
    if (type == long.class || type == Long.class)
      return Long.valueOf(value);
    if (type.isEnum())
      return Enum.valueOf((Class<Enum>)type, value);
    return value;
  }
}
