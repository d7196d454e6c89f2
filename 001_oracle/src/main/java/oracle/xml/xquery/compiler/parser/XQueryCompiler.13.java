package oracle.xml.xquery.compiler.parser;
import java.util.ArrayList;
import java.util.List;
import oracle.xml.xquery.compiler.CompilerConstants;
import oracle.xml.xquery.compiler.CompilerTools;
import oracle.xml.xquery.compiler.Expression;
import oracle.xml.xquery.compiler.FirstOrderExpression;
import oracle.xml.xquery.compiler.ForLetVariable;
import oracle.xml.xquery.compiler.GeneralFLWGDORExpression;
import oracle.xml.xquery.compiler.IfThenElseExpression;
import oracle.xml.xquery.compiler.TreatExpression;
import oracle.xml.xquery.compiler.TypeswitchExpression;
import oracle.xml.xquery.compiler.normalizer.NormalizeAnnotation;
import oracle.xml.xquery.compiler.parser.antlr.runtime.BitSet;
import oracle.xml.xquery.compiler.parser.antlr.runtime.EarlyExitException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.NoViableAltException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.RecognitionException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.tree.TreeRuleReturnScope;
import oracle.xml.xquery.operators.Operator;
import oracle.xml.xquery.tokens.QNameToken;
import oracle.xml.xquery.types.XQueryType;

public class XQueryCompiler extends XQueryCompilerBase {
    public static final BitSet FOLLOW_CASE_CLAUSE_in_caseClause5770;
    public static final BitSet FOLLOW_assignedVarRef_in_caseClause5787;
    public static final BitSet FOLLOW_sequenceTypeUnion_in_caseClause5805;
    public static final BitSet FOLLOW_returnClause_in_caseClause5833;
    public static final BitSet FOLLOW_sequenceType_in_sequenceTypeUnion5881;
    public static final BitSet FOLLOW_IF_EXPR_in_ifExpr5930;
    public static final BitSet FOLLOW_expr_in_ifExpr5934;
    public static final BitSet FOLLOW_exprSingle_in_ifExpr5938;
    public static final BitSet FOLLOW_exprSingle_in_ifExpr5942;
    public static final BitSet FOLLOW_OR_EXPR_in_orExpr5982;
    public static final BitSet FOLLOW_exprSingle_in_orExpr5986;
    public static final BitSet FOLLOW_exprSingle_in_orExpr5990;
    public static final BitSet FOLLOW_AND_EXPR_in_andExpr6030;
    public static final BitSet FOLLOW_exprSingle_in_andExpr6034;
    public static final BitSet FOLLOW_exprSingle_in_andExpr6038;
    public static final BitSet FOLLOW_COMPARISON_EXPR_in_comparisonExpr6078;
    public static final BitSet FOLLOW_comparisonOp_in_comparisonExpr6082;
    public static final BitSet FOLLOW_exprSingle_in_comparisonExpr6086;
    public static final BitSet FOLLOW_exprSingle_in_comparisonExpr6090;
    public static final BitSet FOLLOW_valueComp_in_comparisonOp6130;
    public static final BitSet FOLLOW_generalComp_in_comparisonOp6142;
    public static final BitSet FOLLOW_nodeComp_in_comparisonOp6154;
    public static final BitSet FOLLOW_STRING_CONCAT_EXPR_in_stringConcatExpr6186;
    public static final BitSet FOLLOW_exprSingle_in_stringConcatExpr6190;
    public static final BitSet FOLLOW_exprSingle_in_stringConcatExpr6194;
    public static final BitSet FOLLOW_RANGE_EXPR_in_rangeExpr6238;

    public static class assignedVarRef_return extends TreeRuleReturnScope {
        public QNameToken result;
    }

    public static class exprSingle_return extends TreeRuleReturnScope {
        public Expression result;
    }

