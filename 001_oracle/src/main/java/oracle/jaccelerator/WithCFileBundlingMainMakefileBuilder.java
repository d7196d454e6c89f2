/*
 * Main makefile builder for the bundling maker; generation is delegated unchanged to the
 * superclass.
 */
package oracle.jaccelerator;

class WithCFileBundlingMainMakefileBuilder extends MainMakefileBuilder
{
  WithCFileBundlingMainMakefileBuilder(MakefileMaker maker)
  {
    super(maker);
  }


  public void generate()
  {
    super.generate();
  }
}
