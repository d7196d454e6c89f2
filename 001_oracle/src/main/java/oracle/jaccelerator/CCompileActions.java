/*
 * For C compile rules, init sets ".c" as the dependency suffix, and execute expands $(COMPILE.c),
 * showing it when verbose and running it when execution is enabled.
 */
package oracle.jaccelerator;

class CCompileActions extends SuffixActions {
  Actions init(Make make) {
    setDependencySuffix(".c");
    return super.init(make);
  }
  void execute(String currentTarget, String[] dependencies) {
    String[] allDependencies = getDependencies(currentTarget, dependencies);
    String action = make.expand("$(COMPILE.c)", currentTarget, allDependencies);

    // And execution, if opted to ...
    if (make.getVerbose())
      show("C Compile command: " + action);
    if (make.getExecFlag())
      execute(action);
  }
}
