/*
 * Builds a syntax tree for a hash table that lets native code look up a class by name, with the
 * table's contents computed here when the tree is built. The constructor hashes each name into one
 * of classNames.length + 1 buckets and keeps, per bucket, a Stack that starts with the unBound
 * sentinel. build then flattens those stacks into two sb4 tables, a key table and a bucket table,
 * and adds a hash function and a lookup function that read them. The generated functions repeat
 * the arithmetic of makeHashCode and init, so the Java and generated sides must change together.
 */
package oracle.jaccelerator;

import java.util.Stack;

import oracle.aurora.ncomp.java.Environment;
import oracle.aurora.ncomp.java.Identifier;
import oracle.aurora.ncomp.java.Type;
import oracle.aurora.ncomp.javac.ExpressionStack;
import oracle.aurora.ncomp.javac.IdentifierStack;
import oracle.aurora.ncomp.javac.SourceField;
import oracle.aurora.ncomp.javac.StatementStack;
import oracle.aurora.ncomp.javac.TypeStack;
import oracle.aurora.ncomp.tree.AddExpression;
import oracle.aurora.ncomp.tree.AndExpression;
import oracle.aurora.ncomp.tree.ArrayAccessExpression;
import oracle.aurora.ncomp.tree.ArrayExpression;
import oracle.aurora.ncomp.tree.AssignAddExpression;
import oracle.aurora.ncomp.tree.AssignExpression;
import oracle.aurora.ncomp.tree.AssignSubtractExpression;
import oracle.aurora.ncomp.tree.BitAndExpression;
import oracle.aurora.ncomp.tree.CastExpression;
import oracle.aurora.ncomp.tree.CommaExpression;
import oracle.aurora.ncomp.tree.CompoundStatement;
import oracle.aurora.ncomp.tree.DeclarationStatement;
import oracle.aurora.ncomp.tree.DivideExpression;
import oracle.aurora.ncomp.tree.EqualExpression;
import oracle.aurora.ncomp.tree.ExprExpression;
import oracle.aurora.ncomp.tree.Expression;
import oracle.aurora.ncomp.tree.ExpressionStatement;
import oracle.aurora.ncomp.tree.ForStatement;
import oracle.aurora.ncomp.tree.GreaterExpression;
import oracle.aurora.ncomp.tree.IdentifierExpression;
import oracle.aurora.ncomp.tree.IfStatement;
import oracle.aurora.ncomp.tree.IntExpression;
import oracle.aurora.ncomp.tree.LessExpression;
import oracle.aurora.ncomp.tree.MethodExpression;
import oracle.aurora.ncomp.tree.MultiplyExpression;
import oracle.aurora.ncomp.tree.NotEqualExpression;
import oracle.aurora.ncomp.tree.NotExpression;
import oracle.aurora.ncomp.tree.PostDecExpression;
import oracle.aurora.ncomp.tree.PostIncExpression;
import oracle.aurora.ncomp.tree.PreIncExpression;
import oracle.aurora.ncomp.tree.RemainderExpression;
import oracle.aurora.ncomp.tree.ReturnStatement;
import oracle.aurora.ncomp.tree.Splicer;
import oracle.aurora.ncomp.tree.Syntax;
import oracle.aurora.ncomp.tree.TypeExpression;

  /**
   * Instances are single-use: the constructor fills the bucket stacks, and build empties them by
   * popping, so build runs once per instance, as in main.
   */
  class PreTranslatedClassNameHashTableBuilder__1 {
  Environment env;
  /**
   * Name i is recorded under class table index i + classTableHeaderSize. It must be non-null
   * before getHashCodes is first called, because the bucket count is derived from its length.
   */
  String[]    classNames;

  /**
   * One Stack per hash bucket. A null entry means no name hashed there; a non-null stack holds
   * unBound at the bottom and class table indices above it.
   */
  private Stack[] hashCodes = null;

  /**
   * Creates the array on the first call only, so init, build and computeHashCodeExprs all work on
   * the same buckets.
   */
  public Stack[] getHashCodes() {
    if (hashCodes == null) {
      hashCodes = computeHashCodes();
    }
    return hashCodes;
  }

  /**
   * Gives classNames.length + 1 buckets, so there is always at least one bucket and the modulus in
   * init never divides by zero; for example, 3 names give 4 buckets. init, build and the generated
   * lookup all take the count from getHashCodes().length.
   */
  protected Stack[] computeHashCodes() {
    return new Stack[1 + classNames.length];
  }

  /**
   * Per bucket, the expression that becomes that bucket's entry in the key table: the bucket's
   * start offset in the bucket table, or unBound for an empty bucket. Set only in build.
   */
  private Expression[] hashCodeExprs = null;

  /**
   * Allocated lazily like getHashCodes. build writes start offsets into the returned array in
   * place, so later calls see those values.
   */
  public Expression[] getHashCodeExprs() {
    if (hashCodeExprs == null) {
      hashCodeExprs = computeHashCodeExprs();
    }
    return hashCodeExprs;
  }

  /**
   * Uses the bucket array's length so that key table entries line up index for index with bucket
   * numbers.
   */
  protected Expression[] computeHashCodeExprs() {
    return new Expression[getHashCodes().length];
  }

  /**
   * The generated key table, indexed by bucket number and read first by the generated lookup
   * function.
   */
  static Identifier keyTableName =
      Identifier.lookup("jol_native_compiled_class_hash_keys");
  /**
   * The generated bucket table: the class table indices of each non-empty bucket laid end to end,
   * with each run ending in unBound.
   */
  static Identifier bucketTableName =
      Identifier.lookup("jol_native_compiled_class_hash_buckets");

  /**
   * Added to each name's position before it is stored, so no name gets index 0. The generated
   * lookup uses stored values directly as indices into jol_native_compiled_class_table and
   * jtc_fptr_table_table, so name i must sit at slot i + 1 there.
   */
  static final int classTableHeaderSize = 1;

  PreTranslatedClassNameHashTableBuilder__1(String[] classNames) {
    this.classNames = classNames;
    // Buckets are filled at construction, so classNames is assigned before init runs.
    init();
  }

  void init() {
    // Reading the length also forces the lazy bucket array into existence before any bucket is
    // touched.
    int hashCodeSize = getHashCodes().length;
    if (classNames != null) {
      for (int i = 0; i < classNames.length; i++) {
        String name = classNames[i];
        // Clearing the sign bit keeps the remainder non-negative. A hash of -5 masks to
        // 2147483643, which is 0 mod 3, so with two names (three buckets) that name goes to bucket
        // 0. Duplicate names land in the same bucket and are both recorded.
        int bucket = (makeHashCode(name) & Integer.MAX_VALUE) % hashCodeSize;
        if (getHashCodes()[bucket] == null) {
          // A new bucket gets the sentinel first, at the bottom of its stack, so when build pops
          // the stack the sentinel comes out last and closes that bucket's run.
          Stack s = new Stack();
          s.push(unBound);
          getHashCodes()[bucket] = s;
        }
        // Stored indices are at least 1, so they can never be mistaken for the -1 sentinel.
        getHashCodes()[bucket].push(makeIntExpr(i + classTableHeaderSize));
      }
    }
  }

  /**
   * Wraps Syntax.make(i) in a cast to sb4, the element type of both generated tables, so every
   * table entry, sentinel included, has the same form.
   */
  private static Expression makeIntExpr(int i) {
    return new CastExpression(0, new IdentifierExpression(0,
                                                          (Identifier.
        lookup("sb4"))), Syntax.make(i));
  }

  /**
   * Hashes the name's UTF-16 chars, so the result depends on each char's numeric value.
   */
  private int makeHashCode(String name) {
    char[] chars = name.toCharArray();
    return makeHashCode(chars, chars.length);
  }

  // Same hash as the generated jol_native_compiled_class_hash_code function.
  private int makeHashCode(char[] chars, int length) {
    // Names shorter than 16 chars fold in every char with multiplier 37; for "ab", h = 97, then 97
    // * 37 + 98 = 3687. Longer names sample every (length / 8)th char with multiplier 39. Overflow
    // wraps in int arithmetic.
    int h = 0;
    int off = 0;
    if (length < 16) {
      for (int i = length; i > 0; i--) {
        h = (h * 37) + chars[off++];
      }
    }
    else {
      // length is at least 16 here, so the step i is at least 2 and the loop ends. length counts
      // down the remaining span while off walks forward; for length 20 the step is 2, so the 10
      // chars at offsets 0, 2, ..., 18 are used.
      for (int i = length / 8; length > 0; length -= i, off += i) {
        h = (h * 39) + chars[off];
      }
    }
    return h;
  }

  /**
   * The sentinel, built from -1 as an sb4. It marks an empty bucket in the key table and the end
   * of a run in the bucket table, and the generated lookup compares against this same expression.
   */
  static Expression unBound = makeIntExpr( -1);

  /**
   * Turns the buckets into the two table initializers and adds four declarations to a Splicer: key
   * table, bucket table, hash function and lookup function. Popping empties every bucket stack, so
   * this relies on the constructor having filled them.
   */
  public Syntax build() {
    Expression[] keyTable = new Expression[classNames.length];
    Expression[] hashCodeExprs = getHashCodeExprs();
    // Empty buckets get the sentinel here; the loop below overwrites the entries of non-empty
    // buckets with their start offsets.
    if (hashCodeExprs != null) {
      for (int i = 0; i < hashCodeExprs.length; i++) {
        if (hashCodeExprs[i] == null) {
          getHashCodeExprs()[i] = unBound;
        }
      }
    }
    // Capacity covers every class index plus at most one sentinel per bucket, which bounds the
    // number of entries the loop pushes.
    ExpressionStack exprs = new ExpressionStack(classNames.length +
                                                getHashCodeExprs().length);
    // Running offset into the bucket table at which the next non-empty bucket's run begins.
    int classTabIndex = 0;
    Stack[] hashCodes = getHashCodes();
    if (hashCodes != null) {
      // Example: two names, both in bucket 1 of 3. Bucket 1 holds [-1, 1, 2] from bottom to top,
      // so its key entry is 0 and popping writes 2, 1, -1. The key table becomes [-1, 0, -1] and
      // the bucket table [2, 1, -1], each then followed by a trailing (sb4)0.
      for (int hashIndex = 0; hashIndex < hashCodes.length; hashIndex++) {
        Stack bucket = hashCodes[hashIndex];
        boolean bucketIsNull = (bucket == null) ? true : false;
        if (!bucketIsNull) {
          // Records where this run starts before classTabIndex moves past it by the run length,
          // sentinel included.
          getHashCodeExprs()[hashIndex] = makeIntExpr(classTabIndex);
          int idx = bucket.size();
          classTabIndex += idx;
          Expression[] elements = new Expression[idx];
          // Popping reverses the stack, so names appear in the run in reverse insertion order and
          // the sentinel ends up at the end of the run.
          for (int i = 0; i < idx; i++) {
            exprs.push( (Expression) (bucket.pop()));
          }
        }
      }
    }
    // The runs joined in bucket order; this becomes the bucket table's initializer.
    Expression[] classTable = exprs.toArray();

    Splicer tree = new Splicer();

    // Declares the key table as an oracle.jaccelerator.jtc_sb4_array holding one entry per bucket,
    // followed by an extra (sb4)0.
    tree.add(new SourceField(0, null, null, 0,
        Type.tType(Identifier.lookup(Identifier.lookup(Identifier.lookup("oracle"),
            Identifier.lookup("jaccelerator")), Identifier.lookup("jtc_sb4_array"))),
        keyTableName, null, null,
        new ArrayExpression(0,
            new ExpressionStack(2).push(getHashCodeExprs())
                .push(new CastExpression(0, new IdentifierExpression(0, Identifier.lookup("sb4")),
                    new IntExpression(0)))
                .toArray())));

    // Declares the bucket table the same way, from the joined runs plus a trailing (sb4)0.
    tree.add(new SourceField(0, null, null, 0,
        Type.tType(Identifier.lookup(Identifier.lookup(Identifier.lookup("oracle"),
            Identifier.lookup("jaccelerator")), Identifier.lookup("jtc_sb4_array"))),
        bucketTableName, null, null,
        new ArrayExpression(0,
            new ExpressionStack(2).push(classTable)
                .push(new CastExpression(0, new IdentifierExpression(0, Identifier.lookup("sb4")),
                    new IntExpression(0)))
                .toArray())));

    // Declares the hash function over val and len, returning sb4, with modifier value 8 where the
    // tables use 0. Its body mirrors makeHashCode: for len below 16 every element is folded in
    // with 37; otherwise skip = len / 8 and every skip-th element is folded in with 39. Each
    // element is cast to ub4 before the add. If the two hashes differ, lookups will search the
    // wrong bucket.
    tree.add(new SourceField(env, null, null, 8,
        Type.tMethod(Type.tType(Identifier.lookup(Identifier.lookup(Identifier.lookup("oracle"),
            Identifier.lookup("jaccelerator")), Identifier.lookup("sb4"))),
            new TypeStack(2)
                .push(Type.tType(Identifier.lookup(Identifier.lookup(Identifier.lookup("oracle"),
                    Identifier.lookup("jaccelerator")), Identifier.lookup("jtc_text_star"))))
                .push(Type.tType("I"))
                .toArray()),
        Identifier.lookup("jol_native_compiled_class_hash_code"),
        new IdentifierStack(2).push(Identifier.lookup("val")).push(Identifier.lookup("len")).toArray(),
        new IdentifierStack(0).toArray(),
        new CompoundStatement(0,
            new StatementStack(4)
                .push(new DeclarationStatement(0, 0, new IdentifierExpression(0, Identifier.lookup("sb4")),
                    new ExpressionStack(1)
                        .push(new AssignExpression(0, new IdentifierExpression(0, Identifier.lookup("h")),
                            new IntExpression(0)))
                        .toArray()))
                .push(new DeclarationStatement(0, 0, new TypeExpression(0, Type.tType("I")),
                    new ExpressionStack(1)
                        .push(new AssignExpression(0, new IdentifierExpression(0, Identifier.lookup("off")),
                            new IntExpression(0)))
                        .toArray()))
                .push(new IfStatement(0,
                    new LessExpression(0, new IdentifierExpression(0, Identifier.lookup("len")),
                        new IntExpression(16)),
                    new CompoundStatement(0,
                        new StatementStack(2)
                            .push(new DeclarationStatement(0, 0, new TypeExpression(0, Type.tType("I")),
                                new ExpressionStack(1)
                                    .push(new AssignExpression(0, new IdentifierExpression(0, Identifier.lookup("i")),
                                        new IdentifierExpression(0, Identifier.lookup("len"))))
                                    .toArray()))
                            .push(new ForStatement(0, null,
                                new GreaterExpression(0, new IdentifierExpression(0, Identifier.lookup("i")),
                                    new IntExpression(0)),
                                new PostDecExpression(0, new IdentifierExpression(0, Identifier.lookup("i"))),
                                new CompoundStatement(0,
                                    new StatementStack(1)
                                        .push(new ExpressionStatement(0,
                                            new AssignExpression(0, new IdentifierExpression(0, Identifier.lookup("h")),
                                                new AddExpression(0,
                                                    new ExprExpression(0,
                                                        new MultiplyExpression(0,
                                                            new IdentifierExpression(0, Identifier.lookup("h")),
                                                            new IntExpression(37))),
                                                    new ExprExpression(0,
                                                        new CastExpression(0,
                                                            new IdentifierExpression(0, Identifier.lookup("ub4")),
                                                            new ArrayAccessExpression(0,
                                                                new IdentifierExpression(0, Identifier.lookup("val")),
                                                                new PostIncExpression(0,
                                                                    new IdentifierExpression(0, Identifier.lookup("off"))))))))))
                                        .toArray())))
                            .toArray()),
                    new CompoundStatement(0,
                        new StatementStack(3)
                            .push(new DeclarationStatement(0, 0, new TypeExpression(0, Type.tType("I")),
                                new ExpressionStack(1)
                                    .push(new AssignExpression(0, new IdentifierExpression(0, Identifier.lookup("skip")),
                                        new DivideExpression(0, new IdentifierExpression(0, Identifier.lookup("len")),
                                            new IntExpression(8))))
                                    .toArray()))
                            .push(new DeclarationStatement(0, 0, new TypeExpression(0, Type.tType("I")),
                                new ExpressionStack(1)
                                    .push(new AssignExpression(0, new IdentifierExpression(0, Identifier.lookup("i")),
                                        new IdentifierExpression(0, Identifier.lookup("len"))))
                                    .toArray()))
                            .push(new ForStatement(0, null,
                                new GreaterExpression(0, new IdentifierExpression(0, Identifier.lookup("i")),
                                    new IntExpression(0)),
                                new CommaExpression(0,
                                    new AssignSubtractExpression(0, new IdentifierExpression(0, Identifier.lookup("i")),
                                        new IdentifierExpression(0, Identifier.lookup("skip"))),
                                    new AssignAddExpression(0, new IdentifierExpression(0, Identifier.lookup("off")),
                                        new IdentifierExpression(0, Identifier.lookup("skip")))),
                                new CompoundStatement(0,
                                    new StatementStack(1)
                                        .push(new ExpressionStatement(0,
                                            new AssignExpression(0, new IdentifierExpression(0, Identifier.lookup("h")),
                                                new AddExpression(0,
                                                    new ExprExpression(0,
                                                        new MultiplyExpression(0,
                                                            new IdentifierExpression(0, Identifier.lookup("h")),
                                                            new IntExpression(39))),
                                                    new ExprExpression(0,
                                                        new CastExpression(0,
                                                            new IdentifierExpression(0, Identifier.lookup("ub4")),
                                                            new ArrayAccessExpression(0,
                                                                new IdentifierExpression(0, Identifier.lookup("val")),
                                                                new IdentifierExpression(0, Identifier.lookup("off")))))))))
                                        .toArray())))
                            .toArray())))
                .push(new ReturnStatement(0, new IdentifierExpression(0, Identifier.lookup("h"))))
                .toArray())));

    // Declares the lookup function, which returns a jon_ncomp_fptr_initializer for full_class_name
    // of length full_class_name_l, or 0. The bucket count is baked in as a literal, so with no
    // class names the guard 1 > 1 is false and only the final return 0 runs. Otherwise it hashes
    // the name and picks bucket ((ub4)hash & Integer.MAX_VALUE) % count exactly as init does. It
    // returns 0 on a sentinel key, else walks the run up to the sentinel. For the entry whose
    // jol_native_compiled_class_table name matches in both length and bytes, it returns the
    // jtc_fptr_table_table entry.
    tree.add(new SourceField(env, null, null, 0,
        Type.tMethod(Type.tType(Identifier.lookup(Identifier.lookup(Identifier.lookup("oracle"),
            Identifier.lookup("jaccelerator")), Identifier.lookup("jon_ncomp_fptr_initializer"))),
            new TypeStack(2)
                .push(Type.tType(Identifier.lookup(Identifier.lookup(Identifier.lookup("oracle"),
                    Identifier.lookup("jaccelerator")), Identifier.lookup("jtc_text_star"))))
                .push(Type.tType(Identifier.lookup(Identifier.lookup(Identifier.lookup("oracle"),
                    Identifier.lookup("jaccelerator")), Identifier.lookup("size_t"))))
                .toArray()),
        Identifier.lookup("jol_native_compiled_class_static_table_lookup"),
        new IdentifierStack(2).push(Identifier.lookup("full_class_name"))
            .push(Identifier.lookup("full_class_name_l")).toArray(),
        new IdentifierStack(0).toArray(),
        new CompoundStatement(0,
            new StatementStack(2)
                .push(new IfStatement(0,
                    new GreaterExpression(0, Syntax.make(getHashCodes().length), Syntax.make(1)),
                    new CompoundStatement(0,
                        new StatementStack(5)
                            .push(new DeclarationStatement(0, 0, new IdentifierExpression(0, Identifier.lookup("sb4")),
                                new ExpressionStack(1)
                                    .push(new AssignExpression(0,
                                        new IdentifierExpression(0, Identifier.lookup("hashcode")),
                                        new MethodExpression(0, null,
                                            Identifier.lookup("jol_native_compiled_class_hash_code"),
                                            new ExpressionStack(2)
                                                .push(new IdentifierExpression(0, Identifier.lookup("full_class_name")))
                                                .push(new IdentifierExpression(0, Identifier.lookup("full_class_name_l")))
                                                .toArray())))
                                    .toArray()))
                            .push(new DeclarationStatement(0, 0, new IdentifierExpression(0, Identifier.lookup("ub4")),
                                new ExpressionStack(1)
                                    .push(new AssignExpression(0, new IdentifierExpression(0, Identifier.lookup("idx")),
                                        new RemainderExpression(0,
                                            new ExprExpression(0,
                                                new BitAndExpression(0,
                                                    new ExprExpression(0,
                                                        new CastExpression(0,
                                                            new IdentifierExpression(0, Identifier.lookup("ub4")),
                                                            new IdentifierExpression(0, Identifier.lookup("hashcode")))),
                                                    new IntExpression(Integer.MAX_VALUE))),
                                            Syntax.make(getHashCodes().length))))
                                    .toArray()))
                            .push(new DeclarationStatement(0, 0, new IdentifierExpression(0, Identifier.lookup("sb4")),
                                new ExpressionStack(1)
                                    .push(new AssignExpression(0,
                                        new IdentifierExpression(0, Identifier.lookup("bucket_idx")),
                                        new ArrayAccessExpression(0, new IdentifierExpression(0, keyTableName),
                                            new IdentifierExpression(0, Identifier.lookup("idx")))))
                                    .toArray()))
                            .push(new IfStatement(0,
                                new EqualExpression(0, new IdentifierExpression(0, Identifier.lookup("bucket_idx")),
                                    unBound),
                                new ReturnStatement(0, new IntExpression(0)), null))
                            .push(new ForStatement(0, null,
                                new NotEqualExpression(0,
                                    new ArrayAccessExpression(0, new IdentifierExpression(0, bucketTableName),
                                        new IdentifierExpression(0, Identifier.lookup("bucket_idx"))),
                                    unBound),
                                new PreIncExpression(0, new IdentifierExpression(0, Identifier.lookup("bucket_idx"))),
                                new CompoundStatement(0,
                                    new StatementStack(3)
                                        .push(new DeclarationStatement(0, 0,
                                            new IdentifierExpression(0, Identifier.lookup("size_t")),
                                            new ExpressionStack(1)
                                                .push(new AssignExpression(0,
                                                    new IdentifierExpression(0, Identifier.lookup("class_table_idx")),
                                                    new CastExpression(0,
                                                        new IdentifierExpression(0, Identifier.lookup("size_t")),
                                                        new ArrayAccessExpression(0,
                                                            new IdentifierExpression(0, bucketTableName),
                                                            new IdentifierExpression(0, Identifier.lookup("bucket_idx"))))))
                                                .toArray()))
                                        .push(new DeclarationStatement(0, 0,
                                            new IdentifierExpression(0, Identifier.lookup("jtc_char_star")),
                                            new ExpressionStack(1)
                                                .push(new AssignExpression(0,
                                                    new IdentifierExpression(0, Identifier.lookup("nm")),
                                                    new CastExpression(0,
                                                        new IdentifierExpression(0, Identifier.lookup("jtc_char_star")),
                                                        new ArrayAccessExpression(0,
                                                            new IdentifierExpression(0,
                                                                Identifier.lookup("jol_native_compiled_class_table")),
                                                            new IdentifierExpression(0, Identifier.lookup("class_table_idx"))))))
                                                .toArray()))
                                        .push(new IfStatement(0,
                                            new AndExpression(0,
                                                new EqualExpression(0,
                                                    new MethodExpression(0, null, Identifier.lookup("strlen"),
                                                        new ExpressionStack(1)
                                                            .push(new IdentifierExpression(0, Identifier.lookup("nm")))
                                                            .toArray()),
                                                    new IdentifierExpression(0, Identifier.lookup("full_class_name_l"))),
                                                new NotExpression(0,
                                                    new MethodExpression(0, null, Identifier.lookup("strncmp"),
                                                        new ExpressionStack(3)
                                                            .push(new IdentifierExpression(0, Identifier.lookup("nm")))
                                                            .push(new CastExpression(0,
                                                                new IdentifierExpression(0, Identifier.lookup("jtc_char_star")),
                                                                new IdentifierExpression(0, Identifier.lookup("full_class_name"))))
                                                            .push(new IdentifierExpression(0, Identifier.lookup("full_class_name_l")))
                                                            .toArray()))),
                                            new CompoundStatement(0,
                                                new StatementStack(1)
                                                    .push(new ReturnStatement(0,
                                                        new CastExpression(0,
                                                            new IdentifierExpression(0,
                                                                Identifier.lookup("jon_ncomp_fptr_initializer")),
                                                            new ArrayAccessExpression(0,
                                                                new IdentifierExpression(0,
                                                                    Identifier.lookup("jtc_fptr_table_table")),
                                                                new IdentifierExpression(0,
                                                                    Identifier.lookup("class_table_idx"))))))
                                                    .toArray()),
                                            null))
                                        .toArray())))
                            .toArray()),
                    null))
                .push(new ReturnStatement(0, new IntExpression(0)))
                .toArray())));
    // The Splicer holds the declarations in the order they were added, so both tables come before
    // the functions that read them.
    return tree;
  }

  /**
   * Builds the tables for the class names given as arguments and prints the resulting tree through
   * its string form.
   */
  public static void main(String[] args) {
        System.out.println("" + (new PreTranslatedClassNameHashTableBuilder__1(args)).build());
  }
  }
