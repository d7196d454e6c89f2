package oracle.xml.xquery.compiler.parser;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import oracle.xml.xquery.compiler.BlockExpression;
import oracle.xml.xquery.compiler.BlockVariable;
import oracle.xml.xquery.compiler.CompilerTools;
import oracle.xml.xquery.compiler.CountVariable;
import oracle.xml.xquery.compiler.EvalExpression;
import oracle.xml.xquery.compiler.ExitExpression;
import oracle.xml.xquery.compiler.Expression;
import oracle.xml.xquery.compiler.ForLetVariable;
import oracle.xml.xquery.compiler.GeneralFLWGDORExpression;
import oracle.xml.xquery.compiler.SetExpression;
import oracle.xml.xquery.compiler.TransformExpression;
import oracle.xml.xquery.compiler.Variable;
import oracle.xml.xquery.compiler.VariableRef;
import oracle.xml.xquery.compiler.WhileExpression;
import oracle.xml.xquery.compiler.parser.antlr.runtime.BitSet;
import oracle.xml.xquery.compiler.parser.antlr.runtime.NoViableAltException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.RecognitionException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.tree.TreeRuleReturnScope;
import oracle.xml.xquery.exceptions.XQueryException;
import oracle.xml.xquery.exceptions.XQueryStaticException;
import oracle.xml.xquery.tokens.QNameToken;
import oracle.xml.xquery.types.XQueryType;
import oracle.xml.xquery.util.MediaType;
import oracle.xml.xquery.util.Pair;

/**
 * Tree-walking rules that turn the parsed query tree into compiler expressions for the
 * transform-with, updating-call, block, assignment, while, exit and eval forms. Each rule matches
 * its node, walks the node's children in order and builds an expression in the current static
 * context. A recognition error is reported and recovered from, and the rule then returns whatever
 * result it had reached, usually null.
 */
public class XQueryCompiler extends XQueryCompilerBase {

    /**
     * The pair holds the variable name as a QNameToken first and its declared XQueryType second;
     * the type is null when none was declared.
     */
    public static class varRefTypeDecl_return extends TreeRuleReturnScope {
        public Pair result;
    };

    public static class assignedVarRef_return extends TreeRuleReturnScope {
        public QNameToken result;
    };

    public static class exprSingle_return extends TreeRuleReturnScope {
        public Expression result;
    };

    /**
     * The clauses and the dot, pos, seq and last variables built by phase 1, handed unchanged to
     * phase 2.
     */
    public static class genericMappingExprPhase1_return extends TreeRuleReturnScope {
        public List<GeneralFLWGDORExpression.Clause> clauses;
        public ForLetVariable dot;
        public CountVariable pos;
        public ForLetVariable seq;
        public ForLetVariable last;
    };

