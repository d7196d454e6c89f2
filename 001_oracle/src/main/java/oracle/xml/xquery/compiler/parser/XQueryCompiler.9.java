package oracle.xml.xquery.compiler.parser;
import java.util.ArrayList;
import java.util.List;
import oracle.xml.xquery.compiler.Expression;
import oracle.xml.xquery.compiler.GeneralFLWGDORExpression;
import oracle.xml.xquery.compiler.parser.antlr.runtime.BitSet;
import oracle.xml.xquery.compiler.parser.antlr.runtime.NoViableAltException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.RecognitionException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.tree.TreeRuleReturnScope;
import oracle.xml.xquery.exceptions.XQuerySourceLocation;
import oracle.xml.xquery.xdbc.Context;

public class XQueryCompiler
  extends XQueryCompilerBase
{
  /**
   * Follow sets for exprSingleInternal, one per alternative; each is pushed just before the
   * matching subrule call.
   */
  public static final BitSet FOLLOW_additiveExpr_in_exprSingleInternal3063 = new BitSet(new long[] { 2L });
  public static final BitSet FOLLOW_andExpr_in_exprSingleInternal3089 = new BitSet(new long[] { 2L });
  public static final BitSet FOLLOW_castExpr_in_exprSingleInternal3120 = new BitSet(new long[] { 2L });
  public static final BitSet FOLLOW_castableExpr_in_exprSingleInternal3150 = new BitSet(new long[] { 2L });
  public static final BitSet FOLLOW_comparisonExpr_in_exprSingleInternal3176 = new BitSet(new long[] { 2L });
  public static final BitSet FOLLOW_stringConcatExpr_in_exprSingleInternal3200 = new BitSet(new long[] { 2L });
  public static final BitSet FOLLOW_flworExpr_in_exprSingleInternal3222 = new BitSet(new long[] { 2L });
  public static final BitSet FOLLOW_ifExpr_in_exprSingleInternal3251 = new BitSet(new long[] { 2L });
  public static final BitSet FOLLOW_instanceOfExpr_in_exprSingleInternal3283 = new BitSet(new long[] { 2L });
  public static final BitSet FOLLOW_intersectExceptExpr_in_exprSingleInternal3307 = new BitSet(new long[] { 2L });
  public static final BitSet FOLLOW_multiplicitaveExpr_in_exprSingleInternal3326 = new BitSet(new long[] { 2L });
  public static final BitSet FOLLOW_orExpr_in_exprSingleInternal3345 = new BitSet(new long[] { 2L });
  public static final BitSet FOLLOW_pathExpr_in_exprSingleInternal3376 = new BitSet(new long[] { 2L });
  public static final BitSet FOLLOW_quantifiedExpr_in_exprSingleInternal3405 = new BitSet(new long[] { 2L });
  public static final BitSet FOLLOW_rangeExpr_in_exprSingleInternal3428 = new BitSet(new long[] { 2L });
  public static final BitSet FOLLOW_relativePathExpr_in_exprSingleInternal3456 = new BitSet(new long[] { 2L });
  public static final BitSet FOLLOW_treatExpr_in_exprSingleInternal3477 = new BitSet(new long[] { 2L });
  public static final BitSet FOLLOW_typeswitchExpr_in_exprSingleInternal3505 = new BitSet(new long[] { 2L });
  public static final BitSet FOLLOW_unaryExpr_in_exprSingleInternal3528 = new BitSet(new long[] { 2L });
  public static final BitSet FOLLOW_unionExpr_in_exprSingleInternal3556 = new BitSet(new long[] { 2L });
  public static final BitSet FOLLOW_validateExpr_in_exprSingleInternal3584 = new BitSet(new long[] { 2L });
  public static final BitSet FOLLOW_extensionExpr_in_exprSingleInternal3609 = new BitSet(new long[] { 2L });
  public static final BitSet FOLLOW_insertExpr_in_exprSingleInternal3633 = new BitSet(new long[] { 2L });
  public static final BitSet FOLLOW_deleteExpr_in_exprSingleInternal3660 = new BitSet(new long[] { 2L });
  public static final BitSet FOLLOW_replaceExpr_in_exprSingleInternal3687 = new BitSet(new long[] { 2L });
  public static final BitSet FOLLOW_renameExpr_in_exprSingleInternal3713 = new BitSet(new long[] { 2L });
  public static final BitSet FOLLOW_copyModifyExpr_in_exprSingleInternal3740 = new BitSet(new long[] { 2L });
  public static final BitSet FOLLOW_blockExpr_in_exprSingleInternal3763 = new BitSet(new long[] { 2L });
  public static final BitSet FOLLOW_assignmentExpr_in_exprSingleInternal3791 = new BitSet(new long[] { 2L });
  public static final BitSet FOLLOW_whileExpr_in_exprSingleInternal3816 = new BitSet(new long[] { 2L });
  public static final BitSet FOLLOW_exitExpr_in_exprSingleInternal3850 = new BitSet(new long[] { 2L });
  public static final BitSet FOLLOW_tryCatchExpr_in_exprSingleInternal3879 = new BitSet(new long[] { 2L });
  public static final BitSet FOLLOW_evalExpr_in_exprSingleInternal3904 = new BitSet(new long[] { 2L });
  public static final BitSet FOLLOW_simpleMapExpr_in_exprSingleInternal3933 = new BitSet(new long[] { 2L });
  public static final BitSet FOLLOW_switchExpr_in_exprSingleInternal3957 = new BitSet(new long[] { 2L });
  public static final BitSet FOLLOW_FLWOR_EXPR_in_flworExpr4031 = new BitSet(new long[] { 4L });
  
  /**
   * Dispatches on the type of the next node to one of 35 subrules and returns that subrule's
   * expression in result. Errors are reported and recovered from here instead of propagating, so
   * result stays null if no alternative fits or the chosen subrule fails.
   */
  public final exprSingleInternal_return exprSingleInternal()
    throws RecognitionException
  {
    exprSingleInternal_return retval = new exprSingleInternal_return();
    // Records the first node of this subtree before any subrule consumes input.
    retval.start = this.input.LT(1);
    
    try
    {
      // pick the alternative from the type of the next tree node
      int i = 35;
      switch (this.input.LA(1))
      {
      case 241: 
        i = 1;
        break;
      case 242: 
        i = 2;
        break;
      case 257: 
        i = 3;
        break;
      case 256: 
        i = 4;
        break;
      case 612: 
        i = 6;
        break;
      case 299: 
        i = 7;
        break;
      case 304: 
        i = 8;
        break;
      case 306: 
        i = 9;
        break;
      case 339: 
        i = 14;
        break;
      case 342: 
        i = 15;
        break;
      // All of these node types go to relativePathExpr, the only alternative reached from more
      // than one node type.
      case 4: 
      case 5: 
      case 10: 
      case 28: 
      case 39: 
      case 45: 
      case 46: 
      case 54: 
      case 72: 
      case 73: 
      case 93: 
      case 135: 
      case 138: 
      case 139: 
      case 164: 
      case 173: 
      case 239: 
      case 240: 
      case 250: 
      case 264: 
      case 265: 
      case 266: 
      case 268: 
      case 270: 
      case 271: 
      case 273: 
      case 285: 
      case 286: 
      case 288: 
      case 298: 
      case 302: 
      case 323: 
      case 330: 
      case 343: 
      case 366: 
      case 370: 
      case 710: 
      case 714: 
      case 738: 
      case 739: 
        i = 16;
        break;
      case 317: 
        i = 11;
        break;
      case 364: 
        i = 19;
        break;
      case 362: 
        i = 27;
        break;
      case 358: 
        i = 17;
        break;
      case 331: 
        i = 13;
        break;
      case 368: 
        i = 21;
        break;
      case 295: 
        i = 31;
        break;
      case 245: 
        i = 29;
        break;
      case 363: 
        i = 32;
        break;
      case 361: 
        i = 18;
        break;
      case 326: 
        i = 12;
        break;
      case 263: 
        i = 5;
        break;
      case 365: 
        i = 20;
        break;
      case 307: 
        i = 10;
        break;
      case 618: 
        i = 34;
        break;
      case 374: 
        i = 30;
        break;
      case 252: 
        i = 28;
        break;
      case 297: 
        i = 33;
        break;
      case 622: 
        i = 35;
        break;
      case 291: 
        i = 24;
        break;
      case 294: 
        i = 22;
        break;
      case 310: 
        i = 23;
        break;
      case 355: 
        i = 25;
        break;
      case 356: 
        i = 26;
        break;
      default: 
        // Any other node type cannot start an expression here; the exception is handled by the
        // catch below.
        NoViableAltException nvae = new NoViableAltException("", 41, 0, this.input);
        
        throw nvae;
      }
      switch (i)
      {
      case 1: 
        // Each branch pushes its follow set before the subrule call and pops it by decrementing
        // _fsp afterwards. The push and pop must stay paired, or the follow stack is off for every
        // later rule.
        pushFollow(FOLLOW_additiveExpr_in_exprSingleInternal3063);
        Expression additiveResult = additiveExpr();
        this.state._fsp -= 1;
        retval.result = additiveResult;
        break;
      case 2: 
        pushFollow(FOLLOW_andExpr_in_exprSingleInternal3089);
        Expression andResult = andExpr();
        this.state._fsp -= 1;
        retval.result = andResult;
        break;
      case 3: 
        pushFollow(FOLLOW_castExpr_in_exprSingleInternal3120);
        Expression castResult = castExpr();
        this.state._fsp -= 1;
        retval.result = castResult;
        break;
      case 4: 
        pushFollow(FOLLOW_castableExpr_in_exprSingleInternal3150);
        Expression castableResult = castableExpr();
        this.state._fsp -= 1;
        retval.result = castableResult;
        break;
      case 5: 
        pushFollow(FOLLOW_comparisonExpr_in_exprSingleInternal3176);
        Expression comparisonResult = comparisonExpr();
        this.state._fsp -= 1;
        retval.result = comparisonResult;
        break;
      case 6: 
        pushFollow(FOLLOW_stringConcatExpr_in_exprSingleInternal3200);
        Expression stringConcatResult = stringConcatExpr();
        this.state._fsp -= 1;
        retval.result = stringConcatResult;
        break;
      case 7: 
        pushFollow(FOLLOW_flworExpr_in_exprSingleInternal3222);
        Expression flworResult = flworExpr();
        this.state._fsp -= 1;
        retval.result = flworResult;
        break;
      case 8: 
        pushFollow(FOLLOW_ifExpr_in_exprSingleInternal3251);
        Expression ifResult = ifExpr();
        this.state._fsp -= 1;
        retval.result = ifResult;
        break;
      case 9: 
        pushFollow(FOLLOW_instanceOfExpr_in_exprSingleInternal3283);
        Expression instanceOfResult = instanceOfExpr();
        this.state._fsp -= 1;
        retval.result = instanceOfResult;
        break;
      case 10: 
        pushFollow(FOLLOW_intersectExceptExpr_in_exprSingleInternal3307);
        Expression intersectExceptResult = intersectExceptExpr();
        this.state._fsp -= 1;
        retval.result = intersectExceptResult;
        break;
      case 11: 
        pushFollow(FOLLOW_multiplicitaveExpr_in_exprSingleInternal3326);
        Expression multiplicativeResult = multiplicitaveExpr();
        this.state._fsp -= 1;
        retval.result = multiplicativeResult;
        break;
      case 12: 
        pushFollow(FOLLOW_orExpr_in_exprSingleInternal3345);
        Expression orResult = orExpr();
        this.state._fsp -= 1;
        retval.result = orResult;
        break;
      case 13: 
        pushFollow(FOLLOW_pathExpr_in_exprSingleInternal3376);
        Expression pathResult = pathExpr();
        this.state._fsp -= 1;
        retval.result = pathResult;
        break;
      case 14: 
        pushFollow(FOLLOW_quantifiedExpr_in_exprSingleInternal3405);
        Expression quantifiedResult = quantifiedExpr();
        this.state._fsp -= 1;
        retval.result = quantifiedResult;
        break;
      case 15: 
        pushFollow(FOLLOW_rangeExpr_in_exprSingleInternal3428);
        Expression rangeResult = rangeExpr();
        this.state._fsp -= 1;
        retval.result = rangeResult;
        break;
      case 16: 
        pushFollow(FOLLOW_relativePathExpr_in_exprSingleInternal3456);
        relativePathExpr_return relativePathResult = relativePathExpr();
        this.state._fsp -= 1;
        // relativePathExpr returns a scope object rather than an Expression, so its result is
        // unwrapped here and a null scope gives a null result.
        retval.result = (relativePathResult != null ? relativePathResult.result : null);
        break;
      case 17: 
        pushFollow(FOLLOW_treatExpr_in_exprSingleInternal3477);
        Expression treatResult = treatExpr();
        this.state._fsp -= 1;
        retval.result = treatResult;
        break;
      case 18: 
        pushFollow(FOLLOW_typeswitchExpr_in_exprSingleInternal3505);
        Expression typeswitchResult = typeswitchExpr();
        this.state._fsp -= 1;
        retval.result = typeswitchResult;
        break;
      case 19: 
        pushFollow(FOLLOW_unaryExpr_in_exprSingleInternal3528);
        Expression unaryResult = unaryExpr();
        this.state._fsp -= 1;
        retval.result = unaryResult;
        break;
      case 20: 
        pushFollow(FOLLOW_unionExpr_in_exprSingleInternal3556);
        Expression unionResult = unionExpr();
        this.state._fsp -= 1;
        retval.result = unionResult;
        break;
      case 21: 
        pushFollow(FOLLOW_validateExpr_in_exprSingleInternal3584);
        Expression validateResult = validateExpr();
        this.state._fsp -= 1;
        retval.result = validateResult;
        break;
      case 22: 
        pushFollow(FOLLOW_extensionExpr_in_exprSingleInternal3609);
        Expression extensionResult = extensionExpr();
        this.state._fsp -= 1;
        retval.result = extensionResult;
        break;
      case 23: 
        pushFollow(FOLLOW_insertExpr_in_exprSingleInternal3633);
        Expression insertResult = insertExpr();
        this.state._fsp -= 1;
        retval.result = insertResult;
        break;
      case 24: 
        pushFollow(FOLLOW_deleteExpr_in_exprSingleInternal3660);
        Expression deleteResult = deleteExpr();
        this.state._fsp -= 1;
        retval.result = deleteResult;
        break;
      case 25: 
        pushFollow(FOLLOW_replaceExpr_in_exprSingleInternal3687);
        Expression replaceResult = replaceExpr();
        this.state._fsp -= 1;
        retval.result = replaceResult;
        break;
      case 26: 
        pushFollow(FOLLOW_renameExpr_in_exprSingleInternal3713);
        Expression renameResult = renameExpr();
        this.state._fsp -= 1;
        retval.result = renameResult;
        break;
      case 27: 
        pushFollow(FOLLOW_copyModifyExpr_in_exprSingleInternal3740);
        Expression copyModifyResult = copyModifyExpr();
        this.state._fsp -= 1;
        retval.result = copyModifyResult;
        break;
      case 28: 
        pushFollow(FOLLOW_blockExpr_in_exprSingleInternal3763);
        blockExpr_return blockResult = blockExpr();
        this.state._fsp -= 1;
        // blockExpr likewise returns a scope object, unwrapped the same way.
        retval.result = (blockResult != null ? blockResult.result : null);
        break;
      case 29: 
        pushFollow(FOLLOW_assignmentExpr_in_exprSingleInternal3791);
        Expression assignmentResult = assignmentExpr();
        this.state._fsp -= 1;
        retval.result = assignmentResult;
        break;
      case 30: 
        pushFollow(FOLLOW_whileExpr_in_exprSingleInternal3816);
        Expression whileResult = whileExpr();
        this.state._fsp -= 1;
        retval.result = whileResult;
        break;
      case 31: 
        pushFollow(FOLLOW_exitExpr_in_exprSingleInternal3850);
        Expression exitResult = exitExpr();
        this.state._fsp -= 1;
        retval.result = exitResult;
        break;
      case 32: 
        pushFollow(FOLLOW_tryCatchExpr_in_exprSingleInternal3879);
        Expression tryCatchResult = tryCatchExpr();
        this.state._fsp -= 1;
        retval.result = tryCatchResult;
        break;
      case 33: 
        pushFollow(FOLLOW_evalExpr_in_exprSingleInternal3904);
        Expression evalResult = evalExpr();
        this.state._fsp -= 1;
        retval.result = evalResult;
        break;
      case 34: 
        pushFollow(FOLLOW_simpleMapExpr_in_exprSingleInternal3933);
        Expression simpleMapResult = simpleMapExpr();
        this.state._fsp -= 1;
        retval.result = simpleMapResult;
        break;
      case 35: 
        pushFollow(FOLLOW_switchExpr_in_exprSingleInternal3957);
        Expression switchResult = switchExpr();
        this.state._fsp -= 1;
        retval.result = switchResult;
      }
    }
    catch (RecognitionException re)
    {
      // Reports the error and resynchronises instead of rethrowing, so the caller gets a return
      // scope whose result may still be null.
      reportError(re);
      recover(this.input, re);
    }
    return retval;
  }
  
  /**
   * Parses one FLWOR subtree: one or more clauses, then the return clause. The clause list is
   * filled in place by flworClauses and then handed to the expression.
   */
  public final Expression flworExpr()
    throws RecognitionException
  {
    List clauses = new ArrayList();
    GeneralFLWGDORExpression flwor = null;
    // Captured before any push, so the unwinding loop after the return clause knows where to stop.
    Context outerContext = currentContext();
    // Outside debugger mode, a fresh context is pushed before the clauses bind their variables. In
    // debugger mode nothing is pushed here, and the loop below still stops at the captured outer
    // context.
    if (!this.m_origCtx.isDebuggerMode()) {
      pushContext();
    }
    try
    {
      // The FLWOR node is kept so the finished expression can be given its source location.
      XQueryAST flworNode = (XQueryAST)match(this.input, 299, FOLLOW_FLWOR_EXPR_in_flworExpr4031);
      
      match(this.input, 2, null);
      pushFollow(FOLLOW_flworClauses_in_flworExpr4033);
      flworClauses(clauses);
      this.state._fsp -= 1;
      
      pushFollow(FOLLOW_returnClause_in_flworExpr4038);
      Expression returnExpr = returnClause();
      this.state._fsp -= 1;
      
      match(this.input, 3, null);
      
      // drop the contexts opened by the clauses
      while (currentContext() != outerContext) {
        popContext();
      }
      // At this point currentContext() is the same object as outerContext.
      flwor = new GeneralFLWGDORExpression(currentContext(), clauses, returnExpr);
      
      setExprAndLoc(flworNode, flwor);
    }
    catch (RecognitionException re)
    {
      reportError(re);
      recover(this.input, re);
    }
    // Null when the match or any subrule failed, because flwor is assigned only after the whole
    // subtree has matched.
    return flwor;
  }
  
  /**
   * Appends the clauses of one FLWOR to the caller's list in input order; nothing is returned.
   */
  public final void flworClauses(List<GeneralFLWGDORExpression.Clause> clauses)
    throws RecognitionException
  {
    try
    {
      // the first clause must be a for, let or window clause
      int i;
      // A FLWOR must open with a for, let or window clause. Any other node type raises
      // NoViableAltException, which is reported and recovered from below, leaving clauses empty.
      switch (this.input.LA(1))
      {
      case 300: 
        i = 1;
        break;
      case 311: 
        i = 2;
        break;
      case 701: 
        i = 3;
        break;
      default: 
        NoViableAltException nvae = new NoViableAltException("", 42, 0, this.input);
        
        throw nvae;
      }
      switch (i)
      {
      case 1: 
        pushFollow(FOLLOW_forClause_in_flworClauses4073);
        forClause(clauses);
        this.state._fsp -= 1;
        break;
      case 2: 
        pushFollow(FOLLOW_letClause_in_flworClauses4078);
        letClause(clauses);
        this.state._fsp -= 1;
        break;
      case 3: 
        pushFollow(FOLLOW_windowClause_in_flworClauses4083);
        windowClause(clauses);
        this.state._fsp -= 1;
      }
      // After the first clause, any mix of the seven clause kinds may follow in any order. The
      // loop ends as soon as the next node is none of them, leaving that node for the return
      // clause.
      for (;;)
      {
        // Stays 8 when the next node type is not a clause, which selects the default branch and
        // returns.
        int k = 8;
        switch (this.input.LA(1))
        {
        case 311: 
          k = 2;
          break;
        case 614: 
          k = 5;
          break;
        case 701: 
          k = 3;
          break;
        case 372: 
          k = 4;
          break;
        case 694: 
          k = 7;
          break;
        case 322: 
          k = 6;
          break;
        case 300: 
          k = 1;
        }
        switch (k)
        {
        case 1: 
          pushFollow(FOLLOW_forClause_in_flworClauses4096);
          forClause(clauses);
          this.state._fsp -= 1;
          break;
        case 2: 
          pushFollow(FOLLOW_letClause_in_flworClauses4101);
          letClause(clauses);
          this.state._fsp -= 1;
          break;
        case 3: 
          pushFollow(FOLLOW_windowClause_in_flworClauses4106);
          windowClause(clauses);
          this.state._fsp -= 1;
          break;
        case 4: 
          pushFollow(FOLLOW_whereClause_in_flworClauses4111);
          whereClause(clauses);
          this.state._fsp -= 1;
          break;
        case 5: 
          pushFollow(FOLLOW_groupByClause_in_flworClauses4116);
          groupByClause(clauses);
          this.state._fsp -= 1;
          break;
        case 6: 
          pushFollow(FOLLOW_orderByClause_in_flworClauses4120);
          orderByClause(clauses);
          this.state._fsp -= 1;
          break;
        case 7: 
          pushFollow(FOLLOW_countClause_in_flworClauses4125);
          countClause(clauses);
          this.state._fsp -= 1;
          break;
        default: 
          return;
        }
      }
    }
    catch (RecognitionException re)
    {
      reportError(re);
      recover(this.input, re);
    }
  }
  
  /**
   * Matches the return clause node and builds the single expression beneath it; returns null if
   * matching failed.
   */
  public final Expression returnClause()
    throws RecognitionException
  {
    Expression returnExpr = null;
    try
    {
      match(this.input, 344, FOLLOW_RETURN_CLAUSE_in_returnClause4160);
      
      match(this.input, 2, null);
      pushFollow(FOLLOW_exprSingle_in_returnClause4164);
      exprSingle_return single = exprSingle();
      this.state._fsp -= 1;
      
      match(this.input, 3, null);
      
      // A null scope from exprSingle carries through as a null return expression.
      returnExpr = single != null ? single.result : null;
      
      // The location is taken from the first node of the inner expression, not from the return
      // clause node.
      setExprAndLoc(single != null ? (XQueryAST)single.start : null, returnExpr);
    }
    catch (RecognitionException re)
    {
      reportError(re);
      recover(this.input, re);
    }
    return returnExpr;
  }
  
  /**
   * Return scope of exprSingleInternal. Besides the inherited start node, it carries the built
   * expression, which is null after a failed parse.
   */
  public static class exprSingleInternal_return
    extends TreeRuleReturnScope
  {
    public Expression result;
  }
  
  /**
   * Return scope of relativePathExpr; firstStepLoc travels alongside the built expression.
   */
  public static class relativePathExpr_return
    extends TreeRuleReturnScope
  {
    public Expression result;
    public XQuerySourceLocation firstStepLoc;
  }
  
  /**
   * Return scope of blockExpr, carrying its built expression.
   */
  public static class blockExpr_return
    extends TreeRuleReturnScope
  {
    public Expression result;
  }
}
