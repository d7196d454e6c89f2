package oracle.xml.xquery.compiler.parser;
import oracle.xml.xquery.compiler.CompilerConstants;
import oracle.xml.xquery.compiler.Expression;
import oracle.xml.xquery.compiler.FirstOrderExpression;
import oracle.xml.xquery.compiler.NameTest;
import oracle.xml.xquery.compiler.NodeTest;
import oracle.xml.xquery.compiler.NodeTypeTest;
import oracle.xml.xquery.compiler.parser.antlr.runtime.BitSet;
import oracle.xml.xquery.compiler.parser.antlr.runtime.NoViableAltException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.RecognitionException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.tree.TreeRuleReturnScope;
import oracle.xml.xquery.operators.Operator;
import oracle.xml.xquery.util.Pair;

/** Compiles the parsed XQuery tree into an internal representation of the query.
*/
public class XQueryCompiler extends XQueryCompilerBase
{
    public static class axisStep_return extends TreeRuleReturnScope
    {
        public Expression result;        //  expression result
    }

    public final axisStep_return axisStep() throws RecognitionException
    {
        axisStep_return retval = new axisStep_return();
        retval.start = input.LT(1);

        XQueryAST pos_axisStepA = null;
        retval.result = null;
        
        try
        {
            int alt57 = 2;
            int LA57_0 = input.LA(1);
            if (LA57_0 == 250)
            {
                alt57=1;
            }
            else if ((LA57_0 >= 4 && LA57_0 <= 5) || LA57_0 == 10 || LA57_0 == 28 || (LA57_0 >= 45 && LA57_0 <= 46) || (LA57_0 >= 72 && LA57_0 <= 73) || LA57_0 == 135 || (LA57_0 >= 138 && LA57_0 <= 139) || LA57_0 == 164 || (LA57_0 >= 239 && LA57_0 <= 240))
            {
                alt57=2;
            }
            else
            {
                NoViableAltException nvae =
                    new NoViableAltException("", 95, 0, input);
                throw nvae;
            }
            switch (alt57)
            {
                case 1 :
                    {
                        pos_axisStepA = (XQueryAST)match(input,250,FOLLOW_AXIS_STEP_in_axisStep8507
                                                        );

                        match(input, 2, null); // DOWN

                        pushFollow(FOLLOW_axisStep2_in_axisStep8527);
                        Expression
                                axisStep28 = axisStep2();

                        state._fsp--;

                        retval.result = axisStep28;

                        pushFollow(FOLLOW_predicateList_in_axisStep8533
                                );
                        Expression
                                predicateList29 = predicateList
                                (retval.result);

                        state._fsp--;

                        retval.result = predicateList29;

                        match(input, 3, null); // UP
                    }
                    break;
                case 2 :
                    pushFollow(FOLLOW_axisStep2_in_axisStep8565);
                    Expression axisStep210 = axisStep2();

                    state._fsp--;

                    retval.result = axisStep210;

                    break;

            }


            FirstOrderExpression expr = new FirstOrderExpression(currentContext(), CompilerConstants.SORT_DOCORDER, retval.result);
            if (pos_axisStepA != null)
                setExprAndLoc(pos_axisStepA, retval.result);
            else
                expr.setSourceLocation(retval.result.getSourceLocation());
            retval.result = expr;

        }
        catch (RecognitionException re)
        {
            reportError(re);
            recover(input,re);
        }
        return retval;
    }

    public final Expression axisStep2() throws RecognitionException
    {
        Expression expr = null;

        try
        {
            int alt58 = 2;
            int LA58_0 = input.LA(1);
            if (LA58_0 == 10 || LA58_0 == 28 || (LA58_0 >= 45 && LA58_0 <= 46) || (LA58_0 >= 72 && LA58_0 <= 73) || LA58_0 == 164 || LA58_0 == 239)
            {
                alt58=1;
            }
            else if ((LA58_0 >= 4 && LA58_0 <= 5) || LA58_0 == 135 || (LA58_0 >= 138 && LA58_0 <= 139) || LA58_0 == 240)
            {
                alt58=2;
            }
            else
            {
                NoViableAltException nvae =
                    new NoViableAltException("", 96, 0, input);
                throw nvae;
            }
            switch (alt58)
            {
                case 1 :
                {
                    pushFollow(FOLLOW_forwardStep_in_axisStep28631);
                    Expression forwardStep213 = forwardStep();

                    state._fsp--;

                    expr = forwardStep213;

                }
                break;
                case 2 :
                {
                    pushFollow(FOLLOW_reverseStep_in_axisStep28646);
                    Expression reverseStep214 = reverseStep();

                    state._fsp--;

                    expr = reverseStep214;

                }
                break;

            }

        }
        catch (RecognitionException re)
        {
            reportError(re);
            recover(input,re);
        }
        return expr;
    }

