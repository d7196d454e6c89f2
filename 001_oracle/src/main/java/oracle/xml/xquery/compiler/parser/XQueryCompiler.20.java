package oracle.xml.xquery.compiler.parser;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import oracle.xml.xquery.compiler.BoundarySpacePolicy;
import oracle.xml.xquery.compiler.CompilerConstants;
import oracle.xml.xquery.compiler.CompilerTools;
import oracle.xml.xquery.compiler.ConstantExpression;
import oracle.xml.xquery.compiler.Expression;
import oracle.xml.xquery.compiler.NodeConstructor;
import oracle.xml.xquery.compiler.parser.antlr.runtime.BitSet;
import oracle.xml.xquery.compiler.parser.antlr.runtime.EarlyExitException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.NoViableAltException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.RecognitionException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.tree.TreeRuleReturnScope;
import oracle.xml.xquery.exceptions.XQueryException;
import oracle.xml.xquery.exceptions.XQuerySourceLocation;
import oracle.xml.xquery.exceptions.XQueryStaticException;
import oracle.xml.xquery.exceptions.XQueryTypeWarning;
import oracle.xml.xquery.tokens.QNameToken;
import oracle.xml.xquery.tokens.Token;
import oracle.xml.xquery.tokens.UntypedAtomicToken;
import oracle.xml.xquery.util.CollectionTools;
import oracle.xml.xquery.util.Pair;
import oracle.xml.xquery.util.StringTools;

public class XQueryCompiler extends XQueryCompilerBase
{
    public static class enclosedExpr_return extends TreeRuleReturnScope {
        public Expression result;

    };

    public static class qName_return extends TreeRuleReturnScope {
        public String result;

    };

    public final int dirAttributeList(LinkedHashMap<QNameToken, Expression> mapOfAtts) throws RecognitionException {
        int numberOfNamespaces = 0;

        try {
            {
            // 282: DIR_ATTRIBUTE_LIST
            match(input,282,FOLLOW_DIR_ATTRIBUTE_LIST_in_dirAttributeList10806);

            // 2: DOWN, 3: UP
            if ( input.LA(1)==2 ) {
                // Children follow only when the list is non-empty. An element without attributes
                // is the bare DIR_ATTRIBUTE_LIST node.
                match(input, 2, null);
                {
                loop55:
                do {
                    int alt55=2;
                    int LA55_0 = input.LA(1);

                    // 283: DIR_ATTRIBUTE_NAMESPACE
                    if ( (LA55_0==283) ) {
                        alt55=1;
                    }


                    switch (alt55) {
                case 1 :
                    {
                    pushFollow(FOLLOW_dirAttributeNamespace_in_dirAttributeList10817);
                    dirAttributeNamespace(numberOfNamespaces);

                    // Pops the follow set pushed before the call. Every pushFollow must be paired
                    // with this decrement.
                    state._fsp--;

                    // Incremented after each call and passed in as the index, so only the first
                    // call sees 0.
                    numberOfNamespaces++;
                    }
                    break;

                default :
                    break loop55;
                }
                } while (true);
                }

                {
                // Regular attributes are read only after all namespace declarations, so their
                // QNames resolve against the context those declarations filled.
                loop56:
                do {
                    int alt56=2;
                    int LA56_0 = input.LA(1);

                    // 281: DIR_ATTRIBUTE
                    if ( (LA56_0==281) ) {
                        alt56=1;
                    }


                    switch (alt56) {
                case 1 :
                    {
                    pushFollow(FOLLOW_dirAttribute_in_dirAttributeList10833);
                    dirAttribute(mapOfAtts);

                    state._fsp--;
                    }
                    break;

                default :
                    break loop56;
                }
                } while (true);
                }

                match(input, 3, null);
            }

            }

        }
        catch (RecognitionException rex) {
            // Recognition errors are reported and recovered here instead of being propagated, so
            // the count gathered so far is still returned.
            reportError(rex);
            recover(input,rex);
        }
        finally {
        }
        // Counts the declarations matched, including ones that reported an error.
        return numberOfNamespaces;
    }

