/*
 * Generates the source of a class <project>_BundleInstaller, extending Installer, whose
 * runAndReport calls run(new X()) for each installer found and returns a count of successes and
 * rejections. run takes the project name from the first argument and installer file names from the
 * rest; with at most one argument it scans the working directory for files ending in
 * "_Installer.java". addCAllInstallerStatement turns each name into one call statement, and run
 * then assembles fields, methods, package and imports into a syntax tree and emits it as a source
 * file.
 */
package oracle.jaccelerator;

import java.io.File;
import java.util.Date;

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
import oracle.aurora.ncomp.jvmc.Translator;
import oracle.aurora.ncomp.tree.AddExpression;
import oracle.aurora.ncomp.tree.CompoundStatement;
import oracle.aurora.ncomp.tree.ExpressionStatement;
import oracle.aurora.ncomp.tree.IdentifierExpression;
import oracle.aurora.ncomp.tree.IfStatement;
import oracle.aurora.ncomp.tree.MethodExpression;
import oracle.aurora.ncomp.tree.NewInstanceExpression;
import oracle.aurora.ncomp.tree.PostIncExpression;
import oracle.aurora.ncomp.tree.ReturnStatement;
import oracle.aurora.ncomp.tree.StringExpression;
import oracle.aurora.ncomp.tree.documentation.Documentation;

/**
  Generates a bundle installer class, a subclass of <code>Installer</code>
  that runs each of the given installers and reports how many succeeded.
  */
class BundleInstallerClassBuilder extends Translator {
  public BundleInstallerClassBuilder(String[] argv) {
    super(argv);
  }

  public static void main(String argv[]) {
    new BundleInstallerClassBuilder(argv).run();
  }

////////////////////////////////////////////////////////////////////////////////
  private void addCAllInstallerStatement(StatementStack statements, String installerJavaName, String suffix) {
    // Names not ending in suffix are skipped; the trim always removes only ".java", so
    // "Foo_Installer.java" becomes the class name "Foo_Installer".
    if (installerJavaName == null || !installerJavaName.endsWith(suffix))
      return;
    installerJavaName = installerJavaName.substring(0, installerJavaName.length() - ".java".length());
    // The existence check is relative to the working directory, so a name that does not resolve
    // there is reported and left out of the generated calls.
    if (!new File(installerJavaName + ".java").exists()) {
      System.out.println("-- skipping non-existent installer: " + installerJavaName + ".java");
      return;
    }
    Identifier idt = Identifier.lookup(installerJavaName + "");
    // The pushed statement is run(new <name>()), an unqualified call to the run method of the
    // generated class itself.
    statements.push(
      new ExpressionStatement(0,
        new MethodExpression(0,
          null,
          Identifier.lookup("run"),
          new ExpressionStack(1).push(
            new NewInstanceExpression(0,
              new IdentifierExpression(0, idt),
              new ExpressionStack(0).toArray()
          )).toArray()
        )
      )
    );
  }

