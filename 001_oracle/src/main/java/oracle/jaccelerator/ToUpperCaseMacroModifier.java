/*
 * Macro modifier that uppercases each element and ignores the reference argument.
 */
package oracle.jaccelerator;

class ToUpperCaseMacroModifier extends MacroModifierHandler
{
  String transformElement(String reference, String element)
  {
    return element.toUpperCase();
  }
}
