/*
 * Splits input into the tokens this lexer state accepts: '|', a bare '*' or '*:name', plain names,
 * 'prefix:name' and 'prefix:*', a 'Q{' braced literal followed by a name or '*', and '{'. mTokens
 * reads one or two characters without consuming them, picks exactly one rule, and that rule
 * consumes the characters and writes the token type and channel into the shared recognizer state.
 * '(' and the four whitespace characters go to the gXQueryTokenTypes delegate, but only when the
 * inState predicates allow them. The delegate also supplies the NCName and braced-literal
 * sub-rules that the name rules call part way through their own matching. '{' additionally pushes
 * and switches the base class's lexer state.
 */
package oracle.xml.xquery.compiler.parser;

import org.antlr.runtime.CharStream;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.RecognizerSharedState;

/**
 * Each m-rule consumes characters through match() or the delegate and ends by copying its local
 * _type and _channel into state. mTokens is the entry point that chooses which rule runs. Of the
 * constant table below, only BAR, STAR, STAR_NCNAME, WILDCARD, QNAME, NCNAME_STAR, BracedTest,
 * BRACED_LITERAL_STAR and LBRACE are referenced by the rules in this class; the rest are carried
 * along unused here.
 */
public class XQueryLexerCatchClauseState extends XQueryLexerBase {
    /**
     * Same value as CharStream.EOF, which input.LA returns at end of input. None of the character
     * tests in mTokens accept -1, so calling mTokens at end of input throws NoViableAltException
     * rather than producing a token.
     */
    public final static int EOF = -1;
    /**
     * Token type numbers, listed in no particular order. A rule stores one of them in state.type,
     * so changing a value changes the type number carried by every token of that kind produced
     * here.
     */
    public static final int FUNCTION = 75;
    public static final int XQX_E_piValue = 597;
    public static final int WHILE_STATEMENT = 373;
    public static final int COPY_ASSIGN = 276;
    public static final int BracedURILiteralInt = 602;
    public static final int XQX_E_stepExpr = 585;
    public static final int X_IMPLEMENTED = 209;
    public static final int XQX_E_schemaElementTest = 514;
    public static final int XQX_E_forClause = 437;
    public static final int RPRAGMA = 152;
    public static final int XQX_E_orderingModeDecl = 489;
    public static final int DO = 49;
    public static final int COPYNS_DECL = 274;
    public static final int REPLACE_EXPR = 355;
    public static final int XQX_E_QName = 504;
    public static final int XQX_E_typedVariableBinding = 526;
    public static final int DEFAULT_NAMESPACE_DECL = 279;
    public static final int EXCEPT = 64;
    public static final int ANY_KIND_TEST_TYPE = 244;
    public static final int XQX_E_piTargetExpr = 494;
    public static final int XQX_E_anyItemType = 393;
    public static final int NAMESPACE_NODE_TEST_TYPE = 734;
    public static final int Keywords = 99;
    public static final int XQX_E_nodeAfterOp = 475;
    public static final int BLOCK_VAR_DECLS = 253;
    public static final int XQX_E_catchExpr = 633;
    public static final int LBRACKET = 112;
    public static final int Ideographic = 218;
    public static final int TEXT_CTOR = 177;
    public static final int RPAREN = 150;
    public static final int SLASH_SLASH = 159;
    public static final int BLOCK_EXPR = 252;
    public static final int NAMED_FUNCTION_REFERENCE = 738;
    public static final int STRING_LITERAL = 173;
    public static final int XQX_E_versionDecl = 544;
    public static final int XQXU_E_insertAfter = 550;
    public static final int XQX_E_allowingEmpty = 626;
    public static final int EXIT_EXPR = 295;
    public static final int GROUPING_SPEC = 611;
    public static final int RETURN = 148;
    public static final int XQX_E_singleType = 518;
    public static final int ELEMENT = 56;
    public static final int XQX_E_textTest = 523;
    public static final int TRANSFORM_EXPR = 362;
    public static final int VALIDATE_EXPR = 368;
    public static final int XQXU_E_transformWithExpr = 679;
    public static final int EXPR_COMMENT = 66;
    public static final int CDATA_SECTION = 261;
    public static final int XQX_E_divOp = 418;
    public static final int EQ = 62;
    public static final int NAMESPACE_DECL = 318;
    public static final int DESCENDANT_OR_SELF_AXIS = 46;
    public static final int XQX_A_updatingFunction = 390;
    public static final int XQX_E_groupingSpec = 648;
    public static final int GE = 78;
    public static final int XQX_E_ifThenElseExpr = 449;
    public static final int XQX_E_defaultElementNamespace = 415;
    public static final int XQX_E_variableBinding = 539;
    public static final int STRICT = 171;
    public static final int RBRACE = 149;
    public static final int PRESERVE = 140;
    public static final int C = 227;
    public static final int XQX_E_decimalFormatName = 640;
    public static final int VAR_REF = 370;
    public static final int XQX_E_ifClause = 448;
    public static final int TYPESWITCH = 184;
    public static final int XQX_E_uri = 592;
    public static final int XQX_E_inlineFunctionExpr = 650;
    public static final int DIR_ATTRIBUTE_NAMESPACE = 283;
    public static final int ANCESTOR_AXIS = 4;
    public static final int VALUE = 193;
    public static final int XQX_E_orderedExpr = 487;
    public static final int INTERSECT_EXCEPT_EXPR = 307;
    public static final int XQXU_E_transformCopies = 565;
    public static final int IF_STATEMENT = 305;
    public static final int EMPTY = 60;
    public static final int TYPED_FUNCTION_TEST_TYPE = 724;
    public static final int GROUP = 603;
    public static final int INTERSECT = 94;
    public static final int CASTABLE_EXPR = 256;
    public static final int SCHEMA_ELEMENT = 163;
    public static final int ANCESTOR_OR_SELF_AXIS = 5;
    public static final int XQSE = 200;
    public static final int BLOCK_DECL = 248;
    public static final int GT = 80;
    public static final int XQXU_E_transformCopy = 566;
    public static final int XQX_E_typeName = 527;
    public static final int CONSTRUCTION_DECL = 272;
    public static final int XQX_E_unorderedExpr = 534;
    public static final int INVOKE = 742;
    /**
     * Set by mBracedTest when the braced literal is followed by '*'. Together with QNAME it covers
     * both outcomes of that rule, so BracedTest is never the type written to state by mBracedTest.
     */
    public static final int BRACED_LITERAL_STAR = 604;
    public static final int XQX_E_tagName = 587;
    public static final int FUNCTION_CALL = 302;
    public static final int SLIDING_WINDOW_CLAUSE = 700;
    public static final int DF_DIGIT = 692;
    public static final int MODIFY = 117;
    public static final int DELETED_CHILD = 44;
    public static final int PREDICATE_LIST = 336;
    public static final int BLOCK_STATEMENT = 247;
    public static final int XQX_E_functionDecl = 442;
    public static final int X_GROUP_BY_CLAUSE2 = 378;
    /**
     * Type of the single '{' token from mLBRACE; that rule also pushes and switches lexer state,
     * so this token marks where the active rules change.
     */
    public static final int LBRACE = 106;
    public static final int XQUERYX = 203;
    public static final int OI_PLUS = 126;
    public static final int XQX_E_computedNamespaceConstructor = 634;
    public static final int XQX_E_boundarySpaceDecl = 630;
    public static final int VERSION = 195;
    public static final int ANY_KIND_TEST = 243;
    /**
     * Produced by mQNAME for a name followed by ':' and '*', for example 'err:*'; the token ends
     * right after the '*'.
     */
    public static final int XQX_E_windowEndCondition = 673;
    public static final int ContentChar = 230;
    public static final int ASCENDING = 8;
    public static final int XQX_E_Wildcard = 547;
    public static final int XQX_E_defaultNamespaceCategory = 416;
    public static final int XQX_E_value = 593;
    public static final int XQX_E_varValue = 542;
    public static final int UPDATING = 189;
    public static final int XQX_E_anyFunctionTest = 627;
    public static final int AT = 9;
    public static final int AS = 7;
    public static final int WHERE_CLAUSE = 372;
    public static final int DF_PROPERTY = 740;
    public static final int CONSTRUCTION = 32;
    public static final int XQX_X_TEXT = 596;
    public static final int DOCUMENT = 50;
    public static final int COMP_ELEM_CONSTRUCTOR = 268;
    public static final int DF_MINUS_SIGN = 687;
    public static final int PREVIOUS = 702;
    public static final int COMP_ELEM_BODY = 267;
    public static final int CASE_CLAUSE = 254;
    public static final int PLUS = 142;
    public static final int LeftAngle = 383;
    public static final int XQX_E_intersectOp = 453;
    public static final int COMP_NAMESPACE_CONSTRUCTOR = 710;
    public static final int CASTABLE = 25;
    /**
     * Type for a plain name such as 'code' and a prefixed name such as 'err:code', both from
     * mQNAME, and for a braced literal followed by a name, from mBracedTest.
     */
    public static final int XQX_A_URI = 625;
    public static final int XQX_E_resultExpr = 510;
    public static final int XQX_E_nameTest = 472;
    public static final int XQX_E_winEndExpr = 676;
    public static final int XQXU_E_replaceValue = 560;
    public static final int SWITCH_CASE = 623;
    public static final int BY = 19;
    public static final int XQXU_E_copyModifyExpr = 678;
    public static final int XQX_A_onlyEnd = 624;
    public static final int DF_PATTERN_SEPARATOR = 693;
    public static final int INHERIT = 88;
    public static final int PROCEDURE_DECL = 337;
    public static final int SEQUENCE_TYPE = 351;
    public static final int PARAM_TYPE_LIST = 718;
    public static final int XQX_E_NCName = 578;
    public static final int POSITIONAL_VAR = 334;
    public static final int SWITCH_CLAUSE = 620;
    public static final int XQX_E_constructorFunctionExpr = 598;
    public static final int EscapeApos = 221;
    public static final int XQX_E_piTarget = 580;
    public static final int MINUS = 116;
    public static final int MODULE = 115;
    public static final int USING_BINDING = 367;
    /**
     * Numbered like a token type, but no rule here assigns it; mTokens is the dispatch method, not
     * a token rule.
     */
    public static final int Tokens = 382;
    public static final int READONLY = 147;
    /**
     * From mSTAR for '*' immediately followed by ':' and a name, as in '*:code'; all three parts
     * form one token.
     */
    public static final int ORDERED = 132;
    public static final int SELF_AXIS = 164;
    public static final int MULTIPLICATIVE_EXPR = 317;
    public static final int MAP_CONSTRUCTOR_ENTRY = 717;
    public static final int XQXU_E_replaceExpr = 558;
    /**
     * Only the starting value of _type in mSTAR. Both of that rule's alternatives replace it, with
     * STAR_NCNAME or WILDCARD, so this class never emits STAR.
     */
    public static final int EntityRef = 234;
    public static final int DIR_COMMENT_CONSTRUCTOR = 285;
    public static final int SCHEMA_ATTRIBUTE = 162;
    public static final int COLON = 386;
    public static final int DIR_ATTRIBUTE_LIST = 282;
    public static final int ITERATE = 98;
    public static final int PI_TEST_TYPE = 333;
    public static final int XQX_X_EE = 568;
    public static final int XQX_E_orderModifier = 490;
    public static final int LET_CLAUSE = 311;
    public static final int XQX_E_castableExpr = 402;
    public static final int XQSE_PROLOG = 379;
    public static final int DIR_ATTR_VALUE = 284;
    public static final int XQX_E_elementName = 423;
    public static final int INSTANCE = 89;
    public static final int COPYNS = 33;
    public static final int BLOCK = 22;
    public static final int FOR_CLAUSE_EXPR = 301;
    public static final int XQX_E_pragmaContents = 498;
    public static final int NOINHERIT = 122;
    public static final int UNARY_LOOKUP = 732;
    public static final int XQXU_E_sourceExpr = 563;
    public static final int XQX_E_idivOp = 447;
    /**
     * From mSTAR for a lone '*', meaning any '*' whose next character is not ':', including a '*'
     * at end of input.
     */
    public static final int XML_END_TAG_START = 207;
    public static final int XQSE_RETURN = 201;
    public static final int ARRAY_CTOR = 711;
    public static final int DESCENDING = 47;
    public static final int CombiningChar = 216;
    public static final int XQX_E_catchErrorList = 632;
    public static final int SEQUENTIAL = 165;
    public static final int SCHEMA_IMPORT = 350;
    public static final int XQX_E_contextItemType = 636;
    public static final int DELETE_EXPR = 291;
    public static final int PRAGMA_CONTENT = 137;
    public static final int GREATER_EQUAL = 82;
    public static final int DIR_ATTRIBUTE = 281;
    public static final int XQX_E_module = 465;
    public static final int LT = 105;
    public static final int XMLSPACE = 204;
    public static final int XQX_E_commentTest = 405;
    public static final int WINDOW_CLAUSE = 701;
    public static final int XQX_E_predicates = 501;
    public static final int CHAR = 34;
    public static final int XQX_E_annotation = 600;
    public static final int VAR_DECL = 369;
    public static final int XQX_E_atomicType = 395;
    public static final int COUNT = 695;
    public static final int XQX_E_prefix = 582;
    public static final int XQX_E_addOp = 391;
    public static final int XML_PROCESSING_INSTRUCTION = 211;
    public static final int XQX_E_name = 469;
    /**
     * No rule here sets this value. NCName characters are consumed by gXQueryTokenTypes.mNCName()
     * as part of a larger token, whose type is chosen by the calling rule.
     */
    public static final int UNASSIGNABLE = 190;
    public static final int XQX_E_paramList = 493;
    public static final int QUOTE = 146;
    public static final int XQX_E_doubleConstantExpr = 420;
    public static final int XQX_E_elseClause = 425;
    public static final int GREATER = 81;
    public static final int GREATER_GREATER = 83;
    public static final int ARRAY_TEST = 720;
    public static final int Digits = 220;
    public static final int RETURNING = 156;
    public static final int XQX_E_arguments = 394;
    public static final int LESS = 113;
    public static final int XQX_E_dynamicFunctionInvocationExpr = 644;
    public static final int XQX_E_libraryModule = 461;
    public static final int ELEMENT_TEST = 58;
    public static final int INTO = 95;
    public static final int ARRAY = 728;
    public static final int REVALIDATION = 153;
    public static final int WINDOW_END_CONDITION = 706;
    public static final int NE = 120;
    public static final int EXIT = 70;
    public static final int XQX_E_valueExpr = 537;
    public static final int XQX_E_greaterThanOp = 444;
    public static final int NotOccurrenceIndicator = 385;
    public static final int X_STABLE = 210;
    public static final int XQX_E_sequenceExpr = 583;
    public static final int SWITCH = 619;
    public static final int TYPED_MAP_TEST = 725;
    public static final int EVERY = 63;
    public static final int Del = 232;
    public static final int DELETE = 55;
    public static final int XQX_E_URIExpr = 671;
    public static final int ERROR = 380;
    public static final int XQXU_E_insertExpr = 554;
    public static final int OF = 125;
    public static final int XQX_E_typedFunctionTest = 670;
    public static final int XQX_E_documentTest = 419;
    public static final int XQX_E_modOp = 464;
    public static final int XQX_E_attributeTest = 398;
    public static final int DEFAULT_COLLATION_DECL = 277;
    public static final int SET_STATEMENT = 352;
    public static final int LOOKUP = 731;
    public static final int XQX_E_typeswitchExpr = 528;
    public static final int DIR_ELEM_CONSTRUCTOR = 286;
    public static final int XQX_E_ltOp = 462;
    public static final int XQX_E_tryClause = 668;
    public static final int EVAL = 71;
    public static final int COMP_COMMENT_CONSTRUCTOR = 265;
    public static final int XML_TAG_END = 205;
    public static final int OR = 130;
    public static final int XQSE_FUNCTION_DECL = 376;
    public static final int DF_PERCENT = 689;
    public static final int XQX_E_param = 492;
    public static final int XQX_E_geOp = 443;
    public static final int XQX_E_sourceExpr = 519;
    public static final int EscapeQuot = 222;
    public static final int XQX_E_orderBySpec = 486;
    public static final int XQX_E_parenthesizedItemType = 656;
    public static final int XQX_E_optional = 480;
    public static final int Letter = 224;
    public static final int XQX_E_pathExpr = 579;
    public static final int ESCAPE_APOS = 69;
    public static final int SCHEMA_ATTRIBUTE_TEST = 346;
    public static final int LET_CLAUSE_ASSIGNMENT = 312;
    public static final int NCName = 226;
    public static final int WHERE = 196;
    public static final int XQX_E_whereClause = 546;
    public static final int LAX = 100;
    public static final int XQX_E_version = 543;
    public static final int XQX_E_collation = 404;
    public static final int CATCH_VARS = 260;
    public static final int RELATIVE_PATH_EXPR = 343;
    public static final int DF_DECIMAL_SEPARATOR = 684;
    public static final int XQX_E_prefixExpr = 657;
    public static final int XQXU_E_insertAsFirst = 551;
    public static final int XQX_E_argExpr = 570;
    public static final int XQX_E_functionCallExpr = 441;
    public static final int XQX_E_multiplyOp = 468;
    public static final int XQX_E_stringConstantExpr = 586;
    public static final int PRAGMA = 136;
    public static final int ESCAPE_QUOT = 68;
    public static final int XQX_E_functionName = 576;
    public static final int ABBREV_REVERSE_STEP = 240;
    public static final int CONTEXT = 681;
    public static final int IF = 85;
    public static final int MAP_CTOR = 715;
    public static final int EXPR_LIST = 296;
    public static final int XQXU_E_newNameExpr = 556;
    public static final int DELETED_ATTRIBUTE = 43;
    public static final int TYPE_DECLARATION = 360;
    public static final int IN = 87;
    public static final int XQX_E_nillable = 474;
    public static final int COMMA = 36;
    public static final int WINDOW_START_CONDITION = 705;
    public static final int IS = 96;
    public static final int SOME = 168;
    public static final int WILDCARD = 198;
    public static final int EQUAL = 67;
    public static final int XQX_E_thenClause = 524;
    public static final int ENCLOSED_EXPR = 293;
    public static final int TEXT_TEST_TYPE = 357;
    public static final int XQX_E_forClauseItem = 438;
    public static final int NEXT = 703;
    public static final int XQX_E_piTest = 495;
    public static final int XQX_E_paramTypeList = 655;
    public static final int SLIDING = 698;
    public static final int X_GROUP = 208;
    public static final int XQX_E_typeswitchExprDefaultClause = 530;
    public static final int WITH = 199;
    public static final int DYNAMIC_FUNCTION_CALL = 714;
    public static final int XQX_E_queryBody = 508;
    public static final int CHAR_REF = 37;
    public static final int OI_QUESTION = 127;
    public static final int PREVIOUS_VAR = 735;
    public static final int LESS_LESS = 111;
    public static final int HexDigits = 223;
    public static final int STRING_CONCAT_EXPR = 612;
    public static final int SCHEMA_ELEMENT_TEST_TYPE = 349;
    public static final int XQUERY = 202;
    public static final int ORDERED_EXPR = 323;
    public static final int NAME_TEST = 319;
    public static final int DEFAULT = 42;
    public static final int ANY_ARRAY_TEST = 723;
    public static final int SCHEMA_ELEMENT_TEST = 348;
    public static final int XQX_E_treatExpr = 525;
    public static final int XQX_E_switchExprCaseClause = 665;
    public static final int XQX_E_namespaceDeclaration = 471;
    public static final int PROCEDURE = 144;
    public static final int XQX_E_switchExpr = 664;
    public static final int SWITCH_CLAUSE_LIST = 621;
    public static final int XQX_E_optionName = 483;
    public static final int PRAGMA_CONTENT_TEST = 387;
    public static final int XQX_E_rangeSequenceExpr = 509;
    public static final int PARAM_LIST = 329;
    public static final int XQX_E_computedCommentConstructor = 572;
    public static final int INSERTED_CHILD = 92;
    public static final int INVOKE_UPDATING = 743;
    public static final int XQX_E_flworExpr = 436;
    public static final int MAP = 727;
    public static final int XQX_E_endExpr = 428;
    public static final int ASSIGN = 14;
    public static final int COMMENT_TEST = 31;
    public static final int LEAST = 102;
    public static final int WINDOW = 697;
    public static final int XQX_E_positionalVariableBinding = 496;
    public static final int XQX_E_letClauseItem = 459;
    /**
     * Starting value of _type in mBracedTest; both of its alternatives overwrite it before
     * state.type is written.
     */
    public static final int BracedTest = 616;
    public static final int EXTENSION_EXPR = 294;
    public static final int XQX_E_returnClause = 511;
    public static final int XQX_E_pragmaName = 499;
    public static final int LET = 104;
    public static final int LE = 101;
    /**
     * Type of the single '|' token matched by mBAR.
     */
    public static final int BAR = 20;
    public static final int XQX_E_moduleImport = 467;
    public static final int XQX_E_switchCaseExpr = 663;
    public static final int MODULE_DECL = 315;
    public static final int XQX_E_predicateExpr = 500;
    public static final int APOS = 16;
    public static final int STAR = 175;
    public static final int XQX_E_decimalFormatParamValue = 643;
    public static final int XQX_E_letClause = 458;
    public static final int RETURN_CLAUSE = 344;
    public static final int XQX_E_varName = 540;
    public static final int MOD = 114;
    public static final int XQX_E_optionContents = 481;
    public static final int DF_GROUPING_SEPARATOR = 685;
    public static final int STAR_NCNAME = 170;
    public static final int PARAM = 328;
    public static final int UNORDERED_EXPR = 366;
    public static final int XML_CDATA_SECTION = 212;
    public static final int TRY_STATEMENT = 359;
    public static final int CASE_CLAUSE_LIST = 255;
    public static final int XQX_E_switchExprDefaultClause = 666;
    public static final int XQX_E_optionDecl = 482;
    public static final int BaseChar = 215;
    public static final int TYPE = 183;
    public static final int XQX_E_sequenceTypeUnion = 659;
    public static final int XQX_E_targetLocation = 589;
    public static final int XQX_E_encoding = 645;
    public static final int CHAR_SEQ = 275;
    public static final int XQX_E_integerConstantExpr = 452;
    public static final int IMPORT = 86;
    public static final int INSERTED_ATTRIBUTE = 91;
    public static final int RENAME_EXPR = 356;
    public static final int EXCLAMATION = 617;
    public static final int XQX_E_validateExpr = 535;
    public static final int XQX_E_decimalConstantExpr = 413;
    public static final int USING = 191;
    public static final int CAST_EXPR = 257;
    public static final int CATCH_STATEMENT = 258;
    public static final int NOT_EQUAL = 124;
    public static final int COMP_PI_BODY = 269;
    public static final int CONTEXT_ITEM_DECL = 680;
    public static final int SWITCH_EXPR = 622;
    public static final int XQX_E_instanceOfExpr = 451;
    public static final int BASE_URI_DECL = 251;
    public static final int ATTRIBUTE_CTOR = 11;
    public static final int XQXU_E_revalidationDecl = 562;
    public static final int XQX_E_baseUriDecl = 401;
    public static final int XQX_E_stringConcatenateOp = 662;
    public static final int XQX_E_quantifiedExpr = 505;
    public static final int XQX_E_orderByClause = 484;
    public static final int ASSIGNABLE = 12;
    public static final int UPDATED_CHILD = 188;
    public static final int MAIN_MODULE = 314;
    public static final int XQX_E_typeDeclaration = 591;
    public static final int ORDER_SPEC_LIST = 325;
    public static final int ELSE = 59;
    public static final int XQX_E_lessThanOrEqualOp = 457;
    public static final int XQX_E_mainModule = 463;
    public static final int XQX_E_computedDocumentConstructor = 407;
    public static final int AT_SIGN = 15;
    public static final int ORDER_MODIFIER = 327;
    public static final int SEMICOLON = 174;
    public static final int UPDATED_ATTRIBUTE = 187;
    public static final int COMP_TEXT_CONSTRUCTOR = 271;
    public static final int OI_STAR = 128;
    public static final int XQX_E_attributeValue = 399;
    public static final int XQX_E_annotationName = 601;
    public static final int XQX_E_greaterThanOrEqualOp = 445;
    public static final int PARENTHESIZED_EXPR = 330;
    public static final int AND_EXPR = 242;
    public static final int COMP_PI_CONSTRUCTOR = 270;
    public static final int MAP_TEST = 719;
    public static final int WS = 157;
    public static final int QNAME = 145;
    public static final int XQX_E_windowStartCondition = 674;
    public static final int ORDER_BY_CLAUSE = 322;
    public static final int PATH_EXPR = 331;
    public static final int FILTER_EXPR = 298;
    public static final int COUNT_CLAUSE = 694;
    public static final int DOCUMENT_TEST = 289;
    public static final int XQX_E_winStartExpr = 677;
    public static final int XQX_E_defaultNamespaceDecl = 417;
    public static final int FUNCTION_DECL = 303;
    public static final int XQX_E_countClause = 637;
    public static final int XQX_E_xpathAxis = 594;
    public static final int END = 707;
    public static final int DECIMAL_LITERAL = 39;
    public static final int DoubleLiteral = 236;
    public static final int XQX_E_computedTextConstructor = 574;
    public static final int INSERT_EXPR = 310;
    public static final int RENAME = 155;
    public static final int XQX_E_nodeBeforeOp = 476;
    public static final int XQX_E_firstOperand = 435;
    public static final int XQX_E_contextItemDecl = 635;
    public static final int XQX_E_neOp = 473;
    public static final int OPTION = 129;
    public static final int CharRef = 233;
    public static final int DOUBLE_BAR = 605;
    public static final int Extender = 217;
    public static final int XQX_E_typeswitchExprCaseClause = 529;
    public static final int S1 = 229;
    public static final int XQX_E_computedPIConstructor = 573;
    public static final int ONLY = 708;
    public static final int ANNOTATION = 613;
    public static final int X_GROUP_BY_CLAUSE = 377;
    public static final int CHILD_AXIS = 28;
    public static final int UNARY_EXPR = 364;
    public static final int RANGE_EXPR = 342;
    public static final int XQX_E_inheritMode = 450;
    public static final int SATISFIES = 160;
    public static final int XQX_E_nextItem = 654;
    public static final int IDIV = 84;
    public static final int XQX_E_castExpr = 403;
    public static final int PREDICATE = 335;
    public static final int DF_PER_MILLE = 690;
    public static final int XQX_E_bindingSequence = 629;
    public static final int LPAREN = 107;
    public static final int XQX_E_tryCatchExpr = 667;
    public static final int ATTRIBUTE_TEST_TYPE = 249;
    public static final int XQX_E_attributeName = 571;
    public static final int XQX_E_forExpr = 439;
    public static final int XQX_E_varDecl = 538;
    public static final int ELEMENT_TEST_TYPE = 292;
    public static final int OR_EXPR = 326;
    public static final int XQXU_E_copySource = 548;
    public static final int XQX_E_externalDefinition = 434;
    public static final int COMP_ATTR_CONSTRUCTOR = 264;
    public static final int SLASH = 158;
    public static final int XQX_E_contextItemExpr = 411;
    public static final int THEN = 179;
    public static final int XQXU_E_deleteExpr = 549;
    public static final int XQX_E_stable = 520;
    public static final int XQX_E_eqOp = 429;
    public static final int COLLATION = 29;
    public static final int REPLACE = 154;
    public static final int QUERY_BODY = 341;
    public static final int XQX_E_voidSequenceType = 545;
    public static final int UNION_EXPR = 365;
    public static final int XQX_E_functionItem = 646;
    public static final int XQX_E_argumentPlaceholder = 628;
    public static final int ASSIGN_EXPR = 245;
    public static final int SCHEMA_ATTRIBUTE_TEST_TYPE = 347;
    public static final int XQX_E_defaultCollationDecl = 414;
    public static final int COMPARISON_EXPR = 263;
    public static final int FLWOR_EXPR = 299;
    public static final int PI_TEST = 332;
    public static final int IF_EXPR = 304;
    public static final int XQX_E_kindTest = 651;
    public static final int XQX_E_startExpr = 521;
    public static final int DOT_DOT = 53;
    public static final int TYPED_ARRAY_TEST = 726;
    public static final int ADDITIVE_EXPR = 241;
    public static final int DF_INFINITY = 686;
    public static final int NCNameChar = 225;
    public static final int XQX_E_elementTest = 424;
    public static final int NCNAME_STAR = 119;
    /**
     * Distinct from QNAME (145). No rule in this class assigns QName, and mQNAME reports QNAME.
     */
    public static final int QName = 228;
    public static final int ITEM = 97;
    public static final int XQX_E_slidingWindowClause = 661;
    public static final int TO = 180;
    public static final int XQX_E_elementContent = 422;
    public static final int TEXT_TEST = 178;
    public static final int XQX_E_namespaceTest = 653;
    public static final int SET = 166;
    public static final int COLON_COLON = 35;
    public static final int StringLiteralTest = 231;
    public static final int CONTEXT_ITEM_EXPR = 273;
    public static final int COMMENT_CTOR = 30;
    public static final int UNION = 185;
    public static final int ORDER_SPEC = 324;
    public static final int Ref = 235;
    public static final int SCHEMA = 161;
    public static final int OPTION_DECL = 321;
    public static final int XQX_E_lessThanOp = 456;
    public static final int XQX_E_attributeList = 397;
    public static final int DECLARE_POST = 41;
    public static final int XQX_E_varRef = 541;
    public static final int WHEN = 704;
    public static final int DOCUMENT_TEST_TYPE = 290;
    public static final int VALIDATE = 192;
    public static final int LOOKUP_EXPR = 730;
    public static final int NEXT_VAR = 736;
    public static final int XQX_E_windowVars = 675;
    public static final int START = 709;
    public static final int DECLARE = 40;
    public static final int XQX_E_equalOp = 430;
    public static final int XQX_E_namespacePrefix = 577;
    public static final int XQX_E_quantifier = 507;
    public static final int MODULE_IMPORT = 316;
    public static final int ATTRIBUTE_TEST = 13;
    public static final int DIV = 48;
    public static final int FUNCTION_NAME = 76;
    public static final int XQX_E_extensionExpr = 432;
    public static final int SQUARE_ARRAY_CONSTRUCTOR = 712;
    public static final int XML_TAG_START = 206;
    public static final int QNameMatch = 388;
    public static final int XQX_E_andOp = 392;
    public static final int FIRST = 77;
    public static final int DEFAULT_EMPTY_ORDERING = 278;
    public static final int QUANTIFIED_EXPR = 339;
    public static final int CAST = 24;
    public static final int XQX_E_windowClause = 672;
    public static final int EXTERNAL = 65;
    public static final int XQX_E_schemaImport = 515;
    public static final int AXIS_STEP = 250;
    public static final int WHILE = 197;
    public static final int XQX_E_namedFunctionRef = 652;
    public static final int TYPESWITCH_EXPR = 361;
    public static final int DF_ZERO_DIGIT = 691;
    public static final int XQX_E_quantifiedExprInClause = 506;
    public static final int CASE = 23;
    public static final int EVAL_EXPR = 297;
    public static final int XQX_E_secondOperand = 516;
    public static final int ENCODING = 61;
    public static final int DOUBLE_LITERAL = 54;
    public static final int INLINE_FUNCTION = 739;
    public static final int XQXU_E_returnExpr = 561;
    public static final int DESCENDANT_AXIS = 45;
    public static final int NAMESPACE_NODE_TEST = 733;
    public static final int XML_EMPTY_ELEMENT_END = 214;
    public static final int DOCUMENT_NODE = 51;
    public static final int URIQualifiedName = 607;
    public static final int DIR_ELEM_CONTENT = 287;
    public static final int XQX_E_computedAttributeConstructor = 406;
    public static final int PARENTHESIZED_TYPE = 729;
    public static final int XQXU_E_transformExpr = 567;
    public static final int XQX_E_computedElementConstructor = 408;
    public static final int XQX_E_targetNamespace = 590;
    public static final int INSERT = 90;
    public static final int FOR_CLAUSE = 300;
    public static final int XQX_E_elementConstructor = 421;
    public static final int SINGLE_TYPE = 353;
    public static final int XQX_E_unionOp = 533;
    public static final int TRY_CATCH_EXPR = 363;
    public static final int XMLSPACE_DECL = 375;
    public static final int CURLY_ARRAY_CONSTRUCTOR = 713;
    public static final int XQX_E_catchClause = 631;
    public static final int LAST = 103;
    public static final int XQX_E_prolog = 503;
    public static final int XQX_E_operand = 479;
    public static final int NEW_PRAGMA = 320;
    public static final int QUANTIFIED_EXPR_LIST = 340;
    public static final int REVALIDATION_DECL = 345;
    public static final int NODE = 121;
    public static final int ITEM_TYPE = 308;
    public static final int ANY_MAP_TEST = 722;
    public static final int ANY_FUNCTION_TEST_TYPE = 721;
    public static final int DECIMAL_FORMAT = 683;
    public static final int PREDEFINED_ENTITY_REF = 384;
    public static final int GREATEST = 79;
    public static final int XQX_A_prefix = 389;
    public static final int WHILE_EXPR = 374;
    public static final int XQXU_E_updatingFunctionCall = 744;
    public static final int PROCESSING_INSTRUCTION_CTOR = 141;
    public static final int TREAT_EXPR = 358;
    public static final int TRY = 182;
    public static final int NAMESPACE = 118;
    public static final int XQX_E_tagNameExpr = 588;
    public static final int XQX_E_star = 584;
    public static final int XQX_E_schemaAttributeTest = 513;
    public static final int SKIP = 176;
    public static final int XQX_E_occurrenceIndicator = 478;
    public static final int GROUP_BY_CLAUSE = 614;
    public static final int LIBRARY_MODULE = 313;
    public static final int VARIABLE = 194;
    public static final int XQX_E_currentItem = 638;
    public static final int XQX_E_letExpr = 460;
    public static final int BASE_URI = 18;
    public static final int NOPRESERVE = 123;
    public static final int INTEGER_LITERAL = 93;
    public static final int DEFAULT_ORDERING_DECL = 280;
    public static final int XQX_E_functionBody = 440;
    public static final int ATTRIBUTE_AXIS = 10;
    public static final int PRECEDING_SIBLING_AXIS = 139;
    public static final int PROLOG = 338;
    public static final int XQXU_E_renameExpr = 557;
    public static final int LESS_EQUAL = 110;
    public static final int FOLLOWING_SIBLING_AXIS = 73;
    public static final int CATCH = 26;
    public static final int XQX_E_namespaceDecl = 470;
    public static final int SIMPLE = 167;
    public static final int XQX_E_external = 433;
    public static final int OVER = 134;
    public static final int DOLLAR = 108;
    public static final int XQX_E_exceptOp = 431;
    public static final int XQX_E_emptyOrderingDecl = 426;
    public static final int XQXU_E_insertBefore = 553;
    public static final int DECIMAL_FORMAT_DECL = 682;
    public static final int CS1 = 238;
    public static final int XQX_E_orderingKind = 488;
    public static final int XQX_E_attributeConstructor = 396;
    public static final int ORDER = 131;
    public static final int XQX_E_decimalFormatDecl = 639;
    public static final int XQXU_E_targetExpr = 564;
    public static final int XQX_E_moduleDecl = 466;
    public static final int XQX_E_emptyOrderingMode = 427;
    public static final int XQX_E_groupByClause = 647;
    public static final int EQName = 608;
    public static final int XQXU_E_insertAsLast = 552;
    public static final int TRANSFORM = 741;
    public static final int XQX_E_gtOp = 446;
    public static final int FOR = 74;
    public static final int XQX_E_attributeValueExpr = 400;
    public static final int ABBREV_FORWARD_STEP = 239;
    public static final int PARENT_AXIS = 135;
    public static final int ELEMENT_CTOR = 57;
    public static final int LPRAGMA = 109;
    public static final int AND = 6;
    public static final int XQX_E_defaultCollectionDecl = 599;
    public static final int TUMBLING_WINDOW_CLAUSE = 699;
    public static final int FOLLOWING_AXIS = 72;
    public static final int CHANGED_ELEMENT = 27;
    public static final int CATCH_CLAUSE = 259;
    public static final int XQX_E_orderByExpr = 485;
    public static final int XML_COMMENT = 213;
    public static final int RETURN_STATEMENT = 354;
    public static final int XQX_E_tumblingWindowClause = 669;
    public static final int XQX_E_decimalFormatParamName = 642;
    public static final int XQX_E_piValueExpr = 581;
    public static final int COPY = 38;
    public static final int XQX_E_validationMode = 536;
    public static final int COMP_DOC_CONSTRUCTOR = 266;
    public static final int XQX_E_notEqualOp = 477;
    public static final int PRECEDING_AXIS = 138;
    public static final int STRIP = 172;
    public static final int XQX_E_subtractOp = 522;
    public static final int XQX_E_groupVarInitialize = 649;
    public static final int RBRACKET = 151;
    public static final int XQX_E_constructionDecl = 409;
    public static final int NUMBER_LITERAL = 381;
    public static final int DOT = 52;
    public static final int XQXU_E_replacementExpr = 559;
    public static final int STABLE = 169;
    public static final int PROCESSING_INSTRUCTION_TEST = 143;
    public static final int DIR_PI_CONSTRUCTOR = 288;
    public static final int XQX_E_leOp = 455;
    public static final int XQX_E_pragma = 497;
    public static final int COMMENT_TEST_TYPE = 262;
    public static final int XQX_E_anyKindTest = 569;
    public static final int XQX_E_copyNamespacesDecl = 412;
    public static final int MAP_CONSTRUCTOR = 716;
    public static final int DF_NAN = 688;
    public static final int XQX_E_contentExpr = 410;
    public static final int XQX_E_preserveMode = 502;
    public static final int XQXU_E_modifyExpr = 555;
    public static final int PERCENT = 609;
    public static final int XQX_E_simpleMapExpr = 660;
    public static final int SIMPLE_MAPPING = 618;
    public static final int HASH = 737;
    public static final int TUMBLING = 696;
    public static final int BEFORE = 21;
    public static final int BracedURILiteral = 615;
    public static final int XQX_E_decimalFormatParam = 641;
    public static final int AFTER = 17;
    public static final int Digit = 219;
    public static final int DecimalLiteral = 237;
    public static final int ITERATE_STATEMENT = 309;
    public static final int UNORDERED = 186;
    public static final int XQX_E_orOp = 491;
    public static final int INSTANCE_OF_EXPR = 306;
    public static final int ORDERING = 133;
    public static final int ALLOWING = 610;
    public static final int VERSION_DECL = 371;
    public static final int XQX_E_previousItem = 658;
    public static final int XQX_E_unaryPlusOp = 532;
    public static final int APPLY_EXPR = 246;
    public static final int XQX_E_filterExpr = 575;
    public static final int XQX_E_isOp = 454;
    public static final int XQX_E_sequenceType = 517;
    public static final int TREAT = 181;
    public static final int XQXU_E_insertInto = 595;
    public static final int XQX_E_rootExpr = 512;
    public static final int XQX_E_unaryMinusOp = 531;

