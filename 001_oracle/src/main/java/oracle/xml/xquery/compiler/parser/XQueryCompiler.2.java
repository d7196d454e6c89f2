package oracle.xml.xquery.compiler.parser;

/**
 * Integer constants that name token and node kinds used by the parser.
 */
public class XQueryCompiler extends XQueryCompilerBase {

    /**
     * Each field here is a public static final int set from a literal, so Java treats it as a
     * constant expression. Other classes that read one carry the number itself rather than a
     * reference to this field. Renumbering a kind therefore means rebuilding every class that uses
     * it, or the old and new numbers will meet at run time. Because they are constants, these
     * names can also serve as switch case labels; making one non-final or computing its value
     * would stop that. No field refers to another, so declaration order carries no meaning and the
     * list can be reordered freely. Two names given the same number could not be told apart by any
     * comparison on that number, so a new kind needs a number not used here. A field declared here
     * also hides any same-named field of XQueryCompilerBase when it is reached through this class.
     */
    public static final int    XQX_E_typedVariableBinding = 526;
    public static final int    SWITCH_CASE               = 623;
    /**
     * The XQX_, XQXU_ and XQX_A_ names form their own numbering. Here they run from 390
     * (XQX_A_updatingFunction) to 679 (XQXU_E_transformWithExpr). Token and tree kinds such as
     * GROUP at 603, ANNOTATION at 613 and SWITCH at 619 sit inside that span. A range test over
     * 390..679 would therefore accept those as well. XQX_E_paramTypeList (655) and PARAM_TYPE_LIST
     * (718) are separate kinds.
     */
    public static final int    XQX_E_paramTypeList = 655;

    public static final int    XQX_E_neOp                = 473;

    public static final int    XQSE_PROLOG               = 379;
    public static final int    Tokens                    = 382;
    public static final int    XQX_E_prefixExpr = 657;

    public static final int    XQX_E_annotation          = 600;
    public static final int    XQX_E_bindingSequence = 629;
    public static final int    XQX_E_encoding            = 645;

    public static final int    XQX_E_sequenceTypeUnion = 659;
    /**
     * X_GROUP_BY_CLAUSE2 is 378, one past X_GROUP_BY_CLAUSE at 377. The two are separate kinds, so
     * a check for one does not cover the other.
     */
    public static final int    X_GROUP_BY_CLAUSE2        = 378;
    public static final int    XQX_E_winEndExpr     = 676;
    public static final int    XQXU_E_copyModifyExpr = 678;
    public static final int    TRY_STATEMENT             = 359;
    public static final int    XQX_E_targetLocation      = 589;
    public static final int    XQXU_E_replaceExpr        = 558;

    public static final int    XQX_E_catchErrorList      = 632;
    public static final int CASE_CLAUSE               = 254;
    public static final int    EXIT                      = 70;
    public static final int    XQX_E_contextItemDecl = 635;
    public static final int    XQX_E_piTargetExpr  = 494;

    /**
     * The deleted, inserted and updated kinds come in adjacent pairs, with the attribute kind one
     * below the child kind. These are DELETED_ATTRIBUTE 43 with DELETED_CHILD 44,
     * INSERTED_ATTRIBUTE 91 with INSERTED_CHILD 92, and UPDATED_ATTRIBUTE 187 with UPDATED_CHILD
     * 188.
     */
    public static final int    DELETED_CHILD             = 44;
    public static final int    INSERT_EXPR               = 310;

