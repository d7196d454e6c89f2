/*
 * For each module in the maker's module table, writes a file named after the module's generated
 * base name with .objs appended, listing its object file names one per line; values that are not
 * ModuleAttributes are skipped.
 */
package oracle.jaccelerator;

import java.util.Enumeration;

import oracle.aurora.ncomp.javac.SourcePrintStream;
import oracle.aurora.ncomp.tree.Syntax;

/**
 * Emits a list of the object files of every module.
 */
class EmitPerPackageObjFileList extends MakefileBuilder
{
  /**
   * Create instance.
   * @param name name of target.
   */
  public EmitPerPackageObjFileList (String name)
  {
    super(name);
  }

  public void generate()
  {
    // coarse sorted module files
    Enumeration packages = getMaker().getModules().elements();
    while (packages.hasMoreElements())
    {
      Object mo = packages.nextElement();
      if (mo != null  &&  mo instanceof ModuleAttributes)
      {
        ModuleAttributes ma = (ModuleAttributes)mo;
        ma.getName();
        // The suffix is appended, not substituted, so base name pkg gives pkg.objs.
        String mfbn = ma.getGenFileBaseName() + ".objs";

        SourcePrintStream out = getMaker().openFile(mfbn);
        Syntax[] thoseObjects = ma.getObjectFileNames();
        // With no object names the file is still created, just empty.
        if (thoseObjects != null)
        {
          for (int jx = 0; jx < thoseObjects.length; jx++)
          {
              Syntax sx = thoseObjects[jx];
              out.println(sx.toString());
          }
        }

        out.close();
      }
    }
  }
}
