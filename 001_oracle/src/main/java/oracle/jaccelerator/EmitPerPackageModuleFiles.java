package oracle.jaccelerator;

import java.util.Enumeration;
import java.util.Stack;

import oracle.aurora.ncomp.java.ClassDeclaration;
import oracle.aurora.ncomp.java.Identifier;
import oracle.aurora.ncomp.java.Imports;
import oracle.aurora.ncomp.java.Type;
import oracle.aurora.ncomp.javac.BatchEnvironment;
import oracle.aurora.ncomp.javac.ClassDeclarationStack;
import oracle.aurora.ncomp.javac.ExpressionStack;
import oracle.aurora.ncomp.javac.IdentifierStack;
import oracle.aurora.ncomp.javac.SourceClass;
import oracle.aurora.ncomp.javac.SourceField;
import oracle.aurora.ncomp.javac.SourceFile;
import oracle.aurora.ncomp.javac.StatementStack;
import oracle.aurora.ncomp.javac.TypeStack;
import oracle.aurora.ncomp.tree.ArrayExpression;
import oracle.aurora.ncomp.tree.BooleanExpression;
import oracle.aurora.ncomp.tree.CompoundStatement;
import oracle.aurora.ncomp.tree.Expression;
import oracle.aurora.ncomp.tree.IdentifierExpression;
import oracle.aurora.ncomp.tree.MethodExpression;
import oracle.aurora.ncomp.tree.NewInstanceExpression;
import oracle.aurora.ncomp.tree.ReturnStatement;
import oracle.aurora.ncomp.tree.Syntax;
import oracle.aurora.ncomp.tree.documentation.Documentation;
import oracle.aurora.ncomp.tree.make.MakefileFileReference;

/**
 * Emits one module file per package, a transitive closure dumper class
 * per module and the module list include files.
 */
public class EmitPerPackageModuleFiles extends MakefileBuilder
{
  /**
   * Create instance.
   * @param name String The name of the make target.
   */
  public EmitPerPackageModuleFiles (String name)
  {
    super(name);
  }

  /**
   * Emit the module file and dumper class of every module, then the
   * module list include files.
   */
  public void generate()
  {
    BatchEnvironment env = getMaker().getEnv();

    // coarse sorted module files (.cfg files)
    Enumeration packages = getMaker().getModules().elements();
    // Collects one .cfg reference per module, in module enumeration order, for the PACKAGE_CONFIGS
    // list written at the end.
    Stack<Syntax> moduleConfigs = new Stack<Syntax>();
    while (packages.hasMoreElements())
    {
      Object mo = packages.nextElement();
      if (mo != null  &&  mo instanceof ModuleAttributes)
      {
        // todo: sort classes into an order suitable as a static initializers order.
        ModuleAttributes ma = (ModuleAttributes)mo;
        Identifier pi = ma.getName();

        // the unnamed package gets no package name
        if (pi == ProjectMaker.unnamedPackage)
          pi = null;

        // Only Identifier entries in this stack become classes in the module file; any other entry
        // is skipped.
        Stack classes = ma.classes;
        // Create the header entry for this package.
        Identifier mfbn = ma.getGenFileBaseName();
        MakefileFileReference mfr = new MakefileFileReference(mfbn);
        // The same reference is listed in PACKAGE_CONFIGS and used as the name of the module
        // source file.
        mfr.setExtension(getMaker().moduleFileExtension);
        moduleConfigs.push(mfr);
        // create file and push it!
        SourceFile sf = new SourceFile(mfr.toString(), (Documentation)null);

        Enumeration enumer = classes.elements();
        while (enumer.hasMoreElements())
        {
          Object stype = enumer.nextElement();
          // Save the name of the corresponding class.
          if (stype instanceof Identifier)
          {
            final Identifier className = (Identifier)stype;
            // Only the short name is used. Each class is declared under oracle.jaccelerator, and
            // the module package is attached through setClassPackage below.
            final Identifier className_short = className.getName();
            // Access the class reference.
            // todo: get this list ordered by super class cycle
            SourceClass sc =
              new SourceClass
              ( env
              , 0
                // Create the explicit class
              , new ClassDeclaration
                  (Identifier.lookup
                    (Identifier.lookup
                      (Identifier.lookup("oracle"),
                       Identifier.lookup("jaccelerator")),
                     className_short))
              // Placeholder documentation.
              , new Documentation("generated")
              , 0
                // Declare the class name of the super class.
              , new ClassDeclaration
                  (Identifier.lookup
                    (Identifier.lookup
                      (Identifier.lookup("java"),
                       Identifier.lookup("lang")), Identifier.lookup("Object")))
              // Handle interfaces later
              , new ClassDeclarationStack(0).toArray()
              // lets arrays instead of stacks
              , /*Imports*/ null
              // make the package
              , Identifier.lookup(Identifier.lookup("oracle"),
                                  Identifier.lookup("jaccelerator"))
              );

            // Drops the placeholder documentation given to the constructor.
            sc.setDocumentation(null);
            // For the unnamed package pi is already null, so no class of that module gets a
            // package.
            sc.setClassPackage(pi);
            // only the first class of the module carries the package
            pi = null;
            // todo: get this list ordered by super class cycles
            {
              // A class counts as definer's rights when getDefinersClassList has an entry for it.
              // Only such classes get the constant boolean field isDefinersRights = true ("Z" is
              // the JVM descriptor for boolean).
              boolean packageRights =
                getMaker().getDefinersClassList().get(className) == null;
              if (!packageRights)
              {
                // add a constant field for definers rights classes
                sc.add(new SourceField
                  (   0
                    , null
                    , " this is a definer's rights class"                    // javadoc
                    , 0     // modifiers
                    , Type.tType("Z")                    // type
                    , Identifier.lookup("isDefinersRights")                    // name
                    , null
                    , null
                    , new BooleanExpression(0, true)
                    ));
              }
            }

            // Add source class to the source class file.
            sf.add(sc);
          }
         }

        // todo: only emit if there are entries then add them to a list.
        // todo: would like another emitMakefile() here. getMaker().emit ...?
        getMaker().emit(sf, "all classes ");

        // A fresh enumeration is taken because the one above is used up. The dumper is emitted
        // even when the module holds no Identifier classes.
        emitModuleTransitiveClosureDumper(mfbn.toString(),
                                          classes.elements());
      }
    }
    // The include files are written once after all modules, so they list every module's .cfg.
    Syntax[] files = new Syntax[moduleConfigs.size()];
    moduleConfigs.copyInto(files);
    emitModuleListIncludeFile(files);
  }