    /**
     * Delegate holding rules shared with other lexer states: the NCName and braced-literal
     * sub-rules called inside mSTAR, mQNAME and mBracedTest, and its own mTokens, reached for '('
     * and whitespace. Only the CharStream constructors create it. After the no-argument
     * constructor it is null, so lex only with an instance built from a CharStream.
     */
    public XQueryLexerCatchClauseState_XQueryTokenTypes gXQueryTokenTypes;

    /**
     * Creates no delegate and sets no input, so gXQueryTokenTypes stays null. The lexing rules
     * need both.
     */
    public XQueryLexerCatchClauseState() {
        
    }

    /**
     * Starts with a fresh RecognizerSharedState, so type, channel and token data are not shared
     * with another recognizer. Use the three-argument form to share one.
     */
    public XQueryLexerCatchClauseState(CharStream input) {
        this(input, new RecognizerSharedState());
    }

    public XQueryLexerCatchClauseState(CharStream input, RecognizerSharedState state) {
        // Must run first, as Java requires; the delegate is created only after the base lexer
        // exists, because it receives this lexer as an argument.
        super(input, state);
        // The delegate gets the same input and state objects plus this lexer. The rules here rely
        // on it reading that same stream: mBracedTest reads getCharIndex() before and after the
        // delegate's mNCName to find the name's span, and mQNAME reads input.LA(1) right after the
        // delegate returns.
        gXQueryTokenTypes = new XQueryLexerCatchClauseState_XQueryTokenTypes(input, state, this);

    }