    public static final int    INSERTED_ATTRIBUTE        = 91;
    public static final int     XQX_E_commentTest               = 405;
    public static final int     XQX_E_nodeBeforeOp              = 476;
    public static final int     XQX_E_rangeSequenceExpr = 509;
    public static final int     XQX_E_attributeName     = 571;
    public static final int     XQX_E_endExpr           = 428;
    /**
     * The window kinds cluster from WINDOW at 697 to ONLY at 708, with SLIDING at 698,
     * WINDOW_CLAUSE at 701 and this one at 700. PREVIOUS_VAR is 735, outside that cluster.
     * COUNT_CLAUSE (694) and COUNT (695) sit just below it. A range check over 697..708 includes
     * neither PREVIOUS_VAR nor the count kinds.
     */
    public static final int     SLIDING_WINDOW_CLAUSE     = 700;
    public static final int SEQUENTIAL                  = 165;
    public static final int     XQX_E_NCName                    = 578;
    public static final int REVALIDATION                = 153;
    /**
     * DOUBLE_BAR (605) is a separate kind from BAR (20). Likewise, SLASH_SLASH (159) stands on its
     * own.
     */
    public static final int DOUBLE_BAR                  = 605;
    public static final int     XQX_E_greaterThanOp     = 444;
    public static final int     STRICT                  = 171;
    public static final int     CATCH_STATEMENT         = 258;
    public static final int     EscapeQuot              = 222;
    public static final int XML_PROCESSING_INSTRUCTION        = 211;
    public static final int UPDATED_ATTRIBUTE           = 187;
    public static final int INSERTED_CHILD              = 92;
    public static final int RANGE_EXPR                  = 342;
    public static final int     XQX_A_onlyEnd                   = 624;
    public static final int     XQX_E_groupingSpec      = 648;
    public static final int     COUNT                   = 695;
    public static final int     XQX_E_typedFunctionTest = 670;
    public static final int     XQX_E_stringConstantExpr        = 586;
    /**
     * XQX_E_geOp is 443, while GE is 78 and GREATER_EQUAL is 82. These are three separate kinds. A
     * value from one family passed where another is expected matches a different kind or none. The
     * same split holds for XQX_E_greaterThanOp (444) and GREATER (81).
     */
    public static final int     XQX_E_geOp              = 443;
    public static final int     XQX_X_EE                = 568;
    public static final int     XQX_E_atomicType        = 395;
    public static final int     XQX_E_functionCallExpr = 441;

    public static final int    XQX_E_baseUriDecl       = 401;
    public static final int    XQX_E_catchExpr         = 633;
    public static final int    XQX_E_decimalConstantExpr = 413;
    public static final int    XQX_E_dynamicFunctionInvocationExpr = 644;
    public static final int    CAST_EXPR                 = 257;
    public static final int     XQX_E_forExpr           = 439;
    public static final int X_GROUP_BY_CLAUSE             = 377;
    public static final int     XQX_E_switchExprCaseClause      = 665;

    public static final int    XQX_E_orderBySpec       = 486;
    public static final int    XQX_E_decimalFormatParamValue = 643;
    public static final int PRESERVE             = 140;
    public static final int     FUNCTION_DECL           = 303;
    public static final int PROCEDURE_DECL              = 337;
    public static final int PREVIOUS_VAR                = 735;
    public static final int     XQX_E_countClause               = 637;
    public static final int DEFAULT                  = 42;
    /**
     * ANCESTOR_AXIS is 4 and ANCESTOR_OR_SELF_AXIS is 5. CHILD_AXIS is 28, DESCENDANT_OR_SELF_AXIS
     * 46 and SELF_AXIS 164. The axis kinds are not contiguous, so they cannot be picked out by a
     * numeric range.
     */
    public static final int     ANCESTOR_OR_SELF_AXIS   = 5;
    public static final int EXPR_COMMENT                = 66;
    public static final int UPDATING                    = 189;
    public static final int     XQX_E_libraryModule             = 461;
    public static final int SWITCH_CLAUSE_LIST          = 621;
    public static final int POSITIONAL_VAR              = 334;
    public static final int     XQX_E_positionalVariableBinding = 496;
    public static final int     LET_CLAUSE_ASSIGNMENT   = 312;
    public static final int SLASH_SLASH                 = 159;
    /**
     * Many mixed-case names sit between 215 and 236, from BaseChar through Letter, NCName and
     * DoubleLiteral. Not all do: Keywords is 99, Tokens 382, LeftAngle 383, NotOccurrenceIndicator
     * 385 and BracedTest 616. C (227) and S1 (229) also fall inside that span. Letter case in a
     * name says nothing about where its number lies.
     */
    public static final int BaseChar                    = 215;
    public static final int     ANCESTOR_AXIS           = 4;
    public static final int SELF_AXIS                   = 164;
    public static final int     XQX_E_attributeTest             = 398;
    public static final int     MODIFY                  = 117;
    public static final int     PREVIOUS                = 702;
    public static final int     X_GROUP                 = 208;
    public static final int XQXU_E_replaceValue         = 560;
    public static final int     ORDERED                 = 132;
    public static final int     ORDERED_EXPR            = 323;
    public static final int COMMENT_TEST                = 31;
    public static final int     CHILD_AXIS              = 28;
    public static final int     XQX_E_lessThanOrEqualOp = 457;
    public static final int     XQX_E_nextItem  = 654;
    public static final int     XQX_E_switchExprDefaultClause   = 666;
    public static final int XQSE_FUNCTION_DECL          = 376;
    public static final int     ITERATE                 = 98;
    /**
     * SWITCH (619) through SWITCH_CASE (623) are consecutive. The XQX_E_ switch kinds (663 to 666)
     * are a separate block, so a value from one block never equals one from the other.
     */
    public static final int     SWITCH                  = 619;
    public static final int     XQX_E_thenClause        = 524;
    public static final int     END                     = 707;
    public static final int     XQX_E_tryClause = 668;
    public static final int     XQX_E_ifThenElseExpr    = 449;

