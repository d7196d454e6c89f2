package oracle.jaccelerator;

/**
 * Give the loadjava dependencies list.
 */
class DependenciesMacro extends RuntimeMacroHandler
{
  /**
   * Expand this macro.
   * @param  target The current target, null outside a rule.
   * @param  dependencies The dependencies to list.
   * @return String the dependencies separated by spaces, or "$*" if unknown.
   */
  String expand(String target, String dependencies[])
  {
    // Returns "$*" unexpanded when either argument is missing; an empty array yields "".
    if (target == null || dependencies == null)
      return "$*";
    StringBuffer s = new StringBuffer();
    int i = 0;
    while (i < dependencies.length)
    {
      // The space goes before every element but the first, so there is no trailing separator.
      if (i > 0)
        s.append(" ");
      s.append(dependencies[i]);
      i++;
    }
    return s.toString();
  }
}
