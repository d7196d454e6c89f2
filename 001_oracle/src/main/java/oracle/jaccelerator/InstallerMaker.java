/*
 * Generates and emits the Java source of a DLL installer class for one module. run() parses the
 * command line, then emitInstaller() gathers the module's classes from the module specification,
 * the matching entries of the class attribute list and a platform description line. It turns them
 * into static fields of a class named after the module target plus _Installer, whose act(),
 * runAndReport() and run() methods pass those six fields to a six-argument run call. The class
 * list, class attributes and fragile set are each computed on first use and then cached in fields,
 * so later calls reuse the first result.
 */
package oracle.jaccelerator;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.util.Date;
import java.util.Hashtable;

import oracle.aurora.ncomp.java.ClassDeclaration;
import oracle.aurora.ncomp.java.Environment;
import oracle.aurora.ncomp.java.Identifier;
import oracle.aurora.ncomp.java.Imports;
import oracle.aurora.ncomp.java.Type;
import oracle.aurora.ncomp.javac.ClassDeclarationStack;
import oracle.aurora.ncomp.javac.ExpressionStack;
import oracle.aurora.ncomp.javac.IdentifierStack;
import oracle.aurora.ncomp.javac.SourceClass;
import oracle.aurora.ncomp.javac.SourceField;
import oracle.aurora.ncomp.javac.SourceFile;
import oracle.aurora.ncomp.javac.StatementStack;
import oracle.aurora.ncomp.javac.TypeStack;
import oracle.aurora.ncomp.jvmc.ModuleSpecification;
import oracle.aurora.ncomp.jvmc.XrefBinaryClass;
import oracle.aurora.ncomp.tree.AddExpression;
import oracle.aurora.ncomp.tree.ArrayExpression;
import oracle.aurora.ncomp.tree.CatchStatement;
import oracle.aurora.ncomp.tree.CompoundStatement;
import oracle.aurora.ncomp.tree.Expression;
import oracle.aurora.ncomp.tree.ExpressionStatement;
import oracle.aurora.ncomp.tree.FieldExpression;
import oracle.aurora.ncomp.tree.IdentifierExpression;
import oracle.aurora.ncomp.tree.MethodExpression;
import oracle.aurora.ncomp.tree.NullExpression;
import oracle.aurora.ncomp.tree.ReturnStatement;
import oracle.aurora.ncomp.tree.StringExpression;
import oracle.aurora.ncomp.tree.Syntax;
import oracle.aurora.ncomp.tree.TryStatement;
import oracle.aurora.ncomp.tree.documentation.Documentation;

