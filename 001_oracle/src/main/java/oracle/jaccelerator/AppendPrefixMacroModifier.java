package oracle.jaccelerator;

class AppendPrefixMacroModifier extends AppendMacroModifier {
  String transformElement(String element, String modifiedValue) {
    String value = extractValue(element);
    // The extracted value comes first: value "a" and modifiedValue "b" give "ab".
    return value + modifiedValue;
  }
}