    /**
     * Handles one namespace declaration attribute; i is its index among the element's
     * declarations. A declaration that fails a check is reported as recoverable and not added, and
     * parsing continues.
     */
    public final void dirAttributeNamespace(int i) throws RecognitionException {
        XQueryAST DIR_ATTRIBUTE_NAMESPACE3=null;
        qName_return qName4 = null;

        dirAttributeValue_return dirAttributeValue5 = null;

        try {
            {
            // 283: DIR_ATTRIBUTE_NAMESPACE
            DIR_ATTRIBUTE_NAMESPACE3=(XQueryAST)match(input,283,FOLLOW_DIR_ATTRIBUTE_NAMESPACE_in_dirAttributeNamespace10873);

            match(input, 2, null);
            pushFollow(FOLLOW_qName_in_dirAttributeNamespace10877);
            qName4=qName();

            state._fsp--;


            pushFollow(FOLLOW_dirAttributeValue_in_dirAttributeNamespace10881);
            dirAttributeValue5=dirAttributeValue(true);

            state._fsp--;


            match(input, 3, null);


            // Only the first declaration (index 0) pushes a new context, so every namespace
            // declared on one element lands in the same scope. Attributes parsed afterwards
            // resolve their names against it.
            if(i == 0)//if it's the first namespace in the list of namespaces
            {
                pushContext(true);
            }

                String sName = qName4!=null?qName4.result:null;
                List<Pair<Expression, Boolean>> lst = dirAttributeValue5!=null?dirAttributeValue5.result:null;

                String sPrefix = CompilerTools.extractPrefixFromQName(sName);
                String sLocal = CompilerTools.extractLocalFromQName(sName);
                boolean bViolation = false;
                String sNS = null;

                // An empty value gives the empty URI. Otherwise the value must be exactly one
                // literal part (flag true) whose constant token has kind 1025. Any enclosed
                // expression or mixed content is reported as NS_DECL_ATTR_NOT_STRING.
                if(lst.isEmpty())
                    sNS = "";
                else
                if(lst.size() == 1 && ((Boolean)lst.get(0).second()).booleanValue()) {
                    ConstantExpression cexpr = (ConstantExpression)lst.get(0).first();
                    Token tVal = cexpr.getValue();
                    if(tVal.getKind() == 1025)
                        sNS = ((UntypedAtomicToken)tVal).getStringValue();
                    else {
                        reportRecoverableError(DIR_ATTRIBUTE_NAMESPACE3, addSourceLocationTo(XQueryStaticException.NS_DECL_ATTR_NOT_STRING.create(), DIR_ATTRIBUTE_NAMESPACE3));
                        bViolation = true;
                    }
                } else {
                    reportRecoverableError(DIR_ATTRIBUTE_NAMESPACE3, addSourceLocationTo(XQueryStaticException.NS_DECL_ATTR_NOT_STRING.create(), DIR_ATTRIBUTE_NAMESPACE3));
                    bViolation = true;
                }
                // bViolation is tested first so sNS.isEmpty() is reached only when sNS was
                // assigned above. A prefixed declaration may not bind the empty namespace:
                // xmlns:p="" is reported, while an unprefixed xmlns="" passes and is added with an
                // empty URI.
                if(!bViolation && sPrefix != null && sNS.isEmpty()) {

                    reportRecoverableError(dirAttributeValue5!=null?((XQueryAST)(XQueryAST)dirAttributeValue5.getStart()):null, addSourceLocationTo(XQueryStaticException.EMPTY_NAMESPACE_DECL.create(sLocal), dirAttributeValue5!=null?((XQueryAST)(XQueryAST)dirAttributeValue5.getStart()):null));

                    bViolation = true;
                }
                // Reserved bindings: the local name xml must bind the XML namespace and no other
                // name may bind it. The name xmlns may not carry a prefix, and the xmlns namespace
                // URI may never be bound. Each check runs only when the earlier ones passed, so
                // one declaration reports at most one error.
                if(!bViolation)
                    if("xml".equals(sLocal) && !"http://www.w3.org/XML/1998/namespace".equals(sNS)
                    || !"xml".equals(sLocal) && "http://www.w3.org/XML/1998/namespace".equals(sNS)
                    || "xmlns".equals(sLocal) && sPrefix != null
                    || "http://www.w3.org/2000/xmlns/".equals(sNS))
                    {
                        reportRecoverableError(DIR_ATTRIBUTE_NAMESPACE3, XQueryStaticException.XML_NS_PFX_REDEF.create(createLocation(DIR_ATTRIBUTE_NAMESPACE3), new Object[0]));
                        bViolation = true;
                    }
                if(!bViolation)
                {
                    // For a prefixed name such as xmlns:p the declared prefix is the local part p.
                    // An unprefixed name keeps a null prefix, and null is the key looked up and
                    // added.
                    if(sPrefix != null)
                        sPrefix = sLocal;

                    // A prefix that getNamespaceLocal already finds in the current context is
                    // reported as DUP_NS_ATTS_DECL, and the first binding is kept.
                    if(currentContext().getNamespaceContext().getNamespaceLocal(sPrefix) == null)
                        currentContext().getNamespaceContext().addNamespace(sPrefix, sNS);
                    else
                        reportRecoverableError(qName4!=null?((XQueryAST)(XQueryAST)qName4.getStart()):null, XQueryStaticException.DUP_NS_ATTS_DECL.create(createLocation(qName4!=null?((XQueryAST)(XQueryAST)qName4.getStart()):null), new Object[] {
                            sName
                        }));

                }

            }

        }
        catch (RecognitionException rex) {
            reportError(rex);
            recover(input,rex);
        }
        finally {
        }
        return;
    }

