package oracle.xml.xquery.compiler.parser;

import org.antlr.runtime.BaseRecognizer;
import org.antlr.runtime.CharStream;
import org.antlr.runtime.DFA;
import org.antlr.runtime.IntStream;
import org.antlr.runtime.MismatchedSetException;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.RecognizerSharedState;

/**
 * State dependent (grammar controlled) lexing.
 */
public class XQueryLexerItemTypeState extends XQueryLexerBase {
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
	public static final int LBRACE = 106;
	public static final int XQUERYX = 203;
	public static final int OI_PLUS = 126;
	public static final int XQX_E_computedNamespaceConstructor = 634;
	public static final int XQX_E_boundarySpaceDecl = 630;
	public static final int VERSION = 195;
	public static final int ANY_KIND_TEST = 243;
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
	public static final int Tokens = 382;
	public static final int READONLY = 147;
	public static final int ORDERED = 132;
	public static final int SELF_AXIS = 164;
	public static final int MULTIPLICATIVE_EXPR = 317;
	public static final int MAP_CONSTRUCTOR_ENTRY = 717;
	public static final int XQXU_E_replaceExpr = 558;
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
	public static final int BracedTest = 616;
	public static final int EXTENSION_EXPR = 294;
	public static final int XQX_E_returnClause = 511;
	public static final int XQX_E_pragmaName = 499;
	public static final int LET = 104;
	public static final int LE = 101;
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
	public static final int EOF = -1;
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

	public XQueryLexerItemTypeState_XQueryTokenTypes gXQueryTokenTypes;

	public XQueryLexerItemTypeState() {
	}

	public XQueryLexerItemTypeState(CharStream input) {
		this(input, new RecognizerSharedState());
	}

	public XQueryLexerItemTypeState(CharStream input, RecognizerSharedState state) {
		super(input, state);
		gXQueryTokenTypes = new XQueryLexerItemTypeState_XQueryTokenTypes(input, state, this);
	}

	@Override
	public String getGrammarFileName() {
		return "/net/buildhost.example/export/ifarm_base/linux/views/build_view/xdk/src/java/xquery/src/oracle/xml/xquery/compiler/parser/XQueryLexerItemTypeState.g";
	}

	// $ANTLR start "PERCENT"
	public final void mPERCENT() throws RecognitionException {
		try {
			int _type = PERCENT;
			int _channel = 0;

			// '%'
			{
				match('%');
				if (state.failed) {
					return;
				}
				if (state.backtracking == 0) {
					pushState(512);
					switchState(2);
					expect(QNAME);
				}
			}

			state.type = _type;
			state.channel = _channel;
		}
		finally {
		}
	}

	// $ANTLR end "PERCENT"

	// $ANTLR start "RPAREN"
	public final void mRPAREN() throws RecognitionException {
		try {
			int _type = 150;
			int _channel = 0;
			// ( ')' ( CS1 )* 'as' )=> ')' | ')'
			int alt1 = 2;
			int LA1_0 = input.LA(1);
			if (LA1_0 == 41) {
				int LA1_1 = input.LA(2);
				if (synpred1_XQueryLexerItemTypeState()) {
					alt1 = 1;
				}
				else {
					alt1 = 2;
				}
			}
			else {
				if (state.backtracking > 0) {
					state.failed = true;
					return;
				}
				NoViableAltException nvae = new NoViableAltException("", 1, 0, input);
				throw nvae;
			}
			switch (alt1) {
			case 1:
				// ( ')' ( CS1 )* 'as' )=> ')'
			{
				match(')');
				if (state.failed) {
					return;
				}
				if (state.backtracking == 0) {
					_type = RPAREN;
					pushState(8192);
					expect(Keywords);
				}
			}
				break;
			case 2:
				// ')'
			{
				match(')');
				if (state.failed) {
					return;
				}
				if (state.backtracking == 0) {
					_type = RPAREN;
					switchState(8192);
				}
			}
				break;
			}
			state.type = _type;
			state.channel = _channel;
		}
		finally {
		}
	}

	// $ANTLR end "RPAREN"

	// $ANTLR start "LPAREN"
	public final void mLPAREN() throws RecognitionException {
		try {
			int _type = 107;
			int _channel = 0;
			// '('
			{
				match('(');
				if (state.failed) {
					return;
				}
				if (state.backtracking == 0) {
					pushState(512);
				}
			}
			state.type = _type;
			state.channel = _channel;
		}
		finally {
		}
	}

	// $ANTLR end "LPAREN"

	// $ANTLR start "COMMA"
	public final void mCOMMA() throws RecognitionException {
		try {
			int _type = 36;
			int _channel = 0;
			// ','
			{
				match(',');
				if (state.failed) {
					return;
				}
				if (state.backtracking == 0) {
					pushState(512);
				}
			}
			state.type = _type;
			state.channel = _channel;
		}
		finally {
		}
	}

	// $ANTLR end "COMMA"

	// $ANTLR start "Keywords"
	public final void mKeywords() throws RecognitionException {
		try {
			int _type = 99;
			int _channel = 0;
			// the alternative is chosen by DFA2, see its description
			int alt2 = 21;
			alt2 = dfa2.predict(input);
			switch (alt2) {
			case 1:
				// ( 'array' ( CS1 )* '(' ( CS1 )* '*' ( CS1 )* ')' Del )=> 'array'
			{
				match("array");
				if (state.failed) {
					return;
				}
				if (state.backtracking == 0) {
					_type = ARRAY;
					switchState(8192);
					expect(RPAREN);
					expect(WILDCARD);
					expect(LPAREN);
				}
			}
				break;
			case 2:
				// ( 'array' ( CS1 )* '(' )=> 'array'
			{
				match("array");
				if (state.failed) {
					return;
				}
				if (state.backtracking == 0) {
					_type = ARRAY;
					pushState(512);
					expect(LPAREN);
				}
			}
				break;
			case 3:
				// ( 'attribute' ( CS1 )* '(' ~ ':' )=> 'attribute'
			{
				match("attribute");
				if (state.failed) {
					return;
				}
				if (state.backtracking == 0) {
					_type = ATTRIBUTE_TEST;
					pushState(8192);
					switchState(1024);
					expect(LPAREN);
				}
			}
				break;
			case 4:
				// ( 'comment' ( CS1 )* '(' ~ ':' )=> 'comment'
			{
				match("comment");
				if (state.failed) {
					return;
				}
				if (state.backtracking == 0) {
					_type = COMMENT_TEST;
					pushState(8192);
					switchState(1024);
					expect(LPAREN);
				}
			}
				break;
			case 5:
				// ( 'document-node' ( CS1 )* '(' ~ ':' )=> 'document-node'
			{
				match("document-node");
				if (state.failed) {
					return;
				}
				if (state.backtracking == 0) {
					_type = DOCUMENT_NODE;
					pushState(8192);
					switchState(1024);
					expect(LPAREN);
				}
			}
				break;
			case 6:
				// ( 'element' ( CS1 )* '(' ~ ':' )=> 'element'
			{
				match("element");
				if (state.failed) {
					return;
				}
				if (state.backtracking == 0) {
					_type = ELEMENT_TEST;
					pushState(8192);
					switchState(1024);
					expect(LPAREN);
				}
			}
				break;
			case 7:
				// ( 'changed-element' ( CS1 )* '(' ~ ':' )=> 'changed-element'
			{
				match("changed-element");
				if (state.failed) {
					return;
				}
				if (state.backtracking == 0) {
					_type = CHANGED_ELEMENT;
					pushState(8192);
					switchState(1024);
					expect(LPAREN);
				}
			}
				break;
			case 8:
				// ( 'empty-sequence' ( CS1 )* '(' ( CS1 )* ')' )=> 'empty-sequence'
			{
				match("empty-sequence");
				if (state.failed) {
					return;
				}
				if (state.backtracking == 0) {
					_type = EMPTY;
					popState();
					expect(RPAREN);
					expect(LPAREN);
				}
			}
				break;
			case 9:
				// ( 'function' ( CS1 )* '(' ( CS1 )* '*' ( CS1 )* ')' Del )=> 'function'
			{
				match("function");
				if (state.failed) {
					return;
				}
				if (state.backtracking == 0) {
					_type = FUNCTION;
					switchState(8192);
					expect(RPAREN);
					expect(WILDCARD);
					expect(LPAREN);
				}
			}
				break;
			case 10:
				// ( 'function' ( CS1 )* '(' ( CS1 )* ')' ( CS1 )* 'as' )=> 'function'
			{
				match("function");
				if (state.failed) {
					return;
				}
				if (state.backtracking == 0) {
					_type = FUNCTION;
					expect(LPAREN);
				}
			}
				break;
			case 11:
				// ( 'function' ( CS1 )* '(' )=> 'function'
			{
				match("function");
				if (state.failed) {
					return;
				}
				if (state.backtracking == 0) {
					_type = FUNCTION;
					pushState(512);
					expect(LPAREN);
				}
			}
				break;
			case 12:
				// ( 'item' ( CS1 )* '(' ( CS1 )* ')' )=> 'item'
			{
				match("item");
				if (state.failed) {
					return;
				}
				if (state.backtracking == 0) {
					_type = ITEM;
					switchState(8192);
					expect(RPAREN);
					expect(LPAREN);
				}
			}
				break;
			case 13:
				// ( 'map' ( CS1 )* '(' ( CS1 )* '*' ( CS1 )* ')' Del )=> 'map'
			{
				match("map");
				if (state.failed) {
					return;
				}
				if (state.backtracking == 0) {
					_type = MAP;
					switchState(8192);
					expect(RPAREN);
					expect(WILDCARD);
					expect(LPAREN);
				}
			}
				break;
			case 14:
				// ( 'map' ( CS1 )* '(' ( CS1 )* EQName )=> 'map'
			{
				match("map");
				if (state.failed) {
					return;
				}
				if (state.backtracking == 0) {
					_type = MAP;
					expect(QNAME);
					expect(LPAREN);
				}
			}
				break;
			case 15:
				// ( 'namespace-node' ( CS1 )* '(' ~ ':' )=> 'namespace-node'
			{
				match("namespace-node");
				if (state.failed) {
					return;
				}
				if (state.backtracking == 0) {
					_type = NAMESPACE_NODE_TEST;
					pushState(8192);
					switchState(1024);
					expect(LPAREN);
				}
			}
				break;
			case 16:
				// ( 'node' ( CS1 )* '(' ~ ':' )=> 'node'
			{
				match("node");
				if (state.failed) {
					return;
				}
				if (state.backtracking == 0) {
					_type = NODE;
					pushState(8192);
					switchState(1024);
					expect(LPAREN);
				}
			}
				break;
			case 17:
				// ( 'processing-instruction' ( CS1 )* '(' ~ ':' )=> 'processing-instruction'
			{
				match("processing-instruction");
				if (state.failed) {
					return;
				}
				if (state.backtracking == 0) {
					_type = PROCESSING_INSTRUCTION_TEST;
					pushState(8192);
					switchState(1024);
					expect(LPAREN);
				}
			}
				break;
			case 18:
				// ( 'schema-attribute' ( CS1 )* '(' ~ ':' )=> 'schema-attribute'
			{
				match("schema-attribute");
				if (state.failed) {
					return;
				}
				if (state.backtracking == 0) {
					_type = SCHEMA_ATTRIBUTE;
					pushState(8192);
					switchState(1024);
					expect(LPAREN);
				}
			}
				break;
			case 19:
				// ( 'schema-element' ( CS1 )* '(' ~ ':' )=> 'schema-element'
			{
				match("schema-element");
				if (state.failed) {
					return;
				}
				if (state.backtracking == 0) {
					_type = SCHEMA_ELEMENT;
					pushState(8192);
					switchState(1024);
					expect(LPAREN);
				}
			}
				break;
			case 20:
				// ( 'text' ( CS1 )* '(' ~ ':' )=> 'text'
			{
				match("text");
				if (state.failed) {
					return;
				}
				if (state.backtracking == 0) {
					_type = TEXT_TEST;
					pushState(8192);
					switchState(1024);
					expect(LPAREN);
				}
			}
				break;
			case 21:
				// EQName
			{
				gXQueryTokenTypes.mEQName();
				if (state.failed) {
					return;
				}
				if (state.backtracking == 0) {
					_type = QNAME;
					switchState(8192);
				}
			}
				break;
			}
			state.type = _type;
			state.channel = _channel;
		}
		finally {
		}
	}

