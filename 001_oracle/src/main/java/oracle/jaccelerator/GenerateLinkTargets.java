package oracle.jaccelerator;

import java.util.Enumeration;

import oracle.aurora.ncomp.java.Identifier;
import oracle.aurora.ncomp.javac.IdentifierStack;
import oracle.aurora.ncomp.tree.Splicer;
import oracle.aurora.ncomp.tree.Syntax;
import oracle.aurora.ncomp.tree.make.MakefileTargetEntry;
import oracle.aurora.ncomp.tree.make.MakefileValueList;

/**
 * The builder for the link targets of the module libraries.
 */
class GenerateLinkTargets extends MakefileBuilder
{
  /**
   * Create instance.
   * Package private access.
   * @param name name of phony target.
   */
  GenerateLinkTargets (String name)
  {
    super(name);
  }

  /**
   * Adds a link target and a link alias per module and the list of
   * all module libraries.
   */
  public void generate()
  {
    new Splicer();
    // coarse sorted module files
    IdentifierStack targets = new IdentifierStack(10);
    Enumeration packages = getMaker().getModules().elements();
    while (packages.hasMoreElements())
    {
      Object packageObj = packages.nextElement();
      if (packageObj != null  &&  packageObj instanceof ModuleAttributes)
      {
        ModuleAttributes ma = (ModuleAttributes)packageObj;
        // The library name is the link target, and its prerequisites are the module's object
        // files. Neither this rule nor the alias carries a command.
        Identifier pi = ma.getLibraryName();
        targets.push(pi);
        add(
          new MakefileTargetEntry
            ( "link DLL " + ma.getName()
            , new MakefileValueList
              (new Syntax[] {pi}) // Name
            , new MakefileValueList
              (ma.getObjectFileNames()) // Value(s) at the right
            , (Syntax[]) null  // Command (optional)
            ));

        // The alias rule makes the module's phony lib name depend on its library, so the library
        // can be built through that name.
        add(
          new MakefileTargetEntry
            ( "Link alias"
            , new MakefileValueList(new Syntax[]{ma.getLibPhonyFileName()}) // Name
            , new MakefileValueList(new Syntax[]{pi})
            , (Syntax[]) null  // Command (optional)
            ));
      }
    }
    // add final one containing all of the package DLLs
    add(makeListMacroDefinition
      ( "List of DLLs"
      , "DLL_LIST"
      , targets.toArray()
      ));
    addCodeToSuper();
  }
}
