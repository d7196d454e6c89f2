/*
 * Generates a Java class, named by the project specification, that holds for each module its
 * sorted, slash-separated class names and its package path prefix, plus methods newVisitor,
 * increment and force that hand these lists to MinimizeNcompListAndDumpTC. run parses the command
 * line, sets the current directory and calls generate, which reads the module specification before
 * buildMinimalClassSetFinderClass walks getModules. buildClassDecl creates the builder, and
 * buildMinimalClassSetFinderClass then adds the per-module array fields and the two summary arrays
 * before emitting into package oracle.jaccelerator.server.
 */
package oracle.jaccelerator;

import java.util.Enumeration;

import oracle.aurora.ncomp.java.ClassDeclaration;
import oracle.aurora.ncomp.java.Identifier;
import oracle.aurora.ncomp.java.Type;
import oracle.aurora.ncomp.javac.BatchEnvironment;
import oracle.aurora.ncomp.javac.ClassDeclarationStack;
import oracle.aurora.ncomp.javac.ExpressionStack;
import oracle.aurora.ncomp.javac.IdentifierStack;
import oracle.aurora.ncomp.javac.SourceClass;
import oracle.aurora.ncomp.javac.SourceField;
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

/**
 Generates a class holding, for each module of the project, the sorted
 list of its classes, together with the package prefixes and methods that
 pass these lists to <code>MinimizeNcompListAndDumpTC</code>.
 */
public class ClassListLoaderGenerator extends ProjectMaker {
  /**
   * Created by buildClassDecl and null until then, so every use of builder must follow that call.
   */
  JavaSourceClassBuilder builder;
  /**
   * The options are given the title "class list class builder" together with the raw arguments.
   */
  public static void main(String[] argv) {
    new ClassListLoaderGenerator(new ProjectMakerOptions("class list class builder", argv)).run();
  }

  public ClassListLoaderGenerator(ProjectMakerOptions options) {
    super(options);
  }

  /**
   Parses the command line and generates the class; errors are reported as fatal.
    */
  public void run() {
    try {
      getOptions().parseCommandLine();
      // The working directory is converted to a target name before generation starts.
      setCurrentDir(fileNameToTargetName(System.getProperty("user.dir")));
      generate();
      //*
      //** This is the end for the main line logic.
      exit();
    }
    catch (Error e) {
      // Errors and exceptions are handled alike: the stack trace is printed, a fatal message is
      // reported through the environment, and exit is called.
      e.printStackTrace();
      getEnv().error(0,"fatal.error");
      exit();
    }
    catch (Exception e) {
      e.printStackTrace();
      getEnv().error(0,"fatal.exception");
      exit();
    }
  }

  /**
   Reads the module specification and builds the class list class.
   */
  public void generate() {
    //*
    //** Read the modules.
    parseModuleSpec();
    //*
    //** Build and emit the class.
    buildMinimalClassSetFinderClass();
  }
////////////////////////////////////////////////////////////////////////////////
  private String makeClassName() {
    // The project specification string is used unchanged as the generated class name, both for the
    // declaration and for the builder.
    return getOptions().getProjectSpec();
  }

