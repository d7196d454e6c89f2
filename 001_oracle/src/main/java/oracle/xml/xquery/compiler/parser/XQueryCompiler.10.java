package oracle.xml.xquery.compiler.parser;
import java.util.List;
import oracle.xml.xquery.compiler.CompilerTools;
import oracle.xml.xquery.compiler.CountVariable;
import oracle.xml.xquery.compiler.Expression;
import oracle.xml.xquery.compiler.ForLetVariable;
import oracle.xml.xquery.compiler.GeneralFLWGDORExpression;
import oracle.xml.xquery.compiler.Variable;
import oracle.xml.xquery.compiler.parser.antlr.runtime.BitSet;
import oracle.xml.xquery.compiler.parser.antlr.runtime.EarlyExitException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.NoViableAltException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.RecognitionException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.tree.TreeRuleReturnScope;
import oracle.xml.xquery.exceptions.XQueryException;
import oracle.xml.xquery.exceptions.XQuerySourceLocation;
import oracle.xml.xquery.exceptions.XQueryStaticException;
import oracle.xml.xquery.tokens.QNameToken;
import oracle.xml.xquery.types.XQueryType;
import oracle.xml.xquery.util.Pair;

public class XQueryCompiler extends XQueryCompilerBase
{
  public static class varRefTypeDecl_return extends TreeRuleReturnScope
  {
    public Pair result;
  };

  public static class assignedVarRef_return extends TreeRuleReturnScope
  {
    public QNameToken result;
  };

  public static class exprSingle_return extends TreeRuleReturnScope
  {
    public Expression result;
  };

  // $ANTLR start forClause
  public final void forClause(List<GeneralFLWGDORExpression.Clause> clauseList) throws RecognitionException
  {
    XQueryAST fc = null;
    GeneralFLWGDORExpression.Clause forBinding1 = null;

    try
    {
      // ^( FOR_CLAUSE ( forBinding )+ )
      {
        fc = (XQueryAST) match(input, 300, FOLLOW_FOR_CLAUSE_in_forClause4202);
        match(input, 2, null);

        // ( forBinding )+
        int cnt10 = 0;
        loop10:
        do
        {
          int alt10 = 2;
          final int LA10_0 = input.LA(1);

          if ((LA10_0 == 301))
          {
            alt10 = 1;
          }

          switch (alt10)
          {
          case 1:
            // forBinding
          {
            pushFollow(FOLLOW_forBinding_in_forClause4235);
            forBinding1 = forBinding();

            state._fsp--;

            setExprAndLoc(fc, forBinding1);
            clauseList.add(forBinding1);

          }
          break;

          default:
            if (cnt10 >= 1) break loop10;
            final EarlyExitException eee = new EarlyExitException(44, input);
            throw eee;
          }
          cnt10++;
        }
        while (true);

        match(input, 3, null);

      }

    }
    catch (final RecognitionException re)
    {
      reportError(re);
      recover(input, re);
    }
    finally
    {
    }
    return;
  }

  // $ANTLR end forClause

