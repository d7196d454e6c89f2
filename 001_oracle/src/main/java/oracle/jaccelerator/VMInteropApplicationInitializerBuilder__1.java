/*
 * Generates a C source file that registers pre-translated classes with the runtime. make fills one
 * CFile with an include, an extern declaration of a no-argument void fptr-table initializer for
 * each class, and three tables: the slash-separated class names, those initializers cast to
 * lgenfp_t, and a name hash table built from the same names. makeClassNameTable must run before
 * the hash table builder is created, because it fills the classNames field that builder receives;
 * makeTables keeps that order. The environment and CFile are created on first use and then reused.
 * main looks up each command-line argument as a binary class and emits the finished file through
 * the translator.
 */
package oracle.jaccelerator;

import oracle.aurora.ncomp.java.ClassDefinition;
import oracle.aurora.ncomp.java.Environment;
import oracle.aurora.ncomp.java.FieldDefinition;
import oracle.aurora.ncomp.java.Identifier;
import oracle.aurora.ncomp.java.Type;
import oracle.aurora.ncomp.javac.BatchEnvironment;
import oracle.aurora.ncomp.javac.ExpressionStack;
import oracle.aurora.ncomp.javac.IdentifierStack;
import oracle.aurora.ncomp.javac.SourceField;
import oracle.aurora.ncomp.javac.TypeStack;
import oracle.aurora.ncomp.jvmc.CFile;
import oracle.aurora.ncomp.jvmc.TranslatedClass;
import oracle.aurora.ncomp.jvmc.TranslationConfiguration;
import oracle.aurora.ncomp.jvmc.Translator;
import oracle.aurora.ncomp.jvmc.XrefBinaryClass;
import oracle.aurora.ncomp.tree.ArrayExpression;
import oracle.aurora.ncomp.tree.CastExpression;
import oracle.aurora.ncomp.tree.Expression;
import oracle.aurora.ncomp.tree.IdentifierExpression;
import oracle.aurora.ncomp.tree.IntExpression;
import oracle.aurora.ncomp.tree.Splicer;
import oracle.aurora.ncomp.tree.StringExpression;
import oracle.aurora.ncomp.tree.Syntax;
import oracle.aurora.ncomp.tree.c.RuleComment;
import oracle.aurora.ncomp.tree.cpp.Include;

class VMInteropApplicationInitializerBuilder__1
{
  /**
   * C identifiers of the two emitted tables, interned once and shared by every builder.
   */
  static Identifier classNameTableName = Identifier.lookup("jol_native_compiled_class_table");
  static Identifier classInitFptrTableName = Identifier.lookup("jtc_fptr_table_table");

  /**
   * Set by the constructor; every generator method reads it through getClasses.
   */
  private TranslatedClass[] classes = null;
  
  public void  setClasses(TranslatedClass[] tcs){ this.classes = tcs;}
  public TranslatedClass[] getClasses(){ return classes;}


  private Translator translator = null;
  
  public void  setTranslator(Translator x){ this.translator = x;}
  public Translator getTranslator(){ return translator;}


  private Environment env = null;
  
  /**
   * Computed from the translator on first call, so the translator must be set before anything asks
   * for the environment.
   */
  public Environment getEnv(){
  
     if (env == null) env = computeEnv(); 
     
     return env;
  }
  
  protected Environment computeEnv(){ return getTranslator().getEnv(); }



  private CFile source = null;
  
  /**
   * Created once; make adds to this same object and returns it, so a second call to make adds to
   * the existing file rather than a fresh one.
   */
  public CFile getSource(){
  
     if (source == null) source = computeSource(); 
     
     return source;
  }
  
  protected CFile computeSource(){ 
     return new CFile("ncfp", 
       "Registered pre-translated classes and their method-fptr initializers.", 
         "Contains tables of names of pre-translated classes and \ncorresponding method function pointer initializers.\n");
  }

  /**
   * Filled by makeClassNameTable and passed to the hash table builder, so it stays null until that
   * method has run.
   */
  String[] classNames;

  public VMInteropApplicationInitializerBuilder__1(
    TranslatedClass[] tcs,
    Translator translator)
  {
    setClasses(tcs);
    setTranslator(translator);
  }

  public CFile make()
  {
    getSource().
      add(makeIncludes()).
      add(makeDeclarations()).
      add(makeTables());
 
    return getSource();
  }
  
  /**
   * The chain is evaluated left to right, so makeClassNameTable fills classNames before the hash
   * table builder's constructor argument is read.
   */
  private Syntax makeTables(){
    return new Splicer(
      new RuleComment("translated class tables")).
      add(makeClassNameTable()).
      add(makeClassInitFptrTable()).
      add(new PreTranslatedClassNameHashTableBuilder__1(classNames).build());
  }
  
  protected Syntax makeIncludes(){
    return new Include("JVMC runtime", "jtc");
  }

  /**
   * Names come from the translator's name mapper, so the extern declaration and the fptr table
   * entry for a class use the same identifier.
   */
  protected Identifier makeClassFptrTableInitializerName(ClassDefinition cd){
    return getTranslator().getNameMapper().classFptrFunc(cd);
  }