    static {
        FOLLOW_CASE_CLAUSE_in_caseClause5770 = new BitSet(new long[]{4});
        FOLLOW_assignedVarRef_in_caseClause5787 = new BitSet(new long[]{0, 0, 0, 0, 0, 2147483648L});
        FOLLOW_sequenceTypeUnion_in_caseClause5805 = new BitSet(new long[]{0, 0, 0, 0, 0, 16777216});
        FOLLOW_returnClause_in_caseClause5833 = new BitSet(new long[]{8});
        FOLLOW_sequenceType_in_sequenceTypeUnion5881 = new BitSet(new long[]{2, 0, 0, 0, 0, 2147483648L});
        FOLLOW_IF_EXPR_in_ifExpr5930 = new BitSet(new long[]{4});
        FOLLOW_expr_in_ifExpr5934 = new BitSet(new long[]{18120501649998896L, 536871680, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L, 0, 0, 0, 74835510165504L, 0, 51539608640L});
        FOLLOW_exprSingle_in_ifExpr5938 = new BitSet(new long[]{18120501649998896L, 536871680, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L, 0, 0, 0, 74835510165504L, 0, 51539608640L});
        FOLLOW_exprSingle_in_ifExpr5942 = new BitSet(new long[]{8});
        FOLLOW_OR_EXPR_in_orExpr5982 = new BitSet(new long[]{4});
        FOLLOW_exprSingle_in_orExpr5986 = new BitSet(new long[]{18120501649998896L, 536871680, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L, 0, 0, 0, 74835510165504L, 0, 51539608640L});
        FOLLOW_exprSingle_in_orExpr5990 = new BitSet(new long[]{8});
        FOLLOW_AND_EXPR_in_andExpr6030 = new BitSet(new long[]{4});
        FOLLOW_exprSingle_in_andExpr6034 = new BitSet(new long[]{18120501649998896L, 536871680, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L, 0, 0, 0, 74835510165504L, 0, 51539608640L});
        FOLLOW_exprSingle_in_andExpr6038 = new BitSet(new long[]{8});
        FOLLOW_COMPARISON_EXPR_in_comparisonExpr6078 = new BitSet(new long[]{4});
        FOLLOW_comparisonOp_in_comparisonExpr6082 = new BitSet(new long[]{18120501649998896L, 536871680, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L, 0, 0, 0, 74835510165504L, 0, 51539608640L});
        FOLLOW_exprSingle_in_comparisonExpr6086 = new BitSet(new long[]{18120501649998896L, 536871680, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L, 0, 0, 0, 74835510165504L, 0, 51539608640L});
        FOLLOW_exprSingle_in_comparisonExpr6090 = new BitSet(new long[]{8});
        FOLLOW_valueComp_in_comparisonOp6130 = new BitSet(new long[]{2});
        FOLLOW_generalComp_in_comparisonOp6142 = new BitSet(new long[]{2});
        FOLLOW_nodeComp_in_comparisonOp6154 = new BitSet(new long[]{2});
        FOLLOW_STRING_CONCAT_EXPR_in_stringConcatExpr6186 = new BitSet(new long[]{4});
        FOLLOW_exprSingle_in_stringConcatExpr6190 = new BitSet(new long[]{18120501649998896L, 536871680, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L, 0, 0, 0, 74835510165504L, 0, 51539608640L});
        FOLLOW_exprSingle_in_stringConcatExpr6194 = new BitSet(new long[]{8});
        FOLLOW_RANGE_EXPR_in_rangeExpr6238 = new BitSet(new long[]{4});
    }

    public final void caseClause(ForLetVariable forLetVariable, List<TypeswitchExpression.TypeswitchClause> clauseList) throws RecognitionException {
        Object node = null;
        assignedVarRef_return assignedvarref_return = null;
        Object node2 = null;
        Object node3 = null;
        try {
            XQueryAST node4 = (XQueryAST) match(this.input, 254, FOLLOW_CASE_CLAUSE_in_caseClause5770);
            match(this.input, 2, null);
            int alternative_1 = 2;
            if (this.input.LA(1) == 370) {
                alternative_1 = 1;
            }
            switch (alternative_1) {
                case 1:
                    pushFollow(FOLLOW_assignedVarRef_in_caseClause5787);
                    assignedvarref_return = assignedVarRef();
                    this.state._fsp--;
                    break;
            }
            pushFollow(FOLLOW_sequenceTypeUnion_in_caseClause5805);
            XQueryType sequenceTypeUnion = sequenceTypeUnion();
            this.state._fsp--;
            XQueryType temporary = sequenceTypeUnion;
            QNameToken result = assignedvarref_return != null ? assignedvarref_return.result : null;
            boolean usingInternalVariable = assignedvarref_return != null && result == null;
            // Without a bound variable name, a generated internal name is used instead
            if (result == null) {
                result = CompilerTools.newVariableName('\u0001');
            }
            if (temporary == null) {
                temporary = XQueryType.ITEM_STAR;
            }
            TreatExpression treatExpression = new TreatExpression(currentContext(), forLetVariable.createRef(currentContext()), temporary);
            NormalizeAnnotation.disable(treatExpression);
            ForLetVariable iteratorVariable = new ForLetVariable(currentContext(), result, treatExpression, '\u0001');
            if (assignedvarref_return != null) {
                setExprAndLoc(assignedvarref_return != null ? (XQueryAST) assignedvarref_return.start : null, iteratorVariable);
            }
            pushContext();
            if (!usingInternalVariable) {
                addVariable(currentContext(), iteratorVariable, node4);
            }
            pushFollow(FOLLOW_returnClause_in_caseClause5833);
            Expression returnClause = returnClause();
            this.state._fsp--;
            match(this.input, 3, null);
            popContext();
            List clauses = new ArrayList();
            clauses.add(new GeneralFLWGDORExpression.LetClause(iteratorVariable));
            TypeswitchExpression.TypeswitchClause clause = new TypeswitchExpression.TypeswitchClause(temporary, new GeneralFLWGDORExpression(currentContext(), clauses, returnClause));
            setExprAndLoc(node4, clause);
            clauseList.add(clause);
        } catch (RecognitionException re) {
            reportError(re);
            recover(this.input, re);
        }
    }

