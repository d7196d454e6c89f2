/*
 * Applies a substitution modifier to a macro value: the modifier's second character is the
 * separator, and the rest is chopped on it into a pattern and a replacement, so "s/x/y" gives
 * separator "/", pattern "x" and replacement "y".
 */
package oracle.jaccelerator;

import java.util.Stack;

/**
 * Performs the macro substitution on a file list delimited
 * by a custom character.
 */

class ReplaceMacroModifier extends ChoppingMacroModifier {
  String transformElement(String modifiers, String value) {
      // Fewer than three characters cannot hold a separator and a pattern, so the value comes back
      // unchanged after the error.
      if (modifiers.length() < 3)  {
	make.error("bad modifier: " + modifiers);
	return value;
      }
      String separator = modifiers.substring(1,2);
      String regExpList = modifiers.substring(2);
      Stack regExps = MakeUtilities.chop(regExpList, separator);
      if (regExps.size() < 2) {
	make.error("bad modifier: " + modifiers);
	return value;
      }
      String pattern = (String) regExps.elementAt(0);
      String subst = (String) regExps.elementAt(1);
      value = replace(value, pattern, subst); 
      return value;
  }
};
