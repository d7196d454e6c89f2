package oracle.jaccelerator;

/**
 * actions for the link rule; runs the link command when the target is out of date.
 */
class LinkActions extends Actions {

  void execute( String target, String[] prerequisites) {
    // An up-to-date target does nothing, not even the verbose echo.
    if ( make.outOfDate( target, prerequisites)) {
      // compute the command line for the linker
      String command = make.expand( "$(LINK_COMMAND)", target, prerequisites);
      // show it
      if ( make.getVerbose()) {
        show( "link  command: " + command);
      }
      // run it if required
      if ( make.getExecFlag()) {
        // With the exec flag off, this is a dry run: the command is at most shown.
        execute( command);
      }
    }
  }
}
