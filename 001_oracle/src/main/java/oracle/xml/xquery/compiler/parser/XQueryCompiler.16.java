package oracle.xml.xquery.compiler.parser;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import oracle.xml.xquery.compiler.CompilerConstants;
import oracle.xml.xquery.compiler.CompilerTools;
import oracle.xml.xquery.compiler.CountVariable;
import oracle.xml.xquery.compiler.Expression;
import oracle.xml.xquery.compiler.FirstOrderExpression;
import oracle.xml.xquery.compiler.ForLetVariable;
import oracle.xml.xquery.compiler.GeneralFLWGDORExpression;
import oracle.xml.xquery.compiler.TypeMatchExpression;
import oracle.xml.xquery.compiler.VariableRef;
import oracle.xml.xquery.compiler.parser.antlr.runtime.BitSet;
import oracle.xml.xquery.compiler.parser.antlr.runtime.NoViableAltException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.RecognitionException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.Token;
import oracle.xml.xquery.compiler.parser.antlr.runtime.tree.TreeRuleReturnScope;
import oracle.xml.xquery.exceptions.XQuerySourceLocation;
import oracle.xml.xquery.exceptions.XQueryTypeException;
import oracle.xml.xquery.types.XQueryType;

public class XQueryCompiler extends XQueryCompilerBase {

    public static class relativePathExpr_return extends TreeRuleReturnScope {

        public Expression result;

        /**
         * Unlike the location of result, which after chaining comes from the last slash, this
         * stays on the first step.
         */
        public XQuerySourceLocation firstStepLoc;
    }

    public final XQueryCompiler.relativePathExpr_return relativePathExpr() throws RecognitionException {
        XQueryCompiler.relativePathExpr_return retVal = new XQueryCompiler.relativePathExpr_return();
        retVal.start = input.LT(1);
        Expression stepExpr2 = null;
        retVal.result = null;

        try {
            int alt1;
            int LA1_0 = input.LA(1);

            if (LA1_0 == 343) {
                alt1 = 1;
            } else if ((LA1_0 >= 4 && LA1_0 <= 5) || LA1_0 == 10 || LA1_0 == 28 || LA1_0 == 39 || (LA1_0 >= 45 && LA1_0 <= 46) || LA1_0 == 54 || (LA1_0 >= 72 && LA1_0 <= 73) || LA1_0 == 93 || LA1_0 == 135 || (LA1_0 >= 138 && LA1_0 <= 139) || LA1_0 == 164 || LA1_0 == 173 || (LA1_0 >= 239 && LA1_0 <= 240) || LA1_0 == 250 || (LA1_0 >= 264 && LA1_0 <= 266) || LA1_0 == 268 || (LA1_0 >= 270 && LA1_0 <= 271) || LA1_0 == 273 || (LA1_0 >= 285 && LA1_0 <= 286) || LA1_0 == 288 || LA1_0 == 298 || LA1_0 == 302 || LA1_0 == 323 || LA1_0 == 330 || LA1_0 == 366 || LA1_0 == 370 || LA1_0 == 710 || LA1_0 == 714 || (LA1_0 >= 738 && LA1_0 <= 739)) {
                alt1 = 2;
            } else {
                NoViableAltException nvae
                        = new NoViableAltException("", 90, 0, input);
                throw nvae;

            }
            switch (alt1) {
                case 1:
                    // rel-path -> step followed by '/' or '//' steps
                {
                    XQueryAST node = (XQueryAST) match(input, 343, FOLLOW_RELATIVE_PATH_EXPR_in_relativePathExpr7871);
                    match(input, Token.DOWN, null);
                    pushFollow(FOLLOW_stepExpr_in_relativePathExpr7875);
                    stepExpr2 = stepExpr();

                    // Each pushFollow must be balanced by this decrement right after the rule
                    // returns. Otherwise the follow stack used for error recovery drifts.
                    state._fsp--;

                    retVal.result = stepExpr2;

                    // The location is taken before the chain below replaces result, so it stays
                    // the first step's location.
                    retVal.firstStepLoc = retVal.result.getSourceLocation();

                    pushFollow(FOLLOW_relativePathExpr2_in_relativePathExpr7914);
                    Expression relativePathExpr2Result10 = relativePathExpr2(retVal.result);
                    state._fsp--;
                    match(input, Token.UP, null);
                    retVal.result = relativePathExpr2Result10;

                    // The RELATIVE_PATH_EXPR node is given the whole chained path, not just the
                    // first step.
                    node.setExpression(retVal.result);
                    break;

                }
                case 2:
                    // rel-path -> step
                {
                    pushFollow(FOLLOW_stepExpr_in_relativePathExpr7948);
                    stepExpr2 = stepExpr();

                    state._fsp--;

                    retVal.result = stepExpr2;
                    retVal.firstStepLoc = retVal.result.getSourceLocation();
                    break;

                }
            }
        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(input, re);
        }
        return retVal;
    }
    /**
     * Follow sets passed to pushFollow and match for error recovery. Each belongs to the grammar
     * position named in it.
     */
    public static final BitSet FOLLOW_RELATIVE_PATH_EXPR_in_relativePathExpr7871 = new BitSet(new long[]{ 4L});
    public static final BitSet FOLLOW_stepExpr_in_relativePathExpr7875 = new BitSet(new long[]{ 8L, 0L, 3221225472L});
    public static final BitSet FOLLOW_relativePathExpr2_in_relativePathExpr7914 = new BitSet(new long[]{ 8L});
    public static final BitSet FOLLOW_stepExpr_in_relativePathExpr7948 = new BitSet(new long[]{ 2L});
    public static final BitSet FOLLOW_SLASH_in_relativePathExpr27990 = new BitSet(new long[]{ 4L});
    public static final BitSet FOLLOW_genericMappingExprPhase1_in_relativePathExpr28005 = new BitSet(new long[]{ 18120501649998896L,
            536871680L, 35253091568768L, 288652588616777728L, 74772696454912L, 1196268659409928L, 0L, 0L, 0L, 0L, 0L,
            51539608640L});
    public static final BitSet FOLLOW_stepExpr_in_relativePathExpr28021 = new BitSet(new long[]{ 8L});
    public static final BitSet FOLLOW_genericMappingExprPhase2_in_relativePathExpr28036 = new BitSet(new long[]{ 8L});
    public static final BitSet FOLLOW_SLASH_SLASH_in_relativePathExpr28074 = new BitSet(new long[]{ 4L});
    public static final BitSet FOLLOW_genericMappingExprPhase1_in_relativePathExpr28089 = new BitSet(new long[]{ 18120501649998896L,
            536871680L, 35253091568768L, 288652588616777728L, 74772696454912L, 1196268659409928L, 0L, 0L, 0L, 0L, 0L,
            51539608640L});
    public static final BitSet FOLLOW_stepExpr_in_relativePathExpr28105 = new BitSet(new long[]{ 8L});
    public static final BitSet FOLLOW_genericMappingExprPhase2_in_relativePathExpr28120 = new BitSet(new long[]{ 8L});

