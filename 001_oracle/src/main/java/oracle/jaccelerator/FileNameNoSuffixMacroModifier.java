package oracle.jaccelerator;

/**
 *  This is a scriptable macro handler that replaces
 * each file name in the input macro by its base name without suffix.
 */
class FileNameNoSuffixMacroModifier extends MacroModifierHandler
{
  /**
   * modifier is ignored; each element becomes its base name with the suffix removed.
   */
  String transformElement(String modifier, String element)
  {
    return MakeUtilities.baseNameNoSuffix(element);
  }
}
