package oracle.xml.xquery.compiler.parser;
import java.util.ArrayList;
import java.util.List;
import oracle.xml.xquery.compiler.CompilerTools;
import oracle.xml.xquery.compiler.EmptyOrder;
import oracle.xml.xquery.compiler.Expression;
import oracle.xml.xquery.compiler.ForLetVariable;
import oracle.xml.xquery.compiler.GeneralFLWGDORExpression;
import oracle.xml.xquery.compiler.QuantifiedExpression;
import oracle.xml.xquery.compiler.SwitchExpression;
import oracle.xml.xquery.compiler.TypeswitchExpression;
import oracle.xml.xquery.compiler.parser.antlr.runtime.BitSet;
import oracle.xml.xquery.compiler.parser.antlr.runtime.EarlyExitException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.NoViableAltException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.RecognitionException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.Token;
import oracle.xml.xquery.compiler.parser.antlr.runtime.tree.TreeRuleReturnScope;
import oracle.xml.xquery.runtime.collation.XQueryCollator;
import oracle.xml.xquery.tokens.QNameToken;
import oracle.xml.xquery.types.XQueryType;
import oracle.xml.xquery.util.CollectionTools;
import oracle.xml.xquery.util.Pair;
import oracle.xml.xquery.xdbc.Context;

public class XQueryCompiler extends XQueryCompilerBase
{
    /**
     * result is read as a Pair: first() is cast to the variable's QNameToken, which may be null,
     * and second() to its declared XQueryType, null when no type was given. start is used as the
     * source position.
     */
    public static class varRefTypeDecl_return extends TreeRuleReturnScope
    {
        public Pair result;
    }

    public static class exprSingle_return extends TreeRuleReturnScope
    {
        public Expression result;
    }

    public static class uriLiteral_return extends TreeRuleReturnScope
    {
        public String result;
    }

    /**
     * Follow sets: the token types that may come after each matched element. recover uses them to
     * resynchronise when a match fails.
     */
    public static final BitSet FOLLOW_ORDER_SPEC_LIST_in_orderSpecList5050 = new BitSet(new long[]{4L});
    public static final BitSet FOLLOW_orderSpec_in_orderSpecList5063 = new BitSet(new long[]{8L, 0L, 0L, 0L, 0L, 16L});
    public static final BitSet FOLLOW_ORDER_SPEC_in_orderSpec5095 = new BitSet(new long[]{4L});
    public static final BitSet FOLLOW_exprSingle_in_orderSpec5111 = new BitSet(new long[]{0L, 0L, 0L, 0L, 0L, 128L});
    public static final BitSet FOLLOW_orderModifier_in_orderSpec5113 = new BitSet(new long[]{8L});
    public static final BitSet FOLLOW_ORDER_MODIFIER_in_orderModifier5153 = new BitSet(new long[]{4L});
    public static final BitSet FOLLOW_ASCENDING_in_orderModifier5168 = new BitSet(new long[]{536870920L, 274877939712L});
    public static final BitSet FOLLOW_DESCENDING_in_orderModifier5174 = new BitSet(new long[]{536870920L, 274877939712L});
    public static final BitSet FOLLOW_GREATEST_in_orderModifier5181 = new BitSet(new long[]{536870920L});
    public static final BitSet FOLLOW_LEAST_in_orderModifier5187 = new BitSet(new long[]{536870920L});
    public static final BitSet FOLLOW_COLLATION_in_orderModifier5203 = new BitSet(new long[]{0L, 0L, 35184372088832L});
    public static final BitSet FOLLOW_uriLiteral_in_orderModifier5207 = new BitSet(new long[]{8L});
    public static final BitSet FOLLOW_QUANTIFIED_EXPR_in_quantifiedExpr5259 = new BitSet(new long[]{4L});
    public static final BitSet FOLLOW_SOME_in_quantifiedExpr5264 = new BitSet(new long[]{0L, 0L, 0L, 0L, 0L, 1048576L});
    public static final BitSet FOLLOW_EVERY_in_quantifiedExpr5268 = new BitSet(new long[]{0L, 0L, 0L, 0L, 0L, 1048576L});
    public static final BitSet FOLLOW_quantifiedExprList_in_quantifiedExpr5293 = new BitSet(new long[]{18120501649998896L,
            536871680L, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L, 0L, 0L, 0L,
            74835510165504L, 0L, 51539608640L});
    public static final BitSet FOLLOW_exprSingle_in_quantifiedExpr5310 = new BitSet(new long[]{8L});
    public static final BitSet FOLLOW_QUANTIFIED_EXPR_LIST_in_quantifiedExprList5350 = new BitSet(new long[]{4L});
    public static final BitSet FOLLOW_quantifiedExpr2_in_quantifiedExprList5365 = new BitSet(new long[]{4104L, 0L,
            4611686018427387904L, 0L, 0L, 1125899906842624L});
    public static final BitSet FOLLOW_varRefTypeDecl_in_quantifiedExpr25405 = new BitSet(new long[]{18120501649998896L,
            536871680L, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L, 0L, 0L, 0L,
            74835510165504L, 0L, 51539608640L});
    public static final BitSet FOLLOW_exprSingle_in_quantifiedExpr25409 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_SWITCH_EXPR_in_switchExpr5450 = new BitSet(new long[]{4L});
    public static final BitSet FOLLOW_expr_in_switchExpr5454 = new BitSet(new long[]{0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
            35184372088832L});
    public static final BitSet FOLLOW_switchClauseList_in_switchExpr5456 = new BitSet(new long[]{0L, 0L, 0L, 0L, 0L,
            16777216L});
    public static final BitSet FOLLOW_returnClause_in_switchExpr5461 = new BitSet(new long[]{8L});
    public static final BitSet FOLLOW_SWITCH_CLAUSE_LIST_in_switchClauseList5492 = new BitSet(new long[]{4L});
    public static final BitSet FOLLOW_switchClause_in_switchClauseList5495 = new BitSet(new long[]{8L, 0L, 0L, 0L, 0L,
            0L, 0L, 0L, 0L, 17592186044416L});
    public static final BitSet FOLLOW_SWITCH_CLAUSE_in_switchClause5526 = new BitSet(new long[]{4L});
    public static final BitSet FOLLOW_returnClause_in_switchClause5534 = new BitSet(new long[]{8L});