    public final Expression forwardStep() throws RecognitionException
    {
        Expression expr = null;

        try
        {
            int alt59 = 2;
            int LA59_0 = input.LA(1);
            if (LA59_0 == 10 || LA59_0 == 28 || (LA59_0 >= 45 && LA59_0 <= 46) || (LA59_0 >= 72 && LA59_0 <= 73) || LA59_0 == 164)
            {
                alt59=1;
            }
            else if ((LA59_0 == 239))
            {
                alt59=2;
            }
            else
            {
                NoViableAltException nvae =
                    new NoViableAltException("", 97, 0, input);
                throw nvae;
            }
            switch (alt59)
            {
                case 1 :
                    {
                        pushFollow(FOLLOW_forwardAxis_in_forwardStep8690
                                  );
                        Pair forwardAxis216 = forwardAxis();

                        state._fsp--;

                        pushFollow(FOLLOW_nodeTest_in_forwardStep8709
                                  );
                        Expression nodeTest217 = nodeTest((Character) forwardAxis216.first(), (Operator) forwardAxis216.second());

                        state._fsp--;

                        expr = nodeTest217;
                    }
                    break;
                case 2 :
                    pushFollow(FOLLOW_abbrevForwardStep_in_forwardStep8744
                              );
                    Expression abbrevForwardStep218 = abbrevForwardStep();

                    state._fsp--;

                    expr = abbrevForwardStep218;
                    break;

            }

        }
        catch (RecognitionException re)
        {
            reportError(re);
            recover(input,re);
        }
        return expr;
    }

    /** Returns the principal node kind of the axis paired with the axis operator. */
    public final Pair forwardAxis() throws RecognitionException
    {
        Pair p = new Pair(new Character((char) 0), null);

        try
        {
            int alt60 = 7;
            switch (input.LA(1))
            {
                case 10:
                {
                    alt60=1;
                }
                break;
                case 28:
                {
                    alt60=2;
                }
                break;
                case 45:
                {
                    alt60=3;
                }
                break;
                case 46:
                {
                    alt60=4;
                }
                break;
                case 72:
                {
                    alt60=5;
                }
                break;
                case 73:
                {
                    alt60=6;
                }
                break;
                case 164:
                {
                    alt60=7;
                }
                break;
                default:
                    NoViableAltException nvae =
                        new NoViableAltException("", 98, 0, input);
                    throw nvae;
            }
            switch (alt60)
            {
                case 1 :
                    match(input, 10, FOLLOW_ATTRIBUTE_AXIS_in_forwardAxis8792);

                    p = new Pair(new Character((char) 2), CompilerConstants.ATTRIBUTES);

                    break;
                case 2 :
                    match(input, 28, FOLLOW_CHILD_AXIS_in_forwardAxis8816);

                    p = new Pair(new Character((char)0), CompilerConstants.CHILDREN);

                    break;
                case 3 :
                    match(input, 45, FOLLOW_DESCENDANT_AXIS_in_forwardAxis8840);

                    p = new Pair(new Character((char)0), CompilerConstants.DESCENDANT);

                    break;
                case 4 :
                    match(input, 46, FOLLOW_DESCENDANT_OR_SELF_AXIS_in_forwardAxis8864);

                    p = new Pair(new Character((char)0), CompilerConstants.DESCENDANT_OR_SELF);

                    break;
                case 5 :
                    match(input, 72, FOLLOW_FOLLOWING_AXIS_in_forwardAxis8888);

                    p = new Pair(new Character((char) 0), CompilerConstants.FOLLOWING);

                    break;
                case 6 :
                    match(input, 73, FOLLOW_FOLLOWING_SIBLING_AXIS_in_forwardAxis8912);

                    p = new Pair(new Character((char) 0), CompilerConstants.FOLLOW_SIBLING);

                    break;
                case 7 :
                    match(input, 164, FOLLOW_SELF_AXIS_in_forwardAxis8936);

                    p = new Pair(new Character((char) 0), CompilerConstants.SELF);

                    break;

            }

        }
        catch (RecognitionException re)
        {
            reportError(re);
            recover(input,re);
        }
        return p;
    }

