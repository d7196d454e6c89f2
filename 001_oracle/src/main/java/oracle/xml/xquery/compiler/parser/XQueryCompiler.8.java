package oracle.xml.xquery.compiler.parser;

import java.util.ArrayList;
import java.util.List;
import oracle.xml.xquery.compiler.ApplyExpression;
import oracle.xml.xquery.compiler.CompilerConstants;
import oracle.xml.xquery.compiler.CompilerTools;
import oracle.xml.xquery.compiler.Expression;
import oracle.xml.xquery.compiler.FirstOrderExpression;
import oracle.xml.xquery.compiler.ParameterVariable;
import oracle.xml.xquery.compiler.Variable;
import oracle.xml.xquery.compiler.parser.antlr.runtime.BitSet;
import oracle.xml.xquery.compiler.parser.antlr.runtime.EarlyExitException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.NoViableAltException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.RecognitionException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.Token;
import oracle.xml.xquery.compiler.parser.antlr.runtime.tree.TreeRuleReturnScope;
import oracle.xml.xquery.exceptions.XQueryStaticException;
import oracle.xml.xquery.tokens.QNameToken;
import oracle.xml.xquery.types.XQueryType;
import oracle.xml.xquery.update.compiler.MutableVariable;
import oracle.xml.xquery.util.Pair;

