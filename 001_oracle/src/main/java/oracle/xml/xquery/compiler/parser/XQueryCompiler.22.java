package oracle.xml.xquery.compiler.parser;
import java.util.ArrayList;
import java.util.List;
import oracle.xml.xquery.compiler.CompilerTools;
import oracle.xml.xquery.compiler.ConstantExpression;
import oracle.xml.xquery.compiler.Expression;
import oracle.xml.xquery.compiler.NodeConstructor;
import oracle.xml.xquery.compiler.parser.antlr.runtime.BitSet;
import oracle.xml.xquery.compiler.parser.antlr.runtime.NoViableAltException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.RecognitionException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.tree.TreeRuleReturnScope;
import oracle.xml.xquery.exceptions.XQueryStaticException;
import oracle.xml.xquery.tokens.QNameToken;
import oracle.xml.xquery.types.XQueryType;

public class XQueryCompiler extends XQueryCompilerBase {
    public static final BitSet FOLLOW_COMP_PI_CONSTRUCTOR_in_compPIConstructor12326 = new BitSet(new long[]{4});
    public static final BitSet FOLLOW_ncName_in_compPIConstructor12344 = new BitSet(new long[]{8, 0, 0, 0, 8192});
    public static final BitSet FOLLOW_expr_in_compPIConstructor12380 = new BitSet(new long[]{8, 0, 0, 0, 8192});
    public static final BitSet FOLLOW_compPIBody_in_compPIConstructor12429 = new BitSet(new long[]{8});
    public static final BitSet FOLLOW_COMP_PI_BODY_in_compPIBody12483 = new BitSet(new long[]{4});
    public static final BitSet FOLLOW_expr_in_compPIBody12487 = new BitSet(new long[]{8});
    public static final BitSet FOLLOW_SINGLE_TYPE_in_singleType12526 = new BitSet(new long[]{4});
    public static final BitSet FOLLOW_simpleType_in_singleType12530 = new BitSet(new long[]{8, Long.MIN_VALUE});
    public static final BitSet FOLLOW_OI_QUESTION_in_singleType12535 = new BitSet(new long[]{8});
    public static final BitSet FOLLOW_TYPE_DECLARATION_in_typeDeclaration12576 = new BitSet(new long[]{4});
    public static final BitSet FOLLOW_sequenceType_in_typeDeclaration12580 = new BitSet(new long[]{8});
    public static final BitSet FOLLOW_SEQUENCE_TYPE_in_sequenceType12613 = new BitSet(new long[]{4});
    public static final BitSet FOLLOW_itemType_in_sequenceType12631 = new BitSet(new long[]{8, -4611686018427387904L, 1});
    public static final BitSet FOLLOW_occurrenceIndicator_in_sequenceType12636 = new BitSet(new long[]{8});
    public static final BitSet FOLLOW_EMPTY_in_sequenceType12674 = new BitSet(new long[]{8});
    public static final BitSet FOLLOW_OI_PLUS_in_occurrenceIndicator12744 = new BitSet(new long[]{2});
    public static final BitSet FOLLOW_OI_QUESTION_in_occurrenceIndicator12760 = new BitSet(new long[]{2});
    public static final BitSet FOLLOW_OI_STAR_in_occurrenceIndicator12772 = new BitSet(new long[]{2});
    public static final BitSet FOLLOW_simpleType_in_itemType12807 = new BitSet(new long[]{2});
    public static final BitSet FOLLOW_kindTestType_in_itemType12825 = new BitSet(new long[]{2});
    public static final BitSet FOLLOW_ITEM_TYPE_in_itemType12841 = new BitSet(new long[]{2});
    public static final BitSet FOLLOW_functionTestType_in_itemType12859 = new BitSet(new long[]{2});
    public static final BitSet FOLLOW_parenthesizedType_in_itemType12871 = new BitSet(new long[]{2});
    public static final BitSet FOLLOW_CHANGED_ELEMENT_in_itemType12887 = new BitSet(new long[]{2, 0, 131072});
    public static final BitSet FOLLOW_elementName_in_itemType12892 = new BitSet(new long[]{2});
    public static final BitSet FOLLOW_qNameResolve_in_simpleType12930 = new BitSet(new long[]{2});