  // $ANTLR start forBinding
  public final GeneralFLWGDORExpression.Clause forBinding() throws RecognitionException
  {
    GeneralFLWGDORExpression.Clause res = null;
    XQueryAST ret = null;
    XQueryAST indExpr = null;
    varRefTypeDecl_return vrtd = null;

    positionalVar_return pVar = null;

    exprSingle_return es = null;

    try
    {
      // ^( FOR_CLAUSE_EXPR vrtd= varRefTypeDecl ( 'allowing' )? ( pVar=
      // positionalVar )? es= exprSingle )
      {
        ret = (XQueryAST) match(input, 301, FOLLOW_FOR_CLAUSE_EXPR_in_forBinding4292);
        match(input, 2, null);
        pushFollow(FOLLOW_varRefTypeDecl_in_forBinding4307);
        vrtd = varRefTypeDecl();

        state._fsp--;

        // ( 'allowing' )?
        int alt11 = 2;
        final int LA11_0 = input.LA(1);

        if ((LA11_0 == 610))
        {
          alt11 = 1;
        }
        switch (alt11)
        {
        case 1:
          // 'allowing'
        {
          indExpr = (XQueryAST) match(input, 610, FOLLOW_ALLOWING_in_forBinding4312);
        }
        break;

        }

        // ( pVar= positionalVar )?
        int alt12 = 2;
        final int LA12_0 = input.LA(1);

        if ((LA12_0 == 334))
        {
          alt12 = 1;
        }
        switch (alt12)
        {
        case 1:
          // pVar= positionalVar
        {
          pushFollow(FOLLOW_positionalVar_in_forBinding4319);
          pVar = positionalVar();

          state._fsp--;

        }
        break;

        }

        pushFollow(FOLLOW_exprSingle_in_forBinding4326);
        es = exprSingle();

        state._fsp--;

        match(input, 3, null);

        final Pair decl = (vrtd != null ? vrtd.result : null);
        QNameToken var = (QNameToken) decl.first();
        final boolean isSystem = (var == null);

        if (isSystem)
        {
          var = CompilerTools.newVariableName((char) 0);
        }

        setExprAndLoc(ret, (es != null ? es.result : null));
        final ForLetVariable flVar = new ForLetVariable(currentContext(),
            var, (es != null ? es.result : null), '\0');

        if (m_origCtx.isDebuggerMode())
        {
          pushContext();
        }

        setExprAndLoc((vrtd != null ? ((XQueryAST) vrtd.start) : null), flVar);

        final XQueryType varType = (XQueryType) decl.second();
        if (varType != null)
        {
          flVar.setDeclaredType(varType);
        }

        flVar.setForAllowsEmpty(indExpr != null);

        if (!isSystem)
        {
          try
          {
            currentContext().addVariable(flVar, true);
          }
          catch (final XQueryException e)
          {
            reportRecoverableError((vrtd != null ? ((XQueryAST) vrtd.start) : null), e);
          }
        }

        CountVariable countVar = null;

        if (pVar != null)
        {
          boolean duplicateVariable = false;

          QNameToken posVarName = (pVar != null ? pVar.result : null);

          if (posVarName != null)
          {
            if (posVarName.equals(var))
            {
              final XQuerySourceLocation loc = createLocation((pVar != null ? ((XQueryAST) pVar.start) : null));
              final XQueryStaticException ex = XQueryStaticException.DUP_VAR_QNAME_IN_FOR_CLAUSE.create(
                loc,
              new Object[] {
                  Variable.toString(posVarName)
              });
              reportRecoverableError((pVar != null ? ((XQueryAST) pVar.start) : null), ex);
              duplicateVariable = true;
            }
          }
          else
          {
            duplicateVariable = true;

            // A positional variable without a name gets a system name and
            // is not added to the context; no error is reported.
            posVarName = CompilerTools.newVariableName('\u0002');
          }

          countVar = new CountVariable(currentContext(), posVarName);
          countVar.setSourceLocation((pVar != null ? pVar.loc : null));
          (pVar != null ? (XQueryAST) pVar.start : null).setExpression(countVar.createRef(currentContext()));
          if (!duplicateVariable)
          {
            try
            {
              currentContext().addVariable(countVar, true);
            }
            catch (final XQueryException ex)
            {
              reportRecoverableError((pVar != null ? ((XQueryAST) pVar.start) : null), ex);
            }
          }
        }

        res = new GeneralFLWGDORExpression.ForClause(flVar, countVar);
      }

    }
    catch (final RecognitionException re)
    {
      reportError(re);
      recover(input, re);
    }
    finally
    {
    }
    return res;
  }

  // $ANTLR end forBinding

  public static class positionalVar_return extends TreeRuleReturnScope
  {
    public QNameToken result;

    public XQuerySourceLocation loc;
  };

  // $ANTLR start positionalVar
  public final positionalVar_return positionalVar() throws RecognitionException
  {
    positionalVar_return retval = new positionalVar_return();
    retval.start = input.LT(1);
    assignedVarRef_return assignedVarRef2 = null;

    retval.result = null;

    try
    {
      // ^( POSITIONAL_VAR assignedVarRef )
      {
        match(input, 334, FOLLOW_POSITIONAL_VAR_in_positionalVar4371);
        match(input, 2, null);
        pushFollow(FOLLOW_assignedVarRef_in_positionalVar4375);
        assignedVarRef2 = assignedVarRef();

        state._fsp--;

        match(input, 3, null);

        retval.result = (assignedVarRef2 != null ? assignedVarRef2.result : null);
        retval.loc = createLocation((assignedVarRef2 != null ? ((XQueryAST) assignedVarRef2.start) : null));

      }

    }
    catch (final RecognitionException re)
    {
      reportError(re);
      recover(input, re);
    }
    finally
    {
    }
    return retval;
  }