    public static final int    EMPTY                   = 60;
    public static final int    SCHEMA_IMPORT           = 350;

    public static final int SCHEMA_ATTRIBUTE_TEST       = 346;
    public static final int     XQX_X_TEXT                      = 596;
    public static final int     XQX_E_windowStartCondition = 674;

    public static final int     XQX_E_switchCaseExpr = 663;
    public static final int     ANY_KIND_TEST_TYPE      = 244;

    public static final int     XQUERYX                 = 203;
    public static final int SCHEMA_ELEMENT_TEST         = 348;
    public static final int     XQX_E_argExpr                   = 570;
    public static final int ATTRIBUTE_TEST_TYPE         = 249;
    public static final int     XQX_E_computedPIConstructor = 573;
    /**
     * WINDOW_START_CONDITION (705) and WINDOW_END_CONDITION (706) are distinct from
     * XQX_E_windowStartCondition (674) and XQX_E_windowEndCondition (673). Note that the XQX_E_
     * pair is numbered end before start.
     */
    public static final int WINDOW_START_CONDITION  = 705;
    public static final int     XQX_E_unorderedExpr             = 534;
    public static final int     XQX_E_namespaceDeclaration      = 471;
    public static final int     XQX_E_nameTest                  = 472;
    public static final int     XQX_E_optional          = 480;
    public static final int     XQX_E_arguments              = 394;
    public static final int XQX_A_URI                   = 625;
    public static final int     XQX_A_updatingFunction          = 390;
    public static final int INSTANCE                    = 89;
    public static final int XQUERY                      = 202;
    public static final int     XQX_E_constructorFunctionExpr= 598;
    public static final int     XQX_E_modOp             = 464;
    public static final int     BY                      = 19;
    public static final int     EXPR_LIST               = 296;
    public static final int DEFAULT_NAMESPACE_DECL      = 279;
    public static final int     XQX_E_castableExpr              = 402;
    public static final int     LET_CLAUSE              = 311;
    public static final int     DF_DIGIT                = 692;
    public static final int     HexDigits               = 223;
    public static final int NAME_TEST                   = 319;
    public static final int     XQX_E_sequenceExpr      = 583;
    public static final int     ERROR                   = 380;
    /**
     * MAP is 727 and ARRAY is 728. These are separate from MAP_CTOR (715), ARRAY_CTOR (711),
     * MAP_TEST (719), ARRAY_TEST (720), ANY_ARRAY_TEST (723) and TYPED_MAP_TEST (725). A check for
     * MAP alone does not cover a map constructor or a map test.
     */
    public static final int ARRAY = 728;
    public static final int     VALIDATE_EXPR           = 368;
    public static final int PARAM                       = 328;
    public static final int     X_STABLE                = 210;
    public static final int     XQX_E_addOp             = 391;

