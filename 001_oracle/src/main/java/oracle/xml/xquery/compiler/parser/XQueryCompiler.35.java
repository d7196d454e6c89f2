package oracle.xml.xquery.compiler.parser;

import oracle.xml.xquery.compiler.parser.antlr.runtime.BitSet;

/**
 * Follow sets used by the parser rules for computed constructors, types, kind tests,
 * literals and update expressions.
 */
public class XQueryCompiler extends XQueryCompilerBase
{
  /**
   * Each word i of the long array holds token types 64*i to 64*i+63, and bit j stands for type
   * 64*i+j. In the ANTLR runtime, type 1 ends a rule, and types 2 and 3 are the DOWN and UP
   * markers of a tree node. So 0x2, 0x4 and 0x8 in word 0 mean "rule may end", "children follow"
   * and "node closes". A set of only 0x4 after a node token says that node must have children.
   * These are static instances that every parse reads, so an in-place change would reach all of
   * them.
   */
  public static final BitSet FOLLOW_COMP_NAMESPACE_CONSTRUCTOR_in_compNamespaceConstructor12029 = new BitSet(new long[]{0x0000000000000004L});
  /**
   * Besides UP, this set allows two other types, 64*3+54 = 246 and 64*4+40 = 296, so more children
   * may follow the name. The same five words recur at 14, 16 and 17.
   */
  public static final BitSet FOLLOW_ncName_in_compNamespaceConstructor12031 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0040000000000000L,0x0000010000000000L});
  public static final BitSet FOLLOW_expr_in_compNamespaceConstructor12034 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0040000000000000L,0x0000010000000000L});
  public static final BitSet FOLLOW_COMP_ATTR_CONSTRUCTOR_in_compAttrConstructor12078 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_qNameResolve_in_compAttrConstructor12096 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0040000000000000L,0x0000010000000000L});
  /**
   * The numeric suffix only tells apart matches of one element within a rule, as with expr here
   * and at 18. Names must stay unique within the class.
   */
  public static final BitSet FOLLOW_expr_in_compAttrConstructor12133 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0040000000000000L,0x0000010000000000L});
  /**
   * Only UP follows, so this expr is the last child of the node.
   */
  public static final BitSet FOLLOW_expr_in_compAttrConstructor12182 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_COMP_TEXT_CONSTRUCTOR_in_compTextConstructor12234 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_exprIntoList_in_compTextConstructor12237 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_COMP_COMMENT_CONSTRUCTOR_in_compCommentConstructor12281 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_expr_in_compCommentConstructor12285 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_COMP_PI_CONSTRUCTOR_in_compPIConstructor12326 = new BitSet(new long[]{0x0000000000000004L});
  /**
   * The one extra bit is type 64*4+13 = 269, the only token besides UP that may follow the target
   * name. The set at 25 is the same, so the name and expression alternatives reach the same
   * optional child.
   */
  public static final BitSet FOLLOW_ncName_in_compPIConstructor12344 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000002000L});
  public static final BitSet FOLLOW_expr_in_compPIConstructor12380 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000002000L});
  public static final BitSet FOLLOW_compPIBody_in_compPIConstructor12429 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_COMP_PI_BODY_in_compPIBody12483 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_expr_in_compPIBody12487 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_SINGLE_TYPE_in_singleType12526 = new BitSet(new long[]{0x0000000000000004L});
  /**
   * Word 1 bit 63 (type 127) lets one token follow the type before the node closes. The same bit
   * follows qNameResolve in elementTest2 at 116.
   */
  public static final BitSet FOLLOW_simpleType_in_singleType12530 = new BitSet(new long[]{0x0000000000000008L,0x8000000000000000L});
  public static final BitSet FOLLOW_OI_QUESTION_in_singleType12535 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_TYPE_DECLARATION_in_typeDeclaration12576 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_sequenceType_in_typeDeclaration12580 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_SEQUENCE_TYPE_in_sequenceType12613 = new BitSet(new long[]{0x0000000000000004L});
  /**
   * Bits 62 and 63 of word 1 and bit 0 of word 2 add types 126, 127 and 128 beside UP, so three
   * tokens may follow the item type. occurrenceIndicator at 38 to 40 matches three alternatives.
   */
  public static final BitSet FOLLOW_itemType_in_sequenceType12631 = new BitSet(new long[]{0x0000000000000008L,0xC000000000000000L,0x0000000000000001L});
  public static final BitSet FOLLOW_occurrenceIndicator_in_sequenceType12636 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_EMPTY_in_sequenceType12674 = new BitSet(new long[]{0x0000000000000008L});
  /**
   * 0x2 alone means nothing more is matched inside the rule, so the caller's set decides what
   * comes next.
   */
  public static final BitSet FOLLOW_OI_PLUS_in_occurrenceIndicator12744 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_OI_QUESTION_in_occurrenceIndicator12760 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_OI_STAR_in_occurrenceIndicator12772 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_simpleType_in_itemType12807 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_kindTestType_in_itemType12825 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_ITEM_TYPE_in_itemType12841 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_functionTestType_in_itemType12859 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_parenthesizedType_in_itemType12871 = new BitSet(new long[]{0x0000000000000002L});
  /**
   * Type 64*2+17 = 145 beside rule end makes the name optional. This bit also follows the names
   * and wildcards in the attribute and element tests from 91 on, ahead of attributeTest2 or
   * elementTest2.
   */
  public static final BitSet FOLLOW_CHANGED_ELEMENT_in_itemType12887 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000020000L});
  public static final BitSet FOLLOW_elementName_in_itemType12892 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_qNameResolve_in_simpleType12930 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_anyKindTest_in_kindTest12970 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_attributeTest_in_kindTest13011 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_commentTest_in_kindTest13050 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_documentTest_in_kindTest13091 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_elementTest_in_kindTest13131 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_piTest_in_kindTest13145 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_schemaAttributeTest_in_kindTest13191 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_schemaElementTest_in_kindTest13229 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_textTest_in_kindTest13242 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_namespaceNodeTest_in_kindTest13291 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_anyKindTestType_in_kindTestType13351 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_attributeTestType_in_kindTestType13379 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_commentTestType_in_kindTestType13405 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_documentTestType_in_kindTestType13433 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_elementTestType_in_kindTestType13460 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_piTestType_in_kindTestType13488 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_schemaAttributeTestType_in_kindTestType13521 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_schemaElementTestType_in_kindTestType13541 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_textTestType_in_kindTestType13563 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_namespaceNodeTestType_in_kindTestType13594 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_ANY_KIND_TEST_in_anyKindTest13634 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_ANY_KIND_TEST_TYPE_in_anyKindTestType13672 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_DOCUMENT_TEST_in_documentTest13713 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_elementTest_in_documentTest13738 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_schemaElementTest_in_documentTest13767 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_DOCUMENT_TEST_TYPE_in_documentTestType13831 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_elementTestType_in_documentTestType13848 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_schemaElementTestType_in_documentTestType13855 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_TEXT_TEST_in_textTest13908 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_TEXT_TEST_TYPE_in_textTestType13942 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_NAMESPACE_NODE_TEST_in_namespaceNodeTest13981 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_NAMESPACE_NODE_TEST_TYPE_in_namespaceNodeTestType14017 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_COMMENT_TEST_in_commentTest14057 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_COMMENT_TEST_TYPE_in_commentTestType14091 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_PI_TEST_in_piTest14132 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_ncName_in_piTest14137 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_stringLiteralValidAsNCName_in_piTest14145 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_PI_TEST_TYPE_in_piTestType14187 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_ncName_in_piTestType14192 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_stringLiteralValidAsNCName_in_piTestType14200 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_stringLiteral_in_stringLiteralValidAsNCName14247 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_ATTRIBUTE_TEST_in_attributeTest14294 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_qNameResolve_in_attributeTest14310 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000020000L});
  public static final BitSet FOLLOW_attributeTest2_in_attributeTest14315 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_WILDCARD_in_attributeTest14346 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000020000L});
  public static final BitSet FOLLOW_attributeTest2_in_attributeTest14350 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_ATTRIBUTE_TEST_TYPE_in_attributeTestType14424 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_qNameResolve_in_attributeTestType14441 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000020000L});
  public static final BitSet FOLLOW_attributeTest2_in_attributeTestType14446 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_WILDCARD_in_attributeTestType14479 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000020000L});
  public static final BitSet FOLLOW_attributeTest2_in_attributeTestType14483 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_qNameResolve_in_attributeTest214551 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_SCHEMA_ATTRIBUTE_TEST_in_schemaAttributeTest14601 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_attributeName_in_schemaAttributeTest14605 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_SCHEMA_ATTRIBUTE_TEST_TYPE_in_schemaAttributeTestType14645 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_attributeName_in_schemaAttributeTestType14649 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_qNameResolve_in_attributeName14693 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_ELEMENT_TEST_in_elementTest14733 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_elementName_in_elementTest14751 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000020000L});
  public static final BitSet FOLLOW_elementTest2_in_elementTest14755 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_WILDCARD_in_elementTest14790 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000020000L});
  public static final BitSet FOLLOW_elementTest2_in_elementTest14794 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_ELEMENT_TEST_TYPE_in_elementTestType14874 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_elementName_in_elementTestType14907 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000020000L});
  public static final BitSet FOLLOW_elementTest2_in_elementTestType14911 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_WILDCARD_in_elementTestType14980 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000020000L});
  public static final BitSet FOLLOW_elementTest2_in_elementTestType14984 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_qNameResolve_in_elementTest215066 = new BitSet(new long[]{0x0000000000000002L,0x8000000000000000L});
  public static final BitSet FOLLOW_OI_QUESTION_in_elementTest215072 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_SCHEMA_ELEMENT_TEST_in_schemaElementTest15114 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_elementName_in_schemaElementTest15118 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_SCHEMA_ELEMENT_TEST_TYPE_in_schemaElementTestType15157 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_elementName_in_schemaElementTestType15161 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_anyFunctionTestType_in_functionTestType15203 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_typedFunctionTestType_in_functionTestType15218 = new BitSet(new long[]{0x0000000000000002L});
  /**
   * Ten words are needed to reach bit 37 of word 9, which is type 64*9+37 = 613. No DOWN, UP or
   * rule-end bit is set, so that token must come next.
   */
  public static final BitSet FOLLOW_ANY_FUNCTION_TEST_TYPE_in_anyFunctionTestType15244 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000002000000000L});
  /**
   * This is the same bit as at 124 plus rule end, so after an annotation either that token comes
   * again or the rule ends.
   */
  public static final BitSet FOLLOW_annotation_in_anyFunctionTestType15246 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000002000000000L});
  public static final BitSet FOLLOW_TYPED_FUNCTION_TEST_TYPE_in_typedFunctionTestType15280 = new BitSet(new long[]{0x0000000000000004L});
  /**
   * Three types, 351, 613 and 64*11+14 = 718, with no UP bit, so the node cannot close right after
   * an annotation.
   */
  public static final BitSet FOLLOW_annotation_in_typedFunctionTestType15282 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000080000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000002000000000L,0x0000000000000000L,0x0000000000004000L});
  /**
   * Only type 64*5+31 = 351 may follow the parameter list. It is the single token that can start
   * the return sequenceType at 129.
   */
  public static final BitSet FOLLOW_paramTypeList_in_typedFunctionTestType15287 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000080000000L});
  public static final BitSet FOLLOW_sequenceType_in_typedFunctionTestType15292 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_PARAM_TYPE_LIST_in_paramTypeList15330 = new BitSet(new long[]{0x0000000000000004L});
  /**
   * The set holds UP or another 351, so further sequence types may follow before the node closes.
   */
  public static final BitSet FOLLOW_sequenceType_in_paramTypeList15335 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000080000000L});
  public static final BitSet FOLLOW_PARENTHESIZED_TYPE_in_parenthesizedType15363 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_itemType_in_parenthesizedType15367 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_qNameResolve_in_elementName15406 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_NAMED_FUNCTION_REFERENCE_in_namedFunctionRef15437 = new BitSet(new long[]{0x0000000000000004L});
  /**
   * There is one bit, type 64+29 = 93, and no UP, so the name is always followed by exactly one
   * token before the node closes. The set at 137 then expects UP.
   */
  public static final BitSet FOLLOW_FUNCTION_NAME_in_namedFunctionRef15439 = new BitSet(new long[]{0x0000000000000000L,0x0000000020000000L});
  public static final BitSet FOLLOW_INTEGER_LITERAL_in_namedFunctionRef15441 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_INLINE_FUNCTION_in_inlineFunctionExpr15473 = new BitSet(new long[]{0x0000000000000004L});
  /**
   * No UP bit appears until 142, so the body is required. Type 64*4+37 = 293 is the only bit at
   * 141, just ahead of enclosedExpr, and it is present in each set from here on.
   */
  public static final BitSet FOLLOW_annotation_in_inlineFunctionExpr15475 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000002000000000L,0x0000000080000200L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000002000000000L});
  public static final BitSet FOLLOW_paramList_in_inlineFunctionExpr15496 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000002000000000L,0x0000000080000000L});
  public static final BitSet FOLLOW_sequenceType_in_inlineFunctionExpr15500 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000002000000000L});
  public static final BitSet FOLLOW_enclosedExpr_in_inlineFunctionExpr15503 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_qName_in_ncName15554 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_QNAME_in_qName15585 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_qName_in_qNameResolve15626 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_integerLiteralToken_in_integerLiteral15667 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_INTEGER_LITERAL_in_integerLiteralToken15698 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_decimalLiteralToken_in_decimalLiteral15734 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_DECIMAL_LITERAL_in_decimalLiteralToken15766 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_doubleLiteralToken_in_doubleLiteral15799 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_DOUBLE_LITERAL_in_doubleLiteralToken15831 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_STRING_LITERAL_in_stringLiteral15868 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_stringLiteral_in_stringLiteralToken15904 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_STRING_LITERAL_in_uriLiteral15938 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_uriLiteral_in_uriLiteralToList15962 = new BitSet(new long[]{0x0000000000000002L});
  public static final BitSet FOLLOW_REVALIDATION_DECL_in_revalidationDecl15988 = new BitSet(new long[]{0x0000000000000004L});
  /**
   * "set" marks a match of any one of a group of token types rather than a single rule or token.
   * The node closes right after it.
   */
  public static final BitSet FOLLOW_set_in_revalidationDecl15992 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_INSERT_EXPR_in_insertExpr16044 = new BitSet(new long[]{0x0000000000000004L});
  /**
   * Five bits, types 17, 21, 77, 95 and 103, and no UP: one of them must follow the first
   * expression.
   */
  public static final BitSet FOLLOW_exprSingle_in_insertExpr16049 = new BitSet(new long[]{0x0000000000220000L,0x0000008080002000L});
  /**
   * The same twelve words recur at 161 to 164, 169 and 170. They hold every token that may start
   * the exprSingle that comes next. Editing one copy alone would let these positions disagree on
   * what they accept.
   */
  public static final BitSet FOLLOW_FIRST_in_insertExpr16054 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
  public static final BitSet FOLLOW_LAST_in_insertExpr16060 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
  public static final BitSet FOLLOW_INTO_in_insertExpr16066 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
  public static final BitSet FOLLOW_AFTER_in_insertExpr16072 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
  public static final BitSet FOLLOW_BEFORE_in_insertExpr16078 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
  public static final BitSet FOLLOW_exprSingle_in_insertExpr16083 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_DELETE_EXPR_in_deleteExpr16118 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_exprSingle_in_deleteExpr16123 = new BitSet(new long[]{0x0000000000000008L});
  public static final BitSet FOLLOW_REPLACE_EXPR_in_replaceExpr16161 = new BitSet(new long[]{0x0000000000000004L});
  public static final BitSet FOLLOW_VALUE_in_replaceExpr16165 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
  public static final BitSet FOLLOW_exprSingle_in_replaceExpr16170 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
  public static final BitSet FOLLOW_exprSingle_in_replaceExpr16174 = new BitSet(new long[]{0x0000000000000008L});
  /**
   * Only DOWN follows, so the rename node must have children.
   */
  public static final BitSet FOLLOW_RENAME_EXPR_in_renameExpr16212 = new BitSet(new long[]{0x0000000000000004L});
}
