package oracle.jaccelerator;

/**
 * Return the target name
 */

class TargetNameMacro extends RuntimeMacroHandler {
  /**
   * Expands to the target name, or to the literal "$@" when no target is given.
   */
  String expand(String target, String [] filesList) {
    return (target==null)
      ?"$@"
      :target;
  }
}
