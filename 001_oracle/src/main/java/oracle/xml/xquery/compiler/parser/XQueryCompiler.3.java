package oracle.xml.xquery.compiler.parser;

import oracle.xml.xquery.compiler.Expression;
import oracle.xml.xquery.compiler.LanguageProfile;
import oracle.xml.xquery.compiler.parser.antlr.runtime.BitSet;
import oracle.xml.xquery.compiler.parser.antlr.runtime.NoViableAltException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.RecognitionException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.RecognizerSharedState;
import oracle.xml.xquery.compiler.parser.antlr.runtime.tree.TreeNodeStream;
import oracle.xml.xquery.exceptions.XQueryException;
import oracle.xml.xquery.util.Namespace;

 /**
  * Tree walker that compiles a parse tree from the XQuery parser. The public compile methods each
  * pick one entry rule, walk the tree from its root and return m_result.
  */
 public class XQueryCompiler extends XQueryCompilerBase {
    /**
     * FOLLOW sets list the token types that may come after each rule reference. They are used only
     * for error recovery, and each one must stay in step with the token numbering below.
     */
    public static final BitSet FOLLOW_module_in_compileModuleEntryPoint108 = new BitSet(new long[]{0L});
    public static final BitSet FOLLOW_EOF_in_compileModuleEntryPoint110 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_xpath_in_compileXPathEntryPoint132 = new BitSet(new long[]{0L});
    public static final BitSet FOLLOW_EOF_in_compileXPathEntryPoint134 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_xqseMainModule_in_compileXQSEModuleEntryPoint152 = new BitSet(new long[]{0L});
    public static final BitSet FOLLOW_EOF_in_compileXQSEModuleEntryPoint154 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_prologModule_in_compilePrologEntryPoint172 = new BitSet(new long[]{0L});
    public static final BitSet FOLLOW_EOF_in_compilePrologEntryPoint174 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_expr_in_compileSubExpressionEntryPoint192 = new BitSet(new long[]{0L});
    public static final BitSet FOLLOW_EOF_in_compileSubExpressionEntryPoint194 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_expr_in_xpath231 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_MODULE_in_module261 = new BitSet(new long[]{4L});
    public static final BitSet FOLLOW_versionDecl_in_module275 = new BitSet(new long[]{0L, 0L, 0L, 0L, 432345564227567616L});
    public static final BitSet FOLLOW_mainModule_in_module279 = new BitSet(new long[]{8L});
    public static final BitSet FOLLOW_libraryModule_in_module283 = new BitSet(new long[]{8L});
    /**
     * Token and tree node type numbers. Rules compare input.LA(1) against them, so each value has
     * to equal the number the parser gave that node type. Their order in this list does not
     * matter.
     */
    public static final int ELEMENT_TEST_TYPE=292;
    public static final int OR_EXPR=326;
    public static final int XQXU_E_copySource=548;
    public static final int XQX_E_externalDefinition=434;
    public static final int COMP_ATTR_CONSTRUCTOR=264;
    public static final int SLASH=158;
    public static final int XQX_E_contextItemExpr=411;
    public static final int THEN=179;
    public static final int XQXU_E_deleteExpr=549;
    public static final int XQX_E_stable=520;
    public static final int XQX_E_eqOp=429;
    public static final int COLLATION=29;
    public static final int REPLACE=154;
    public static final int QUERY_BODY=341;
    public static final int XQX_E_voidSequenceType=545;
    public static final int UNION_EXPR=365;
    public static final int XQX_E_functionItem=646;
    public static final int XQX_E_argumentPlaceholder=628;
    public static final int ASSIGN_EXPR=245;
    public static final int SCHEMA_ATTRIBUTE_TEST_TYPE=347;
    public static final int XQX_E_defaultCollationDecl=414;
    public static final int COMPARISON_EXPR=263;
    public static final int FLWOR_EXPR=299;
    public static final int PI_TEST=332;
    public static final int IF_EXPR=304;
    public static final int XQX_E_kindTest=651;
    public static final int XQX_E_startExpr=521;
    public static final int DOT_DOT=53;
    public static final int TYPED_ARRAY_TEST=726;
    public static final int ADDITIVE_EXPR=241;
    public static final int DF_INFINITY=686;
    public static final int NCNameChar=225;
    public static final int XQX_E_elementTest=424;
    public static final int NCNAME_STAR=119;
    public static final int QName=228;
    public static final int ITEM=97;
    public static final int XQX_E_slidingWindowClause=661;
    public static final int TO=180;
    public static final int XQX_E_elementContent=422;
    public static final int TEXT_TEST=178;
    public static final int XQX_E_namespaceTest=653;
    public static final int SET=166;
    public static final int COLON_COLON=35;
    public static final int StringLiteralTest=231;
    public static final int CONTEXT_ITEM_EXPR=273;
    public static final int COMMENT_CTOR=30;
    public static final int UNION=185;
    public static final int ORDER_SPEC=324;
    public static final int Ref=235;
    public static final int SCHEMA=161;
    public static final int OPTION_DECL=321;
    public static final int XQX_E_lessThanOp=456;
    public static final int XQX_E_attributeList=397;
    public static final int DECLARE_POST=41;
    public static final int XQX_E_varRef=541;
    public static final int WHEN=704;
    public static final int DOCUMENT_TEST_TYPE=290;
    public static final int VALIDATE=192;
    public static final int LOOKUP_EXPR=730;
    public static final int NEXT_VAR=736;
    public static final int XQX_E_windowVars=675;
    public static final int START=709;
    public static final int DECLARE=40;
    public static final int XQX_E_equalOp=430;
    public static final int XQX_E_namespacePrefix=577;
    public static final int XQX_E_quantifier=507;
    public static final int MODULE_IMPORT=316;
    public static final int ATTRIBUTE_TEST=13;
    public static final int DIV=48;
    public static final int FUNCTION_NAME=76;
    public static final int XQX_E_extensionExpr=432;
    public static final int SQUARE_ARRAY_CONSTRUCTOR=712;
    public static final int XML_TAG_START=206;
    public static final int QNameMatch=388;
    public static final int XQX_E_andOp=392;
    public static final int FIRST=77;
    public static final int DEFAULT_EMPTY_ORDERING=278;
    public static final int QUANTIFIED_EXPR=339;
    public static final int CAST=24;
    public static final int XQX_E_windowClause=672;
    public static final int EXTERNAL=65;
    public static final int XQX_E_schemaImport=515;
    public static final int AXIS_STEP=250;
    public static final int WHILE=197;
    public static final int XQX_E_namedFunctionRef=652;
    public static final int TYPESWITCH_EXPR=361;
    public static final int DF_ZERO_DIGIT=691;
    public static final int XQX_E_quantifiedExprInClause=506;
    public static final int CASE=23;
    public static final int EVAL_EXPR=297;
    public static final int XQX_E_secondOperand=516;
    public static final int ENCODING=61;
    public static final int DOUBLE_LITERAL=54;
    public static final int INLINE_FUNCTION=739;
    public static final int XQXU_E_returnExpr=561;
    public static final int DESCENDANT_AXIS=45;
    public static final int NAMESPACE_NODE_TEST=733;
    public static final int XML_EMPTY_ELEMENT_END=214;
    public static final int DOCUMENT_NODE=51;
    public static final int URIQualifiedName=607;
    public static final int DIR_ELEM_CONTENT=287;
    public static final int XQX_E_computedAttributeConstructor=406;
    public static final int PARENTHESIZED_TYPE=729;
    public static final int XQXU_E_transformExpr=567;
    public static final int XQX_E_computedElementConstructor=408;
    public static final int XQX_E_targetNamespace=590;
    public static final int INSERT=90;
    public static final int FOR_CLAUSE=300;
    public static final int XQX_E_elementConstructor=421;
    public static final int SINGLE_TYPE=353;
    public static final int XQX_E_unionOp=533;
    public static final int TRY_CATCH_EXPR=363;
    public static final int XMLSPACE_DECL=375;
    public static final int CURLY_ARRAY_CONSTRUCTOR=713;
    public static final int XQX_E_catchClause=631;
    public static final int LAST=103;
    public static final int XQX_E_prolog=503;
    public static final int XQX_E_operand=479;
    public static final int NEW_PRAGMA=320;
    public static final int QUANTIFIED_EXPR_LIST=340;
    public static final int REVALIDATION_DECL=345;
    public static final int NODE=121;
    public static final int ITEM_TYPE=308;
    public static final int ANY_MAP_TEST=722;
    public static final int ANY_FUNCTION_TEST_TYPE=721;
    public static final int DECIMAL_FORMAT=683;
    public static final int PREDEFINED_ENTITY_REF=384;
    public static final int GREATEST=79;
    public static final int XQX_A_prefix=389;
    public static final int WHILE_EXPR=374;
    public static final int XQXU_E_updatingFunctionCall=744;
    public static final int PROCESSING_INSTRUCTION_CTOR=141;
    public static final int TREAT_EXPR=358;
    public static final int TRY=182;
    public static final int NAMESPACE=118;
    public static final int XQX_E_tagNameExpr=588;
    public static final int XQX_E_star=584;
    public static final int XQX_E_schemaAttributeTest=513;
    public static final int SKIP=176;
    public static final int XQX_E_occurrenceIndicator=478;
    public static final int GROUP_BY_CLAUSE=614;
    public static final int LIBRARY_MODULE=313;
    public static final int VARIABLE=194;
    public static final int XQX_E_currentItem=638;
    public static final int XQX_E_letExpr=460;
    public static final int BASE_URI=18;
    public static final int NOPRESERVE=123;
    public static final int INTEGER_LITERAL=93;
    public static final int DEFAULT_ORDERING_DECL=280;
    public static final int XQX_E_functionBody=440;
    public static final int ATTRIBUTE_AXIS=10;
    public static final int PRECEDING_SIBLING_AXIS=139;
    public static final int PROLOG=338;
    public static final int XQXU_E_renameExpr=557;
    public static final int LESS_EQUAL=110;
    public static final int FOLLOWING_SIBLING_AXIS=73;
    public static final int CATCH=26;
    public static final int XQX_E_namespaceDecl=470;
    public static final int SIMPLE=167;
    public static final int XQX_E_external=433;
    public static final int OVER=134;
    public static final int DOLLAR=108;
    public static final int XQX_E_exceptOp=431;
    public static final int XQX_E_emptyOrderingDecl=426;
    public static final int XQXU_E_insertBefore=553;
    public static final int DECIMAL_FORMAT_DECL=682;
    public static final int CS1=238;
    public static final int XQX_E_orderingKind=488;
    public static final int XQX_E_attributeConstructor=396;
    public static final int ORDER=131;
    public static final int XQX_E_decimalFormatDecl=639;
    public static final int XQXU_E_targetExpr=564;
    public static final int XQX_E_moduleDecl=466;
    public static final int XQX_E_emptyOrderingMode=427;
    public static final int XQX_E_groupByClause=647;
    public static final int EQName=608;
    public static final int XQXU_E_insertAsLast=552;
    public static final int TRANSFORM=741;
    public static final int XQX_E_gtOp=446;
    public static final int FOR=74;
    public static final int XQX_E_attributeValueExpr=400;
    public static final int ABBREV_FORWARD_STEP=239;
    public static final int PARENT_AXIS=135;
    public static final int ELEMENT_CTOR=57;
    public static final int LPRAGMA=109;
    public static final int AND=6;
    public static final int XQX_E_defaultCollectionDecl=599;
    public static final int TUMBLING_WINDOW_CLAUSE=699;
    public static final int FOLLOWING_AXIS=72;
    public static final int CHANGED_ELEMENT=27;
    public static final int CATCH_CLAUSE=259;
    public static final int XQX_E_orderByExpr=485;
    public static final int XML_COMMENT=213;
    public static final int RETURN_STATEMENT=354;
    public static final int XQX_E_tumblingWindowClause=669;
    public static final int XQX_E_decimalFormatParamName=642;
    public static final int XQX_E_piValueExpr=581;
    public static final int COPY=38;
    public static final int XQX_E_validationMode=536;
    public static final int COMP_DOC_CONSTRUCTOR=266;
    public static final int XQX_E_notEqualOp=477;
    public static final int PRECEDING_AXIS=138;
    public static final int STRIP=172;
    public static final int XQX_E_subtractOp=522;
    public static final int XQX_E_groupVarInitialize=649;
    public static final int RBRACKET=151;
    public static final int XQX_E_constructionDecl=409;
    public static final int NUMBER_LITERAL=381;
    public static final int DOT=52;
    public static final int XQXU_E_replacementExpr=559;
    public static final int STABLE=169;
    public static final int PROCESSING_INSTRUCTION_TEST=143;
    public static final int DIR_PI_CONSTRUCTOR=288;
    public static final int XQX_E_leOp=455;
    public static final int XQX_E_pragma=497;
    public static final int COMMENT_TEST_TYPE=262;
    public static final int XQX_E_anyKindTest=569;
    public static final int XQX_E_copyNamespacesDecl=412;
    public static final int MAP_CONSTRUCTOR=716;
    public static final int DF_NAN=688;
    public static final int XQX_E_contentExpr=410;
    public static final int XQX_E_preserveMode=502;
    public static final int XQXU_E_modifyExpr=555;
    public static final int PERCENT=609;
    public static final int XQX_E_simpleMapExpr=660;
    public static final int SIMPLE_MAPPING=618;
    public static final int HASH=737;
    public static final int TUMBLING=696;
    public static final int BEFORE=21;
    public static final int BracedURILiteral=615;
    public static final int XQX_E_decimalFormatParam=641;
    public static final int AFTER=17;
    public static final int Digit=219;
    public static final int DecimalLiteral=237;
    public static final int ITERATE_STATEMENT=309;
    public static final int UNORDERED=186;
    public static final int XQX_E_orOp=491;
    public static final int INSTANCE_OF_EXPR=306;
    public static final int ORDERING=133;
    public static final int ALLOWING=610;
    public static final int VERSION_DECL=371;
    public static final int XQX_E_previousItem=658;
    public static final int XQX_E_unaryPlusOp=532;
    public static final int APPLY_EXPR=246;
    public static final int XQX_E_filterExpr=575;
    public static final int XQX_E_isOp=454;
    public static final int XQX_E_sequenceType=517;
    public static final int TREAT=181;
    public static final int XQXU_E_insertInto=595;
    public static final int XQX_E_rootExpr=512;
    public static final int XQX_E_unaryMinusOp=531;

    /**
     * Starts the walk with fresh recognizer state.
     */
    public XQueryCompiler(TreeNodeStream stream) {
        this(stream, new RecognizerSharedState());
    }

    public XQueryCompiler(TreeNodeStream stream, RecognizerSharedState state) {
        super(stream, state);
    }

	@Override
	public String[] getTokenNames() { return XQueryCompiler.tokenNames; }
	@Override
	public String getGrammarFileName() { return "/net/build-nas.example/export/views/xdk_view/xdk/src/java/xquery/src/oracle/xml/xquery/compiler/parser/XQueryCompiler.g"; }

    /**
     * Builds a compiler straight from a parse result. A result with errors or without a tree is
     * rejected up front, so the walk never starts on a tree that may be partial.
     */
    public XQueryCompiler(XQueryParserBase.Result result) {
        super(result);
        // Either condition is enough: any reported error, or a null AST even when the error count
        // is zero.
        if (result.getErrorCount() > 0 || result.getAST() == null) {
            throw new IllegalArgumentException("The compiler cannot operate on this parse tree because it contains errors. ");
        }
    }

    /**
     * Walks a tree that holds only a prolog, expected to start with a prologModule node.
     */
    public XQueryCompilerBase.Result compileProlog() throws XQueryException {
        // Each public entry sets the flag again, so one compiler instance does not keep the mode
        // from an earlier call.
        m_xqseMode = false;
        try {
            compilePrologEntryPoint();
        }
        catch (Exception e) {
            handleUnexpectedException(e);
        }
        // finishCompilation sits after the catch, not in a finally. It runs only if
        // handleUnexpectedException returns normally.
        finishCompilation();
        return m_result;
    }

    /**
     * Picks the entry rule by the language profile of the original context. Every profile other
     * than XPATH and SCRIPTING_EXTENSION is walked as a plain module.
     */
    public XQueryCompilerBase.Result compileQuery() throws XQueryException {
        m_xqseMode = false;
        try {
            // An XPath tree has no MODULE node, so it goes through the xpath rule rather than
            // module.
            if (m_origCtx.getLanguageProfile() == LanguageProfile.XPATH) {
                compileXPathEntryPoint();
            }
            else if (m_origCtx.getLanguageProfile() == LanguageProfile.SCRIPTING_EXTENSION) {
                // The XQSX namespace is added to the original context before the module is walked,
                // so it is already in place for the whole compilation.
                m_origCtx.addNamespace(Namespace.XQSX);
                compileModuleEntryPoint();
            }
            else {
                compileModuleEntryPoint();
            }
        }
        catch (Exception e) {
            handleUnexpectedException(e);
        }
        finishCompilation();
        return m_result;
    }

    /**
     * Same steps as compileQuery, but in XQSE mode and starting at the xqseMainModule rule.
     */
    public XQueryCompilerBase.Result compileXQSE() throws XQueryException {
        m_xqseMode = true;
        try {
            compileXQSEModuleEntryPoint();
        }
        catch (Exception e) {
            handleUnexpectedException(e);
        }
        finishCompilation();
        return m_result;
    }

    /**
     * Compiles a lone expression. The call inside resolves to the no-argument entry rule of the
     * same name, not to this method.
     */
    public XQueryCompilerBase.Result compileSubExpressionEntryPoint(boolean inMainModule, boolean undefinedContextItem) throws XQueryException {
        m_xqseMode = false;
        // Compiling for a library module is the inverse of inMainModule.
        m_inLibraryModule = !inMainModule;
        // compile the expression in its own context with no context item defined
        if (undefinedContextItem) {
            pushContext();
            createUndefinedContextItem();
        }
        try {
            compileSubExpressionEntryPoint();
        }
        catch (Exception e) {
            handleUnexpectedException(e);
        }
        finishCompilation();
        // The pushed context is popped only after finishCompilation, so finishCompilation still
        // runs inside it. Push and pop both depend on the same flag and must stay paired. If
        // handleUnexpectedException throws, this pop is skipped.
        if (undefinedContextItem) {
            popContext();
        }
        return m_result;
    }

    // $ANTLR start "compileModuleEntryPoint"
    public final void compileModuleEntryPoint() throws RecognitionException {
        // Every entry rule has the same shape: push the follow set, run the top rule, pop it, then
        // require EOF. Any tree nodes left over make the EOF match fail.
        try {
            {
            pushFollow(FOLLOW_module_in_compileModuleEntryPoint108);
            module();

            // Pops the follow set pushed just above. Every pushFollow needs exactly one matching
            // decrement, or error recovery later reads the wrong follow set.
            state._fsp--;


            // -1 is EOF
            match(input,-1,FOLLOW_EOF_in_compileModuleEntryPoint110); 

            }

        }
        catch (RecognitionException re) {
            // Recognition errors are reported and recovered from here and never leave the method.
            // Other exceptions pass through to the catch in the public compile method.
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "compileModuleEntryPoint"


    // $ANTLR start "compileXPathEntryPoint"
    public final void compileXPathEntryPoint() throws RecognitionException {
        try {
            {
            pushFollow(FOLLOW_xpath_in_compileXPathEntryPoint132);
            xpath();

            state._fsp--;


            // EOF is -1. This check rejects trees with extra nodes after the expression.
            match(input,-1,FOLLOW_EOF_in_compileXPathEntryPoint134); 

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "compileXPathEntryPoint"


    // $ANTLR start "compileXQSEModuleEntryPoint"
    public final void compileXQSEModuleEntryPoint() throws RecognitionException {
        try {
            {
            pushFollow(FOLLOW_xqseMainModule_in_compileXQSEModuleEntryPoint152);
            xqseMainModule();

            state._fsp--;


            match(input,-1,FOLLOW_EOF_in_compileXQSEModuleEntryPoint154); 

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "compileXQSEModuleEntryPoint"


    // $ANTLR start "compilePrologEntryPoint"
    public final void compilePrologEntryPoint() throws RecognitionException {
        try {
            {
            pushFollow(FOLLOW_prologModule_in_compilePrologEntryPoint172);
            prologModule();

            state._fsp--;


            match(input,-1,FOLLOW_EOF_in_compilePrologEntryPoint174); 

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "compilePrologEntryPoint"


    // $ANTLR start "compileSubExpressionEntryPoint"
    public final void compileSubExpressionEntryPoint() throws RecognitionException {
        try {
            {
            pushFollow(FOLLOW_expr_in_compileSubExpressionEntryPoint192);
            expr();

            state._fsp--;


            match(input,-1,FOLLOW_EOF_in_compileSubExpressionEntryPoint194); 

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "compileSubExpressionEntryPoint"


    // $ANTLR start "xpath"
    public final void xpath() throws RecognitionException {
        // Stays null if expr() fails, in which case the assignment below never runs.
        Expression expr1 =null;

        try {
            {
            // Pending prolog items are applied before the expression is walked, so the expression
            // is compiled with them already in effect.
            applyPendingPrologItems();

            pushFollow(FOLLOW_expr_in_xpath231);
            expr1=expr();

            state._fsp--;


            			// Set only when expr() returns normally. After a recognition error
            			// m_result.m_expression keeps whatever value it had before.
            			m_result.m_expression = expr1;
            		
            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "xpath"


    // $ANTLR start "module"
    public final void module() throws RecognitionException {
        try {
            {
            // 115 is the MODULE node, 2 descends into its children
            match(input,115,FOLLOW_MODULE_in_module261);
            match(input, 2, null); 

            // alt2 starts at 2, meaning no version declaration. The optional versionDecl is walked
            // only when the first child is a VERSION_DECL node.
            int alt2=2;
            int LA2_0 = input.LA(1);

            if ( (LA2_0==VERSION_DECL) ) {
                alt2=1;
            }
            switch (alt2) {
                case 1 :
                    {
                    pushFollow(FOLLOW_versionDecl_in_module275);
                    versionDecl();

                    state._fsp--;


                    }
                    break;

            }


            // 314 starts a main module, LIBRARY_MODULE a library module
            int alt3;
            int LA3_0 = input.LA(1);

            if ( (LA3_0==314) ) {
                alt3=1;
            }
            else if ( (LA3_0==LIBRARY_MODULE) ) {
                alt3=2;
            }

            else {
                // Any node other than a main or library module ends this rule. The exception is
                // caught by the catch below, reported and recovered, so nothing is thrown to the
                // caller.
                NoViableAltException nvae =
                    new NoViableAltException("", 2, 0, input);

                throw nvae;

            }
            switch (alt3) {
                case 1 :
                    {
                    pushFollow(FOLLOW_mainModule_in_module279);
                    mainModule();

                    state._fsp--;


                    }
                    break;
                case 2 :
                    {
                    pushFollow(FOLLOW_libraryModule_in_module283);
                    libraryModule();

                    state._fsp--;


                    }
                    break;

            }


            // 3 goes back up out of the MODULE node
            match(input, 3, null); 

            }

        }
        catch (RecognitionException re) {
            // After recovery the rest of this MODULE subtree is not walked. The caller then goes
            // on to its own EOF check.
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "module"


}