class InstallerMaker extends ProjectMaker {

// ------------------------------------------------ Main
public static void main(String[] args) {
    // The options object owns the parsed command line; run() both builds the installer and exits.
    new InstallerMaker(new InstallerMakerOptions("DLL installer builder", 
						 args)).run();
}

// ------------------------------------------------ Init
private Identifier[] classes = null;

// prefix of digest values in the class attribute list
static final String digestPrefix = "D_";

/**
 * Computed lazily: the module specification is parsed only on the first call and the array is
 * reused afterwards.
 */
public Identifier[] getClasses () {
    if (classes == null) {
	classes = computeClasses();
    }
    return classes;
}
protected Identifier[] computeClasses() {
    return (new ModuleSpecification(this)).parse();
}

public InstallerMaker(InstallerMakerOptions options) {
    super(options);
}

/**
 * Every path ends in exit(): normal completion, any Error (reported as fatal.error) and any
 * Exception (reported as fatal.exception), each after printing the stack trace.
 */
public void run() {
        try {
	    getOptions().parseCommandLine();
	    emitInstaller();
	    exit();
	   } catch (Error ex) {
	    ex.printStackTrace();
	    getEnv().error(0, "fatal.error");
	    exit();
	   } catch (Exception ex) {
	    ex.printStackTrace();
	    getEnv().error(0, "fatal.exception");
	    exit();
	   }
}

void emitInstaller() {

    Environment env = getEnv();

    // find name of library and package of classes 
    ModuleAttributes ma = null;
    // The module and library name come from the first class only, so the rest of this method
    // relies on the class list being non-empty.
    Identifier libraryName = null;

    Expression[] classAttributes = getClassAttributes();
    Identifier[] classes = getClasses();
    int numClasses = classes.length;
    ExpressionStack modClassAttrStack = new ExpressionStack(numClasses*4);
    // Each class adds exactly three entries to modClassAttrStack, in this order: slash-separated
    // class name, library entry, function pointer name.
    for (int i=0; i<numClasses; i++) {
      Identifier className = classes[i];
      Identifier packageName = className.getQualifier();

      if (ma==null) {
	// A class without a package qualifier is given ProjectMaker.unnamedPackage as its library
	// name.
	libraryName = packageName == Identifier.idNil ?
	  ProjectMaker.unnamedPackage:
	  packageName;

	ma = new ModuleAttributes(libraryName,this);
      }

      XrefBinaryClass xref = XrefBinaryClass.lookup(env.getClassDeclaration(className));
      // For example a.b.C is pushed as "a/b/C".
      modClassAttrStack.push(Syntax.make(className.toString().replace('.', '/')));
      // The library entry is "-", then the timestamp option, then the logical library name, and
      // for a class in the unnamed package the unnamed package name appended at the end; for a
      // class with a package nothing is appended.
      modClassAttrStack.push(Syntax.make("-"+getInstallerOptions().getTimestamp()+ 
					 getNameMapper().classLibraryLogicalName(xref).toString()+
					 (packageName != Identifier.idNil ? "" :
					  ProjectMaker.unnamedPackage.toString())));
      modClassAttrStack.push(Syntax.make(getNameMapper().classFptrFunc(xref).toString()));
    }

    Expression[] moduleClassAttributes = modClassAttrStack.toArray(); 


    Expression libraryRelativePathName = Syntax.make(ma.getLibraryRelativePathName().toString());

    // The generated class name is the module's target name followed by _Installer; the same name
    // plus .java becomes the output file name below.
    Identifier className = Identifier.lookup(""+ma.targetName()+"_Installer");

    // read platformDescription written to class_attributes.txt

    String fileName = getInstallerOptions().getAllClasses();
    // Only the first line of class_attributes.txt is used; a leading "# " is removed, so "# some
    // platform" becomes "some platform".
    String platformDescription = "";
    try {
      FileInputStream fis = new FileInputStream("class_attributes.txt");
      DataInputStream inp = new DataInputStream(fis);
      platformDescription = inp.readLine();
      if (platformDescription.startsWith("# "))
      platformDescription = platformDescription.substring(2);
    } catch (Exception ex) { throw new Error("error during reading "+fileName+": "+ex);}

    // Modifier value 8 on the fields is the static access flag and 1 on the methods is public,
    // following the JVM access flag values. The class extends Installer and lists Action as its
    // interface. act() calls runAndReport() and returns null; runAndReport() returns
    // run(packageName, schema, libraryName, platformDescription, fragileSetCheckList,
    // moduleClassAttributes); the no-argument run() calls runAndReport() and prints any Exception
    // and its stack trace to System.out. The schema field holds the schema option in upper case.
    SourceClass sClass =
	new SourceClass(env, 0, 
                        new ClassDeclaration(
			  Identifier.lookup(
			      Identifier.lookup(
				  Identifier.lookup("oracle"),
			          Identifier.lookup("jaccelerator")
			      ), 
			      className 
		          )
	                ), 
			new Documentation(" \nDLL Installer\n"), 1,
			new ClassDeclaration(Identifier.lookup("Installer")), 
			(new ClassDeclarationStack(1)).
			      push(new ClassDeclaration(Identifier.lookup("Action"))).toArray(), null,
			Identifier.lookup(
			    Identifier.lookup("oracle"),
			    Identifier.lookup("jaccelerator")
			)).
     		add(env, (new SourceField(0, null, null, 8,
				       Type.tType(Identifier.lookup("String")), 
				       Identifier.lookup("packageName"), null, null,
				       Syntax.make(libraryName.toString())))).
     		add(env, (new SourceField(0, null, null, 8,
				       Type.tType(Identifier.lookup("String")), 
				       Identifier.lookup("schema"), null, null,
				       Syntax.make(getInstallerOptions().getSchema().toUpperCase())))).
     		add(env, (new SourceField(0, null, null, 8,
				       Type.tType(Identifier.lookup("String")), 
				       Identifier.lookup("libraryName"), null, null,
				       libraryRelativePathName))).
     		add(env, (new SourceField(0, null, null, 8,
				       Type.tType(Identifier.lookup("String")), 
				       Identifier.lookup("platformDescription"), null, null,
				       Syntax.make(platformDescription)))).
     		add(env, (new SourceField(0, null, null, 8,
				       Type.tArray(Type.tType(Identifier.lookup("String"))), 
				       Identifier.lookup("fragileSetCheckList"), null, null,
				       new ArrayExpression(0, 
							   (new ExpressionStack(1)).push(classAttributes).toArray())))).
     		add(env, (new SourceField(0, null, null, 8,
				       Type.tArray(Type.tType(Identifier.lookup("String"))), 
				       Identifier.lookup("moduleClassAttributes"), null, null,
				       new ArrayExpression(0, 
							   (new ExpressionStack(1)).push(moduleClassAttributes).toArray())))).
     								     // ------------- the act() method ----------------
     		add(env, (new SourceField(env, null, null, 1,
				       Type.tMethod(Type.tType(Identifier.lookup("String")), (new TypeStack(0)).toArray()), 
				      (Identifier.lookup("act")), (new IdentifierStack(0)).toArray(), (new IdentifierStack(1)).
								push(Identifier.lookup("Exception")).toArray(),
 				       new CompoundStatement(0, (new StatementStack(2)).
 					push(new ExpressionStatement(0, new MethodExpression(0, null,
 								     (Identifier.lookup("runAndReport")), (new ExpressionStack(0)).toArray()))).
 					push(new ReturnStatement(0, new NullExpression(0))).toArray())))).
     								     // ------------- the runAndReport() method ----------------
     		add(env, (new SourceField(env, null, null, 1,
				       Type.tMethod(Type.tType(Identifier.lookup("String")), (new TypeStack(0)).toArray()), 
				      (Identifier.lookup("runAndReport")), (new IdentifierStack(0)).toArray(), (new IdentifierStack(1)).
								push(Identifier.lookup("Exception")).toArray(),
			
 				       new CompoundStatement(0, (new StatementStack(1)).
 					push(new ReturnStatement(0, new MethodExpression(0, null,
 							     (Identifier.lookup("run")), (new ExpressionStack(6)).
 						   push(new IdentifierExpression(0, Identifier.lookup("packageName"))).
 						   push(new IdentifierExpression(0, Identifier.lookup("schema"))).
 						   push(new IdentifierExpression(0, Identifier.lookup("libraryName"))).
 						   push(new IdentifierExpression(0, Identifier.lookup("platformDescription"))).
 						   push(new IdentifierExpression(0, Identifier.lookup("fragileSetCheckList"))).
 						   push(new IdentifierExpression(0, Identifier.lookup("moduleClassAttributes"))).toArray()))).toArray())))).
     								     // ------------- run() method ----------------
     add(env, (new SourceField(env, null, null, 1,
				    Type.tMethod(Type.tType("V"), (new TypeStack(0)).toArray()), 
				   (Identifier.lookup("run")), (new IdentifierStack(0)).toArray(), (new IdentifierStack(0)).toArray(),
 				    new CompoundStatement(0, (new StatementStack(1)).
 				  push(new TryStatement(0,
 				    new CompoundStatement(0, (new StatementStack(1)).
 					push(new ExpressionStatement(0, new MethodExpression(0, null,
 								     (Identifier.lookup("runAndReport")), (new ExpressionStack(0)).toArray()))).toArray()), (new StatementStack(1)).
				       push(new CatchStatement(0, new IdentifierExpression(0, Identifier.lookup("Exception")), Identifier.lookup("e"), 
					        new CompoundStatement(0, (new StatementStack(2)).
 					          push(new ExpressionStatement(0, new MethodExpression(0, (new FieldExpression(0, 
													  new IdentifierExpression(0, Identifier.lookup("System")),
										 			  Identifier.lookup("out"))), 
											  (Identifier.lookup("println")), 
									                  (new ExpressionStack(1)).
				                                                           push(new AddExpression(0, 
	             			                                                        new StringExpression(0, "-- e: "), 
										        new IdentifierExpression(0, Identifier.lookup("e")))).toArray()))).
 					          push(new ExpressionStatement(0, new MethodExpression(0, 
									            new IdentifierExpression(0, Identifier.lookup("e")), 
										    Identifier.lookup("printStackTrace"), 
									            (new ExpressionStack(1)).
				                                                      push(new FieldExpression(0, 
												                     new IdentifierExpression(0, Identifier.lookup("System")),
										 		                     Identifier.lookup("out"))).toArray()))).toArray()))).toArray())).toArray()))));
	// Insert the source class in a file.
	sClass.setClassPackage(Identifier.lookup("oracle.aurora.deploy"));
        // These imports are written into the generated source so that the names it uses resolve
        // when that source is compiled.
        Imports imports = new Imports();
	try {
	  imports.addPackage(Identifier.lookup("java.io"));
	  imports.addPackage(Identifier.lookup("oracle.jaccelerator.server"));
	  imports.addPackage(Identifier.lookup("oracle.jdbc"));
	  imports.addClass(Identifier.lookup("java.sql.SQLException"));
	  imports.addClass(Identifier.lookup("oracle.aurora.rdbms.Handle"));
	  imports.addClass(Identifier.lookup("oracle.aurora.rdbms.ClassHandle"));
	  imports.addClass(Identifier.lookup("oracle.aurora.rdbms.ResourceHandle"));
	  imports.addClass(Identifier.lookup("oracle.aurora.rdbms.Schema"));
	  imports.addClass(Identifier.lookup("oracle.aurora.server.tools.loadjava.Deploy.Action"));
	} catch (Exception e) {}
	sClass.setImports(imports);

	SourceFile sFile = new SourceFile(className.toString() + ".java",
                                          "Installer for DLL " + libraryName);
	sFile.add(sClass);
	// The header comment carries the generation time.
	emit(sFile, " generated on " + new Date() + " ");
}

/**
 * The configuration is always an InstallerMakerOptions here because the constructor only accepts
 * one.
 */
InstallerMakerOptions getInstallerOptions() {
    return((InstallerMakerOptions)getConfiguration());
}

