/*
 * Makefile maker variant that bundles C files. main parses the command-line options and runs it,
 * and the two protected factory methods replace the module attributes and the makefile builder
 * that MakefileMaker uses.
 */
package oracle.jaccelerator;

import oracle.aurora.ncomp.java.Identifier;

public class WithCFileBundlingMakefileMaker extends MakefileMaker
{
  public static void main(String[] args)
  {
    new WithCFileBundlingMakefileMaker(
        new ProjectMakerOptions("makefile bundling builder", args)).run();
  }

  public WithCFileBundlingMakefileMaker(ProjectMakerOptions options)
  {
    super(options);
  }

  protected ModuleAttributes
    makeModuleAttributes(Identifier name)
  {
    return new BundlingModuleAttributes(name, this);
  }

  protected MakefileBuilder makeBuilder()
  {

    // Steps are chained onto the main builder in this order: source list macro, objlist macros,
    // then bundle C file generation.
    return new WithCFileBundlingMainMakefileBuilder(this).
      add(new GenerateSmallSourceFileList("bundled source list macro")).
      add(new EmitBundledStandaloneObjlistFile("objlist macros")).
      add(new GenerateBundleCFiles("Bundle C files generator")); 
  }
}
