package oracle.jaccelerator;

/**
 * The make action performed to evaluate a "-D" command line option.
 */
class DefMacroAction extends Actions
{
  /**
   * Define the macro given as "-Dname=value".
   */
  void execute(String params, String[] actionIndent)
  {
    String value = null;
    int split = params.indexOf("=");
    String key;
    if (split > 0)
    {
      // Index 2 skips the leading "-D"; "-Dx=1" gives key "x" and value "1".
      key = params.substring(2, split);
      String v = params.substring(split+1);
      v = make.expand(v, params, actionIndent);
      value = v;
    }
    else
    {
      // Without '=' the value stays null, yet it is still expanded and stored under the key.
      key = params.substring(2);
    }
    key = make.expand(key, params, actionIndent);
    key = make.macroToFileName(key);
    value = make.expand(value, params, actionIndent);
    value = make.macroToFileName(value);
    make.getMacros().put(key, value);
    if (make.getMostVerbose())
    {
      show("-- -D macro: " + key);
      show("-- -D value: " + value);
    }
  }
}
