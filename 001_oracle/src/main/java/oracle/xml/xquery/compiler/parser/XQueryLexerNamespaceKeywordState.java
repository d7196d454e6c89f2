/*
 * Splits a short stretch of XQuery prolog text into tokens: commas, quoted string literals, and
 * the words default, preserve, no-preserve, inherit, no-inherit and namespace. Parentheses and
 * whitespace are passed to the delegate gXQueryTokenTypes. mTokens picks a rule from the first
 * character. mKeywords confirms a keyword with syntactic predicates that match past it and then
 * rewind, so only the word itself is consumed. This lexer and its delegate share one
 * RecognizerSharedState, which carries token type, channel, the failure flag and the backtracking
 * depth between them. Actions, including every switchState call, run only when backtracking is
 * zero.
 */
package oracle.xml.xquery.compiler.parser;

import org.antlr.runtime.CharStream;
import org.antlr.runtime.EarlyExitException;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.RecognizerSharedState;

/**
 * Each m-prefixed method matches one token at the current input position and records its code in
 * state.type. When state.backtracking is above zero, a failing step sets state.failed and returns
 * instead of throwing. Each call to a sub-rule in this class is followed at once by a state.failed
 * check, so a failure anywhere unwinds to the nearest predicate wrapper without running later
 * steps.
 */
