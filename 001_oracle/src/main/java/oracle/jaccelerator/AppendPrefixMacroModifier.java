package oracle.jaccelerator;

class AppendPrefixMacroModifier extends AppendMacroModifier {
  String transformElement(String modifier, String element) {
    String value = extractValue(modifier);
    // The extracted value comes first: value "a" and element "b" give "ab".
    return value + element;
  }
}