    /**
     * Builds an attribute constructor from one DIR_ATTRIBUTE subtree and stores it in mapOfAtts
     * under its resolved QName.
     */
    public final void dirAttribute(LinkedHashMap<QNameToken, Expression> mapOfAtts) throws RecognitionException {
        XQueryAST DIR_ATTRIBUTE6=null;
        qName_return qName7 = null;

        dirAttributeValue_return dirAttributeValue8 = null;

        try {
            {
            // 281: DIR_ATTRIBUTE
            DIR_ATTRIBUTE6=(XQueryAST)match(input,281,FOLLOW_DIR_ATTRIBUTE_in_dirAttribute10922);

            match(input, 2, null);
            pushFollow(FOLLOW_qName_in_dirAttribute10926);
            qName7=qName();

            state._fsp--;


            pushFollow(FOLLOW_dirAttributeValue_in_dirAttribute10930);
            dirAttributeValue8=dirAttributeValue(false);

            state._fsp--;


            match(input, 3, null);


                List<Pair<Expression, Boolean>> lstVal = dirAttributeValue8!=null?dirAttributeValue8.result:null;
                String sQName = qName7!=null?qName7.result:null;
                QNameToken tQName;
                try
                {
                    // If the name cannot be resolved, a recoverable error is reported and a QName
                    // is built from the raw text. The attribute is still added to the map.
                    tQName = currentContext().getNamespaceContext().resolveQName(sQName, null);
                }
                catch(XQueryException e)
                {
                    tQName = currentContext().getTokenFactory().createQName(sQName);
                    reportRecoverableError(qName7!=null?(XQueryAST)qName7.getStart():null, addSourceLocationTo(e, qName7!=null?(XQueryAST)qName7.getStart():null));
                }

                // A duplicate is reported, but the put below still replaces the earlier entry.
                // LinkedHashMap keeps the original insertion position for a replaced key.
                if(mapOfAtts.containsKey(tQName))
                {
                    XQueryException e = XQueryStaticException.DUP_ATTR_NAME.create(tQName.serialize());
                    reportRecoverableError(qName7!=null?(XQueryAST)qName7.getStart():null, addSourceLocationTo(e, qName7!=null?(XQueryAST)qName7.getStart():null));
                }

                int l = lstVal.size();


                List<Expression> lstElems = new ArrayList<Expression>(l);
                List<Boolean> lstBoolean = new ArrayList<Boolean>(l);


                // The attribute name goes first as a constant flagged true, so the value parts
                // always start at index 1 in both lists.
                ConstantExpression cexpr = new ConstantExpression(currentContext(), tQName);


                setExprAndLoc(qName7!=null?(XQueryAST)qName7.getStart():null, cexpr);


                lstElems.add(cexpr);
                lstBoolean.add(Boolean.valueOf(true));


                Pair<Expression, Boolean> pexpr;


                // The update clause adds each flag after the body adds its expression, which keeps
                // the two lists index-aligned. For name a with value "x{1}": elements [a, "x",
                // expr], flags [true, true, false].
                for(Iterator<Pair<Expression, Boolean>> it = lstVal.iterator();

                it.hasNext(); lstBoolean.add((Boolean)pexpr.second()))
                {

                    pexpr = it.next();

                    lstElems.add(pexpr.first());
                }


                NodeConstructor nc = new NodeConstructor(currentContext(), lstElems, (char)2, false, lstBoolean);


                setExprAndLoc(DIR_ATTRIBUTE6, nc);


                mapOfAtts.put(tQName, nc);

            }

        }
        catch (RecognitionException rex) {
            reportError(rex);
            recover(input,rex);
        }
        finally {
        }
        return;
    }