    public final Expression compPIConstructor() throws RecognitionException {
        XQueryAST pi = null;
        Expression expr = null;
        Expression compPIBody = null;
        List contentList = new ArrayList(2);
        List exprFlags = new ArrayList(2);
        NodeConstructor aNodeConstructor = null;
        try {
            pi = (XQueryAST) match(this.input, 270, FOLLOW_COMP_PI_CONSTRUCTOR_in_compPIConstructor12326);
            match(this.input, 2, null);
            int alt135 = 2;
            switch (this.input.LA(1)) {
                case 145:
                    alt135 = 1;
                    break;
                case 246:
                case 296:
                    alt135 = 2;
                    break;
                default:
                    NoViableAltException nvae = new NoViableAltException("", 135, 0, this.input);
                    throw nvae;
            }
            switch (alt135) {
                case 1:
                    pushFollow(FOLLOW_ncName_in_compPIConstructor12344);
                    ncName_return ncN = ncName();
                    this.state._fsp--;
                    contentList.add(new ConstantExpression(currentContext(), currentContext().getTokenFactory().createString(ncN == null ? null : ncN.result, XQueryType.NCNAME.profile())));
                    exprFlags.add(Boolean.valueOf(true));
                    break;
                case 2:
                    pushFollow(FOLLOW_expr_in_compPIConstructor12380);
                    expr = expr();
                    this.state._fsp--;
                    contentList.add(expr);
                    exprFlags.add(Boolean.valueOf(false));
                    break;
            }
            int alt136 = 2;
            int LA = this.input.LA(1);
            if (LA == 269) {
                alt136 = 1;
            }
            switch (alt136) {
                case 1:
                    pushFollow(FOLLOW_compPIBody_in_compPIConstructor12429);
                    compPIBody = compPIBody();
                    this.state._fsp--;
                    break;
            }
            match(this.input, 3, null);
            Expression expression = compPIBody == null ? null : compPIBody;
            if (expression == null) {
                expression = CompilerTools.generateEmptySeqExpr(currentContext());
            }
            contentList.add(expression);
            exprFlags.add(Boolean.valueOf(false));
            aNodeConstructor = new NodeConstructor(currentContext(), contentList, (char) 3, false, exprFlags);
            setExprAndLoc(pi, aNodeConstructor);
        } catch (RecognitionException re) {
            reportError(re);
            recover(this.input, re);
        }
        return aNodeConstructor;
    }

    public final Expression compPIBody() throws RecognitionException {
        XQueryAST pibody = null;
        Expression expr = null;
        try {
            pibody = (XQueryAST) match(this.input, 269, FOLLOW_COMP_PI_BODY_in_compPIBody12483);
            match(this.input, 2, null);
            pushFollow(FOLLOW_expr_in_compPIBody12487);
            Expression body = expr();
            this.state._fsp--;
            match(this.input, 3, null);
            expr = body;
            setExprAndLoc(pibody, expr);
        } catch (RecognitionException re) {
            reportError(re);
            recover(this.input, re);
        }
        return expr;
    }

    public static class singleType_return extends TreeRuleReturnScope {
        public XQueryType result;
        public boolean allowsEmpty;
    }

    public final singleType_return singleType() throws RecognitionException {
        singleType_return retval = new singleType_return();
        retval.start = this.input.LT(1);
        XQueryAST SingleType = null;
        XQueryAST qMark = null;
        simpleType_return st = null;
        retval.result = null;
        try {
            SingleType = (XQueryAST) match(this.input, 353, FOLLOW_SINGLE_TYPE_in_singleType12526);
            match(this.input, 2, null);
            pushFollow(FOLLOW_simpleType_in_singleType12530);
            st = simpleType();
            this.state._fsp--;
            int alt137 = 2;
            int LA = this.input.LA(1);
            if (LA == 127) {
                alt137 = 1;
            }
            switch (alt137) {
                case 1:
                    qMark = (XQueryAST) match(this.input, 127, FOLLOW_OI_QUESTION_in_singleType12535);
                    break;
            }
            match(this.input, 3, null);
            retval.result = st == null ? null : st.result;
            retval.allowsEmpty = qMark != null;
            if (retval.result == null && (st == null ? null : st.name) != null) {
                reportRecoverableError(st == null ? null : (XQueryAST) st.start, XQueryStaticException.NOT_SIMPLE_TYPE.create(createLocation(st == null ? null : (XQueryAST) st.start), new Object[]{(st == null ? null : st.name).canonicalString()}));
            }
            if (retval.result != null && CompilerTools.isAbstractSimpleType(retval.result)) {
                reportRecoverableError(st == null ? null : (XQueryAST) st.start, XQueryStaticException.INVALID_TARGET_TYPE_FOR_CAST.create(createLocation(st == null ? null : (XQueryAST) st.start), new Object[]{(st == null ? null : st.name).canonicalString()}));
                retval.result = null;
            }
            if (retval.result != null && !retval.result.isSimple()) {
                reportRecoverableError(st == null ? null : (XQueryAST) st.start, XQueryStaticException.NOT_SIMPLE_TYPE.create(createLocation(st == null ? null : (XQueryAST) st.start), new Object[]{(st == null ? null : st.name).canonicalString()}));
                retval.result = null;
            }
        } catch (RecognitionException re) {
            reportError(re);
            recover(this.input, re);
        }
        return retval;
    }