    public final XQueryType sequenceTypeUnion() throws RecognitionException {
        Object node = null;
        Object node2 = null;
        XQueryType result = null;
        try {
            int i = 0;
            while (true) {
                int alternative_1 = 2;
                if (this.input.LA(1) == 351) {
                    alternative_1 = 1;
                }
                switch (alternative_1) {
                    case 1:
                        pushFollow(FOLLOW_sequenceType_in_sequenceTypeUnion5881);
                        XQueryType sequenceType = sequenceType();
                        this.state._fsp--;
                        XQueryType itemType = sequenceType;
                        if (itemType != null) {
                            if (result == null) {
                                result = itemType;
                            } else {
                                result = XQueryType.alternateOf(result, itemType);
                            }
                        }
                        i++;
                        break;
                    default:
                        if (i >= 1) {
                            return result;
                        }
                        EarlyExitException eee = new EarlyExitException(74, this.input);
                        throw eee;
                }
            }
        } catch (RecognitionException re) {
            reportError(re);
            recover(this.input, re);
            return result;
        }
    }

    public final Expression ifExpr() throws RecognitionException {
        Object node = null;
        Object node2 = null;
        Object node3 = null;
        Object node4 = null;
        Object node5 = null;
        Expression expr = null;
        exprSingle_return first = null;
        exprSingle_return second = null;
        try {
            XQueryAST node6 = (XQueryAST) match(this.input, 304, FOLLOW_IF_EXPR_in_ifExpr5930);
            match(this.input, 2, null);
            pushFollow(FOLLOW_expr_in_ifExpr5934);
            Expression expr2 = expr();
            this.state._fsp--;
            pushFollow(FOLLOW_exprSingle_in_ifExpr5938);
            first = exprSingle();
            this.state._fsp--;
            pushFollow(FOLLOW_exprSingle_in_ifExpr5942);
            second = exprSingle();
            this.state._fsp--;
            match(this.input, 3, null);
            expr = new IfThenElseExpression(currentContext(), expr2, first != null ? first.result : null, second != null ? second.result : null);
            setExprAndLoc(node6, expr);
        } catch (RecognitionException re) {
            reportError(re);
            recover(this.input, re);
        }
        return expr;
    }

    public final Expression orExpr() throws RecognitionException {
        Object node = null;
        Object node2 = null;
        Object node3 = null;
        exprSingle_return first = null;
        exprSingle_return second = null;
        Expression expr = null;
        try {
            XQueryAST node4 = (XQueryAST) match(this.input, 326, FOLLOW_OR_EXPR_in_orExpr5982);
            match(this.input, 2, null);
            pushFollow(FOLLOW_exprSingle_in_orExpr5986);
            first = exprSingle();
            this.state._fsp--;
            pushFollow(FOLLOW_exprSingle_in_orExpr5990);
            second = exprSingle();
            this.state._fsp--;
            match(this.input, 3, null);
            expr = new FirstOrderExpression(currentContext(), CompilerConstants.OR, first != null ? first.result : null, second != null ? second.result : null);
            setExprAndLoc(node4, expr);
        } catch (RecognitionException re) {
            reportError(re);
            recover(this.input, re);
        }
        return expr;
    }