    public static final int    XQX_E_tryCatchExpr      = 667;
    public static final int    SLIDING                 = 698;
    public static final int    GROUPING_SPEC           = 611;
    public static final int    ABBREV_REVERSE_STEP     = 240;
    public static final int    XQX_E_inlineFunctionExpr= 650;
    /**
     * DYNAMIC_FUNCTION_CALL is 714, FUNCTION_CALL 302 and XQX_E_dynamicFunctionInvocationExpr 644.
     * NAMED_FUNCTION_REFERENCE is 738. Each is its own kind, so no one of them stands in for the
     * others.
     */
    public static final int     DYNAMIC_FUNCTION_CALL   = 714;
    public static final int    XQX_E_pathExpr          = 579;
    public static final int WINDOW                      = 697;
    public static final int     XQSE                    = 200;
    public static final int     WHERE                   = 196;
    public static final int     RPAREN                  = 150;
    public static final int    DECIMAL_LITERAL         = 39;
    /**
     * TRANSFORM_EXPR is 362, while XQXU_E_copyModifyExpr is 678 and XQXU_E_transformWithExpr 679.
     * These are three distinct numbers.
     */
    public static final int    TRANSFORM_EXPR          = 362;
    public static final int    ARRAY_CTOR              = 711;

    public static final int COMP_NAMESPACE_CONSTRUCTOR     = 710;
    public static final int DIR_COMMENT_CONSTRUCTOR     = 285;
    public static final int     COMMA                   = 36;
    public static final int     DF_MINUS_SIGN           = 687;
    public static final int     XQX_E_valueExpr                 = 537;
    public static final int     XQX_E_ifClause          = 448;
    public static final int     EscapeApos              = 221;
    public static final int     COLON                   = 386;
    public static final int SWITCH_CLAUSE               = 620;
    public static final int    XQX_E_instanceOfExpr    = 451;
    public static final int    GREATER_EQUAL           = 82;

    public static final int    XQX_E_idivOp            = 447;
    public static final int     XQX_E_uri                       = 592;
    public static final int     XQX_E_whereClause               = 546;

    public static final int     XQX_E_defaultNamespaceCategory= 416;
    public static final int    EXCEPT                  = 64;
    public static final int     COMP_ELEM_BODY          = 267;
    public static final int     XQX_E_pragmaName        = 499;
    public static final int     XQX_E_functionName      = 576;
    public static final int     INTO                    = 95;
    public static final int     XQSE_RETURN             = 201;
    public static final int MODULE_DECL                 = 315;
    public static final int     XQX_E_stringConcatenateOp       = 662;
    public static final int     RENAME                  = 155;
    public static final int     OI_STAR                 = 128;
    public static final int    RENAME_EXPR             = 356;
    /**
     * ESCAPE_APOS (69) and EscapeApos (221) differ only in case but are distinct kinds. So are
     * ESCAPE_QUOT (68) and EscapeQuot (222), and CHAR_REF (37) and CharRef (233). Swapping one for
     * its partner compiles but compares against a different number.
     */
    public static final int     ESCAPE_APOS             = 69;
    public static final int     XQX_E_annotationName             = 601;


    public static final int    LE                      = 101;
    public static final int EXTENSION_EXPR              = 294;
    public static final int    CHAR_REF                = 37;
    public static final int IDIV                         = 84;
    public static final int     XQX_E_collation                 = 404;
    public static final int     COPYNS                  = 33;
    public static final int    EVAL                    = 71;

    public static final int    FILTER_EXPR             = 298;
    public static final int    ESCAPE_QUOT             = 68;
    public static final int     XML_CDATA_SECTION               = 212;
    public static final int     DOCUMENT                = 50;
    public static final int     DF_GROUPING_SEPARATOR   = 685;


    public static final int MAP = 727;
    /**
     * FOR_CLAUSE_EXPR (301) differs from XQX_E_forExpr (439) and XQX_E_forClauseItem (438). The
     * two XQX_E_ for-kinds are adjacent, but the token-side kind is not near them.
     */
    public static final int    FOR_CLAUSE_EXPR         = 301;

    public static final int    COMP_PI_CONSTRUCTOR     = 270;
    public static final int     XQX_E_predicates                 = 501;
    public static final int     SET_STATEMENT           = 352;

