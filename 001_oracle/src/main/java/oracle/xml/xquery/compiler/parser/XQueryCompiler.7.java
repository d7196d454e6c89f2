package oracle.xml.xquery.compiler.parser;
import java.util.ArrayList;
import java.util.List;
import oracle.xml.xquery.compiler.CompilerConstants;
import oracle.xml.xquery.compiler.ConstructionMode;
import oracle.xml.xquery.compiler.Expression;
import oracle.xml.xquery.compiler.ExpressionCategory;
import oracle.xml.xquery.compiler.ExternalVariable;
import oracle.xml.xquery.compiler.LanguageProfile;
import oracle.xml.xquery.compiler.Variable;
import oracle.xml.xquery.compiler.parser.antlr.runtime.BitSet;
import oracle.xml.xquery.compiler.parser.antlr.runtime.NoViableAltException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.RecognitionException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.tree.TreeRuleReturnScope;
import oracle.xml.xquery.exceptions.XQueryException;
import oracle.xml.xquery.exceptions.XQuerySourceLocation;
import oracle.xml.xquery.exceptions.XQueryStaticException;
import oracle.xml.xquery.operators.ExternalImplementationDetails;
import oracle.xml.xquery.operators.Operator;
import oracle.xml.xquery.operators.Routine;
import oracle.xml.xquery.operators.Signature;
import oracle.xml.xquery.operators.UserDefinedFunction;
import oracle.xml.xquery.operators.XQueryImplementationDetails;
import oracle.xml.xquery.tokens.QNameToken;
import oracle.xml.xquery.types.XQueryType;
import oracle.xml.xquery.util.Pair;
import oracle.xml.xquery.xqjimpl.OXQCAnnotations;
import oracle.xml.xquery.xqjimpl.OXQCFunctionMetaData;
import oracle.xml.xquery.xqjimpl.OXQCOptions;
import oracle.xml.xquery.xqjimpl.OXQCXQueryItemType;

public class XQueryCompiler extends XQueryCompilerBase {
    public static final BitSet FOLLOW_VAR_REF_in_assignedVarRef2009 = new BitSet(new long[]{4});
    public static final BitSet FOLLOW_qNameResolve_in_assignedVarRef2013 = new BitSet(new long[]{8});
    public static final BitSet FOLLOW_CONSTRUCTION_DECL_in_constructionDecl2044 = new BitSet(new long[]{4});
    public static final BitSet FOLLOW_preserveOrStrip_in_constructionDecl2048 = new BitSet(new long[]{8});
    public static final BitSet FOLLOW_PRESERVE_in_preserveOrStrip2085 = new BitSet(new long[]{2});
    public static final BitSet FOLLOW_STRIP_in_preserveOrStrip2091 = new BitSet(new long[]{2});
    public static final BitSet FOLLOW_CONTEXT_ITEM_DECL_in_contextItemDecl2117 = new BitSet(new long[]{4});
    public static final BitSet FOLLOW_itemType_in_contextItemDecl2121 = new BitSet(new long[]{18120501649998904L, 536871682, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L, 0, 0, 0, 74835510165504L, 0, 51539608640L});
    public static final BitSet FOLLOW_EXTERNAL_in_contextItemDecl2126 = new BitSet(new long[]{18120501649998904L, 536871680, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L, 0, 0, 0, 74835510165504L, 0, 51539608640L});
    public static final BitSet FOLLOW_exprSingle_in_contextItemDecl2131 = new BitSet(new long[]{8});
    public static final BitSet FOLLOW_FUNCTION_DECL_in_functionDecl2167 = new BitSet(new long[]{4});
    public static final BitSet FOLLOW_functionDeclCommon_in_functionDecl2182 = new BitSet(new long[]{0, 2, 0, 1152921504606846976L, 137438953472L});
    public static final BitSet FOLLOW_functionDeclBody_in_functionDecl2215 = new BitSet(new long[]{8});
    public static final BitSet FOLLOW_EXTERNAL_in_functionDecl2253 = new BitSet(new long[]{8});
    public static final BitSet FOLLOW_annotations_in_functionDeclCommon2315 = new BitSet(new long[]{0, 4096});
    public static final BitSet FOLLOW_FUNCTION_NAME_in_functionDeclCommon2336 = new BitSet(new long[]{2, 0, 2305843696408461312L, 0, 0, 2147484160L});
    public static final BitSet FOLLOW_SIMPLE_in_functionDeclCommon2389 = new BitSet(new long[]{2, 0, 0, 0, 0, 2147484160L});
    public static final BitSet FOLLOW_UPDATING_in_functionDeclCommon2413 = new BitSet(new long[]{2, 0, 0, 0, 0, 2147484160L});
    public static final BitSet FOLLOW_SEQUENTIAL_in_functionDeclCommon2440 = new BitSet(new long[]{2, 0, 0, 0, 0, 2147484160L});
    public static final BitSet FOLLOW_paramList_in_functionDeclCommon2479 = new BitSet(new long[]{2, 0, 0, 0, 0, 2147483648L});
    public static final BitSet FOLLOW_sequenceType_in_functionDeclCommon2519 = new BitSet(new long[]{2});