  	    // kinds of classes in the class attribute list
  	    static Identifier rootKind = Identifier.lookup("ROOT");
  	    /**
  	     * Compared by reference in computeClassAttributes, so a kind matches only when it is the
  	     * same Identifier object that lookup returns for the name.
  	     */
  	    static Identifier referencedKind = Identifier.lookup("REF");


    // ----------------------- values for long installer -------------------- 
    private Expression[] classAttributes = null;
    /**
     * Cached after the first call, so the class attribute file is read once even if called again.
     */
    public Expression[] getClassAttributes() {
     	if (classAttributes==null) {
     	  classAttributes = computeClassAttributes();
     	}
     	return classAttributes;
    }
    /**
     * Reads the class attribute list file named by the options and keeps four strings per selected
     * class: name, schema, digest without its prefix, and definer value.
     */
    protected Expression[] computeClassAttributes() {
  	ExpressionStack 
  	    versions = new ExpressionStack(10);

  	String fileName = getInstallerOptions().getAllClasses();
  	try {
  	    FileInputStream fis = new FileInputStream(fileName);
  	    ClassAttributeListFileTokenizer tokenizer = 
  		new ClassAttributeListFileTokenizer(fis);

  	    ClassAttributeList classAttribute =
  		new ClassAttributeList(tokenizer);
  	    // The loop ends when the list parser returns an entry with a null name.
  	    while (classAttribute.name != null) {

  		Identifier kind = classAttribute.root;

  		// confirm this class to be installed if it is a root or
  		// referenced class and it is in the fragileSet
		boolean setIt =
		    (kind == rootKind || kind == referencedKind) &&
		    getFragileSet().get(classAttribute.name) != null;
		// Selected only if the kind is ROOT or REF and the name is a key of the fragile set; since
		// those keys use slashes, the attribute name must be in slash form to match.
		if (setIt) {
		  versions.push(Syntax.make(classAttribute.name.toString()));
		  versions.push(Syntax.make(classAttribute.schema.toString())); 
		  // The first digestPrefix.length() characters are dropped, so "D_1a2b" becomes "1a2b".
		  versions.push(Syntax.make(classAttribute.digest.toString().
			substring(
			  digestPrefix.length()
			)
		  ));
		  versions.push(Syntax.make(classAttribute.definerValue.toString()));
		}
  		// Each new ClassAttributeList reads the next entry from the same tokenizer, so entries are
  		// consumed in file order.
  		classAttribute = new ClassAttributeList(tokenizer);
  	  } 
  	}
  	catch (Exception ex) {
  	    // Any failure while opening or parsing the file is rethrown as an Error naming the file,
  	    // which run() reports as fatal.error.
  	    throw new Error("error during reading "+fileName+
  			    ": "+ex);
  	}
  	return versions.toArray();
    }