  /**
   * Create the list of classconfig headers included in the makefiles,
   * and the list of excluded package configs.
   * @param entries Syntax[] The entry values to add to treat as value of the macro.
   */
  void emitModuleListIncludeFile(Syntax[] entries)
  {
    emitMakefile
      ( getMaker().moduleListFile
      , makeListMacroDefinition
         ( "module list"
         , "PACKAGE_CONFIGS"
         , entries
         ));
    // handle excludes
    Identifier[] packagesExcludeList = getMaker().getPackagesExcludeList();
    ExpressionStack excludeConfigs = new ExpressionStack
       (packagesExcludeList == null ? 0 : packagesExcludeList.length);
    if (packagesExcludeList != null)
    for (int i = 0; i < packagesExcludeList.length; i++)
    {
      Identifier x = packagesExcludeList[i];
      // An excluded package maps to its config name by replacing dots with underscores, so "a.b.c"
      // becomes "a_b_c.cfg".
      x = Identifier.lookup("" + x.toString().replace('.', '_') + ".cfg");
      excludeConfigs.push(new IdentifierExpression(0, x));
    }

    // Excluded configs go to a separate file as PACKAGE_CONFIGS_BASE, apart from the module list.
    emitMakefile
      ( getMaker().moduleListBaseFile
      , makeListMacroDefinition
         ( "excluded"
         , "PACKAGE_CONFIGS_BASE"
         , (Syntax[])excludeConfigs.toArray()
         ));
  }