  // $ANTLR end positionalVar

  // $ANTLR start letClause
  public final void letClause(List<GeneralFLWGDORExpression.Clause> clauseList) throws RecognitionException
  {
    XQueryAST lc = null;
    GeneralFLWGDORExpression.Clause letClauseAssignment2 = null;

    try
    {
      // ^( LET_CLAUSE ( letClauseAssignment )+ )
      {
        lc = (XQueryAST) match(input, 311, FOLLOW_LET_CLAUSE_in_letClause4402);
        match(input, 2, null);

        // ( letClauseAssignment )+
        int cnt13 = 0;
        loop13:
        do
        {
          int alt13 = 2;
          final int LA13_0 = input.LA(1);

          if ((LA13_0 == 312))
          {
            alt13 = 1;
          }

          switch (alt13)
          {
          case 1:
            // letClauseAssignment
          {
            pushFollow(FOLLOW_letClauseAssignment_in_letClause4423);
            letClauseAssignment2 = letClauseAssignment();

            state._fsp--;

            setExprAndLoc(lc, letClauseAssignment2);
            clauseList.add(letClauseAssignment2);

          }
          break;

          default:
            if (cnt13 >= 1) break loop13;
            final EarlyExitException eee = new EarlyExitException(47, input);
            throw eee;
          }
          cnt13++;
        }
        while (true);

        match(input, 3, null);

      }

    }
    catch (final RecognitionException re)
    {
      reportError(re);
      recover(input, re);
    }
    finally
    {
    }
    return;
  }

  // $ANTLR end letClause

  // $ANTLR start letClauseAssignment
  public final GeneralFLWGDORExpression.Clause letClauseAssignment() throws RecognitionException
  {
    GeneralFLWGDORExpression.Clause res = null;

    varRefTypeDecl_return vrtd = null;

    exprSingle_return es = null;

    try
    {
      // ^( LET_CLAUSE_ASSIGNMENT varRefTypeDecl exprSingle )
      {
        final XQueryAST lca = (XQueryAST) match(input, 312, FOLLOW_LET_CLAUSE_ASSIGNMENT_in_letClauseAssignment4483);
        match(input, 2, null);
        pushFollow(FOLLOW_varRefTypeDecl_in_letClauseAssignment4487);
        vrtd = varRefTypeDecl();

        state._fsp--;

        pushFollow(FOLLOW_exprSingle_in_letClauseAssignment4491);
        es = exprSingle();

        state._fsp--;

        match(input, 3, null);

        final Pair decl = (vrtd != null ? vrtd.result : null);
        QNameToken var = (QNameToken) decl.first();
        final boolean isSystem = (var == null);

        if (isSystem)
        {
          var = CompilerTools.newVariableName((char) 1);
        }

        setExprAndLoc(lca, (es != null ? es.result : null));
        final ForLetVariable flVar = new ForLetVariable(currentContext(),
            var, (es != null ? es.result : null), '\u0001');

        if (m_origCtx.isDebuggerMode())
        {
          pushContext();
        }

        setExprAndLoc((vrtd != null ? ((XQueryAST) vrtd.start) : null), flVar);

        final XQueryType varType = (XQueryType) decl.second();
        if (varType != null)
        {
          flVar.setDeclaredType(varType);
        }

        if (!isSystem)
        {
          try
          {
            currentContext().addVariable(flVar, true);
          }
          catch (final XQueryException e)
          {
            reportRecoverableError((vrtd != null ? ((XQueryAST) vrtd.start) : null), e);
          }
        }
        res = new GeneralFLWGDORExpression.LetClause(flVar);

      }

    }
    catch (final RecognitionException re)
    {
      reportError(re);
      recover(input, re);
    }
    finally
    {
    }
    return res;
  }

  // $ANTLR end letClauseAssignment

