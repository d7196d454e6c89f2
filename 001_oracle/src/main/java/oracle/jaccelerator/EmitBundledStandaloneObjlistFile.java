/*
 * Builds the standalone object file list from the ncfp and ncdll objects plus one object per
 * module, then hands it to the inherited generatePrelinkedClassFileList, which writes
 * standalone-objlist.mk.
 */
package oracle.jaccelerator;

import java.util.Enumeration;
import java.util.Stack;

import oracle.aurora.ncomp.java.Identifier;
import oracle.aurora.ncomp.tree.Syntax;

class EmitBundledStandaloneObjlistFile extends EmitStandaloneObjlistFile
{
  EmitBundledStandaloneObjlistFile (String target)
  {
    super (target);
  }

  /**
   * Generate the object file list of the bundled modules.
   */
  public void generate()
  {
    final Stack<Syntax> objectFileList = new Stack<Syntax>();
    final MakefileMaker maker = getMaker();

    // The two fixed objects are pushed first so they lead the list.
    maker.pushObjectPathname (objectFileList, "ncfp");
    maker.pushObjectPathname (objectFileList, "ncdll");

    // one object file per module
    Enumeration modules = maker.getModules().keys();
    while (modules.hasMoreElements())
    {
      Object module = modules.nextElement();
      // Only keys that are Identifiers add an entry, each module name mapped to its output file
      // name.
      if (module != null  &&  module instanceof Identifier)
        maker.pushObjectPathname (objectFileList,
                                  maker.classNameToOutFileName
                                          ((Identifier) module).toString());
    }
    generatePrelinkedClassFileList (objectFileList);
  }
}