public class XQueryLexerNamespaceKeywordState extends XQueryLexerBase {
    /**
     * Token type codes. The rule methods copy one of these into state.type, so each value has to
     * agree with whatever reads the emitted tokens. At backtracking zero, the rules declared in
     * this class write only eight of them: COMMA, STRING_LITERAL, DEFAULT, PRESERVE, NOPRESERVE,
     * INHERIT, NOINHERIT and NAMESPACE.
     */
    public static final int FUNCTION=75;
    public static final int XQX_E_piValue=597;
    public static final int WHILE_STATEMENT=373;
    public static final int COPY_ASSIGN=276;
    public static final int BracedURILiteralInt=602;
    public static final int XQX_E_stepExpr=585;
    public static final int X_IMPLEMENTED=209;
    public static final int XQX_E_schemaElementTest=514;
    public static final int XQX_E_forClause=437;
    public static final int RPRAGMA=152;
    public static final int XQX_E_orderingModeDecl=489;
    public static final int DO=49;
    public static final int COPYNS_DECL=274;
    public static final int REPLACE_EXPR=355;
    public static final int XQX_E_QName=504;
    public static final int XQX_E_typedVariableBinding=526;
    public static final int DEFAULT_NAMESPACE_DECL=279;
    public static final int EXCEPT=64;
    public static final int ANY_KIND_TEST_TYPE=244;
    public static final int XQX_E_piTargetExpr=494;
    public static final int XQX_E_anyItemType=393;
    public static final int NAMESPACE_NODE_TEST_TYPE=734;
    /**
     * Code of mKeywords itself. It survives into state.type only when that rule runs with
     * backtracking above zero, because otherwise each branch's action replaces it with the
     * keyword's own code. mKeywords also passes it to expect after matching 'default'.
     */
    public static final int Keywords=99;
    public static final int XQX_E_nodeAfterOp=475;
    public static final int BLOCK_VAR_DECLS=253;
    public static final int XQX_E_catchExpr=633;
    public static final int LBRACKET=112;
    public static final int Ideographic=218;
    public static final int TEXT_CTOR=177;
    public static final int RPAREN=150;
    public static final int SLASH_SLASH=159;
    public static final int BLOCK_EXPR=252;
    public static final int NAMED_FUNCTION_REFERENCE=738;
    /**
     * Written by mSTRING_LITERAL whichever quote character opened the literal, so single- and
     * double-quoted literals get the same code.
     */
    public static final int STRING_LITERAL=173;
    public static final int XQX_E_versionDecl=544;
    public static final int XQXU_E_insertAfter=550;
    public static final int XQX_E_allowingEmpty=626;
    public static final int EXIT_EXPR=295;
    public static final int GROUPING_SPEC=611;
    public static final int RETURN=148;
    public static final int XQX_E_singleType=518;
    public static final int ELEMENT=56;
    public static final int XQX_E_textTest=523;
    public static final int TRANSFORM_EXPR=362;
    public static final int VALIDATE_EXPR=368;
    public static final int XQXU_E_transformWithExpr=679;
    public static final int EXPR_COMMENT=66;
    public static final int CDATA_SECTION=261;
    public static final int XQX_E_divOp=418;
    public static final int EQ=62;
    public static final int NAMESPACE_DECL=318;
    public static final int DESCENDANT_OR_SELF_AXIS=46;
    public static final int XQX_A_updatingFunction=390;
    public static final int XQX_E_groupingSpec=648;
    public static final int GE=78;
    public static final int XQX_E_ifThenElseExpr=449;
    public static final int XQX_E_defaultElementNamespace=415;
    public static final int XQX_E_variableBinding=539;
    public static final int STRICT=171;
    public static final int RBRACE=149;
    /**
     * Set for 'preserve', which mKeywords accepts only after synpred2 has confirmed that mDel
     * matches the text following the word.
     */
    public static final int PRESERVE=140;
    public static final int C=227;
    public static final int XQX_E_decimalFormatName=640;
    public static final int VAR_REF=370;
    public static final int XQX_E_ifClause=448;
    public static final int TYPESWITCH=184;
    public static final int XQX_E_uri=592;
    public static final int XQX_E_inlineFunctionExpr=650;
    public static final int DIR_ATTRIBUTE_NAMESPACE=283;
    public static final int ANCESTOR_AXIS=4;
    public static final int VALUE=193;
    public static final int XQX_E_orderedExpr=487;
    public static final int INTERSECT_EXCEPT_EXPR=307;
    public static final int XQXU_E_transformCopies=565;
    public static final int IF_STATEMENT=305;
    public static final int EMPTY=60;
    public static final int TYPED_FUNCTION_TEST_TYPE=724;
    public static final int GROUP=603;
    public static final int INTERSECT=94;
    public static final int CASTABLE_EXPR=256;
    public static final int SCHEMA_ELEMENT=163;
    public static final int ANCESTOR_OR_SELF_AXIS=5;
    public static final int XQSE=200;
    public static final int BLOCK_DECL=248;
    public static final int GT=80;
    public static final int XQXU_E_transformCopy=566;
    public static final int XQX_E_typeName=527;
    public static final int CONSTRUCTION_DECL=272;
    public static final int XQX_E_unorderedExpr=534;
    public static final int INVOKE=742;
    public static final int BRACED_LITERAL_STAR=604;
    public static final int XQX_E_tagName=587;
    public static final int FUNCTION_CALL=302;
    public static final int SLIDING_WINDOW_CLAUSE=700;
    public static final int DF_DIGIT=692;
    public static final int MODIFY=117;
    public static final int DELETED_CHILD=44;
    public static final int PREDICATE_LIST=336;
    public static final int BLOCK_STATEMENT=247;
    public static final int XQX_E_functionDecl=442;
    public static final int X_GROUP_BY_CLAUSE2=378;
    public static final int LBRACE=106;
    public static final int XQUERYX=203;
    public static final int OI_PLUS=126;
    public static final int XQX_E_computedNamespaceConstructor=634;
    public static final int XQX_E_boundarySpaceDecl=630;
    public static final int VERSION=195;
    public static final int ANY_KIND_TEST=243;
    public static final int XQX_E_windowEndCondition=673;
    public static final int ContentChar=230;
    public static final int ASCENDING=8;
    public static final int XQX_E_Wildcard=547;
    public static final int XQX_E_defaultNamespaceCategory=416;
    public static final int XQX_E_value=593;
    public static final int XQX_E_varValue=542;
    public static final int UPDATING=189;
    public static final int XQX_E_anyFunctionTest=627;
    public static final int AT=9;
    public static final int AS=7;
    public static final int WHERE_CLAUSE=372;
    public static final int DF_PROPERTY=740;
    public static final int CONSTRUCTION=32;
    public static final int XQX_X_TEXT=596;
    public static final int DOCUMENT=50;
    public static final int COMP_ELEM_CONSTRUCTOR=268;
    public static final int DF_MINUS_SIGN=687;
    public static final int PREVIOUS=702;
    public static final int COMP_ELEM_BODY=267;
    public static final int CASE_CLAUSE=254;
    public static final int PLUS=142;
    public static final int LeftAngle=383;
    public static final int XQX_E_intersectOp=453;
    public static final int COMP_NAMESPACE_CONSTRUCTOR=710;
    public static final int CASTABLE=25;
    public static final int XQX_A_URI=625;
    public static final int XQX_E_resultExpr=510;
    public static final int XQX_E_nameTest=472;
    public static final int XQX_E_winEndExpr=676;
    public static final int XQXU_E_replaceValue=560;
    public static final int SWITCH_CASE=623;
    public static final int BY=19;
    public static final int XQXU_E_copyModifyExpr=678;
    public static final int XQX_A_onlyEnd=624;
    public static final int DF_PATTERN_SEPARATOR=693;
    /**
     * Set for 'inherit'. That branch is followed by switchState(1), the same call made after a
     * string literal.
     */
    public static final int INHERIT=88;
    public static final int PROCEDURE_DECL=337;
    public static final int SEQUENCE_TYPE=351;
    public static final int PARAM_TYPE_LIST=718;
    public static final int XQX_E_NCName=578;
    public static final int POSITIONAL_VAR=334;
    public static final int SWITCH_CLAUSE=620;
    public static final int XQX_E_constructorFunctionExpr=598;
    public static final int EscapeApos=221;
    public static final int XQX_E_piTarget=580;
    public static final int MINUS=116;
    public static final int MODULE=115;
    public static final int USING_BINDING=367;
    public static final int Tokens=382;
    public static final int READONLY=147;
    public static final int ORDERED=132;
    public static final int SELF_AXIS=164;
    public static final int MULTIPLICATIVE_EXPR=317;
    public static final int MAP_CONSTRUCTOR_ENTRY=717;
    public static final int XQXU_E_replaceExpr=558;
    public static final int EntityRef=234;
    public static final int DIR_COMMENT_CONSTRUCTOR=285;
    public static final int SCHEMA_ATTRIBUTE=162;
    public static final int COLON=386;
    public static final int DIR_ATTRIBUTE_LIST=282;
    public static final int ITERATE=98;
    public static final int PI_TEST_TYPE=333;
    public static final int XQX_X_EE=568;
    public static final int XQX_E_orderModifier=490;
    public static final int LET_CLAUSE=311;
    public static final int XQX_E_castableExpr=402;
    public static final int XQSE_PROLOG=379;
    public static final int DIR_ATTR_VALUE=284;
    public static final int XQX_E_elementName=423;
    public static final int INSTANCE=89;
    public static final int COPYNS=33;
    public static final int BLOCK=22;
    public static final int FOR_CLAUSE_EXPR=301;
    public static final int XQX_E_pragmaContents=498;
    /**
     * Set for 'no-inherit', which is matched as one hyphenated word. It shares switchState(1) with
     * 'inherit'.
     */
    public static final int NOINHERIT=122;
    public static final int UNARY_LOOKUP=732;
    public static final int XQXU_E_sourceExpr=563;
    public static final int XQX_E_idivOp=447;
    public static final int XML_END_TAG_START=207;
    public static final int XQSE_RETURN=201;
    public static final int ARRAY_CTOR=711;
    public static final int DESCENDING=47;
    public static final int CombiningChar=216;
    public static final int XQX_E_catchErrorList=632;
    public static final int SEQUENTIAL=165;
    public static final int SCHEMA_IMPORT=350;
    public static final int XQX_E_contextItemType=636;
    public static final int DELETE_EXPR=291;
    public static final int PRAGMA_CONTENT=137;
    public static final int GREATER_EQUAL=82;
    public static final int DIR_ATTRIBUTE=281;
    public static final int XQX_E_module=465;
    public static final int LT=105;
    public static final int XMLSPACE=204;
    public static final int XQX_E_commentTest=405;
    public static final int WINDOW_CLAUSE=701;
    public static final int XQX_E_predicates=501;
    public static final int CHAR=34;
    public static final int XQX_E_annotation=600;
    public static final int VAR_DECL=369;
    public static final int XQX_E_atomicType=395;
    public static final int COUNT=695;
    public static final int XQX_E_prefix=582;
    public static final int XQX_E_addOp=391;
    public static final int XML_PROCESSING_INSTRUCTION=211;
    public static final int XQX_E_name=469;
    public static final int UNASSIGNABLE=190;
    public static final int XQX_E_paramList=493;
    public static final int QUOTE=146;
    public static final int XQX_E_doubleConstantExpr=420;
    public static final int XQX_E_elseClause=425;
    public static final int GREATER=81;
    public static final int GREATER_GREATER=83;
    public static final int ARRAY_TEST=720;
    public static final int Digits=220;
    public static final int RETURNING=156;
    public static final int XQX_E_arguments=394;
    public static final int LESS=113;
    public static final int XQX_E_dynamicFunctionInvocationExpr=644;
    public static final int XQX_E_libraryModule=461;
    public static final int ELEMENT_TEST=58;
    public static final int INTO=95;
    public static final int ARRAY=728;
    public static final int REVALIDATION=153;
    public static final int WINDOW_END_CONDITION=706;
    public static final int NE=120;
    public static final int EXIT=70;
    public static final int XQX_E_valueExpr=537;
    public static final int XQX_E_greaterThanOp=444;
    public static final int NotOccurrenceIndicator=385;
    public static final int X_STABLE=210;
    public static final int XQX_E_sequenceExpr=583;
    public static final int SWITCH=619;
    public static final int TYPED_MAP_TEST=725;
    public static final int EVERY=63;
    public static final int Del=232;
    public static final int DELETE=55;
    public static final int XQX_E_URIExpr=671;
    public static final int ERROR=380;
    public static final int XQXU_E_insertExpr=554;
    public static final int OF=125;
    public static final int XQX_E_typedFunctionTest=670;
    public static final int XQX_E_documentTest=419;
    public static final int XQX_E_modOp=464;
    public static final int XQX_E_attributeTest=398;
    public static final int DEFAULT_COLLATION_DECL=277;
    public static final int SET_STATEMENT=352;
    public static final int LOOKUP=731;
    public static final int XQX_E_typeswitchExpr=528;
    public static final int DIR_ELEM_CONSTRUCTOR=286;
    public static final int XQX_E_ltOp=462;
    public static final int XQX_E_tryClause=668;
    public static final int EVAL=71;
    public static final int COMP_COMMENT_CONSTRUCTOR=265;
    public static final int XML_TAG_END=205;
    public static final int OR=130;
    public static final int XQSE_FUNCTION_DECL=376;
    public static final int DF_PERCENT=689;
    public static final int XQX_E_param=492;
    public static final int XQX_E_geOp=443;
    public static final int XQX_E_sourceExpr=519;
    public static final int EscapeQuot=222;
    public static final int XQX_E_orderBySpec=486;
    public static final int XQX_E_parenthesizedItemType=656;
    public static final int XQX_E_optional=480;
    public static final int Letter=224;
    public static final int XQX_E_pathExpr=579;
    public static final int ESCAPE_APOS=69;
    public static final int SCHEMA_ATTRIBUTE_TEST=346;
    public static final int LET_CLAUSE_ASSIGNMENT=312;
    public static final int NCName=226;
    public static final int WHERE=196;
    public static final int XQX_E_whereClause=546;
    public static final int LAX=100;
    public static final int XQX_E_version=543;
    public static final int XQX_E_collation=404;
    public static final int CATCH_VARS=260;
    public static final int RELATIVE_PATH_EXPR=343;
    public static final int DF_DECIMAL_SEPARATOR=684;
    public static final int XQX_E_prefixExpr=657;
    public static final int XQXU_E_insertAsFirst=551;
    public static final int XQX_E_argExpr=570;
    public static final int XQX_E_functionCallExpr=441;
    public static final int XQX_E_multiplyOp=468;
    public static final int XQX_E_stringConstantExpr=586;
    public static final int PRAGMA=136;
    public static final int ESCAPE_QUOT=68;
    public static final int XQX_E_functionName=576;
    public static final int ABBREV_REVERSE_STEP=240;
    public static final int CONTEXT=681;
    public static final int IF=85;
    public static final int MAP_CTOR=715;
    public static final int EXPR_LIST=296;
    public static final int XQXU_E_newNameExpr=556;
    public static final int DELETED_ATTRIBUTE=43;
    public static final int TYPE_DECLARATION=360;
    public static final int IN=87;
    public static final int XQX_E_nillable=474;
    /**
     * Set by mCOMMA for the single character ','. It is the only one-character token that this
     * class matches by itself.
     */
    public static final int COMMA=36;
    public static final int WINDOW_START_CONDITION=705;
    public static final int IS=96;
    public static final int SOME=168;
    public static final int WILDCARD=198;
    public static final int EQUAL=67;
    public static final int XQX_E_thenClause=524;
    public static final int ENCLOSED_EXPR=293;
    public static final int TEXT_TEST_TYPE=357;
    public static final int XQX_E_forClauseItem=438;
    public static final int NEXT=703;
    public static final int XQX_E_piTest=495;
    public static final int XQX_E_paramTypeList=655;
    public static final int SLIDING=698;
    public static final int X_GROUP=208;
    public static final int XQX_E_typeswitchExprDefaultClause=530;
    public static final int WITH=199;
    public static final int DYNAMIC_FUNCTION_CALL=714;
    public static final int XQX_E_queryBody=508;
    public static final int CHAR_REF=37;
    public static final int OI_QUESTION=127;
    public static final int PREVIOUS_VAR=735;
    public static final int LESS_LESS=111;
    public static final int HexDigits=223;
    public static final int STRING_CONCAT_EXPR=612;
    public static final int SCHEMA_ELEMENT_TEST_TYPE=349;
    public static final int XQUERY=202;
    public static final int ORDERED_EXPR=323;
    public static final int NAME_TEST=319;
    /**
     * Given to 'default' only after synpred1 has seen at least one separator and then the word
     * 'element' following it. The token still covers just the seven letters of 'default'.
     */
    public static final int DEFAULT=42;
    public static final int ANY_ARRAY_TEST=723;
    public static final int SCHEMA_ELEMENT_TEST=348;
    public static final int XQX_E_treatExpr=525;
    public static final int XQX_E_switchExprCaseClause=665;
    public static final int XQX_E_namespaceDeclaration=471;
    public static final int PROCEDURE=144;
    public static final int XQX_E_switchExpr=664;
    public static final int SWITCH_CLAUSE_LIST=621;
    public static final int XQX_E_optionName=483;
    public static final int PRAGMA_CONTENT_TEST=387;
    public static final int XQX_E_rangeSequenceExpr=509;
    public static final int PARAM_LIST=329;
    public static final int XQX_E_computedCommentConstructor=572;
    public static final int INSERTED_CHILD=92;
    public static final int INVOKE_UPDATING=743;
    public static final int XQX_E_flworExpr=436;
    public static final int MAP=727;
    public static final int XQX_E_endExpr=428;
    public static final int ASSIGN=14;
    public static final int COMMENT_TEST=31;
    public static final int LEAST=102;
    public static final int WINDOW=697;
    public static final int XQX_E_positionalVariableBinding=496;
    public static final int XQX_E_letClauseItem=459;
    public static final int BracedTest=616;
    public static final int EXTENSION_EXPR=294;
    public static final int XQX_E_returnClause=511;
    public static final int XQX_E_pragmaName=499;
    public static final int LET=104;
    public static final int LE=101;
    public static final int BAR=20;
    public static final int XQX_E_moduleImport=467;
    public static final int XQX_E_switchCaseExpr=663;
    public static final int MODULE_DECL=315;
    public static final int XQX_E_predicateExpr=500;
    public static final int APOS=16;
    public static final int STAR=175;
    public static final int XQX_E_decimalFormatParamValue=643;
    public static final int XQX_E_letClause=458;
    public static final int RETURN_CLAUSE=344;
    public static final int XQX_E_varName=540;
    public static final int MOD=114;
    public static final int XQX_E_optionContents=481;
    public static final int DF_GROUPING_SEPARATOR=685;
    public static final int STAR_NCNAME=170;
    public static final int PARAM=328;
    public static final int UNORDERED_EXPR=366;
    public static final int XML_CDATA_SECTION=212;
    public static final int TRY_STATEMENT=359;
    /**
     * End-of-input marker. The value -1 equals what CharStream.LA returns past the last character,
     * and no branch of mTokens accepts it.
     */
    public static final int EOF=-1;
    public static final int CASE_CLAUSE_LIST=255;
    public static final int XQX_E_switchExprDefaultClause=666;
    public static final int XQX_E_optionDecl=482;
    public static final int BaseChar=215;
    public static final int TYPE=183;
    public static final int XQX_E_sequenceTypeUnion=659;
    public static final int XQX_E_targetLocation=589;
    public static final int XQX_E_encoding=645;
    public static final int CHAR_SEQ=275;
    public static final int XQX_E_integerConstantExpr=452;
    public static final int IMPORT=86;
    public static final int INSERTED_ATTRIBUTE=91;
    public static final int RENAME_EXPR=356;
    public static final int EXCLAMATION=617;
    public static final int XQX_E_validateExpr=535;
    public static final int XQX_E_decimalConstantExpr=413;
    public static final int USING=191;
    public static final int CAST_EXPR=257;
    public static final int CATCH_STATEMENT=258;
    public static final int NOT_EQUAL=124;
    public static final int COMP_PI_BODY=269;
    public static final int CONTEXT_ITEM_DECL=680;
    public static final int SWITCH_EXPR=622;
    public static final int XQX_E_instanceOfExpr=451;
    public static final int BASE_URI_DECL=251;
    public static final int ATTRIBUTE_CTOR=11;
    public static final int XQXU_E_revalidationDecl=562;
    public static final int XQX_E_baseUriDecl=401;
    public static final int XQX_E_stringConcatenateOp=662;
    public static final int XQX_E_quantifiedExpr=505;
    public static final int XQX_E_orderByClause=484;
    public static final int ASSIGNABLE=12;
    public static final int UPDATED_CHILD=188;
    public static final int MAIN_MODULE=314;
    public static final int XQX_E_typeDeclaration=591;
    public static final int ORDER_SPEC_LIST=325;
    public static final int ELSE=59;
    public static final int XQX_E_lessThanOrEqualOp=457;
    public static final int XQX_E_mainModule=463;
    public static final int XQX_E_computedDocumentConstructor=407;
    public static final int AT_SIGN=15;
    public static final int ORDER_MODIFIER=327;
    public static final int SEMICOLON=174;
    public static final int UPDATED_ATTRIBUTE=187;
    public static final int COMP_TEXT_CONSTRUCTOR=271;
    public static final int OI_STAR=128;
    public static final int XQX_E_attributeValue=399;
    public static final int XQX_E_annotationName=601;
    public static final int XQX_E_greaterThanOrEqualOp=445;
    public static final int PARENTHESIZED_EXPR=330;
    public static final int AND_EXPR=242;
    public static final int COMP_PI_CONSTRUCTOR=270;
    public static final int MAP_TEST=719;
    public static final int WS=157;
    public static final int QNAME=145;
    public static final int XQX_E_windowStartCondition=674;
    public static final int ORDER_BY_CLAUSE=322;
    public static final int PATH_EXPR=331;
    public static final int FILTER_EXPR=298;
    public static final int COUNT_CLAUSE=694;
    public static final int DOCUMENT_TEST=289;
    public static final int XQX_E_winStartExpr=677;
    public static final int XQX_E_defaultNamespaceDecl=417;
    public static final int FUNCTION_DECL=303;
    public static final int XQX_E_countClause=637;
    public static final int XQX_E_xpathAxis=594;
    public static final int END=707;
    public static final int DECIMAL_LITERAL=39;
    public static final int DoubleLiteral=236;
    public static final int XQX_E_computedTextConstructor=574;
    public static final int INSERT_EXPR=310;
    public static final int RENAME=155;
    public static final int XQX_E_nodeBeforeOp=476;
    public static final int XQX_E_firstOperand=435;
    public static final int XQX_E_contextItemDecl=635;
    public static final int XQX_E_neOp=473;
    public static final int OPTION=129;
    public static final int CharRef=233;
    public static final int DOUBLE_BAR=605;
    public static final int Extender=217;
    public static final int XQX_E_typeswitchExprCaseClause=529;
    public static final int S1=229;
    public static final int XQX_E_computedPIConstructor=573;
    public static final int ONLY=708;
    public static final int ANNOTATION=613;
    public static final int X_GROUP_BY_CLAUSE=377;
    public static final int CHILD_AXIS=28;
    public static final int UNARY_EXPR=364;
    public static final int RANGE_EXPR=342;
    public static final int XQX_E_inheritMode=450;
    public static final int SATISFIES=160;
    public static final int XQX_E_nextItem=654;
    public static final int IDIV=84;
    public static final int XQX_E_castExpr=403;
    public static final int PREDICATE=335;
    public static final int DF_PER_MILLE=690;
    public static final int XQX_E_bindingSequence=629;
    public static final int LPAREN=107;
    public static final int XQX_E_tryCatchExpr=667;
    public static final int ATTRIBUTE_TEST_TYPE=249;
    public static final int XQX_E_attributeName=571;
    public static final int XQX_E_forExpr=439;
    public static final int XQX_E_varDecl=538;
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
    /**
     * Set for 'namespace', the one keyword followed by switchState(16) rather than switchState(1).
     */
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
    /**
     * Set for 'no-preserve'. Like 'preserve', its branch makes no switchState call.
     */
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
     * Delegate whose rules this lexer calls for string literal scanning, for the mCS1 and mDel
     * checks inside the predicates, and for every character mTokens routes to alternative 4. It is
     * built with the same input and state objects and receives this lexer as its third argument.
     * Its matches therefore advance the same stream, and its failures are read from state.failed
     * here.
     */
    public XQueryLexerNamespaceKeywordState_XQueryTokenTypes gXQueryTokenTypes;    // delegate