    public final Expression andExpr() throws RecognitionException {
        Object node = null;
        Object node2 = null;
        Object node3 = null;
        exprSingle_return first = null;
        exprSingle_return second = null;
        Expression expr = null;
        try {
            XQueryAST node4 = (XQueryAST) match(this.input, 242, FOLLOW_AND_EXPR_in_andExpr6030);
            match(this.input, 2, null);
            pushFollow(FOLLOW_exprSingle_in_andExpr6034);
            first = exprSingle();
            this.state._fsp--;
            pushFollow(FOLLOW_exprSingle_in_andExpr6038);
            second = exprSingle();
            this.state._fsp--;
            match(this.input, 3, null);
            expr = new FirstOrderExpression(currentContext(), CompilerConstants.AND, first != null ? first.result : null, second != null ? second.result : null);
            setExprAndLoc(node4, expr);
        } catch (RecognitionException re) {
            reportError(re);
            recover(this.input, re);
        }
        return expr;
    }

    public final Expression comparisonExpr() throws RecognitionException {
        Object node = null;
        Object node2 = null;
        Object node3 = null;
        exprSingle_return first = null;
        exprSingle_return second = null;
        Expression expr = null;
        try {
            XQueryAST node4 = (XQueryAST) match(this.input, 263, FOLLOW_COMPARISON_EXPR_in_comparisonExpr6078);
            match(this.input, 2, null);
            pushFollow(FOLLOW_comparisonOp_in_comparisonExpr6082);
            Operator comparisonOp = comparisonOp();
            this.state._fsp--;
            pushFollow(FOLLOW_exprSingle_in_comparisonExpr6086);
            first = exprSingle();
            this.state._fsp--;
            pushFollow(FOLLOW_exprSingle_in_comparisonExpr6090);
            second = exprSingle();
            this.state._fsp--;
            match(this.input, 3, null);
            expr = new FirstOrderExpression(currentContext(), comparisonOp, first != null ? first.result : null, second != null ? second.result : null);
            setExprAndLoc(node4, expr);
        } catch (RecognitionException re) {
            reportError(re);
            recover(this.input, re);
        }
        return expr;
    }

    public final Operator comparisonOp() throws RecognitionException {
        Operator ret = null;
        try {
            int alternative_1 = 3;
            switch (this.input.LA(1)) {
                case 62:
                case 78:
                case 80:
                case 101:
                case 105:
                case 120:
                    alternative_1 = 1;
                    break;
                case 67:
                case 81:
                case 82:
                case 110:
                case 113:
                case 124:
                    alternative_1 = 2;
                    break;
                case 83:
                case 96:
                case 111:
                    alternative_1 = 3;
                    break;
                default:
                    throw new NoViableAltException("", 75, 0, this.input);
            }
            switch (alternative_1) {
                case 1:
                    pushFollow(FOLLOW_valueComp_in_comparisonOp6130);
                    ret = valueComp();
                    this.state._fsp--;
                    break;
                case 2:
                    pushFollow(FOLLOW_generalComp_in_comparisonOp6142);
                    ret = generalComp();
                    this.state._fsp--;
                    break;
                case 3:
                    pushFollow(FOLLOW_nodeComp_in_comparisonOp6154);
                    ret = nodeComp();
                    this.state._fsp--;
                    break;
            }
        } catch (RecognitionException re) {
            reportError(re);
            recover(this.input, re);
        }
        return ret;
    }

    public final Expression stringConcatExpr() throws RecognitionException {
        Object node = null;
        Object node2 = null;
        Object node3 = null;
        exprSingle_return first = null;
        exprSingle_return second = null;
        Expression expr = null;
        try {
            XQueryAST node4 = (XQueryAST) match(this.input, 612, FOLLOW_STRING_CONCAT_EXPR_in_stringConcatExpr6186);
            match(this.input, 2, null);
            pushFollow(FOLLOW_exprSingle_in_stringConcatExpr6190);
            first = exprSingle();
            this.state._fsp--;
            pushFollow(FOLLOW_exprSingle_in_stringConcatExpr6194);
            second = exprSingle();
            this.state._fsp--;
            match(this.input, 3, null);
            expr = new FirstOrderExpression(currentContext(), CompilerConstants.STRING_CONCAT, first != null ? first.result : null, second != null ? second.result : null);
            setExprAndLoc(node4, expr);
        } catch (RecognitionException re) {
            reportError(re);
            recover(this.input, re);
        }
        return expr;
    }

