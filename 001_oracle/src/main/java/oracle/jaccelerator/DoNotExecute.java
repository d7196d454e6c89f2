package oracle.jaccelerator;

/**
 * Let user stop the generation of executable code.
 */
class DoNotExecute extends Actions
{
  /**
   * Switch make into no-exec mode.
   */
  void execute(String params, String[] actionIndent)
  {
    show("-- run in no-exec mode... ");
    // Actions that check getExecFlag, such as DeployJarActions, then expand commands without
    // running them.
    make.setExecFlag(false);
  }
}
