/*
 * Compiles the pattern to a regex once, in the constructor, and matches paths against it; consumes
 * works on the pattern text segment by segment instead, to judge whole directories without listing
 * them. toStr and fromStr carry the sign and the pattern both ways, and equals and hashCode
 * compare both.
 */
package oracle.ide.util;

import java.util.regex.Pattern;

/**
 * An include or exclude filter of relative paths by a pattern: "*" stands for any name part, "?"
 * for one character of a name, "**" for any number of directories; a pattern that ends with "/"
 * takes everything under that directory. Stored as "+pattern" or "-pattern".
 */
public final class PatternFilter
{
  private final String _pattern;
  private final boolean _include;
  private final Pattern _regex;

  private PatternFilter(String pattern, boolean include)
  {
    _pattern = pattern;
    _include = include;
    _regex = Pattern.compile(toRegex(pattern.endsWith("/") ? pattern + "**" : pattern));
  }

  public static PatternFilter newInclude(String pattern)
  {
    return new PatternFilter(pattern, true);
  }

  public static PatternFilter newExclude(String pattern)
  {
    return new PatternFilter(pattern, false);
  }

  /** The filter that toStr wrote. */
  public static PatternFilter fromStr(String str)
  {
    // An empty string, or one with no leading sign, is rejected; "+src/" gives an include filter
    // of "src/".
    if (str.length() == 0 || (str.charAt(0) != '+' && str.charAt(0) != '-'))
      throw new IllegalArgumentException("not a pattern filter: " + str);
    return new PatternFilter(str.substring(1), str.charAt(0) == '+');
  }

  public String toStr()
  {
    return (_include ? "+" : "-") + _pattern;
  }

  public String getPattern()
  {
    return _pattern;
  }

  public boolean isInclude()
  {
    return _include;
  }

  public boolean isExclude()
  {
    return !_include;
  }

  /** Whether the pattern matches the relative path. */
  public boolean matches(String path)
  {
    return _regex.matcher(path).matches();
  }

  /**
   * How the pattern covers the directory of the relative path: 1 when it matches everything under
   * it, 0 when it may match some of it, -1 when it matches nothing under it.
   */
  public int consumes(String dirPath)
  {
    // The directory is made to end in "/", except the root "", which stays empty.
    String dir = dirPath.length() == 0 || dirPath.endsWith("/") ? dirPath : dirPath + "/";
    String whole = _pattern.endsWith("/") ? _pattern + "**" : _pattern;
    if (whole.equals("**") || (whole.endsWith("/**") && dir.startsWith(whole.substring(0, whole.length() - 2))
                               && whole.indexOf('*') == whole.length() - 2 && whole.indexOf('?') < 0))
      return 1;
    String[] p = whole.split("/");
    String[] d = dir.length() == 0 ? new String[0] : dir.substring(0, dir.length() - 1).split("/");
    for (int i = 0; i < d.length; i++)
    {
      if (i >= p.length)
        return -1;
      // A "**" segment could match at any depth below, so the result depends on the files and is
      // only partial.
      if (p[i].equals("**"))
        return 0;
      if (!Pattern.matches(toRegex(p[i]), d[i]))
        return -1;
    }
    // A pattern exactly as deep as the directory, such as "a/b" for "a/b", names the directory
    // itself and nothing under it.
    return d.length < p.length ? 0 : -1;
  }

  private static String toRegex(String pattern)
  {
    // Each literal character is quoted on its own, so a '.' or '(' in a pattern matches only
    // itself.
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < pattern.length(); i++)
    {
      char c = pattern.charAt(i);
      if (pattern.startsWith("**/", i))
      {
        sb.append("(?:.*/)?");
        i += 2;
      }
      else if (pattern.startsWith("**", i))
      {
        // A bare "**" crosses "/" boundaries, while a single "*" or "?" stays within one name.
        sb.append(".*");
        i++;
      }
      else if (c == '*')
        sb.append("[^/]*");
      else if (c == '?')
        sb.append("[^/]");
      else
        sb.append(Pattern.quote(String.valueOf(c)));
    }
    return sb.toString();
  }

  public boolean equals(Object o)
  {
    return o instanceof PatternFilter && ((PatternFilter) o)._include == _include
           && ((PatternFilter) o)._pattern.equals(_pattern);
  }

  public int hashCode()
  {
    // Doubling the pattern's hash and adding the include bit keeps "+x" and "-x" apart and agrees
    // with equals.
    return _pattern.hashCode() * 2 + (_include ? 1 : 0);
  }

  public String toString()
  {
    return toStr();
  }
}