    /**
     * Overrides the recognizer hook that reports a grammar file name. It returns one fixed string,
     * and no rule in this class reads it.
     */
    @Override
    public String getGrammarFileName() {
        return "/net/nas.example/export/ifarm_base/linux/views/builder_xdk_view/xdk/src/java/xquery/src/oracle/xml/xquery/compiler/parser/XQueryLexerCatchClauseState.g";
    }

    // $ANTLR start "BAR"
    public final void mBAR() throws RecognitionException {
        // Matches exactly one '|' and reports BAR on the default channel. If the next character is
        // anything else, match() throws, and state.type and state.channel are left as they were.
        try {
            int _type = BAR;
            // No rule in this class ever changes _channel, so every token they produce goes on the
            // default channel. Only tokens from the delegate's mTokens can differ.
            int _channel = DEFAULT_TOKEN_CHANNEL;
            {
            // Consumes the character. A mismatch raises a RecognitionException that propagates out
            // of mTokens unchanged.
            match('|'); 

            }

            // This is how a rule hands back its result: after mTokens returns, the base Lexer
            // builds the token from these two fields. These writes come last, so a rule that
            // throws earlier never publishes a type.
            state.type = _type;
            state.channel = _channel;
        }
        finally {
        }
    }
    // $ANTLR end "BAR"