  /**
   * Declares a method of type void with no parameters and empty argument and exception lists,
   * named by head.
   */
  protected FieldDefinition makeClassFptrTableInitializerDeclaration(
    Identifier head, ClassDefinition cd){

    return new SourceField(getEnv(), null, 
      " method fptr table inoitializer for " + cd + "", 
       0, 
     Type.tMethod(Type.tType("V"), new TypeStack(0).toArray()),
     head,
     new IdentifierStack(0).toArray(),
     new IdentifierStack(0).toArray(),
     null);
  } 
  
  protected Syntax makeDeclarations(){
  
    TranslatedClass[] tcs = getClasses();
    
    Splicer splicer = new Splicer(new RuleComment("extern declarations"));

    // A null class array yields only the heading comment.
    if (tcs != null) for (int i = 0; i < tcs.length; i++){

      TranslatedClass tc = tcs[i];

      splicer.add(
         makeClassFptrTableInitializerDeclaration(
           makeClassFptrTableInitializerName(tc.getClassDefinition()), 
             tc.getClassDefinition()));
    }
    
    return splicer;
  }
  
  protected Syntax makeClassNameTable()
  {
    TranslatedClass[] tcs = getClasses();
    
    classNames  = new String[tcs.length];

    Expression[] names = new Expression[tcs.length];
    
    if (tcs != null) for (int i = 0; i < tcs.length; i++){
      // Dots become slashes, e.g. java.lang.String gives java/lang/String, the form kept in both
      // the C table and classNames.
      String n =
        tcs[i].getClassDefinition().getName().toString().replace('.', '/');
      Expression nameExpr = Syntax.make(n);
      classNames[i] = n;
      names[i] =
        new CastExpression(
          0, 
          new IdentifierExpression(0, Identifier.lookup("jtc_text_star")), 
            nameExpr);
    }

    // The initializer holds a blank string entry, then the cast class names, then a cast 0 that
    // marks the end; the field's type is the qualified jtc_text_star_array.
    return new SourceField(
      0, 
      null, 
      null, 
      0,
      Type.tType(
        Identifier.lookup(
          Identifier.lookup(
            Identifier.lookup("oracle"), 
            Identifier.lookup("jaccelerator")), 
          Identifier.lookup("jtc_text_star_array"))),
      classNameTableName, 
      null, 
      null,
      new ArrayExpression(
        0,
        new ExpressionStack(3).
          push(
            new CastExpression(
              0, 
              new IdentifierExpression(
                0, 
                Identifier.lookup("jtc_text_star")), 
              new StringExpression(0, " "))).
          push(names).
          push(
            new CastExpression(
              0, 
              new IdentifierExpression(
                0, 
                Identifier.lookup("jtc_text_star")), 
              new IntExpression(0))).toArray()));
  }




  protected SourceField makeClassInitFptrTable()
  {
    TranslatedClass[] tcs = getClasses();
    // Parallel to the name table: entry i is the initializer of the class whose name is entry i in
    // the names list, cast to lgenfp_t.
    Expression[] lgenfpt = new Expression[tcs.length];
    
    if (tcs != null) for (int i = 0; i < tcs.length; i++){
      Identifier id =  
        makeClassFptrTableInitializerName(tcs[i].getClassDefinition());

      lgenfpt[i] =
        new CastExpression(
          0, 
          new IdentifierExpression(0, Identifier.lookup("lgenfp_t")),
          new IdentifierExpression(0, id));
    }
    
    // A leading 0 precedes the initializers, and unlike the name table no trailing terminator
    // entry follows them.
    return new SourceField(
      0, 
      null, 
      null, 
      0,
      Type.tType(
        Identifier.lookup(
          Identifier.lookup(
            Identifier.lookup("oracle"), 
            Identifier.lookup("jaccelerator")), 
            Identifier.lookup("jtc_lgenfp_array"))),
      classInitFptrTableName,
      null, 
      null,
      new ArrayExpression(
        0,
        new ExpressionStack(2).
          push(new IntExpression(0)).
          push(lgenfpt).toArray()));
  }


  /**
   * Each argument is a class name looked up as a binary class in the translator's environment; the
   * built file is handed to translator.emit.
   */
  public static void main(String[] args)
  {
    TranslationConfiguration conf = new TranslationConfiguration("build-init-tables", args);
    
    // Runs before the Translator is built; the translator then supplies the environment used for
    // every class lookup below.
    conf.findEnvironment();
    
    Translator translator = new Translator(conf);

    TranslatedClass[] tcs = new TranslatedClass[args.length];
    BatchEnvironment be = new BatchEnvironment();
    if (args != null) for (int i = 0; i < args.length; i++){
      String name = args[i];
      tcs[i] = new TranslatedClass(XrefBinaryClass.lookup(args[i], translator.getEnv()));
    }

    translator.emit(new VMInteropApplicationInitializerBuilder__1(tcs,translator).make());
    
  }
}