    public static final int     DF_PERCENT              = 689;
    /**
     * The DF_ kinds in the 684..693 run are not one per number. For example, 684 and 685 are
     * DF_DECIMAL_SEPARATOR and DF_GROUPING_SEPARATOR, but DF_MINUS_SIGN is 687 and DF_PERCENT is
     * 689. Code must compare against the named fields rather than count from 684.
     */
    public static final int     DF_DECIMAL_SEPARATOR    = 684;

    public static final int    EVERY                   = 63;
    public static final int     PARENTHESIZED_EXPR      = 330;
    public static final int    LAX                     = 100;
    public static final int     XQXU_E_insertExpr       = 554;
    public static final int     XQX_E_nodeAfterOp               = 475;
    public static final int NOINHERIT                   = 122;
    public static final int ANNOTATION                  = 613;
    public static final int     STAR_NCNAME             = 170;
    public static final int    COMP_TEXT_CONSTRUCTOR   = 271;
    public static final int     XQX_E_returnClause              = 511;
    public static final int PRAGMA_CONTENT              = 137;
    public static final int     XQX_E_flworExpr                 = 436;
    public static final int     XQX_E_typeDeclaration           = 591;
    public static final int ORDER_SPEC_LIST             = 325;
    public static final int     NEXT                    = 703;
    public static final int XQXU_E_transformCopy                = 566;
    public static final int    XQXU_E_transformWithExpr          = 679;
    public static final int DELETE_EXPR                 = 291;
    public static final int GROUP                       = 603;
    public static final int XML_TAG_END                 = 205;
    public static final int ELEMENT                      = 56;
    public static final int     NCName                  = 226;
    public static final int PARAM_LIST                  = 329;
    public static final int     IN                      = 87;


    public static final int ANY_KIND_TEST               = 243;
    public static final int     XQX_E_elseClause                = 425;


    public static final int    Ideographic                     = 218;

    /**
     * EOF is the only negative value in this class, and every other kind is a positive number. A
     * test such as "kind < 0" therefore singles out end of input. Giving a new kind a negative
     * number would make that test match it too.
     */
    public static final int    EOF                     = -1;

    public static final int    PRAGMA                   = 136;
    public static final int     DOCUMENT_TEST           = 289;
    public static final int    VERSION                 = 195;

    public static final int     LEAST                   = 102;

    public static final int     COMP_COMMENT_CONSTRUCTOR= 265;
    public static final int     XQX_E_nillable          = 474;
    public static final int    OI_PLUS                 = 126;

    public static final int    COUNT_CLAUSE            = 694;
    public static final int XQXU_E_revalidationDecl         = 562;
    public static final int     UNORDERED_EXPR          = 366;
    public static final int    DELETE                  = 55;
    public static final int     DF_PER_MILLE            = 690;
    public static final int    CONSTRUCTION            = 32;
    /**
     * GE (78) and GREATER_EQUAL (82) are distinct kinds, and a check against one does not accept
     * the other. The same holds for EQ 62 and EQUAL 67, NE 120 and NOT_EQUAL 124, LT 105 and LESS
     * 113, and GT 80 and GREATER 81.
     */
    public static final int     GE                      = 78;
    public static final int     GREATER_GREATER         = 83;

    public static final int     STAR                    = 175;
    public static final int    AT                      = 9;
    public static final int     SCHEMA_ELEMENT_TEST_TYPE= 349;
    public static final int     LESS_LESS               = 111;
    public static final int    TEXT_TEST_TYPE          = 357;
    public static final int     SOME                    = 168;
    public static final int     LT                      = 105;
    public static final int     VAR_DECL                = 369;
    public static final int     QNAME                   = 145;
    public static final int WHERE_CLAUSE                = 372;
    public static final int CHAR                         = 34;
    public static final int DESCENDANT_OR_SELF_AXIS     = 46;
    public static final int     DIR_ELEM_CONSTRUCTOR    = 286;
    public static final int SCHEMA_ELEMENT             = 163;
    public static final int     XQX_E_inheritMode               = 450;
    public static final int ELSE                         = 59;
    public static final int    COMP_ELEM_CONSTRUCTOR   = 268;
    public static final int     NOT_EQUAL               = 124;
    public static final int     QUOTE                   = 146;
    public static final int     XQX_E_doubleConstantExpr= 420;
    /**
     * XQXU_E_sourceExpr (563) and XQX_E_sourceExpr (519) share a suffix but are separate kinds.
     * Only the prefix tells them apart.
     */
    public static final int    XQXU_E_sourceExpr       = 563;
    public static final int    PI_TEST_TYPE            = 333;
    public static final int DESCENDING                   = 47;