	// $ANTLR end "Keywords"

	@Override
	public void mTokens() throws RecognitionException {
		// ( PERCENT | RPAREN | LPAREN | COMMA | Keywords | XQueryTokenTypes tokens )
		int alt3 = 6;
		int LA3_0 = input.LA(1);
		if (LA3_0 == '%') {
			alt3 = 1;
		}
		else if (LA3_0 == ')') {
			alt3 = 2;
		}
		else if (LA3_0 == '(') {
			// '(:' starts a comment unless the current state excludes it
			if (input.LA(2) == ':' && !inState(1006829576)) {
				alt3 = 6;
			}
			else {
				alt3 = 3;
			}
		}
		else if (LA3_0 == ',') {
			alt3 = 4;
		}
		else if (LA3_0 >= 65 && LA3_0 <= 90 || LA3_0 == 95 || LA3_0 >= 97 && LA3_0 <= 122 || LA3_0 >= 192 && LA3_0 <= 214
				|| LA3_0 >= 216 && LA3_0 <= 246 || LA3_0 >= 248 && LA3_0 <= 305 || LA3_0 >= 308 && LA3_0 <= 318 || LA3_0 >= 321 && LA3_0 <= 328
				|| LA3_0 >= 330 && LA3_0 <= 382 || LA3_0 >= 384 && LA3_0 <= 451 || LA3_0 >= 461 && LA3_0 <= 496 || LA3_0 >= 500 && LA3_0 <= 501
				|| LA3_0 >= 506 && LA3_0 <= 535 || LA3_0 >= 592 && LA3_0 <= 680 || LA3_0 >= 699 && LA3_0 <= 705 || LA3_0 == 902
				|| LA3_0 >= 904 && LA3_0 <= 906 || LA3_0 == 908 || LA3_0 >= 910 && LA3_0 <= 929 || LA3_0 >= 931 && LA3_0 <= 974
				|| LA3_0 >= 976 && LA3_0 <= 982 || LA3_0 == 986 || LA3_0 == 988 || LA3_0 == 990 || LA3_0 == 992 || LA3_0 >= 994 && LA3_0 <= 1011
				|| LA3_0 >= 1025 && LA3_0 <= 1036 || LA3_0 >= 1038 && LA3_0 <= 1103 || LA3_0 >= 1105 && LA3_0 <= 1116
				|| LA3_0 >= 1118 && LA3_0 <= 1153 || LA3_0 >= 1168 && LA3_0 <= 1220 || LA3_0 >= 1223 && LA3_0 <= 1224
				|| LA3_0 >= 1227 && LA3_0 <= 1228 || LA3_0 >= 1232 && LA3_0 <= 1259 || LA3_0 >= 1262 && LA3_0 <= 1269
				|| LA3_0 >= 1272 && LA3_0 <= 1273 || LA3_0 >= 1329 && LA3_0 <= 1366 || LA3_0 == 1369 || LA3_0 >= 1377 && LA3_0 <= 1414
				|| LA3_0 >= 1488 && LA3_0 <= 1514 || LA3_0 >= 1520 && LA3_0 <= 1522 || LA3_0 >= 1569 && LA3_0 <= 1594
				|| LA3_0 >= 1601 && LA3_0 <= 1610 || LA3_0 >= 1649 && LA3_0 <= 1719 || LA3_0 >= 1722 && LA3_0 <= 1726
				|| LA3_0 >= 1728 && LA3_0 <= 1742 || LA3_0 >= 1744 && LA3_0 <= 1747 || LA3_0 == 1749 || LA3_0 >= 1765 && LA3_0 <= 1766
				|| LA3_0 >= 2309 && LA3_0 <= 2361 || LA3_0 == 2365 || LA3_0 >= 2392 && LA3_0 <= 2401 || LA3_0 >= 2437 && LA3_0 <= 2444
				|| LA3_0 >= 2447 && LA3_0 <= 2448 || LA3_0 >= 2451 && LA3_0 <= 2472 || LA3_0 >= 2474 && LA3_0 <= 2480 || LA3_0 == 2482
				|| LA3_0 >= 2486 && LA3_0 <= 2489 || LA3_0 >= 2524 && LA3_0 <= 2525 || LA3_0 >= 2527 && LA3_0 <= 2529
				|| LA3_0 >= 2544 && LA3_0 <= 2545 || LA3_0 >= 2565 && LA3_0 <= 2570 || LA3_0 >= 2575 && LA3_0 <= 2576
				|| LA3_0 >= 2579 && LA3_0 <= 2600 || LA3_0 >= 2602 && LA3_0 <= 2608 || LA3_0 >= 2610 && LA3_0 <= 2611
				|| LA3_0 >= 2613 && LA3_0 <= 2614 || LA3_0 >= 2616 && LA3_0 <= 2617 || LA3_0 >= 2649 && LA3_0 <= 2652 || LA3_0 == 2654
				|| LA3_0 >= 2674 && LA3_0 <= 2676 || LA3_0 >= 2693 && LA3_0 <= 2699 || LA3_0 == 2701 || LA3_0 >= 2703 && LA3_0 <= 2705
				|| LA3_0 >= 2707 && LA3_0 <= 2728 || LA3_0 >= 2730 && LA3_0 <= 2736 || LA3_0 >= 2738 && LA3_0 <= 2739
				|| LA3_0 >= 2741 && LA3_0 <= 2745 || LA3_0 == 2749 || LA3_0 == 2784 || LA3_0 >= 2821 && LA3_0 <= 2828
				|| LA3_0 >= 2831 && LA3_0 <= 2832 || LA3_0 >= 2835 && LA3_0 <= 2856 || LA3_0 >= 2858 && LA3_0 <= 2864
				|| LA3_0 >= 2866 && LA3_0 <= 2867 || LA3_0 >= 2870 && LA3_0 <= 2873 || LA3_0 == 2877 || LA3_0 >= 2908 && LA3_0 <= 2909
				|| LA3_0 >= 2911 && LA3_0 <= 2913 || LA3_0 >= 2949 && LA3_0 <= 2954 || LA3_0 >= 2958 && LA3_0 <= 2960
				|| LA3_0 >= 2962 && LA3_0 <= 2965 || LA3_0 >= 2969 && LA3_0 <= 2970 || LA3_0 == 2972 || LA3_0 >= 2974 && LA3_0 <= 2975
				|| LA3_0 >= 2979 && LA3_0 <= 2980 || LA3_0 >= 2984 && LA3_0 <= 2986 || LA3_0 >= 2990 && LA3_0 <= 2997
				|| LA3_0 >= 2999 && LA3_0 <= 3001 || LA3_0 >= 3077 && LA3_0 <= 3084 || LA3_0 >= 3086 && LA3_0 <= 3088
				|| LA3_0 >= 3090 && LA3_0 <= 3112 || LA3_0 >= 3114 && LA3_0 <= 3123 || LA3_0 >= 3125 && LA3_0 <= 3129
				|| LA3_0 >= 3168 && LA3_0 <= 3169 || LA3_0 >= 3205 && LA3_0 <= 3212 || LA3_0 >= 3214 && LA3_0 <= 3216
				|| LA3_0 >= 3218 && LA3_0 <= 3240 || LA3_0 >= 3242 && LA3_0 <= 3251 || LA3_0 >= 3253 && LA3_0 <= 3257 || LA3_0 == 3294
				|| LA3_0 >= 3296 && LA3_0 <= 3297 || LA3_0 >= 3333 && LA3_0 <= 3340 || LA3_0 >= 3342 && LA3_0 <= 3344
				|| LA3_0 >= 3346 && LA3_0 <= 3368 || LA3_0 >= 3370 && LA3_0 <= 3385 || LA3_0 >= 3424 && LA3_0 <= 3425
				|| LA3_0 >= 3585 && LA3_0 <= 3630 || LA3_0 == 3632 || LA3_0 >= 3634 && LA3_0 <= 3635 || LA3_0 >= 3648 && LA3_0 <= 3653
				|| LA3_0 >= 3713 && LA3_0 <= 3714 || LA3_0 == 3716 || LA3_0 >= 3719 && LA3_0 <= 3720 || LA3_0 == 3722 || LA3_0 == 3725
				|| LA3_0 >= 3732 && LA3_0 <= 3735 || LA3_0 >= 3737 && LA3_0 <= 3743 || LA3_0 >= 3745 && LA3_0 <= 3747 || LA3_0 == 3749
				|| LA3_0 == 3751 || LA3_0 >= 3754 && LA3_0 <= 3755 || LA3_0 >= 3757 && LA3_0 <= 3758 || LA3_0 == 3760
				|| LA3_0 >= 3762 && LA3_0 <= 3763 || LA3_0 == 3773 || LA3_0 >= 3776 && LA3_0 <= 3780 || LA3_0 >= 3904 && LA3_0 <= 3911
				|| LA3_0 >= 3913 && LA3_0 <= 3945 || LA3_0 >= 4256 && LA3_0 <= 4293 || LA3_0 >= 4304 && LA3_0 <= 4342 || LA3_0 == 4352
				|| LA3_0 >= 4354 && LA3_0 <= 4355 || LA3_0 >= 4357 && LA3_0 <= 4359 || LA3_0 == 4361 || LA3_0 >= 4363 && LA3_0 <= 4364
				|| LA3_0 >= 4366 && LA3_0 <= 4370 || LA3_0 == 4412 || LA3_0 == 4414 || LA3_0 == 4416 || LA3_0 == 4428 || LA3_0 == 4430
				|| LA3_0 == 4432 || LA3_0 >= 4436 && LA3_0 <= 4437 || LA3_0 == 4441 || LA3_0 >= 4447 && LA3_0 <= 4449 || LA3_0 == 4451
				|| LA3_0 == 4453 || LA3_0 == 4455 || LA3_0 == 4457 || LA3_0 >= 4461 && LA3_0 <= 4462 || LA3_0 >= 4466 && LA3_0 <= 4467
				|| LA3_0 == 4469 || LA3_0 == 4510 || LA3_0 == 4520 || LA3_0 == 4523 || LA3_0 >= 4526 && LA3_0 <= 4527
				|| LA3_0 >= 4535 && LA3_0 <= 4536 || LA3_0 == 4538 || LA3_0 >= 4540 && LA3_0 <= 4546 || LA3_0 == 4587 || LA3_0 == 4592
				|| LA3_0 == 4601 || LA3_0 >= 7680 && LA3_0 <= 7835 || LA3_0 >= 7840 && LA3_0 <= 7929 || LA3_0 >= 7936 && LA3_0 <= 7957
				|| LA3_0 >= 7960 && LA3_0 <= 7965 || LA3_0 >= 7968 && LA3_0 <= 8005 || LA3_0 >= 8008 && LA3_0 <= 8013
				|| LA3_0 >= 8016 && LA3_0 <= 8023 || LA3_0 == 8025 || LA3_0 == 8027 || LA3_0 == 8029 || LA3_0 >= 8031 && LA3_0 <= 8061
				|| LA3_0 >= 8064 && LA3_0 <= 8116 || LA3_0 >= 8118 && LA3_0 <= 8124 || LA3_0 == 8126 || LA3_0 >= 8130 && LA3_0 <= 8132
				|| LA3_0 >= 8134 && LA3_0 <= 8140 || LA3_0 >= 8144 && LA3_0 <= 8147 || LA3_0 >= 8150 && LA3_0 <= 8155
				|| LA3_0 >= 8160 && LA3_0 <= 8172 || LA3_0 >= 8178 && LA3_0 <= 8180 || LA3_0 >= 8182 && LA3_0 <= 8188 || LA3_0 == 8486
				|| LA3_0 >= 8490 && LA3_0 <= 8491 || LA3_0 == 8494 || LA3_0 >= 8576 && LA3_0 <= 8578 || LA3_0 == 12295
				|| LA3_0 >= 12321 && LA3_0 <= 12329 || LA3_0 >= 12353 && LA3_0 <= 12436 || LA3_0 >= 12449 && LA3_0 <= 12538
				|| LA3_0 >= 12549 && LA3_0 <= 12588 || LA3_0 >= 19968 && LA3_0 <= 40869 || LA3_0 >= 44032 && LA3_0 <= 55203) {
			alt3 = 5;
		}
		else if ((LA3_0 >= '\t' && LA3_0 <= '\n' || LA3_0 == '\r' || LA3_0 == ' ') && !inState(25296896)) {
			alt3 = 6;
		}
		else {
			if (state.backtracking > 0) {
				state.failed = true;
				return;
			}
			NoViableAltException nvae = new NoViableAltException("", 3, 0, input);
			throw nvae;
		}
		switch (alt3) {
		case 1:
		{
			mPERCENT();
			if (state.failed) {
				return;
			}

		}
			break;
		case 2:
		{
			mRPAREN();
			if (state.failed) {
				return;
			}

		}
			break;
		case 3:
		{
			mLPAREN();
			if (state.failed) {
				return;
			}

		}
			break;
		case 4:
		{
			mCOMMA();
			if (state.failed) {
				return;
			}

		}
			break;
		case 5:
		{
			mKeywords();
			if (state.failed) {
				return;
			}

		}
			break;
		case 6:
		{
			gXQueryTokenTypes.mTokens();
			if (state.failed) {
				return;
			}

		}
			break;

		}

	}