    /**
     * Leaves gXQueryTokenTypes null. Any rule reached on an instance made this way that calls the
     * delegate would throw NullPointerException.
     */
    public XQueryLexerNamespaceKeywordState() {;} 
    /**
     * Starts with a fresh RecognizerSharedState, so the failure flag, backtracking depth and token
     * type begin at their defaults and are not shared with any other recognizer.
     */
    public XQueryLexerNamespaceKeywordState(CharStream input) {
        this(input, new RecognizerSharedState());
    }
    /**
     * super runs first so the input and state fields are set before the delegate is built from the
     * same two objects. mTokens and the predicates read state.failed right after each delegate
     * call, which relies on the delegate reporting through this same state object.
     */
    public XQueryLexerNamespaceKeywordState(CharStream input, RecognizerSharedState state) {
        super(input,state);
        gXQueryTokenTypes = new XQueryLexerNamespaceKeywordState_XQueryTokenTypes(input, state, this);

    }
    /**
     * Returns a fixed string naming the grammar source. No method in this class reads it.
     */
    @Override
    public String getGrammarFileName() { return "/net/buildhost.example/export/ifarm_base/linux/views/build_view/xdk/src/java/xquery/src/oracle/xml/xquery/compiler/parser/XQueryLexerNamespaceKeywordState.g"; }