    public final Expression abbrevForwardStep() throws RecognitionException
    {
        Expression nodeTestResult = null;
        Expression expr = null;

        try
        {
            XQueryAST pos_abbrevForwardStep = (XQueryAST)match(input,239,FOLLOW_ABBREV_FORWARD_STEP_in_abbrevForwardStep8981
                                                 );

            match(input, 2, null); // DOWN

            int alt62 = 2;
            int LA62_0 = input.LA(1);
            if ((LA62_0 == 15))
            {
                alt62=1;
            }
            else if (LA62_0 == 13 || LA62_0 == 31 || LA62_0 == 58 || LA62_0 == 178 || LA62_0 == 243 || LA62_0 == 289 || LA62_0 == 319 || LA62_0 == 332 || LA62_0 == 346 || LA62_0 == 348 || LA62_0 == 733)
            {
                alt62=2;
            }
            else
            {
                NoViableAltException nvae =
                    new NoViableAltException("", 99, 0, input);
                throw nvae;
            }
            switch (alt62)
            {
                case 1 :
                {
                    match(input, 15, FOLLOW_AT_SIGN_in_abbrevForwardStep9010);

                    pushFollow(FOLLOW_nodeTest_in_abbrevForwardStep9014);
                    nodeTestResult = nodeTest((char) 2, CompilerConstants.ATTRIBUTES);

                    state._fsp--;

                    break;
                }
                case 2 :
                {
                    // these kind tests select attributes rather than children
                    boolean isAttr = input.LA(1) == 13 || input.LA(1) == 346;
                    pushFollow(FOLLOW_nodeTest_in_abbrevForwardStep9047);
                    nodeTestResult = nodeTest((char) (isAttr ? 2 : 0), (isAttr ? CompilerConstants.ATTRIBUTES : CompilerConstants.CHILDREN));

                    state._fsp--;

                    break;
                }

            }


            match(input, 3, null); // UP

            expr = nodeTestResult;
            setExprAndLoc(pos_abbrevForwardStep, expr);
        }
        catch (RecognitionException re)
        {
            reportError(re);
            recover(input,re);
        }
        return expr;
    }

    public final Expression reverseStep() throws RecognitionException
    {
        Expression expr = null;

        try
        {
            int alt65 = 2;
            int LA65_0 = input.LA(1);
            if ((LA65_0 >= 4 && LA65_0 <= 5) || LA65_0 == 135 || (LA65_0 >= 138 && LA65_0 <= 139))
            {
                alt65=1;
            }
            else if ((LA65_0 == 240))
            {
                alt65=2;
            }
            else
            {
                NoViableAltException nvae =
                    new NoViableAltException("", 100, 0, input);
                throw nvae;
            }
            switch (alt65)
            {
                case 1 :
                {
                    pushFollow(FOLLOW_reverseAxis_in_reverseStep9122
                              );
                    Operator reverseAxis233 = reverseAxis();

                    state._fsp--;

                    pushFollow(FOLLOW_nodeTest_in_reverseStep9126
                              );
                    Expression nodeTest234 = nodeTest((char) 0, reverseAxis233);

                    state._fsp--;

                    expr = nodeTest234;
                    break;
                }

                case 2 :
                {
                    pushFollow(FOLLOW_abbrevReverseStep_in_reverseStep9147
                              );
                    Expression abbrevReverseStep235 = abbrevReverseStep();

                    state._fsp--;

                    expr = abbrevReverseStep235;
                }
                break;

            }

        }
        catch (RecognitionException re)
        {
            reportError(re);
            recover(input,re);
        }
        return expr;
    }

