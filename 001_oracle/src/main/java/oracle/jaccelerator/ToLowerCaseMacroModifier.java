/*
 * Macro modifier that lowercases each element and ignores the reference argument.
 */
package oracle.jaccelerator;

class ToLowerCaseMacroModifier extends MacroModifierHandler
{
  String transformElement(String reference, String element)
  {
    return element.toLowerCase();
  }
}