    // $ANTLR start orderSpecList
    public final void orderSpecList(List<Expression> orderBy, List<Boolean> descending, List<EmptyOrder> emptyGreatest,
		List<XQueryCollator> orderByCollation) throws RecognitionException
    {
		
        try {
             
            match(input,  325, FOLLOW_ORDER_SPEC_LIST_in_orderSpecList5050);

            match(input, Token.DOWN, null);

            // one or more orderSpec children
            int cnt64=0;
            // The loop stops at the first child that is not ORDER_SPEC. If that happens on the
            // first pass, EarlyExitException is thrown, so an empty list is a recognition error.
            loop64:
            do {
                int alt64=2;
                int LA64_0 = input.LA(1);

                if ( (LA64_0==324) )
                {
                    alt64=1;
                }


                switch (alt64)
                {
				case 1 :
				    {
						pushFollow(FOLLOW_orderSpec_in_orderSpecList5063);
				        // Each call appends exactly one entry to each of the four lists. Index i
				        // in all of them therefore describes the i-th sort key, in source order.
				        orderSpec(orderBy, descending, emptyGreatest, orderByCollation);

						// Pops the follow set pushed just before the sub-rule. Every pushFollow
						// needs this matching decrement, or recovery works from a stale follow
						// set.
						state._fsp--;

					}
					break;
		    	        
                 default :
                     if ( cnt64 >= 1 ) break loop64;
            	EarlyExitException eee =
                        new EarlyExitException(63, input);
                    throw eee;
                }
                cnt64++;
            } while (true);
            

            match(input, Token.UP, null);

        }

        catch (RecognitionException re)
        {
            // Errors are reported and skipped, not rethrown. The lists then hold entries only for
            // the keys recognised before the error.
            reportError(re);
	    recover(input, re);
              
        }

	// $ANTLR end orderSpecList

    }