  /**
    * Builds and emits the bundle installer source file.
    */
  public void run() {
    BatchEnvironment env = getEnv();

    String argv[] = getConfiguration().getArgv();
    // statements is filled before the class is built because runAndReport's body is made from it:
    // the collected calls, then an empty statement, then a return of "Installed: " + successCount
    // + " DLLs. Rejected: " + failureCount, e.g. two passing installers and one failing give
    // "Installed: 2 DLLs. Rejected: 1".
    StatementStack statements = new StatementStack(10);
    // Without arguments the class is "project_BundleInstaller"; a first argument "abc" gives
    // "abc_BundleInstaller".
    String project = argv.length == 0 ? "project" : argv[0];
    Identifier className = Identifier.lookup(project + "_BundleInstaller");
    // Explicit installer names must end in ".java"; the directory is scanned only when none are
    // given.
    if (argv.length > 1)
      for (int i = 1; i < argv.length; i++)
        addCAllInstallerStatement(statements, argv[i], ".java");
    else {
      // traverse directory for Installer classes
      String[] names = new File(System.getProperty("user.dir")).list();
      // File.list returns null when the working directory cannot be listed; then no installer
      // calls are generated.
      if (names != null)
        for (int i = 0; i < names.length; i++) {
          addCAllInstallerStatement(statements, names[i], "_Installer.java");
        }
    }

    // The class is declared as oracle.jaccelerator.<className> extending Installer, with int
    // fields successCount and failureCount; its run(Installer installer) passes
    // installer.runAndReport() to installedSuccessfully and increments successCount when that
    // holds, failureCount otherwise.
    SourceClass c =
    new SourceClass(env, 
                    0,
                    new ClassDeclaration(
                      Identifier.lookup(Identifier.lookup(Identifier.lookup("oracle"),Identifier.lookup("jaccelerator")),className)
                    ), 
                    new Documentation(" \nInstall each DLL in a jar bundle\n"), 1, 
                      new ClassDeclaration(
                        Identifier.lookup("Installer")
                      )
                        , new ClassDeclarationStack(0).toArray()
                     , null
                     , Identifier.lookup(Identifier.lookup("oracle"),Identifier.lookup("jaccelerator")))
    .add(env, new SourceField(0 
                        , null
                        , null 
                        , 0
                        , Type.tType ("I")
                        , Identifier.lookup("successCount")
                        , null
                        , null
                        , null
                        ))
    .add(env, new SourceField(0 
                        , null
                        , null 
                        , 0
                        , Type.tType ("I")
                        , Identifier.lookup("failureCount")
                        , null
                        , null
                        , null
                        ))
    .add(env, new SourceField(env
                        , null
                        , null 
                        , 1
                        , Type.tMethod(Type.tType("V")
                                        , new TypeStack(1).push(Type.tType(Identifier.lookup("Installer"))).toArray()
                                      )
                        , Identifier.lookup("run")
                        , new IdentifierStack(1).push(Identifier.lookup("installer")).toArray()
                        , new IdentifierStack(1).push(Identifier.lookup("Exception")).toArray()
                        , new CompoundStatement(0 
                          , new StatementStack(1).push(
                              new IfStatement(0 
                                , new MethodExpression(0 
                                    , null
                                    , Identifier.lookup("installedSuccessfully")
                                    , new ExpressionStack(1).push(
                                        new MethodExpression(0 
                                          , new IdentifierExpression(0,Identifier.lookup("installer"))
                                          , Identifier.lookup("runAndReport")
                                          , new ExpressionStack(0).toArray()
                                        )).toArray()
                                  )
                                , new CompoundStatement(0, new StatementStack(1).push(
                                    new ExpressionStatement(0, new PostIncExpression(0, new IdentifierExpression(0,Identifier.lookup("successCount"))))).toArray()
                                  )
                                , new CompoundStatement(0, new StatementStack(1).push(
                                    new ExpressionStatement(0, new PostIncExpression(0, new IdentifierExpression(0,Identifier.lookup("failureCount"))))).toArray()
                                  )
                                )
                              ).toArray()
                            )
                          ) 
                        )
    .add(env,
    new SourceField(env,
      null,
      null,
      1,
      Type.tMethod(Type.tType(Identifier.lookup("String"))
                    , new TypeStack(0).toArray() // args
                    ),
      Identifier.lookup("runAndReport"), // methodName
      new IdentifierStack(0).toArray(), // methodArgs
      new IdentifierStack(1).push(Identifier.lookup("Exception")).toArray(), //exception types
      new CompoundStatement(0,
      new StatementStack(3)
        .push(statements.toArray())
        .push(new ExpressionStatement(0, null)) // empty statement
        .push(new ReturnStatement(0, 
                new AddExpression(0,
                  new AddExpression(0,
                    new AddExpression(0
                      ,new StringExpression(0, "Installed: ")
                      ,new IdentifierExpression(0, Identifier.lookup("successCount")))
                    ,new StringExpression(0, " DLLs. Rejected: "))
                  ,new IdentifierExpression(0, Identifier.lookup("failureCount")))))
    .toArray())));
    // The package is set here to oracle.aurora.deploy, which differs from the package passed to
    // the SourceClass constructor above.
    c.setClassPackage(Identifier.lookup("oracle.aurora.deploy"));
    Imports imports = new Imports();
    // If adding the import fails, the exception is swallowed and the class is emitted with an
    // empty import set.
    try {
    imports.addPackage(Identifier.lookup("oracle.jaccelerator.server"));
      }
      catch (Exception e) {
      // do nothing ... there will be no imports
      }
    c.setImports(imports);

    // The file is named after the class, e.g. "abc_BundleInstaller.java", and the emitted header
    // carries the generation time.
    SourceFile cf = new SourceFile(className.toString() + ".java", "Bundle Installer");
    cf.add(c);
    emit(cf, " generated on " + (new Date()) + " ");
  }
}