    public final Operator reverseAxis() throws RecognitionException
    {
        Operator op = null;

        try
        {
            int alt66 = 5;
            switch (input.LA(1))
            {
                case 4:
                {
                    alt66=1;
                }
                break;
                case 5:
                {
                    alt66=2;
                }
                break;
                case 135:
                {
                    alt66=3;
                }
                break;
                case 138:
                {
                    alt66=4;
                }
                break;
                case 139:
                {
                    alt66=5;
                }
                break;
                default:
                    NoViableAltException nvae =
                        new NoViableAltException("", 101, 0, input);
                    throw nvae;
            }
            switch (alt66)
            {
                case 1 :
                    match(input, 4, FOLLOW_ANCESTOR_AXIS_in_reverseAxis9184);

                    op = CompilerConstants.ANCESTOR;

                    break;
                case 2 :
                    match(input, 5, FOLLOW_ANCESTOR_OR_SELF_AXIS_in_reverseAxis9206);

                    op = CompilerConstants.ANCESTOR_OR_SELF;

                    break;
                case 3 :
                    match(input, 135, FOLLOW_PARENT_AXIS_in_reverseAxis9220);

                    op = CompilerConstants.PARENT;

                    break;
                case 4 :
                    match(input, 138, FOLLOW_PRECEDING_AXIS_in_reverseAxis9244);

                    op = CompilerConstants.PRECEDING;

                    break;
                case 5 :
                    match(input, 139, FOLLOW_PRECEDING_SIBLING_AXIS_in_reverseAxis9265);

                    op = CompilerConstants.PRECEDING_SIBLING;

                    break;

            }

        }
        catch (RecognitionException re)
        {
            reportError(re);
            recover(input,re);
        }
        return op;
    }

    public final Expression abbrevReverseStep() throws RecognitionException
    {
        Expression expr = null;

        try
        {
            XQueryAST pos_abbrevReverseStep = (XQueryAST)match(input,240,FOLLOW_ABBREV_REVERSE_STEP_in_abbrevReverseStep9298
                                                 );

            expr = kindTestExpr(pos_abbrevReverseStep, CompilerConstants.PARENT, NodeTypeTest.NODE_TEST, null);
            setExprAndLoc(pos_abbrevReverseStep, expr);
        }
        catch (RecognitionException re)
        {
            reportError(re);
            recover(input,re);
        }
        return expr;
    }

    public final Expression nodeTest(char prinType, Operator axis) throws RecognitionException
    {
        Expression expr = null;

        nameTest_return nt;
        try
        {
            int alt68 = 2;
            int LA68_0 = input.LA(1);
            if (LA68_0 == 13 || LA68_0 == 31 || LA68_0 == 58 || LA68_0 == 178 || LA68_0 == 243 || LA68_0 == 289 || LA68_0 == 332 || LA68_0 == 346 || LA68_0 == 348 || LA68_0 == 733)
            {
                alt68=1;
            }
            else if ((LA68_0 == 319))
            {
                alt68=2;
            }
            else
            {
                NoViableAltException nvae =
                    new NoViableAltException("", 102, 0, input);
                throw nvae;
            }
            switch (alt68)
            {
                case 1 :
                    pushFollow(FOLLOW_kindTest_in_nodeTest9336
                              );
                    Expression kindTest242 =
                            kindTest(axis);

                    state._fsp--;

                    expr = kindTest242;

                    break;
                case 2 :
                {
                    pushFollow(FOLLOW_nameTest_in_nodeTest9351
                              );
                    nt = nameTest(prinType);

                    state._fsp--;

                    NameTest result = nt!=null? nt.result:null;

                    boolean err = nt == null;
                    if (!err)
                    {
                        NodeTypeTest ttype = (prinType == '\u0002') ?
                                NodeTypeTest.ATTRIBUTE_TEST : (prinType == '\0') ? NodeTypeTest.ELEMENT_TEST : NodeTypeTest.NODE_TEST;
                        expr = nodeTestExpr(nt!=null? ((XQueryAST)nt.start):null, axis, new NodeTest(ttype, result));
                    }
                    else
                    {
                        expr = createCompileErrorExpression();
                        setExprAndLoc(nt!=null? ((XQueryAST)nt.start):null, expr);
                    }


                }
                break;

            }

        }
        catch (RecognitionException re)
        {
            reportError(re);
            recover(input,re);
        }
        return expr;
    }

    public static class nameTest_return extends TreeRuleReturnScope
    {
        public NameTest result;
    }

