package oracle.jaccelerator;

/**
 * Return the target name without its suffix
 */

class TargetBaseNameMacro extends RuntimeMacroHandler {
  /**
   * A null target keeps the literal "$*". Otherwise text from the last '.' is cut even inside a
   * directory name, so "d.v/a" gives "d".
   */
  String expand(String target, String [] filesList) {
    if (target==null)
      return "$*";
    int idx = target.lastIndexOf('.');
    if(idx >= 0) {
      target = target.substring(0,idx);
    }
    return target;
  }
}
