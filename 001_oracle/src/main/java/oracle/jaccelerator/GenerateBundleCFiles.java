package oracle.jaccelerator;

import java.util.Enumeration;
import java.util.Stack;

import oracle.aurora.ncomp.java.Identifier;
import oracle.aurora.ncomp.javac.SourceFile;
import oracle.aurora.ncomp.jvmc.CFile;
import oracle.aurora.ncomp.tree.Syntax;
import oracle.aurora.ncomp.tree.cpp.IncludeExpression;

/**
 * The builder for the module/package sources.
 */
class GenerateBundleCFiles extends MakefileBuilder
{
  /**
   * Create instance.
   * @param name name of the target.
   */
  public GenerateBundleCFiles (String name)
  {
    super(name);
  }

  /**
   * Emit one C file per module that includes the translated sources
   * of all its classes.
   */
  public void generate()
  {
    // coarse sorted module files
    Enumeration packages = getMaker().getModules().elements();
    Stack<String> moduleFiles = new Stack<String>();
    while (packages.hasMoreElements())
    {
      Object mo = packages.nextElement();
      if (mo != null  &&  mo instanceof ModuleAttributes)
      {
        // todo: sort classes into an order suitable as a static initializers order.
        ModuleAttributes ma = (ModuleAttributes)mo;
        final Identifier pi = ma.getName();
        final Stack classes = ma.classes;
        // The bundle file is named from the module name through the same mapping that is used for
        // class output files.
        final String mfbn = getMaker().classNameToOutFileName(pi).toString();
        moduleFiles.push(mfbn);
        // create file and push it!
        SourceFile csf = new CFile
          ( mfbn
          ,  /*Documentation*/ ("Bundle of translated code for package " + pi + ".")
          ,  /*Note*/
             ("These files are concatenated to improve C compilation speed\n")
          );

        Enumeration enumer = classes.elements();
        while (enumer.hasMoreElements())
        {
          Object stype = enumer.nextElement();
          // Save the name of the corresponding class.
          if (stype instanceof Identifier)
          {
            final Identifier className = (Identifier)stype;
            // Each class contributes an include of its source list name, so all the module's
            // classes are compiled together in this one file, in stack order.
            csf.add(new IncludeExpression
              ("source for class " + className,
               Syntax.make(classNameToMakefileSourceListName(className).
                             toString())));
          }
         }
        // Emitted even for a module with no classes, which gives a file without includes.
        getMaker().emit(csf, "end of bundle");
      }
    }
  }
}
