package oracle.jaccelerator;

/**
 * The make action performed to dump the system.properties.
 * Used as a setup action.
 */
class DumpSystemPropertiesOption extends Actions
{
  /**
   * dump JVM specified system properties.
   * @param params ignored make action parameter.
   * @param actionIndent ignored make action parameter.
   */
  void execute(String params, String[] actionIndent)
  {
    // Dumps the whole JVM property set; both parameters are ignored.
    Make.dump(System.getProperties());
  }
}
