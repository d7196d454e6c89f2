package oracle.jaccelerator;

/**
  Command actions do not do dependency evaluation and just take the action
  target expansion.
 */
class CommandActions extends Actions {
  void execute(String currentTarget, String[] dependencies) {
    dependencies = getDependencies(currentTarget, dependencies);
    // The target names a macro: target "clean" runs the expansion of "$(clean)", and only when the
    // exec flag is set.
    String[] actions = {
      make.expand("$(" + currentTarget + ")", currentTarget, dependencies)
    };

    if (make.getExecFlag())
      execute(actions);
  }
}
