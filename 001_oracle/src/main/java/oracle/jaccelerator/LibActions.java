package oracle.jaccelerator;

/**
 * actions for the library rule; supplies the module's shared library
 * as dependency when a rule has no prerequisites.
 */
class LibActions extends Actions {

  ////////////////////////////////////////////////////////////////////////////
  //
  // getDependencies
  //

  /**
   * In case there are no prerequisites it creates
   * a dependency on the module's shared library
   */
  String[] getDependencies( String target, String[] prerequisites) {
    // Only an empty prerequisite list is replaced; a non-empty one is returned unchanged.
    if ( prerequisites.length == 0) {
      // invoking expand directly. This rule has only one position reference $* (which
      // refers to the module)
      String command = make.expand( "$(WORK_DIR)/lib/libjox8_$(NCOMP_TIMESTAMP)_$(SCHEMA)_$*.so", target, prerequisites);
      if ( make.getVerbose()) {
        show( "-- command: " + command);
      }
      // e.g. WORK_DIR=w, NCOMP_TIMESTAMP=1a, SCHEMA=S and module m give w/lib/libjox8_1a_S_m.so.
      prerequisites = new String[] {command};
    }
    return prerequisites;
  }

  ////////////////////////////////////////////////////////////////////////////
  //
  // execute
  //

  /**
   * computes the dependencies of the target
   */
  void execute( String target, String[] prerequisites) {
    // The computed list is not used here and no command runs for this rule.
    getDependencies( target, prerequisites);
  }
}