    /**
     * Maps the slash form of each fragile class name to the name as read; only the keys are
     * queried in computeClassAttributes.
     */
    private Hashtable fragileSet = null;
    public Hashtable getFragileSet() {
  	if (fragileSet==null) {
  	    fragileSet = computeFragileSet();
  	}
  	return fragileSet;
    }
    /**
     * Reads class names one at a time from the file named by the fragile set option, printing each
     * one, until the tokenizer returns null.
     */
    protected Hashtable computeFragileSet() {
  	Hashtable classNames = new Hashtable();
  	String fileName = getInstallerOptions().getFragileSet();
  	try {
  	    FileInputStream fis = new FileInputStream(fileName);
  	    ClassListFileTokenizer tokenizer = 
  		new ClassAttributeListFileTokenizer(fis);
  	    Identifier className = tokenizer.nextIdentifier();
  	    while (className != null) {
  		System.out.println("-- fragileSet name: "+className);
  		// The key replaces dots with slashes, so a.b.C is stored under "a/b/C"; a repeated name
  		// simply replaces its earlier entry.
  		classNames.put(
  		   Identifier.
  		     lookup(className.toString().
  		     replace('.', '/')),
  		   className);
  		className = tokenizer.nextIdentifier();
  	    } 
  	}
  	catch (Exception ex) {
  	    // Any read or parse failure becomes an Error naming the file.
  	    throw new Error("error during reading "+fileName+
  			    ": "+ex);
  	}
  	return classNames;
    }

}