    // $ANTLR start orderSpec
    public final void orderSpec(List<Expression> orderBy, List<Boolean> descending, List<EmptyOrder> emptyGreatest, List<XQueryCollator> orderByCollation)
	throws RecognitionException
    {
		
		exprSingle_return exp = null;

        try {

    
            match(input,  324, FOLLOW_ORDER_SPEC_in_orderSpec5095);

            match(input, Token.DOWN, null);

            pushFollow(FOLLOW_exprSingle_in_orderSpec5111);
            exp=exprSingle();

			state._fsp--;

			pushFollow(FOLLOW_orderModifier_in_orderSpec5113);
            orderModifier( descending, emptyGreatest, orderByCollation);

			state._fsp--;

			match(input, Token.UP, null);

			// orderBy grows only here, after orderModifier has already appended to the other three
			// lists. The four lists line up again only once this line runs.
			orderBy.add(exp != null ? exp.result : null);
        }

        catch (RecognitionException re)
        {
          reportError(re);
	  recover(input, re);
              
        }

	// $ANTLR end orderSpec

    }

    // $ANTLR start orderModifier
    public final void orderModifier(List<Boolean> descending, List<EmptyOrder> emptyGreatest,
				    List<XQueryCollator> orderByCollation) throws RecognitionException
    {
		
        XQueryAST desc = null;

        XQueryAST greatest = null;

        XQueryAST least = null;

        uriLiteral_return collation = null;

        try {
            {
            match(input, 327, FOLLOW_ORDER_MODIFIER_in_orderModifier5153);
            // An ORDER_MODIFIER node may have no children. Then all defaults below apply: the
            // ascending flag, the context's default order for empty sequences, and collation
            // resolution with null.
            if (input.LA(1)==Token.DOWN)
            {
		match(input, Token.DOWN, null);
                // optional ASCENDING or DESCENDING
                int alt65=3;
               
                int LA65_0 = input.LA(1);

                if ( (LA65_0==8) )
                {
                    alt65=1;
                }
                else if ( (LA65_0==47) )
                {
                    alt65=2;
                }
                switch (alt65)
                {
                    case 1 :
                    {
                        match(input,  8, FOLLOW_ASCENDING_in_orderModifier5168); 

                    }
                    break;
                    case 2 :
                    {
                        desc=(XQueryAST)match(input,  47, FOLLOW_DESCENDING_in_orderModifier5174); 

                    }
                    break;

                }

                // optional GREATEST or LEAST
                int alt66=3;
               
                int LA66_0 = input.LA(1);

                if ( (LA66_0==79) )
                {
                    alt66=1;
                }
                else if ( (LA66_0==102) )
                {
                    alt66=2;
                }
                switch (alt66)
                {
                    case 1 :
                    {
                        greatest=(XQueryAST)match(input,  79, FOLLOW_GREATEST_in_orderModifier5181); 

                    }
                    break;
                    case 2 :
                    {
                        least=(XQueryAST)match(input,  102, FOLLOW_LEAST_in_orderModifier5187); 

                    }
                    break;

                }

                // optional COLLATION followed by its uri literal
                int alt67=2;
               
                int LA67_0 = input.LA(1);

                if ( (LA67_0==29) )
                {
                    alt67=1;
                }
                switch (alt67)
                {
                    case 1 :
                    {
                        match(input, 29, FOLLOW_COLLATION_in_orderModifier5203);

				    pushFollow(FOLLOW_uriLiteral_in_orderModifier5207);
				    collation=uriLiteral();

				    state._fsp--;

                    }
                    break;

                }


                match(input, Token.UP, null);
            }

		    // the flag added is true unless DESCENDING was given
		    boolean ascending = true;
		    if ( desc != null )
			ascending = false;
		    descending.add(ascending ? Boolean.TRUE : Boolean.FALSE);

		    EmptyOrder es;
		    if ( greatest != null )
			es = EmptyOrder.GREATEST;
		    else if ( least != null )
			es = EmptyOrder.LEAST;
		    else
			es = m_origCtx.getDefaultOrderForEmptySequences();

		    emptyGreatest.add(es);

		    // With no COLLATION child, both the literal and its position are null. How that case
		    // resolves is left to resolveCollationLit.
		    orderByCollation.add(resolveCollationLit((collation != null ? collation.result : null),
							     collation != null ? ((XQueryAST)collation.start) : null));

            }

        }

        catch (RecognitionException re)
        {
          reportError(re);
	  recover(input, re);
              
        }

	// $ANTLR end orderModifier

    }

