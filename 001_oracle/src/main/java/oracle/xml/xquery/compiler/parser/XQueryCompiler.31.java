package oracle.xml.xquery.compiler.parser;

import oracle.xml.xquery.compiler.Expression;
import oracle.xml.xquery.compiler.parser.antlr.runtime.BitSet;
import oracle.xml.xquery.compiler.parser.antlr.runtime.RecognitionException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.tree.TreeRuleReturnScope;
import oracle.xml.xquery.tokens.QNameToken;
import oracle.xml.xquery.types.XQueryType;
import oracle.xml.xquery.update.compiler.ExpressionHandle;
import oracle.xml.xquery.update.compiler.Instruction;
import oracle.xml.xquery.update.compiler.MSet;
import oracle.xml.xquery.update.compiler.MutableVariable;
import oracle.xml.xquery.util.Pair;

/**
 * Tree walker that turns the parsed XQuery AST into compiler Expression and Instruction objects,
 * using the context and helper methods of XQueryCompilerBase.
 */
public class XQueryCompiler
  extends XQueryCompilerBase
{

 /**
  * Result of the varRefTypeDecl rule. result is a Pair whose first element is a QNameToken and
  * whose second is an XQueryType, possibly null.
  */
 public static class varRefTypeDecl_return extends TreeRuleReturnScope {
    public Pair result;
 };

    /**
     * Result of the exprSingle rule; result is the compiled Expression.
     */
    public static class exprSingle_return extends TreeRuleReturnScope {
        public Expression result;
    };

  /**
   * FOLLOW sets are pushed before the subrule they are named after and are used by recover() to
   * resynchronise. Their contents are tied to the token type numbering and must change with it.
   */
  public static final BitSet FOLLOW_BLOCK_DECL_in_xqse_blockVarDecls18194 = new BitSet(new long[] {
    4L
  });
  /**
   * Same contents as FOLLOW_EXTERNAL_in_varDecl1915 and FOLLOW_EXTERNAL_in_contextItemDecl2126,
   * and nearly the same as the varRefTypeDecl set in varDecl.
   */
  public static final BitSet FOLLOW_varRefTypeDecl_in_xqse_blockVarDecls18198 = new BitSet(new long[] {
    18120501649998904L, 536871680L, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L,
    0L, 0L, 0L, 74835510165504L, 0L, 51539608640L
  });
  public static final BitSet FOLLOW_exprSingle_in_xqse_blockVarDecls18203 = new BitSet(new long[] {
    8L
  });

 /**
  * Walks one ^(BLOCK_DECL varRefTypeDecl exprSingle?) subtree and declares a mutable variable in
  * the current context. Returns an MSet instruction that assigns the initializer, or null when
  * there is no initializer or when a RecognitionException was reported and recovered from. Callers
  * must accept null.
  */
 public final Instruction xqse_blockVarDecls()
  throws RecognitionException
  {
    Instruction result = null;

    try
  {
    // ^(BLOCK_DECL varRefTypeDecl exprSingle?)
   XQueryCompiler.varRefTypeDecl_return retval = null;
    exprSingle_return pair = null;

    Expression expr1 = null;

    match(input, 248, FOLLOW_BLOCK_DECL_in_xqse_blockVarDecls18194);
    // Enters the children of BLOCK_DECL; the match before the return leaves them again.
    match(input, 2, null);

    // Every pushFollow is balanced by the state._fsp decrement after the subrule returns. Dropping
    // either side leaves the follow stack out of step, and recover() then resynchronises against
    // the wrong set.
    pushFollow(FOLLOW_varRefTypeDecl_in_xqse_blockVarDecls18198);
    retval = varRefTypeDecl();

    // The follow set pushed above is popped as soon as varRefTypeDecl returns.
    state._fsp--;
     // Optional initializer: only when the next token can start an exprSingle
     boolean alt = false;
     int LA3_0 = input.LA(1);
     // This test must list every token type that can begin an exprSingle. If a starting token is
     // missing, the initializer is never walked, the following subtree-close match fails on it,
     // and the declaration is lost to error recovery.
     if(LA3_0 >= 4 && LA3_0 <= 5 || LA3_0 == 10 || LA3_0 == 28 || LA3_0 == 39 || LA3_0 >= 45 && LA3_0 <= 46 || LA3_0 == 54 || LA3_0 >= 72 && LA3_0 <= 73 || LA3_0 == 93 || LA3_0 == 135 || LA3_0 >= 138 && LA3_0 <= 139 || LA3_0 == 164 || LA3_0 == 173 || LA3_0 >= 239 && LA3_0 <= 242 || LA3_0 == 245 || LA3_0 == 250 || LA3_0 == 252 || LA3_0 >= 256 && LA3_0 <= 257 || LA3_0 >= 263 && LA3_0 <= 266 || LA3_0 == 268 || LA3_0 >= 270 && LA3_0 <= 271 || LA3_0 == 273 || LA3_0 >= 285 && LA3_0 <= 286 || LA3_0 == 288 || LA3_0 == 291 || LA3_0 >= 294 && LA3_0 <= 295 || LA3_0 >= 297 && LA3_0 <= 299 || LA3_0 == 302 || LA3_0 == 304 || LA3_0 >= 306 && LA3_0 <= 307 || LA3_0 == 310 || LA3_0 == 317 || LA3_0 == 323 || LA3_0 == 326 || LA3_0 >= 330 && LA3_0 <= 331 || LA3_0 == 339 || LA3_0 >= 342 && LA3_0 <= 343 || LA3_0 >= 355 && LA3_0 <= 356 || LA3_0 == 358 || LA3_0 >= 361 && LA3_0 <= 366 || LA3_0 == 368 || LA3_0 == 370 || LA3_0 == 374 || LA3_0 == 612 || LA3_0 == 618 || LA3_0 == 622 || LA3_0 == 710 || LA3_0 == 714 || LA3_0 >= 738 && LA3_0 <= 739)
    {
     alt = true;
    }
    if(alt)
    {
     pushFollow(FOLLOW_exprSingle_in_xqse_blockVarDecls18203);
     pair = exprSingle();
     state._fsp--;
    }
    // Closes the BLOCK_DECL subtree; it fails if the optional initializer was present but not
    // consumed.
    match(input, 3, null);

    Pair varTypePair = null;

	    if(retval != null) {
	    	varTypePair = (Pair)retval.result;
	    }

	    // The pair holds the variable name first and its declared type second, which is null when
	    // no type was written.
	    QNameToken varRef = (QNameToken)varTypePair.first();
	    XQueryType varType = (XQueryType)varTypePair.second();
	    // An untyped declaration takes ITEM_STAR as its type.
	    if(varType == null) {
	    	varType = XQueryType.ITEM_STAR;
	    }

	    // The variable belongs to the context that is current while the block declaration is
	    // walked.
	    MutableVariable stackVar = new MutableVariable(currentContext(), varRef);

	    // The type is set before the variable is located, marked initialized or registered, so all
	    // of those see the final type.
	    stackVar.setType(varType);

	    // The declaration node is the start node of the varRefTypeDecl result.
	    XQueryAST varElm = retval != null ? (XQueryAST)retval.start : null;
	    setExprAndLoc(varElm, stackVar);

	    // Set the stack variable to its initial value, if one was specified
	    // in the variable declaration.
	    if(pair != null) {
	      // Only declarations with an initializer are marked initialized; a bare declaration stays
	      // unmarked in the context.
	      currentContext().xqse_setVarInitialized(stackVar);

	      // The MSet wraps the compiled initializer in a handle and targets the new stack
	      // variable.
	      expr1 = pair != null ? pair.result : null;
	      ExpressionHandle vexpr = new ExpressionHandle(expr1);
	      Instruction sexpr = new MSet(vexpr, stackVar, false);
	      // The location comes from the declaration node, not from the initializer expression, so
	      // errors in the assignment point at the declaration.
	      sexpr.setSourceLocation(createLocation(retval != null ? (XQueryAST)retval.start : null));
	      result = sexpr;
	    }

    // Adds a scoped variable (compile time)
    addVariable(currentContext(), stackVar, retval != null ? (XQueryAST)retval.start : null);
  	// Every declared variable is recorded here, with or without an initializer.
  	m_xqseDeclaredVars.add(stackVar);
  }
  catch (RecognitionException reportError)
  {
   // Any RecognitionException here comes from a match or subrule call before result is assigned,
   // so after recovery the method returns null.
   reportError(reportError);
   recover(input, reportError);
  }

  return result;
 }

  /**
   * Each entry-point rule walks its top rule and then requires EOF, so trailing input after a
   * complete tree is an error.
   */
  public static final BitSet FOLLOW_module_in_compileModuleEntryPoint108 = new BitSet(new long[] {
    0L
  });
  public static final BitSet FOLLOW_EOF_in_compileModuleEntryPoint110 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_xpath_in_compileXPathEntryPoint132 = new BitSet(new long[] {
    0L
  });
  public static final BitSet FOLLOW_EOF_in_compileXPathEntryPoint134 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_xqseMainModule_in_compileXQSEModuleEntryPoint152 = new BitSet(new long[] {
    0L
  });
  public static final BitSet FOLLOW_EOF_in_compileXQSEModuleEntryPoint154 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_prologModule_in_compilePrologEntryPoint172 = new BitSet(new long[] {
    0L
  });
  public static final BitSet FOLLOW_EOF_in_compilePrologEntryPoint174 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_expr_in_compileSubExpressionEntryPoint192 = new BitSet(new long[] {
    0L
  });
  public static final BitSet FOLLOW_EOF_in_compileSubExpressionEntryPoint194 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_expr_in_xpath231 = new BitSet(new long[] {
    2L
  });
  /**
   * Sets for the module, version, prolog and setter rules follow, each named after the rule and
   * the element it follows.
   */
  public static final BitSet FOLLOW_MODULE_in_module261 = new BitSet(new long[] {
    4L
  });
  public static final BitSet FOLLOW_versionDecl_in_module275 = new BitSet(new long[] {
    0L, 0L, 0L, 0L, 432345564227567616L
  });
  public static final BitSet FOLLOW_mainModule_in_module279 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_libraryModule_in_module283 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_VERSION_DECL_in_versionDecl311 = new BitSet(new long[] {
    4L
  });
  public static final BitSet FOLLOW_VERSION_in_versionDecl326 = new BitSet(new long[] {
    0L, 0L, 35184372088832L
  });
  public static final BitSet FOLLOW_stringLiteral_in_versionDecl330 = new BitSet(new long[] {
    2305843009213693960L
  });
  public static final BitSet FOLLOW_ENCODING_in_versionDecl335 = new BitSet(new long[] {
    0L, 0L, 35184372088832L
  });
  public static final BitSet FOLLOW_stringLiteral_in_versionDecl339 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_MAIN_MODULE_in_mainModule389 = new BitSet(new long[] {
    4L
  });
  public static final BitSet FOLLOW_prolog_in_mainModule402 = new BitSet(new long[] {
    0L, 0L, 0L, 0L, 0L, 2097152L
  });
  public static final BitSet FOLLOW_queryBody_in_mainModule406 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_LIBRARY_MODULE_in_libraryModule443 = new BitSet(new long[] {
    4L
  });
  public static final BitSet FOLLOW_moduleDecl_in_libraryModule471 = new BitSet(new long[] {
    8L, 0L, 0L, 0L, 0L, 262144L
  });
  public static final BitSet FOLLOW_prolog_in_libraryModule473 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_MODULE_DECL_in_moduleDecl507 = new BitSet(new long[] {
    4L
  });
  public static final BitSet FOLLOW_ncName_in_moduleDecl511 = new BitSet(new long[] {
    0L, 0L, 35184372088832L
  });
  public static final BitSet FOLLOW_uriLiteral_in_moduleDecl515 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_PROLOG_in_prolog547 = new BitSet(new long[] {
    4L
  });
  /**
   * The setter and import sets are identical, as are the five prolog declaration sets below.
   * Change each group together.
   */
  public static final BitSet FOLLOW_setter_in_prolog562 = new BitSet(new long[] {
    8L, 0L, 0L, 576460752303423488L, 5764748260554375168L, 108649342117740546L,
    0L, 0L, 0L, 0L, 5497558138880L
  });
  public static final BitSet FOLLOW_xquery_import_in_prolog566 = new BitSet(new long[] {
    8L, 0L, 0L, 576460752303423488L, 5764748260554375168L, 108649342117740546L,
    0L, 0L, 0L, 0L, 5497558138880L
  });
  public static final BitSet FOLLOW_contextItemDecl_in_prolog614 = new BitSet(new long[] {
    8L, 0L, 0L, 0L, 140737488355328L, 72620543991480322L, 0L, 0L, 0L, 0L, 1099511627776L
  });
  public static final BitSet FOLLOW_annotatedDecl_in_prolog634 = new BitSet(new long[] {
    8L, 0L, 0L, 0L, 140737488355328L, 72620543991480322L, 0L, 0L, 0L, 0L, 1099511627776L
  });
  public static final BitSet FOLLOW_xqse_functionDecl_in_prolog654 = new BitSet(new long[] {
    8L, 0L, 0L, 0L, 140737488355328L, 72620543991480322L, 0L, 0L, 0L, 0L, 1099511627776L
  });
  public static final BitSet FOLLOW_xqse_procedureDecl_in_prolog674 = new BitSet(new long[] {
    8L, 0L, 0L, 0L, 140737488355328L, 72620543991480322L, 0L, 0L, 0L, 0L, 1099511627776L
  });
  public static final BitSet FOLLOW_optionDecl_in_prolog694 = new BitSet(new long[] {
    8L, 0L, 0L, 0L, 140737488355328L, 72620543991480322L, 0L, 0L, 0L, 0L, 1099511627776L
  });
  public static final BitSet FOLLOW_baseURIDecl_in_setter751 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_constructionDecl_in_setter761 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_defaultCollationDecl_in_setter771 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_defaultNamespaceDecl_in_setter781 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_orderingModeDecl_in_setter791 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_namespaceDecl_in_setter801 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_boundarySpaceDecl_in_setter811 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_emptyOrderDecl_in_setter821 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_copyNamespacesDecl_in_setter831 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_decimalFormatDecl_in_setter841 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_revalidationDecl_in_setter851 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_moduleImport_in_xquery_import872 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_schemaImport_in_xquery_import876 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_NAMESPACE_DECL_in_namespaceDecl902 = new BitSet(new long[] {
    4L
  });
  public static final BitSet FOLLOW_ncName_in_namespaceDecl906 = new BitSet(new long[] {
    0L, 0L, 35184372088832L
  });
  public static final BitSet FOLLOW_uriLiteral_in_namespaceDecl910 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_XMLSPACE_DECL_in_boundarySpaceDecl946 = new BitSet(new long[] {
    4L
  });
  public static final BitSet FOLLOW_preserveOrStrip_in_boundarySpaceDecl950 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_DEFAULT_NAMESPACE_DECL_in_defaultNamespaceDecl991 = new BitSet(new long[] {
    4L
  });
  public static final BitSet FOLLOW_ELEMENT_in_defaultNamespaceDecl996 = new BitSet(new long[] {
    0L, 0L, 35184372088832L
  });
  public static final BitSet FOLLOW_FUNCTION_in_defaultNamespaceDecl1000 = new BitSet(new long[] {
    0L, 0L, 35184372088832L
  });
  public static final BitSet FOLLOW_uriLiteral_in_defaultNamespaceDecl1005 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_varDecl_in_annotatedDecl1031 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_functionDecl_in_annotatedDecl1035 = new BitSet(new long[] {
    2L
  });
  /**
   * Annotations repeat, so the set after one annotation also allows another one.
   */
  public static final BitSet FOLLOW_annotation_in_annotations1069 = new BitSet(new long[] {
    2L, 0L, 0L, 0L, 0L, 0L,
    0L, 0L, 0L, 137438953472L
  });
  public static final BitSet FOLLOW_ANNOTATION_in_annotation1102 = new BitSet(new long[] {
    4L
  });
  /**
   * After the annotation name, literals may follow; the literal set has the same contents, since a
   * literal may be followed by another literal.
   */
  public static final BitSet FOLLOW_qNameResolve_in_annotation1117 = new BitSet(new long[] {
    18014948265295880L, 536870912L, 35184372088832L
  });
  public static final BitSet FOLLOW_literalToken_in_annotation1136 = new BitSet(new long[] {
    18014948265295880L, 536870912L, 35184372088832L
  });
  public static final BitSet FOLLOW_OPTION_DECL_in_optionDecl1173 = new BitSet(new long[] {
    4L
  });
  public static final BitSet FOLLOW_qNameResolve_in_optionDecl1177 = new BitSet(new long[] {
    0L, 0L, 35184372088832L
  });
  public static final BitSet FOLLOW_stringLiteral_in_optionDecl1182 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_DEFAULT_ORDERING_DECL_in_orderingModeDecl1220 = new BitSet(new long[] {
    4L
  });
  public static final BitSet FOLLOW_ORDERED_in_orderingModeDecl1235 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_UNORDERED_in_orderingModeDecl1241 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_DEFAULT_EMPTY_ORDERING_in_emptyOrderDecl1284 = new BitSet(new long[] {
    4L
  });
  public static final BitSet FOLLOW_LEAST_in_emptyOrderDecl1289 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_GREATEST_in_emptyOrderDecl1295 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_COPYNS_DECL_in_copyNamespacesDecl1333 = new BitSet(new long[] {
    4L
  });
  public static final BitSet FOLLOW_preserveOrNoPreserve_in_copyNamespacesDecl1337 = new BitSet(new long[] {
    0L, 288230376168488960L
  });
  public static final BitSet FOLLOW_inheritOrNoInherit_in_copyNamespacesDecl1341 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_PRESERVE_in_preserveOrNoPreserve1379 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_NOPRESERVE_in_preserveOrNoPreserve1385 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_INHERIT_in_inheritOrNoInherit1410 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_NOINHERIT_in_inheritOrNoInherit1416 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_DECIMAL_FORMAT_DECL_in_decimalFormatDecl1439 = new BitSet(new long[] {
    4L
  });
  /**
   * The decimal-format name and each property share one set, so properties may repeat.
   */
  public static final BitSet FOLLOW_qNameResolve_in_decimalFormatDecl1444 = new BitSet(new long[] {
    8L, 0L, 0L, 0L, 0L, 0L,
    0L, 0L, 0L, 0L, 0L, 68719476736L
  });
  public static final BitSet FOLLOW_dfProperty_in_decimalFormatDecl1449 = new BitSet(new long[] {
    8L, 0L, 0L, 0L, 0L, 0L,
    0L, 0L, 0L, 0L, 0L, 68719476736L
  });
  public static final BitSet FOLLOW_DF_PROPERTY_in_dfProperty1481 = new BitSet(new long[] {
    4L
  });
  public static final BitSet FOLLOW_dfPropertyName_in_dfProperty1485 = new BitSet(new long[] {
    0L, 0L, 35184372088832L
  });
  public static final BitSet FOLLOW_stringLiteral_in_dfProperty1489 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_set_in_dfPropertyName0 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_DEFAULT_COLLATION_DECL_in_defaultCollationDecl1624 = new BitSet(new long[] {
    4L
  });
  public static final BitSet FOLLOW_stringLiteral_in_defaultCollationDecl1628 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_BASE_URI_DECL_in_baseURIDecl1659 = new BitSet(new long[] {
    4L
  });
  public static final BitSet FOLLOW_uriLiteral_in_baseURIDecl1663 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_SCHEMA_IMPORT_in_schemaImport1700 = new BitSet(new long[] {
    4L
  });
  public static final BitSet FOLLOW_DEFAULT_in_schemaImport1705 = new BitSet(new long[] {
    0L, 0L, 35184372088832L
  });
  public static final BitSet FOLLOW_ncName_in_schemaImport1711 = new BitSet(new long[] {
    0L, 0L, 35184372088832L
  });
  /**
   * The first location URI and any listed URIs share one set, so further URIs may follow in both
   * schema and module imports.
   */
  public static final BitSet FOLLOW_uriLiteral_in_schemaImport1726 = new BitSet(new long[] {
    8L, 0L, 35184372088832L
  });
  public static final BitSet FOLLOW_uriLiteralToList_in_schemaImport1737 = new BitSet(new long[] {
    8L, 0L, 35184372088832L
  });
  public static final BitSet FOLLOW_MODULE_IMPORT_in_moduleImport1776 = new BitSet(new long[] {
    4L
  });
  public static final BitSet FOLLOW_ncName_in_moduleImport1781 = new BitSet(new long[] {
    0L, 0L, 35184372088832L
  });
  public static final BitSet FOLLOW_uriLiteral_in_moduleImport1796 = new BitSet(new long[] {
    8L, 0L, 35184372088832L
  });
  public static final BitSet FOLLOW_uriLiteralToList_in_moduleImport1807 = new BitSet(new long[] {
    8L, 0L, 35184372088832L
  });
  public static final BitSet FOLLOW_VAR_DECL_in_varDecl1847 = new BitSet(new long[] {
    4L
  });
  /**
   * The annotations set and the alternative-set set in varDecl share the same contents.
   */
  public static final BitSet FOLLOW_annotations_in_varDecl1860 = new BitSet(new long[] {
    4096L, 0L, 4611686018427387904L, 0L, 0L, 1125899906842624L
  });
  public static final BitSet FOLLOW_set_in_varDecl1874 = new BitSet(new long[] {
    4096L, 0L, 4611686018427387904L, 0L, 0L, 1125899906842624L
  });
  /**
   * After the variable name and type, either an initializer or EXTERNAL may follow.
   */
  public static final BitSet FOLLOW_varRefTypeDecl_in_varDecl1894 = new BitSet(new long[] {
    18120501649998896L, 536871682L, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L,
    0L, 0L, 0L, 74835510165504L, 0L, 51539608640L
  });
  public static final BitSet FOLLOW_exprSingle_in_varDecl1908 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_EXTERNAL_in_varDecl1915 = new BitSet(new long[] {
    18120501649998904L, 536871680L, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L,
    0L, 0L, 0L, 74835510165504L, 0L, 51539608640L
  });
  public static final BitSet FOLLOW_exprSingle_in_varDecl1920 = new BitSet(new long[] {
    8L
  });
  /**
   * A type declaration after the variable reference is optional, so this set also allows leaving
   * the rule.
   */
  public static final BitSet FOLLOW_assignedVarRef_in_varRefTypeDecl1960 = new BitSet(new long[] {
    2L, 0L, 0L, 0L, 0L, 1099511627776L
  });
  public static final BitSet FOLLOW_typeDeclaration_in_varRefTypeDecl1965 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_VAR_REF_in_assignedVarRef2009 = new BitSet(new long[] {
    4L
  });
  public static final BitSet FOLLOW_qNameResolve_in_assignedVarRef2013 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_CONSTRUCTION_DECL_in_constructionDecl2044 = new BitSet(new long[] {
    4L
  });
  public static final BitSet FOLLOW_preserveOrStrip_in_constructionDecl2048 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_PRESERVE_in_preserveOrStrip2085 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_STRIP_in_preserveOrStrip2091 = new BitSet(new long[] {
    2L
  });
  public static final BitSet FOLLOW_CONTEXT_ITEM_DECL_in_contextItemDecl2117 = new BitSet(new long[] {
    4L
  });
  /**
   * After the context item type, either EXTERNAL or an initializer may follow.
   */
  public static final BitSet FOLLOW_itemType_in_contextItemDecl2121 = new BitSet(new long[] {
    18120501649998904L, 536871682L, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L,
    0L, 0L, 0L, 74835510165504L, 0L, 51539608640L
  });
  public static final BitSet FOLLOW_EXTERNAL_in_contextItemDecl2126 = new BitSet(new long[] {
    18120501649998904L, 536871680L, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L,
    0L, 0L, 0L, 74835510165504L, 0L, 51539608640L
  });
  public static final BitSet FOLLOW_exprSingle_in_contextItemDecl2131 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_FUNCTION_DECL_in_functionDecl2167 = new BitSet(new long[] {
    4L
  });
  /**
   * After the common function header, either a body or EXTERNAL may follow.
   */
  public static final BitSet FOLLOW_functionDeclCommon_in_functionDecl2182 = new BitSet(new long[] {
    0L, 2L, 0L, 1152921504606846976L, 137438953472L
  });
  public static final BitSet FOLLOW_functionDeclBody_in_functionDecl2215 = new BitSet(new long[] {
    8L
  });
  public static final BitSet FOLLOW_EXTERNAL_in_functionDecl2253 = new BitSet(new long[] {
    8L
  });
}