    // $ANTLR start "COMMA"
    public final void mCOMMA() throws RecognitionException {
        // _type and _channel are locals, so nothing reaches the shared state until the match has
        // succeeded. Comma tokens go on the default channel.
        int _type = COMMA;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        {
        // Consumes exactly one ','. On a mismatch under backtracking, match sets state.failed, and
        // the rule returns before touching state.type.
        match(',');
        if (state.failed) return;

        }

        // Type and channel are published last, so a failed match leaves state.type as the caller
        // had it.
        state.type = _type;
        state.channel = _channel;
    }
    // $ANTLR end "COMMA"

    // $ANTLR start "STRING_LITERAL"
    public final void mSTRING_LITERAL() throws RecognitionException {
        // mTokens calls this rule when the first character is a double or single quote. The actual
        // scanning of the literal is left to the delegate.
        int _type = STRING_LITERAL;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        {
        // mStringLiteralTest consumes the whole literal. If it fails, the return here skips both
        // the switchState call and the type assignment.
        gXQueryTokenTypes.mStringLiteralTest(); if (state.failed) return;
         // Guarding with backtracking == 0 keeps the state switch from happening during
         // speculative matching, where the input is rewound afterwards and a switch could not be
         // undone. Target 1 is also chosen after inherit and no-inherit.
         if (state.backtracking == 0) switchState(1);
        }

        // state.type is STRING_LITERAL for either quote style.
        state.type = _type;
        state.channel = _channel;
    }
    // $ANTLR end "STRING_LITERAL"

