package oracle.jaccelerator;

import java.util.Stack;

import oracle.aurora.ncomp.java.Identifier;

class BundlingModuleAttributes extends ModuleAttributes {
  BundlingModuleAttributes(Identifier name, MakefileMaker projectMaker) {
    super(name, projectMaker);
  }

  /**
    * Pushes the object path name of the output file derived from this module's name.
    * @return the given stack.
    */
  protected Stack bagObjectFileNames(Stack things) {
    // Pushes exactly one object path, derived from the module name through classNameToOutFileName.
    getMaker().pushObjectPathname(things, getMaker().classNameToOutFileName(getName()).toString());
    return things;
  }
}
