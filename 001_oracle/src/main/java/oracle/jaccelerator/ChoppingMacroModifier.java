package oracle.jaccelerator;

class ChoppingMacroModifier extends MacroModifierHandler {
  protected String replace(String element, String separator, String replacement) {
    // So we can saturate the matching until no more are found
    int first;
    // separator must be non-empty and absent from replacement, or this loop never ends. Each pass
    // rescans from the start, so "aabb" with "ab" replaced by "a" goes to "aab", then "ab", then
    // "a".
    while ((first = element.indexOf(separator)) >= 0) {
      // Replace the first occurrence
      element = element.substring(0,first) + replacement + element.substring(first+separator.length()); //chop
    }
    return element;
  }
}
