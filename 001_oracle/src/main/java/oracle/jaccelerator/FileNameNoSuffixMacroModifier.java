package oracle.jaccelerator;

/**
 *  This is a scriptable macro handler that replaces
 * each file name in the input macro by its base name without suffix.
 */
class FileNameNoSuffixMacroModifier extends MacroModifierHandler
{
  /**
   * paramMakeString is ignored; each element becomes its base name with the suffix removed.
   */
  String transformElement(String paramMakeString, String paramElement)
  {
    return MakeUtilities.baseNameNoSuffix(paramElement);
  }
}