    // $ANTLR start "STAR"
    public final void mSTAR() throws RecognitionException {
        // Two characters of lookahead decide between '*:name' and a lone '*'. Traced: '*:code'
        // consumes '*', ':' and the name and gives STAR_NCNAME; '*' followed by ')' or a space
        // consumes one character and gives WILDCARD.
        try {
            int _type = STAR;
            int _channel = DEFAULT_TOKEN_CHANNEL;

            // alt1 records the chosen alternative: 1 for '*:' plus a name, 2 for a bare '*'. The
            // initial 2 is overwritten on the only path that does not throw.
            int alt1=2;
            switch ( input.LA(1) ) {
            case '*':
                {
                // Only ':' as the second character selects alternative 1. End of input (-1) or any
                // other character selects the bare '*'.
                switch ( input.LA(2) ) {
                case ':':
                    {
                    alt1=1;
                    }
                    break;
                default:
                    alt1=2;
                }

                }
                break;
            // mTokens calls this rule only when LA(1) is '*', so this branch is reached only when
            // mSTAR is invoked directly at some other character. It throws with decision number 1.
            default:
                NoViableAltException nvae =
                    new NoViableAltException("", 1, 0, input);

                throw nvae;
            }
            // Nothing has been consumed yet. The choice is made on lookahead alone, so the
            // exception above leaves the input position unchanged.
            switch (alt1) {
                case 1 :
                    {
                    {
                    // Once ':' has been seen after '*', this path is fixed. A '*:' with no name
                    // after it is not retried as WILDCARD; the outcome then depends on the
                    // delegate's mNCName.
                    match('*'); 

                    }

                    {
                    match(':'); 

                    }

                    // The name part is matched by the shared delegate rule, so whatever mNCName
                    // accepts, and however long it runs, decides where this token ends.
                    gXQueryTokenTypes.mNCName(); 

                     // The type changes only after the whole '*:name' sequence has matched.
                     _type = STAR_NCNAME; 

                    }
                    break;
                case 2 :
                    {
                    // Bare '*': exactly one character is consumed, and a following character, if
                    // any, is left for the next token.
                    match('*'); 

                     _type = WILDCARD; 

                    }
                    break;

            }
            // Either STAR_NCNAME or WILDCARD is published here; STAR itself never is.
            state.type = _type;
            state.channel = _channel;
        }
        finally {
        }
    }
    // $ANTLR end "STAR"