public class XQueryCompiler extends XQueryCompilerBase
	{

	public static class varRefTypeDecl_return extends TreeRuleReturnScope {
		public Pair result;
	};

	public static class blockExpr_return extends TreeRuleReturnScope {
		public Expression result;
	};

	public static final BitSet FOLLOW_enclosedExpr_in_functionDeclBody2590 = new BitSet(new long[]{2L});
	public static final BitSet FOLLOW_blockExpr_in_functionDeclBody2607 = new BitSet(new long[]{2L});
	public static final BitSet FOLLOW_PARAM_LIST_in_paramList2678 = new BitSet(new long[]{4L});
	public static final BitSet FOLLOW_param_in_paramList2681 = new BitSet(new long[]{8L, 0L, 0L, 0L, 0L, 256L});
	public static final BitSet FOLLOW_PARAM_in_param2720 = new BitSet(new long[]{4L});
	public static final BitSet FOLLOW_varRefTypeDecl_in_param2724 = new BitSet(new long[]{8L});
	public static final BitSet FOLLOW_ENCLOSED_EXPR_in_enclosedExpr2774 = new BitSet(new long[]{4L});
	public static final BitSet FOLLOW_expr_in_enclosedExpr2778 = new BitSet(new long[]{8L});
	public static final BitSet FOLLOW_QUERY_BODY_in_queryBody2813 = new BitSet(new long[]{4L});
	public static final BitSet FOLLOW_expr_in_queryBody2817 = new BitSet(new long[]{8L});
	public static final BitSet FOLLOW_applyExpr_in_expr2853 = new BitSet(new long[]{2L});
	public static final BitSet FOLLOW_concatExpr_in_applyExpr2884 = new BitSet(new long[]{2L});
	public static final BitSet FOLLOW_APPLY_EXPR_in_applyExpr2898 = new BitSet(new long[]{4L});
	public static final BitSet FOLLOW_concatExpr_in_applyExpr2903 = new BitSet(new long[]{8L, 0L, 0L, 0L,
			1099511627776L});
	public static final BitSet FOLLOW_EXPR_LIST_in_concatExpr2950 = new BitSet(new long[]{4L});
	public static final BitSet FOLLOW_exprSingleIntoList_in_concatExpr2954 = new BitSet(new long[]{18120501649998904L,
			536871680L, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L, 0L, 0L, 0L,
			74835510165504L, 0L, 51539608640L});
	public static final BitSet FOLLOW_exprSingle_in_exprSingleIntoList2996 = new BitSet(new long[]{2L});
	public static final BitSet FOLLOW_exprSingleInternal_in_exprSingle3022 = new BitSet(new long[]{2L});

	// functionDeclBody : ( enclosedExpr | blockExpr )
	public final Expression functionDeclBody() throws RecognitionException {
		Expression result = null;

		XQueryAST expr_AST = null;


		        TreeRuleReturnScope blockOrEx = null;
		    
		try {
			int alt70=2;

			int LA70_0 = input.LA(1);
			if ( (LA70_0==293) ) {
				alt70=1;
			}
			else if ( (LA70_0==252) ) {
				alt70=2;
			}

			else {
				NoViableAltException nvae =
					new NoViableAltException("", 36, 0, input);
				throw nvae;
			}

			switch (alt70) {
				case 1 :
					{
					pushFollow(FOLLOW_enclosedExpr_in_functionDeclBody2590);
					blockOrEx=enclosedExpr();
					state._fsp--;

					result = (blockOrEx != null ? ((enclosedExpr_return)blockOrEx).result : null); expr_AST = (blockOrEx != null ? ((XQueryAST)blockOrEx.start) : null); 
					}
					break;
				case 2 :
					{
					pushFollow(FOLLOW_blockExpr_in_functionDeclBody2607);
					blockOrEx=blockExpr();
					state._fsp--;

					result = (blockOrEx != null ? ((blockExpr_return)blockOrEx).result : null); expr_AST = (blockOrEx != null ? ((XQueryAST)blockOrEx.start) : null); 
					}
					break;

			}

					// Concatenations don't have locations; kind 2 is a first-order expression
					boolean isConcatenation = result.getExpressionKind() == '\u0002'
						&& ((FirstOrderExpression) result).getOperator() == CompilerConstants.CONCATENATE;
					if(result.getSourceLocation() == null || isConcatenation)
					{			
						setExprAndLoc(expr_AST, result);	
					}
					else
					{
						expr_AST.setExpression(result);
					}				
				
			}
		catch(RecognitionException re)
		{
			reportError(re);
			recover(input,re);
		}
		return result;
	}



	// paramList[boolean isUpdating, boolean isSequential] : ^( PARAM_LIST ( param )+ )
	public final List<Variable> paramList(boolean isUpdating, boolean isSequential) throws RecognitionException {
		List<Variable> paramList_ = null;

		paramList_ = new ArrayList<Variable>();
		try {
			{
			match(input,329,FOLLOW_PARAM_LIST_in_paramList2678); 


			match(input, Token.DOWN, null); 
			int cnt71=0;
			loop71:
			while (true) {
				int alt71=2;

				int LA71_0 = input.LA(1);
				if ( (LA71_0==328) ) {
					alt71=1;
				}

				switch (alt71) {
				case 1 :
					{
					pushFollow(FOLLOW_param_in_paramList2681);
					param(paramList_, isUpdating, isSequential);
					state._fsp--;

					}
					break;

				default :
					if ( cnt71 >= 1 ) break loop71;
					EarlyExitException eee = new EarlyExitException(37, input);
					throw eee;
				}
				cnt71++;
			}

			match(input, Token.UP, null); 

			}

		}
		catch(RecognitionException re)
		{
			reportError(re);
			recover(input,re);
		}
		return paramList_;
	}



	// param[List<Variable> paramList, boolean isUpdating, boolean isSequential] : ^( PARAM varRefTypeDecl )
	public final void param(List<Variable> paramList, boolean isUpdating, boolean isSequential) throws RecognitionException {
		varRefTypeDecl_return varRefTypeDecl696 =null;


		        QNameToken varName = null;
		        XQueryType xType = null;
		        boolean isDup = false;
		    
		try {
			{
			XQueryAST PARAM697=(XQueryAST)match(input,328,FOLLOW_PARAM_in_param2720); 


			match(input, Token.DOWN, null); 
			pushFollow(FOLLOW_varRefTypeDecl_in_param2724);
			varRefTypeDecl696=varRefTypeDecl();
			state._fsp--;


			match(input, Token.UP, null); 
			 
			Pair varRefResult = (varRefTypeDecl696  != null ? varRefTypeDecl696.result : null);
			varName = (QNameToken) varRefResult.first();
			isDup = varName == null;

			for(Variable var : paramList)
			{
				if(varName.equals(var.getName()))
				{
					reportRecoverableError(PARAM697, XQueryStaticException.DUP_FN_PARAM_NAME.create(createLocation(PARAM697),  new Object[]{varName.canonicalString()}));
					isDup=true;
				}
			}
			if(isDup)		
			{
				varName = CompilerTools.newVariableName('\u0003');
			}

			xType = (XQueryType) varRefResult.second();
			if(xType == null)
			{
				xType = XQueryType.ITEM_STAR;
			}		
					
			Variable var;
			if (isUpdating)
			{
				MutableVariable mutableVar = new MutableVariable(currentContext(), varName, xType);
				mutableVar.setAssignable(isSequential);
				var = mutableVar;
			}
			else
			{
				ParameterVariable paramVar = new ParameterVariable(currentContext(), varName, xType);
				paramVar.setAssignable(isSequential);
				var = paramVar;
			}

			setExprAndLoc((varRefTypeDecl696  != null ? (XQueryAST)varRefTypeDecl696.start:null), var);
			if(!isDup)
			{
				addVariable(currentContext(), var, (varRefTypeDecl696  != null ? (XQueryAST)varRefTypeDecl696.start:null));
			}	
			paramList.add(var);
		
			}
		}
		catch(RecognitionException re)
		{
			reportError(re);
			recover(input,re);
		}
	}

	public static class enclosedExpr_return extends TreeRuleReturnScope {
		public Expression result;
	};

	// enclosedExpr : ^( ENCLOSED_EXPR expr )
	public final enclosedExpr_return enclosedExpr() throws RecognitionException {
		enclosedExpr_return retval = new enclosedExpr_return();
		retval.start = input.LT(1);

		XQueryAST ENCLOSED_EXPR698=null;
		Expression expr699 = null;
		retval.result=null;
		try {
			{
			ENCLOSED_EXPR698 = (XQueryAST)match(input,293,FOLLOW_ENCLOSED_EXPR_in_enclosedExpr2774); 


			match(input, Token.DOWN, null); 
			pushFollow(FOLLOW_expr_in_enclosedExpr2778);
			expr699=expr();
			state._fsp--;


			match(input, Token.UP, null); 
			retval.result = expr699;								
				 // Concatenations don't have locations; kind 2 is a first-order expression
				boolean isConcatenation = retval.result.getExpressionKind() == '\u0002'
					&& ((FirstOrderExpression) retval.result).getOperator() == CompilerConstants.CONCATENATE;
				if(retval.result.getSourceLocation() == null || isConcatenation)
				{			
					setExprAndLoc(ENCLOSED_EXPR698, retval.result);	
				}
				else
				{
					ENCLOSED_EXPR698.setExpression(retval.result);
				}				
			
			}
		
		}
		catch(RecognitionException re)
		{
			reportError(re);
			recover(input,re);
		}
		return retval;
	}

	// queryBody : ^( QUERY_BODY expr )
	public final Expression queryBody() throws RecognitionException {
		Expression expression = null;

		XQueryAST QUERY_BODY701=null;
		Expression expr702 = null;
		try {
			{
			QUERY_BODY701=(XQueryAST)match(input,341,FOLLOW_QUERY_BODY_in_queryBody2813); 


			match(input, Token.DOWN, null); 
			pushFollow(FOLLOW_expr_in_queryBody2817);
			expr702=expr();
			state._fsp--;


			match(input, Token.UP, null); 

					expression = expr702;
					if(expression.getSourceLocation() == null)
					{
						setExprAndLoc(QUERY_BODY701, expression);
					}
					else
					{
						QUERY_BODY701.setExpression(expression);
					}
				
			}

		}
		catch(RecognitionException re)
		{
			reportError(re);
			recover(input,re);
		}
		return expression;
	}

	// expr : applyExpr
	public final Expression expr() throws RecognitionException {
		Expression result = null;

		Expression applyExpr703 =null;
		try {
			{
			pushFollow(FOLLOW_applyExpr_in_expr2853);
			applyExpr703=applyExpr();
			state._fsp--;

			result = applyExpr703;
			}

		}
		catch(RecognitionException re)
		{
			reportError(re);
			recover(input,re);
		}
		return result;
	}

    // applyExpr : ( concatExpr | ^( APPLY_EXPR ( concatExpr )+ ) )
    public final Expression applyExpr() throws RecognitionException
    {
        Expression result = null;

        Expression concatExpr704 = null;

        Expression concatExpr705 = null;

        List<Expression> operands = new ArrayList<Expression>();
        try
        {
            {
                int alt131 = 2;
                int LA131_0 = input.LA(1);
                if (LA131_0 == 296)
                {
                    alt131 = 1;
                }
                else if (LA131_0 == 246)
                {
                    alt131 = 2;
                }
                else
                {
                    NoViableAltException nvae = new NoViableAltException("",
                            39, 0, input);
                    throw nvae;
                }
                switch (alt131)
                {
                case 1:
                {
                    pushFollow(FOLLOW_concatExpr_in_applyExpr2884);
                    concatExpr704 = concatExpr();
                    state._fsp--;
                    result = concatExpr704;
                }
                    break;
                case 2:
                {
                    match(input, 246, FOLLOW_APPLY_EXPR_in_applyExpr2898);
                    match(input, Token.DOWN, null);
                    int cnt130 = 0;
                    loop130: while (true)
                    {
                        int alt130 = 2;
                        int LA130_0 = input.LA(1);
                        if (LA130_0 == 296)
                        {
                            alt130 = 1;
                        }

                        switch (alt130)
                        {
                        case 1:
                        {
                            pushFollow(FOLLOW_concatExpr_in_applyExpr2903);
                            concatExpr705 = concatExpr();
                            state._fsp--;
                            operands
                                    .add(concatExpr705);
                        }
                            break;
                        default:
                            if (cnt130 >= 1) break loop130;
                            EarlyExitException eee = new EarlyExitException(38,
                                    input);
                            throw eee;
                        }
                        cnt130++;
                    }
                    match(input, Token.UP, null);
                    result = new ApplyExpression(currentContext(), operands);
                }
                    break;
                }
            }
        }
        catch (RecognitionException re)
        {
           reportError(re);
           recover(input, re);
        }
        return result;
    }

    // concatExpr : ^( EXPR_LIST ( exprSingleIntoList[operands] )+ )
    public final Expression concatExpr() throws RecognitionException
    {
        Expression result = null;

        List<Expression> operands = new ArrayList<Expression>();
        try
        {
            {
                XQueryAST EXPR_LIST708 = (XQueryAST) match(input, 296,
                        FOLLOW_EXPR_LIST_in_concatExpr2950);
                match(input, Token.DOWN, null);
                int cnt132 = 0;
                loop132: while (true)
                {
                    int alt132 = 2;
                    int LA132_0 = input.LA(1);
                    // token types that can start an exprSingle
                    if (LA132_0 >= 4 && LA132_0 <= 5 || LA132_0 == 10 || LA132_0 == 28 || LA132_0 == 39
                            || LA132_0 >= 45 && LA132_0 <= 46 || LA132_0 == 54
                            || LA132_0 >= 72 && LA132_0 <= 73 || LA132_0 == 93 || LA132_0 == 135
                            || LA132_0 >= 138 && LA132_0 <= 139 || LA132_0 == 164
                            || LA132_0 == 173 || LA132_0 >= 239 && LA132_0 <= 242 || LA132_0 == 245
                            || LA132_0 == 250 || LA132_0 == 252
                            || LA132_0 >= 256 && LA132_0 <= 257 || LA132_0 >= 263 && LA132_0 <= 266
                            || LA132_0 == 268 || LA132_0 >= 270 && LA132_0 <= 271
                            || LA132_0 == 273 || LA132_0 >= 285 && LA132_0 <= 286 || LA132_0 == 288
                            || LA132_0 == 291 || LA132_0 >= 294 && LA132_0 <= 295
                            || LA132_0 >= 297 && LA132_0 <= 299 || LA132_0 == 302 || LA132_0 == 304
                            || LA132_0 >= 306 && LA132_0 <= 307 || LA132_0 == 310
                            || LA132_0 == 317 || LA132_0 == 323 || LA132_0 == 326
                            || LA132_0 >= 330 && LA132_0 <= 331 || LA132_0 == 339
                            || LA132_0 >= 342 && LA132_0 <= 343 || LA132_0 >= 355 && LA132_0 <= 356
                            || LA132_0 == 358 || LA132_0 >= 361 && LA132_0 <= 366
                            || LA132_0 == 368 || LA132_0 == 370 || LA132_0 == 374 || LA132_0 == 612
                            || LA132_0 == 618 || LA132_0 == 622 || LA132_0 == 710
                            || LA132_0 == 714 || LA132_0 >= 738 && LA132_0 <= 739)
                    {
                        alt132 = 1;
                    }
                    switch (alt132)
                    {
                    case 1:
                    {
                        pushFollow(FOLLOW_exprSingleIntoList_in_concatExpr2954);
                        exprSingleIntoList(operands);
                        state._fsp--;
                    }
                        break;
                    default:
                        if (cnt132 >= 1) break loop132;
                        EarlyExitException eee = new EarlyExitException(40,
                                input);
                        throw eee;
                    }
                    cnt132++;
                }
                match(input, Token.UP, null);
                if (operands.size() == 1)
                {
                    result = operands.get(0);
                    EXPR_LIST708.setExpression(result);
                } else
                {
                    result = new FirstOrderExpression(currentContext(),
                            CompilerConstants.CONCATENATE, operands);
                    setExprAndLoc(EXPR_LIST708, result);
                }
            }
        }
        catch (RecognitionException re)
        {
           reportError(re);
           recover(input, re);
        }
        return result;
    }

    // exprSingleIntoList[List<Expression> operands] : exprSingle
    public final void exprSingleIntoList(
            List<Expression> operands) throws RecognitionException
    {
        exprSingle_return exprSingle709 = null;

        try
        {
            {
                pushFollow(FOLLOW_exprSingle_in_exprSingleIntoList2996);
                exprSingle709 = exprSingle();
                state._fsp--;
                operands.add(exprSingle709 != null ? exprSingle709.result
                        : null);
            }
        }
        catch (RecognitionException re)
        {
           reportError(re);
           recover(input, re);
        }
    }

    public static class exprSingle_return extends TreeRuleReturnScope {
		public Expression result;
	}

    // exprSingle : exprSingleInternal
    public final exprSingle_return exprSingle() throws RecognitionException
    {
        exprSingle_return retval = new exprSingle_return();
        retval.start = input.LT(1);

        exprSingleInternal_return exprSingleInternal710 = null;

        try
        {
            {
                pushFollow(FOLLOW_exprSingleInternal_in_exprSingle3022);
                exprSingleInternal710 = exprSingleInternal();
                state._fsp--;
                retval.result = (exprSingleInternal710 != null ? exprSingleInternal710
                        .result
                        : null);
                if (retval.result.getSourceLocation() == null)
                {
                    retval.result.setSourceLocation(
                            createLocation(exprSingleInternal710 != null
                                    ? (XQueryAST) exprSingleInternal710.start : null));
                }
                makeDebugStep(retval.result, exprSingleInternal710 != null
                        ? (XQueryAST) exprSingleInternal710.start : null);
            }
        }
        catch (RecognitionException re)
        {
           reportError(re);
           recover(input, re);
        }
        return retval;
    }

    public static class exprSingleInternal_return extends TreeRuleReturnScope {
		public Expression result;
	}

}