	// $ANTLR start synpred1_XQueryLexerItemTypeState
	public final void synpred1_XQueryLexerItemTypeState_fragment() throws RecognitionException {
		// ')' ( CS1 )* 'as'
		{
			match(')');
			if (state.failed) {
				return;
			}
			loop1: do {
				int alt1 = 2;
				int LA1_0 = input.LA(1);
				if ((LA1_0 >= '\t' && LA1_0 <= '\n') || (LA1_0 >= '\r' && LA1_0 <= '\r') || (LA1_0 >= ' ' && LA1_0 <= ' ') || LA1_0 == '(') {
					alt1 = 1;
				}
				switch (alt1) {
				case 1:
				{
					gXQueryTokenTypes.mCS1();
					if (state.failed) {
						return;
					}

				}
					break;

				default:
					break loop1;
				}
			} while (true);

			match("as");
			if (state.failed) {
				return;
			}

		}

	}

	// $ANTLR end synpred1_XQueryLexerItemTypeState

	// $ANTLR start synpred2_XQueryLexerItemTypeState
	public final void synpred2_XQueryLexerItemTypeState_fragment() throws RecognitionException {
		// 'array' ( CS1 )* '(' ( CS1 )* '*' ( CS1 )* ')' Del
		{
			match("array");
			if (state.failed) {
				return;
			}
			loop2: do {
				int alt2 = 2;
				int LA2_0 = input.LA(1);
				// before the opening '(' a '(' only counts as CS1 when it opens a comment
				if (LA2_0 == '(') {
					if (input.LA(2) == ':') {
						alt2 = 1;
					}
				}
				else if ((LA2_0 >= '\t' && LA2_0 <= '\n') || (LA2_0 >= '\r' && LA2_0 <= '\r') || (LA2_0 >= ' ' && LA2_0 <= ' ')) {
					alt2 = 1;
				}
				switch (alt2) {
				case 1:
				{
					gXQueryTokenTypes.mCS1();
					if (state.failed) {
						return;
					}

				}
					break;

				default:
					break loop2;
				}
			} while (true);

			match('(');
			if (state.failed) {
				return;
			}
			loop3: do {
				int alt3 = 2;
				int LA3_0 = input.LA(1);
				if ((LA3_0 >= '\t' && LA3_0 <= '\n') || (LA3_0 >= '\r' && LA3_0 <= '\r') || (LA3_0 >= ' ' && LA3_0 <= ' ') || LA3_0 == '(') {
					alt3 = 1;
				}
				switch (alt3) {
				case 1:
				{
					gXQueryTokenTypes.mCS1();
					if (state.failed) {
						return;
					}

				}
					break;

				default:
					break loop3;
				}
			} while (true);

			match('*');
			if (state.failed) {
				return;
			}
			loop4: do {
				int alt4 = 2;
				int LA4_0 = input.LA(1);
				if ((LA4_0 >= '\t' && LA4_0 <= '\n') || (LA4_0 >= '\r' && LA4_0 <= '\r') || (LA4_0 >= ' ' && LA4_0 <= ' ') || LA4_0 == '(') {
					alt4 = 1;
				}
				switch (alt4) {
				case 1:
				{
					gXQueryTokenTypes.mCS1();
					if (state.failed) {
						return;
					}

				}
					break;

				default:
					break loop4;
				}
			} while (true);

			match(')');
			if (state.failed) {
				return;
			}
			gXQueryTokenTypes.mDel();
			if (state.failed) {
				return;
			}

		}

	}

	// $ANTLR end synpred2_XQueryLexerItemTypeState

	// $ANTLR start synpred3_XQueryLexerItemTypeState
	public final void synpred3_XQueryLexerItemTypeState_fragment() throws RecognitionException {
		// 'array' ( CS1 )* '('
		{
			match("array");
			if (state.failed) {
				return;
			}
			loop5: do {
				int alt5 = 2;
				int LA5_0 = input.LA(1);
				if (LA5_0 == '(') {
					if (input.LA(2) == ':') {
						alt5 = 1;
					}
				}
				else if ((LA5_0 >= '\t' && LA5_0 <= '\n') || (LA5_0 >= '\r' && LA5_0 <= '\r') || (LA5_0 >= ' ' && LA5_0 <= ' ')) {
					alt5 = 1;
				}
				switch (alt5) {
				case 1:
				{
					gXQueryTokenTypes.mCS1();
					if (state.failed) {
						return;
					}

				}
					break;

				default:
					break loop5;
				}
			} while (true);

			match('(');
			if (state.failed) {
				return;
			}

		}

	}

	// $ANTLR end synpred3_XQueryLexerItemTypeState

	// $ANTLR start synpred4_XQueryLexerItemTypeState
	public final void synpred4_XQueryLexerItemTypeState_fragment() throws RecognitionException {
		// 'attribute' ( CS1 )* '(' ~ ':'
		{
			match("attribute");
			if (state.failed) {
				return;
			}
			loop6: do {
				int alt6 = 2;
				int LA6_0 = input.LA(1);
				if (LA6_0 == '(') {
					if (input.LA(2) == ':') {
						alt6 = 1;
					}
				}
				else if ((LA6_0 >= '\t' && LA6_0 <= '\n') || (LA6_0 >= '\r' && LA6_0 <= '\r') || (LA6_0 >= ' ' && LA6_0 <= ' ')) {
					alt6 = 1;
				}
				switch (alt6) {
				case 1:
				{
					gXQueryTokenTypes.mCS1();
					if (state.failed) {
						return;
					}

				}
					break;

				default:
					break loop6;
				}
			} while (true);

			match('(');
			if (state.failed) {
				return;
			}
			if ((input.LA(1) >= 0 && input.LA(1) <= '9') || (input.LA(1) >= ';' && input.LA(1) <= '\uFFFF')) {
				input.consume();
				state.failed = false;
			}
			else {
				if (state.backtracking > 0) {
					state.failed = true;
					return;
				}
				MismatchedSetException mse = new MismatchedSetException(null, input);
				recover(mse);
				throw mse;
			}

		}

	}

	// $ANTLR end synpred4_XQueryLexerItemTypeState