    public final Expression rangeExpr() throws RecognitionException {
        Object node = null;
        Object node2 = null;
        Object node3 = null;
        exprSingle_return first = null;
        exprSingle_return second = null;
        Expression expr = null;
        try {
            XQueryAST node4 = (XQueryAST) match(this.input, 342, FOLLOW_RANGE_EXPR_in_rangeExpr6238);
            match(this.input, 2, null);
            pushFollow(FOLLOW_exprSingle_in_rangeExpr6242);
            first = exprSingle();
            this.state._fsp--;
            pushFollow(FOLLOW_exprSingle_in_rangeExpr6246);
            second = exprSingle();
            this.state._fsp--;
            match(this.input, 3, null);
            expr = new FirstOrderExpression(currentContext(), CompilerConstants.TO, first != null ? first.result : null, second != null ? second.result : null);
            setExprAndLoc(node4, expr);
        } catch (RecognitionException re) {
            reportError(re);
            recover(this.input, re);
        }
        return expr;
    }

    public final Expression additiveExpr() throws RecognitionException {
        Object node = null;
        Object node2 = null;
        Object node3 = null;
        List<Expression> args = new ArrayList();
        Expression expr = null;
        try {
            XQueryAST node4 = (XQueryAST) match(this.input, 241, FOLLOW_ADDITIVE_EXPR_in_additiveExpr6292);
            match(this.input, 2, null);
            pushFollow(FOLLOW_additiveOp_in_additiveExpr6296);
            Operator operator = additiveOp(args);
            this.state._fsp--;
            match(this.input, 3, null);
            List<Operator> operators = new ArrayList();
            operators.add(operator);
            expr = CompilerTools.generateExpression(currentContext(), args, operators);
            setExprAndLoc(node4, expr);
        } catch (RecognitionException re) {
            reportError(re);
            recover(this.input, re);
        }
        return expr;
    }

    public final Operator additiveOp(List<Expression> args) throws RecognitionException {
        Object node = null;
        Operator operator = null;
        exprSingle_return first = null;
        exprSingle_return second = null;
        try {
            int alternative_1 = 2;
            int LA_1 = this.input.LA(1);
            if (LA_1 == 142) {
                alternative_1 = 1;
            } else if (LA_1 == 116) {
                alternative_1 = 2;
            } else {
                NoViableAltException nvae = new NoViableAltException("", 76, 0, this.input);
                throw nvae;
            }
            switch (alternative_1) {
                case 1:
                    match(this.input, 142, FOLLOW_PLUS_in_additiveOp6361);
                    operator = CompilerConstants.GENERIC_ADD;
                    break;
                case 2:
                    match(this.input, 116, FOLLOW_MINUS_in_additiveOp6375);
                    operator = CompilerConstants.GENERIC_MINUS;
                    break;
            }
            pushFollow(FOLLOW_exprSingle_in_additiveOp6396);
            first = exprSingle();
            this.state._fsp--;
            pushFollow(FOLLOW_exprSingle_in_additiveOp6401);
            second = exprSingle();
            this.state._fsp--;
            args.add(first != null ? first.result : null);
            args.add(second != null ? second.result : null);
        } catch (RecognitionException re) {
            reportError(re);
            recover(this.input, re);
        }
        return operator;
    }

    public final Expression multiplicitaveExpr() throws RecognitionException {
        Object node = null;
        Object node2 = null;
        Object node3 = null;
        List<Expression> args = new ArrayList();
        Expression expr = null;
        try {
            XQueryAST node4 = (XQueryAST) match(this.input, 317, FOLLOW_MULTIPLICATIVE_EXPR_in_multiplicitaveExpr6448);
            match(this.input, 2, null);
            pushFollow(FOLLOW_multiplicitaveOp_in_multiplicitaveExpr6452);
            Operator op = multiplicitaveOp(args);
            this.state._fsp--;
            match(this.input, 3, null);
            List<Operator> operators = new ArrayList();
            operators.add(op);
            expr = CompilerTools.generateExpression(currentContext(), args, operators);
            setExprAndLoc(node4, expr);
        } catch (RecognitionException re) {
            reportError(re);
            recover(this.input, re);
        }
        return expr;
    }
}