  /**
    Builds the class declaration with its fields and methods; subclasses may
    override this to change the generated class.
    */
  protected void buildClassDecl() {
  BatchEnvironment env = getEnv();
  getClasses();
  // The schema as a syntax expression; increment and force both pass this same expression as the
  // third argument to listClassesAndDumpTC.
  Expression e = Syntax.make(getSchema());
  Identifier className = Identifier.lookup(makeClassName());

  // The builder is given the same name as the declaration below, so the emitted file and the class
  // agree.
  builder = new JavaSourceClassBuilder(makeClassName(), this);
  // The generated class extends java.lang.Object and carries String fields libPrefix and
  // DLLExtension initialised from the options; newVisitor(blob) returns new
  // MinimizeNcompListAndDumpTC(blob, libPrefix, DLLExtension), and increment(blob) and force(blob)
  // both return newVisitor(blob).listClassesAndDumpTC(packageClasses, packages, schema, flag),
  // differing only in flag false versus true. The packageClasses and packages fields they name are
  // added later by buildMinimalClassSetFinderClass, so both steps must run before emitting.
  builder.setSource(
    new SourceClass(env
                        , 0
                        , new ClassDeclaration(Identifier.lookup(Identifier.lookup(Identifier.lookup("oracle"),Identifier.lookup("jaccelerator")),className))
                        , new Documentation(" \nClass holding list of classes that are candidates for NCOMPing\n")
                        , 1
                        , new ClassDeclaration(
                            Identifier.lookup(Identifier.lookup(Identifier.lookup("java"),Identifier.lookup("lang")), Identifier.lookup("Object"))
                          )
                        , new ClassDeclarationStack(0).toArray()
                        , null
                        , Identifier.lookup(Identifier.lookup("oracle"),Identifier.lookup("jaccelerator"))
                      )
    .add(env, new SourceField(0 
                        , null
                        , null 
                        , 8
                        , Type.tType(Identifier.lookup("String"))
                        , Identifier.lookup("libPrefix")
                        , null
                        , null
                        , Syntax.make(getOptions().getLibPrefix())
                        ))
    .add(env, new SourceField(0 
                        , null
                        , null 
                        , 8
                        , Type.tType(Identifier.lookup("String"))
                        , Identifier.lookup("DLLExtension")
                        , null
                        , null
                        , Syntax.make(getOptions().getDLLExtension())
                        ))
    .add(env, new SourceField(env
                        , null
                        , null 
                        , 10
                        , Type.tMethod(Type.tType(Identifier.lookup("MinimizeNcompListAndDumpTC"))
                                        , new TypeStack(1).push(Type.tType(Identifier.lookup("BLOB"))).toArray()
                                      )
                        , Identifier.lookup("newVisitor")
                        , new IdentifierStack(1).push(Identifier.lookup("blob")).toArray()
                        , new IdentifierStack(2).push(Identifier.lookup("SQLException")).push(Identifier.lookup("IOException")).toArray()
                        , new CompoundStatement(0
                          , new StatementStack(1).push(
                              new ReturnStatement(0, new NewInstanceExpression(0,
                                new IdentifierExpression(0,Identifier.lookup("MinimizeNcompListAndDumpTC")),
                                new ExpressionStack(3)
                                  .push(new IdentifierExpression(0,Identifier.lookup("blob")))
                                  .push(new IdentifierExpression(0,Identifier.lookup("libPrefix")))
                                  .push(new IdentifierExpression(0,Identifier.lookup("DLLExtension")))
                                  .toArray()
                              ))
                            ).toArray()
                          )
                        ))
    .add(env, new SourceField(env
                        , null
                        , null 
                        , 9
                        , Type.tMethod(Type.tType(Identifier.lookup("String"))
                                        , new TypeStack(1).push(Type.tType(Identifier.lookup("BLOB"))).toArray()
                                      )
                        , Identifier.lookup("increment")
                        , new IdentifierStack(1).push(Identifier.lookup("blob")).toArray()
                        , new IdentifierStack(2).push(Identifier.lookup("SQLException")).push(Identifier.lookup("IOException")).toArray()
                        , new CompoundStatement(0
                          , new StatementStack(1).push(
                              new ReturnStatement(0, new MethodExpression(0
                                , new MethodExpression(0
                                  , null
                                  , Identifier.lookup("newVisitor")
                                  , new ExpressionStack(1).push(new IdentifierExpression(0,Identifier.lookup("blob"))).toArray()
                                )
                                , Identifier.lookup("listClassesAndDumpTC")
                                , new ExpressionStack(4)
                                    .push(new IdentifierExpression(0,Identifier.lookup("packageClasses")))
                                    .push(new IdentifierExpression(0,Identifier.lookup("packages")))
                                    .push(e)
                                    .push(new BooleanExpression(0, false))
                                    .toArray()
                              ))
                            ).toArray()
                          )
                        ))
    .add(env, new SourceField(env
                        , null
                        , null 
                        , 9
                        , Type.tMethod(Type.tType(Identifier.lookup("String"))
                                        , new TypeStack(1).push(Type.tType(Identifier.lookup("BLOB"))).toArray()
                                      )
                        , Identifier.lookup("force")
                        , new IdentifierStack(1).push(Identifier.lookup("blob")).toArray()
                        , new IdentifierStack(2).push(Identifier.lookup("SQLException")).push(Identifier.lookup("IOException")).toArray()
                        , new CompoundStatement(0
                          , new StatementStack(1).push(
                              new ReturnStatement(0, new MethodExpression(0
                                , new MethodExpression(0
                                  , null
                                  , Identifier.lookup("newVisitor")
                                  , new ExpressionStack(1).push(new IdentifierExpression(0,Identifier.lookup("blob"))).toArray()
                                )
                                , Identifier.lookup("listClassesAndDumpTC")
                                , new ExpressionStack(4)
                                    .push(new IdentifierExpression(0,Identifier.lookup("packageClasses")))
                                    .push(new IdentifierExpression(0,Identifier.lookup("packages")))
                                    .push(e)
                                    .push(new BooleanExpression(0, true))
                                    .toArray()
                              ))
                            ).toArray()
                          )
                        ))
    );
  }

