package oracle.xml.xquery.compiler.parser;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import oracle.xml.xquery.compiler.CompilerConstants;
import oracle.xml.xquery.compiler.CompilerTools;
import oracle.xml.xquery.compiler.ConstantExpression;
import oracle.xml.xquery.compiler.Expression;
import oracle.xml.xquery.compiler.FirstOrderExpression;
import oracle.xml.xquery.compiler.NodeConstructor;
import oracle.xml.xquery.compiler.Ordering;
import oracle.xml.xquery.compiler.Variable;
import oracle.xml.xquery.compiler.VariableRef;
import oracle.xml.xquery.compiler.parser.antlr.runtime.BitSet;
import oracle.xml.xquery.compiler.parser.antlr.runtime.EarlyExitException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.NoViableAltException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.RecognitionException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.tree.TreeRuleReturnScope;
import oracle.xml.xquery.exceptions.XQueryException;
import oracle.xml.xquery.exceptions.XQueryTypeException;
import oracle.xml.xquery.tokens.AtomicToken;
import oracle.xml.xquery.tokens.DecimalToken;
import oracle.xml.xquery.tokens.DoubleToken;
import oracle.xml.xquery.tokens.IntegerToken;
import oracle.xml.xquery.tokens.QNameToken;

public class XQueryCompiler extends XQueryCompilerBase {
    public static class qName_return extends TreeRuleReturnScope {
        public String result;
    }
    public static class qNameResolve_return extends TreeRuleReturnScope {
        public QNameToken result;
    }
    public static class integerLiteralToken_return extends TreeRuleReturnScope {
        public IntegerToken result;
    }
    public static class decimalLiteralToken_return extends TreeRuleReturnScope {
        public DecimalToken result;
    }
    public static class doubleLiteralToken_return extends TreeRuleReturnScope {
        public DoubleToken result;
    }

    public static final BitSet FOLLOW_integerLiteralToken_in_numericLiteralToken10168 = new BitSet(new long[]{0x2L});
    public static final BitSet FOLLOW_decimalLiteralToken_in_numericLiteralToken10180 = new BitSet(new long[]{0x2L});
    public static final BitSet FOLLOW_doubleLiteralToken_in_numericLiteralToken10192 = new BitSet(new long[]{0x2L});
    public static final BitSet FOLLOW_varRef_in_varRefExpr10228 = new BitSet(new long[]{0x2L});
    public static final BitSet FOLLOW_VAR_REF_in_varRef10264 = new BitSet(new long[]{0x4L});
    public static final BitSet FOLLOW_qNameResolve_in_varRef10268 = new BitSet(new long[]{0x8L});
    public static final BitSet FOLLOW_PARENTHESIZED_EXPR_in_parenthesizedExpr10310 = new BitSet(new long[]{0x4L});
    public static final BitSet FOLLOW_expr_in_parenthesizedExpr10315 = new BitSet(new long[]{0x8L});
    public static final BitSet FOLLOW_CONTEXT_ITEM_EXPR_in_contextItemExpr10356 = new BitSet(new long[]{0x2L});
    public static final BitSet FOLLOW_ORDERED_EXPR_in_orderedExpr10398 = new BitSet(new long[]{0x4L});
    public static final BitSet FOLLOW_expr_in_orderedExpr10402 = new BitSet(new long[]{0x8L});
    public static final BitSet FOLLOW_UNORDERED_EXPR_in_unorderedExpr10448 = new BitSet(new long[]{0x4L});
    public static final BitSet FOLLOW_expr_in_unorderedExpr10452 = new BitSet(new long[]{0x8L});
    public static final BitSet FOLLOW_FUNCTION_CALL_in_functionCall10494 = new BitSet(new long[]{0x4L});
    public static final BitSet FOLLOW_FUNCTION_NAME_in_functionCall10498 = new BitSet(new long[]{0x8L, 0x0L, 0x0L, 0x0L, 0x10000000000L});
    public static final BitSet FOLLOW_argumentList_in_functionCall10502 = new BitSet(new long[]{0x8L});
    public static final BitSet FOLLOW_EXPR_LIST_in_exprIntoList10535 = new BitSet(new long[]{0x4L});
    // expr single into list
    public static final BitSet FOLLOW_exprSingleIntoList_in_exprIntoList10539 = new BitSet(
        new long[]{
                18120501649998904L,
                536871680L,
                35253091568768L,
                1452270142338629632L,
                2327603209226606467L,
                19560689828367432L,
                0L, 0L, 0L, 74835510165504L, 0L, 51539608640L
        }
    );
    // direct constructor or computed constructor
    public static final BitSet FOLLOW_directConstructor_in_constructor10574 = new BitSet(new long[]{0x2L});
    public static final BitSet FOLLOW_computedConstructor_in_constructor10588 = new BitSet(new long[]{0x2L});
    // comment constructor, elem constructor or PI constructor
    public static final BitSet FOLLOW_dirCommentConstructor_in_directConstructor10619 = new BitSet(new long[]{0x2L});
    public static final BitSet FOLLOW_dirElemConstructor_in_directConstructor10631 = new BitSet(new long[]{0x2L});
    public static final BitSet FOLLOW_dirPIConstructor_in_directConstructor10646 = new BitSet(new long[]{0x2L});
    public static final BitSet FOLLOW_DIR_ELEM_CONSTRUCTOR_in_dirElemConstructor10688 = new BitSet(new long[]{0x4L});
    public static final BitSet FOLLOW_qName_in_dirElemConstructor10692 = new BitSet(new long[]{0x8L, 0x0L, 0x20000L, 0x0L, 0x84000000L});
    // attributes
    public static final BitSet FOLLOW_dirAttributeList_in_dirElemConstructor10711 = new BitSet(new long[]{0x8L, 0x0L, 0x20000L, 0x0L, 0x80000000L});
    // content
    public static final BitSet FOLLOW_dirElemContent_in_dirElemConstructor10747 = new BitSet(new long[]{0x8L, 0x0L, 0x20000L});
    // end tag
    public static final BitSet FOLLOW_qName_in_dirElemConstructor10757 = new BitSet(new long[]{0x8L});