    // $ANTLR start "QNAME"
    public final void mQNAME() throws RecognitionException {
        // Matches a name, then optionally ':' and either a second name or '*'. Traced: 'code'
        // stops after the name and stays QNAME; 'err:code' consumes all eight characters and stays
        // QNAME; 'err:*' consumes five and becomes NCNAME_STAR. A ':' followed by something that
        // is neither '*' nor a name-start character throws after the ':' is consumed.
        try {
            // QNAME is kept for both the unprefixed and the prefix:local forms; only the ':*' form
            // changes it.
            int _type = QNAME;
            int _channel = DEFAULT_TOKEN_CHANNEL;
            {
            // mTokens has already checked that the first character is a name start, but the
            // delegate alone decides how long the first name is.
            gXQueryTokenTypes.mNCName(); 

            // optional ':' followed by either a local name or '*'
            int alt3=2;
            // Reads the character right after the first name. Only ':' extends the token, so for
            // 'a b' or 'a)' the token ends after 'a'.
            int LA3_0 = input.LA(1);

            if ( (LA3_0==':') ) {
                alt3=1;
            }
            switch (alt3) {
                case 1 :
                    {
                    {
                    // The ':' is consumed before the next check, so a failure below is reported
                    // with the input already past it.
                    match(':'); 

                    // alt2 is 1 for a local name and 2 for '*'. The test below checks '*' first,
                    // then the name-start ranges also used in mBracedTest and mTokens: ASCII
                    // letters, '_', and a list of higher code-point ranges.
                    int alt2=2;
                    int LA2_0 = input.LA(1);

                    // '*' lies outside the name ranges, so testing it first does not change which
                    // inputs are accepted.
                    if ( (LA2_0=='*') ) {
                        alt2=2;
                    }
                    else if ( LA2_0 >= 65 && LA2_0 <= 90 || LA2_0 == 95 || LA2_0 >= 97 && LA2_0 <= 122 || LA2_0 >= 192 && LA2_0 <= 214
                            || LA2_0 >= 216 && LA2_0 <= 246 || LA2_0 >= 248 && LA2_0 <= 305 || LA2_0 >= 308 && LA2_0 <= 318
                            || LA2_0 >= 321 && LA2_0 <= 328 || LA2_0 >= 330 && LA2_0 <= 382 || LA2_0 >= 384 && LA2_0 <= 451
                            || LA2_0 >= 461 && LA2_0 <= 496 || LA2_0 >= 500 && LA2_0 <= 501 || LA2_0 >= 506 && LA2_0 <= 535
                            || LA2_0 >= 592 && LA2_0 <= 680 || LA2_0 >= 699 && LA2_0 <= 705 || LA2_0 == 902 || LA2_0 >= 904 && LA2_0 <= 906
                            || LA2_0 == 908 || LA2_0 >= 910 && LA2_0 <= 929 || LA2_0 >= 931 && LA2_0 <= 974 || LA2_0 >= 976 && LA2_0 <= 982
                            || LA2_0 == 986 || LA2_0 == 988 || LA2_0 == 990 || LA2_0 == 992 || LA2_0 >= 994 && LA2_0 <= 1011
                            || LA2_0 >= 1025 && LA2_0 <= 1036 || LA2_0 >= 1038 && LA2_0 <= 1103 || LA2_0 >= 1105 && LA2_0 <= 1116
                            || LA2_0 >= 1118 && LA2_0 <= 1153 || LA2_0 >= 1168 && LA2_0 <= 1220 || LA2_0 >= 1223 && LA2_0 <= 1224
                            || LA2_0 >= 1227 && LA2_0 <= 1228 || LA2_0 >= 1232 && LA2_0 <= 1259 || LA2_0 >= 1262 && LA2_0 <= 1269
                            || LA2_0 >= 1272 && LA2_0 <= 1273 || LA2_0 >= 1329 && LA2_0 <= 1366 || LA2_0 == 1369
                            || LA2_0 >= 1377 && LA2_0 <= 1414 || LA2_0 >= 1488 && LA2_0 <= 1514 || LA2_0 >= 1520 && LA2_0 <= 1522
                            || LA2_0 >= 1569 && LA2_0 <= 1594 || LA2_0 >= 1601 && LA2_0 <= 1610 || LA2_0 >= 1649 && LA2_0 <= 1719
                            || LA2_0 >= 1722 && LA2_0 <= 1726 || LA2_0 >= 1728 && LA2_0 <= 1742 || LA2_0 >= 1744 && LA2_0 <= 1747
                            || LA2_0 == 1749 || LA2_0 >= 1765 && LA2_0 <= 1766 || LA2_0 >= 2309 && LA2_0 <= 2361 || LA2_0 == 2365
                            || LA2_0 >= 2392 && LA2_0 <= 2401 || LA2_0 >= 2437 && LA2_0 <= 2444 || LA2_0 >= 2447 && LA2_0 <= 2448
                            || LA2_0 >= 2451 && LA2_0 <= 2472 || LA2_0 >= 2474 && LA2_0 <= 2480 || LA2_0 == 2482
                            || LA2_0 >= 2486 && LA2_0 <= 2489 || LA2_0 >= 2524 && LA2_0 <= 2525 || LA2_0 >= 2527 && LA2_0 <= 2529
                            || LA2_0 >= 2544 && LA2_0 <= 2545 || LA2_0 >= 2565 && LA2_0 <= 2570 || LA2_0 >= 2575 && LA2_0 <= 2576
                            || LA2_0 >= 2579 && LA2_0 <= 2600 || LA2_0 >= 2602 && LA2_0 <= 2608 || LA2_0 >= 2610 && LA2_0 <= 2611
                            || LA2_0 >= 2613 && LA2_0 <= 2614 || LA2_0 >= 2616 && LA2_0 <= 2617 || LA2_0 >= 2649 && LA2_0 <= 2652
                            || LA2_0 == 2654 || LA2_0 >= 2674 && LA2_0 <= 2676 || LA2_0 >= 2693 && LA2_0 <= 2699 || LA2_0 == 2701
                            || LA2_0 >= 2703 && LA2_0 <= 2705 || LA2_0 >= 2707 && LA2_0 <= 2728 || LA2_0 >= 2730 && LA2_0 <= 2736
                            || LA2_0 >= 2738 && LA2_0 <= 2739 || LA2_0 >= 2741 && LA2_0 <= 2745 || LA2_0 == 2749 || LA2_0 == 2784
                            || LA2_0 >= 2821 && LA2_0 <= 2828 || LA2_0 >= 2831 && LA2_0 <= 2832 || LA2_0 >= 2835 && LA2_0 <= 2856
                            || LA2_0 >= 2858 && LA2_0 <= 2864 || LA2_0 >= 2866 && LA2_0 <= 2867 || LA2_0 >= 2870 && LA2_0 <= 2873
                            || LA2_0 == 2877 || LA2_0 >= 2908 && LA2_0 <= 2909 || LA2_0 >= 2911 && LA2_0 <= 2913
                            || LA2_0 >= 2949 && LA2_0 <= 2954 || LA2_0 >= 2958 && LA2_0 <= 2960 || LA2_0 >= 2962 && LA2_0 <= 2965
                            || LA2_0 >= 2969 && LA2_0 <= 2970 || LA2_0 == 2972 || LA2_0 >= 2974 && LA2_0 <= 2975
                            || LA2_0 >= 2979 && LA2_0 <= 2980 || LA2_0 >= 2984 && LA2_0 <= 2986 || LA2_0 >= 2990 && LA2_0 <= 2997
                            || LA2_0 >= 2999 && LA2_0 <= 3001 || LA2_0 >= 3077 && LA2_0 <= 3084 || LA2_0 >= 3086 && LA2_0 <= 3088
                            || LA2_0 >= 3090 && LA2_0 <= 3112 || LA2_0 >= 3114 && LA2_0 <= 3123 || LA2_0 >= 3125 && LA2_0 <= 3129
                            || LA2_0 >= 3168 && LA2_0 <= 3169 || LA2_0 >= 3205 && LA2_0 <= 3212 || LA2_0 >= 3214 && LA2_0 <= 3216
                            || LA2_0 >= 3218 && LA2_0 <= 3240 || LA2_0 >= 3242 && LA2_0 <= 3251 || LA2_0 >= 3253 && LA2_0 <= 3257
                            || LA2_0 == 3294 || LA2_0 >= 3296 && LA2_0 <= 3297 || LA2_0 >= 3333 && LA2_0 <= 3340
                            || LA2_0 >= 3342 && LA2_0 <= 3344 || LA2_0 >= 3346 && LA2_0 <= 3368 || LA2_0 >= 3370 && LA2_0 <= 3385
                            || LA2_0 >= 3424 && LA2_0 <= 3425 || LA2_0 >= 3585 && LA2_0 <= 3630 || LA2_0 == 3632
                            || LA2_0 >= 3634 && LA2_0 <= 3635 || LA2_0 >= 3648 && LA2_0 <= 3653 || LA2_0 >= 3713 && LA2_0 <= 3714
                            || LA2_0 == 3716 || LA2_0 >= 3719 && LA2_0 <= 3720 || LA2_0 == 3722 || LA2_0 == 3725
                            || LA2_0 >= 3732 && LA2_0 <= 3735 || LA2_0 >= 3737 && LA2_0 <= 3743 || LA2_0 >= 3745 && LA2_0 <= 3747
                            || LA2_0 == 3749 || LA2_0 == 3751 || LA2_0 >= 3754 && LA2_0 <= 3755 || LA2_0 >= 3757 && LA2_0 <= 3758
                            || LA2_0 == 3760 || LA2_0 >= 3762 && LA2_0 <= 3763 || LA2_0 == 3773 || LA2_0 >= 3776 && LA2_0 <= 3780
                            || LA2_0 >= 3904 && LA2_0 <= 3911 || LA2_0 >= 3913 && LA2_0 <= 3945 || LA2_0 >= 4256 && LA2_0 <= 4293
                            || LA2_0 >= 4304 && LA2_0 <= 4342 || LA2_0 == 4352 || LA2_0 >= 4354 && LA2_0 <= 4355
                            || LA2_0 >= 4357 && LA2_0 <= 4359 || LA2_0 == 4361 || LA2_0 >= 4363 && LA2_0 <= 4364
                            || LA2_0 >= 4366 && LA2_0 <= 4370 || LA2_0 == 4412 || LA2_0 == 4414 || LA2_0 == 4416 || LA2_0 == 4428
                            || LA2_0 == 4430 || LA2_0 == 4432 || LA2_0 >= 4436 && LA2_0 <= 4437 || LA2_0 == 4441
                            || LA2_0 >= 4447 && LA2_0 <= 4449 || LA2_0 == 4451 || LA2_0 == 4453 || LA2_0 == 4455 || LA2_0 == 4457
                            || LA2_0 >= 4461 && LA2_0 <= 4462 || LA2_0 >= 4466 && LA2_0 <= 4467 || LA2_0 == 4469 || LA2_0 == 4510
                            || LA2_0 == 4520 || LA2_0 == 4523 || LA2_0 >= 4526 && LA2_0 <= 4527 || LA2_0 >= 4535 && LA2_0 <= 4536
                            || LA2_0 == 4538 || LA2_0 >= 4540 && LA2_0 <= 4546 || LA2_0 == 4587 || LA2_0 == 4592 || LA2_0 == 4601
                            || LA2_0 >= 7680 && LA2_0 <= 7835 || LA2_0 >= 7840 && LA2_0 <= 7929 || LA2_0 >= 7936 && LA2_0 <= 7957
                            || LA2_0 >= 7960 && LA2_0 <= 7965 || LA2_0 >= 7968 && LA2_0 <= 8005 || LA2_0 >= 8008 && LA2_0 <= 8013
                            || LA2_0 >= 8016 && LA2_0 <= 8023 || LA2_0 == 8025 || LA2_0 == 8027 || LA2_0 == 8029
                            || LA2_0 >= 8031 && LA2_0 <= 8061 || LA2_0 >= 8064 && LA2_0 <= 8116 || LA2_0 >= 8118 && LA2_0 <= 8124
                            || LA2_0 == 8126 || LA2_0 >= 8130 && LA2_0 <= 8132 || LA2_0 >= 8134 && LA2_0 <= 8140
                            || LA2_0 >= 8144 && LA2_0 <= 8147 || LA2_0 >= 8150 && LA2_0 <= 8155 || LA2_0 >= 8160 && LA2_0 <= 8172
                            || LA2_0 >= 8178 && LA2_0 <= 8180 || LA2_0 >= 8182 && LA2_0 <= 8188 || LA2_0 == 8486
                            || LA2_0 >= 8490 && LA2_0 <= 8491 || LA2_0 == 8494 || LA2_0 >= 8576 && LA2_0 <= 8578 || LA2_0 == 12295
                            || LA2_0 >= 12321 && LA2_0 <= 12329 || LA2_0 >= 12353 && LA2_0 <= 12436 || LA2_0 >= 12449 && LA2_0 <= 12538
                            || LA2_0 >= 12549 && LA2_0 <= 12588 || LA2_0 >= 19968 && LA2_0 <= 40869 || LA2_0 >= 44032 && LA2_0 <= 55203 ) {
                        // The character after ':' is in the accepted start set, so the delegate's
                        // mNCName consumes the local name.
                        alt2=1;
                    }
                    else {
                        // Any other character after ':', including end of input, fails with
                        // decision number 2. Digits, '-' and '.' are not in the start set, so
                        // 'a:1' fails here with 'a:' already consumed.
                        NoViableAltException nvae =
                            new NoViableAltException("", 2, 0, input);

                        throw nvae;
                    }
                    switch (alt2) {
                        case 1 :
                            {
                            {
                            // _type is left alone, so a prefix:local name stays QNAME.
                            gXQueryTokenTypes.mNCName(); 

                            }


                            }
                            break;
                        case 2 :
                            {
                            // 'prefix:*' form: the '*' ends the token, and nothing after it is
                            // examined by this rule.
                            match('*'); 

                             // Only this branch changes the type, which separates 'err:*' from
                             // 'err:code' for the consumer.
                             _type = NCNAME_STAR; 

                            }
                            break;

                    }


                    }


                    }
                    break;

            }
            // Publishes QNAME or NCNAME_STAR. The rule throws before this point if the part after
            // ':' was rejected.
            state.type = _type;
            state.channel = _channel;
            }
        }
        finally {
        }
    }
    // $ANTLR end "QNAME"

