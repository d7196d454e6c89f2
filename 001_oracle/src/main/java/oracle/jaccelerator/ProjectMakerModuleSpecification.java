/*
 * Builds the set of classes a project covers by reading each input list file according to its
 * extension and registering each listed class as a generated source class in the specification
 * environment. Files ending in .classes go to the superclass parser, jar and zip archives are
 * scanned for .class and .java entries, and any other file is read as a class-attributes list from
 * which only entries marked ROOT are taken. addClassDecl is the shared registration step, and
 * ProjectMakerModuleSpecificationParser also calls it for imported classes and packages.
 */
package oracle.jaccelerator;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import oracle.aurora.ncomp.java.ClassDeclaration;
import oracle.aurora.ncomp.java.Environment;
import oracle.aurora.ncomp.java.Identifier;
import oracle.aurora.ncomp.javac.SourceClass;
import oracle.aurora.ncomp.jvmc.ModuleSpecification;
import oracle.aurora.ncomp.jvmc.ModuleSpecificationEnvironment;

class ProjectMakerModuleSpecification extends ModuleSpecification {
  ProjectMakerModuleSpecification (ProjectMaker driver) {super (driver);}

  /**
   * Supplies the ProjectMaker-specific environment; the driver given to the constructor must be a
   * ProjectMaker, as this cast requires.
   */
  protected ModuleSpecificationEnvironment computeEnv() {
    return new ProjectMakerModuleSpecificationEnvironment((ProjectMaker)getDriver());
  }

  /**
   * Looks up the declaration for the fully qualified name, wraps it in a SourceClass tagged
   * "generated" whose package is the name's qualifier, and finalizes it in the environment.
   */
  static void addClassDecl(Environment env, Identifier stringId) {
    ClassDeclaration declaration=env.getClassDeclaration(stringId);
    SourceClass sourceClass= new SourceClass(env,0,declaration, "generated", 0, null, null,
					     null, stringId.getQualifier());
    sourceClass.finalize(env);
  }

  /**
   * Parse a file containing class specifications.
   * Is called for every file in the input list
   */
  protected void parseClassSpecsFrom(String classesFile)   {
    // The extension is taken from the last dot in the whole path: "lib/app.jar" yields ".jar", a
    // name with no dot yields ".unknown", and a dot in a directory such as "v1.2/list" yields
    // ".2/list"; the last two fall through to the class-attributes format.
    int idx=classesFile.lastIndexOf('.');
    String extension_=(idx<0)?".unknown":classesFile.substring(idx);
    if (extension_.equals(".classes"))
      super.parseClassSpecsFrom(classesFile);
    else if (extension_.equals(".jar"))
      parseClassSpecsFromZipFile(classesFile);
    else if (extension_.equals(".zip"))
      parseClassSpecsFromZipFile(classesFile);
    else
      parseClassSpecsFromClassAttributesFileFormat(classesFile);
  }

  /**
   * Parse a zip file containing class specifications.
   * Is called for every file in the input list
   */
  protected void parseClassSpecsFromZipFile(String classesFile) {
    ZipFile zipClassList=null;
    String word;
    try {
      zipClassList=new ZipFile(classesFile);
      Enumeration en=zipClassList.entries();
      ModuleSpecificationEnvironment env=getEnv();
      for (;en.hasMoreElements();) {
	Object entry=en.nextElement();
	if (entry==null || !(entry instanceof ZipEntry))
	  continue;
	ZipEntry zent=(ZipEntry)entry;
	word=zent.getName();
	// Only class and source entries name classes; directories and other entries are skipped.
	if (!(word.endsWith(".class") || word.endsWith(".java")))
	  continue;
	// Strips the extension and turns the entry path into a dotted class name, e.g. "a/b/C.class"
	// becomes "a.b.C".
	word=word.substring(0,word.lastIndexOf('.'));
	word=word.replace('/','.');
	Identifier stringId=Identifier.lookup(word);
	addClassDecl(env,stringId);
      };
    } catch (IOException ex) {
      // A read failure is reported through the environment's error channel instead of being
      // thrown.
      getEnv().error(0, "cant.read", classesFile);
    };
  }                                    


  /**
   * common identifiers
   */
  static Identifier rootId = Identifier.lookup("ROOT");
  
  /**
   * Reads records from the tokenizer until one comes back with no name, which ends the input; a
   * record's class is added only when its root attribute is the same Identifier object as rootId.
   */
  protected void parseClassSpecsFromClassAttributesFileFormat(String classesFile) {
    FileInputStream input=null;
    ClassListFileTokenizer tokenizer=null;
    try {
      input=new FileInputStream(classesFile);
      tokenizer=new ClassListFileTokenizer(input);
      ModuleSpecificationEnvironment env=getEnv();
      for (;;) {
	ClassAttributeList classAttributes = new ClassAttributeList(tokenizer);
	Identifier stringId=classAttributes.name;
	if (stringId==null)
	  break;
	if (classAttributes.root==rootId) {
	  System.out.println("-- root: "+stringId);
	  addClassDecl(env,stringId);
	};
      };
    } catch (FileNotFoundException ex) {
      // A missing file is reported through the environment's error channel and nothing is added
      // from it.
      getEnv().error(0, "cant.read", classesFile);
    };
  }

};