    // $ANTLR start numericLiteralToken
    public final AtomicToken numericLiteralToken() throws RecognitionException {
        AtomicToken result = null;

        integerLiteralToken_return integerLiteralToken175 = null;
        decimalLiteralToken_return decimalLiteralToken176 = null;
        doubleLiteralToken_return doubleLiteralToken177 = null;

        try {
            int alt111 = 3;
            switch (input.LA(1)) {
                case 93:
                    alt111 = 1;
                    break;
                case 39:
                    alt111 = 2;
                    break;
                case 54:
                    alt111 = 3;
                    break;
                default:
                    NoViableAltException nvae =
                        new NoViableAltException("", 111, 0, input);
                    throw nvae;
            }
            switch (alt111) {
                case 1:
                    {
                        pushFollow(FOLLOW_integerLiteralToken_in_numericLiteralToken10168);
                        integerLiteralToken175 = integerLiteralToken();
                        state._fsp--;

                        result = integerLiteralToken175 != null ? integerLiteralToken175.result : null;
                    }
                    break;
                case 2:
                    {
                        pushFollow(FOLLOW_decimalLiteralToken_in_numericLiteralToken10180);
                        decimalLiteralToken176 = decimalLiteralToken();
                        state._fsp--;

                        result = decimalLiteralToken176 != null ? decimalLiteralToken176.result : null;
                    }
                    break;
                case 3:
                    {
                        pushFollow(FOLLOW_doubleLiteralToken_in_numericLiteralToken10192);
                        doubleLiteralToken177 = doubleLiteralToken();
                        state._fsp--;

                        result = doubleLiteralToken177 != null ? doubleLiteralToken177.result : null;
                    }
                    break;

            }
        } catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        } 
        finally {
        }
        return result;
    }
    // $ANTLR end numericLiteralToken


    // $ANTLR start varRefExpr
    public final Expression varRefExpr() throws RecognitionException {
        Expression result = null;

        varRef_return varRef178 = null;
        boolean errorIdentified = false;

        try {
            {
                pushFollow(FOLLOW_varRef_in_varRefExpr10228);
                varRef178 = varRef();
                state._fsp--;

                QNameToken rmQNVar = varRef178 != null ? varRef178.result : null;
                errorIdentified = rmQNVar == null;

                if (!errorIdentified) {
                    Variable v = currentContext().getVariable(rmQNVar);
                    if (v == null) {
                        VariableRef unresolvedRef = new VariableRef(currentContext(), rmQNVar);

                        if (m_unresolvedVarRefs == null) {
                            m_unresolvedVarRefs = new ArrayList<>();
                        }

                        m_unresolvedVarRefs.add(unresolvedRef);
                        result = unresolvedRef;
                    }
                    else {
                        VariableRef vRef = v.createRef(currentContext(),
                                                        createLocation(varRef178 != null ? (XQueryAST)varRef178.start : null));

                        result = vRef;
                    }
                }

                if (errorIdentified)
                    result = createCompileErrorExpression();
                setExprAndLoc(varRef178 != null ? (XQueryAST)varRef178.start : null, result);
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
    // $ANTLR end varRefExpr


    public static class varRef_return extends TreeRuleReturnScope {
        public QNameToken result;
    };

    // $ANTLR start varRef
    public final varRef_return varRef() throws RecognitionException {
        varRef_return retval = new varRef_return();
        retval.start = input.LT(1);

        qNameResolve_return qNameResolve179 = null;

        retval.result = null;
        try {
            {
                match(input,370,FOLLOW_VAR_REF_in_varRef10264);

                match(input, 2, null);
                pushFollow(FOLLOW_qNameResolve_in_varRef10268);
                qNameResolve179 = qNameResolve('\u0004');
                state._fsp--;

                match(input, 3, null);
                retval.result = qNameResolve179 != null ? qNameResolve179.result : null;

                // Only in xqse
                //XQSE:<varInit>: SXTY0006
                Variable v = currentContext().getVariable(retval.result);
                if (v != null) {
                    if (m_xqseMode) {
                        if (m_xqseDeclaredVars.contains(v)) {
                            if (!currentContext().xqse_isVarInitialized(v)) {
                                reportRecoverableError(qNameResolve179 != null ? (XQueryAST)qNameResolve179.start : null,
                                                       XQueryTypeException.SXTY0006
                                                       .create(createLocation(qNameResolve179 != null ? (XQueryAST)qNameResolve179.start : null),
                                                               new Object[]{retval.result.serialize()}));
                            }
                        }
                    }
                }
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
    // $ANTLR end varRef


    // $ANTLR start parenthesizedExpr
    public final Expression parenthesizedExpr() throws RecognitionException {
        Expression result = null;

        XQueryAST pe=null;
        Expression expr180 = null;

        try {
            {
                pe = (XQueryAST) match(input,330,FOLLOW_PARENTHESIZED_EXPR_in_parenthesizedExpr10310);

                if (input.LA(1) == 2) {
                    match(input, 2, null);
                    int alt112 = 2;
                    int LA112_0 = input.LA(1);

                    if ((LA112_0==296||LA112_0==246)) {
                        alt112 = 1;
                    }
                    switch (alt112) {
                        case 1:
                        {
                            pushFollow(FOLLOW_expr_in_parenthesizedExpr10315);
                            expr180 = expr();
                            state._fsp--;

                            result = expr180;
                        }
                        break;

                    }

                    match(input, 3, null);
                }
                if (result == null) {
                    result = CompilerTools.generateEmptySeqExpr(currentContext());
                }

                boolean isConcat = false;
                if (result.getExpressionKind() == '\u0002'
                        && ((FirstOrderExpression)result).getOperator() == CompilerConstants.CONCATENATE) {
                    isConcat = true;
                }

                pe.setExpression(result);
                if (result.getSourceLocation() == null || isConcat) {
                    result.setSourceLocation(createLocation(pe));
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
    // $ANTLR end parenthesizedExpr


    // $ANTLR start contextItemExpr
    public final Expression contextItemExpr() throws RecognitionException {
        Expression result = null;

        XQueryAST cie=null;

        try {
            {
                cie = (XQueryAST) match(input,273,FOLLOW_CONTEXT_ITEM_EXPR_in_contextItemExpr10356);

                result = searchContextItem(cie);

                setExprAndLoc(cie, result);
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
    // $ANTLR end contextItemExpr


    // $ANTLR start orderedExpr
    public final Expression orderedExpr() throws RecognitionException {
        Expression result = null;

        XQueryAST oe=null;
        Expression expr181 = null;

        try {
            {
                oe = (XQueryAST) match(input,323,FOLLOW_ORDERED_EXPR_in_orderedExpr10398);

                match(input, 2, null);
                pushFollow(FOLLOW_expr_in_orderedExpr10402);
                expr181 = expr();
                state._fsp--;

                match(input, 3, null);

                result = expr181;
                m_origCtx.setOrdering(Ordering.ORDERED);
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
    // $ANTLR end orderedExpr


    // $ANTLR start unorderedExpr
    public final Expression unorderedExpr() throws RecognitionException {
        Expression result = null;

        XQueryAST ue=null;
        Expression expr182 = null;

        try {
            {
                ue = (XQueryAST) match(input,366,FOLLOW_UNORDERED_EXPR_in_unorderedExpr10448);

                match(input, 2, null);
                pushFollow(FOLLOW_expr_in_unorderedExpr10452);
                expr182 = expr();
                state._fsp--;

                match(input, 3, null);

                result = expr182;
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
    // $ANTLR end unorderedExpr


    // $ANTLR start functionCall
    public final Expression functionCall() throws RecognitionException {
        Expression result = null;

        XQueryAST fc=null;
        XQueryAST qname183=null;
        List argumentList184 = null;

        try {
            {
                fc = (XQueryAST) match(input,302,FOLLOW_FUNCTION_CALL_in_functionCall10494);

                match(input, 2, null);
                qname183 = (XQueryAST) match(input,76,FOLLOW_FUNCTION_NAME_in_functionCall10498);

                // optional argument list
                int alt121 = 2;
                int LA121_0 = input.LA(1);

                if ((LA121_0==296)) {
                    alt121 = 1;
                }
                switch (alt121) {
                    case 1:
                    {
                        pushFollow(FOLLOW_argumentList_in_functionCall10502);
                        argumentList184 = argumentList();
                        state._fsp--;
                    }
                    break;

                }

                match(input, 3, null);

                try {
                    List args = null;
                    if (argumentList184 == null)
                        args = Collections.emptyList();
                    else
                        args = argumentList184;

                    result = generateFunctionCall(qname183.getText(), args);
                }
                catch (XQueryException e) {
                    addSourceLocationTo(e, qname183);
                    result = createCompileErrorExpression();
                    reportRecoverableError(qname183,e);
                }
                setExprAndLoc(fc, result);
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
    // $ANTLR end functionCall


    // $ANTLR start exprIntoList
    public final void exprIntoList(List<Expression> theList) throws RecognitionException {
        try {
            {
                match(input,296,FOLLOW_EXPR_LIST_in_exprIntoList10535);

                match(input, 2, null);
                // one or more single expressions
                int cnt122 = 0;
                loop122: while (true) {
                    int alt122 = 2;
                    int LA122_0 = input.LA(1);

                    if (LA122_0 >= 4 && LA122_0 <= 5 || LA122_0 == 10 || LA122_0 == 28 || LA122_0 == 39
                            || LA122_0 >= 45 && LA122_0 <= 46 || LA122_0 == 54 || LA122_0 >= 72 && LA122_0 <= 73
                            || LA122_0 == 93 || LA122_0 == 135 || LA122_0 >= 138 && LA122_0 <= 139 || LA122_0 == 164
                            || LA122_0 == 173 || LA122_0 >= 239 && LA122_0 <= 242 || LA122_0 == 245 || LA122_0 == 250
                            || LA122_0 == 252 || LA122_0 >= 256 && LA122_0 <= 257 || LA122_0 >= 263 && LA122_0 <= 266
                            || LA122_0 == 268 || LA122_0 >= 270 && LA122_0 <= 271 || LA122_0 == 273
                            || LA122_0 >= 285 && LA122_0 <= 286 || LA122_0 == 288 || LA122_0 == 291
                            || LA122_0 >= 294 && LA122_0 <= 295 || LA122_0 >= 297 && LA122_0 <= 299 || LA122_0 == 302
                            || LA122_0 == 304 || LA122_0 >= 306 && LA122_0 <= 307 || LA122_0 == 310 || LA122_0 == 317
                            || LA122_0 == 323 || LA122_0 == 326 || LA122_0 >= 330 && LA122_0 <= 331 || LA122_0 == 339
                            || LA122_0 >= 342 && LA122_0 <= 343 || LA122_0 >= 355 && LA122_0 <= 356 || LA122_0 == 358
                            || LA122_0 >= 361 && LA122_0 <= 366 || LA122_0 == 368 || LA122_0 == 370 || LA122_0 == 374
                            || LA122_0 == 612 || LA122_0 == 618 || LA122_0 == 622 || LA122_0 == 710 || LA122_0 == 714
                            || LA122_0 >= 738 && LA122_0 <= 739) {
                        alt122 = 1;
                    }
                    switch (alt122) {
                        case 1:
                        {
                            pushFollow(FOLLOW_exprSingleIntoList_in_exprIntoList10539);
                            exprSingleIntoList(theList);
                            state._fsp--;
                        }
                        break;

                        default :
                        if (cnt122 >= 1) break loop122;
                        EarlyExitException eee = new EarlyExitException(114, input);
                        throw eee;
                    }
                    cnt122++;
                } //end loop122

                match(input, 3, null);
            }
        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return;
    }
    // $ANTLR end exprIntoList


    // $ANTLR start constructor
    public final Expression constructor() throws RecognitionException {
        Expression result = null;

        Expression directConstructor185 = null;
        Expression computedConstructor186 = null;

        try {
            int alt123 = 2;
            int LA123_0 = input.LA(1);

            if ((LA123_0>=285 && LA123_0<=286)||LA123_0==288) {
                alt123 = 1;
            }
            else if ((LA123_0>=264 && LA123_0<=266)||LA123_0==268||(LA123_0>=270 && LA123_0<=271)||LA123_0==710) {
                alt123 = 2;
            }
            else {
                NoViableAltException nvae =
                    new NoViableAltException("", 115, 0, input);
                throw nvae;
            }
            switch (alt123) {
                case 1:
                    {
                        pushFollow(FOLLOW_directConstructor_in_constructor10574);
                        directConstructor185 = directConstructor();
                        state._fsp--;

                        result = directConstructor185;
                    }
                    break;
                case 2:
                    {
                        pushFollow(FOLLOW_computedConstructor_in_constructor10588);
                        computedConstructor186 = computedConstructor();
                        state._fsp--;

                        result = computedConstructor186;
                    }
                    break;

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
    // $ANTLR end constructor


    // $ANTLR start directConstructor
    public final Expression directConstructor() throws RecognitionException {
        Expression result = null;

        Expression dirCommentConstructor187 = null;
        Expression dirElemConstructor188 = null;
        Expression dirPIConstructor189 = null;

        try {
            int alt124 = 3;
            switch (input.LA(1)) {
                case 285:
                    alt124 = 1;
                    break;
                case 286:
                    alt124 = 2;
                    break;
                case 288:
                    alt124 = 3;
                    break;
                default:
                    NoViableAltException nvae =
                            new NoViableAltException("", 116, 0, input);
                    throw nvae;
            }
            switch (alt124) {
                case 1:
                {
                    pushFollow(FOLLOW_dirCommentConstructor_in_directConstructor10619);
                    dirCommentConstructor187 = dirCommentConstructor();
                    state._fsp--;

                    result = dirCommentConstructor187;
                }
                break;
                case 2:
                {
                    pushFollow(FOLLOW_dirElemConstructor_in_directConstructor10631);
                    dirElemConstructor188 = dirElemConstructor();
                    state._fsp--;

                    result = dirElemConstructor188;
                }
                break;
                case 3:
                {
                    pushFollow(FOLLOW_dirPIConstructor_in_directConstructor10646);
                    dirPIConstructor189 = dirPIConstructor();
                    state._fsp--;

                    result = dirPIConstructor189;
                }
                break;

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
    // $ANTLR end directConstructor


    // $ANTLR start dirElemConstructor
    public final Expression dirElemConstructor() throws RecognitionException {
        Expression result = null;

        XQueryAST dec=null;
        qName_return qName190 = null;
        int dirAttributeList191 = 0;

        boolean noError = true;

        LinkedHashMap<QNameToken, Expression> map = new LinkedHashMap<>();
        List<Expression> parms = new ArrayList<Expression>();
        List<Boolean> needsCursorList = new ArrayList<Boolean>();

        try {
            dec = (XQueryAST) match(input,286,FOLLOW_DIR_ELEM_CONSTRUCTOR_in_dirElemConstructor10688);
            match(input, 2, null);
            pushFollow(FOLLOW_qName_in_dirElemConstructor10692);
            qName190 = qName();
            state._fsp--;

            // optional attribute list
            int alt132 = 2;
            int LA132_0 = input.LA(1);

            if ((LA132_0==282)) {
                alt132 = 1;
            }
            switch (alt132) {
                case 1:
                {
                    pushFollow(FOLLOW_dirAttributeList_in_dirElemConstructor10711);
                    dirAttributeList191 = dirAttributeList(map);
                    state._fsp--;
                }
                break;
            }

            // the element name comes first in the constructor's arguments
            String elemName = qName190 != null ? qName190.result : null;
            try {
                QNameToken elemQName = currentContext().getNamespaceContext().resolveQName(elemName);
                parms.add(new ConstantExpression(currentContext(), elemQName));
                needsCursorList.add(Boolean.valueOf(true));
            }
            catch (XQueryException e) {
                reportRecoverableError(qName190 != null ? (XQueryAST)qName190.start : null,
                                       addSourceLocationTo(e, qName190 != null ? (XQueryAST)qName190.start : null));
                noError = false;
            }

            // followed by the attributes
            Collection<Expression> attributes = map.values();
            parms.addAll(attributes);
            int attributeCount = attributes.size();
            for (int k = 0; k < attributeCount; k++) {
                needsCursorList.add(Boolean.valueOf(true));
            }

            // optional element content
            int alt133 = 2;
            int LA133_0 = input.LA(1);

            if ((LA133_0==287)) {
                alt133 = 1;
            }
            switch (alt133) {
                case 1:
                {
                    pushFollow(FOLLOW_dirElemContent_in_dirElemConstructor10747);
                    dirElemContent(parms, needsCursorList);
                    state._fsp--;
                }
                break;
            }

            // optional end tag name
            int alt134 = 2;
            int LA134_0 = input.LA(1);

            if ((LA134_0==145)) {
                alt134 = 1;
            }
            switch (alt134) {
                case 1:
                {
                    pushFollow(FOLLOW_qName_in_dirElemConstructor10757);
                    qName();
                    state._fsp--;
                }
                break;
            }

            match(input, 3, null);

            // If error during compilation, return an expression that contains a
            // CompileErrorExpression, but do not compile the node construction.

            Expression nodeConstructor;
            if (noError) {
                nodeConstructor = new NodeConstructor(currentContext(), parms, '\u0001', false, needsCursorList);
            }
            else {
                nodeConstructor = createCompileErrorExpression(parms);
            }

            if (dirAttributeList191 > 0)
                popContext();

            result = nodeConstructor;
            setExprAndLoc(dec, result);
        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end dirElemConstructor
}