    // $ANTLR start "BracedTest"
    public final void mBracedTest() throws RecognitionException {
        // Entered from mTokens when the input starts with 'Q{'. The delegate's mBracedURILiteral
        // runs first, then exactly one of '*' or a name must follow. Both branches rewrite the
        // token text with setText, so the emitted text is whatever getText() returns at that point
        // with the extra part appended. The final type is BRACED_LITERAL_STAR or QNAME.
        try {
            // Starting value only; both alternatives overwrite it before it is published.
            int _type = BracedTest;
            int _channel = DEFAULT_TOKEN_CHANNEL;
            // Holds a token built over the local name in the name alternative. It stays null on
            // the '*' path, which never reads it.
            XQueryToken q=null;

            {
            // Must run before the lookahead below. LA(1) is read only after the literal has been
            // consumed, so the '*' or name decision looks at the first character after it.
            gXQueryTokenTypes.mBracedURILiteral(); 

            // alt4 is 1 for '*' and 2 for a name. The same name-start ranges as in mQNAME decide
            // alternative 2.
            int alt4=2;
            int LA4_0 = input.LA(1);

            // A '*' directly after the literal selects alternative 1.
            if ( (LA4_0=='*') ) {
                alt4=1;
            }
            else if ( LA4_0 >= 65 && LA4_0 <= 90 || LA4_0 == 95 || LA4_0 >= 97 && LA4_0 <= 122 || LA4_0 >= 192 && LA4_0 <= 214
                    || LA4_0 >= 216 && LA4_0 <= 246 || LA4_0 >= 248 && LA4_0 <= 305 || LA4_0 >= 308 && LA4_0 <= 318
                    || LA4_0 >= 321 && LA4_0 <= 328 || LA4_0 >= 330 && LA4_0 <= 382 || LA4_0 >= 384 && LA4_0 <= 451
                    || LA4_0 >= 461 && LA4_0 <= 496 || LA4_0 >= 500 && LA4_0 <= 501 || LA4_0 >= 506 && LA4_0 <= 535
                    || LA4_0 >= 592 && LA4_0 <= 680 || LA4_0 >= 699 && LA4_0 <= 705 || LA4_0 == 902 || LA4_0 >= 904 && LA4_0 <= 906
                    || LA4_0 == 908 || LA4_0 >= 910 && LA4_0 <= 929 || LA4_0 >= 931 && LA4_0 <= 974 || LA4_0 >= 976 && LA4_0 <= 982
                    || LA4_0 == 986 || LA4_0 == 988 || LA4_0 == 990 || LA4_0 == 992 || LA4_0 >= 994 && LA4_0 <= 1011
                    || LA4_0 >= 1025 && LA4_0 <= 1036 || LA4_0 >= 1038 && LA4_0 <= 1103 || LA4_0 >= 1105 && LA4_0 <= 1116
                    || LA4_0 >= 1118 && LA4_0 <= 1153 || LA4_0 >= 1168 && LA4_0 <= 1220 || LA4_0 >= 1223 && LA4_0 <= 1224
                    || LA4_0 >= 1227 && LA4_0 <= 1228 || LA4_0 >= 1232 && LA4_0 <= 1259 || LA4_0 >= 1262 && LA4_0 <= 1269
                    || LA4_0 >= 1272 && LA4_0 <= 1273 || LA4_0 >= 1329 && LA4_0 <= 1366 || LA4_0 == 1369
                    || LA4_0 >= 1377 && LA4_0 <= 1414 || LA4_0 >= 1488 && LA4_0 <= 1514 || LA4_0 >= 1520 && LA4_0 <= 1522
                    || LA4_0 >= 1569 && LA4_0 <= 1594 || LA4_0 >= 1601 && LA4_0 <= 1610 || LA4_0 >= 1649 && LA4_0 <= 1719
                    || LA4_0 >= 1722 && LA4_0 <= 1726 || LA4_0 >= 1728 && LA4_0 <= 1742 || LA4_0 >= 1744 && LA4_0 <= 1747
                    || LA4_0 == 1749 || LA4_0 >= 1765 && LA4_0 <= 1766 || LA4_0 >= 2309 && LA4_0 <= 2361 || LA4_0 == 2365
                    || LA4_0 >= 2392 && LA4_0 <= 2401 || LA4_0 >= 2437 && LA4_0 <= 2444 || LA4_0 >= 2447 && LA4_0 <= 2448
                    || LA4_0 >= 2451 && LA4_0 <= 2472 || LA4_0 >= 2474 && LA4_0 <= 2480 || LA4_0 == 2482
                    || LA4_0 >= 2486 && LA4_0 <= 2489 || LA4_0 >= 2524 && LA4_0 <= 2525 || LA4_0 >= 2527 && LA4_0 <= 2529
                    || LA4_0 >= 2544 && LA4_0 <= 2545 || LA4_0 >= 2565 && LA4_0 <= 2570 || LA4_0 >= 2575 && LA4_0 <= 2576
                    || LA4_0 >= 2579 && LA4_0 <= 2600 || LA4_0 >= 2602 && LA4_0 <= 2608 || LA4_0 >= 2610 && LA4_0 <= 2611
                    || LA4_0 >= 2613 && LA4_0 <= 2614 || LA4_0 >= 2616 && LA4_0 <= 2617 || LA4_0 >= 2649 && LA4_0 <= 2652
                    || LA4_0 == 2654 || LA4_0 >= 2674 && LA4_0 <= 2676 || LA4_0 >= 2693 && LA4_0 <= 2699 || LA4_0 == 2701
                    || LA4_0 >= 2703 && LA4_0 <= 2705 || LA4_0 >= 2707 && LA4_0 <= 2728 || LA4_0 >= 2730 && LA4_0 <= 2736
                    || LA4_0 >= 2738 && LA4_0 <= 2739 || LA4_0 >= 2741 && LA4_0 <= 2745 || LA4_0 == 2749 || LA4_0 == 2784
                    || LA4_0 >= 2821 && LA4_0 <= 2828 || LA4_0 >= 2831 && LA4_0 <= 2832 || LA4_0 >= 2835 && LA4_0 <= 2856
                    || LA4_0 >= 2858 && LA4_0 <= 2864 || LA4_0 >= 2866 && LA4_0 <= 2867 || LA4_0 >= 2870 && LA4_0 <= 2873
                    || LA4_0 == 2877 || LA4_0 >= 2908 && LA4_0 <= 2909 || LA4_0 >= 2911 && LA4_0 <= 2913
                    || LA4_0 >= 2949 && LA4_0 <= 2954 || LA4_0 >= 2958 && LA4_0 <= 2960 || LA4_0 >= 2962 && LA4_0 <= 2965
                    || LA4_0 >= 2969 && LA4_0 <= 2970 || LA4_0 == 2972 || LA4_0 >= 2974 && LA4_0 <= 2975
                    || LA4_0 >= 2979 && LA4_0 <= 2980 || LA4_0 >= 2984 && LA4_0 <= 2986 || LA4_0 >= 2990 && LA4_0 <= 2997
                    || LA4_0 >= 2999 && LA4_0 <= 3001 || LA4_0 >= 3077 && LA4_0 <= 3084 || LA4_0 >= 3086 && LA4_0 <= 3088
                    || LA4_0 >= 3090 && LA4_0 <= 3112 || LA4_0 >= 3114 && LA4_0 <= 3123 || LA4_0 >= 3125 && LA4_0 <= 3129
                    || LA4_0 >= 3168 && LA4_0 <= 3169 || LA4_0 >= 3205 && LA4_0 <= 3212 || LA4_0 >= 3214 && LA4_0 <= 3216
                    || LA4_0 >= 3218 && LA4_0 <= 3240 || LA4_0 >= 3242 && LA4_0 <= 3251 || LA4_0 >= 3253 && LA4_0 <= 3257
                    || LA4_0 == 3294 || LA4_0 >= 3296 && LA4_0 <= 3297 || LA4_0 >= 3333 && LA4_0 <= 3340
                    || LA4_0 >= 3342 && LA4_0 <= 3344 || LA4_0 >= 3346 && LA4_0 <= 3368 || LA4_0 >= 3370 && LA4_0 <= 3385
                    || LA4_0 >= 3424 && LA4_0 <= 3425 || LA4_0 >= 3585 && LA4_0 <= 3630 || LA4_0 == 3632
                    || LA4_0 >= 3634 && LA4_0 <= 3635 || LA4_0 >= 3648 && LA4_0 <= 3653 || LA4_0 >= 3713 && LA4_0 <= 3714
                    || LA4_0 == 3716 || LA4_0 >= 3719 && LA4_0 <= 3720 || LA4_0 == 3722 || LA4_0 == 3725
                    || LA4_0 >= 3732 && LA4_0 <= 3735 || LA4_0 >= 3737 && LA4_0 <= 3743 || LA4_0 >= 3745 && LA4_0 <= 3747
                    || LA4_0 == 3749 || LA4_0 == 3751 || LA4_0 >= 3754 && LA4_0 <= 3755 || LA4_0 >= 3757 && LA4_0 <= 3758
                    || LA4_0 == 3760 || LA4_0 >= 3762 && LA4_0 <= 3763 || LA4_0 == 3773 || LA4_0 >= 3776 && LA4_0 <= 3780
                    || LA4_0 >= 3904 && LA4_0 <= 3911 || LA4_0 >= 3913 && LA4_0 <= 3945 || LA4_0 >= 4256 && LA4_0 <= 4293
                    || LA4_0 >= 4304 && LA4_0 <= 4342 || LA4_0 == 4352 || LA4_0 >= 4354 && LA4_0 <= 4355
                    || LA4_0 >= 4357 && LA4_0 <= 4359 || LA4_0 == 4361 || LA4_0 >= 4363 && LA4_0 <= 4364
                    || LA4_0 >= 4366 && LA4_0 <= 4370 || LA4_0 == 4412 || LA4_0 == 4414 || LA4_0 == 4416 || LA4_0 == 4428
                    || LA4_0 == 4430 || LA4_0 == 4432 || LA4_0 >= 4436 && LA4_0 <= 4437 || LA4_0 == 4441
                    || LA4_0 >= 4447 && LA4_0 <= 4449 || LA4_0 == 4451 || LA4_0 == 4453 || LA4_0 == 4455 || LA4_0 == 4457
                    || LA4_0 >= 4461 && LA4_0 <= 4462 || LA4_0 >= 4466 && LA4_0 <= 4467 || LA4_0 == 4469 || LA4_0 == 4510
                    || LA4_0 == 4520 || LA4_0 == 4523 || LA4_0 >= 4526 && LA4_0 <= 4527 || LA4_0 >= 4535 && LA4_0 <= 4536
                    || LA4_0 == 4538 || LA4_0 >= 4540 && LA4_0 <= 4546 || LA4_0 == 4587 || LA4_0 == 4592 || LA4_0 == 4601
                    || LA4_0 >= 7680 && LA4_0 <= 7835 || LA4_0 >= 7840 && LA4_0 <= 7929 || LA4_0 >= 7936 && LA4_0 <= 7957
                    || LA4_0 >= 7960 && LA4_0 <= 7965 || LA4_0 >= 7968 && LA4_0 <= 8005 || LA4_0 >= 8008 && LA4_0 <= 8013
                    || LA4_0 >= 8016 && LA4_0 <= 8023 || LA4_0 == 8025 || LA4_0 == 8027 || LA4_0 == 8029
                    || LA4_0 >= 8031 && LA4_0 <= 8061 || LA4_0 >= 8064 && LA4_0 <= 8116 || LA4_0 >= 8118 && LA4_0 <= 8124
                    || LA4_0 == 8126 || LA4_0 >= 8130 && LA4_0 <= 8132 || LA4_0 >= 8134 && LA4_0 <= 8140
                    || LA4_0 >= 8144 && LA4_0 <= 8147 || LA4_0 >= 8150 && LA4_0 <= 8155 || LA4_0 >= 8160 && LA4_0 <= 8172
                    || LA4_0 >= 8178 && LA4_0 <= 8180 || LA4_0 >= 8182 && LA4_0 <= 8188 || LA4_0 == 8486
                    || LA4_0 >= 8490 && LA4_0 <= 8491 || LA4_0 == 8494 || LA4_0 >= 8576 && LA4_0 <= 8578 || LA4_0 == 12295
                    || LA4_0 >= 12321 && LA4_0 <= 12329 || LA4_0 >= 12353 && LA4_0 <= 12436 || LA4_0 >= 12449 && LA4_0 <= 12538
                    || LA4_0 >= 12549 && LA4_0 <= 12588 || LA4_0 >= 19968 && LA4_0 <= 40869 || LA4_0 >= 44032 && LA4_0 <= 55203 ) {
                alt4=2;
            }
            else {
                // Neither '*' nor a name start, for example a digit, whitespace or end of input:
                // fails with decision number 4 after the literal has already been consumed.
                NoViableAltException nvae =
                    new NoViableAltException("", 4, 0, input);

                throw nvae;
            }
            switch (alt4) {
                case 1 :
                    {
                    // Consumes the '*'. The explicit setText below then determines the token text.
                    match('*'); 

                     // Replaces the token text with getText() followed by '*'. From here on the
                     // emitted text comes from this setText, not from the input span.
                     setText(getText() + '*'); 

                     // A braced literal followed by '*' gets its own type, separate from QNAME.
                     _type=BRACED_LITERAL_STAR; 

                    }
                    break;
                case 2 :
                    {
                    // Records the index of the name's first character, so its span can be measured
                    // after the delegate has consumed it.
                    int qStart = getCharIndex();
                    gXQueryTokenTypes.mNCName(); 
                    // The span runs from qStart to getCharIndex()-1, inclusive. For example, if
                    // the name starts at index 10 and is three characters long, getCharIndex() is
                    // 13 afterwards and q covers indices 10 to 12.
                    q = new XQueryToken(input, 0, 0, qStart, getCharIndex()-1);

                    // Appends only the name's characters, taken from q, to the text returned by
                    // getText().
                    setText(getText() + (q!=null?q.getText():null)); 

                    // A braced literal followed by a name reports the same QNAME type that mQNAME
                    // uses for plain and prefixed names.
                    _type=QNAME; 

                    }
                    break;

            }


            }

            // Publishes BRACED_LITERAL_STAR or QNAME together with the default channel.
            state.type = _type;
            state.channel = _channel;
        }
        finally {
        }
    }
    // $ANTLR end "BracedTest"