    // $ANTLR start "Keywords"
    public final void mKeywords() throws RecognitionException {
        // Starts as Keywords. Each successful branch below replaces it at backtracking zero with
        // the specific keyword code.
        int _type = Keywords;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        // 6 is only a starting value. Every path below either assigns a real alternative or
        // returns or throws.
        int alt6=6;
        // Peeks at the first character without consuming it. The chosen branch then also needs its
        // predicate to succeed.
        int LA6_0 = input.LA(1);

        // each alternative is chosen by its syntactic predicate; only the keyword itself is consumed
        if ( (LA6_0=='d') && (synpred1_XQueryLexerNamespaceKeywordState()) ) {
            // 'd' is taken only when synpred1 matches 'default', one or more mCS1 separators,
            // 'element' and then mDel. For 'default function' the predicate fails, and since no
            // other branch begins with 'd', control ends in the final error.
            alt6=1;
        }
        else if ( (LA6_0=='p') && (synpred2_XQueryLexerNamespaceKeywordState()) ) {
            // 'p' alone is not enough: 'preserve' must be followed by text that mDel accepts.
            // Otherwise this test fails and control reaches the final error branch.
            alt6=2;
        }
        else if ( (LA6_0=='n') ) {
            input.LA(2);
            if ( (synpred3_XQueryLexerNamespaceKeywordState()) ) {
                // Three keywords begin with 'n', so their predicates are tried in turn:
                // no-preserve, then no-inherit, then namespace. The three words differ within
                // their first four characters and each predicate needs the whole word, so at most
                // one can succeed. For 'no-inherit', synpred3 fails at the fourth character and
                // synpred5 succeeds.
                alt6=3;
            }
            else if ( (synpred5_XQueryLexerNamespaceKeywordState()) ) {
                alt6=5;
            }
            else if ( (synpred6_XQueryLexerNamespaceKeywordState()) ) {
                alt6=6;
            }
            else {
                // Inside a predicate, the rule only sets state.failed so the enclosing wrapper can
                // rewind. At backtracking zero it throws, and state number 3 records that the
                // input began with 'n' but matched none of the three words.
                if (state.backtracking>0) {state.failed=true; return;}
                NoViableAltException nvae =
                    new NoViableAltException("", 1, 3, input);
                throw nvae;
            }
        }
        else if ( (LA6_0=='i') && (synpred4_XQueryLexerNamespaceKeywordState()) ) {
            // 'i' leads only to 'inherit', again confirmed by mDel after the word.
            alt6=4;
        }
        else {
            // Reached when the first character is not d, p, n or i, or when the d, p or i
            // predicate failed. Called from mTokens, which sends only those four letters, this
            // branch therefore means a failed predicate.
            if (state.backtracking>0) {state.failed=true; return;}
            NoViableAltException nvae =
                new NoViableAltException("", 1, 0, input);
            throw nvae;
        }
        switch (alt6) {
            case 1 :
                {
                // Consumes only the seven letters. The separators and 'element' that synpred1
                // looked at stay in the input for later tokens.
                match("default"); if (state.failed) return;


                 // Outside backtracking the token becomes DEFAULT, and expect is called with this
                 // rule's own code Keywords. This is the only branch that calls expect, and it
                 // makes no switchState call.
                 if (state.backtracking == 0) {_type = DEFAULT; expect(Keywords); };

                }
                break;
            case 2 :
                {
                // The predicate has already examined the text after the word, so this match
                // consumes 'preserve' and nothing more.
                match("preserve"); if (state.failed) return;


                 // This branch, like no-preserve, calls no switchState, unlike inherit and
                 // no-inherit.
                 if (state.backtracking == 0) _type = PRESERVE;

                }
                break;
            case 3 :
                {
                // The hyphen is part of the matched literal, so 'no-preserve' becomes one
                // NOPRESERVE token rather than several.
                match("no-preserve"); if (state.failed) return;


                 if (state.backtracking == 0) _type = NOPRESERVE;

                }
                break;
            case 4 :
                {
                // Consumes the seven letters of 'inherit'. The text that synpred4 checked with
                // mDel is left unread.
                match("inherit"); if (state.failed) return;


                 // Sets INHERIT and calls switchState(1), the same call made after a string
                 // literal.
                 if (state.backtracking == 0) {_type = INHERIT; switchState(1); };

                }
                break;
            case 5 :
                {
                // Matches the whole hyphenated word in one step, as the no-preserve branch does.
                match("no-inherit"); if (state.failed) return;


                 // no-inherit gets its own code but the same switchState(1) as inherit.
                 if (state.backtracking == 0) {_type = NOINHERIT; switchState(1); };

                }
                break;
            case 6 :
                {
                // Consumes the nine letters of 'namespace'. This branch is tried last among the
                // 'n' words, after both hyphenated ones have been rejected.
                match("namespace"); if (state.failed) return;


                 // Calls switchState(16), a target no other branch in this class uses.
                 if (state.backtracking == 0) {_type = NAMESPACE; switchState(16); };

                }
                break;

        }
        // If backtracking was above zero, every action was skipped and state.type stays Keywords.
        // Otherwise it holds the matched keyword's own code.
        state.type = _type;
        state.channel = _channel;
    }
    // $ANTLR end "Keywords"