	// $ANTLR start synpred5_XQueryLexerItemTypeState
	public final void synpred5_XQueryLexerItemTypeState_fragment() throws RecognitionException {
		// 'comment' ( CS1 )* '(' ~ ':'
		{
			match("comment");
			if (state.failed) {
				return;
			}
			loop7: do {
				int alt7 = 2;
				int LA7_0 = input.LA(1);
				if (LA7_0 == '(') {
					if (input.LA(2) == ':') {
						alt7 = 1;
					}
				}
				else if ((LA7_0 >= '\t' && LA7_0 <= '\n') || (LA7_0 >= '\r' && LA7_0 <= '\r') || (LA7_0 >= ' ' && LA7_0 <= ' ')) {
					alt7 = 1;
				}
				switch (alt7) {
				case 1:
				{
					gXQueryTokenTypes.mCS1();
					if (state.failed) {
						return;
					}

				}
					break;

				default:
					break loop7;
				}
			} while (true);

			match('(');
			if (state.failed) {
				return;
			}
			if ((input.LA(1) >= 0 && input.LA(1) <= '9') || (input.LA(1) >= ';' && input.LA(1) <= '\uFFFF')) {
				input.consume();
				state.failed = false;
			}
			else {
				if (state.backtracking > 0) {
					state.failed = true;
					return;
				}
				MismatchedSetException mse = new MismatchedSetException(null, input);
				recover(mse);
				throw mse;
			}

		}

	}

	// $ANTLR end synpred5_XQueryLexerItemTypeState

	// $ANTLR start synpred6_XQueryLexerItemTypeState
	public final void synpred6_XQueryLexerItemTypeState_fragment() throws RecognitionException {
		// 'document-node' ( CS1 )* '(' ~ ':'
		{
			match("document-node");
			if (state.failed) {
				return;
			}
			loop8: do {
				int alt8 = 2;
				int LA8_0 = input.LA(1);
				if (LA8_0 == '(') {
					if (input.LA(2) == ':') {
						alt8 = 1;
					}
				}
				else if ((LA8_0 >= '\t' && LA8_0 <= '\n') || (LA8_0 >= '\r' && LA8_0 <= '\r') || (LA8_0 >= ' ' && LA8_0 <= ' ')) {
					alt8 = 1;
				}
				switch (alt8) {
				case 1:
				{
					gXQueryTokenTypes.mCS1();
					if (state.failed) {
						return;
					}

				}
					break;

				default:
					break loop8;
				}
			} while (true);

			match('(');
			if (state.failed) {
				return;
			}
			if ((input.LA(1) >= 0 && input.LA(1) <= '9') || (input.LA(1) >= ';' && input.LA(1) <= '\uFFFF')) {
				input.consume();
				state.failed = false;
			}
			else {
				if (state.backtracking > 0) {
					state.failed = true;
					return;
				}
				MismatchedSetException mse = new MismatchedSetException(null, input);
				recover(mse);
				throw mse;
			}

		}

	}

	// $ANTLR end synpred6_XQueryLexerItemTypeState

	// $ANTLR start synpred7_XQueryLexerItemTypeState
	public final void synpred7_XQueryLexerItemTypeState_fragment() throws RecognitionException {
		// 'element' ( CS1 )* '(' ~ ':'
		{
			match("element");
			if (state.failed) {
				return;
			}
			loop9: do {
				int alt9 = 2;
				int LA9_0 = input.LA(1);
				if (LA9_0 == '(') {
					if (input.LA(2) == ':') {
						alt9 = 1;
					}
				}
				else if ((LA9_0 >= '\t' && LA9_0 <= '\n') || (LA9_0 >= '\r' && LA9_0 <= '\r') || (LA9_0 >= ' ' && LA9_0 <= ' ')) {
					alt9 = 1;
				}
				switch (alt9) {
				case 1:
				{
					gXQueryTokenTypes.mCS1();
					if (state.failed) {
						return;
					}

				}
					break;

				default:
					break loop9;
				}
			} while (true);

			match('(');
			if (state.failed) {
				return;
			}
			if ((input.LA(1) >= 0 && input.LA(1) <= '9') || (input.LA(1) >= ';' && input.LA(1) <= '\uFFFF')) {
				input.consume();
				state.failed = false;
			}
			else {
				if (state.backtracking > 0) {
					state.failed = true;
					return;
				}
				MismatchedSetException mse = new MismatchedSetException(null, input);
				recover(mse);
				throw mse;
			}

		}

	}

	// $ANTLR end synpred7_XQueryLexerItemTypeState

	// $ANTLR start synpred8_XQueryLexerItemTypeState
	public final void synpred8_XQueryLexerItemTypeState_fragment() throws RecognitionException {
		// 'changed-element' ( CS1 )* '(' ~ ':'
		{
			match("changed-element");
			if (state.failed) {
				return;
			}
			loop10: do {
				int alt10 = 2;
				int LA10_0 = input.LA(1);
				if (LA10_0 == '(') {
					if (input.LA(2) == ':') {
						alt10 = 1;
					}
				}
				else if ((LA10_0 >= '\t' && LA10_0 <= '\n') || (LA10_0 >= '\r' && LA10_0 <= '\r') || (LA10_0 >= ' ' && LA10_0 <= ' ')) {
					alt10 = 1;
				}
				switch (alt10) {
				case 1:
				{
					gXQueryTokenTypes.mCS1();
					if (state.failed) {
						return;
					}

				}
					break;

				default:
					break loop10;
				}
			} while (true);

			match('(');
			if (state.failed) {
				return;
			}
			if ((input.LA(1) >= 0 && input.LA(1) <= '9') || (input.LA(1) >= ';' && input.LA(1) <= '\uFFFF')) {
				input.consume();
				state.failed = false;
			}
			else {
				if (state.backtracking > 0) {
					state.failed = true;
					return;
				}
				MismatchedSetException mse = new MismatchedSetException(null, input);
				recover(mse);
				throw mse;
			}

		}

	}

	// $ANTLR end synpred8_XQueryLexerItemTypeState

	// $ANTLR start synpred9_XQueryLexerItemTypeState
	public final void synpred9_XQueryLexerItemTypeState_fragment() throws RecognitionException {
		// 'empty-sequence' ( CS1 )* '(' ( CS1 )* ')'
		{
			match("empty-sequence");
			if (state.failed) {
				return;
			}
			loop11: do {
				int alt11 = 2;
				int LA11_0 = input.LA(1);
				if (LA11_0 == '(') {
					if (input.LA(2) == ':') {
						alt11 = 1;
					}
				}
				else if ((LA11_0 >= '\t' && LA11_0 <= '\n') || (LA11_0 >= '\r' && LA11_0 <= '\r') || (LA11_0 >= ' ' && LA11_0 <= ' ')) {
					alt11 = 1;
				}
				switch (alt11) {
				case 1:
				{
					gXQueryTokenTypes.mCS1();
					if (state.failed) {
						return;
					}

				}
					break;

				default:
					break loop11;
				}
			} while (true);

			match('(');
			if (state.failed) {
				return;
			}
			loop12: do {
				int alt12 = 2;
				int LA12_0 = input.LA(1);
				if ((LA12_0 >= '\t' && LA12_0 <= '\n') || (LA12_0 >= '\r' && LA12_0 <= '\r') || (LA12_0 >= ' ' && LA12_0 <= ' ') || LA12_0 == '(') {
					alt12 = 1;
				}
				switch (alt12) {
				case 1:
				{
					gXQueryTokenTypes.mCS1();
					if (state.failed) {
						return;
					}

				}
					break;

				default:
					break loop12;
				}
			} while (true);

			match(')');
			if (state.failed) {
				return;
			}

		}

	}

	// $ANTLR end synpred9_XQueryLexerItemTypeState

	// $ANTLR start synpred10_XQueryLexerItemTypeState
	public final void synpred10_XQueryLexerItemTypeState_fragment() throws RecognitionException {
		// 'function' ( CS1 )* '(' ( CS1 )* '*' ( CS1 )* ')' Del
		{
			match("function");
			if (state.failed) {
				return;
			}
			loop13: do {
				int alt13 = 2;
				int LA13_0 = input.LA(1);
				if (LA13_0 == '(') {
					if (input.LA(2) == ':') {
						alt13 = 1;
					}
				}
				else if ((LA13_0 >= '\t' && LA13_0 <= '\n') || (LA13_0 >= '\r' && LA13_0 <= '\r') || (LA13_0 >= ' ' && LA13_0 <= ' ')) {
					alt13 = 1;
				}
				switch (alt13) {
				case 1:
				{
					gXQueryTokenTypes.mCS1();
					if (state.failed) {
						return;
					}

				}
					break;

				default:
					break loop13;
				}
			} while (true);

			match('(');
			if (state.failed) {
				return;
			}
			loop14: do {
				int alt14 = 2;
				int LA14_0 = input.LA(1);
				if ((LA14_0 >= '\t' && LA14_0 <= '\n') || (LA14_0 >= '\r' && LA14_0 <= '\r') || (LA14_0 >= ' ' && LA14_0 <= ' ') || LA14_0 == '(') {
					alt14 = 1;
				}
				switch (alt14) {
				case 1:
				{
					gXQueryTokenTypes.mCS1();
					if (state.failed) {
						return;
					}

				}
					break;

				default:
					break loop14;
				}
			} while (true);

			match('*');
			if (state.failed) {
				return;
			}
			loop15: do {
				int alt15 = 2;
				int LA15_0 = input.LA(1);
				if ((LA15_0 >= '\t' && LA15_0 <= '\n') || (LA15_0 >= '\r' && LA15_0 <= '\r') || (LA15_0 >= ' ' && LA15_0 <= ' ') || LA15_0 == '(') {
					alt15 = 1;
				}
				switch (alt15) {
				case 1:
				{
					gXQueryTokenTypes.mCS1();
					if (state.failed) {
						return;
					}

				}
					break;

				default:
					break loop15;
				}
			} while (true);

			match(')');
			if (state.failed) {
				return;
			}
			gXQueryTokenTypes.mDel();
			if (state.failed) {
				return;
			}

		}

	}

	// $ANTLR end synpred10_XQueryLexerItemTypeState

