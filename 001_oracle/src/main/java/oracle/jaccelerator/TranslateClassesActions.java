package oracle.jaccelerator;

import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * Actions that translate classes by running the configured class properties
 * dumper, translator and DLL installer maker commands.
 */
class TranslateClassesActions extends SuffixActions
{
  /**
   * Sets the dependency suffix to ".cfg" before the default initialization.
   */
  Actions init(Make main)
  {
    setDependencySuffix(".cfg");
    return super.init(main);
  }

  /**
   * Translate the classes.
   */
  void execute(String rule, String[] dependencies)
  {
    // All three commands are expanded against the same rule and dependency lines, so they see
    // identical macro values.
    String[] lines = getDependencies(rule, dependencies);
    String[] cmds = {
      make.expand("$(load.class.properties.dumper.command)", rule, lines),
      make.expand("$(translate.command)", rule, lines),
      make.expand("$(dll.installer.maker.command)", rule, lines)};

    // The commands run in the order listed, and their output goes to the file named by the rule;
    // nothing runs unless the exec flag is set.
    if (make.getExecFlag())
    try
    {
      execute(cmds, new PrintWriter(
        new FileOutputStream(make.macroToFileName(rule))));
    }
    catch (Exception exc)
    {
      show("-- got " + exc + " when translating: " + rule);
    }
  }
}