    @Override
    public void mTokens() throws RecognitionException {
        // 4 is only a starting value. Every branch below assigns an alternative or ends in the
        // error path.
        int alt7=4;
        // Peeks at the first character only. Each case below hands the rest of the work to exactly
        // one rule.
        int LA7_0 = input.LA(1);

        // A comma is always matched here, never by the delegate.
        if ( (LA7_0==',') ) {
            alt7=1;
        }
        else if ( (LA7_0=='\"'||LA7_0=='\'') ) {
            // Either quote character starts a string literal.
            alt7=2;
        }
        else if ( (LA7_0=='d'||LA7_0=='i'||LA7_0=='n'||LA7_0=='p') ) {
            // Any of these four letters commits to mKeywords with no fallback. If its predicate
            // fails, for example on 'decimal', the error comes from mKeywords, and the delegate is
            // never tried.
            alt7=3;
        }
        else if ( (LA7_0=='(') && (!inState(1006829576)) ) {
            // '(' goes to the delegate only while inState with this fixed argument returns false.
            // Otherwise the character falls through to the error below.
            alt7=4;
        }
        else if ( ((LA7_0>='\t' && LA7_0<='\n')||LA7_0=='\r'||LA7_0==' ') && (!inState(25296896)) ) {
            // Tab, line feed, carriage return and space likewise go to the delegate only when a
            // second inState test, with a different fixed argument, returns false.
            alt7=4;
        }
        else {
            // Any other character, such as a digit or a letter other than d, i, n or p, ends here.
            // Under backtracking this sets the failure flag; otherwise it throws
            // NoViableAltException for decision 2.
            if (state.backtracking>0) {state.failed=true; return;}
            NoViableAltException nvae =
                new NoViableAltException("", 2, 0, input);
            throw nvae;
        }
        switch (alt7) {
            case 1 :
                {
                // Each case calls one rule, and that rule sets state.type itself. mTokens records
                // nothing of its own.
                mCOMMA(); if (state.failed) return;


                }
                break;
            case 2 :
                {
                mSTRING_LITERAL(); if (state.failed) return;


                }
                break;
            case 3 :
                {
                mKeywords(); if (state.failed) return;


                }
                break;
            case 4 :
                {
                // The delegate's own mTokens chooses among its rules, so the resulting token type
                // is decided there.
                gXQueryTokenTypes.mTokens(); if (state.failed) return;


                }
                break;

        }

    }