    public static class assignedVarRef_return extends TreeRuleReturnScope {
        public QNameToken result;
    }

    public static class exprSingle_return extends TreeRuleReturnScope {
        public Expression result;
    }

    public static class qNameResolve_return extends TreeRuleReturnScope {
        public QNameToken result;
    }

    public final assignedVarRef_return assignedVarRef() throws RecognitionException {
        assignedVarRef_return retval = new assignedVarRef_return();
        retval.start = this.input.LT(1);
        qNameResolve_return qNameResolve = null;
        retval.result = null;
        try {
            match(this.input, 370, FOLLOW_VAR_REF_in_assignedVarRef2009);
            match(this.input, 2, null);
            pushFollow(FOLLOW_qNameResolve_in_assignedVarRef2013);
            qNameResolve = qNameResolve('\u0004');
            this.state._fsp--;
            match(this.input, 3, null);
            retval.result = qNameResolve != null ? qNameResolve.result : null;
        } catch (RecognitionException e) {
            reportError(e);
            recover(this.input, e);
        }
        return retval;
    }

    public final void constructionDecl() throws RecognitionException {
        XQueryAST cToken = null;
        try {
            cToken = (XQueryAST) match(this.input, 272, FOLLOW_CONSTRUCTION_DECL_in_constructionDecl2044);
            match(this.input, 2, null);
            pushFollow(FOLLOW_preserveOrStrip_in_constructionDecl2048);
            int m3 = preserveOrStrip();
            this.state._fsp--;
            match(this.input, 3, null);
            if (this.m_setConstructionMode) {
                reportRecoverableError(cToken, addSourceLocationTo(XQueryStaticException.MULT_CONST_DECL.create(), cToken));
            }
            this.m_setConstructionMode = true;
            this.m_origCtx.setConstructionMode(m3 == 172 ? ConstructionMode.STRIP : ConstructionMode.PRESERVE);
        } catch (RecognitionException e) {
            reportError(e);
            recover(this.input, e);
        }
    }

    public final int preserveOrStrip() throws RecognitionException {
        int result = 0;
        try {
            int alt22 = 2;
            int LA = this.input.LA(1);
            if (LA == 140) {
                alt22 = 1;
            } else {
                if (LA != 172) {
                    throw new NoViableAltException("", 28, 0, this.input);
                }
                alt22 = 2;
            }
            switch (alt22) {
                case 1:
                    match(this.input, 140, FOLLOW_PRESERVE_in_preserveOrStrip2085);
                    result = 140;
                    break;
                case 2:
                    match(this.input, 172, FOLLOW_STRIP_in_preserveOrStrip2091);
                    result = 172;
                    break;
            }
        } catch (RecognitionException e) {
            reportError(e);
            recover(this.input, e);
        }
        return result;
    }

