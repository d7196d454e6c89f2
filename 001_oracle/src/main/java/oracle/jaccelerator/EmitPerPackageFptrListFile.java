/*
 * Writes one export definition file per module: it takes the module's library base name, swaps its
 * extension for .def, writes an EXPORTS line followed by one entry point name per line, and closes
 * the file. Values in the module table that are not ModuleAttributes are skipped.
 */
package oracle.jaccelerator;

import java.util.Enumeration;

import oracle.aurora.ncomp.java.Identifier;
import oracle.aurora.ncomp.javac.SourcePrintStream;

class EmitPerPackageFptrListFile extends MakefileBuilder
{
  /**
   * Create instance.
   * @param name name of target.
   */
  public EmitPerPackageFptrListFile (String name)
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
        String fptrFile = ma.getLibraryBaseName().toString();
        // Everything from the last dot on is replaced, e.g. mod.ext becomes mod.def.
        fptrFile = fptrFile.substring(0, fptrFile.lastIndexOf('.')) + ".def";

        SourcePrintStream out = getMaker().openFile(fptrFile);
        out.println("EXPORTS");
        // A null entry point list still leaves a file holding only the EXPORTS line.
        Identifier[] ixList = ma.getEntryPoints();
        if (ixList != null)
        {
          for (int ix = 0; ix < ixList.length; ix++)
          {
            Identifier entry = ixList[ix];
            out.println(entry.toString());
          }
        }

        out.close();
      }
    }
  }
}