    public static class dirAttributeValue_return extends TreeRuleReturnScope {
        public List<Pair<Expression, Boolean>> result;

    };

    /**
     * Returns the parts of one attribute value as pairs, flagged true for literal text and false
     * for an enclosed expression.
     */
    public final dirAttributeValue_return dirAttributeValue(boolean isNamespaceDecl) throws RecognitionException {
        dirAttributeValue_return retval = new dirAttributeValue_return();
        retval.start = input.LT(1);

        List<Pair<Expression, Boolean>> attrValueContent10 = null;


        // Defaults to an empty list, so a value with no children returns empty rather than null.
        // dirAttributeNamespace reads an empty list as the empty URI.
        retval.result = new ArrayList<Pair<Expression, Boolean>>(0);
        try {
            {
            // 284: DIR_ATTR_VALUE
            match(input,284,FOLLOW_DIR_ATTR_VALUE_in_dirAttributeValue10971);


            if ( input.LA(1)==2 ) {
                match(input, 2, null);
                pushFollow(FOLLOW_attrValueContent_in_dirAttributeValue10976);
                attrValueContent10=attrValueContent(isNamespaceDecl);

                state._fsp--;


                retval.result = attrValueContent10;


                match(input, 3, null);
            }

            }

        }
        catch (RecognitionException rex) {
            reportError(rex);
            recover(input,rex);
        }
        finally {
        }
        return retval;
    }

    /**
     * Collects attribute value parts in source order. Each character sequence becomes one
     * untypedAtomic constant flagged true, and each enclosed expression is flagged false.
     */
    public final List<Pair<Expression, Boolean>> attrValueContent(boolean isNamespaceDeclaration) throws RecognitionException {
        enclosedExpr_return enclosedExpr12 = null;
        commonContentCharSeq_return commonContentCharSeq13 = null;


        String seq = null;

        List sourceLocationList = new ArrayList();
        List chars = new ArrayList();


        try {
            {
            loop57:
            do {
                // 3 is the exit alternative, taken for anything other than a character sequence or
                // an enclosed expression.
                int alt57=3;

                // 275: character sequence, 293: enclosed expression
                switch ( input.LA(1) ) {
                case 275:
                alt57=2;
                break;
                case 293:
                alt57=1;
                break;

                default:
                break;
                }


                switch (alt57) {
            case 1 :
                {
                pushFollow(FOLLOW_enclosedExpr_in_attrValueContent11024);
                enclosedExpr12=enclosedExpr();

                state._fsp--;


                Expression expr;

                expr = enclosedExpr12!=null?enclosedExpr12.result:null;

                // An enclosed expression that yields null adds nothing.
                if(expr != null)
                    chars.add(Pair.of(expr, Boolean.valueOf(false)));

                }
                break;
            case 2 :
                {
                pushFollow(FOLLOW_commonContentCharSeq_in_attrValueContent11061);
                commonContentCharSeq13=commonContentCharSeq(sourceLocationList);

                state._fsp--;


                seq = normalizeAttributeValue(commonContentCharSeq13!=null?commonContentCharSeq13.chars:null, commonContentCharSeq13!=null?commonContentCharSeq13.isWhitespace:null);


                // Namespace declarations never raise this warning. The location is entry 0 of
                // sourceLocationList, which is shared across the whole value, so it always points
                // at the first character sequence.
                if(!isNamespaceDeclaration && warnUntypedAtomicInNodeConstr())
                    XQueryTypeWarning.UNTYPED_ATOMIC_IN_NODE_CONSTRUCTOR.raise(m_origCtx.getWarningListener(), (XQuerySourceLocation)sourceLocationList.get(0));


                chars.add(Pair.of(new ConstantExpression(currentContext(), m_origCtx.getTokenFactory().createUntypedAtomic(seq)), Boolean.valueOf(true)));

                }
                break;

            default :
                break loop57;
            }
            } while (true);

            }

        }
        catch (RecognitionException rex) {
            reportError(rex);
            recover(input,rex);
        }
        finally {
        }
        return chars;
    }