    // $ANTLR start "LBRACE"
    public final void mLBRACE() throws RecognitionException {
        // Consumes one '{' and, unlike the other rules here, changes the base class's lexer state
        // through pushState and switchState. How that affects later tokens is decided in
        // XQueryLexerBase.
        try {
            int _type = LBRACE;
            int _channel = DEFAULT_TOKEN_CHANNEL;
            {
            // The state calls follow the match, so if the next character is not '{' the rule
            // throws before anything is pushed or switched.
            match('{'); 

            // save the state to return to, then switch lexer state for the braced content
            pushState(4);
            // The pushed value is the fixed 4, not one read from the current state, and the switch
            // target is the fixed 1. The push happens first, so the stack holds 4 by the time the
            // new state is active.
            switchState(1);
            }

            // The brace is still reported as LBRACE for this call, even though the state has just
            // changed.
            state.type = _type;
            state.channel = _channel;
        }
        finally {
        }
    }
    // $ANTLR end "LBRACE"

    @Override
    public void mTokens() throws RecognitionException {
        // Chooses a rule from one or two characters of lookahead without consuming anything, then
        // calls it. The order of tests matters: '|' and '*', then 'Q', then the other name starts,
        // then '{', then '(' and whitespace behind inState checks. Anything else, including end of
        // input, throws with decision number 5.
        int alt5=6;
        // First character, read without consuming it; every branch below tests this one value.
        int LA5_0 = input.LA(1);

        // '|' goes to mBAR.
        if ( (LA5_0=='|') ) {
            alt5=1;
        }
        else if ( (LA5_0=='*') ) {
            // '*' goes to mSTAR, which makes its own second-character choice between '*:name' and
            // a bare '*'.
            alt5=2;
        }
        else if ( (LA5_0=='Q') ) {
            // 'Q' is the only first character that needs two characters of lookahead: 'Q{' starts
            // a braced literal, while 'Q' followed by anything else begins an ordinary name.
            int LA5_3 = input.LA(2);

            // 'Q{' goes to mBracedTest.
            if ( (LA5_3=='{') ) {
                alt5=4;
            }
            else {
                // For example 'Query', or a single 'Q' before a space, goes to mQNAME, where 'Q'
                // is just the first name character.
                alt5=3;
            }
        }
        else if ( LA5_0 >= 65 && LA5_0 <= 80 || LA5_0 >= 82 && LA5_0 <= 90 || LA5_0 == 95 || LA5_0 >= 97 && LA5_0 <= 122
                || LA5_0 >= 192 && LA5_0 <= 214 || LA5_0 >= 216 && LA5_0 <= 246 || LA5_0 >= 248 && LA5_0 <= 305 || LA5_0 >= 308 && LA5_0 <= 318
                || LA5_0 >= 321 && LA5_0 <= 328 || LA5_0 >= 330 && LA5_0 <= 382 || LA5_0 >= 384 && LA5_0 <= 451 || LA5_0 >= 461 && LA5_0 <= 496
                || LA5_0 >= 500 && LA5_0 <= 501 || LA5_0 >= 506 && LA5_0 <= 535 || LA5_0 >= 592 && LA5_0 <= 680 || LA5_0 >= 699 && LA5_0 <= 705
                || LA5_0 == 902 || LA5_0 >= 904 && LA5_0 <= 906 || LA5_0 == 908 || LA5_0 >= 910 && LA5_0 <= 929 || LA5_0 >= 931 && LA5_0 <= 974
                || LA5_0 >= 976 && LA5_0 <= 982 || LA5_0 == 986 || LA5_0 == 988 || LA5_0 == 990 || LA5_0 == 992 || LA5_0 >= 994 && LA5_0 <= 1011
                || LA5_0 >= 1025 && LA5_0 <= 1036 || LA5_0 >= 1038 && LA5_0 <= 1103 || LA5_0 >= 1105 && LA5_0 <= 1116
                || LA5_0 >= 1118 && LA5_0 <= 1153 || LA5_0 >= 1168 && LA5_0 <= 1220 || LA5_0 >= 1223 && LA5_0 <= 1224
                || LA5_0 >= 1227 && LA5_0 <= 1228 || LA5_0 >= 1232 && LA5_0 <= 1259 || LA5_0 >= 1262 && LA5_0 <= 1269
                || LA5_0 >= 1272 && LA5_0 <= 1273 || LA5_0 >= 1329 && LA5_0 <= 1366 || LA5_0 == 1369 || LA5_0 >= 1377 && LA5_0 <= 1414
                || LA5_0 >= 1488 && LA5_0 <= 1514 || LA5_0 >= 1520 && LA5_0 <= 1522 || LA5_0 >= 1569 && LA5_0 <= 1594
                || LA5_0 >= 1601 && LA5_0 <= 1610 || LA5_0 >= 1649 && LA5_0 <= 1719 || LA5_0 >= 1722 && LA5_0 <= 1726
                || LA5_0 >= 1728 && LA5_0 <= 1742 || LA5_0 >= 1744 && LA5_0 <= 1747 || LA5_0 == 1749 || LA5_0 >= 1765 && LA5_0 <= 1766
                || LA5_0 >= 2309 && LA5_0 <= 2361 || LA5_0 == 2365 || LA5_0 >= 2392 && LA5_0 <= 2401 || LA5_0 >= 2437 && LA5_0 <= 2444
                || LA5_0 >= 2447 && LA5_0 <= 2448 || LA5_0 >= 2451 && LA5_0 <= 2472 || LA5_0 >= 2474 && LA5_0 <= 2480 || LA5_0 == 2482
                || LA5_0 >= 2486 && LA5_0 <= 2489 || LA5_0 >= 2524 && LA5_0 <= 2525 || LA5_0 >= 2527 && LA5_0 <= 2529
                || LA5_0 >= 2544 && LA5_0 <= 2545 || LA5_0 >= 2565 && LA5_0 <= 2570 || LA5_0 >= 2575 && LA5_0 <= 2576
                || LA5_0 >= 2579 && LA5_0 <= 2600 || LA5_0 >= 2602 && LA5_0 <= 2608 || LA5_0 >= 2610 && LA5_0 <= 2611
                || LA5_0 >= 2613 && LA5_0 <= 2614 || LA5_0 >= 2616 && LA5_0 <= 2617 || LA5_0 >= 2649 && LA5_0 <= 2652 || LA5_0 == 2654
                || LA5_0 >= 2674 && LA5_0 <= 2676 || LA5_0 >= 2693 && LA5_0 <= 2699 || LA5_0 == 2701 || LA5_0 >= 2703 && LA5_0 <= 2705
                || LA5_0 >= 2707 && LA5_0 <= 2728 || LA5_0 >= 2730 && LA5_0 <= 2736 || LA5_0 >= 2738 && LA5_0 <= 2739
                || LA5_0 >= 2741 && LA5_0 <= 2745 || LA5_0 == 2749 || LA5_0 == 2784 || LA5_0 >= 2821 && LA5_0 <= 2828
                || LA5_0 >= 2831 && LA5_0 <= 2832 || LA5_0 >= 2835 && LA5_0 <= 2856 || LA5_0 >= 2858 && LA5_0 <= 2864
                || LA5_0 >= 2866 && LA5_0 <= 2867 || LA5_0 >= 2870 && LA5_0 <= 2873 || LA5_0 == 2877 || LA5_0 >= 2908 && LA5_0 <= 2909
                || LA5_0 >= 2911 && LA5_0 <= 2913 || LA5_0 >= 2949 && LA5_0 <= 2954 || LA5_0 >= 2958 && LA5_0 <= 2960
                || LA5_0 >= 2962 && LA5_0 <= 2965 || LA5_0 >= 2969 && LA5_0 <= 2970 || LA5_0 == 2972 || LA5_0 >= 2974 && LA5_0 <= 2975
                || LA5_0 >= 2979 && LA5_0 <= 2980 || LA5_0 >= 2984 && LA5_0 <= 2986 || LA5_0 >= 2990 && LA5_0 <= 2997
                || LA5_0 >= 2999 && LA5_0 <= 3001 || LA5_0 >= 3077 && LA5_0 <= 3084 || LA5_0 >= 3086 && LA5_0 <= 3088
                || LA5_0 >= 3090 && LA5_0 <= 3112 || LA5_0 >= 3114 && LA5_0 <= 3123 || LA5_0 >= 3125 && LA5_0 <= 3129
                || LA5_0 >= 3168 && LA5_0 <= 3169 || LA5_0 >= 3205 && LA5_0 <= 3212 || LA5_0 >= 3214 && LA5_0 <= 3216
                || LA5_0 >= 3218 && LA5_0 <= 3240 || LA5_0 >= 3242 && LA5_0 <= 3251 || LA5_0 >= 3253 && LA5_0 <= 3257 || LA5_0 == 3294
                || LA5_0 >= 3296 && LA5_0 <= 3297 || LA5_0 >= 3333 && LA5_0 <= 3340 || LA5_0 >= 3342 && LA5_0 <= 3344
                || LA5_0 >= 3346 && LA5_0 <= 3368 || LA5_0 >= 3370 && LA5_0 <= 3385 || LA5_0 >= 3424 && LA5_0 <= 3425
                || LA5_0 >= 3585 && LA5_0 <= 3630 || LA5_0 == 3632 || LA5_0 >= 3634 && LA5_0 <= 3635 || LA5_0 >= 3648 && LA5_0 <= 3653
                || LA5_0 >= 3713 && LA5_0 <= 3714 || LA5_0 == 3716 || LA5_0 >= 3719 && LA5_0 <= 3720 || LA5_0 == 3722 || LA5_0 == 3725
                || LA5_0 >= 3732 && LA5_0 <= 3735 || LA5_0 >= 3737 && LA5_0 <= 3743 || LA5_0 >= 3745 && LA5_0 <= 3747 || LA5_0 == 3749
                || LA5_0 == 3751 || LA5_0 >= 3754 && LA5_0 <= 3755 || LA5_0 >= 3757 && LA5_0 <= 3758 || LA5_0 == 3760
                || LA5_0 >= 3762 && LA5_0 <= 3763 || LA5_0 == 3773 || LA5_0 >= 3776 && LA5_0 <= 3780 || LA5_0 >= 3904 && LA5_0 <= 3911
                || LA5_0 >= 3913 && LA5_0 <= 3945 || LA5_0 >= 4256 && LA5_0 <= 4293 || LA5_0 >= 4304 && LA5_0 <= 4342 || LA5_0 == 4352
                || LA5_0 >= 4354 && LA5_0 <= 4355 || LA5_0 >= 4357 && LA5_0 <= 4359 || LA5_0 == 4361 || LA5_0 >= 4363 && LA5_0 <= 4364
                || LA5_0 >= 4366 && LA5_0 <= 4370 || LA5_0 == 4412 || LA5_0 == 4414 || LA5_0 == 4416 || LA5_0 == 4428 || LA5_0 == 4430
                || LA5_0 == 4432 || LA5_0 >= 4436 && LA5_0 <= 4437 || LA5_0 == 4441 || LA5_0 >= 4447 && LA5_0 <= 4449 || LA5_0 == 4451
                || LA5_0 == 4453 || LA5_0 == 4455 || LA5_0 == 4457 || LA5_0 >= 4461 && LA5_0 <= 4462 || LA5_0 >= 4466 && LA5_0 <= 4467
                || LA5_0 == 4469 || LA5_0 == 4510 || LA5_0 == 4520 || LA5_0 == 4523 || LA5_0 >= 4526 && LA5_0 <= 4527
                || LA5_0 >= 4535 && LA5_0 <= 4536 || LA5_0 == 4538 || LA5_0 >= 4540 && LA5_0 <= 4546 || LA5_0 == 4587 || LA5_0 == 4592
                || LA5_0 == 4601 || LA5_0 >= 7680 && LA5_0 <= 7835 || LA5_0 >= 7840 && LA5_0 <= 7929 || LA5_0 >= 7936 && LA5_0 <= 7957
                || LA5_0 >= 7960 && LA5_0 <= 7965 || LA5_0 >= 7968 && LA5_0 <= 8005 || LA5_0 >= 8008 && LA5_0 <= 8013
                || LA5_0 >= 8016 && LA5_0 <= 8023 || LA5_0 == 8025 || LA5_0 == 8027 || LA5_0 == 8029 || LA5_0 >= 8031 && LA5_0 <= 8061
                || LA5_0 >= 8064 && LA5_0 <= 8116 || LA5_0 >= 8118 && LA5_0 <= 8124 || LA5_0 == 8126 || LA5_0 >= 8130 && LA5_0 <= 8132
                || LA5_0 >= 8134 && LA5_0 <= 8140 || LA5_0 >= 8144 && LA5_0 <= 8147 || LA5_0 >= 8150 && LA5_0 <= 8155
                || LA5_0 >= 8160 && LA5_0 <= 8172 || LA5_0 >= 8178 && LA5_0 <= 8180 || LA5_0 >= 8182 && LA5_0 <= 8188 || LA5_0 == 8486
                || LA5_0 >= 8490 && LA5_0 <= 8491 || LA5_0 == 8494 || LA5_0 >= 8576 && LA5_0 <= 8578 || LA5_0 == 12295
                || LA5_0 >= 12321 && LA5_0 <= 12329 || LA5_0 >= 12353 && LA5_0 <= 12436 || LA5_0 >= 12449 && LA5_0 <= 12538
                || LA5_0 >= 12549 && LA5_0 <= 12588 || LA5_0 >= 19968 && LA5_0 <= 40869 || LA5_0 >= 44032 && LA5_0 <= 55203 ) {
            // Name starts other than 'Q'. The ASCII capital range is split at 81 so that 'Q' is
            // handled only by the branch above; the remaining ranges match the start set accepted
            // after ':' in mQNAME.
            alt5=3;
        }
        else if ( (LA5_0=='{') ) {
            // '{' goes to mLBRACE, which also changes lexer state.
            alt5=5;
        }
        else if ( (LA5_0=='(') && (!inState(1006829576)) ) {
            // '(' is taken only when inState returns false for the fixed argument. When it returns
            // true, '(' has no rule here and ends in NoViableAltException.
            alt5=6;
        }
        else if ( ((LA5_0 >= '\t' && LA5_0 <= '\n') || LA5_0=='\r' || LA5_0==' ') && (!inState(25296896)) ) {
            // Tab, newline, carriage return and space are handled the same way, under a separate
            // inState check with its own fixed argument. Other whitespace, such as form feed, is
            // not accepted.
            alt5=6;
        }
        else {
            // Reached for any character the tests above reject, including -1 at end of input.
            // Nothing has been consumed yet.
            NoViableAltException nvae =
                new NoViableAltException("", 5, 0, input);

            throw nvae;
        }

        // Exactly one rule runs per call, and each leaves its result in state.type and
        // state.channel.
        switch (alt5) {
            case 1 :
                {
                // Single-character '|' token.
                mBAR(); 

                }
                break;
            case 2 :
                {
                // Produces STAR_NCNAME or WILDCARD.
                mSTAR(); 

                }
                break;
            case 3 :
                {
                // Produces QNAME or NCNAME_STAR.
                mQNAME(); 

                }
                break;
            case 4 :
                {
                // Produces BRACED_LITERAL_STAR or QNAME after the braced literal.
                mBracedTest(); 

                }
                break;
            case 5 :
                {
                // Consumes '{' and updates the lexer state stack.
                mLBRACE(); 

                }
                break;
            case 6 :
                // '(' and whitespace are handled by the shared token rules
                {
                // Both '(' and whitespace go to the delegate's own dispatcher, which chooses among
                // its rules. The type and channel of the resulting token come from that rule, not
                // from this class.
                gXQueryTokenTypes.mTokens(); 

                }
                break;

        }

    }


}