  // $ANTLR start windowClause
  public final void windowClause(List<GeneralFLWGDORExpression.Clause> clauses) throws RecognitionException
  {
    XQueryAST wc = null;

    try
    {
      // ^( WINDOW_CLAUSE ( tumblingWindowClause | slidingWindowClause ) )
      {
        wc = (XQueryAST) match(input, 701, FOLLOW_WINDOW_CLAUSE_in_windowClause4535);
        match(input, 2, null);

        // ( tumblingWindowClause | slidingWindowClause )
        int alt14 = 2;
        final int LA14_0 = input.LA(1);

        if ((LA14_0 == 699))
        {
          alt14 = 1;
        }
        else if ((LA14_0 == 700))
        {
          alt14 = 2;
        }
        else
        {
          final NoViableAltException nvae = new NoViableAltException("", 48, 0, input);
          throw nvae;
        }
        switch (alt14)
        {
        case 1:
          // tumblingWindowClause
        {
          pushFollow(FOLLOW_tumblingWindowClause_in_windowClause4538);
          tumblingWindowClause();

          state._fsp--;

        }
        break;
        case 2:
          // slidingWindowClause
        {
          pushFollow(FOLLOW_slidingWindowClause_in_windowClause4542);
          slidingWindowClause();

          state._fsp--;
        }
        break;

        }

        match(input, 3, null);

        notImplemented(wc);
      }

    }
    catch (final RecognitionException re)
    {
      reportError(re);
      recover(input, re);
    }
    finally
    {
    }
    return;
  }

  // $ANTLR end windowClause

  // $ANTLR start tumblingWindowClause
  public final void tumblingWindowClause() throws RecognitionException
  {
    XQueryAST twc = null;

    try
    {
      // ^( TUMBLING_WINDOW_CLAUSE varRefTypeDecl exprSingle
      // windowStartCondition ( windowEndCondition )? )
      {
        twc = (XQueryAST) match(input, 699, FOLLOW_TUMBLING_WINDOW_CLAUSE_in_tumblingWindowClause4575);
        match(input, 2, null);
        pushFollow(FOLLOW_varRefTypeDecl_in_tumblingWindowClause4577);
        varRefTypeDecl();

        state._fsp--;

        pushFollow(FOLLOW_exprSingle_in_tumblingWindowClause4579);
        exprSingle();

        state._fsp--;

        pushFollow(FOLLOW_windowStartCondition_in_tumblingWindowClause4581);
        windowStartCondition();

        state._fsp--;

        // ( windowEndCondition )?
        int alt15 = 2;
        final int LA15_0 = input.LA(1);

        if ((LA15_0 == 706))
        {
          alt15 = 1;
        }
        switch (alt15)
        {
        case 1:
          // windowEndCondition
        {
          pushFollow(FOLLOW_windowEndCondition_in_tumblingWindowClause4583);
          windowEndCondition();

          state._fsp--;

        }
        break;

        }

        match(input, 3, null);

      }

    }
    catch (final RecognitionException re)
    {
      reportError(re);
      recover(input, re);
    }
    finally
    {
    }
    return;
  }

  // $ANTLR end tumblingWindowClause

  // $ANTLR start slidingWindowClause
  public final void slidingWindowClause() throws RecognitionException
  {
    XQueryAST swc = null;

    try
    {
      // ^( SLIDING_WINDOW_CLAUSE varRefTypeDecl exprSingle
      // windowStartCondition windowEndCondition )
      {
        swc = (XQueryAST) match(input, 700, FOLLOW_SLIDING_WINDOW_CLAUSE_in_slidingWindowClause4615);
        match(input, 2, null);
        pushFollow(FOLLOW_varRefTypeDecl_in_slidingWindowClause4617);
        varRefTypeDecl();

        state._fsp--;

        pushFollow(FOLLOW_exprSingle_in_slidingWindowClause4619);
        exprSingle();

        state._fsp--;

        pushFollow(FOLLOW_windowStartCondition_in_slidingWindowClause4621);
        windowStartCondition();

        state._fsp--;

        pushFollow(FOLLOW_windowEndCondition_in_slidingWindowClause4623);
        windowEndCondition();

        state._fsp--;

        match(input, 3, null);

      }

    }
    catch (final RecognitionException re)
    {
      reportError(re);
      recover(input, re);
    }
    finally
    {
    }
    return;
  }

  // $ANTLR end slidingWindowClause