	// $ANTLR start synpred11_XQueryLexerItemTypeState
	public final void synpred11_XQueryLexerItemTypeState_fragment() throws RecognitionException {
		// 'function' ( CS1 )* '(' ( CS1 )* ')' ( CS1 )* 'as'
		{
			match("function");
			if (state.failed) {
				return;
			}
			loop16: do {
				int alt16 = 2;
				int LA16_0 = input.LA(1);
				if (LA16_0 == '(') {
					if (input.LA(2) == ':') {
						alt16 = 1;
					}
				}
				else if ((LA16_0 >= '\t' && LA16_0 <= '\n') || (LA16_0 >= '\r' && LA16_0 <= '\r') || (LA16_0 >= ' ' && LA16_0 <= ' ')) {
					alt16 = 1;
				}
				switch (alt16) {
				case 1:
				{
					gXQueryTokenTypes.mCS1();
					if (state.failed) {
						return;
					}

				}
					break;

				default:
					break loop16;
				}
			} while (true);

			match('(');
			if (state.failed) {
				return;
			}
			loop17: do {
				int alt17 = 2;
				int LA17_0 = input.LA(1);
				if ((LA17_0 >= '\t' && LA17_0 <= '\n') || (LA17_0 >= '\r' && LA17_0 <= '\r') || (LA17_0 >= ' ' && LA17_0 <= ' ') || LA17_0 == '(') {
					alt17 = 1;
				}
				switch (alt17) {
				case 1:
				{
					gXQueryTokenTypes.mCS1();
					if (state.failed) {
						return;
					}

				}
					break;

				default:
					break loop17;
				}
			} while (true);

			match(')');
			if (state.failed) {
				return;
			}
			loop18: do {
				int alt18 = 2;
				int LA18_0 = input.LA(1);
				if ((LA18_0 >= '\t' && LA18_0 <= '\n') || (LA18_0 >= '\r' && LA18_0 <= '\r') || (LA18_0 >= ' ' && LA18_0 <= ' ') || LA18_0 == '(') {
					alt18 = 1;
				}
				switch (alt18) {
				case 1:
				{
					gXQueryTokenTypes.mCS1();
					if (state.failed) {
						return;
					}

				}
					break;

				default:
					break loop18;
				}
			} while (true);

			match("as");
			if (state.failed) {
				return;
			}

		}

	}

	// $ANTLR end synpred11_XQueryLexerItemTypeState

	// $ANTLR start synpred12_XQueryLexerItemTypeState
	public final void synpred12_XQueryLexerItemTypeState_fragment() throws RecognitionException {
		// 'function' ( CS1 )* '('
		{
			match("function");
			if (state.failed) {
				return;
			}
			loop19: do {
				int alt19 = 2;
				int LA19_0 = input.LA(1);
				if (LA19_0 == '(') {
					if (input.LA(2) == ':') {
						alt19 = 1;
					}
				}
				else if ((LA19_0 >= '\t' && LA19_0 <= '\n') || (LA19_0 >= '\r' && LA19_0 <= '\r') || (LA19_0 >= ' ' && LA19_0 <= ' ')) {
					alt19 = 1;
				}
				switch (alt19) {
				case 1:
				{
					gXQueryTokenTypes.mCS1();
					if (state.failed) {
						return;
					}

				}
					break;

				default:
					break loop19;
				}
			} while (true);

			match('(');
			if (state.failed) {
				return;
			}

		}

	}

	// $ANTLR end synpred12_XQueryLexerItemTypeState

	// $ANTLR start synpred13_XQueryLexerItemTypeState
	public final void synpred13_XQueryLexerItemTypeState_fragment() throws RecognitionException {
		// 'item' ( CS1 )* '(' ( CS1 )* ')'
		{
			match("item");
			if (state.failed) {
				return;
			}
			loop20: do {
				int alt20 = 2;
				int LA20_0 = input.LA(1);
				if (LA20_0 == '(') {
					if (input.LA(2) == ':') {
						alt20 = 1;
					}
				}
				else if ((LA20_0 >= '\t' && LA20_0 <= '\n') || (LA20_0 >= '\r' && LA20_0 <= '\r') || (LA20_0 >= ' ' && LA20_0 <= ' ')) {
					alt20 = 1;
				}
				switch (alt20) {
				case 1:
				{
					gXQueryTokenTypes.mCS1();
					if (state.failed) {
						return;
					}

				}
					break;

				default:
					break loop20;
				}
			} while (true);

			match('(');
			if (state.failed) {
				return;
			}
			loop21: do {
				int alt21 = 2;
				int LA21_0 = input.LA(1);
				if ((LA21_0 >= '\t' && LA21_0 <= '\n') || (LA21_0 >= '\r' && LA21_0 <= '\r') || (LA21_0 >= ' ' && LA21_0 <= ' ') || LA21_0 == '(') {
					alt21 = 1;
				}
				switch (alt21) {
				case 1:
				{
					gXQueryTokenTypes.mCS1();
					if (state.failed) {
						return;
					}

				}
					break;

				default:
					break loop21;
				}
			} while (true);

			match(')');
			if (state.failed) {
				return;
			}

		}

	}

	// $ANTLR end synpred13_XQueryLexerItemTypeState

	// $ANTLR start synpred14_XQueryLexerItemTypeState
	public final void synpred14_XQueryLexerItemTypeState_fragment() throws RecognitionException {
		// 'map' ( CS1 )* '(' ( CS1 )* '*' ( CS1 )* ')' Del
		{
			match("map");
			if (state.failed) {
				return;
			}
			loop22: do {
				int alt22 = 2;
				int LA22_0 = input.LA(1);
				if (LA22_0 == '(') {
					if (input.LA(2) == ':') {
						alt22 = 1;
					}
				}
				else if ((LA22_0 >= '\t' && LA22_0 <= '\n') || (LA22_0 >= '\r' && LA22_0 <= '\r') || (LA22_0 >= ' ' && LA22_0 <= ' ')) {
					alt22 = 1;
				}
				switch (alt22) {
				case 1:
				{
					gXQueryTokenTypes.mCS1();
					if (state.failed) {
						return;
					}

				}
					break;

				default:
					break loop22;
				}
			} while (true);

			match('(');
			if (state.failed) {
				return;
			}
			loop23: do {
				int alt23 = 2;
				int LA23_0 = input.LA(1);
				if ((LA23_0 >= '\t' && LA23_0 <= '\n') || (LA23_0 >= '\r' && LA23_0 <= '\r') || (LA23_0 >= ' ' && LA23_0 <= ' ') || LA23_0 == '(') {
					alt23 = 1;
				}
				switch (alt23) {
				case 1:
				{
					gXQueryTokenTypes.mCS1();
					if (state.failed) {
						return;
					}

				}
					break;

				default:
					break loop23;
				}
			} while (true);

			match('*');
			if (state.failed) {
				return;
			}
			loop24: do {
				int alt24 = 2;
				int LA24_0 = input.LA(1);
				if ((LA24_0 >= '\t' && LA24_0 <= '\n') || (LA24_0 >= '\r' && LA24_0 <= '\r') || (LA24_0 >= ' ' && LA24_0 <= ' ') || LA24_0 == '(') {
					alt24 = 1;
				}
				switch (alt24) {
				case 1:
				{
					gXQueryTokenTypes.mCS1();
					if (state.failed) {
						return;
					}

				}
					break;

				default:
					break loop24;
				}
			} while (true);

			match(')');
			if (state.failed) {
				return;
			}
			gXQueryTokenTypes.mDel();
			if (state.failed) {
				return;
			}

		}

	}

	// $ANTLR end synpred14_XQueryLexerItemTypeState

	// $ANTLR start synpred15_XQueryLexerItemTypeState
	public final void synpred15_XQueryLexerItemTypeState_fragment() throws RecognitionException {
		// 'map' ( CS1 )* '(' ( CS1 )* EQName
		{
			match("map");
			if (state.failed) {
				return;
			}
			loop25: do {
				int alt25 = 2;
				int LA25_0 = input.LA(1);
				if (LA25_0 == '(') {
					if (input.LA(2) == ':') {
						alt25 = 1;
					}
				}
				else if ((LA25_0 >= '\t' && LA25_0 <= '\n') || (LA25_0 >= '\r' && LA25_0 <= '\r') || (LA25_0 >= ' ' && LA25_0 <= ' ')) {
					alt25 = 1;
				}
				switch (alt25) {
				case 1:
				{
					gXQueryTokenTypes.mCS1();
					if (state.failed) {
						return;
					}

				}
					break;

				default:
					break loop25;
				}
			} while (true);

			match('(');
			if (state.failed) {
				return;
			}
			loop26: do {
				int alt26 = 2;
				int LA26_0 = input.LA(1);
				if ((LA26_0 >= '\t' && LA26_0 <= '\n') || (LA26_0 >= '\r' && LA26_0 <= '\r') || (LA26_0 >= ' ' && LA26_0 <= ' ') || LA26_0 == '(') {
					alt26 = 1;
				}
				switch (alt26) {
				case 1:
				{
					gXQueryTokenTypes.mCS1();
					if (state.failed) {
						return;
					}

				}
					break;

				default:
					break loop26;
				}
			} while (true);

			gXQueryTokenTypes.mEQName();
			if (state.failed) {
				return;
			}

		}

	}

	// $ANTLR end synpred15_XQueryLexerItemTypeState

	// $ANTLR start synpred16_XQueryLexerItemTypeState
	public final void synpred16_XQueryLexerItemTypeState_fragment() throws RecognitionException {
		// 'namespace-node' ( CS1 )* '(' ~ ':'
		{
			match("namespace-node");
			if (state.failed) {
				return;
			}
			loop31: do {
				int alt31 = 2;
				int LA31_0 = input.LA(1);
				if (LA31_0 == '(') {
					if (input.LA(2) == ':') {
						alt31 = 1;
					}
				}
				else if ((LA31_0 >= '\t' && LA31_0 <= '\n') || (LA31_0 >= '\r' && LA31_0 <= '\r') || (LA31_0 >= ' ' && LA31_0 <= ' ')) {
					alt31 = 1;
				}
				switch (alt31) {
				case 1:
				{
					gXQueryTokenTypes.mCS1();
					if (state.failed) {
						return;
					}

				}
					break;

				default:
					break loop31;
				}
			} while (true);

			match('(');
			if (state.failed) {
				return;
			}
			if ((input.LA(1) >= 0 && input.LA(1) <= '9') || (input.LA(1) >= ';' && input.LA(1) <= '\uFFFF')) {
				input.consume();
				state.failed = false;
			}
			else {
				if (state.backtracking > 0) {
					state.failed = true;
					return;
				}
				MismatchedSetException mse = new MismatchedSetException(null, input);
				recover(mse);
				throw mse;
			}

		}

	}

	// $ANTLR end synpred16_XQueryLexerItemTypeState

	// $ANTLR start synpred17_XQueryLexerItemTypeState
	public final void synpred17_XQueryLexerItemTypeState_fragment() throws RecognitionException {
		// 'node' ( CS1 )* '(' ~ ':'
		{
			match("node");
			if (state.failed) {
				return;
			}
			loop32: do {
				int alt32 = 2;
				int LA32_0 = input.LA(1);
				if (LA32_0 == '(') {
					if (input.LA(2) == ':') {
						alt32 = 1;
					}
				}
				else if ((LA32_0 >= '\t' && LA32_0 <= '\n') || (LA32_0 >= '\r' && LA32_0 <= '\r') || (LA32_0 >= ' ' && LA32_0 <= ' ')) {
					alt32 = 1;
				}
				switch (alt32) {
				case 1:
				{
					gXQueryTokenTypes.mCS1();
					if (state.failed) {
						return;
					}

				}
					break;

				default:
					break loop32;
				}
			} while (true);

			match('(');
			if (state.failed) {
				return;
			}
			if ((input.LA(1) >= 0 && input.LA(1) <= '9') || (input.LA(1) >= ';' && input.LA(1) <= '\uFFFF')) {
				input.consume();
				state.failed = false;
			}
			else {
				if (state.backtracking > 0) {
					state.failed = true;
					return;
				}
				MismatchedSetException mse = new MismatchedSetException(null, input);
				recover(mse);
				throw mse;
			}

		}

	}