    public static final int     XQXU_E_transformCopies          = 565;
    public static final int     CHAR_SEQ                = 275;
    public static final int    NAMESPACE_DECL          = 318;
    public static final int     CASTABLE                = 25;
    public static final int    APOS                    = 16;
    public static final int     MINUS                   = 116;
    public static final int    EXIT_EXPR               = 295;

    public static final int    XQX_E_parenthesizedItemType     = 656;

    /**
     * CONTEXT_ITEM_DECL is 680, while XQX_E_contextItemDecl is 635. CONTEXT at 681 is a third,
     * unrelated kind.
     */
    public static final int    CONTEXT_ITEM_DECL       = 680;
    public static final int ORDER_MODIFIER               = 327;

    public static final int    VAR_REF                 = 370;
    public static final int         BLOCK_EXPR                      = 252;
    public static final int         BLOCK_DECL              = 248;
    public static final int         DIR_ATTRIBUTE           = 281;
    public static final int         NAMED_FUNCTION_REFERENCE = 738;

    public static final int    ELEMENT_TEST            = 58;

    public static final int    IS                      = 96;
    public static final int     XQX_E_ltOp                      = 462;
    public static final int    OR                      = 130;
    public static final int    WINDOW_END_CONDITION           = 706;

    public static final int BRACED_LITERAL_STAR    = 604;

    public static final int     Digits                  = 220;
    public static final int     S1                      = 229;
    public static final int     ASCENDING               = 8;
    public static final int     XQX_E_divOp             = 418;
    public static final int     XQX_E_greaterThanOrEqualOp= 445;
    public static final int     XQX_E_computedDocumentConstructor= 407;