    public static class commonContentCharSeq_return extends TreeRuleReturnScope {
        public List<String> chars;
        public List<Boolean> isWhitespace;

    };

    /**
     * Reads one CHAR_SEQ subtree into two parallel lists: the text of each CHAR or CHAR_REF child
     * and whether that child is whitespace. At least one child is required; otherwise
     * EarlyExitException is thrown.
     */
    public final commonContentCharSeq_return commonContentCharSeq(List<XQuerySourceLocation> sourceLocationList) throws RecognitionException {
        commonContentCharSeq_return retval = new commonContentCharSeq_return();
        retval.start = input.LT(1);

        XQueryAST t=null;


        retval.chars = new ArrayList<String>();
        retval.isWhitespace = new ArrayList<Boolean>();


        boolean space = false;


        try {
            {
            // 275: CHAR_SEQ
            match(input,275,FOLLOW_CHAR_SEQ_in_commonContentCharSeq11124);

            match(input, 2, null);
            {
            int cnt58=0;
            loop58:
            do {
                int alt58=2;
                int LA58_0 = input.LA(1);

                // 34: CHAR, 37: CHAR_REF
                if ( LA58_0==34 || LA58_0==37 ) {
                    alt58=1;
                }


                switch (alt58) {
            case 1 :
                {

                int alt59;

                switch ( input.LA(1) ) {
                case 34:
                alt59=2;
                break;
                case 37:
                alt59=1;
                break;

                default:
                    throw new NoViableAltException("", 123, 0, input);
                }


                switch (alt59) {
            case 1 :
                {

                t=(XQueryAST)match(input,37,FOLLOW_CHAR_REF_in_commonContentCharSeq11174);

                // A character reference never counts as whitespace, so under boundary-space
                // stripping a sequence that holds one is always kept.
                space = false;

                }
                break;
            case 2 :
                {

                t=(XQueryAST)match(input,34,FOLLOW_CHAR_in_commonContentCharSeq11198);

                space = StringTools.onlyWhites(t!=null?t.getText():null);

                }
                break;

            }


                retval.chars.add(t!=null?t.getText():null);


                retval.isWhitespace.add(Boolean.valueOf(space));


                // Only the first location is recorded, and only when the warning is enabled.
                // Callers read it as entry 0.
                if(warnUntypedAtomicInNodeConstr() && sourceLocationList.size() == 0)
                    sourceLocationList.add(createLocation(t));

                }
                break;

                default :

                    // The loop may exit only after at least one child.
                    if ( cnt58 >= 1 ) break loop58;


                EarlyExitException eee =
                new EarlyExitException(124, input);
                throw eee;
            }
            cnt58++;
            } while (true);


            match(input, 3, null);
            }

            }

        }
        catch (RecognitionException rex) {
            reportError(rex);
            recover(input,rex);
        }
        finally {
        }
        return retval;
    }