    public final XQueryType typeDeclaration() throws RecognitionException {
        XQueryType retval = null;
        try {
            match(this.input, 360, FOLLOW_TYPE_DECLARATION_in_typeDeclaration12576);
            match(this.input, 2, null);
            pushFollow(FOLLOW_sequenceType_in_typeDeclaration12580);
            XQueryType st = sequenceType();
            this.state._fsp--;
            match(this.input, 3, null);
            retval = st;
        } catch (RecognitionException re) {
            reportError(re);
            recover(this.input, re);
        }
        return retval;
    }

    public final XQueryType sequenceType() throws RecognitionException {
        XQueryType retval = null;
        int occInd = 0;
        try {
            match(this.input, 351, FOLLOW_SEQUENCE_TYPE_in_sequenceType12613);
            match(this.input, 2, null);
            int alt139 = 2;
            switch (this.input.LA(1)) {
                case 27:
                case 145:
                case 244:
                case 249:
                case 262:
                case 290:
                case 292:
                case 308:
                case 333:
                case 347:
                case 349:
                case 357:
                case 721:
                case 724:
                case 729:
                case 734:
                    alt139 = 1;
                    break;
                case 60:
                    alt139 = 2;
                    break;
                default:
                    NoViableAltException nvae = new NoViableAltException("", 139, 0, this.input);
                    throw nvae;
            }
            switch (alt139) {
                case 1:
                    pushFollow(FOLLOW_itemType_in_sequenceType12631);
                    XQueryType it = itemType();
                    this.state._fsp--;
                    int alt138 = 2;
                    int LA = this.input.LA(1);
                    if (LA >= 126 && LA <= 128) {
                        alt138 = 1;
                    }
                    switch (alt138) {
                        case 1:
                            pushFollow(FOLLOW_occurrenceIndicator_in_sequenceType12636);
                            occInd = occurrenceIndicator();
                            this.state._fsp--;
                            break;
                    }
                    retval = it;
                    if (retval != null) {
                        switch (occInd) {
                            case 126:
                                retval = XQueryType.sequenceOf(retval, XQueryType.starOf(retval));
                                break;
                            case 127:
                                retval = XQueryType.alternateOf(retval, XQueryType.EMPTY_SEQ);
                                break;
                            case 128:
                                retval = XQueryType.starOf(retval);
                                break;
                        }
                    }
                    break;
                case 2:
                    match(this.input, 60, FOLLOW_EMPTY_in_sequenceType12674);
                    retval = XQueryType.EMPTY_SEQ;
                    break;
            }
            match(this.input, 3, null);
        } catch (RecognitionException re) {
            reportError(re);
            recover(this.input, re);
        }
        return retval;
    }

    public final int occurrenceIndicator() throws RecognitionException {
        int retval = 0;
        try {
            int alt140 = 3;
            switch (this.input.LA(1)) {
                case 126:
                    alt140 = 1;
                    break;
                case 127:
                    alt140 = 2;
                    break;
                case 128:
                    alt140 = 3;
                    break;
                default:
                    NoViableAltException nvae = new NoViableAltException("", 140, 0, this.input);
                    throw nvae;
            }
            switch (alt140) {
                case 1:
                    match(this.input, 126, FOLLOW_OI_PLUS_in_occurrenceIndicator12744);
                    retval = 126;
                    break;
                case 2:
                    match(this.input, 127, FOLLOW_OI_QUESTION_in_occurrenceIndicator12760);
                    retval = 127;
                    break;
                case 3:
                    match(this.input, 128, FOLLOW_OI_STAR_in_occurrenceIndicator12772);
                    retval = 128;
                    break;
            }
        } catch (RecognitionException re) {
            reportError(re);
            recover(this.input, re);
        }
        return retval;
    }