    public final Expression relativePathExpr2(Expression left) throws RecognitionException {

        XQueryCompiler.genericMappingExprPhase1_return genericMappingExprPhase1_foo = null;

        Expression right = null;

        XQueryAST slash = null;

        XQueryAST slashslash = null;

        try {
            // Slash nodes are folded left to right. Each step's result becomes the left operand of
            // the next, so a/b/c is compiled as (a/b)/c.
            while (true) {
                int alt2 = 3;
                int LA2_0 = input.LA(1);

                if (LA2_0 == 158) {
                    alt2 = 1;
                } else if (LA2_0 == 159) {
                    alt2 = 2;
                }
                switch (alt2) {
                    case 1:
                        // rel-path -> '/'
                        {
                            slash = (XQueryAST) match(input, 158, FOLLOW_SLASH_in_relativePathExpr27990);
                            if (input.LA(1) == Token.DOWN) {
                                match(input, Token.DOWN, null);
                                pushFollow(FOLLOW_genericMappingExprPhase1_in_relativePathExpr28005);
                                genericMappingExprPhase1_foo = genericMappingExprPhase1(slash, 158, left);
                                state._fsp--;
                                pushFollow(FOLLOW_stepExpr_in_relativePathExpr28021);
                                Expression stepExpr4 = stepExpr();
                                state._fsp--;
                                pushFollow(FOLLOW_genericMappingExprPhase2_in_relativePathExpr28036);
                                right = genericMappingExprPhase2(slash, 158,
                                        genericMappingExprPhase1_foo != null ? genericMappingExprPhase1_foo.clauses : null,
                                        genericMappingExprPhase1_foo != null ? genericMappingExprPhase1_foo.dot : null,
                                        genericMappingExprPhase1_foo != null ? genericMappingExprPhase1_foo.pos : null,
                                        genericMappingExprPhase1_foo != null ? genericMappingExprPhase1_foo.seq : null,
                                        genericMappingExprPhase1_foo != null ? genericMappingExprPhase1_foo.last : null,
                                        stepExpr4);
                                state._fsp--;
                                match(input, Token.UP, null);
                            }
                            left = right;
                            setExprAndLoc(slash, left);
                            break;
                        }
                    case 2:
                        // rel-path -> '//'
                        {
                            slashslash = (XQueryAST) match(input, 159, FOLLOW_SLASH_SLASH_in_relativePathExpr28074);
                            if (input.LA(1) == Token.DOWN) {
                                match(input, Token.DOWN, null);
                                pushFollow(FOLLOW_genericMappingExprPhase1_in_relativePathExpr28089);
                                genericMappingExprPhase1_foo = genericMappingExprPhase1(slashslash, 159, left);
                                state._fsp--;
                                pushFollow(FOLLOW_stepExpr_in_relativePathExpr28105);
                                Expression stepExpr4 = stepExpr();
                                state._fsp--;
                                pushFollow(FOLLOW_genericMappingExprPhase2_in_relativePathExpr28120);
                                right = genericMappingExprPhase2(slashslash, 159,
                                        genericMappingExprPhase1_foo != null ? genericMappingExprPhase1_foo.clauses : null,
                                        genericMappingExprPhase1_foo != null ? genericMappingExprPhase1_foo.dot : null,
                                        genericMappingExprPhase1_foo != null ? genericMappingExprPhase1_foo.pos : null,
                                        genericMappingExprPhase1_foo != null ? genericMappingExprPhase1_foo.seq : null,
                                        genericMappingExprPhase1_foo != null ? genericMappingExprPhase1_foo.last : null,
                                        stepExpr4);
                                state._fsp--;
                                match(input, Token.UP, null);
                            }
                            left = right;
                            setExprAndLoc(slashslash, left);
                            break;
                        }
                    // The first token that is neither '/' nor '//' ends the chain. With no slash
                    // token at all, the input expression is returned unchanged.
                    default:
                        return left;
                }
            }
        } catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        }
        return left;
    }

    public static final BitSet FOLLOW_axisStep_in_stepExpr8256 = new BitSet(new long[]{ 2L});
    public static final BitSet FOLLOW_postfixExpr_in_stepExpr8274 = new BitSet(new long[]{ 2L});

    public final Expression stepExpr() throws RecognitionException {
        Expression e = null;

        XQueryCompiler.axisStep_return axisStep5 = null;

        XQueryCompiler.postfixExpr_return postfixExpr6 = null;

        try {
            int alt4;
            int LA4_0 = input.LA(1);

            // These tokens start an axis step. The tokens in the next condition must match the
            // cases handled in postfixExpr.
            if (LA4_0 >= 4 && LA4_0 <= 5 || LA4_0 == 10 || LA4_0 == 28 || LA4_0 >= 45 && LA4_0 <= 46 || LA4_0 >= 72 && LA4_0 <= 73 || LA4_0 == 135 || LA4_0 >= 138 && LA4_0 <= 139 || LA4_0 == 164 || LA4_0 >= 239 && LA4_0 <= 240 || LA4_0 == 250) {
                alt4 = 1;
            } else if (LA4_0 == 39 || LA4_0 == 54 || LA4_0 == 93 || LA4_0 == 173 || (LA4_0 >= 264 && LA4_0 <= 266) || LA4_0 == 268 || (LA4_0 >= 270 && LA4_0 <= 271) || LA4_0 == 273 || (LA4_0 >= 285 && LA4_0 <= 286) || LA4_0 == 288 || LA4_0 == 298 || LA4_0 == 302 || LA4_0 == 323 || LA4_0 == 330 || LA4_0 == 366 || LA4_0 == 370 || LA4_0 == 710 || LA4_0 == 714 || (LA4_0 >= 738 && LA4_0 <= 739)) {
                alt4 = 2;
            } else {
                NoViableAltException nvae
                        = new NoViableAltException("", 92, 0, input);
                throw nvae;

            }
            switch (alt4) {
                case 1:
                    // axis step
                {
                    pushFollow(FOLLOW_axisStep_in_stepExpr8256);
                    axisStep5 = axisStep();
                    state._fsp--;

                    e = axisStep5 != null ? axisStep5.result : null;

                    setExprAndLoc(axisStep5 != null ? (XQueryAST) axisStep5.start : null, e);
                    break;

                }
                case 2:
                    // filter expression, dynamic function call or primary expression
                    {
                        pushFollow(FOLLOW_postfixExpr_in_stepExpr8274);
                        postfixExpr6 = postfixExpr();
                        state._fsp--;
                        e = postfixExpr6 != null ? postfixExpr6.result : null;

                        setExprAndLoc(postfixExpr6 != null ? (XQueryAST) postfixExpr6.start : null, e);
                        break;
                    }
            }
            // Only an axis step supplies its start node here. For the postfix branch null is
            // passed.
            makeDebugStep(e, axisStep5 != null ? (XQueryAST) axisStep5.start : null);
        } catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        }
        return e;
    }

    /**
     * Filled by genericMappingExprPhase1 and passed back, field by field, to
     * genericMappingExprPhase2.
     */
    public static class genericMappingExprPhase1_return extends TreeRuleReturnScope {

        public List<GeneralFLWGDORExpression.Clause> clauses;

        public ForLetVariable dot;

        public CountVariable pos;

        public ForLetVariable seq;

        public ForLetVariable last;

    }

    /*
     Builds the variables of the mapping: the sequence, its size, the context
     item and its position. For '//' a for clause over the left operand is added
     and the sequence becomes its descendant-or-self nodes. The variables are
     declared in a new context that genericMappingExprPhase2 pops.
     */
    public final XQueryCompiler.genericMappingExprPhase1_return genericMappingExprPhase1(XQueryAST slash, int action, Expression l) throws RecognitionException {
        XQueryCompiler.genericMappingExprPhase1_return retval = new XQueryCompiler.genericMappingExprPhase1_return();
        retval.start = input.LT(1);

        Expression left = l;

        XQuerySourceLocation loc = createLocation(slash);
        // 158 is '/', 159 is '//' and 618 is accepted without the node-type check. Any other
        // action throws IllegalStateException before any variable or context is created.
        switch (action) {
            case 158:
            case 159:
                // the left side of a path step must be a sequence of nodes
                TypeMatchExpression tme = new TypeMatchExpression(currentContext(), left, XQueryType.NODE_STAR);
                tme.setErrors(XQueryTypeException.STEP_EXPR_CONTAINS_ATOMIC);
                tme.setSourceLocation(left.getSourceLocation());
                left = tme;
                break;

            case 618:
                break;

            default:
                throw new IllegalStateException(String.valueOf(action));

        }
        // Phase2 adds up to three more clauses, and '//' adds one here. The capacity is only an
        // initial size.
        retval.clauses = new ArrayList<>(2);

        // For '//' the left operand is iterated by its own for clause, placed before any clause
        // Phase2 adds. The mapping sequence then becomes the descendant-or-self nodes of each
        // item. Example: a//b becomes "for $d in a", then a mapping over descendant-or-self($d).
        if (action == 159) {
            ForLetVariable dvar = new ForLetVariable(currentContext(),
                    CompilerTools.newVariableName('\0'),
                    left, (char) 0);

            dvar.setSourceLocation(left.getSourceLocation());
            VariableRef dref = dvar.createRef(currentContext());
            Expression descendants = new FirstOrderExpression(currentContext(),
                    CompilerConstants.DESCENDANT_OR_SELF,
                    dref);
            descendants.setSourceLocation(left.getSourceLocation());

            retval.clauses.add(new GeneralFLWGDORExpression.ForClause(dvar, null));
            left = descendants;
        }

        // The char flag follows the clause kind each variable is later put in: 0 for dvar and dot,
        // which go into for clauses, and 1 for seq and last, which go into let clauses.
        retval.seq = new ForLetVariable(currentContext(),
                CompilerConstants.SEQ_VAR,
                left,
                (char) 1);
        retval.seq.setSourceLocation(loc);

        retval.last = new ForLetVariable(currentContext(),
                CompilerConstants.LAST_VAR,
                new FirstOrderExpression(currentContext(),
                CompilerConstants.COUNT,
                retval.seq.createRef(currentContext())),
                (char) 1);

        retval.last.setSourceLocation(loc);

        retval.dot = new ForLetVariable(currentContext(),
                CompilerConstants.DOT_VAR,
                retval.seq.createRef(currentContext()),
                (char) 0);
        retval.dot.setSourceLocation(loc);
        // The slash node records a reference to the context-item variable, not the final mapping.
        // That final expression is set on the node later by Phase2 and the caller.
        slash.setExpression(retval.dot.createRef(currentContext()));
        retval.pos = new CountVariable(currentContext(), CompilerConstants.POSITION_VAR);
        retval.pos.setSourceLocation(loc);

        // This context is popped by genericMappingExprPhase2 before it builds the result, so every
        // call here must be followed by exactly one Phase2 call. If a Phase2 call is skipped,
        // later steps resolve names in the wrong scope. The four variables become visible to the
        // step compiled in between.
        pushContext();
        addVariable(currentContext(), retval.seq, slash);
        addVariable(currentContext(), retval.last, slash);
        addVariable(currentContext(), retval.pos, slash);
        addVariable(currentContext(), retval.dot, slash);

        return retval;
    }

    /*
     Completes the mapping as a FLWGDOR expression over the sequence. The let
     clauses for the sequence and its size are only kept when the size is
     referenced (or in debugger mode); otherwise the dot iterates the sequence
     directly. For '/' and '//' the result is sorted into document order and
     made distinct.
     */
    public final Expression genericMappingExprPhase2(XQueryAST slash, int action, List<GeneralFLWGDORExpression.Clause> clauses, ForLetVariable dot, CountVariable seqpos, ForLetVariable seq, ForLetVariable last, Expression retexpr) throws RecognitionException {
        Expression e = null;

        // Popping first means the FLWGDOR expression and its sort and distinct wrappers are built
        // in the enclosing context. The new variables are not in scope there.
        popContext();
        boolean optimized = !m_origCtx.isDebuggerMode();

        // Membership is checked by variable object, so only references to these exact pos and last
        // instances count.
        Set vars = retexpr.getFreeVariables();
        boolean isPosReferenced = vars.contains(seqpos);
        boolean isSizeReferenced = vars.contains(last);

        // Example: for a/b with no reference to the size, optimized, the result is "for $dot in a
        // return b" and the seq and last variables get no clause. With a size reference the result
        // is "let $seq := a, let $last := count($seq), for $dot in $seq return b". In debugger
        // mode every clause is always kept.
        if (!optimized || isSizeReferenced) {
            clauses.add(new GeneralFLWGDORExpression.LetClause(seq));
            clauses.add(new GeneralFLWGDORExpression.LetClause(last));
        } else {
            // Only on this path do seq and last get no clause, so dot takes over the sequence
            // expression that seq was built with.
            dot.setSequence(seq.getSequence());
        }
        // The positional variable is attached only when the step references it or debugger mode is
        // on. Otherwise the for clause is created without it.
        clauses.add(new GeneralFLWGDORExpression.ForClause(dot, !optimized || isPosReferenced ? seqpos : null));

        e = new GeneralFLWGDORExpression(currentContext(), clauses, retexpr);
        setExprAndLoc(slash, e);
        // Action 618 skips both wrappers and keeps iteration order. For '/' and '//' the order is
        // first sorted into document order, then made distinct.
        if (action == 158
                || action == 159) {
            FirstOrderExpression e1 = new FirstOrderExpression(currentContext(),
                    CompilerConstants.SORT_DOCORDER,
                    e);
            setExprAndLoc(slash, e1);
            e = new FirstOrderExpression(currentContext(),
                    CompilerConstants.DISTINCT_UNSORTED,
                    e1);
            setExprAndLoc(slash, e);
        }

        return e;
    }

    public static class postfixExpr_return extends TreeRuleReturnScope {

        public Expression result;
    }

    public static final BitSet FOLLOW_filterExpr_in_postfixExpr8321 = new BitSet(new long[]{ 2L});
    public static final BitSet FOLLOW_dynamicFunctionCall_in_postfixExpr8345 = new BitSet(new long[]{ 2L});
    public static final BitSet FOLLOW_primaryExpr_in_postfixExpr8360 = new BitSet(new long[]{ 2L});

    public final XQueryCompiler.postfixExpr_return postfixExpr() throws RecognitionException {
        XQueryCompiler.postfixExpr_return retVal = new XQueryCompiler.postfixExpr_return();
        retVal.start = input.LT(1);
        retVal.result = null;

        try {
            int alt5;
            // 298 starts a filter expression and 714 starts a dynamic function call. Every other
            // listed token is a primary expression. The full list must match the second
            // alternative of stepExpr.
            switch (input.LA(1)) {
                case 298:
                    alt5 = 1;
                    break;

                case 714:
                    alt5 = 2;
                    break;

                case 39:
                case 54:
                case 93:
                case 173:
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
                case 302:
                case 323:
                case 330:
                case 366:
                case 370:
                case 710:
                case 738:
                case 739:
                    alt5 = 3;
                    break;

                default:
                    NoViableAltException nvae
                            = new NoViableAltException("", 93, 0, input);
                    throw nvae;
            }
            switch (alt5) {
                case 1:
                    // filter expression
                {
                    pushFollow(FOLLOW_filterExpr_in_postfixExpr8321);
                    Expression filterResult = filterExpr();

                    state._fsp--;
                    retVal.result = filterResult;
                    break;

                }
                case 2:
                    // dynamic function call
                {
                    pushFollow(FOLLOW_dynamicFunctionCall_in_postfixExpr8345);
                    Expression callResult = dynamicFunctionCall();

                    state._fsp--;
                    retVal.result = callResult;
                    break;

                }
                case 3:
                    // primary
                {
                    pushFollow(FOLLOW_primaryExpr_in_postfixExpr8360);
                    Expression primaryResult = primaryExpr();

                    state._fsp--;

                    retVal.result = primaryResult;
                    break;

                }
            }
        } catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        }
        return retVal;
    }
    public static final BitSet FOLLOW_FILTER_EXPR_in_filterExpr8402 = new BitSet(new long[]{ 4L});
    public static final BitSet FOLLOW_postfixExpr_in_filterExpr8406 = new BitSet(new long[]{ 0L, 0L, 0L, 0L, 0L, 65536L});
    public static final BitSet FOLLOW_predicateList_in_filterExpr8412 = new BitSet(new long[]{ 8L});

    public final Expression filterExpr() throws RecognitionException {
        Expression e = null;

        XQueryCompiler.postfixExpr_return p = null;

        XQueryAST node = null;

        Expression pred = null;

        try {
            node = (XQueryAST) match(input, 298, FOLLOW_FILTER_EXPR_in_filterExpr8402);
            match(input, Token.DOWN, null);
            pushFollow(FOLLOW_postfixExpr_in_filterExpr8406);
            // The filtered operand is itself a postfix expression, so nested filters recurse here.
            p = postfixExpr();

            state._fsp--;
            e = p != null ? p.result : null;

            pushFollow(FOLLOW_predicateList_in_filterExpr8412);
            pred = predicateList(e);

            state._fsp--;

            match(input, Token.UP, null);

            // The predicate list receives the operand and returns the filtered expression, which
            // replaces the operand as the result.
            e = pred;

            setExprAndLoc(node, e);
        } catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        }
        return e;
    }
    public static final BitSet FOLLOW_DYNAMIC_FUNCTION_CALL_in_dynamicFunctionCall8451 = new BitSet(new long[]{ 4L});
    public static final BitSet FOLLOW_postfixExpr_in_dynamicFunctionCall8453 = new BitSet(new long[]{ 8L, 0L, 0L, 0L, 1099511627776L});
    public static final BitSet FOLLOW_argumentList_in_dynamicFunctionCall8455 = new BitSet(new long[]{ 8L});

    public final Expression dynamicFunctionCall() throws RecognitionException {
        Expression result = null;

        XQueryAST node = null;
        try {
            node = (XQueryAST) match(input, 714, FOLLOW_DYNAMIC_FUNCTION_CALL_in_dynamicFunctionCall8451);
            match(input, Token.DOWN, null);
            pushFollow(FOLLOW_postfixExpr_in_dynamicFunctionCall8453);
            // The callee and the optional argument list are walked only to consume their subtrees.
            // Their results are discarded.
            postfixExpr();
            state._fsp--;

            int alt8 = 2;
            int LA8_0 = input.LA(1);

            // 296 starts the optional argument list. Any other token means the call has no
            // arguments.
            if (LA8_0 == 296) {
                alt8 = 1;
            }
            switch (alt8) {
                case 1:
                    pushFollow(FOLLOW_argumentList_in_dynamicFunctionCall8455);
                    argumentList();
                    state._fsp--;

                    break;

            }
            match(input, Token.UP, null);

            // higher-order function calls are not supported
            result = exprHofNotSupported(node);
        } catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        }
        return result;
    }

    public static class axisStep_return extends TreeRuleReturnScope {

        public Expression result;
    }
}
