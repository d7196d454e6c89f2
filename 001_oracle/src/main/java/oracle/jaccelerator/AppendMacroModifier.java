/*
 * Shares the value parsing used by modifiers that add text to each element. The per-element step
 * lives in subclasses.
 */
package oracle.jaccelerator;

/**
 * A modifier that adds its text to each element: "+.o" appends ".o", "^lib/" prepends "lib/".
 */
abstract class AppendMacroModifier extends MacroModifierHandler {
  /**
   * The modifier text after its first character, without surrounding double quotes, so
   * "^\"lib/\"" gives "lib/".
   */
  String extractValue(String modifier) {
    String value = modifier.substring(1);
    // Quotes are stripped only when both ends have one, so a lone quote stays as text.
    if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
      value = value.substring(1, value.length() - 1);
    }
    return value;
  }
}