    /**
     * Appends the element's content expressions to elemContent. Items added at the end of the loop
     * get a matching flag in fromComputed: true for text, CDATA and direct constructors, false for
     * enclosed expressions.
     */
    public final void dirElemContent(List<Expression> elemContent, List<Boolean> fromComputed) throws RecognitionException {
        commonContentCharSeq_return commonContentCharSeq16 = null;

        Expression cDataSection17 = null;

        Expression directConstructor18 = null;

        enclosedExpr_return enclosedExpr19 = null;

        boolean f = false;
        ConstantExpression cexpr = null;
        Expression cons = null;
        List sourceLocationList = new ArrayList();
        Expression whitespaceExpr = null;

        DirElemContentState prevType = DirElemContentState.DEFAULT;
        try {
            {
            // 287: DIR_ELEM_CONTENT
            match(input,287,FOLLOW_DIR_ELEM_CONTENT_in_dirElemContent11298);


            if ( input.LA(1)==2 ) {
                match(input, 2, null);
                {
                loop60:
                do {
                    int alt60=2;
                    int LA60_0 = input.LA(1);

                    // 275: character sequence, 261: CDATA section,
                    // 285, 286, 288: direct constructors, 293: enclosed expression
                    if ( (LA60_0==275||LA60_0==261||(LA60_0>=285 && LA60_0<=286)||LA60_0==293||LA60_0==288) ) {
                        alt60=1;
                    }


                    switch (alt60) {
                case 1 :
                    {

                    int alt61;

                    switch ( input.LA(1) ) {
                    case 285:
                    case 286:
                    case 288:
                    alt61=3;
                    break;
                    case 275:
                    alt61=1;
                    break;
                    case 261:
                    alt61=2;
                    break;
                    case 293:
                    alt61=4;
                    break;

                    default:
                        throw new NoViableAltException("", 125, 0, input);
                    }


                    switch (alt61) {
                case 1 :
                    {
                    pushFollow(FOLLOW_commonContentCharSeq_in_dirElemContent11359);
                    commonContentCharSeq16=commonContentCharSeq(sourceLocationList);

                    state._fsp--;


                    // All child texts are joined into one untypedAtomic constant wrapped in a
                    // single NodeConstructor.
                    String s = concat(commonContentCharSeq16!=null?commonContentCharSeq16.chars:null);


                    // Raised for every character sequence, always with the location of the first
                    // sequence recorded in this element's content.
                    if(warnUntypedAtomicInNodeConstr())
                        XQueryTypeWarning.UNTYPED_ATOMIC_IN_NODE_CONSTRUCTOR.raise(m_origCtx.getWarningListener(), (XQuerySourceLocation)sourceLocationList.get(0));


                    cexpr = new ConstantExpression(currentContext(), m_origCtx.getTokenFactory().createUntypedAtomic(s));


                    List lst = new ArrayList(1);
                    lst.add(cexpr);


                    cons = new NodeConstructor(currentContext(), lst, (char)5);


                    f = true;


                    // Under STRIP, a whitespace-only sequence is held in whitespaceExpr instead of
                    // being added. A sequence right after a CDATA section is never held, so
                    // whitespace following CDATA is kept.
                    if(m_origCtx.getBoundarySpacePolicy() == BoundarySpacePolicy.STRIP &&
                       prevType != DirElemContentState.CDATA &&
                       allTrue(commonContentCharSeq16!=null?commonContentCharSeq16.isWhitespace:null))
                    {

                        whitespaceExpr = cons;
                        cons = null;
                        prevType = DirElemContentState.WHITESPACE;
                    } else
                    {

                        prevType = DirElemContentState.DEFAULT;
                    }

                    }
                    break;
                case 2 :
                    {
                    pushFollow(FOLLOW_cDataSection_in_dirElemContent11400);
                    cDataSection17=cDataSection();

                    state._fsp--;


                    cons = cDataSection17;
                    f = true;

                    // Held whitespace survives only when a CDATA section follows directly; it is
                    // added ahead of the section. Any other next item, or the end of content,
                    // drops it. For example, <a> {1} </a> keeps just the enclosed expression.
                    if(prevType == DirElemContentState.WHITESPACE)
                        elemContent.add(whitespaceExpr);

                    whitespaceExpr = cons;
                    prevType = DirElemContentState.CDATA;

                    }
                    break;
                case 3 :
                    {
                    pushFollow(FOLLOW_directConstructor_in_dirElemContent11422);
                    directConstructor18=directConstructor();

                    state._fsp--;


                    cons = directConstructor18;
                    f = true;


                    prevType = DirElemContentState.DEFAULT;
                    }
                    break;
                case 4 :
                    {
                    pushFollow(FOLLOW_enclosedExpr_in_dirElemContent11444);
                    enclosedExpr19=enclosedExpr();

                    state._fsp--;


                    cons = enclosedExpr19!=null?enclosedExpr19.result:null;
                    f = false;


                    prevType = DirElemContentState.DEFAULT;
                    }
                    break;

                }


                    // Null when the sequence was held back as whitespace or the enclosed
                    // expression produced nothing. Such items add to neither list.
                    if(cons != null)
                    {

                        elemContent.add(cons);
                        fromComputed.add(Boolean.valueOf(f));
                    }

                    }
                    break;

                default :
                    break loop60;
                }
                } while (true);
                }


                match(input, 3, null);
            }

            }

        }
        catch (RecognitionException rex) {
            reportError(rex);
            recover(input,rex);
        }
        finally {
        }
        return ;
    }