    // $ANTLR start quantifiedExpr
    public final Expression quantifiedExpr() throws RecognitionException
    {

		
       	XQueryAST pos = null;

    XQueryAST sms = null;

    exprSingle_return expr = null;


		QuantifiedExpression val = null;
		List<ForLetVariable> bindings = new ArrayList<ForLetVariable>();

		// ctx is the scope the quantified expression itself belongs to. Outside debugger mode, one
		// scope is pushed for all bindings; in debugger mode, quantifiedExpr2 pushes one per
		// binding instead.
		Context ctx = currentContext();
		if ( !m_origCtx.isDebuggerMode() )
			pushContext();

        try
        {


            pos = (XQueryAST)match(input,  339, FOLLOW_QUANTIFIED_EXPR_in_quantifiedExpr5259); 

		match(input, Token.DOWN, null);

            // SOME or EVERY
            int alt69=2;
           
            int LA69_0 = input.LA(1);

            if ( (LA69_0==168) )
            {
                alt69=1;
            }
            else if ( (LA69_0==63) )
            {
                alt69=2;
            }
            else {
                // Neither SOME nor EVERY follows. The exception is caught below, val stays null,
                // and null is returned.
                NoViableAltException nvae =
                    new NoViableAltException("", 67, 0, input);
                throw nvae;
            }
            switch (alt69)
            {
		case 1 :
		{
			sms=(XQueryAST)match(input,  168, FOLLOW_SOME_in_quantifiedExpr5264); 


		}
		break;
		case 2 :
		{
			match(input,  63, FOLLOW_EVERY_in_quantifiedExpr5268); 

		}
		break;

            }



            pushFollow(FOLLOW_quantifiedExprList_in_quantifiedExpr5293);
            // Bindings are compiled in order, and each is added to scope before the next is
            // parsed. A later binding's expression can therefore refer to an earlier variable.
            quantifiedExprList( bindings);

	    state._fsp--;


            pushFollow(FOLLOW_exprSingle_in_quantifiedExpr5310);
            // The satisfies expression is parsed after every binding is in scope.
            expr=exprSingle();

	    state._fsp--;


		match(input, Token.UP, null);

		// Unwinds every scope pushed since ctx, whether one or one per binding. The expression is
		// then built in the enclosing scope, and its variables are no longer visible.
		while ( currentContext() != ctx )
			popContext();
		// the last argument is true for EVERY
		val = new QuantifiedExpression(currentContext(), bindings, (expr != null ? expr.result : null), sms == null);
	    
		setExprAndLoc(pos, val);

        }  catch ( RecognitionException re ) {
            reportError(re);
            recover(input, re);
	    
        }
        // Null when a recognition error was caught before val was built.
        return (Expression)val;
    }


    // $ANTLR start quantifiedExprList
    public final void quantifiedExprList(List<ForLetVariable> bindings)
    throws RecognitionException
    {

        try
        {
		match(input,  340, FOLLOW_QUANTIFIED_EXPR_LIST_in_quantifiedExprList5350); 

		match(input, Token.DOWN, null);


		// one or more quantifiedExpr2 bindings
		int cnt70=0;
		loop70:
		do {
		    int alt70=2;
		   
		    int LA70_0 = input.LA(1);

		    if ( (LA70_0==370) )
		    {
			alt70=1;
		    }


		    switch (alt70)
		    {
		    case 1 :
		    {

			pushFollow(FOLLOW_quantifiedExpr2_in_quantifiedExprList5365);
			quantifiedExpr2(bindings);

			state._fsp--;

		    }
		    break;
	
		    default :
			if ( cnt70 >= 1 ) break loop70;
			EarlyExitException eee =
			    new EarlyExitException(68, input);
		    throw eee;
		    }
		    cnt70++;
		} while (true);

		    
		match(input, Token.UP, null);

        }  catch ( RecognitionException re ) {
            reportError(re);
            recover(input, re);
	    
        }
		
    }