	// $ANTLR end synpred17_XQueryLexerItemTypeState

	// $ANTLR start synpred18_XQueryLexerItemTypeState
	public final void synpred18_XQueryLexerItemTypeState_fragment() throws RecognitionException {
		// 'processing-instruction' ( CS1 )* '(' ~ ':'
		{
			match("processing-instruction");
			if (state.failed) {
				return;
			}
			loop33: do {
				int alt33 = 2;
				int LA33_0 = input.LA(1);
				if (LA33_0 == '(') {
					if (input.LA(2) == ':') {
						alt33 = 1;
					}
				}
				else if ((LA33_0 >= '\t' && LA33_0 <= '\n') || (LA33_0 >= '\r' && LA33_0 <= '\r') || (LA33_0 >= ' ' && LA33_0 <= ' ')) {
					alt33 = 1;
				}
				switch (alt33) {
				case 1:
				{
					gXQueryTokenTypes.mCS1();
					if (state.failed) {
						return;
					}

				}
					break;

				default:
					break loop33;
				}
			} while (true);

			match('(');
			if (state.failed) {
				return;
			}
			if ((input.LA(1) >= 0 && input.LA(1) <= '9') || (input.LA(1) >= ';' && input.LA(1) <= '\uFFFF')) {
				input.consume();
				state.failed = false;
			}
			else {
				if (state.backtracking > 0) {
					state.failed = true;
					return;
				}
				MismatchedSetException mse = new MismatchedSetException(null, input);
				recover(mse);
				throw mse;
			}

		}

	}

	// $ANTLR end synpred18_XQueryLexerItemTypeState

	// $ANTLR start synpred19_XQueryLexerItemTypeState
	public final void synpred19_XQueryLexerItemTypeState_fragment() throws RecognitionException {
		// 'schema-attribute' ( CS1 )* '(' ~ ':'
		{
			match("schema-attribute");
			if (state.failed) {
				return;
			}
			loop34: do {
				int alt34 = 2;
				int LA34_0 = input.LA(1);
				if (LA34_0 == '(') {
					if (input.LA(2) == ':') {
						alt34 = 1;
					}
				}
				else if ((LA34_0 >= '\t' && LA34_0 <= '\n') || (LA34_0 >= '\r' && LA34_0 <= '\r') || (LA34_0 >= ' ' && LA34_0 <= ' ')) {
					alt34 = 1;
				}
				switch (alt34) {
				case 1:
				{
					gXQueryTokenTypes.mCS1();
					if (state.failed) {
						return;
					}

				}
					break;

				default:
					break loop34;
				}
			} while (true);

			match('(');
			if (state.failed) {
				return;
			}
			if ((input.LA(1) >= 0 && input.LA(1) <= '9') || (input.LA(1) >= ';' && input.LA(1) <= '\uFFFF')) {
				input.consume();
				state.failed = false;
			}
			else {
				if (state.backtracking > 0) {
					state.failed = true;
					return;
				}
				MismatchedSetException mse = new MismatchedSetException(null, input);
				recover(mse);
				throw mse;
			}

		}

	}

	// $ANTLR end synpred19_XQueryLexerItemTypeState

	// $ANTLR start synpred20_XQueryLexerItemTypeState
	public final void synpred20_XQueryLexerItemTypeState_fragment() throws RecognitionException {
		// 'schema-element' ( CS1 )* '(' ~ ':'
		{
			match("schema-element");
			if (state.failed) {
				return;
			}
			loop35: do {
				int alt35 = 2;
				int LA35_0 = input.LA(1);
				if (LA35_0 == '(') {
					if (input.LA(2) == ':') {
						alt35 = 1;
					}
				}
				else if ((LA35_0 >= '\t' && LA35_0 <= '\n') || (LA35_0 >= '\r' && LA35_0 <= '\r') || (LA35_0 >= ' ' && LA35_0 <= ' ')) {
					alt35 = 1;
				}
				switch (alt35) {
				case 1:
				{
					gXQueryTokenTypes.mCS1();
					if (state.failed) {
						return;
					}

				}
					break;

				default:
					break loop35;
				}
			} while (true);

			match('(');
			if (state.failed) {
				return;
			}
			if ((input.LA(1) >= 0 && input.LA(1) <= '9') || (input.LA(1) >= ';' && input.LA(1) <= '\uFFFF')) {
				input.consume();
				state.failed = false;
			}
			else {
				if (state.backtracking > 0) {
					state.failed = true;
					return;
				}
				MismatchedSetException mse = new MismatchedSetException(null, input);
				recover(mse);
				throw mse;
			}

		}

	}

	// $ANTLR end synpred20_XQueryLexerItemTypeState

	// $ANTLR start synpred21_XQueryLexerItemTypeState
	public final void synpred21_XQueryLexerItemTypeState_fragment() throws RecognitionException {
		// 'text' ( CS1 )* '(' ~ ':'
		{
			match("text");
			if (state.failed) {
				return;
			}
			loop36: do {
				int alt36 = 2;
				int LA36_0 = input.LA(1);
				if (LA36_0 == '(') {
					if (input.LA(2) == ':') {
						alt36 = 1;
					}
				}
				else if ((LA36_0 >= '\t' && LA36_0 <= '\n') || (LA36_0 >= '\r' && LA36_0 <= '\r') || (LA36_0 >= ' ' && LA36_0 <= ' ')) {
					alt36 = 1;
				}
				switch (alt36) {
				case 1:
				{
					gXQueryTokenTypes.mCS1();
					if (state.failed) {
						return;
					}

				}
					break;

				default:
					break loop36;
				}
			} while (true);

			match('(');
			if (state.failed) {
				return;
			}
			if ((input.LA(1) >= 0 && input.LA(1) <= '9') || (input.LA(1) >= ';' && input.LA(1) <= '\uFFFF')) {
				input.consume();
				state.failed = false;
			}
			else {
				if (state.backtracking > 0) {
					state.failed = true;
					return;
				}
				MismatchedSetException mse = new MismatchedSetException(null, input);
				recover(mse);
				throw mse;
			}

		}

	}

	// $ANTLR end synpred21_XQueryLexerItemTypeState

	public final boolean synpred16_XQueryLexerItemTypeState() {
		state.backtracking++;
		int start = input.mark();
		try {
			synpred16_XQueryLexerItemTypeState_fragment(); // can never throw
															// exception
		}
		catch (RecognitionException re) {
			System.err.println("impossible: " + re);
		}
		boolean success = !state.failed;
		input.rewind(start);
		state.backtracking--;
		state.failed = false;
		return success;
	}

	public final boolean synpred18_XQueryLexerItemTypeState() {
		state.backtracking++;
		int start = input.mark();
		try {
			synpred18_XQueryLexerItemTypeState_fragment(); // can never throw
															// exception
		}
		catch (RecognitionException re) {
			System.err.println("impossible: " + re);
		}
		boolean success = !state.failed;
		input.rewind(start);
		state.backtracking--;
		state.failed = false;
		return success;
	}

	public final boolean synpred6_XQueryLexerItemTypeState() {
		state.backtracking++;
		int start = input.mark();
		try {
			synpred6_XQueryLexerItemTypeState_fragment(); // can never throw
															// exception
		}
		catch (RecognitionException re) {
			System.err.println("impossible: " + re);
		}
		boolean success = !state.failed;
		input.rewind(start);
		state.backtracking--;
		state.failed = false;
		return success;
	}

	public final boolean synpred21_XQueryLexerItemTypeState() {
		state.backtracking++;
		int start = input.mark();
		try {
			synpred21_XQueryLexerItemTypeState_fragment(); // can never throw
															// exception
		}
		catch (RecognitionException re) {
			System.err.println("impossible: " + re);
		}
		boolean success = !state.failed;
		input.rewind(start);
		state.backtracking--;
		state.failed = false;
		return success;
	}

	public final boolean synpred9_XQueryLexerItemTypeState() {
		state.backtracking++;
		int start = input.mark();
		try {
			synpred9_XQueryLexerItemTypeState_fragment(); // can never throw
															// exception
		}
		catch (RecognitionException re) {
			System.err.println("impossible: " + re);
		}
		boolean success = !state.failed;
		input.rewind(start);
		state.backtracking--;
		state.failed = false;
		return success;
	}

	public final boolean synpred15_XQueryLexerItemTypeState() {
		state.backtracking++;
		int start = input.mark();
		try {
			synpred15_XQueryLexerItemTypeState_fragment(); // can never throw
															// exception
		}
		catch (RecognitionException re) {
			System.err.println("impossible: " + re);
		}
		boolean success = !state.failed;
		input.rewind(start);
		state.backtracking--;
		state.failed = false;
		return success;
	}

	public final boolean synpred5_XQueryLexerItemTypeState() {
		state.backtracking++;
		int start = input.mark();
		try {
			synpred5_XQueryLexerItemTypeState_fragment(); // can never throw
															// exception
		}
		catch (RecognitionException re) {
			System.err.println("impossible: " + re);
		}
		boolean success = !state.failed;
		input.rewind(start);
		state.backtracking--;
		state.failed = false;
		return success;
	}

	public final boolean synpred10_XQueryLexerItemTypeState() {
		state.backtracking++;
		int start = input.mark();
		try {
			synpred10_XQueryLexerItemTypeState_fragment(); // can never throw
															// exception
		}
		catch (RecognitionException re) {
			System.err.println("impossible: " + re);
		}
		boolean success = !state.failed;
		input.rewind(start);
		state.backtracking--;
		state.failed = false;
		return success;
	}

	public final boolean synpred2_XQueryLexerItemTypeState() {
		state.backtracking++;
		int start = input.mark();
		try {
			synpred2_XQueryLexerItemTypeState_fragment(); // can never throw
															// exception
		}
		catch (RecognitionException re) {
			System.err.println("impossible: " + re);
		}
		boolean success = !state.failed;
		input.rewind(start);
		state.backtracking--;
		state.failed = false;
		return success;
	}

	public final boolean synpred17_XQueryLexerItemTypeState() {
		state.backtracking++;
		int start = input.mark();
		try {
			synpred17_XQueryLexerItemTypeState_fragment(); // can never throw
															// exception
		}
		catch (RecognitionException re) {
			System.err.println("impossible: " + re);
		}
		boolean success = !state.failed;
		input.rewind(start);
		state.backtracking--;
		state.failed = false;
		return success;
	}