    public final XQueryType itemType() throws RecognitionException {
        XQueryType retval = null;
        XQueryAST CHANGED_ELEMENT = null;
        elementName_return eName = null;
        simpleType_return s = null;
        XQueryType kt = null;
        XQueryType ft = null;
        XQueryType pt = null;
        try {
            int alt142 = 6;
            switch (this.input.LA(1)) {
                case 27:
                    alt142 = 6;
                    break;
                case 145:
                    alt142 = 1;
                    break;
                case 244:
                case 249:
                case 262:
                case 290:
                case 292:
                case 333:
                case 347:
                case 349:
                case 357:
                case 734:
                    alt142 = 2;
                    break;
                case 308:
                    alt142 = 3;
                    break;
                case 721:
                case 724:
                    alt142 = 4;
                    break;
                case 729:
                    alt142 = 5;
                    break;
                default:
                    NoViableAltException nvae = new NoViableAltException("", 142, 0, this.input);
                    throw nvae;
            }
            switch (alt142) {
                case 1:
                    pushFollow(FOLLOW_simpleType_in_itemType12807);
                    s = simpleType();
                    this.state._fsp--;
                    retval = s == null ? null : s.result;
                    if (retval == null && (s == null ? null : s.name) != null) {
                        reportRecoverableError(s == null ? null : (XQueryAST) s.start, XQueryStaticException.NOT_GENERALIZED_ATOMIC_TYPE.create(createLocation(s == null ? null : (XQueryAST) s.start), new Object[]{(s == null ? null : s.name).canonicalString()}));
                    }
                    if (retval != null && !CompilerTools.isGeneralizedAtomicType(retval, currentContext(), getTempQueue())) {
                        reportRecoverableError(s == null ? null : (XQueryAST) s.start, XQueryStaticException.NOT_GENERALIZED_ATOMIC_TYPE.create(createLocation(s == null ? null : (XQueryAST) s.start), new Object[]{(s == null ? null : s.name).canonicalString()}));
                        retval = null;
                    }
                    if (retval != null) {
                        retval = retval.primeType();
                        break;
                    }
                    break;
                case 2:
                    pushFollow(FOLLOW_kindTestType_in_itemType12825);
                    kt = kindTestType();
                    this.state._fsp--;
                    retval = kt;
                    break;
                case 3:
                    match(this.input, 308, FOLLOW_ITEM_TYPE_in_itemType12841);
                    retval = XQueryType.ITEM;
                    break;
                case 4:
                    pushFollow(FOLLOW_functionTestType_in_itemType12859);
                    ft = functionTestType();
                    this.state._fsp--;
                    retval = ft;
                    break;
                case 5:
                    pushFollow(FOLLOW_parenthesizedType_in_itemType12871);
                    pt = parenthesizedType();
                    this.state._fsp--;
                    retval = pt;
                    break;
                case 6:
                    CHANGED_ELEMENT = (XQueryAST) match(this.input, 27, FOLLOW_CHANGED_ELEMENT_in_itemType12887);
                    int alt141 = 2;
                    int LA = this.input.LA(1);
                    if (LA == 145) {
                        alt141 = 1;
                    }
                    switch (alt141) {
                        case 1:
                            pushFollow(FOLLOW_elementName_in_itemType12892);
                            eName = elementName();
                            this.state._fsp--;
                            break;
                    }
                    if ((eName == null ? null : eName.result) != null) {
                        retval = m_origCtx.getTypeManager().findElement(eName == null ? null : eName.result);
                        if (retval == null) {
                            reportRecoverableError(CHANGED_ELEMENT, XQueryStaticException.STATIC_NAME_NOT_FOUND.create(createLocation(CHANGED_ELEMENT), new Object[]{(eName == null ? null : eName.result).canonicalString()}));
                        }
                    }
                    if (retval == null) {
                        retval = XQueryType.ANYELEMENT;
                    }
                    retval = XQueryType.changedItemOf(retval);
                    break;
            }
        } catch (RecognitionException re) {
            reportError(re);
            recover(this.input, re);
        }
        return retval;
    }

    public static class simpleType_return extends TreeRuleReturnScope {
        public QNameToken name;
        public XQueryType result;
    }

    public final simpleType_return simpleType() throws RecognitionException {
        simpleType_return retval = new simpleType_return();
        retval.start = this.input.LT(1);
        qNameResolve_return qn = null;
        retval.name = null;
        retval.result = null;
        try {
            pushFollow(FOLLOW_qNameResolve_in_simpleType12930);
            qn = qNameResolve('\u0000');
            this.state._fsp--;
            retval.name = qn == null ? null : qn.result;
            if (retval.name != null) {
                retval.result = currentContext().getTypeManager().findType(retval.name);
            }
        } catch (RecognitionException re) {
            reportError(re);
            recover(this.input, re);
        }
        return retval;
    }

    public static class qNameResolve_return extends TreeRuleReturnScope {
        public QNameToken result;
    }

    public static class elementName_return extends TreeRuleReturnScope {
        public QNameToken result;
    }

    public static class ncName_return extends TreeRuleReturnScope {
        public String result;
    }
}
