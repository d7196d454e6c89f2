package oracle.jaccelerator;

/**
 * Give the loadjava dependencies list.
 */
class DependenciesMacro extends RuntimeMacroHandler
{
  /**
   * Expand this macro.
   * @param  paramString The bracketted string following the name of this macro.
   * @param  indent The dependencies to list.
   * @return String the dependencies separated by spaces, or "$*" if unknown.
   */
  String expand(String paramString, String indent[])
  {
    // Returns "$*" unexpanded when either argument is missing; an empty array yields "".
    if (paramString == null || indent == null)
      return "$*";
    StringBuffer s = new StringBuffer();
    int i = 0;
    while (i < indent.length)
    {
      // The space goes before every element but the first, so there is no trailing separator.
      if (i > 0)
        s.append(" ");
      s.append(indent[i]);
      i++;
    }
    return s.toString();
  }
}
