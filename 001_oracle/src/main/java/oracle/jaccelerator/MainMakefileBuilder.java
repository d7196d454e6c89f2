package oracle.jaccelerator;

import oracle.aurora.ncomp.java.Identifier;
import oracle.aurora.ncomp.javac.SourcePrintStream;
import oracle.aurora.ncomp.tree.Expression;
import oracle.aurora.ncomp.tree.IdentifierExpression;
import oracle.aurora.ncomp.tree.Syntax;
import oracle.aurora.ncomp.tree.make.MakefileMacro;
import oracle.aurora.ncomp.tree.make.MakefileMacroReference;
import oracle.aurora.ncomp.tree.make.MakefileName;

/**
 * generate main Makefile
 */
class MainMakefileBuilder extends MakefileBuilder {

  ////////////////////////////////////////////////////////////////////////
  //
  // constructors
  //

  /**
   * constructor
   */
  public MainMakefileBuilder( MakefileMaker maker) {
    // call super
    super( "Main makefile generator");
    // save arguments
    this.maker = maker;
    // add the intro targets
    addIntroTargets();
  }

  ////////////////////////////////////////////////////////////////////////
  //
  // maker
  //

  private MakefileMaker maker = null;

  /**
   * @param maker the  property
   */
  public void setMaker( MakefileMaker maker) {
    this.maker = maker;
  }

  /**
   * @return the  property
   */
  public MakefileMaker getMaker() {
    return this.maker;
  }

  ////////////////////////////////////////////////////////////////////////
  //
  // generate
  //
  /**
   * generate Makefile for the modules
   */
  public void generate() {
    // call super
    super.generate();
    // add tail targets
    addTailTargets();
    // all work done, need to emit
    emitMakefile( "Makefile", getCode());
  }

  ////////////////////////////////////////////////////////////////////////
  //
  // addMakefileMacro
  //

  /**
   * add a macro to current set of makefile builder code
   */
  void addMakefileMacro( String description, String macroName, String macroValue) {
      // emit it
      add( new MakefileMacro( description, Identifier.lookup( macroName), new MakefileName( Identifier.lookup( macroValue))));
  }
  ////////////////////////////////////////////////////////////////////////
  //
  // addIntroTargets
  //

  /**
   * add intro targets
   */
  void addIntroTargets() {
    // work directory
    addMakefileMacro( "work directory", "WORK_DIR", getMaker().getCurrentDir());
    // schema
    addMakefileMacro( "schema in which compilation happens", "SCHEMA", getMaker().getSchema());
    // options
    ProjectMakerOptions options = getMaker().getOptions();
    // if closure is precomputed
    if ( options.closurePrecomputed()) {
      // reuse the precomputed class attributes
      add( new MakefileMacro( "copy class attributes to class_attributes.txt \nfrom exact_class_list.txt instead of computing them \non per-module basis",
                              Identifier.lookup( "translate.preamble.command"),
                              new MakefileMacroReference( Identifier.lookup( "reuse.class.attributes.command"))));
      // tell translation that no class attribute dump is required
      add( new MakefileMacro( "do not compute class attributes", Identifier.lookup( "dump.class.attributes.option"), null));
    }
    // set time stamp
    Identifier timestamp =  Identifier.lookup( ""
                                               + ( options.getStamp().equals( "")
                                                   ? Long.toHexString( System.currentTimeMillis())
                                                   : options.getStamp()));
    // save it in configuration data base
    getMaker().getTranslationConfiguration().setTimestamp( timestamp.toString());
    // and dump it
    add( new MakefileMacro( "timestamp",
                            Identifier.lookup( "NCOMP_TIMESTAMP"),
                            new MakefileName( timestamp)));
  }

  ////////////////////////////////////////////////////////////////////////
  //
  // addTailTargets
  //

