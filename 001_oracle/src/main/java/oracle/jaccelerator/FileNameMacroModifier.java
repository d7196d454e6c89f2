package oracle.jaccelerator;

/**
 *  This is a scriptable macro handler that replaces
 * each file name in the input macro by its base name.
 */
class FileNameMacroModifier extends MacroModifierHandler
{
  /**
   * modifier is ignored; each element is reduced to its base name alone.
   */
  String transformElement(String modifier, String element)
  {
    return MakeUtilities.baseName(element);
  }
}