	public final boolean synpred1_XQueryLexerItemTypeState() {
		state.backtracking++;
		int start = input.mark();
		try {
			synpred1_XQueryLexerItemTypeState_fragment(); // can never throw
															// exception
		}
		catch (RecognitionException re) {
			System.err.println("impossible: " + re);
		}
		boolean success = !state.failed;
		input.rewind(start);
		state.backtracking--;
		state.failed = false;
		return success;
	}

	public final boolean synpred14_XQueryLexerItemTypeState() {
		state.backtracking++;
		int start = input.mark();
		try {
			synpred14_XQueryLexerItemTypeState_fragment(); // can never throw
															// exception
		}
		catch (RecognitionException re) {
			System.err.println("impossible: " + re);
		}
		boolean success = !state.failed;
		input.rewind(start);
		state.backtracking--;
		state.failed = false;
		return success;
	}

	public final boolean synpred3_XQueryLexerItemTypeState() {
		state.backtracking++;
		int start = input.mark();
		try {
			synpred3_XQueryLexerItemTypeState_fragment(); // can never throw
															// exception
		}
		catch (RecognitionException re) {
			System.err.println("impossible: " + re);
		}
		boolean success = !state.failed;
		input.rewind(start);
		state.backtracking--;
		state.failed = false;
		return success;
	}

	public final boolean synpred13_XQueryLexerItemTypeState() {
		state.backtracking++;
		int start = input.mark();
		try {
			synpred13_XQueryLexerItemTypeState_fragment(); // can never throw
															// exception
		}
		catch (RecognitionException re) {
			System.err.println("impossible: " + re);
		}
		boolean success = !state.failed;
		input.rewind(start);
		state.backtracking--;
		state.failed = false;
		return success;
	}

	public final boolean synpred20_XQueryLexerItemTypeState() {
		state.backtracking++;
		int start = input.mark();
		try {
			synpred20_XQueryLexerItemTypeState_fragment(); // can never throw
															// exception
		}
		catch (RecognitionException re) {
			System.err.println("impossible: " + re);
		}
		boolean success = !state.failed;
		input.rewind(start);
		state.backtracking--;
		state.failed = false;
		return success;
	}

	public final boolean synpred4_XQueryLexerItemTypeState() {
		state.backtracking++;
		int start = input.mark();
		try {
			synpred4_XQueryLexerItemTypeState_fragment(); // can never throw
															// exception
		}
		catch (RecognitionException re) {
			System.err.println("impossible: " + re);
		}
		boolean success = !state.failed;
		input.rewind(start);
		state.backtracking--;
		state.failed = false;
		return success;
	}

	public final boolean synpred19_XQueryLexerItemTypeState() {
		state.backtracking++;
		int start = input.mark();
		try {
			synpred19_XQueryLexerItemTypeState_fragment(); // can never throw
															// exception
		}
		catch (RecognitionException re) {
			System.err.println("impossible: " + re);
		}
		boolean success = !state.failed;
		input.rewind(start);
		state.backtracking--;
		state.failed = false;
		return success;
	}

	public final boolean synpred7_XQueryLexerItemTypeState() {
		state.backtracking++;
		int start = input.mark();
		try {
			synpred7_XQueryLexerItemTypeState_fragment(); // can never throw
															// exception
		}
		catch (RecognitionException re) {
			System.err.println("impossible: " + re);
		}
		boolean success = !state.failed;
		input.rewind(start);
		state.backtracking--;
		state.failed = false;
		return success;
	}

	public final boolean synpred12_XQueryLexerItemTypeState() {
		state.backtracking++;
		int start = input.mark();
		try {
			synpred12_XQueryLexerItemTypeState_fragment(); // can never throw
															// exception
		}
		catch (RecognitionException re) {
			System.err.println("impossible: " + re);
		}
		boolean success = !state.failed;
		input.rewind(start);
		state.backtracking--;
		state.failed = false;
		return success;
	}

	public final boolean synpred11_XQueryLexerItemTypeState() {
		state.backtracking++;
		int start = input.mark();
		try {
			synpred11_XQueryLexerItemTypeState_fragment(); // can never throw
															// exception
		}
		catch (RecognitionException re) {
			System.err.println("impossible: " + re);
		}
		boolean success = !state.failed;
		input.rewind(start);
		state.backtracking--;
		state.failed = false;
		return success;
	}

	public final boolean synpred8_XQueryLexerItemTypeState() {
		state.backtracking++;
		int start = input.mark();
		try {
			synpred8_XQueryLexerItemTypeState_fragment(); // can never throw
															// exception
		}
		catch (RecognitionException re) {
			System.err.println("impossible: " + re);
		}
		boolean success = !state.failed;
		input.rewind(start);
		state.backtracking--;
		state.failed = false;
		return success;
	}

	protected DFA2 dfa2 = new DFA2(this);

	static final String DFA2_eotS = "\"\uffff";
	static final String DFA2_eofS = "\"\uffff";
	static final String DFA2_minS = "\u0001A\u000b\u0000\u0016\uffff";
	static final String DFA2_maxS = "\u0001\ud7a3\u000b\u0000\u0016\uffff";
	static final String DFA2_acceptS = "\f\uffff\u0001\u0015\u0001\uffff\u0001\u0001\u0001\u0002\u0001\u0003\u0001\u0004\u0001" + "\u0007\u0001\u0005\u0001\u0006\u0001\b\u0001\t\u0001\n\u0001\u000b\u0001\f\u0001\r\u0001\u000e\u0001\u000f" + "\u0001\u0010\u0001\u0011\u0001\u0012\u0001\u0013\u0001\u0014";
	static final String DFA2_specialS = "\u0001\uffff\u0001\u0000\u0001\u0001\u0001\u0002\u0001\u0003\u0001\u0004\u0001\u0005\u0001" + "\u0006\u0001\u0007\u0001\b\u0001\t\u0001\n\u0016\uffff}>";
	static final String[] DFA2_transitionS = { "\u001a\f\u0004\uffff\u0001\f\u0001\uffff\u0001\u0001\u0001\f\u0001\u0002\u0001\u0003\u0001\u0004\u0001\u0005\u0002\f\u0001\u0006\u0003\f\u0001\u0007\u0001\b\u0001\f\u0001\t\u0002\f\u0001\n\u0001\u000b\u0006\fE\uffff\u0017\f\u0001\uffff\u001f\f\u0001\uffff:\f\u0002\uffff\u000b\f\u0002\uffff\b\f\u0001\uffff5\f\u0001\uffffD\f\t\uffff$\f\u0003\uffff\u0002\f\u0004\uffff\u001e\f8\uffffY\f\u0012\uffff\u0007\f\u00c4\uffff\u0001\f\u0001\uffff\u0003\f\u0001\uffff\u0001\f\u0001\uffff\u0014\f\u0001\uffff,\f\u0001\uffff\u0007\f\u0003\uffff\u0001\f\u0001\uffff\u0001\f\u0001\uffff\u0001\f\u0001\uffff\u0001\f\u0001\uffff\u0012\f\r\uffff\f\f\u0001\uffffB\f\u0001\uffff\f\f\u0001\uffff$\f\u000e\uffff5\f\u0002\uffff\u0002\f\u0002\uffff\u0002\f\u0003\uffff\u001c\f\u0002\uffff\b\f\u0002\uffff\u0002\f7\uffff&\f\u0002\uffff\u0001\f\u0007\uffff&\fI\uffff\u001b\f\u0005\uffff\u0003\f.\uffff\u001a\f\u0006\uffff\n\f&\uffffG\f\u0002\uffff\u0005\f\u0001\uffff\u000f\f\u0001\uffff\u0004\f\u0001\uffff\u0001\f\u000f\uffff\u0002\f\u021e\uffff5\f\u0003\uffff\u0001\f\u001a\uffff\n\f#\uffff\b\f\u0002\uffff\u0002\f\u0002\uffff\u0016\f\u0001\uffff\u0007\f\u0001\uffff\u0001\f\u0003\uffff\u0004\f\"\uffff\u0002\f\u0001\uffff\u0003\f\u000e\uffff\u0002\f\u0013\uffff\u0006\f\u0004\uffff\u0002\f\u0002\uffff\u0016\f\u0001\uffff\u0007\f\u0001\uffff\u0002\f\u0001\uffff\u0002\f\u0001\uffff\u0002\f\u001f\uffff\u0004\f\u0001\uffff\u0001\f\u0013\uffff\u0003\f\u0010\uffff\u0007\f\u0001\uffff\u0001\f\u0001\uffff\u0003\f\u0001\uffff\u0016\f\u0001\uffff\u0007\f\u0001\uffff\u0002\f\u0001\uffff\u0005\f\u0003\uffff\u0001\f\"\uffff\u0001\f$\uffff\b\f\u0002\uffff\u0002\f\u0002\uffff\u0016\f\u0001\uffff\u0007\f\u0001\uffff\u0002\f\u0002\uffff\u0004\f\u0003\uffff\u0001\f\u001e\uffff\u0002\f\u0001\uffff\u0003\f#\uffff\u0006\f\u0003\uffff\u0003\f\u0001\uffff\u0004\f\u0003\uffff\u0002\f\u0001\uffff\u0001\f\u0001\uffff\u0002\f\u0003\uffff\u0002\f\u0003\uffff\u0003\f\u0003\uffff\b\f\u0001\uffff\u0003\fK\uffff\b\f\u0001\uffff\u0003\f\u0001\uffff\u0017\f\u0001\uffff\n\f\u0001\uffff\u0005\f&\uffff\u0002\f#\uffff\b\f\u0001\uffff\u0003\f\u0001\uffff\u0017\f\u0001\uffff\n\f\u0001\uffff\u0005\f$\uffff\u0001\f\u0001\uffff\u0002\f#\uffff\b\f\u0001\uffff\u0003\f\u0001\uffff\u0017\f\u0001\uffff\u0010\f&\uffff\u0002\f\u009f\uffff.\f\u0001\uffff\u0001\f\u0001\uffff\u0002\f\f\uffff\u0006\f;\uffff\u0002\f\u0001\uffff\u0001\f\u0002\uffff\u0002\f\u0001\uffff\u0001\f\u0002\uffff\u0001\f\u0006\uffff\u0004\f\u0001\uffff\u0007\f\u0001\uffff\u0003\f\u0001\uffff\u0001\f\u0001\uffff\u0001\f\u0002\uffff\u0002\f\u0001\uffff\u0002\f\u0001\uffff\u0001\f\u0001\uffff\u0002\f\t\uffff\u0001\f\u0002\uffff\u0005\f{\uffff\b\f\u0001\uffff!\f\u0136\uffff&\f\n\uffff'\f\t\uffff\u0001\f\u0001\uffff\u0002\f\u0001\uffff\u0003\f\u0001\uffff\u0001\f\u0001\uffff\u0002\f\u0001\uffff\u0005\f)\uffff\u0001\f\u0001\uffff\u0001\f\u0001\uffff\u0001\f\u000b\uffff\u0001\f\u0001\uffff\u0001\f\u0001\uffff\u0001\f\u0003\uffff\u0002\f\u0003\uffff\u0001\f\u0005\uffff\u0003\f\u0001\uffff\u0001\f\u0001\uffff\u0001\f\u0001\uffff\u0001\f\u0001\uffff\u0001\f\u0003\uffff\u0002\f\u0003\uffff\u0002\f\u0001\uffff\u0001\f(\uffff\u0001\f\t\uffff\u0001\f\u0002\uffff\u0001\f\u0002\uffff\u0002\f\u0007\uffff\u0002\f\u0001\uffff\u0001\f\u0001\uffff\u0007\f(\uffff\u0001\f\u0004\uffff\u0001\f\b\uffff\u0001\f\u0c06\uffff\u009c\f\u0004\uffffZ\f\u0006\uffff\u0016\f\u0002\uffff\u0006\f\u0002\uffff&\f\u0002\uffff\u0006\f\u0002\uffff\b\f\u0001\uffff\u0001\f\u0001\uffff\u0001\f\u0001\uffff\u0001\f\u0001\uffff\u001f\f\u0002\uffff5\f\u0001\uffff\u0007\f\u0001\uffff\u0001\f\u0003\uffff\u0003\f\u0001\uffff\u0007\f\u0003\uffff\u0004\f\u0002\uffff\u0006\f\u0004\uffff\r\f\u0005\uffff\u0003\f\u0001\uffff\u0007\f\u0129\uffff\u0001\f\u0003\uffff\u0002\f\u0002\uffff\u0001\fQ\uffff\u0003\f\u0e84\uffff\u0001\f\u0019\uffff\t\f\u0017\uffffT\f\f\uffffZ\f\n\uffff(\f\u1cd3\uffff\u51a6\f\u0c5a\uffff\u2ba4\f", "\u0001\uffff", "\u0001\uffff", "\u0001\uffff", "\u0001\uffff", "\u0001\uffff", "\u0001\uffff", "\u0001\uffff", "\u0001\uffff", "\u0001\uffff", "\u0001" + "\uffff", "\u0001\uffff", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };

