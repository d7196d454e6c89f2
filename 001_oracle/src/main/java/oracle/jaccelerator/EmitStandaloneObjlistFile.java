/*
 * Collects the ncfp and ncdll objects followed by one output object per class of the maker, and
 * writes them as the OBJLIST macro into standalone-objlist.mk. The writing step,
 * generatePrelinkedClassFileList, is also used by EmitBundledStandaloneObjlistFile with a
 * per-module list.
 */
package oracle.jaccelerator;

import java.util.Stack;

import oracle.aurora.ncomp.java.Identifier;
import oracle.aurora.ncomp.tree.Syntax;

class EmitStandaloneObjlistFile extends MakefileBuilder
{
  EmitStandaloneObjlistFile (String target)
  {
    super (target);
  }

  /**
   * Generate the object file list of all classes.
   */
  public void generate()
  {
    final Stack<Syntax> objectFileList = new Stack<Syntax>();
    final MakefileMaker maker = getMaker();

    maker.pushObjectPathname (objectFileList, "ncfp");
    maker.pushObjectPathname (objectFileList, "ncdll");

    final Identifier[] classes = maker.getClasses();
    // A null class list leaves only the two fixed objects in the list.
    if (classes != null)
    {
      for (int nextClass = 0; nextClass < classes.length; nextClass++)
        maker.pushObjectPathname (objectFileList,
            maker.classNameToOutFileName (classes[nextClass]).toString());
    }
    generatePrelinkedClassFileList (objectFileList);
  }

  void generatePrelinkedClassFileList (Stack<Syntax> objectFiles)
  {
    // The array keeps stack order, bottom first, so ncfp and ncdll open the macro value.
    Syntax[] files = new Syntax[objectFiles.size()];
    // move everything into the array
    objectFiles.copyInto(files);

    emitMakefile
      ( "standalone-objlist.mk",
        makeListMacroDefinition ("list of object files", "OBJLIST", files));
  }
}
