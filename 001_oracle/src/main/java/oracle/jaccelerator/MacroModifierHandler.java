/*
 * transform splits a value into elements, runs transformElement on each and joins the results.
 * Subclasses override transformElement. init stores the Make for them and returns this, so
 * creation and setup can be chained.
 */
package oracle.jaccelerator;

/**
 * A modifier of a macro reference, as "b" in "$(src:b)". The macro value is a whitespace-separated
 * list; each element is transformed and the results are joined by single spaces.
 */
class MacroModifierHandler {
  Make make;

  MacroModifierHandler init(Make make) {
    this.make = make;
    return this;
  }

  /**
   * @param modifier the modifier text, e.g. "+.o"
   * @param value the expanded macro value
   */
  String transform(String modifier, String value) {
    String[] elements = MakeUtilities.listToArray(value);
    StringBuffer r = new StringBuffer();
    for (int i = 0; i < elements.length; i++) {
      // The space goes only between elements, so a single element gets no padding and an empty
      // array gives an empty string.
      if (i > 0) r.append(' ');
      r.append(transformElement(modifier, elements[i]));
    }
    return r.toString();
  }

  /**
   * Leaves the element as it is.
   */
  String transformElement(String modifier, String element) {
    return element;
  }
}
