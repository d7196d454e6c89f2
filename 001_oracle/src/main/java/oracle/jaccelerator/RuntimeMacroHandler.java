/*
 * Base for macros that are expanded per rule. init stores the Make and returns this for chaining,
 * then expand computes the text.
 */
package oracle.jaccelerator;

/**
 * A macro whose value depends on the rule being run, such as "$@", "$*" and "$<".
 */
abstract class RuntimeMacroHandler {
  Make make;

  RuntimeMacroHandler init(Make make) {
    this.make = make;
    return this;
  }

  /**
   * @param target the current target, null outside a rule
   * @param dependencies the current target's dependencies
   */
  abstract String expand(String target, String[] dependencies);
}
