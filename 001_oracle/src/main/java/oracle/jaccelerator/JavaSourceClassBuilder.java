package oracle.jaccelerator;

import java.util.Enumeration;
import java.util.Stack;

import oracle.aurora.ncomp.java.FieldDefinition;
import oracle.aurora.ncomp.java.Identifier;
import oracle.aurora.ncomp.java.Imports;
import oracle.aurora.ncomp.javac.SourceClass;
import oracle.aurora.ncomp.javac.SourceFile;
import oracle.aurora.ncomp.tree.Splicer;
import oracle.aurora.ncomp.tree.Syntax;

/**
 * builds Java source.
 * Collects Syntax objects in a Splicer; Syntax objects are either
 * generated inside of this builder or added from another JavaSourceClassBuilder.
 * Generation is delegated to the registered sub-builders.
 */
class JavaSourceClassBuilder {

  ///////////////////////////////////////////////////////////////
  //
  // constructors
  //

  /**
   * constructor
   * @param nameText name of the builder
   * @param maker to collect generated classes
   */
  public JavaSourceClassBuilder( String nameText, ProjectMaker maker) {
    // The text name is turned into an Identifier; getName() later supplies both the progress
    // messages and the emitted file name.
    name = Identifier.lookup( nameText);
    this.maker = maker;
  }

  ///////////////////////////////////////////////////////////////
  //
  // properties
  //

  ///////////////////////////////////////////////////////////////
  //
  // name
  //
  private Identifier name = null;

  /**
   * @param name the  property
   */
  public void setName( Identifier name) {
    this.name = name;
  }

  /**
   * @return the  property
   */
  public Identifier getName() {
    return this.name;
  }

  ///////////////////////////////////////////////////////////////
  //
  // maker
  //

  private ProjectMaker maker = null;

  /**
   * @param maker the  property
   */
  public void setMaker( ProjectMaker maker) {
    this.maker = maker;
  }

  /**
   * @return the  property
   */
  public ProjectMaker getMaker() {
    return this.maker;
  }

  ///////////////////////////////////////////////////////////////
  //
  // superBuilder
  //

  private JavaSourceClassBuilder superBuilder = null;

  /**
   * @param superBuilder the  property
   */
  public void setSuperBuilder( JavaSourceClassBuilder superBuilder) {
    this.superBuilder = superBuilder;
  }

  /**
   * @return the  property
   */
  public JavaSourceClassBuilder getSuperBuilder() {
    return this.superBuilder;
  }

  ///////////////////////////////////////////////////////////////
  //
  // code
  //
  private Splicer code = null;

  /**
   * @return the  property
   */
  public Splicer getCode() {
    // Built once per builder through the computeCode() hook that subclasses override; a hook
    // returning null would be called again on every access.
    if ( code == null) {
      // compute the value on first retrieval
      code = computeCode();
    }
    return this.code;
  }

  /**
   * the call back for computing the syntax
   * @return the computed syntax; empty splicer by default
   */
  protected Splicer computeCode() {
    return new Splicer();
  }

  ///////////////////////////////////////////////////////////////
  //
  // subBuilders
  //
  private Stack subBuilders = null;

  /**
   * @return the  property
   */
  public Stack getSubBuilders() {
    // Built lazily through the computeSubBuilders() hook, so a subclass can pre-populate the
    // stack.
    if ( subBuilders == null) {
      // compute value on first retrieval
      subBuilders = computeSubBuilders();
    }
    return this.subBuilders;
  }

  /**
   * call back for computing the value; empty stack by default
   * @return computed value of the property
   */
  protected Stack computeSubBuilders() {
    return new Stack();
  }


  ///////////////////////////////////////////////////////////////
  //
  // add
  //

  /**
   * @param builder to be invoked when this generate() is invoked.
   */
  public JavaSourceClassBuilder add( JavaSourceClassBuilder builder) {
    // link builder upwards
    builder.setSuperBuilder( this);
    // register builder locally
    getSubBuilders().push( builder);
    // Returns this so calls can be chained; the child's earlier super link is replaced, and adding
    // the same child twice makes generate() run it twice.
    return this;
  }

  public JavaSourceClassBuilder add( Syntax syntax) {
    getCode().add( syntax);
    return this;
  }

  /**
   * adds this's code to builder
   * @param builder will get this builder added its code
   */
  public void addCodeTo( JavaSourceClassBuilder builder) {
    builder.add( getCode());
  }

  /**
   * adds this's code to this's super builder
   */
  public void addCodeToSuper() {
    // Needs a super builder set by add(builder); otherwise addCodeTo gets null and builder.add
    // throws a NullPointerException.
    addCodeTo( getSuperBuilder());
  }

  ///////////////////////////////////////////////////////////////
  //
  // generate
  //

  /**
   * calls generate on all its sub-builders
   */
  public void generate() {
    // Stack.elements() walks from bottom to top, so children generate in the order they were
    // added, each one recursing into its own children first.
    for ( Enumeration e = getSubBuilders().elements(); e.hasMoreElements();) {
      Object someObject = e.nextElement();
      // Entries that are not builders are skipped instead of failing the run.
      if ( someObject != null && someObject instanceof JavaSourceClassBuilder) {
        JavaSourceClassBuilder subCoderBuilder = (JavaSourceClassBuilder)someObject;
        System.out.println( "# generating " + subCoderBuilder.getName());
        subCoderBuilder.generate();
      }
    }
  }

  ///////////////////////////////////////////////////////////////
  //
  // Java source
  //
  private SourceClass source = null;

  /**
   * @param source the  property
   */
  public void setSource( SourceClass source) {
    this.source = source;
  }

  /**
   * @return the  property
   */
  public SourceClass getSource() {
    return this.source;
  }

  private Imports imports = null;

  /**
   * lazy initialization
   * @return the  property
   */
  public Imports getImports() {
    if ( imports == null) {
      imports = computeImports();
    }
    return this.imports;
  }

  /**
   * call back for computing value
   * @return imports default empty imports
   */
  protected Imports computeImports() {
    return new Imports();
  }

  void emitImportClass( String className) {
    // A failed import is only printed; generation goes on and the import is left out.
    try {
      getImports().addClass( Identifier.lookup( className));
    }
    catch ( Exception e) {
      System.out.println( "-- emitImportClass: " + e);
    }
  }
  void emitImportPackage( String packageName) {
    try {
      getImports().addPackage( Identifier.lookup( packageName));
    }
    catch ( Exception e) {
      System.out.println( "-- emitImportPackage: " + e);
    }
  }

  void inPackage( String packageName) {
    // setSource() must have been called first; with no source this throws a NullPointerException.
    getSource().setClassPackage( Identifier.lookup( packageName));
  }

  private void add( FieldDefinition definition) {
    getSource().add( getMaker().getEnv(), definition);
  }
  protected void emit( String content) {
    // the source will have imports
    getSource().setImports( getImports());
    // The file is named after the builder, e.g. a builder named Foo writes Foo.java.
    SourceFile file = new SourceFile( "" + getName() + ".java", content);
    file.add( getSource());
    System.out.println( "-- dumper: " + file.getName());
    getMaker().emit( file, "all classes ");
  }
}