  // $ANTLR start windowStartCondition
  public final void windowStartCondition() throws RecognitionException
  {
    try
    {
      // ^( WINDOW_START_CONDITION ( varRef )? ( positionalVar )?
      // ( previousVar )? ( nextVar )? exprSingle )
      {
        match(input, 705, FOLLOW_WINDOW_START_CONDITION_in_windowStartCondition4657);
        match(input, 2, null);

        // ( varRef )?
        int alt16 = 2;

        if (input.LA(1) == 370 && input.LA(2) == 2 && input.LA(3) == 145 && input.LA(4) == 3)
        {
          final int LA16_4 = input.LA(5);

          if ((LA16_4 >= 4 && LA16_4 <= 5) || LA16_4 == 10 || LA16_4 == 28 || LA16_4 == 39
              || (LA16_4 >= 45 && LA16_4 <= 46) || LA16_4 == 54 || (LA16_4 >= 72 && LA16_4 <= 73)
              || LA16_4 == 93 || LA16_4 == 135 || (LA16_4 >= 138 && LA16_4 <= 139) || LA16_4 == 164
              || LA16_4 == 173 || (LA16_4 >= 239 && LA16_4 <= 242) || LA16_4 == 245 || LA16_4 == 250
              || LA16_4 == 252 || (LA16_4 >= 256 && LA16_4 <= 257) || (LA16_4 >= 263 && LA16_4 <= 266)
              || LA16_4 == 268 || (LA16_4 >= 270 && LA16_4 <= 271) || LA16_4 == 273
              || (LA16_4 >= 285 && LA16_4 <= 286) || LA16_4 == 288 || LA16_4 == 291
              || (LA16_4 >= 294 && LA16_4 <= 295) || (LA16_4 >= 297 && LA16_4 <= 299) || LA16_4 == 302
              || LA16_4 == 304 || (LA16_4 >= 306 && LA16_4 <= 307) || LA16_4 == 310 || LA16_4 == 317
              || LA16_4 == 323 || LA16_4 == 326 || (LA16_4 >= 330 && LA16_4 <= 331) || LA16_4 == 334
              || LA16_4 == 339 || (LA16_4 >= 342 && LA16_4 <= 343) || (LA16_4 >= 355 && LA16_4 <= 356)
              || LA16_4 == 358 || (LA16_4 >= 361 && LA16_4 <= 366) || LA16_4 == 368 || LA16_4 == 370
              || LA16_4 == 374 || LA16_4 == 612 || LA16_4 == 618 || LA16_4 == 622 || LA16_4 == 710
              || LA16_4 == 714 || (LA16_4 >= 735 && LA16_4 <= 736) || (LA16_4 >= 738 && LA16_4 <= 739))
          {
            alt16 = 1;
          }
        }
        switch (alt16)
        {
        case 1:
          // varRef
        {
          pushFollow(FOLLOW_varRef_in_windowStartCondition4659);
          varRef();
          state._fsp--;
        }
        break;

        }

        // ( positionalVar )?
        int alt17 = 2;
        final int LA17_0 = input.LA(1);

        if ((LA17_0 == 334))
        {
          alt17 = 1;
        }
        switch (alt17)
        {
        case 1:
          // positionalVar
        {
          pushFollow(FOLLOW_positionalVar_in_windowStartCondition4662);
          positionalVar();
          state._fsp--;
        }
        break;

        }

        // ( previousVar )?
        int alt18 = 2;
        final int LA18_0 = input.LA(1);

        if ((LA18_0 == 735))
        {
          alt18 = 1;
        }
        switch (alt18)
        {
        case 1:
          // previousVar
        {
          pushFollow(FOLLOW_previousVar_in_windowStartCondition4665);
          previousVar();
          state._fsp--;
        }
        break;

        }

        // ( nextVar )?
        int alt19 = 2;
        final int LA19_0 = input.LA(1);

        if ((LA19_0 == 736))
        {
          alt19 = 1;
        }
        switch (alt19)
        {
        case 1:
          // nextVar
        {
          pushFollow(FOLLOW_nextVar_in_windowStartCondition4668);
          nextVar();

          state._fsp--;

        }
        break;

        }

        pushFollow(FOLLOW_exprSingle_in_windowStartCondition4671);
        exprSingle();

        state._fsp--;

        match(input, 3, null);

      }

    }
    catch (final RecognitionException re)
    {
      reportError(re);
      recover(input, re);
    }
    finally
    {
    }
    return;
  }

  // $ANTLR end windowStartCondition