  /**
   * Emit the transitive closure dumper class of a module.
   * @param packageName the base name of the module, used for the class and file name.
   * @param classes the class names of the module.
   */
  void emitModuleTransitiveClosureDumper(String packageName,
                                         Enumeration classes)
  {
    final BatchEnvironment env = getMaker().getEnv();

    // the class name array to loadup
    ExpressionStack classNameStack = new ExpressionStack(10);
    while (classes.hasMoreElements())
    {
      Object className = classes.nextElement();
      if (className != null  &&  className instanceof Identifier)
      {
        // Class names are stored with slashes, so "a.b.C" becomes "a/b/C"; non-Identifier entries
        // are skipped.
        classNameStack.push(Syntax.make(((Identifier)className).toString().replace('.', '/')));
      }
    }
    Expression initialClassNames[] = classNameStack.toArray();

    // The schema is written into the generated code as a literal argument of traverseReferences.
    Expression schemaName = Syntax.make(getMaker().getSchema());
    // name of the dumper class
    Identifier dumperClassName = Identifier.lookup("" + packageName + "_ClassDumper");
    // For packageName "mod" this builds class mod_ClassDumper with a static String[] classNames,
    // plus run() and run(BLOB blob). Each run returns traverseReferences of a new
    // TransitiveClosureDumper, and traverseReferences(visitor) returns
    // visitor.traverseReferences(classNames, schema). Modifier 8 is static and 9 is public static,
    // as in java.lang.reflect.Modifier.
    SourceClass sc =
      new SourceClass
      ( env
      , 0
        // Create the explicit class
      , new ClassDeclaration
          (Identifier.lookup
            (Identifier.lookup
              (Identifier.lookup("oracle"),
               Identifier.lookup("jaccelerator")),
             dumperClassName))
      , new Documentation
          (" \n"
        + "Transitive closure dumper. \n")
      , 0
        // Declare the class name of the super class.
      , new ClassDeclaration
          (Identifier.lookup
            (Identifier.lookup
              (Identifier.lookup("java"),
               Identifier.lookup("lang")), Identifier.lookup("Object")))
      // Handle interfaces later
      , new ClassDeclarationStack(0).toArray()
      // lets arrays instead of stacks
      , /*Imports*/ null
      // make the package
      , Identifier.lookup(Identifier.lookup("oracle"),
                          Identifier.lookup("jaccelerator"))
      )
        .add(env, new SourceField
        (   0
          , null
          , null                  // javadoc
          , 8                     // static
          , Type.tArray(Type.tType(Identifier.lookup("String")))
          , Identifier.lookup("classNames")
          , null
          , null
          , new ArrayExpression   // initialization
            ( 0
            , new ExpressionStack(1)
            .push(initialClassNames)
            .toArray()
            )
          ))
        .add(env, new SourceField
        (   env
          , null
          , null              // javadoc
          , 9                 // public static
          , Type.tMethod(Type.tType(Identifier.lookup("String")),
                         new TypeStack(0).toArray())
          , Identifier.lookup("run")
          , new IdentifierStack(0).toArray()              // parameter names
          , new IdentifierStack(2)                        // exceptions
              .push(Identifier.lookup("SQLException"))
              .push(Identifier.lookup("IOException"))
              .toArray()
          , new CompoundStatement(0,
              new StatementStack(1).
                push(new ReturnStatement(0,
                  new MethodExpression(0, null,
                  Identifier.lookup("traverseReferences"),
                  new ExpressionStack(1).push(
                    new NewInstanceExpression(0,
                    new IdentifierExpression(0, Identifier.lookup("TransitiveClosureDumper")),
                    // no arguments
                    new ExpressionStack(0).toArray()
                    )).toArray()
                  ))).toArray()
            )
          ))
        .add(env, new SourceField
        (   env
          , null
          , null              // javadoc
          , 9                 // public static
          , Type.tMethod(
               Type.tType(Identifier.lookup("String")),
               new TypeStack(1)
                .push(Type.tType(Identifier.lookup("BLOB")))
                .toArray())
          , Identifier.lookup("run")
          , new IdentifierStack(1)
              .push(Identifier.lookup("blob"))
              .toArray()
          , new IdentifierStack(2)
              .push(Identifier.lookup("SQLException"))
              .push(Identifier.lookup("IOException"))
              .toArray()
          , new CompoundStatement(0,
              new StatementStack(1).
                push(new ReturnStatement(0,
                  new MethodExpression(0, null,
                  Identifier.lookup("traverseReferences"),
                  new ExpressionStack(1).push(
                    new NewInstanceExpression(0,
                    new IdentifierExpression(0, Identifier.lookup("TransitiveClosureDumper")),
                    new ExpressionStack(1).push(
                      new IdentifierExpression(0, Identifier.lookup("blob"))).toArray()
                    )).toArray()
                  ))).toArray()
            )
          ))
        .add(env, new SourceField
        (   env
          , null
          , null              // javadoc
          , 9                 // public static
          , Type.tMethod(
               Type.tType(Identifier.lookup("String")),
               new TypeStack(1)
                .push(Type.tType(Identifier.lookup("TransitiveClosureDumper")))
                .toArray())
          , Identifier.lookup("traverseReferences")
          , new IdentifierStack(1)
              .push(Identifier.lookup("visitor"))
              .toArray()
          , new IdentifierStack(2)
              .push(Identifier.lookup("SQLException"))
              .push(Identifier.lookup("IOException"))
              .toArray()
          , new CompoundStatement(0,
              new StatementStack(1).
                push(new ReturnStatement(0,
                  new MethodExpression(0
                  , new IdentifierExpression(0, Identifier.lookup("visitor"))
                  , Identifier.lookup("traverseReferences")
                  , new ExpressionStack(2)
                     .push(new IdentifierExpression(0, Identifier.lookup("classNames")))
                     .push(schemaName)
                     .toArray()
                  ))).toArray()
            )
          ))
        ;
    // The package is set to oracle.jaccelerator.server after construction, replacing the
    // oracle.jaccelerator package given to the constructor.
    sc.setClassPackage(Identifier.lookup("oracle.jaccelerator.server"));

    Imports ips = new Imports();
    // These imports cover IOException, SQLException and BLOB, which appear in the generated method
    // signatures.
    try
    {
      ips.addPackage(Identifier.lookup("java.io"));
      ips.addClass(Identifier.lookup("java.sql.SQLException"));
      ips.addClass(Identifier.lookup("oracle.sql.BLOB"));
    }
    catch (Exception ex)
    {
    }
    sc.setImports(ips);

    // For "mod" the file is "mod.java", and it holds class mod_ClassDumper.
    SourceFile filepack = new SourceFile(packageName + ".java",
                                         "Dumper for module " + packageName);
    filepack.add(sc);

    getMaker().emit(filepack, "all classes ");
  }
}
