package oracle.jaccelerator;

import java.io.File;
import java.io.FileInputStream;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Stack;

import oracle.aurora.ncomp.java.Identifier;
import oracle.aurora.ncomp.javac.IdentifierStack;
import oracle.aurora.ncomp.jvmc.ModuleSpecification;
import oracle.aurora.ncomp.jvmc.TranslationConfiguration;
import oracle.aurora.ncomp.jvmc.Translator;
import oracle.aurora.ncomp.tree.make.MakefileFileReference;
import oracle.jaccelerator.client.ConnectionFactory;

/**
 * perform Project maker (computing dependencies among a set of classes)
 */

class ProjectMaker extends Translator {
  public ProjectMaker  (TranslationConfiguration conf) { super (conf); }
  /**
   * The configuration passed to the constructor must be a ProjectMakerOptions, or this cast throws
   * ClassCastException.
   */
  ProjectMakerOptions getOptions ( ) { return (ProjectMakerOptions)(Object)(getConfiguration()); }

  /**
   * Classes to incrementally compile
   */
  private Identifier [] classes = null;
  public void setClasses(Identifier[] classes) { this.classes = classes; }
  public Identifier [] getClasses ( ) { return classes; }

  /**
   * Name of objDir for the package containing the classes that mustbe compiled
   * relative to the non-augmented classpath
   */
  private Identifier objDirPath = null;
  public void setObjDirPath(Identifier objDirPath) { this.objDirPath = objDirPath; }
  public Identifier getObjDirPath ( ) { return objDirPath; }

  /**
   * The working directory of the SEPINC calling us
   */
  private String currentDir = null;
  public void setCurrentDir(String currentDir) { this.currentDir = currentDir; }
  public String getCurrentDir ( ) { return currentDir; }

  private String userAndPassword=null;
  /**
   * Computed once and cached, so later changes to the options have no effect.
   */
  public String getUserAndPassword() {
    if(userAndPassword==null)
      userAndPassword=computeUserAndPassword();
    return userAndPassword;
  }
  /**
   * A non-empty -user value is trimmed, and null or empty falls back to a built-in default. A
   * value of only spaces trims to "", which has no '/', so schema and password lookups then throw.
   */
  protected String computeUserAndPassword() {
    String userAndPassword=getOptions().getUser();
    if (userAndPassword!=null && !userAndPassword.equals(""))
      userAndPassword=userAndPassword.trim();
    else
      userAndPassword="scott/tiger";
    return userAndPassword;
  }


  private String schema=null;
  public String getSchema() {
    if(schema==null)
      schema=computeSchema();
    return schema;
  }
  /**
   * An explicit schema option wins. Otherwise the schema is the text before the first '/', so
   * "a/b" gives "a". A value with no '/' throws an Error, not an exception.
   */
  protected String computeSchema() {
    String result=
      getOptions().getSchema();
    if(result!=null)
      return result;

    String userAndPassword=getUserAndPassword();
    if (userAndPassword!=null && userAndPassword.indexOf('/')>=0)
      result = userAndPassword.substring(0, userAndPassword.indexOf('/'));
    else throw new Error("bad user/password specified : " + userAndPassword);

    return result;
  }


  private String password=null;
  public String getPassword() {
    if(password==null)
      password=computePassword();
    return password;
  }
  /**
   * Everything after the first '/' is the password, so "a/b/c" gives "b/c" and "a/" gives an empty
   * password.
   */
  protected String computePassword() {
    String userAndPassword=getUserAndPassword();
    String result;
    if (userAndPassword!=null && userAndPassword.indexOf('/')>=0)
      result = userAndPassword.substring(userAndPassword.indexOf('/')+1);
    else throw new Error("bad user/password specified : " + userAndPassword);
    return result;
  }


  private Object connection=null;
  public Object getConnection() {
    if(connection==null)
      connection=computeConnection();
    return connection;
  }
  /**
   * Any exception from the factory is wrapped in an Error, which catch (Exception) handlers above
   * do not intercept.
   */
  protected Object computeConnection() {
    try {
      return ConnectionFactory.getConnection(getSchema(), getPassword());
    } catch (Exception e) {
      throw new Error("can not connect to oracle as " + getUserAndPassword()+": "+e);
    }
  }

  /**
   * A failed close is ignored so that super.exit() always runs.
   */
  protected void exit() {
    System.out.println("-- closing connection: "+connection);
    try {
      ConnectionFactory.closeConnection(connection);
    } catch (SQLException e) {
      // ignore
    };
    System.out.println("-- closed connection: "+connection);
    super.exit();
  }

  void parseModuleSpec() {
    setClasses(makeModuleSpecification(this).parse());
  }

  ModuleSpecification makeModuleSpecification(ProjectMaker target) {
    return new ProjectMakerModuleSpecification(this);
  }




  /**
   * Name of the module to be used for all unnamed class
   */
  public static final Identifier unnamedPackage = Identifier.lookup("UnnamedPackage");

  /**
   * Do we perform an incremental translation? If so, the packages listed
   * in the module list file are left out.
   */
  static boolean incrementalTranslation = true;

  /**
   * Extension of the file with classes module attributes
   */
  static Identifier moduleFileExtension = Identifier.lookup("cfg");

  /**
   * Create the ModuleAttributes instance for a module
   */
  protected ModuleAttributes makeModuleAttributes(Identifier moduleName)  {
    return new ModuleAttributes(moduleName, this);
  }
  /**
   * Translate a class name in the name of the Module it belongs to
   */
  Identifier classNameToModuleName(Identifier className) {
    Identifier moduleName = className.getQualifier();
    if (moduleName == Identifier.idNil) moduleName = unnamedPackage;
    return moduleName;
  }

