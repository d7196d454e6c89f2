package oracle.jaccelerator;

class AppendSuffixMacroModifier extends AppendMacroModifier {
  String transformElement(String element, String modifiedValue) {
    String value = extractValue(element);
    // modifiedValue comes first: value "a" and modifiedValue "b" give "ba".
    return modifiedValue + value;
  }
}