    public final void contextItemDecl() throws RecognitionException {
        Expression exprSingle;
        exprSingle_return exprSingle2 = null;
        XQueryAST EXTERNAL = null;
        XQueryType t = null;
        try {
            XQueryAST cToken = (XQueryAST) match(this.input, 680, FOLLOW_CONTEXT_ITEM_DECL_in_contextItemDecl2117);
            if (this.input.LA(1) == 2) {
                match(this.input, 2, null);
                int alt27 = 2;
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
                        alt27 = 1;
                        break;
                }
                switch (alt27) {
                    case 1:
                        pushFollow(FOLLOW_itemType_in_contextItemDecl2121);
                        t = itemType();
                        this.state._fsp--;
                        break;
                }
                int alt28 = 2;
                if (this.input.LA(1) == 65) {
                    alt28 = 1;
                }
                switch (alt28) {
                    case 1:
                        EXTERNAL = (XQueryAST) match(this.input, 65, FOLLOW_EXTERNAL_in_contextItemDecl2126);
                        break;
                }
                int alt29 = 2;
                int LA = this.input.LA(1);
                if (LA >= 4 && LA <= 5 || LA == 10 || LA == 28 || LA == 39 || ((LA >= 45 && LA <= 46) || LA == 54 || ((LA >= 72 && LA <= 73) || LA == 93 || LA == 135 || ((LA >= 138 && LA <= 139) || LA == 164 || LA == 173 || ((LA >= 239 && LA <= 242) || LA == 245 || LA == 250 || LA == 252 || ((LA >= 256 && LA <= 257) || ((LA >= 263 && LA <= 266) || LA == 268 || ((LA >= 270 && LA <= 271) || LA == 273 || ((LA >= 285 && LA <= 286) || LA == 288 || LA == 291 || ((LA >= 294 && LA <= 295) || ((LA >= 297 && LA <= 299) || LA == 302 || LA == 304 || ((LA >= 306 && LA <= 307) || LA == 310 || LA == 317 || LA == 323 || LA == 326 || ((LA >= 330 && LA <= 331) || LA == 339 || ((LA >= 342 && LA <= 343) || ((LA >= 355 && LA <= 356) || LA == 358 || ((LA >= 361 && LA <= 366) || LA == 368 || LA == 370 || LA == 374 || LA == 612 || LA == 618 || LA == 622 || LA == 710 || LA == 714 || (LA >= 738 && LA <= 739))))))))))))))))) {
                    alt29 = 1;
                }
                switch (alt29) {
                    case 1:
                        pushFollow(FOLLOW_exprSingle_in_contextItemDecl2131);
                        exprSingle2 = exprSingle();
                        this.state._fsp--;
                        break;
                }
                match(this.input, 3, null);
            }
            if (this.m_setContextItemDecl) {
                reportRecoverableError(cToken, addSourceLocationTo(XQueryStaticException.MULTIPLE_CTX_DECLS.create(), cToken));
            }
            this.m_setContextItemDecl = true;
            ExternalVariable var = (ExternalVariable) this.m_origCtx.getVariable(CompilerConstants.DOT_VAR);
            if (t != null) {
                var.setType(t);
                this.m_origCtx.setContextItemStaticType(new OXQCXQueryItemType(t, this.m_origCtx));
            }
            if (exprSingle2 != null) {
                if (this.m_inLibraryModule) {
                    reportRecoverableError(cToken, addSourceLocationTo(XQueryStaticException.CTX_DECL_VALUE_IN_LIB_MOD.create(), cToken));
                }
                if (exprSingle2 != null) {
                    exprSingle = exprSingle2.result;
                } else {
                    exprSingle = null;
                }
                addValueForExternal(var, exprSingle, EXTERNAL != null, cToken);
            }
        } catch (RecognitionException e) {
            reportError(e);
            recover(this.input, e);
        }
    }

    public final void functionDecl() throws RecognitionException {
        XQueryAST bodyToken = null;
        List fDeclRet = null;
        QNameToken r = null;
        List<Variable> args = null;
        XQueryType returnType = null;
        XQuerySourceLocation location = null;
        int mark = 0;
        ExpressionCategory cat = null;
        OXQCAnnotations annotations = null;
        Operator f = null;
        Expression body2 = null;
        int errorCountBefore = this.m_result.getErrorCount();
        try {
            XQueryAST cToken = (XQueryAST) match(this.input, 303, FOLLOW_FUNCTION_DECL_in_functionDecl2167);
            match(this.input, 2, null);
            pushFollow(FOLLOW_functionDeclCommon_in_functionDecl2182);
            fDeclRet = functionDeclCommon(false);
            this.state._fsp--;
            int alt35 = 2;
            switch (this.input.LA(1)) {
                case 65:
                    alt35 = 2;
                    break;
                case 252:
                case 293:
                    alt35 = 1;
                    break;
                default:
                    throw new NoViableAltException("", 32, 0, this.input);
            }
            switch (alt35) {
                case 1:
                    pushFollow(FOLLOW_functionDeclBody_in_functionDecl2215);
                    body2 = functionDeclBody();
                    this.state._fsp--;
                    break;
                case 2:
                    bodyToken = (XQueryAST) match(this.input, 65, FOLLOW_EXTERNAL_in_functionDecl2253);
                    break;
            }
            match(this.input, 3, null);
            r = (QNameToken) fDeclRet.get(0);
            args = (List<Variable>) fDeclRet.get(1);
            returnType = (XQueryType) fDeclRet.get(2);
            location = (XQuerySourceLocation) fDeclRet.get(3);
            mark = ((Integer) fDeclRet.get(4)).intValue();
            cat = (ExpressionCategory) fDeclRet.get(5);
            annotations = (OXQCAnnotations) fDeclRet.get(6);
            boolean wasFatalDeep = mark > errorCountBefore;
            boolean isFatal = this.m_result.getErrorCount() > mark;
            List paramNames = new ArrayList();
            if (!wasFatalDeep) {
                try {
                    List<XQueryType> fparamTypes = new ArrayList<>();
                    for (Variable p : args) {
                        paramNames.add(p.getName());
                        fparamTypes.add(p.returnType(false));
                    }
                    Signature sig = new Signature(new Pair(paramNames, fparamTypes), returnType);
                    if (bodyToken != null) {
                        Routine routine = createRoutine(r, sig, cat, new ExternalImplementationDetails(), this.m_optionDecls, annotations, createLocation(cToken));
                        this.m_result.addExternalFunction(routine);
                        this.m_origCtx.declareExternalFunction(new OXQCFunctionMetaData(routine, new OXQCOptions(this.m_optionDecls), annotations));
                        f = routine;
                    } else if ((this.m_origCtx.getLanguageProfile() == LanguageProfile.SCRIPTING_EXTENSION && ExpressionCategory.S_UPDATING_SEQUENTIAL.contains(cat)) || this.m_origCtx.isDebuggerMode()) {
                        XQueryImplementationDetails impl = new XQueryImplementationDetails(args, body2);
                        if (isFatal) {
                            impl.setHasErrors(true);
                        }
                        Routine routine = createRoutine(r, sig, cat, impl, this.m_optionDecls, annotations, createLocation(cToken));
                        this.m_result.addFunction(routine);
                        f = routine;
                    } else {
                        UserDefinedFunction udf = createUserDefinedFunction(r, sig, cat, args, body2, this.m_optionDecls, annotations, createLocation(cToken));
                        if (isFatal) {
                            udf.setHasErrors(true);
                        }
                        this.m_result.addFunction(udf);
                        f = udf;
                    }
                    this.m_origCtx.getOperatorManager().addOperator(f);
                } catch (XQueryException xe) {
                    reportRecoverableError(cToken, xe);
                }
            }
            popContext();
        } catch (RecognitionException e) {
            reportError(e);
            recover(this.input, e);
        }
    }

    public final List functionDeclCommon(boolean isFD) throws RecognitionException {
        ExpressionCategory cat = ExpressionCategory.SIMPLE;
        boolean wasFatal = false;
        boolean isSeqFunc = false;
        QNameToken resolvedFunctionName = null;
        List<Variable> params = new ArrayList<>();
        XQueryType retType = XQueryType.ITEM_STAR;
        // name, parameters, return type, location, error count, category, annotations
        List fDeclRet = new ArrayList();
        try {
            pushFollow(FOLLOW_annotations_in_functionDeclCommon2315);
            OXQCAnnotations annotation = annotations('\u0001');
            this.state._fsp--;
            if (annotation != null && annotation.hasAnnotation(OXQCAnnotations.UPDATING)) {
                cat = ExpressionCategory.UPDATING;
                retType = XQueryType.EMPTY_SEQ;
            }
            XQueryAST fToken = (XQueryAST) match(this.input, 76, FOLLOW_FUNCTION_NAME_in_functionDeclCommon2336);
            pushContext();
            String functionName = fToken.getText();
            try {
                createUndefinedContextItem();
                resolvedFunctionName = resolveFunctionName(functionName);
                checkFunctionNameDecl(resolvedFunctionName);
            } catch (XQueryException e) {
                reportRecoverableError(fToken, addSourceLocationTo(e, fToken));
                wasFatal = true;
            }
            XQuerySourceLocation location = createLocation(fToken);
            switch (this.input.LA(1)) {
                case 165:
                    match(this.input, 165, FOLLOW_SEQUENTIAL_in_functionDeclCommon2440);
                    cat = ExpressionCategory.SEQUENTIAL;
                    isSeqFunc = true;
                    break;
                case 167:
                    match(this.input, 167, FOLLOW_SIMPLE_in_functionDeclCommon2389);
                    break;
                case 189:
                    XQueryAST UPDATING2 = (XQueryAST) match(this.input, 189, FOLLOW_UPDATING_in_functionDeclCommon2413);
                    if (cat == ExpressionCategory.UPDATING || (annotation != null && annotation.hasAnnotation(OXQCAnnotations.SIMPLE))) {
                        reportRecoverableError(UPDATING2, XQueryStaticException.XUST0033.create(OXQCAnnotations.SIMPLE, OXQCAnnotations.UPDATING));
                    }
                    cat = ExpressionCategory.UPDATING;
                    retType = XQueryType.EMPTY_SEQ;
                    break;
            }
            int alt39 = 2;
            if (this.input.LA(1) == 329) {
                alt39 = 1;
            }
            switch (alt39) {
                case 1:
                    pushFollow(FOLLOW_paramList_in_functionDeclCommon2479);
                    List<Variable> params2 = paramList(isFD, isSeqFunc);
                    this.state._fsp--;
                    params = params2;
                    break;
            }
            if (!wasFatal && this.m_origCtx.getOperatorManager().getLocalOperator(resolvedFunctionName, params.size()) != null) {
                reportRecoverableError(fToken, XQueryStaticException.DUP_FN_QNAME.create(createLocation(fToken), new Object[]{resolvedFunctionName.canonicalString()}));
            }
            int alt40 = 2;
            if (this.input.LA(1) == 351) {
                alt40 = 1;
            }
            switch (alt40) {
                case 1:
                    pushFollow(FOLLOW_sequenceType_in_functionDeclCommon2519);
                    XQueryType t = sequenceType();
                    this.state._fsp--;
                    if (cat == ExpressionCategory.UPDATING && this.m_origCtx.getLanguageProfile() == LanguageProfile.UPDATE_FACILITY) {
                        reportRecoverableError(fToken, XQueryStaticException.XUST0028.create(createLocation(fToken), new Object[0]));
                    } else if (t != null) {
                        retType = t;
                    }
                    break;
            }
            int mark2 = this.m_result.getErrorCount();
            fDeclRet.add(resolvedFunctionName);
            fDeclRet.add(params);
            fDeclRet.add(retType);
            fDeclRet.add(location);
            fDeclRet.add(Integer.valueOf(mark2));
            fDeclRet.add(cat);
            fDeclRet.add(annotation);
        } catch (RecognitionException e2) {
            reportError(e2);
            recover(this.input, e2);
        }
        return fDeclRet;
    }
}