  /**
   * Hashtable of the module (Identifier) -> ModuleAttributes
   */
  private Hashtable modules=null;
  public Hashtable getModules() {
    if(modules==null)
      modules=computeModules();
    return modules;
  }
  /**
   * Groups classes by module, creating each ModuleAttributes on first sight. A null class list
   * yields an empty table. Every occurrence of a class, duplicates included, is passed to
   * addClass.
   */
  protected Hashtable computeModules() {
    Hashtable result=new Hashtable();
    Identifier [] classes=this.classes;
    if (classes!=null) for (int i = 0; i < classes.length; i++) {
      Identifier className=classes[i];
      Identifier moduleName = classNameToModuleName(className);
      Object iter=result.get(moduleName);
      if (iter == null) {
        iter= makeModuleAttributes(moduleName);
        result.put(moduleName, iter);
      }
      ((ModuleAttributes)iter).addClass(className);
    }
    // Exclusion runs after grouping, so an excluded module loses all its classes. List entries
    // must equal the module Identifiers used as keys.
    if (incrementalTranslation) {
      Identifier [] packagesExcludeList=getPackagesExcludeList();
      if (packagesExcludeList!=null)
      for (int i = 0; i < packagesExcludeList.length; i++) {
        result.remove(packagesExcludeList[i]);
      }
    }
    return result;
  }



  /**
   * Name of the module file (containing the list of all modules which
   * are up-to-date in the sepinc database). Preferred if it exists.
   * If none can be found, we compile all modules.
   */
  static String moduleListBaseFile = "package-config-specs-base.mk";


  /**
   * Name of the module file (containing the list of all modules which
   * are up-to-date in the sepinc database)
   */
  static String moduleListFile = "package-config-specs.mk";

  /**
   * instance of the list on excluded packages
   */
  private Identifier [] packagesExcludeList=null;
  public void setPackagesExcludeList(Identifier[] packagesExcludeList) { this.packagesExcludeList = packagesExcludeList; }
  public Identifier [] getPackagesExcludeList ( ) {
    if(packagesExcludeList==null)
      packagesExcludeList=computePackagesExcludeList();
    return packagesExcludeList;
  }
  /**
   * The base file is preferred when it exists, relative to the working directory. If neither file
   * opens, the result is empty and nothing is excluded. A read error stops the loop but keeps the
   * words read so far.
   */
  protected Identifier [] computePackagesExcludeList() {
    String moduleListFileName=
      new File(moduleListBaseFile).exists()
      ?moduleListBaseFile
      :moduleListFile;
    IdentifierStack stack=new IdentifierStack(10);
    ModuleFileListReaderTokenizer tokenizer=null;
    FileInputStream input=null;
    try {
      input=new FileInputStream(moduleListFileName);
    } catch (Exception ex) {
      return stack.toArray();
    };

    tokenizer=new ModuleFileListReaderTokenizer(input);
    try {
      for(;;) {
        Identifier word=tokenizer.nextIdentifier();
        if(word==null)
          break;
        stack.push(word);
      };
    } catch(Exception ex) {
      // ignore
    };
    return stack.toArray();
  }

  private Hashtable definersClassList=null;
  public Hashtable getDefinersClassList() {
    if(definersClassList==null)
      definersClassList=computeDefinersClassList();
    return definersClassList;
  }
  /**
   * libPath is concatenated directly, so it needs a trailing separator: "lib/" gives
   * "lib/definers.classes". Any error returns what was read so far, possibly nothing. Each name
   * maps to itself, so the table works as a set.
   */
  protected Hashtable computeDefinersClassList() {
    String refFileName=getOptions().getLibPath()+"definers.classes";
    FileInputStream input=null;
    ClassListFileTokenizer tokenizer=null;
    Hashtable definersClasses=new Hashtable();
    try {
      input=new FileInputStream(refFileName);
      tokenizer=new ClassListFileTokenizer(input);
      for(;;) {
        Identifier word=tokenizer.nextIdentifier();
        if(word==null)
          break;
        definersClasses.put(word, word);
      };
    } catch(Exception ex) {};
    return definersClasses;
  }


  /**
   * Utility : push the pathname for the .o file of this class to t stack
   */
  void pushObjectPathname(Stack stack /*MakefileFileReference*/,
			  String classNameStr) {
    stack.push(makeObjectPathname(classNameStr));
  }

  /**
   * Each part is turned into a String with ""+ before lookup, then combined as directory, class
   * name and extension.
   */
  MakefileFileReference makeObjectPathname(String classNameStr){
    Identifier classFileName=Identifier.lookup(""+classNameStr);
    Identifier classFileDirectory=Identifier.lookup(""+getObjDirPath());
    Identifier classFileExtension=Identifier.lookup(""+getOptions().getObjFileExtension());
    MakefileFileReference classFileNameObject_=new MakefileFileReference(classFileName);
    classFileNameObject_.setDirectory(classFileDirectory);
    classFileNameObject_.setExtension(classFileExtension);
    return classFileNameObject_;
  }

  Identifier classNameToOutFileName(Identifier cd) {
    return Identifier.lookup(""+getNameMapper().classOutputFileNameString(cd)) ; // canonization
  }

  boolean expandWorkDir=false;
  /**
   * While expandWorkDir is false, the make macro reference is written instead of the actual
   * directory, so the path is resolved when make runs.
   */
  String workDirName() { return (expandWorkDir)?getCurrentDir():"$(WORK_DIR)"; }

  /**
   * Target names always use '/': on a '\' platform "a\b.o" becomes "a/b.o".
   */
  static final char fileSeparatorChar="/".charAt(0);
  public static String fileNameToTargetName(String name) { return name.replace(File.separatorChar,fileSeparatorChar); }


};