    // $ANTLR start quantifiedExpr2
    public final void quantifiedExpr2(List<ForLetVariable> bindings) 
	throws RecognitionException
    {

	varRefTypeDecl_return varRefTypeDecl = null;
	exprSingle_return exprSingle = null;

        try
        {

            pushFollow(FOLLOW_varRefTypeDecl_in_quantifiedExpr25405);
            varRefTypeDecl=varRefTypeDecl();

	    state._fsp--;


            pushFollow(FOLLOW_exprSingle_in_quantifiedExpr25409);
            // The domain expression is compiled before this binding's variable is added. Inside
            // it, the same name still resolves to an outer variable, if any.
            exprSingle=exprSingle();

	    state._fsp--;


		QNameToken varname = (QNameToken)(varRefTypeDecl != null ? varRefTypeDecl.result : null).first();
		boolean addvariable = true;
		// A binding without a name gets a generated one but is never added to scope, so nothing
		// can refer to it. It is still appended to bindings and evaluated.
		if ( varname == null ) {
			addvariable = false;
			varname = CompilerTools.newVariableName('\0');
		}
		ForLetVariable flv = new ForLetVariable(currentContext(), varname, (exprSingle != null ? exprSingle.result : null), '\0');

		    setExprAndLoc(varRefTypeDecl != null ? ((XQueryAST)varRefTypeDecl.start) : null, flv);

		// flv was created against the current scope. In debugger mode it is then registered in a
		// new scope of its own, which quantifiedExpr unwinds later.
		if ( m_origCtx.isDebuggerMode() )
			pushContext();
		    XQueryType xst = (XQueryType)(varRefTypeDecl != null ? varRefTypeDecl.result : null).second();
		if ( xst != null )
			flv.setDeclaredType(xst);

		if ( addvariable ) {
			addVariable(currentContext(), flv, varRefTypeDecl != null ? ((XQueryAST)varRefTypeDecl.start) : null);
		}
		bindings.add(flv);
            
        }  catch ( RecognitionException re ) {
            reportError(re);
            recover(input, re);
	    
        }
		
    }

	    // $ANTLR start switchExpr
    public final Expression switchExpr() throws RecognitionException
    {

		
		XQueryAST sePos = null;

		Expression switchExpr = null;

		Expression returnClause = null;

		SwitchExpression se = null;
		List< SwitchExpression.SwitchCaseClause> clauses = new ArrayList<SwitchExpression.SwitchCaseClause>();

		try
		{

			sePos = (XQueryAST)match(input,  622, FOLLOW_SWITCH_EXPR_in_switchExpr5450); 

			match(input, Token.DOWN, null);

	       	pushFollow(FOLLOW_expr_in_switchExpr5454);
	       	switchExpr=expr();

			state._fsp--;


	       	// switchClauseList requires at least one clause. The return clause that follows the
	       	// list is the switch's default.
	       	pushFollow(FOLLOW_switchClauseList_in_switchExpr5456);
	       	switchClauseList(clauses);

			state._fsp--;


	       	pushFollow(FOLLOW_returnClause_in_switchExpr5461);
	       	returnClause=returnClause();

			state._fsp--;


			match(input, Token.UP, null);
				se =  new SwitchExpression(currentContext(), switchExpr, clauses, returnClause);

			setExprAndLoc(sePos, se);

		}  catch ( RecognitionException re ) {
			reportError(re);
			recover(input, re);

		}
		return (Expression)se;
	    }
	    // $ANTLR end switchExpr


	    // $ANTLR start switchClauseList
    public final void switchClauseList(List<SwitchExpression.SwitchCaseClause> scList) throws RecognitionException
    {


		try
		{
		       	match(input,  621, FOLLOW_SWITCH_CLAUSE_LIST_in_switchClauseList5492); 

			match(input, Token.DOWN, null);

		
	        int cnt71=0;
	        loop71:
	        do {
	            int alt71=2;
	            int LA71_0 = input.LA(1);

	            if ( (LA71_0==620) )
	            {
	                alt71=1;
	            }


	            switch (alt71)
	            {
			case 1 :
			    {
					pushFollow(FOLLOW_switchClause_in_switchClauseList5495);
			        switchClause(scList);

					state._fsp--;

				}
				break;

	    	        default :
	            	    if ( cnt71 >= 1 ) break loop71;
	                EarlyExitException eee =
	                    new EarlyExitException(69, input);
	                throw eee;
	            }
	            cnt71++;
	        } while (true);
	        

			match(input, Token.UP, null);

		}  catch ( RecognitionException re ) {
			reportError(re);
			recover(input, re);

		}

	    }
	    // $ANTLR end switchClauseList