  protected void buildMinimalClassSetFinderClass() {
    // The declaration must exist before any module field can be added to the builder's source.
    buildClassDecl(); // class

    builder.getSource();
    // Both stacks are sized to the module count and pushed in the same enumeration order, so
    // position k in packageClasses and in packages describes the same module.
    ExpressionStack packageClasses = new ExpressionStack(getModules().size());
    ExpressionStack packages = new ExpressionStack(getModules().size());
    for (Enumeration e = getModules().elements(); e.hasMoreElements();) {
      Object o = e.nextElement();
      // Null entries and entries that are not ModuleAttributes are skipped and add nothing to
      // either stack.
      if (o != null && o instanceof ModuleAttributes) {
        ModuleAttributes ma = (ModuleAttributes)o;
        Identifier packageName = ma.getName();
        // The module's generated file base name becomes the name of the field holding its class
        // list.
        Identifier genFileLeaf = ma.getGenFileBaseName();
        ExpressionStack classes = new ExpressionStack(ma.classes.size());
        for (Enumeration ee = (ma.classes).elements(); ee.hasMoreElements();) {
          o = ee.nextElement();
          if (o != null && o instanceof Identifier) {
            // Class names are stored slash-separated, so "a.b.C" becomes "a/b/C"; entries that are
            // not Identifiers are skipped.
            classes.push(Syntax.make(((Identifier)o).getName().toString().replace('.', '/')));
          }
        }
        // sort the class names
        Expression[] sorted = classes.toArray();
        // The QuickSort object is not kept; the sorted array itself is what becomes the field's
        // initializer below.
        new QuickSort(sorted);
//*
//** Emit the module's class list
//**
        builder.getSource().add(new SourceField(0 
                            , null
                            , null 
                            , 9
                            , Type.tArray(Type.tType(Identifier.lookup(Identifier.lookup(Identifier.lookup("java"),Identifier.lookup("lang")), Identifier.lookup("String"))))
                            , genFileLeaf
                            , null
                            , null
                            , new ArrayExpression(0, new ExpressionStack(1).push(sorted).toArray())
                            ));
        // packageClasses refers to the module's field by name rather than repeating its class
        // names.
        packageClasses.push(new IdentifierExpression(0,  genFileLeaf));
        // The unnamed package, matched by identity with ProjectMaker.unnamedPackage, gets an empty
        // prefix; package "a.b" gives "a/b/".
        packages.push(Syntax.make(packageName == ProjectMaker.unnamedPackage ?
                            ""
                          : packageName.toString().replace('.', '/') + '/'
                          ));
      }
    }

    //*
    //** Emit the lists of all modules
    //**
    builder.getSource().add(new SourceField(0 
                        , null
                        , null 
                        , 9
                        , Type.tArray(Type.tArray(Type.tType(Identifier.lookup(Identifier.lookup(Identifier.lookup("java"),Identifier.lookup("lang")), Identifier.lookup("String")))))
                        , Identifier.lookup("packageClasses")
                        , null
                        , null
                        , new ArrayExpression(0, new ExpressionStack(1).push(packageClasses.toArray()).toArray())
                        ));
    // Both summary arrays are added after the loop, so a project with no modules still gets them,
    // as empty arrays.
    builder.getSource().add(new SourceField(0 
                        , null
                        , null 
                        , 9
                        , Type.tArray(Type.tType(Identifier.lookup(Identifier.lookup(Identifier.lookup("java"),Identifier.lookup("lang")), Identifier.lookup("String"))))
                        , Identifier.lookup("packages")
                        , null
                        , null
                        , new ArrayExpression(0, new ExpressionStack(1).push(packages.toArray()).toArray())
                        ));
    //*
    //** Emit
    //**
    builder.inPackage("oracle.jaccelerator.server");
    // The imports cover java.io and the SQLException and BLOB types named in the generated method
    // signatures.
    builder.emitImportPackage("java.io");
    builder.emitImportClass("java.sql.SQLException");
    builder.emitImportClass("oracle.sql.BLOB"); 
    // Emission comes last, once every field and import has been added to the source.
    builder.emit("Full class list");
  }
}
