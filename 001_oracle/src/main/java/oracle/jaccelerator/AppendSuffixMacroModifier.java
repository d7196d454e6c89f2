package oracle.jaccelerator;

class AppendSuffixMacroModifier extends AppendMacroModifier {
  String transformElement(String modifier, String element) {
    String value = extractValue(modifier);
    // element comes first: value "a" and element "b" give "ba".
    return element + value;
  }
}