  /**
   * add tail targets
   */
  void addTailTargets() {
    // generate() calls this after super.generate(), so these targets come after the sub-builders'
    // output; do-all relies on MODULE_TARGETS being defined elsewhere.
    add( makeSimpleTarget( "do everything",
                           "do-all",
                           new Syntax[] { new MakefileMacroReference( Identifier.lookup( "MODULE_TARGETS"))},
                           null));
    // link all generated DLLs rule
    add( makeSimpleTarget( "link all generated DLLs",
                           "link",
                           new Syntax[] { new MakefileMacroReference( Identifier.lookup( "DLL_LIST"))},
                           null));
    // install target
    String jarFileName = getMaker().getOptions().getProjectSpec();
    // An empty project spec falls back to "project", giving project.jar, project.deploy and
    // project.install.
    if ( jarFileName.equals( "")) {
      jarFileName = "project";
    }
    // Stays null when there are no modules, so install then has no prerequisites.
    Syntax[] depends = null;
    // if there are modules, add a dependency on jar creation
    if ( getMaker().getModules().size() > 0) {
      // Listed in the order bundle, deploy, install, matching the target's description.
      depends = new Syntax[] { Identifier.lookup( jarFileName + ".jar"),
                               Identifier.lookup( jarFileName + ".deploy"),
                               Identifier.lookup( jarFileName + ".install")};
    }
    add( makeSimpleTarget( "bundle, deploy and install generated DLLs",
                           "install",
                           depends,
                           null));
  }

  ////////////////////////////////////////////////////////////////////////
  //
  // generateLibListingFile
  //
  /**
   * generateLibListingFile()
   * @param makeFileName is the name of the makefile fragment listing all object files
   */
  void generateLibListingFile( String makeFileName) {
    // retrieve all classes
    Identifier[] allClasses = getMaker().getClasses();
    // allocate expressions for the file names
    Expression[] objectFileNames = new Expression[ allClasses.length];
    // convert the classes to file names
    for ( int i = 0, length = allClasses.length; i < length; i++) {
      // class name
      Identifier className = allClasses[ i];
      // convert to file name
      Identifier fileName = Identifier.lookup( "" + getMaker().classNameToOutFileName( className) + ".obj");
      // save it
      objectFileNames[ i] = new IdentifierExpression( 0, fileName);
    }
    // now dump the file
    emitListDefMakeIncludeFile( makeFileName, objectFileNames);
  }

  // emitListDefMakeIncludeFile, emitCleanupScript

  protected void emitListDefMakeIncludeFile( String makeFileName,
                                             String listName,
                                             Expression[] expressions) {
    // Wraps the expressions in one list macro named listName and writes it as an include file.
    emitIncludeFile( makeFileName, makeListMacroDefinition( "file list", listName, expressions));
  }

  /**
   * Writes one "rm -f" line per expression; a null or empty array still opens and closes the
   * script, leaving it empty.
   */
  protected void emitCleanupScript( String scriptFileName,
                                    Expression[] expressions) {
    // open stream
    SourcePrintStream stream = getMaker().openFile( scriptFileName);
    // all expressions
    for ( int i = 0, length = expressions == null ? 0 : expressions.length; i < length; i++) {
      Expression expression = expressions[ i];
      // dump the removal
      stream.println( "rm -f " + expression.toString());
    }
    // all done
    stream.close();
  }
  /**
   * emits the object file listing makefile fragment
   * @param makeFileName target makefile fragment
   * @param names of object files
   */
  void emitListDefMakeIncludeFile( String makeFileName, Syntax[] names) {
    // open stream
    SourcePrintStream stream = openMakefile( makeFileName);
    // set a deep line break
    stream.setLineBreak( " \\\n");
    // dump names, which are expressions
    for ( int i = 0, length = names == null ? 0 : names.length; i < length; i++) { 
      // Each name is followed by a newline; a null or empty array gives a file with no names.
      names[ i].print( stream);
      stream.print( '\n');
    }
    // done
    stream.close();
  }

  ////////////////////////////////////////////////////////////////////////
  //
  // openMakefile
  //

  /**
   * opens a makefile stream that prints identifiers
   */
   protected SourcePrintStream openMakefile( String makefile) {
     // open makefile
     SourcePrintStream stream = getMaker().openFile( makefile);
     // non line based
     stream.printIdentifiers = 1;
     // return resulting stream
     return stream;
   }

}