	static final short[] DFA2_eot = DFA.unpackEncodedString(DFA2_eotS);
	static final short[] DFA2_eof = DFA.unpackEncodedString(DFA2_eofS);
	static final char[] DFA2_min = DFA.unpackEncodedStringToUnsignedChars(DFA2_minS);
	static final char[] DFA2_max = DFA.unpackEncodedStringToUnsignedChars(DFA2_maxS);
	static final short[] DFA2_accept = DFA.unpackEncodedString(DFA2_acceptS);
	static final short[] DFA2_special = DFA.unpackEncodedString(DFA2_specialS);
	static final short[][] DFA2_transition;

	static {
		int numStates = DFA2_transitionS.length;
		DFA2_transition = new short[numStates][];
		for (int i = 0; i < numStates; i++) {
			DFA2_transition[i] = DFA.unpackEncodedString(DFA2_transitionS[i]);
		}
	}

	class DFA2 extends DFA {

		public DFA2(BaseRecognizer recognizer) {
			this.recognizer = recognizer;
			this.decisionNumber = 2;
			this.eot = DFA2_eot;
			this.eof = DFA2_eof;
			this.min = DFA2_min;
			this.max = DFA2_max;
			this.accept = DFA2_accept;
			this.special = DFA2_special;
			this.transition = DFA2_transition;
		}

		@Override
		public String getDescription() {
			return "74:1: Keywords options {k=1; } : ( ( 'array' ( CS1 )* '(' ( CS1 )* '*' ( CS1 )* ')' Del )=> 'array' | ( 'array' ( CS1 )* '(' )=> 'array' | ( 'attribute' ( CS1 )* '(' ~ ':' )=> 'attribute' | ( 'comment' ( CS1 )* '(' ~ ':' )=> 'comment' | ( 'document-node' ( CS1 )* '(' ~ ':' )=> 'document-node' | ( 'element' ( CS1 )* '(' ~ ':' )=> 'element' | ( 'changed-element' ( CS1 )* '(' ~ ':' )=> 'changed-element' | ( 'empty-sequence' ( CS1 )* '(' ( CS1 )* ')' )=> 'empty-sequence' | ( 'function' ( CS1 )* '(' ( CS1 )* '*' ( CS1 )* ')' Del )=> 'function' | ( 'function' ( CS1 )* '(' ( CS1 )* ')' ( CS1 )* 'as' )=> 'function' | ( 'function' ( CS1 )* '(' )=> 'function' | ( 'item' ( CS1 )* '(' ( CS1 )* ')' )=> 'item' | ( 'map' ( CS1 )* '(' ( CS1 )* '*' ( CS1 )* ')' Del )=> 'map' | ( 'map' ( CS1 )* '(' ( CS1 )* EQName )=> 'map' | ( 'namespace-node' ( CS1 )* '(' ~ ':' )=> 'namespace-node' | ( 'node' ( CS1 )* '(' ~ ':' )=> 'node' | ( 'processing-instruction' ( CS1 )* '(' ~ ':' )=> 'processing-instruction' | ( 'schema-attribute' ( CS1 )* '(' ~ ':' )=> 'schema-attribute' | ( 'schema-element' ( CS1 )* '(' ~ ':' )=> 'schema-element' | ( 'text' ( CS1 )* '(' ~ ':' )=> 'text' | EQName );";
		}

		@Override
		public int specialStateTransition(int s, IntStream _input) throws NoViableAltException {
			IntStream input = _input;
			int _s = s;
			switch (s) {
			case 0: {
				int LA2_1 = input.LA(1);

				int index2_1 = input.index();

				input.rewind();

				s = -1;
				if ((synpred2_XQueryLexerItemTypeState())) {
					s = 14;
				}
				else if ((synpred3_XQueryLexerItemTypeState())) {
					s = 15;
				}
				else if ((synpred4_XQueryLexerItemTypeState())) {
					s = 16;
				}

				else {
					s = 12;
				}

				input.seek(index2_1);

				if (s >= 0) {
					return s;
				}
				break;
			}
			case 1: {
				int LA2_2 = input.LA(1);

				int index2_2 = input.index();

				input.rewind();

				s = -1;

				if ((synpred5_XQueryLexerItemTypeState())) {
					s = 17;
				}

				else if ((synpred8_XQueryLexerItemTypeState())) {
					s = 18;
				}

				else {
					s = 12;
				}

				input.seek(index2_2);

				if (s >= 0) {
					return s;
				}
				break;
			}
			case 2: {
				int LA2_3 = input.LA(1);

				int index2_3 = input.index();

				input.rewind();

				s = -1;

				if ((synpred6_XQueryLexerItemTypeState())) {
					s = 19;
				}

				else {
					s = 12;
				}

				input.seek(index2_3);

				if (s >= 0) {
					return s;
				}
				break;
			}
			case 3: {
				int LA2_4 = input.LA(1);

				int index2_4 = input.index();

				input.rewind();

				s = -1;

				if ((synpred7_XQueryLexerItemTypeState())) {
					s = 20;
				}

				else if ((synpred9_XQueryLexerItemTypeState())) {
					s = 21;
				}

				else {
					s = 12;
				}

				input.seek(index2_4);

				if (s >= 0) {
					return s;
				}
				break;
			}
			case 4: {
				int LA2_5 = input.LA(1);

				int index2_5 = input.index();

				input.rewind();

				s = -1;

				if ((synpred10_XQueryLexerItemTypeState())) {
					s = 22;
				}

				else if ((synpred11_XQueryLexerItemTypeState())) {
					s = 23;
				}

				else if ((synpred12_XQueryLexerItemTypeState())) {
					s = 24;
				}

				else {
					s = 12;
				}

				input.seek(index2_5);

				if (s >= 0) {
					return s;
				}
				break;
			}
			case 5: {
				int LA2_6 = input.LA(1);

				int index2_6 = input.index();

				input.rewind();

				s = -1;

				if ((synpred13_XQueryLexerItemTypeState())) {
					s = 25;
				}

				else {
					s = 12;
				}

				input.seek(index2_6);

				if (s >= 0) {
					return s;
				}
				break;
			}
			case 6: {
				int LA2_7 = input.LA(1);

				int index2_7 = input.index();

				input.rewind();

				s = -1;
				if ((synpred14_XQueryLexerItemTypeState())) {
					s = 26;
				}
				else if ((synpred15_XQueryLexerItemTypeState())) {
					s = 27;
				}

				else {
					s = 12;
				}

				input.seek(index2_7);

				if (s >= 0) {
					return s;
				}
				break;
			}
			case 7: {
				int LA2_8 = input.LA(1);

				int index2_8 = input.index();

				input.rewind();

				s = -1;

				if ((synpred16_XQueryLexerItemTypeState())) {
					s = 28;
				}

				else if ((synpred17_XQueryLexerItemTypeState())) {
					s = 29;
				}

				else {
					s = 12;
				}

				input.seek(index2_8);

				if (s >= 0) {
					return s;
				}
				break;
			}
			case 8: {
				int LA2_9 = input.LA(1);

				int index2_9 = input.index();

				input.rewind();

				s = -1;

				if ((synpred18_XQueryLexerItemTypeState())) {
					s = 30;
				}

				else {
					s = 12;
				}

				input.seek(index2_9);

				if (s >= 0) {
					return s;
				}
				break;
			}
			case 9: {
				int LA2_10 = input.LA(1);

				int index2_10 = input.index();

				input.rewind();

				s = -1;

				if ((synpred19_XQueryLexerItemTypeState())) {
					s = 31;
				}
				else if ((synpred20_XQueryLexerItemTypeState())) {
					s = 32;
				}

				else {
					s = 12;
				}

				input.seek(index2_10);

				if (s >= 0) {
					return s;
				}
				break;
			}
			case 10: {
				int LA2_11 = input.LA(1);

				int index2_11 = input.index();

				input.rewind();

				s = -1;

				if ((synpred21_XQueryLexerItemTypeState())) {
					s = 33;
				}

				else {
					s = 12;
				}

				input.seek(index2_11);

				if (s >= 0) {
					return s;
				}
				break;
			}
			}
			if (state.backtracking > 0) {
				state.failed = true;
				return -1;
			}
			NoViableAltException nvae =
					new NoViableAltException(getDescription(), 2, _s, input);
			error(nvae);
			throw nvae;
		}
	}

}