    /**
     * Builds a constructor from a direct comment. The token text goes through getDirCommentValue,
     * and the result becomes one string constant paired with the one-element flag list
     * BOOLEAN_LIST_1_TRUE.
     */
    public final Expression dirCommentConstructor() throws RecognitionException {
        Expression expr = null;
        XQueryAST DIR_COMMENT_CONSTRUCTOR20=null;


        try {
            {
            // 285: DIR_COMMENT_CONSTRUCTOR
            DIR_COMMENT_CONSTRUCTOR20=(XQueryAST)match(input,285,FOLLOW_DIR_COMMENT_CONSTRUCTOR_in_dirCommentConstructor11518);


            String lit = DIR_COMMENT_CONSTRUCTOR20.getText();
            lit = XQueryParserBase.getDirCommentValue(lit);


            List lstElems = CollectionTools.newList(new ConstantExpression(currentContext(), m_origCtx.getTokenFactory().createString(lit)));


            NodeConstructor cons = new NodeConstructor(currentContext(), lstElems, (char)4, false, CompilerConstants.BOOLEAN_LIST_1_TRUE);


            setExprAndLoc(DIR_COMMENT_CONSTRUCTOR20, cons);


            expr = cons;

            }

        }
        catch (RecognitionException rex) {
            reportError(rex);
            recover(input,rex);
        }
        finally {
        }
        return expr;
    }


    /**
     * Follow sets used by pushFollow for error recovery. Each is tied to the grammar position in
     * its name and must change with it.
     */
    public static final BitSet FOLLOW_DIR_ATTRIBUTE_LIST_in_dirAttributeList10806 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_dirAttributeNamespace_in_dirAttributeList10817 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x000000000A000000L});
    public static final BitSet FOLLOW_dirAttribute_in_dirAttributeList10833 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000002000000L});
    public static final BitSet FOLLOW_DIR_ATTRIBUTE_NAMESPACE_in_dirAttributeNamespace10873 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_qName_in_dirAttributeNamespace10877 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000010000000L});
    public static final BitSet FOLLOW_dirAttributeValue_in_dirAttributeNamespace10881 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_DIR_ATTRIBUTE_in_dirAttribute10922 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_qName_in_dirAttribute10926 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000010000000L});
    public static final BitSet FOLLOW_dirAttributeValue_in_dirAttribute10930 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_DIR_ATTR_VALUE_in_dirAttributeValue10971 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_attrValueContent_in_dirAttributeValue10976 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_enclosedExpr_in_attrValueContent11024 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000002000080000L});
    public static final BitSet FOLLOW_commonContentCharSeq_in_attrValueContent11061 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000002000080000L});
    public static final BitSet FOLLOW_CHAR_SEQ_in_commonContentCharSeq11124 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_CHAR_REF_in_commonContentCharSeq11174 = new BitSet(new long[]{0x0000002400000008L});
    public static final BitSet FOLLOW_CHAR_in_commonContentCharSeq11198 = new BitSet(new long[]{0x0000002400000008L});
    public static final BitSet FOLLOW_DIR_ELEM_CONTENT_in_dirElemContent11298 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_commonContentCharSeq_in_dirElemContent11359 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000002160080020L});
    public static final BitSet FOLLOW_cDataSection_in_dirElemContent11400 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000002160080020L});
    public static final BitSet FOLLOW_directConstructor_in_dirElemContent11422 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000002160080020L});
    public static final BitSet FOLLOW_enclosedExpr_in_dirElemContent11444 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000002160080020L});
    public static final BitSet FOLLOW_DIR_COMMENT_CONSTRUCTOR_in_dirCommentConstructor11518 = new BitSet(new long[]{0x0000000000000002L});

}