	    // $ANTLR start switchClause
    public final void switchClause(List<SwitchExpression.SwitchCaseClause> scList) throws RecognitionException
    {

		XQueryAST scPos = null;

		Expression retClause = null;
		List<Expression> caseClauses = new ArrayList<Expression>();

		SwitchExpression.SwitchCaseClause seScClause;

		try
		{
			// A clause collects one or more case operands in source order, then its return
			// expression. It reaches scList only if the whole subtree matched.
			scPos = (XQueryAST)match(input,  620, FOLLOW_SWITCH_CLAUSE_in_switchClause5526); 

			match(input, Token.DOWN, null);

		
		        int cnt72=0;
		        loop72:
		        do {
		            int alt72=2;
		            int LA72_0 = input.LA(1);

		            if ( (LA72_0==623) )
		            {
		                alt72=1;
		            }


		            switch (alt72)
		            {
				case 1 :
				    {
						pushFollow(FOLLOW_switchCase_in_switchClause5528);
				        switchCase(caseClauses);

						state._fsp--;

					}
					break;

		    	        default :
		            	    if ( cnt72 >= 1 ) break loop72;
		                EarlyExitException eee =
		                    new EarlyExitException(70, input);
		                throw eee;
		            }
		            cnt72++;
		        } while (true);
		        

		      	pushFollow(FOLLOW_returnClause_in_switchClause5534);
		      	retClause=returnClause();

				state._fsp--;


			match(input, Token.UP, null);
				seScClause = new SwitchExpression.SwitchCaseClause(caseClauses, retClause);
				setExprAndLoc(scPos, seScClause);
              			scList.add(seScClause);

		}  catch ( RecognitionException re ) {
			reportError(re);
			recover(input, re);

		}

	    }
	    // $ANTLR end switchClause


	    // $ANTLR start switchCase
    public final void switchCase(List<Expression> scList) throws RecognitionException
    {
		
		exprSingle_return exprSingle = null;

		try
		{
			match(input,  623, FOLLOW_SWITCH_CASE_in_switchCase5570); 

			match(input, Token.DOWN, null);

			pushFollow(FOLLOW_exprSingle_in_switchCase5574);
			exprSingle=exprSingle();

			state._fsp--;


			match(input, Token.UP, null);
		    		// If exprSingle yields no return scope, null is appended, keeping one entry
		    		// per SWITCH_CASE node.
		    		scList.add((exprSingle != null ? exprSingle.result : null));

		}  catch ( RecognitionException re ) {
			reportError(re);
			recover(input, re);

		}

	    }
	    // $ANTLR end switchCase