    /**
     * Follow sets used for error recovery. Each one is pushed just before its sub-rule call and
     * popped right after it.
     */
    public static final BitSet FOLLOW_TRANSFORM_in_transformWithExpr16349 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_exprSingle_in_transformWithExpr16361 = new BitSet(new long[]{0x0000000000000008L, 0x0000000000000000L, 0x0000000000000000L, 0x0040000000000000L, 0x0000010000000000L});
    public static final BitSet FOLLOW_genericMappingExprPhase1_in_transformWithExpr16376 = new BitSet(new long[]{0x0000000000000008L, 0x0000000000000000L, 0x0000000000000000L, 0x0040000000000000L, 0x0000010000000000L});
    public static final BitSet FOLLOW_expr_in_transformWithExpr16389 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_genericMappingExprPhase2_in_transformWithExpr16402 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_INVOKE_UPDATING_in_updatingFunctionCall16444 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_primaryExpr_in_updatingFunctionCall16446 = new BitSet(new long[]{0x0000000000000008L, 0x0000000000000000L, 0x0000000000000000L, 0x0000000000000000L, 0x0000010000000000L});
    public static final BitSet FOLLOW_argumentList_in_updatingFunctionCall16448 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_BLOCK_EXPR_in_blockExpr16492 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_blockVarDecls_in_blockExpr16495 = new BitSet(new long[]{8L, 0L, 0L, 2323857407723175936L, 1099511627776L});
    public static final BitSet FOLLOW_expr_in_blockExpr16502 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_BLOCK_VAR_DECLS_in_blockVarDecls16531 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_blockVarDecl_in_blockVarDecls16537 = new BitSet(new long[]{4104L, 0L, 4611686018427387904L, 0L, 0L, 1125899906842624L});
    public static final BitSet FOLLOW_varRefTypeDecl_in_blockVarDecl16573 = new BitSet(new long[]{0x0000000000004002L});
    public static final BitSet FOLLOW_ASSIGN_in_blockVarDecl16576 = new BitSet(new long[]{18120501649998896L, 536871680L, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L, 0L, 0L, 0L, 74835510165504L, 0L, 51539608640L});
    public static final BitSet FOLLOW_exprSingle_in_blockVarDecl16580 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ASSIGN_EXPR_in_assignmentExpr16621 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_assignedVarRef_in_assignmentExpr16625 = new BitSet(new long[]{18120501649998896L, 536871680L, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L, 0L, 0L, 0L, 74835510165504L, 0L, 51539608640L});
    public static final BitSet FOLLOW_exprSingle_in_assignmentExpr16629 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_WHILE_EXPR_in_whileExpr16657 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_exprSingle_in_whileExpr16661 = new BitSet(new long[]{0x0000000000000000L, 0x0000000000000000L, 0x0000000000000000L, 0x1000000000000000L});
    public static final BitSet FOLLOW_blockExpr_in_whileExpr16665 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_EXIT_EXPR_in_exitExpr16697 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_exprSingle_in_exitExpr16701 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_EVAL_EXPR_in_evalExpr16736 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_usingBinding_in_evalExpr16738 = new BitSet(new long[]{18120501649998896L, 536871680L, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19701427316722760L, 0L, 0L, 0L, 74835510165504L, 0L, 51539608640L});
    public static final BitSet FOLLOW_XQUERYX_in_evalExpr16749 = new BitSet(new long[]{0x0000000000000008L});

