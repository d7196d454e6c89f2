package oracle.xml.xquery.compiler.parser;

import oracle.xml.xquery.compiler.parser.antlr.runtime.BitSet;

/*
 * Static follow-set bit sets that the parser's grammar rules use to decide
 * which tokens may come next.
 */
public class XQueryCompiler extends XQueryCompilerBase
{
    /**
     * Each long in the array holds 64 token types, with word i bit b standing for type 64*i + b,
     * so the twelve words here cover types 0 to 767. The all-zero words must stay in place:
     * dropping one shifts every later word down by 64 types and changes what the set accepts.
     */
    public static final BitSet FOLLOW_genericMappingExprPhase2_in_simpleMapExpr7696 = new BitSet(new long[]{18120501649998904L,536871680L,35253091568768L,1452270142338629632L,2327603209226606467L,19560689828367432L,0L,0L,0L,74835510165504L,0L,51539608640L});
    /**
     * 0x4 sets only bit 2, so type 2 is the only legal next token. The tokens that open most rules
     * here are followed by this set; a few, such as CONTEXT_ITEM_EXPR, use 0x2 instead.
     */
    public static final BitSet FOLLOW_PATH_EXPR_in_pathExpr7768 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_SLASH_in_pathExpr7783 = new BitSet(new long[]{18120501649998904L,536871680L,35253091568768L,288652588616777728L,74772696454912L,1196268659409928L,0L,0L,0L,0L,0L,51539608640L});
    /**
     * Identical to the set after a single SLASH, so both operators accept the same continuations.
     */
    public static final BitSet FOLLOW_SLASH_SLASH_in_pathExpr7789 = new BitSet(new long[]{18120501649998904L,536871680L,35253091568768L,288652588616777728L,74772696454912L,1196268659409928L,0L,0L,0L,0L,0L,51539608640L});
    /**
     * 0x8 sets only bit 3, so after relativePathExpr only type 3 may follow.
     */
    public static final BitSet FOLLOW_relativePathExpr_in_pathExpr7821 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_RELATIVE_PATH_EXPR_in_relativePathExpr7871 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * Allows bit 3 or types 158 and 159 (word 2, bits 30 and 31). After the first step, either
     * type 3 comes or one of those two types starts a further segment.
     */
    public static final BitSet FOLLOW_stepExpr_in_relativePathExpr7875 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x00000000c0000000L});
    public static final BitSet FOLLOW_relativePathExpr2_in_relativePathExpr7914 = new BitSet(new long[]{0x0000000000000008L});
    /**
     * 0x2 sets only bit 1, leaving type 1 as the sole legal continuation.
     */
    public static final BitSet FOLLOW_stepExpr_in_relativePathExpr7948 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_SLASH_in_relativePathExpr27990 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * Differs from the set after SLASH in pathExpr only in word 0. 18120501649998896 is 8 less
     * than 18120501649998904, so bit 3 is absent here. The set after the SLASH_SLASH branch is the
     * same.
     */
    public static final BitSet FOLLOW_genericMappingExprPhase1_in_relativePathExpr28005 = new BitSet(new long[]{18120501649998896L,536871680L,35253091568768L,288652588616777728L,74772696454912L,1196268659409928L,0L,0L,0L,0L,0L,51539608640L});
    public static final BitSet FOLLOW_stepExpr_in_relativePathExpr28021 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_genericMappingExprPhase2_in_relativePathExpr28036 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_SLASH_SLASH_in_relativePathExpr28074 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * Same set as after genericMappingExprPhase1 under SLASH, so both path operators accept the
     * same next tokens.
     */
    public static final BitSet FOLLOW_genericMappingExprPhase1_in_relativePathExpr28089 = new BitSet(new long[]{18120501649998896L,536871680L,35253091568768L,288652588616777728L,74772696454912L,1196268659409928L,0L,0L,0L,0L,0L,51539608640L});
    public static final BitSet FOLLOW_stepExpr_in_relativePathExpr28105 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_genericMappingExprPhase2_in_relativePathExpr28120 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_axisStep_in_stepExpr8256 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_postfixExpr_in_stepExpr8274 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_filterExpr_in_postfixExpr8321 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_dynamicFunctionCall_in_postfixExpr8345 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_primaryExpr_in_postfixExpr8360 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_FILTER_EXPR_in_filterExpr8402 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * Only type 336 (word 5, bit 16) may follow the filtered expression, so a filter without the
     * predicate list does not match.
     */
    public static final BitSet FOLLOW_postfixExpr_in_filterExpr8406 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000010000L});
    public static final BitSet FOLLOW_predicateList_in_filterExpr8412 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_DYNAMIC_FUNCTION_CALL_in_dynamicFunctionCall8451 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * Allows bit 3 or type 296 (word 4, bit 40). The set after FUNCTION_NAME in functionCall is
     * the same, so both call forms accept the same start of an argument list.
     */
    public static final BitSet FOLLOW_postfixExpr_in_dynamicFunctionCall8453 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000010000000000L});
    public static final BitSet FOLLOW_argumentList_in_dynamicFunctionCall8455 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_AXIS_STEP_in_axisStep8507 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * Same single type 336 as after postfixExpr in filterExpr, so an axis step with predicates
     * needs the list next.
     */
    public static final BitSet FOLLOW_axisStep2_in_axisStep8527 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000010000L});
    public static final BitSet FOLLOW_predicateList_in_axisStep8533 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_axisStep2_in_axisStep8565 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_forwardStep_in_axisStep28631 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_reverseStep_in_axisStep28646 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * The same set follows forwardAxis, AT_SIGN and reverseAxis, because each is followed by
     * nodeTest, so change all three together. Word 4 is negative only because its bit 63 (type
     * 319) is set.
     */
    public static final BitSet FOLLOW_forwardAxis_in_forwardStep8690 = new BitSet(new long[]{288230378299203584L,0L,1125899906842624L,2251799813685248L,-9223372028264841216L,335548416L,0L,0L,0L,0L,0L,536870912L});
    public static final BitSet FOLLOW_nodeTest_in_forwardStep8709 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_abbrevForwardStep_in_forwardStep8744 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ATTRIBUTE_AXIS_in_forwardAxis8792 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_CHILD_AXIS_in_forwardAxis8816 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_DESCENDANT_AXIS_in_forwardAxis8840 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_DESCENDANT_OR_SELF_AXIS_in_forwardAxis8864 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_FOLLOWING_AXIS_in_forwardAxis8888 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_FOLLOWING_SIBLING_AXIS_in_forwardAxis8912 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_SELF_AXIS_in_forwardAxis8936 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ABBREV_FORWARD_STEP_in_abbrevForwardStep8981 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_AT_SIGN_in_abbrevForwardStep9010 = new BitSet(new long[]{288230378299203584L,0L,1125899906842624L,2251799813685248L,-9223372028264841216L,335548416L,0L,0L,0L,0L,0L,536870912L});
    public static final BitSet FOLLOW_nodeTest_in_abbrevForwardStep9014 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_nodeTest_in_abbrevForwardStep9047 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_reverseAxis_in_reverseStep9122 = new BitSet(new long[]{288230378299203584L,0L,1125899906842624L,2251799813685248L,-9223372028264841216L,335548416L,0L,0L,0L,0L,0L,536870912L});
    public static final BitSet FOLLOW_nodeTest_in_reverseStep9126 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_abbrevReverseStep_in_reverseStep9147 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ANCESTOR_AXIS_in_reverseAxis9184 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ANCESTOR_OR_SELF_AXIS_in_reverseAxis9206 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_PARENT_AXIS_in_reverseAxis9220 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_PRECEDING_AXIS_in_reverseAxis9244 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_PRECEDING_SIBLING_AXIS_in_reverseAxis9265 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ABBREV_REVERSE_STEP_in_abbrevReverseStep9298 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_kindTest_in_nodeTest9336 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_nameTest_in_nodeTest9351 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_NAME_TEST_in_nameTest9391 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_qNameResolve_in_nameTest9409 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_wildcard_in_nameTest9446 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_NCNAME_STAR_in_wildcard9500 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_STAR_NCNAME_in_wildcard9524 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_WILDCARD_in_wildcard9546 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_BRACED_LITERAL_STAR_in_wildcard9570 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_PREDICATE_LIST_in_predicateList9616 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * Allows bit 3 or type 335 (word 5, bit 15), so predicates repeat until type 3 comes.
     */
    public static final BitSet FOLLOW_predicate_in_predicateList9621 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000008000L});
    public static final BitSet FOLLOW_PREDICATE_in_predicate9659 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_expr_in_predicate9684 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_EXPR_LIST_in_argumentList9731 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * Word 1 is negative because its top bit is set. -9223372036317904128 equals 536871680 minus
     * 2^63, so this is the set after genericMappingExprPhase2 in simpleMapExpr plus type 127 (word
     * 1, bit 63). The set after argumentPlaceholder is identical, so either kind of argument may
     * follow either kind.
     */
    public static final BitSet FOLLOW_exprSingle_in_argumentList9755 = new BitSet(new long[]{18120501649998904L,-9223372036317904128L,35253091568768L,1452270142338629632L,2327603209226606467L,19560689828367432L,0L,0L,0L,74835510165504L,0L,51539608640L});
    /**
     * Must stay equal to the set after exprSingle. Otherwise a placeholder could not be followed
     * by an ordinary argument, or the reverse.
     */
    public static final BitSet FOLLOW_argumentPlaceholder_in_argumentList9773 = new BitSet(new long[]{18120501649998904L,-9223372036317904128L,35253091568768L,1452270142338629632L,2327603209226606467L,19560689828367432L,0L,0L,0L,74835510165504L,0L,51539608640L});
    public static final BitSet FOLLOW_OI_QUESTION_in_argumentPlaceholder9817 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_constructor_in_primaryExpr9848 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_contextItemExpr_in_primaryExpr9870 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_functionCall_in_primaryExpr9883 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_literal_in_primaryExpr9899 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_orderedExpr_in_primaryExpr9920 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_parenthesizedExpr_in_primaryExpr9937 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_unorderedExpr_in_primaryExpr9948 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_varRefExpr_in_primaryExpr9963 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_namedFunctionRef_in_primaryExpr9981 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_inlineFunctionExpr_in_primaryExpr9993 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_numericLiteral_in_literal10024 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_stringLiteral_in_literal10038 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_numericLiteralToken_in_literalToken10074 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_stringLiteralToken_in_literalToken10086 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_integerLiteral_in_numericLiteral10118 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_decimalLiteral_in_numericLiteral10130 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_doubleLiteral_in_numericLiteral10142 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_integerLiteralToken_in_numericLiteralToken10168 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_decimalLiteralToken_in_numericLiteralToken10180 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_doubleLiteralToken_in_numericLiteralToken10192 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_varRef_in_varRefExpr10228 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_VAR_REF_in_varRef10264 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_qNameResolve_in_varRef10268 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_PARENTHESIZED_EXPR_in_parenthesizedExpr10310 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_expr_in_parenthesizedExpr10315 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_CONTEXT_ITEM_EXPR_in_contextItemExpr10356 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ORDERED_EXPR_in_orderedExpr10398 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_expr_in_orderedExpr10402 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_UNORDERED_EXPR_in_unorderedExpr10448 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_expr_in_unorderedExpr10452 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_FUNCTION_CALL_in_functionCall10494 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * Kept equal to the set after postfixExpr in dynamicFunctionCall.
     */
    public static final BitSet FOLLOW_FUNCTION_NAME_in_functionCall10498 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000010000000000L});
    public static final BitSet FOLLOW_argumentList_in_functionCall10502 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_EXPR_LIST_in_exprIntoList10535 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * Same words as the set after genericMappingExprPhase2 in simpleMapExpr, without the extra
     * type 127 that argumentList allows.
     */
    public static final BitSet FOLLOW_exprSingleIntoList_in_exprIntoList10539 = new BitSet(new long[]{18120501649998904L,536871680L,35253091568768L,1452270142338629632L,2327603209226606467L,19560689828367432L,0L,0L,0L,74835510165504L,0L,51539608640L});
    public static final BitSet FOLLOW_directConstructor_in_constructor10574 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_computedConstructor_in_constructor10588 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_dirCommentConstructor_in_directConstructor10619 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_dirElemConstructor_in_directConstructor10631 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_dirPIConstructor_in_directConstructor10646 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_DIR_ELEM_CONSTRUCTOR_in_dirElemConstructor10688 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * Besides bit 3, this allows type 145 (word 2, bit 17) and types 282 and 287 (word 4, bits 26
     * and 31).
     */
    public static final BitSet FOLLOW_qName_in_dirElemConstructor10692 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000020000L,0x0000000000000000L,0x0000000084000000L});
    /**
     * Drops type 282 from the set after the element name while keeping 145 and 287, so that type
     * is no longer accepted after the attribute list.
     */
    public static final BitSet FOLLOW_dirAttributeList_in_dirElemConstructor10711 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000020000L,0x0000000000000000L,0x0000000080000000L});
    /**
     * Only bit 3 or type 145 remains after the content.
     */
    public static final BitSet FOLLOW_dirElemContent_in_dirElemConstructor10747 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000020000L});
    public static final BitSet FOLLOW_qName_in_dirElemConstructor10757 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_DIR_ATTRIBUTE_LIST_in_dirAttributeList10806 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * Allows bit 3 or types 281 and 283 (word 4, bits 25 and 27).
     */
    public static final BitSet FOLLOW_dirAttributeNamespace_in_dirAttributeList10817 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x000000000a000000L});
    /**
     * After a plain attribute, only type 281 remains besides bit 3, so type 283 is accepted only
     * after namespace declarations.
     */
    public static final BitSet FOLLOW_dirAttribute_in_dirAttributeList10833 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000002000000L});
    public static final BitSet FOLLOW_DIR_ATTRIBUTE_NAMESPACE_in_dirAttributeNamespace10873 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * 0x10000000 in word 4 is bit 28, type 284, so a namespace declaration must have its value
     * next. The set after qName in dirAttribute is the same.
     */
    public static final BitSet FOLLOW_qName_in_dirAttributeNamespace10877 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000010000000L});
    public static final BitSet FOLLOW_dirAttributeValue_in_dirAttributeNamespace10881 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_DIR_ATTRIBUTE_in_dirAttribute10922 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_qName_in_dirAttribute10926 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000010000000L});
    public static final BitSet FOLLOW_dirAttributeValue_in_dirAttribute10930 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_DIR_ATTR_VALUE_in_dirAttributeValue10971 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_attrValueContent_in_dirAttributeValue10976 = new BitSet(new long[]{0x0000000000000008L});
    /**
     * Allows bit 1 or types 275 and 293 (word 4, bits 19 and 37). The set after
     * commonContentCharSeq is equal, so the two content kinds can alternate in any order.
     */
    public static final BitSet FOLLOW_enclosedExpr_in_attrValueContent11024 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000002000080000L});
    public static final BitSet FOLLOW_commonContentCharSeq_in_attrValueContent11061 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000002000080000L});
    public static final BitSet FOLLOW_CHAR_SEQ_in_commonContentCharSeq11124 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * 0x2400000008 sets bits 3, 34 and 37, so CHAR_REF may be followed by type 34, type 37 or type
     * 3. The set after CHAR is the same.
     */
    public static final BitSet FOLLOW_CHAR_REF_in_commonContentCharSeq11174 = new BitSet(new long[]{0x0000002400000008L});
    public static final BitSet FOLLOW_CHAR_in_commonContentCharSeq11198 = new BitSet(new long[]{0x0000002400000008L});
    public static final BitSet FOLLOW_DIR_ELEM_CONTENT_in_dirElemContent11298 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * Word 4 value 0x2160080020 sets bits 5, 19, 29, 30, 32 and 37, which are types 261, 275, 285,
     * 286, 288 and 293, alongside bit 3. All four content sets in dirElemContent are identical, so
     * whichever piece matched, any piece may come next.
     */
    public static final BitSet FOLLOW_commonContentCharSeq_in_dirElemContent11359 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000002160080020L});
    public static final BitSet FOLLOW_cDataSection_in_dirElemContent11400 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000002160080020L});
    public static final BitSet FOLLOW_directConstructor_in_dirElemContent11422 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000002160080020L});
    public static final BitSet FOLLOW_enclosedExpr_in_dirElemContent11444 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000002160080020L});
    public static final BitSet FOLLOW_DIR_COMMENT_CONSTRUCTOR_in_dirCommentConstructor11518 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_DIR_PI_CONSTRUCTOR_in_dirPIConstructor11555 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_CDATA_SECTION_in_cDataSection11592 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_compAttrConstructor_in_computedConstructor11631 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_compCommentConstructor_in_computedConstructor11651 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_compDocConstructor_in_computedConstructor11668 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_compElemConstructor_in_computedConstructor11689 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_compPIConstructor_in_computedConstructor11709 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_compTextConstructor_in_computedConstructor11731 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_compNamespaceConstructor_in_computedConstructor11751 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_COMP_DOC_CONSTRUCTOR_in_compDocConstructor11784 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_exprIntoList_in_compDocConstructor11786 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_COMP_ELEM_CONSTRUCTOR_in_compElemConstructor11828 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * 0x800 in word 4 is bit 11, type 267. The set after expr is the same, so a name given either
     * way is followed by the same choice.
     */
    public static final BitSet FOLLOW_qNameResolve_in_compElemConstructor11846 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000800L});
    public static final BitSet FOLLOW_expr_in_compElemConstructor11883 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000800L});
    public static final BitSet FOLLOW_compElemBody_in_compElemConstructor11932 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_COMP_ELEM_BODY_in_compElemBody11987 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_expr_in_compElemBody11993 = new BitSet(new long[]{0x0000000000000008L});
}