    public final nameTest_return nameTest(char prinType) throws RecognitionException
    {
        nameTest_return retval = new nameTest_return();
        retval.start = input.LT(1);

        retval.result = null;
        switch (prinType)
        {
            case '\0':
            case '\u0002':
            case 'c':
                break;
            default:
                throw new IllegalArgumentException();
        }

        try
        {
            match(input, 319, FOLLOW_NAME_TEST_in_nameTest9391);
            match(input, 2, null); // DOWN

            int alt69 = 2;
            int LA69_0 = input.LA(1);
            if ((LA69_0 == 145))
            {
                alt69=1;
            }
            else if ((LA69_0 == 119 || LA69_0 == 170 || LA69_0 == 198 || LA69_0 == 604))
            {
                alt69=2;
            }
            else
            {
                NoViableAltException nvae =
                    new NoViableAltException("", 103, 0, input);
                throw nvae;
            }
            switch (alt69)
            {
                case 1 :
                {
                    pushFollow(FOLLOW_qNameResolve_in_nameTest9409
                              );
                    qNameResolve_return qNameResolve244 =
                            qNameResolve(prinType);

                    state._fsp--;

                    if ((qNameResolve244 != null ? qNameResolve244.result : null) != null)
                    {
                        retval.result = qNameResolve244.result.hasURI() ?
                                        new NameTest(0, qNameResolve244.result.getURI(), qNameResolve244.result.getName()) :
                                        new NameTest(4, null, qNameResolve244.result.getName());
                    }
                }
                break;
                case 2 :
                {
                    pushFollow(FOLLOW_wildcard_in_nameTest9446);
                    NameTest wildcard245 = wildcard();

                    state._fsp--;

                    retval.result = wildcard245;
                }
                break;

            }


            match(input, 3, null); // UP
        }
        catch (RecognitionException re)
        {
            reportError(re);
            recover(input,re);
        }
        return retval;
    }

    public static final BitSet FOLLOW_AXIS_STEP_in_axisStep8507 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_axisStep2_in_axisStep8527 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000010000L});
    public static final BitSet FOLLOW_predicateList_in_axisStep8533 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_axisStep2_in_axisStep8565 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_forwardStep_in_axisStep28631 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_reverseStep_in_axisStep28646 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_forwardAxis_in_forwardStep8690 = new BitSet(new long[]{0x0400000080002000L,0x0000000000000000L,0x0004000000000000L,0x0008000000000000L,0x8000000200000000L,0x0000000014001000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000020000000L});
    public static final BitSet FOLLOW_nodeTest_in_forwardStep8709 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_abbrevForwardStep_in_forwardStep8744 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ATTRIBUTE_AXIS_in_forwardAxis8792 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_CHILD_AXIS_in_forwardAxis8816 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_DESCENDANT_AXIS_in_forwardAxis8840 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_DESCENDANT_OR_SELF_AXIS_in_forwardAxis8864 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_FOLLOWING_AXIS_in_forwardAxis8888 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_FOLLOWING_SIBLING_AXIS_in_forwardAxis8912 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_SELF_AXIS_in_forwardAxis8936 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ABBREV_FORWARD_STEP_in_abbrevForwardStep8981 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_AT_SIGN_in_abbrevForwardStep9010 = new BitSet(new long[]{0x0400000080002000L,0x0000000000000000L,0x0004000000000000L,0x0008000000000000L,0x8000000200000000L,0x0000000014001000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000020000000L});
    public static final BitSet FOLLOW_nodeTest_in_abbrevForwardStep9014 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_nodeTest_in_abbrevForwardStep9047 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_reverseAxis_in_reverseStep9122 = new BitSet(new long[]{0x0400000080002000L,0x0000000000000000L,0x0004000000000000L,0x0008000000000000L,0x8000000200000000L,0x0000000014001000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000020000000L});
    public static final BitSet FOLLOW_nodeTest_in_reverseStep9126 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_abbrevReverseStep_in_reverseStep9147 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ANCESTOR_AXIS_in_reverseAxis9184 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ANCESTOR_OR_SELF_AXIS_in_reverseAxis9206 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_PARENT_AXIS_in_reverseAxis9220 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_PRECEDING_AXIS_in_reverseAxis9244 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_PRECEDING_SIBLING_AXIS_in_reverseAxis9265 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ABBREV_REVERSE_STEP_in_abbrevReverseStep9298 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_kindTest_in_nodeTest9336 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_nameTest_in_nodeTest9351 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_NAME_TEST_in_nameTest9391 = new BitSet(new long[]{0x0000000000000004L});

}