    // $ANTLR start synpred1_XQueryLexerNamespaceKeywordState
    public final void synpred1_XQueryLexerNamespaceKeywordState_fragment() throws RecognitionException {   
        {
        // Run only through synpred1 for the 'd' branch of mKeywords. It reads further than the
        // keyword rule does: through separators, 'element' and an mDel check.
        match("default"); if (state.failed) return;


        // cnt10 counts completed mCS1 calls, so the loop can demand at least one separator before
        // 'element'.
        int cnt10=0;
        loop10:
        do {
            // alt10 = 2 means leave the loop. It becomes 1 only when the next character can start
            // mCS1.
            int alt10=2;
            int LA10_0 = input.LA(1);

            // Whitespace or '(' may begin a separator. Any other character ends the loop.
            if ( ((LA10_0>='\t' && LA10_0<='\n')||LA10_0=='\r'||LA10_0==' ') ) {
                alt10=1;
            }
            else if ( (LA10_0=='(') ) {
                alt10=1;
            }

            switch (alt10) {
        	case 1 :
        	    {
        	    // Each iteration hands the separator starting here to mCS1. The next character is
        	    // then tested again, so several separators in a row are accepted.
        	    gXQueryTokenTypes.mCS1(); if (state.failed) return;


        	    }
        	    break;

        	default :
        	    // With no separator, as in 'defaultelement', cnt10 is still 0 at the first exit,
        	    // and the fragment fails.
        	    if ( cnt10 >= 1 ) break loop10;
        	    // synpred1 raises backtracking before calling this fragment, so on that path the
        	    // failure flag is set. The EarlyExitException is thrown only if the fragment runs
        	    // at backtracking zero.
        	    if (state.backtracking>0) {state.failed=true; return;}
                    EarlyExitException eee =
                        new EarlyExitException(3, input);
                    throw eee;
            }
            cnt10++;
        } while (true);

        // After the separators, the literal word 'element' is required. 'default function' fails
        // here.
        match("element"); if (state.failed) return;


        // mDel must also match right after 'element' for the predicate to succeed.
        gXQueryTokenTypes.mDel(); if (state.failed) return;


        }
    }
    // $ANTLR end synpred1_XQueryLexerNamespaceKeywordState

    // $ANTLR start synpred2_XQueryLexerNamespaceKeywordState
    public final void synpred2_XQueryLexerNamespaceKeywordState_fragment() throws RecognitionException {   
        {
        // Run through synpred2. The word must match in full and then mDel must match, so the text
        // after 'preserve' also decides the outcome.
        match("preserve"); if (state.failed) return;


        gXQueryTokenTypes.mDel(); if (state.failed) return;


        }
    }
    // $ANTLR end synpred2_XQueryLexerNamespaceKeywordState

    // $ANTLR start synpred3_XQueryLexerNamespaceKeywordState
    public final void synpred3_XQueryLexerNamespaceKeywordState_fragment() throws RecognitionException {   
        {
        // Run through synpred3, the first of the three predicates tried when the input starts with
        // 'n'.
        match("no-preserve"); if (state.failed) return;


        gXQueryTokenTypes.mDel(); if (state.failed) return;


        }
    }
    // $ANTLR end synpred3_XQueryLexerNamespaceKeywordState