    // $ANTLR start "transformWithExpr"
    public final Expression transformWithExpr() throws RecognitionException {
        Expression result = null;

        XQueryAST TRANSFORM132=null;
        exprSingle_return exprSingle133 =null;
        genericMappingExprPhase1_return genericMappingExprPhase1135 =null;
        Expression expr137 =null;
        Expression genericMappingExprPhase2138 =null;


            Expression resultExpr = null;

        try {
            {
            TRANSFORM132=(XQueryAST)match(input,741,FOLLOW_TRANSFORM_in_transformWithExpr16349); 

            match(input, 2, null); 
            pushFollow(FOLLOW_exprSingle_in_transformWithExpr16361);
            exprSingle133=exprSingle();

            // Pops the follow set pushed for the sub-rule. Every pushFollow must be matched by
            // exactly one decrement, or later recovery works from the wrong set.
            state._fsp--;


                    // create a temporary variable holding the content expression
                    pushContext();
                    // The content expression is bound to a fresh variable inside a context opened
                    // just above. The mapping clauses can see it, and it leaves scope at
                    // popContext. A failed content parse gives a null value expression here, not
                    // an exception.
                    ForLetVariable actualContextVar = new ForLetVariable(currentContext(), exprSingle133 != null ? exprSingle133.result : null, (char)0x000A);
                    actualContextVar.setDeclaredType(XQueryType.NODE); // content is a node
                    setExprAndLoc(TRANSFORM132, exprSingle133 != null ? exprSingle133.result : null);
                    try
                    { // add the temporary content variable to the context.
                        // A failure to add the variable is reported as recoverable, so the
                        // transform is still built and the variable is still used below.
                        currentContext().addVariable(actualContextVar, true);
                    }
                    catch (XQueryException qe)
                    {
                        reportRecoverableError(TRANSFORM132, qe);
                    }

            pushFollow(FOLLOW_genericMappingExprPhase1_in_transformWithExpr16376);
            // Phase 1 gets a reference to the temporary variable, made in the inner context, as
            // the sequence it maps over.
            genericMappingExprPhase1135=genericMappingExprPhase1(TRANSFORM132,618,actualContextVar.createRef(currentContext()));

            state._fsp--;

            // optional expression giving the mapping's result
            int alt305=2;
            int LA305_0 = input.LA(1);

            if ( (LA305_0==246||LA305_0==296) ) {
                alt305=1;
            }
            switch (alt305) {
                case 1 :
                    {
                    pushFollow(FOLLOW_expr_in_transformWithExpr16389);
                    expr137=expr();

                    state._fsp--;


                    resultExpr = expr137;

                    }
                    break;

            }



                    // With no result expression the mapping yields the empty sequence, so phase 2
                    // is always given a result expression.
                    if (resultExpr == null)
                    {
                        resultExpr = CompilerTools.generateEmptySeqExpr(currentContext()); 
                    }

            pushFollow(FOLLOW_genericMappingExprPhase2_in_transformWithExpr16402);
            // Each phase 1 output falls back to null when phase 1 returned nothing after recovery.
            genericMappingExprPhase2138=genericMappingExprPhase2(TRANSFORM132,618,(genericMappingExprPhase1135!=null?genericMappingExprPhase1135.clauses:null),(genericMappingExprPhase1135!=null?genericMappingExprPhase1135.dot:null),(genericMappingExprPhase1135!=null?genericMappingExprPhase1135.pos:null),(genericMappingExprPhase1135!=null?genericMappingExprPhase1135.seq:null),(genericMappingExprPhase1135!=null?genericMappingExprPhase1135.last:null),resultExpr);

            state._fsp--;


            match(input, 3, null); 


                    // A second reference is made in the same inner context. The transform receives
                    // the variable itself in a one-element list, so the variable is bound once for
                    // the whole expression.
                    VariableRef actualContextRef = actualContextVar.createRef(currentContext());
                    result = new TransformExpression(currentContext(), genericMappingExprPhase2138, actualContextRef, Collections.singletonList(actualContextVar));
                    setExprAndLoc(TRANSFORM132, result);
                    // Closes the context opened for the temporary variable. It must come after the
                    // last currentContext() call that has to see that variable.
                    popContext();


            }

        }
        catch (RecognitionException re) {
            // After reporting, recovery moves the tree stream on. The result keeps any value it
            // had, usually null, and callers guard every use of it with null checks.
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end "transformWithExpr"


    // $ANTLR start "updatingFunctionCall"
    public final Expression updatingFunctionCall() throws RecognitionException {
        Expression result = null;

        XQueryAST INVOKE_UPDATING139=null;

        try {
            {
            INVOKE_UPDATING139=(XQueryAST)match(input,743,FOLLOW_INVOKE_UPDATING_in_updatingFunctionCall16444); 

            match(input, 2, null); 
            pushFollow(FOLLOW_primaryExpr_in_updatingFunctionCall16446);
            // The callee and its arguments are walked only to move the tree stream past them.
            // Their results are discarded.
            primaryExpr();

            state._fsp--;


            // optional argument list
            int alt306=2;
            int LA306_0 = input.LA(1);

            if ( (LA306_0==296) ) {
                alt306=1;
            }
            switch (alt306) {
                case 1 :
                    {
                    pushFollow(FOLLOW_argumentList_in_updatingFunctionCall16448);
                    argumentList();

                    state._fsp--;


                    }
                    break;

            }


            match(input, 3, null); 


            result = exprNotImplemented( INVOKE_UPDATING139);

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end "updatingFunctionCall"


    public static class blockExpr_return extends TreeRuleReturnScope {
        public Expression result;
    };

    // $ANTLR start "blockExpr"
    public final XQueryCompiler.blockExpr_return blockExpr() throws RecognitionException {
        XQueryCompiler.blockExpr_return retval = new XQueryCompiler.blockExpr_return();
        // The start node is recorded so that callers can locate the block.
        retval.start = input.LT(1);

        XQueryAST BLOCK_EXPR140=null;
        Expression expr141 =null;

        retval.result = null;
        // All declaration groups append to this one list in source order, and the BlockExpression
        // receives them in that order.
        List<BlockVariable> decls = new ArrayList<BlockVariable>();
        // The context is opened before the node is matched. Block variables are then visible to
        // later declarations and to the body, and they are dropped at popContext.
        pushContext();
        try {
            {
            BLOCK_EXPR140=(XQueryAST)match(input,252,FOLLOW_BLOCK_EXPR_in_blockExpr16492); 

            match(input, 2, null); 
            // any number of block variable declaration groups
            loop307:
            do {
                int alt307=2;
                int LA307_0 = input.LA(1);

                if ( (LA307_0==253) ) {
                    alt307=1;
                }


                switch (alt307) {
            	case 1 :
            	    {
            	    pushFollow(FOLLOW_blockVarDecls_in_blockExpr16495);
            	    blockVarDecls(decls);

            	    state._fsp--;


            	    }
            	    break;

            	default :
            	    break loop307;
                }
            } while (true);

            pushFollow(FOLLOW_expr_in_blockExpr16502);
            expr141=expr();

            state._fsp--;


            match(input, 3, null); 


            // The BlockExpression is built while the block's own context is still current.
            retval.result = new BlockExpression(currentContext(), decls, expr141);
            setExprAndLoc( BLOCK_EXPR140, retval.result );
            popContext();

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return retval;
    }
    // $ANTLR end "blockExpr"


    // $ANTLR start "blockVarDecls"
    public final void blockVarDecls(List<BlockVariable> result) throws RecognitionException {
        BlockVariable blockVarDecl143 =null;

        try {
            {
            match(input,253,FOLLOW_BLOCK_VAR_DECLS_in_blockVarDecls16531); 

            // A declaration group may have no children, in which case it adds nothing.
            if ( input.LA(1)==2 ) {
                match(input, 2, null); 
                // any number of block variable declarations
                loop308:
                do {
                    int alt308=2;
                    int LA308_0 = input.LA(1);

                    if ( (LA308_0==370) ) {
                        alt308=1;
                    }


                    switch (alt308) {
                	case 1 :
                	    {
                	    pushFollow(FOLLOW_blockVarDecl_in_blockVarDecls16537);
                	    blockVarDecl143=blockVarDecl();

                	    state._fsp--;


                	    result.add( blockVarDecl143 );

                	    }
                	    break;

                	default :
                	    break loop308;
                    }
                } while (true);


                match(input, 3, null); 
            }

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return ;
    }
    // $ANTLR end "blockVarDecls"


    // $ANTLR start "blockVarDecl"
    public final BlockVariable blockVarDecl() throws RecognitionException {
        BlockVariable result = null;

        XQueryCompiler.varRefTypeDecl_return varRefTypeDecl144 =null;

        XQueryCompiler.exprSingle_return exprSingle146 =null;


        try {
            {
            pushFollow(FOLLOW_varRefTypeDecl_in_blockVarDecl16573);
            varRefTypeDecl144=varRefTypeDecl();

            state._fsp--;


            // optional initializing assignment
            int alt309=2;
            int LA309_0 = input.LA(1);

            if ( (LA309_0==14) ) {
                alt309=1;
            }
            switch (alt309) {
                case 1 :
                    {
                    match(input,14,FOLLOW_ASSIGN_in_blockVarDecl16576); 

                    pushFollow(FOLLOW_exprSingle_in_blockVarDecl16580);
                    exprSingle146=exprSingle();

                    state._fsp--;


                    }
                    break;

            }



                    // The declaration pair supplies the name and the optional declared type.
                    Pair varDecl = (varRefTypeDecl144 != null ? varRefTypeDecl144.result : null);
                    QNameToken varName = (QNameToken) varDecl.first();
                    XQueryType varType = (XQueryType) varDecl.second();
                    // Without an initializer the variable is built with a null value expression.
                    result = new BlockVariable(currentContext(), varName,  (exprSingle146!=null?exprSingle146.result:null));
                    // The declared type is set only when one was written.
                    if( varType != null )
                        result.setDeclaredType( varType);
                    setExprAndLoc(varRefTypeDecl144!=null?((XQueryAST)varRefTypeDecl144.start):null, result);
                    // The variable is added only after its initializer has been walked, so the
                    // initializer resolves names without it. SXST0005 is the code passed for
                    // reporting a failed add.
                    addVariable(currentContext(), result, (varRefTypeDecl144!=null?((XQueryAST)varRefTypeDecl144.start):null), XQueryStaticException.SXST0005);

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end "blockVarDecl"


    // $ANTLR start "assignmentExpr"
    public final Expression assignmentExpr() throws RecognitionException {
        Expression result = null;

        XQueryAST ASSIGN_EXPR147=null;
        XQueryCompiler.assignedVarRef_return assignedVarRef148 =null;

        XQueryCompiler.exprSingle_return exprSingle149 =null;


        try {
            {
            ASSIGN_EXPR147=(XQueryAST)match(input,245,FOLLOW_ASSIGN_EXPR_in_assignmentExpr16621); 

            match(input, 2, null); 
            pushFollow(FOLLOW_assignedVarRef_in_assignmentExpr16625);
            assignedVarRef148=assignedVarRef();

            state._fsp--;


            pushFollow(FOLLOW_exprSingle_in_assignmentExpr16629);
            exprSingle149=exprSingle();

            state._fsp--;


            match(input, 3, null); 


                    QNameToken varName = (assignedVarRef148 != null ? assignedVarRef148.result : null);
                    // The target is looked up by name in the current context.
                    Variable var = currentContext().getVariable(varName);
                    if( var == null )
                    {
                        reportRecoverableError((assignedVarRef148!=null?((XQueryAST)assignedVarRef148.start):null), XQueryStaticException.STATIC_VAR_NAME_NOT_FOUND.create(createLocation((assignedVarRef148!=null?((XQueryAST)assignedVarRef148.start):null)), new Object[]{varName.serialize()}));
                        // Both lookup errors are recoverable. An error expression is returned so
                        // that compilation goes on and later errors are still reported.
                        result = createCompileErrorExpression();
                    }
                    else if( !var.isAssignable() )
                    {
                        reportRecoverableError((assignedVarRef148!=null?((XQueryAST)assignedVarRef148.start):null), XQueryStaticException.SXST0007.create(createLocation((assignedVarRef148!=null?((XQueryAST)assignedVarRef148.start):null)), new Object[]{varName.serialize()}));
                        result = createCompileErrorExpression();
                    }
                    else
                    {
                        // Only a known, assignable variable yields a SetExpression, and only this
                        // case gets a location.
                        result = new SetExpression(currentContext(), var, (exprSingle149!=null?exprSingle149.result:null));
                        setExprAndLoc(ASSIGN_EXPR147, result);
                    }

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end "assignmentExpr"


    // $ANTLR start "whileExpr"
    public final Expression whileExpr() throws RecognitionException {
        WhileExpression result = null;

        XQueryAST WHILE_EXPR150=null;
        XQueryCompiler.exprSingle_return exprSingle151 =null;

        XQueryCompiler.blockExpr_return blockExpr152 =null;


        try {
            {
            WHILE_EXPR150=(XQueryAST)match(input,374,FOLLOW_WHILE_EXPR_in_whileExpr16657); 

            match(input, 2, null); 
            pushFollow(FOLLOW_exprSingle_in_whileExpr16661);
            exprSingle151=exprSingle();

            state._fsp--;


            pushFollow(FOLLOW_blockExpr_in_whileExpr16665);
            // The loop body is always a block expression, so the body gets its own context for its
            // variables.
            blockExpr152=blockExpr();

            state._fsp--;


            match(input, 3, null); 


                    result = new WhileExpression(currentContext(), (exprSingle151!=null?exprSingle151.result:null), (blockExpr152!=null?blockExpr152.result:null));
                    setExprAndLoc(WHILE_EXPR150, result);

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end "whileExpr"


    // $ANTLR start "exitExpr"
    public final Expression exitExpr() throws RecognitionException {
        ExitExpression result = null;

        XQueryAST EXIT_EXPR153=null;
        XQueryCompiler.exprSingle_return exprSingle154 =null;


        try {
            {
            EXIT_EXPR153=(XQueryAST)match(input,295,FOLLOW_EXIT_EXPR_in_exitExpr16697); 

            match(input, 2, null); 
            pushFollow(FOLLOW_exprSingle_in_exitExpr16701);
            exprSingle154=exprSingle();

            state._fsp--;


            match(input, 3, null); 


                    result = new ExitExpression(currentContext(), (exprSingle154!=null?exprSingle154.result:null));
                    setExprAndLoc(EXIT_EXPR153, result);

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end "exitExpr"


    // $ANTLR start "evalExpr"
    public final Expression evalExpr() throws RecognitionException {
        Expression result = null;

        XQueryAST EVAL_EXPR155=null;
        XQueryAST XQUERYX157=null;
        XQueryCompiler.exprSingle_return exprSingle156 =null;


        // Bindings are collected in source order before the query expression is walked.
        List<EvalExpression.Binding> bindings = new ArrayList<EvalExpression.Binding>();

        try {
            {
            EVAL_EXPR155=(XQueryAST)match(input,297,FOLLOW_EVAL_EXPR_in_evalExpr16736); 

            match(input, 2, null); 
            // any number of using bindings
            loop310:
            do {
                int alt310=2;
                int LA310_0 = input.LA(1);

                if ( (LA310_0==367) ) {
                    alt310=1;
                }


                switch (alt310) {
            	case 1 :
            	    {
            	    pushFollow(FOLLOW_usingBinding_in_evalExpr16738);
            	    usingBinding(bindings);

            	    state._fsp--;


            	    }
            	    break;

            	default :
            	    break loop310;
                }
            } while (true);

            pushFollow(FOLLOW_exprSingle_in_evalExpr16744);
            exprSingle156=exprSingle();

            state._fsp--;


            // optional marker selecting XQueryX as the query's media type
            int alt311=2;
            int LA311_0 = input.LA(1);

            if ( (LA311_0==203) ) {
                alt311=1;
            }
            switch (alt311) {
                case 1 :
                    {
                    XQUERYX157=(XQueryAST)match(input,203,FOLLOW_XQUERYX_in_evalExpr16749); 

                    }
                    break;

            }


            match(input, 3, null); 


                    // The query text is treated as XQuery unless the XQUERYX marker follows it, in
                    // which case it is treated as XQueryX.
                    MediaType.Base dynQueryType = (XQUERYX157==null) ? MediaType.Base.APPLICATION_XQUERY : MediaType.Base.APPLICATION_XQUERYX;
                    result = new EvalExpression(currentContext(), (exprSingle156!=null?exprSingle156.result:null), dynQueryType, bindings);
                    setExprAndLoc(EVAL_EXPR155, result);

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end "evalExpr"


    // $ANTLR start "usingBinding"
    public final void usingBinding(List<EvalExpression.Binding> bindings) throws RecognitionException {
        XQueryCompiler.assignedVarRef_return assignedVarRef159 =null;

        XQueryCompiler.exprSingle_return exprSingle160 =null;

        Expression varRefExpr162 =null;


        QNameToken varName = null;
        Expression varValueExpr = null;

        try {
            // a binding either carries an explicit value expression or is a plain variable reference
            int alt312=2;
            // A binding has two tree forms that share the same first six tokens, so the lookahead
            // checks that fixed prefix first. Any mismatch there throws NoViableAltException.
            if ( input.LA(1)!=367 ) {
                throw new NoViableAltException("", 180, 0, input);
            }
            if ( input.LA(2)!=2 ) {
                throw new NoViableAltException("", 180, 1, input);
            }
            if ( input.LA(3)!=370 ) {
                throw new NoViableAltException("", 180, 2, input);
            }
            if ( input.LA(4)!=2 ) {
                throw new NoViableAltException("", 180, 3, input);
            }
            if ( input.LA(5)!=145 ) {
                throw new NoViableAltException("", 180, 4, input);
            }
            if ( input.LA(6)!=3 ) {
                throw new NoViableAltException("", 180, 5, input);
            }
            // The seventh token decides the form. If the binding node closes right after the
            // variable, only a variable reference is present (case 2). A token that can start an
            // expression means an explicit value follows (case 1).
            int LA312_6 = input.LA(7);
            if ( LA312_6==3 ) {
                alt312=2;
            }
            else if ( (LA312_6>=4 && LA312_6<=5) || LA312_6==10 || LA312_6==28 || LA312_6==39
                    || (LA312_6>=45 && LA312_6<=46) || LA312_6==54 || (LA312_6>=72 && LA312_6<=73)
                    || LA312_6==93 || LA312_6==135 || (LA312_6>=138 && LA312_6<=139) || LA312_6==164
                    || LA312_6==173 || (LA312_6>=239 && LA312_6<=242) || LA312_6==245 || LA312_6==250
                    || LA312_6==252 || (LA312_6>=256 && LA312_6<=257) || (LA312_6>=263 && LA312_6<=266)
                    || LA312_6==268 || (LA312_6>=270 && LA312_6<=271) || LA312_6==273
                    || (LA312_6>=285 && LA312_6<=286) || LA312_6==288 || LA312_6==291
                    || (LA312_6>=294 && LA312_6<=295) || (LA312_6>=297 && LA312_6<=299) || LA312_6==302
                    || LA312_6==304 || (LA312_6>=306 && LA312_6<=307) || LA312_6==310 || LA312_6==317
                    || LA312_6==323 || LA312_6==326 || (LA312_6>=330 && LA312_6<=331) || LA312_6==339
                    || (LA312_6>=342 && LA312_6<=343) || (LA312_6>=355 && LA312_6<=356) || LA312_6==358
                    || (LA312_6>=361 && LA312_6<=366) || LA312_6==368 || LA312_6==370 || LA312_6==374
                    || LA312_6==612 || LA312_6==618 || LA312_6==622 || LA312_6==710 || LA312_6==714
                    || (LA312_6>=738 && LA312_6<=739) ) {
                alt312=1;
            }
            else {
                NoViableAltException nvae =
                    new NoViableAltException("", 180, 6, input);

                // These exceptions are caught below. After recovery no binding is added for this
                // node.
                throw nvae;
            }

            switch (alt312) {
                case 1 :
                    {
                    match(input,367,FOLLOW_USING_BINDING_in_usingBinding16786); 

                    match(input, 2, null); 
                    pushFollow(FOLLOW_assignedVarRef_in_usingBinding16803);
                    assignedVarRef159=assignedVarRef();

                    state._fsp--;


                    pushFollow(FOLLOW_exprSingle_in_usingBinding16807);
                    exprSingle160=exprSingle();

                    state._fsp--;


                    match(input, 3, null); 


                            // Explicit form: the binding takes its name from the assigned variable
                            // and its value from the expression.
                            varName = (assignedVarRef159 != null ? assignedVarRef159.result : null);
                            varValueExpr = (exprSingle160!=null?exprSingle160.result:null);

                    }
                    break;
                case 2 :
                    {
                    match(input,367,FOLLOW_USING_BINDING_in_usingBinding16838); 

                    match(input, 2, null); 
                    pushFollow(FOLLOW_varRefExpr_in_usingBinding16852);
                    varRefExpr162=varRefExpr();

                    state._fsp--;


                    match(input, 3, null); 



                                // Plain-reference form: the reference serves as the value. The
                                // dynamic query sees the variable under its own name, holding the
                                // value it has at the point of the eval.
                                VariableRef varRef = (VariableRef)varRefExpr162;
                                varName = varRef.getVariableName();
                                varValueExpr = varRef;

                    }
                    break;

            }


                    // Exactly one binding is added per successfully parsed node, in source order.
                    bindings.add(new EvalExpression.Binding(varName, varValueExpr));

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return ;
    }
    // $ANTLR end "usingBinding"

}
