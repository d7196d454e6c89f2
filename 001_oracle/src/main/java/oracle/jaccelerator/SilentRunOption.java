package oracle.jaccelerator;

/**
 * Turns on silent mode for the make run
 */

class SilentRunOption extends Actions {
  /**
   * Target and files are ignored; this only makes the make run silent.
   */
  void execute(String target, String [] files) {
    make.setSilent(true);
  }
}