  // Follow sets
  public static final BitSet FOLLOW_FOR_CLAUSE_in_forClause4202 = new BitSet(
      new long[] { 4L });
  public static final BitSet FOLLOW_forBinding_in_forClause4235 = new BitSet(
      new long[] { 8L, 0L, 0L, 0L, 35184372088832L });
  public static final BitSet FOLLOW_FOR_CLAUSE_EXPR_in_forBinding4292 = new BitSet(
      new long[] { 4L });
  public static final BitSet FOLLOW_varRefTypeDecl_in_forBinding4307 = new BitSet(
      new long[] { 18120501649998896L, 536871680L, 35253091568768L,
          1452270142338629632L, 2327603209226606467L, 19560689828383816L, 0L, 0L, 0L, 74852690034688L, 0L, 51539608640L });
  public static final BitSet FOLLOW_ALLOWING_in_forBinding4312 = new BitSet(
      new long[] { 18120501649998896L, 536871680L, 35253091568768L,
          1452270142338629632L, 2327603209226606467L, 19560689828383816L, 0L, 0L, 0L, 74835510165504L, 0L, 51539608640L });
  public static final BitSet FOLLOW_positionalVar_in_forBinding4319 = new BitSet(
      new long[] { 18120501649998896L, 536871680L, 35253091568768L,
          1452270142338629632L, 2327603209226606467L, 19560689828367432L, 0L, 0L, 0L, 74835510165504L, 0L, 51539608640L });
  public static final BitSet FOLLOW_exprSingle_in_forBinding4326 = new BitSet(
      new long[] { 8L });
  public static final BitSet FOLLOW_POSITIONAL_VAR_in_positionalVar4371 = new BitSet(
      new long[] { 4L });
  public static final BitSet FOLLOW_assignedVarRef_in_positionalVar4375 = new BitSet(
      new long[] { 8L });
  public static final BitSet FOLLOW_LET_CLAUSE_in_letClause4402 = new BitSet(
      new long[] { 4L });
  public static final BitSet FOLLOW_letClauseAssignment_in_letClause4423 = new BitSet(
      new long[] { 8L, 0L, 0L, 0L, 72057594037927936L });
  public static final BitSet FOLLOW_LET_CLAUSE_ASSIGNMENT_in_letClauseAssignment4483 = new BitSet(
      new long[] { 4L });
  public static final BitSet FOLLOW_varRefTypeDecl_in_letClauseAssignment4487 = new BitSet(
      new long[] { 18120501649998896L, 536871680L, 35253091568768L,
          1452270142338629632L, 2327603209226606467L, 19560689828367432L, 0L, 0L, 0L, 74835510165504L, 0L, 51539608640L });
  public static final BitSet FOLLOW_exprSingle_in_letClauseAssignment4491 = new BitSet(
      new long[] { 8L });
  public static final BitSet FOLLOW_WINDOW_CLAUSE_in_windowClause4535 = new BitSet(
      new long[] { 4L });
  public static final BitSet FOLLOW_tumblingWindowClause_in_windowClause4538 = new BitSet(
      new long[] { 8L });
  public static final BitSet FOLLOW_slidingWindowClause_in_windowClause4542 = new BitSet(
      new long[] { 8L });
  public static final BitSet FOLLOW_TUMBLING_WINDOW_CLAUSE_in_tumblingWindowClause4575 = new BitSet(
      new long[] { 4L });
  public static final BitSet FOLLOW_varRefTypeDecl_in_tumblingWindowClause4577 = new BitSet(
      new long[] { 18120501649998896L, 536871680L, 35253091568768L,
          1452270142338629632L, 2327603209226606467L, 19560689828367432L, 0L, 0L, 0L, 74835510165504L, 0L, 51539608640L });
  public static final BitSet FOLLOW_exprSingle_in_tumblingWindowClause4579 = new BitSet(
      new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 2L });
  public static final BitSet FOLLOW_windowStartCondition_in_tumblingWindowClause4581 = new BitSet(
      new long[] { 8L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 4L });
  public static final BitSet FOLLOW_windowEndCondition_in_tumblingWindowClause4583 = new BitSet(
      new long[] { 8L });
  public static final BitSet FOLLOW_SLIDING_WINDOW_CLAUSE_in_slidingWindowClause4615 = new BitSet(
      new long[] { 4L });
  public static final BitSet FOLLOW_windowEndCondition_in_slidingWindowClause4623 = new BitSet(
      new long[] { 8L });
}