    // $ANTLR start synpred4_XQueryLexerNamespaceKeywordState
    public final void synpred4_XQueryLexerNamespaceKeywordState_fragment() throws RecognitionException {   
        {
        // Run through synpred4. mKeywords calls it only when the first character is 'i'.
        match("inherit"); if (state.failed) return;


        gXQueryTokenTypes.mDel(); if (state.failed) return;


        }
    }
    // $ANTLR end synpred4_XQueryLexerNamespaceKeywordState

    // $ANTLR start synpred5_XQueryLexerNamespaceKeywordState
    public final void synpred5_XQueryLexerNamespaceKeywordState_fragment() throws RecognitionException {   
        {
        // Run through synpred5, which is reached only after synpred3 has failed on the same input.
        match("no-inherit"); if (state.failed) return;


        gXQueryTokenTypes.mDel(); if (state.failed) return;


        }
    }
    // $ANTLR end synpred5_XQueryLexerNamespaceKeywordState

    // $ANTLR start synpred6_XQueryLexerNamespaceKeywordState
    public final void synpred6_XQueryLexerNamespaceKeywordState_fragment() throws RecognitionException {   
        {
        // Run through synpred6, the last 'n' candidate. If it fails as well, mKeywords reports no
        // viable alternative.
        match("namespace"); if (state.failed) return;


        gXQueryTokenTypes.mDel(); if (state.failed) return;


        }
    }
    // $ANTLR end synpred6_XQueryLexerNamespaceKeywordState

    public final boolean synpred2_XQueryLexerNamespaceKeywordState() {
        // Raising backtracking first makes every match and sub-rule inside the fragment set
        // state.failed instead of throwing. It also stops actions such as switchState from running
        // during the look-ahead.
        state.backtracking++;
        // Remembers the current position so that the input the fragment consumes can be given back
        // below.
        int start = input.mark();
        try {
            synpred2_XQueryLexerNamespaceKeywordState_fragment(); // can never throw exception
        } catch (RecognitionException re) {
            System.err.println("impossible: "+re);
        }
        // Success is read before failed is cleared. Clearing first would make every predicate
        // report success.
        boolean success = !state.failed;
        // Rewinds to the mark, so mKeywords still sees the keyword at the current position and
        // matches it again for real.
        input.rewind(start);
        state.backtracking--;
        // Clears the flag so a failed look-ahead is not taken as a failure of the rule that asked.
        state.failed=false;
        return success;
    }
    /**
     * Same steps as synpred2, applied to 'inherit' followed by mDel.
     */
    public final boolean synpred4_XQueryLexerNamespaceKeywordState() {
        state.backtracking++;
        int start = input.mark();
        try {
            synpred4_XQueryLexerNamespaceKeywordState_fragment(); // can never throw exception
        } catch (RecognitionException re) {
            System.err.println("impossible: "+re);
        }
        boolean success = !state.failed;
        // Rewinding to the mark restores the exact position where the 'i' was peeked, however far
        // the fragment got.
        input.rewind(start);
        // The depth is decremented rather than set to zero, so a predicate run inside another
        // look-ahead leaves the outer depth as it found it.
        state.backtracking--;
        state.failed=false;
        return success;
    }
    /**
     * synpred1 reads the furthest ahead of the six, through separators and 'element'. The mark and
     * rewind keep all of that input unconsumed.
     */
    public final boolean synpred1_XQueryLexerNamespaceKeywordState() {
        state.backtracking++;
        int start = input.mark();
        try {
            synpred1_XQueryLexerNamespaceKeywordState_fragment(); // can never throw exception
        } catch (RecognitionException re) {
            System.err.println("impossible: "+re);
        }
        // A failure at any step of the fragment, including too few separators, shows up here as
        // state.failed.
        boolean success = !state.failed;
        input.rewind(start);
        state.backtracking--;
        state.failed=false;
        return success;
    }
    /**
     * Checks 'no-inherit'. mKeywords calls it only after synpred3 has returned false.
     */
    public final boolean synpred5_XQueryLexerNamespaceKeywordState() {
        state.backtracking++;
        int start = input.mark();
        try {
            synpred5_XQueryLexerNamespaceKeywordState_fragment(); // can never throw exception
        } catch (RecognitionException re) {
            System.err.println("impossible: "+re);
        }
        // success is false when the input after 'no-' is not 'inherit' followed by mDel.
        boolean success = !state.failed;
        input.rewind(start);
        state.backtracking--;
        state.failed=false;
        return success;
    }
    /**
     * Checks 'no-preserve', the first candidate tried for input beginning with 'n'.
     */
    public final boolean synpred3_XQueryLexerNamespaceKeywordState() {
        state.backtracking++;
        int start = input.mark();
        try {
            synpred3_XQueryLexerNamespaceKeywordState_fragment(); // can never throw exception
        } catch (RecognitionException re) {
            System.err.println("impossible: "+re);
        }
        boolean success = !state.failed;
        // A rejected 'no-preserve' must not leave the flag set, otherwise the synpred5 check that
        // follows would start with it set and fail at its first step.
        input.rewind(start);
        state.backtracking--;
        state.failed=false;
        return success;
    }
    /**
     * Checks 'namespace', the last candidate for an initial 'n'.
     */
    public final boolean synpred6_XQueryLexerNamespaceKeywordState() {
        state.backtracking++;
        int start = input.mark();
        try {
            synpred6_XQueryLexerNamespaceKeywordState_fragment(); // can never throw exception
        } catch (RecognitionException re) {
            System.err.println("impossible: "+re);
        }
        // If this is false as well, mKeywords throws NoViableAltException with state 3 at
        // backtracking zero.
        boolean success = !state.failed;
        input.rewind(start);
        state.backtracking--;
        state.failed=false;
        return success;
    }

}