	    // $ANTLR start typeswitchExpr
    public final Expression typeswitchExpr() throws RecognitionException
    {


		
       	XQueryAST tpos = null;
       	assignedVarRef_return assignedVarRef = null;

	Expression expr = null;

	Expression returnClause = null;

		TypeswitchExpression tsExpr = null;
		List<TypeswitchExpression.TypeswitchClause> ctClauseList = new ArrayList<TypeswitchExpression.TypeswitchClause>();

		try
		{

			tpos = (XQueryAST)match(input,  361, FOLLOW_TYPESWITCH_EXPR_in_typeswitchExpr5617); 

			match(input, Token.DOWN, null);

	       	pushFollow(FOLLOW_expr_in_typeswitchExpr5633);
	       	expr=expr();

			state._fsp--;


			// Unnamed binding for the operand. caseClauseList receives it, and every case clause
			// is built against it.
			ForLetVariable fl = new ForLetVariable(currentContext(), expr, '\1');

			pushFollow(FOLLOW_caseClauseList_in_typeswitchExpr5659);
	       	caseClauseList(fl, ctClauseList);

			state._fsp--;


	       	// optional variable of the default clause
	       	int alt73=2;
		   	int LA73_0 = input.LA(1);

    	   	// Without this child, the default variable gets a generated name below.
    	   	if ( (LA73_0==370) )
    	   	{
    	       	alt73=1;
    	   	}

    	   	switch (alt73)
       		{
       			case 1 :
       			{
					pushFollow(FOLLOW_assignedVarRef_in_typeswitchExpr5665);
	        	   	assignedVarRef=assignedVarRef();

					state._fsp--;


            	}
   				break;

	       	}


	       	QNameToken retVar = (assignedVarRef != null ? assignedVarRef.result : null);
		if ( retVar == null )
		{
			retVar = CompilerTools.newVariableName('\1');
		}

		// The default variable is bound to a reference to the operand variable fl.
		ForLetVariable retVal = new ForLetVariable(currentContext(), retVar, fl.createRef(currentContext()), '\1');
		// The default variable gets its own scope. That scope covers only the default return
		// clause and is popped right after it.
		pushContext();
		addVariable(currentContext(), retVal, tpos);

		// the default clause matches any item sequence
		ctClauseList.add(new TypeswitchExpression.TypeswitchClause(XQueryType.ITEM_STAR, null));
		Expression dfltRet;

		// Only a variable written in the source has a position to record.
		if ( assignedVarRef != null )
			setExprAndLoc(assignedVarRef != null ? ((XQueryAST)assignedVarRef.start) : null, retVal);

			pushFollow(FOLLOW_returnClause_in_typeswitchExpr5695);
	       	returnClause=returnClause();

			state._fsp--;


			match(input, Token.UP, null);


		popContext();
		// Built after popContext, so it belongs to the enclosing scope and the default variable is
		// not visible there.
		tsExpr = new TypeswitchExpression(currentContext(), fl, ctClauseList);
		dfltRet = returnClause;
		if ( retVal != null )
		{
			// Wraps the default return in a let that binds retVal. References to the default
			// variable inside it then resolve to the operand value.
			List letClauses = CollectionTools.newList(new GeneralFLWGDORExpression.LetClause(retVal));
			dfltRet = new GeneralFLWGDORExpression(currentContext(), letClauses, dfltRet);
		}

		((TypeswitchExpression)tsExpr).setDefaultReturn(dfltRet);

		setExprAndLoc(tpos, tsExpr);

		}  catch ( RecognitionException re ) {
			reportError(re);
			recover(input, re);

		}
		return (Expression)tsExpr;

	    }
	    // $ANTLR end typeswitchExpr


	    // $ANTLR start caseClauseList
    public final void caseClauseList(ForLetVariable fl, List<TypeswitchExpression.TypeswitchClause> ctClauseList)
	throws RecognitionException
    {

		
		try
		{
			match(input,  255, FOLLOW_CASE_CLAUSE_LIST_in_caseClauseList5735); 

			match(input, Token.DOWN, null);

		        
        		// At least one CASE_CLAUSE child is required. Each one appends its clause to
        		// ctClauseList ahead of the default clause that typeswitchExpr adds afterwards.
        		int cnt74=0;
        		loop74:
        		do {
            		int alt74=2;
            		int LA74_0 = input.LA(1);

        			if ( (LA74_0==254) )
            		{
                		alt74=1;
            		}

	
            		switch (alt74)
            		{
                		case 1 :
    	            	{
        	        		pushFollow(FOLLOW_caseClause_in_caseClauseList5738);
            	    		caseClause(fl, ctClauseList);

			    			state._fsp--;

	 
            			}
            			break;
	
                		default :
        	        		if ( cnt74 >= 1 ) break loop74;
                			EarlyExitException eee =
	                		    new EarlyExitException(72, input);
    	            		throw eee;
            		}
            		cnt74++;
        		} while (true);
	        

			match(input, Token.UP, null);

		}  catch ( RecognitionException re ) {
			reportError(re);
			recover(input, re);

		}

	    }
	    // $ANTLR end caseClauseList


}