    public static final int     XQX_E_anyItemType       = 393;
    public static final int     NAMESPACE_NODE_TEST_TYPE = 734;
    public static final int     Keywords                = 99;
    public static final int     BLOCK_VAR_DECLS         = 253;
    public static final int     LBRACKET                = 112;
    public static final int     TEXT_CTOR               = 177;
    public static final int     STRING_LITERAL          = 173;
    public static final int     XQX_E_versionDecl       = 544;
    public static final int     XQXU_E_insertAfter      = 550;
    public static final int     XQX_E_allowingEmpty     = 626;
    public static final int     RETURN                  = 148;
    public static final int     XQX_E_singleType        = 518;
    public static final int     XQX_E_textTest          = 523;
    public static final int     CDATA_SECTION           = 261;
    public static final int     EQ                      = 62;
    public static final int     XQX_E_defaultElementNamespace = 415;
    public static final int     XQX_E_variableBinding   = 539;
    public static final int     RBRACE                  = 149;
    public static final int     C                       = 227;
    public static final int     XQX_E_decimalFormatName = 640;
    public static final int     TYPESWITCH              = 184;
    public static final int     DIR_ATTRIBUTE_NAMESPACE = 283;
    public static final int     VALUE                   = 193;
    public static final int     XQX_E_orderedExpr       = 487;
    public static final int     INTERSECT_EXCEPT_EXPR   = 307;
    public static final int     IF_STATEMENT            = 305;
    public static final int     TYPED_FUNCTION_TEST_TYPE = 724;
    public static final int     INTERSECT               = 94;
    public static final int     CASTABLE_EXPR           = 256;
    public static final int     GT                      = 80;
    public static final int     XQX_E_typeName          = 527;
    public static final int     CONSTRUCTION_DECL       = 272;
    /**
     * INVOKE (742) and INVOKE_UPDATING (743) are separate kinds. Matching only INVOKE skips the
     * other.
     */
    public static final int     INVOKE                  = 742;
    public static final int     XQX_E_tagName           = 587;
    public static final int     FUNCTION_CALL           = 302;
    public static final int     PREDICATE_LIST          = 336;
    public static final int     BLOCK_STATEMENT         = 247;
    public static final int     XQX_E_functionDecl      = 442;
    public static final int     LBRACE                  = 106;
    public static final int     XQX_E_computedNamespaceConstructor = 634;
    public static final int     XQX_E_boundarySpaceDecl = 630;
    public static final int     XQX_E_windowEndCondition = 673;
    public static final int     ContentChar             = 230;
    public static final int     XQX_E_Wildcard          = 547;
    public static final int     XQX_E_value             = 593;
    public static final int     XQX_E_varValue          = 542;
    public static final int     XQX_E_anyFunctionTest   = 627;
    public static final int     AS                      = 7;
    /**
     * DF_PROPERTY is 740, far from the other DF_ kinds, which lie between 684 and 693. A range
     * test over 684..693 leaves DF_PROPERTY out.
     */
    public static final int     DF_PROPERTY             = 740;
    public static final int     PLUS                    = 142;
    public static final int     LeftAngle               = 383;
    public static final int     XQX_E_intersectOp       = 453;
    public static final int     XQX_E_resultExpr        = 510;
    public static final int     DF_PATTERN_SEPARATOR    = 693;
    public static final int     INHERIT                 = 88;
    public static final int     SEQUENCE_TYPE           = 351;
    public static final int     PARAM_TYPE_LIST         = 718;
    public static final int     XQX_E_piTarget          = 580;
    public static final int     MODULE                  = 115;
    public static final int     USING_BINDING           = 367;
    public static final int     READONLY                = 147;
    public static final int     MULTIPLICATIVE_EXPR     = 317;
    public static final int     MAP_CONSTRUCTOR_ENTRY   = 717;
    public static final int     EntityRef               = 234;
    public static final int     SCHEMA_ATTRIBUTE        = 162;
    public static final int     DIR_ATTRIBUTE_LIST      = 282;
    public static final int     XQX_E_orderModifier     = 490;
    public static final int     DIR_ATTR_VALUE          = 284;
    public static final int     XQX_E_elementName       = 423;
    public static final int     BLOCK                   = 22;
    public static final int     XQX_E_pragmaContents    = 498;
    /**
     * UNARY_LOOKUP (732) and LOOKUP (731) are adjacent but separate kinds. Code handling both must
     * name both.
     */
    public static final int     UNARY_LOOKUP            = 732;
    public static final int     XML_END_TAG_START       = 207;
    public static final int     CombiningChar           = 216;
    public static final int     XQX_E_contextItemType   = 636;
    public static final int     XQX_E_module            = 465;
    public static final int     XMLSPACE                = 204;
    public static final int     WINDOW_CLAUSE           = 701;
    public static final int     XQX_E_prefix            = 582;
    public static final int     XQX_E_name              = 469;
    public static final int     UNASSIGNABLE            = 190;
    public static final int     XQX_E_paramList         = 493;
    public static final int     GREATER                 = 81;
    public static final int     ARRAY_TEST              = 720;
    public static final int     RETURNING               = 156;
    public static final int     LESS                    = 113;
    public static final int     NE                      = 120;
    public static final int     NotOccurrenceIndicator  = 385;
    public static final int     TYPED_MAP_TEST          = 725;
    public static final int     Del                     = 232;
    public static final int     XQX_E_URIExpr           = 671;
    public static final int     OF                      = 125;
    public static final int     XQX_E_documentTest      = 419;
    public static final int     DEFAULT_COLLATION_DECL  = 277;
    public static final int     LOOKUP                  = 731;
    public static final int     XQX_E_typeswitchExpr    = 528;
    public static final int     XQX_E_param             = 492;
    public static final int     XQX_E_sourceExpr        = 519;
    public static final int     Letter                  = 224;
    public static final int     XQX_E_version           = 543;
    public static final int     CATCH_VARS              = 260;
    public static final int     RELATIVE_PATH_EXPR      = 343;
    public static final int     XQXU_E_insertAsFirst    = 551;
    public static final int     XQX_E_multiplyOp        = 468;
    public static final int     CONTEXT                 = 681;
    public static final int     IF                      = 85;
    public static final int     MAP_CTOR                = 715;
    public static final int     XQXU_E_newNameExpr      = 556;
    public static final int     DELETED_ATTRIBUTE       = 43;
    public static final int     TYPE_DECLARATION        = 360;
    public static final int     WILDCARD                = 198;
    public static final int     EQUAL                   = 67;
    public static final int     ENCLOSED_EXPR           = 293;
    public static final int     XQX_E_forClauseItem     = 438;
    public static final int     XQX_E_piTest            = 495;
    public static final int     XQX_E_typeswitchExprDefaultClause = 530;
    public static final int     WITH                    = 199;
    public static final int     XQX_E_queryBody         = 508;
    public static final int     OI_QUESTION             = 127;
    public static final int     STRING_CONCAT_EXPR      = 612;
    public static final int     ANY_ARRAY_TEST          = 723;
    public static final int     XQX_E_treatExpr         = 525;
    public static final int     PROCEDURE               = 144;
    public static final int     XQX_E_switchExpr        = 664;
    public static final int     XQX_E_optionName        = 483;
    public static final int     PRAGMA_CONTENT_TEST     = 387;
    public static final int     XQX_E_computedCommentConstructor = 572;
    public static final int     INVOKE_UPDATING         = 743;
    public static final int     ASSIGN                  = 14;
    public static final int     XQX_E_letClauseItem     = 459;
    public static final int     BracedTest              = 616;
    public static final int     LET                     = 104;
    public static final int     BAR                     = 20;
    public static final int     XQX_E_moduleImport      = 467;
    public static final int     XQX_E_predicateExpr     = 500;
    public static final int     XQX_E_letClause         = 458;
    public static final int     RETURN_CLAUSE           = 344;
    public static final int     XQX_E_varName           = 540;
    public static final int     MOD                     = 114;
    public static final int     XQX_E_optionContents    = 481;
    public static final int     CASE_CLAUSE_LIST        = 255;
    public static final int     XQX_E_optionDecl        = 482;
    public static final int     TYPE                    = 183;
    public static final int     XQX_E_integerConstantExpr = 452;
    public static final int     IMPORT                  = 86;
    public static final int     EXCLAMATION             = 617;
    public static final int     XQX_E_validateExpr      = 535;
    public static final int     USING                   = 191;
    public static final int     COMP_PI_BODY            = 269;
    public static final int     SWITCH_EXPR             = 622;
    public static final int     BASE_URI_DECL           = 251;
    public static final int     ATTRIBUTE_CTOR          = 11;
    public static final int     XQX_E_quantifiedExpr    = 505;
    public static final int     XQX_E_orderByClause     = 484;
    /**
     * ASSIGNABLE (12) and UNASSIGNABLE (190) are far apart. One cannot be derived from the other
     * by adding or subtracting a fixed step.
     */
    public static final int     ASSIGNABLE              = 12;
    public static final int     UPDATED_CHILD           = 188;
    public static final int     MAIN_MODULE             = 314;
    public static final int     XQX_E_mainModule        = 463;
    public static final int     AT_SIGN                 = 15;
    public static final int     SEMICOLON               = 174;
    public static final int     XQX_E_attributeValue    = 399;
    public static final int     AND_EXPR                = 242;
    public static final int     MAP_TEST                = 719;
    public static final int     WS                      = 157;
    public static final int     ORDER_BY_CLAUSE         = 322;
    public static final int     PATH_EXPR               = 331;
    public static final int     XQX_E_winStartExpr      = 677;
    public static final int     XQX_E_defaultNamespaceDecl = 417;
    public static final int     XQX_E_xpathAxis         = 594;
    public static final int     DoubleLiteral           = 236;
    public static final int     XQX_E_computedTextConstructor = 574;
    public static final int     XQX_E_firstOperand      = 435;
    public static final int     OPTION                  = 129;
    public static final int     CharRef                 = 233;
    public static final int     Extender                = 217;
    public static final int     XQX_E_typeswitchExprCaseClause = 529;
    public static final int     ONLY                    = 708;
    public static final int     UNARY_EXPR              = 364;
    public static final int     SATISFIES               = 160;
    public static final int     XQX_E_castExpr          = 403;
    public static final int     PREDICATE               = 335;
    public static final int     LPAREN                  = 107;
    public static final int     XQX_E_varDecl           = 538;

}
