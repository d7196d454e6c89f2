package oracle.jaccelerator;

/**
 * For definer's rights jars, run the generated loadjava script.
 */
class DeployJarActions extends Actions
{
  /**
   * Load the installer classes and deploy the jar.
   */
  void execute(String params, String[] actionIndent)
  {
    String dependencies[] = getDependencies(params, actionIndent);
    // command[0] loads the installer classes and command[1] deploys. Both are expanded even in
    // no-exec mode, but they run only when the exec flag is set.
    String command[] = new String[2];
    command[0] = make.expand("$(load.installer.classes.command)", params, dependencies);
    command[1] = make.expand("$(deploy.command)", params, dependencies);
    if (make.getExecFlag())
    {
      execute(command);
    }
  }
}
