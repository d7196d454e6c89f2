package oracle.xml.xquery.compiler.parser;

import oracle.xml.xquery.compiler.parser.antlr.runtime.BitSet;

// These static BitSet constants record the token follow sets used by the parser's rules for ordering,
// quantified, switch, typeswitch, conditional, binary, comparison, range, arithmetic, set, type,
// validation, extension and mapping expressions.
public
class XQueryCompiler extends XQueryCompilerBase
{

/**
 * Each array packs sixty-four token types into one long, lowest word first, so token type t sits
 * at bit t mod 64 of word t / 64. A one-word set can only name types 0 to 63. If the token
 * vocabulary grows past a word boundary, the arrays have to get longer.
 */
public static final BitSet FOLLOW_orderModifier_in_orderSpec5113 = new BitSet(new long[]{0x0000000000000008L});
public static final BitSet FOLLOW_ORDER_MODIFIER_in_orderModifier5153 = new BitSet(new long[]{0x0000000000000004L});
/**
 * ASCENDING and DESCENDING share one set, and it contains the whole GREATEST/LEAST set plus extra
 * bits in its second word. A direction keyword therefore admits more following tokens than an
 * empty-ordering keyword does.
 */
public static final BitSet FOLLOW_ASCENDING_in_orderModifier5168 = new BitSet(new long[]{0x0000000020000008L,0x0000004000008000L});
public static final BitSet FOLLOW_DESCENDING_in_orderModifier5174 = new BitSet(new long[]{0x0000000020000008L,0x0000004000008000L});
public static final BitSet FOLLOW_GREATEST_in_orderModifier5181 = new BitSet(new long[]{0x0000000020000008L});
public static final BitSet FOLLOW_LEAST_in_orderModifier5187 = new BitSet(new long[]{0x0000000020000008L});
/**
 * Only the third word is nonzero here, so every token type allowed after COLLATION lies between
 * 128 and 191.
 */
public static final BitSet FOLLOW_COLLATION_in_orderModifier5203 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000200000000000L});
public static final BitSet FOLLOW_uriLiteral_in_orderModifier5207 = new BitSet(new long[]{0x0000000000000008L});
public static final BitSet FOLLOW_QUANTIFIED_EXPR_in_quantifiedExpr5259 = new BitSet(new long[]{0x0000000000000004L});
/**
 * SOME and EVERY carry identical sets with only bits in the sixth word. Both quantifiers must stay
 * in step, because they share the same continuation.
 */
public static final BitSet FOLLOW_SOME_in_quantifiedExpr5264 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000100000L});
public static final BitSet FOLLOW_EVERY_in_quantifiedExpr5268 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000100000L});
/**
 * This twelve-word literal is the common set used wherever an exprSingle may start. It is repeated
 * verbatim in many fields below, but each field builds its own BitSet. Editing one copy changes
 * only that site, so all copies must be kept identical by hand or expressions would be accepted
 * differently depending on where they occur.
 */
public static final BitSet FOLLOW_quantifiedExprList_in_quantifiedExpr5293 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
public static final BitSet FOLLOW_exprSingle_in_quantifiedExpr5310 = new BitSet(new long[]{0x0000000000000008L});
public static final BitSet FOLLOW_QUANTIFIED_EXPR_LIST_in_quantifiedExprList5350 = new BitSet(new long[]{0x0000000000000004L});
/**
 * Each element of the list may be followed by the first-word bits or by one of the two high-word
 * bits. This set is close to the caseClauseList set below, but the two are not equal, so one must
 * not be copied over the other.
 */
public static final BitSet FOLLOW_quantifiedExpr2_in_quantifiedExprList5365 = new BitSet(new long[]{0x0000000000001008L,0x0000000000000000L,0x4000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0004000000000000L});
public static final BitSet FOLLOW_varRefTypeDecl_in_quantifiedExpr25405 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
public static final BitSet FOLLOW_exprSingle_in_quantifiedExpr25409 = new BitSet(new long[]{0x0000000000000002L});
public static final BitSet FOLLOW_SWITCH_EXPR_in_switchExpr5450 = new BitSet(new long[]{0x0000000000000004L});
/**
 * Ten words are needed here even though only the last is nonzero. A shorter array could not reach
 * token types at or above 576.
 */
public static final BitSet FOLLOW_expr_in_switchExpr5454 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000200000000000L});
public static final BitSet FOLLOW_switchClauseList_in_switchExpr5456 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000001000000L});
public static final BitSet FOLLOW_returnClause_in_switchExpr5461 = new BitSet(new long[]{0x0000000000000008L});
public static final BitSet FOLLOW_SWITCH_CLAUSE_LIST_in_switchClauseList5492 = new BitSet(new long[]{0x0000000000000004L});
public static final BitSet FOLLOW_switchClause_in_switchClauseList5495 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000100000000000L});
public static final BitSet FOLLOW_SWITCH_CLAUSE_in_switchClause5526 = new BitSet(new long[]{0x0000000000000004L});
public static final BitSet FOLLOW_switchCase_in_switchClause5528 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000001000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000800000000000L});
public static final BitSet FOLLOW_returnClause_in_switchClause5534 = new BitSet(new long[]{0x0000000000000008L});
public static final BitSet FOLLOW_SWITCH_CASE_in_switchCase5570 = new BitSet(new long[]{0x0000000000000004L});
public static final BitSet FOLLOW_exprSingle_in_switchCase5574 = new BitSet(new long[]{0x0000000000000008L});
public static final BitSet FOLLOW_TYPESWITCH_EXPR_in_typeswitchExpr5617 = new BitSet(new long[]{0x0000000000000004L});
public static final BitSet FOLLOW_expr_in_typeswitchExpr5633 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x8000000000000000L});
/**
 * This set is not the shared exprSingle set. Only the listed first-word, third-word and sixth-word
 * types may follow the case clauses.
 */
public static final BitSet FOLLOW_caseClauseList_in_typeswitchExpr5659 = new BitSet(new long[]{0x0000000000001000L,0x0000000000000000L,0x4000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0004000001000000L});
public static final BitSet FOLLOW_assignedVarRef_in_typeswitchExpr5665 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000001000000L});
public static final BitSet FOLLOW_returnClause_in_typeswitchExpr5695 = new BitSet(new long[]{0x0000000000000008L});
public static final BitSet FOLLOW_CASE_CLAUSE_LIST_in_caseClauseList5735 = new BitSet(new long[]{0x0000000000000004L});
public static final BitSet FOLLOW_caseClause_in_caseClauseList5738 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x4000000000000000L});
public static final BitSet FOLLOW_CASE_CLAUSE_in_caseClause5770 = new BitSet(new long[]{0x0000000000000004L});
public static final BitSet FOLLOW_assignedVarRef_in_caseClause5787 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000080000000L});
public static final BitSet FOLLOW_sequenceTypeUnion_in_caseClause5805 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000001000000L});
public static final BitSet FOLLOW_returnClause_in_caseClause5833 = new BitSet(new long[]{0x0000000000000008L});
/**
 * The low bit in the first word lets the rule end after a sequence type. The sixth-word bit is the
 * same one used after assignedVarRef_in_caseClause5787, which allows another member of the union.
 */
public static final BitSet FOLLOW_sequenceType_in_sequenceTypeUnion5881 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000080000000L});
public static final BitSet FOLLOW_IF_EXPR_in_ifExpr5930 = new BitSet(new long[]{0x0000000000000004L});
/**
 * The condition and both branches of ifExpr all use the shared exprSingle set. The last branch is
 * the exception and switches to a one-word set.
 */
public static final BitSet FOLLOW_expr_in_ifExpr5934 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
public static final BitSet FOLLOW_exprSingle_in_ifExpr5938 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
public static final BitSet FOLLOW_exprSingle_in_ifExpr5942 = new BitSet(new long[]{0x0000000000000008L});
public static final BitSet FOLLOW_OR_EXPR_in_orExpr5982 = new BitSet(new long[]{0x0000000000000004L});
public static final BitSet FOLLOW_exprSingle_in_orExpr5986 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
public static final BitSet FOLLOW_exprSingle_in_orExpr5990 = new BitSet(new long[]{0x0000000000000008L});
public static final BitSet FOLLOW_AND_EXPR_in_andExpr6030 = new BitSet(new long[]{0x0000000000000004L});
public static final BitSet FOLLOW_exprSingle_in_andExpr6034 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
public static final BitSet FOLLOW_exprSingle_in_andExpr6038 = new BitSet(new long[]{0x0000000000000008L});
public static final BitSet FOLLOW_COMPARISON_EXPR_in_comparisonExpr6078 = new BitSet(new long[]{0x0000000000000004L});
public static final BitSet FOLLOW_comparisonOp_in_comparisonExpr6082 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
public static final BitSet FOLLOW_exprSingle_in_comparisonExpr6086 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
public static final BitSet FOLLOW_exprSingle_in_comparisonExpr6090 = new BitSet(new long[]{0x0000000000000008L});
public static final BitSet FOLLOW_valueComp_in_comparisonOp6130 = new BitSet(new long[]{0x0000000000000002L});
public static final BitSet FOLLOW_generalComp_in_comparisonOp6142 = new BitSet(new long[]{0x0000000000000002L});
public static final BitSet FOLLOW_nodeComp_in_comparisonOp6154 = new BitSet(new long[]{0x0000000000000002L});
public static final BitSet FOLLOW_STRING_CONCAT_EXPR_in_stringConcatExpr6186 = new BitSet(new long[]{0x0000000000000004L});
public static final BitSet FOLLOW_exprSingle_in_stringConcatExpr6190 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
public static final BitSet FOLLOW_exprSingle_in_stringConcatExpr6194 = new BitSet(new long[]{0x0000000000000008L});
public static final BitSet FOLLOW_RANGE_EXPR_in_rangeExpr6238 = new BitSet(new long[]{0x0000000000000004L});
public static final BitSet FOLLOW_exprSingle_in_rangeExpr6242 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
public static final BitSet FOLLOW_exprSingle_in_rangeExpr6246 = new BitSet(new long[]{0x0000000000000008L});
public static final BitSet FOLLOW_ADDITIVE_EXPR_in_additiveExpr6292 = new BitSet(new long[]{0x0000000000000004L});
/**
 * The operator sub-rule is followed only by a one-word set. The operands are matched inside
 * additiveOp, so their sets appear with that rule rather than here.
 */
public static final BitSet FOLLOW_additiveOp_in_additiveExpr6296 = new BitSet(new long[]{0x0000000000000008L});
/**
 * In additiveOp both PLUS and MINUS use the shared exprSingle set, unlike the unary signs further
 * down.
 */
public static final BitSet FOLLOW_PLUS_in_additiveOp6361 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
public static final BitSet FOLLOW_MINUS_in_additiveOp6375 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
public static final BitSet FOLLOW_exprSingle_in_additiveOp6396 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
/**
 * The final operand of additiveOp uses the same one-word set as the comparison operators. This
 * lets the enclosing rule take over once the second operand is matched.
 */
public static final BitSet FOLLOW_exprSingle_in_additiveOp6401 = new BitSet(new long[]{0x0000000000000002L});
public static final BitSet FOLLOW_MULTIPLICATIVE_EXPR_in_multiplicitaveExpr6448 = new BitSet(new long[]{0x0000000000000004L});
public static final BitSet FOLLOW_multiplicitaveOp_in_multiplicitaveExpr6452 = new BitSet(new long[]{0x0000000000000008L});
public static final BitSet FOLLOW_STAR_in_multiplicitaveOp6511 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
public static final BitSet FOLLOW_DIV_in_multiplicitaveOp6525 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
public static final BitSet FOLLOW_IDIV_in_multiplicitaveOp6540 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
public static final BitSet FOLLOW_MOD_in_multiplicitaveOp6554 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
public static final BitSet FOLLOW_exprSingle_in_multiplicitaveOp6580 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
public static final BitSet FOLLOW_exprSingle_in_multiplicitaveOp6584 = new BitSet(new long[]{0x0000000000000002L});
public static final BitSet FOLLOW_UNION_EXPR_in_unionExpr6627 = new BitSet(new long[]{0x0000000000000004L});
public static final BitSet FOLLOW_exprSingle_in_unionExpr6631 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
public static final BitSet FOLLOW_exprSingle_in_unionExpr6635 = new BitSet(new long[]{0x0000000000000008L});
public static final BitSet FOLLOW_INTERSECT_EXCEPT_EXPR_in_intersectExceptExpr6684 = new BitSet(new long[]{0x0000000000000004L});
public static final BitSet FOLLOW_intersectExceptOp_in_intersectExceptExpr6688 = new BitSet(new long[]{0x0000000000000008L});
public static final BitSet FOLLOW_INTERSECT_in_intersectExceptOp6731 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
public static final BitSet FOLLOW_EXCEPT_in_intersectExceptOp6745 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
public static final BitSet FOLLOW_exprSingle_in_intersectExceptOp6765 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
public static final BitSet FOLLOW_exprSingle_in_intersectExceptOp6777 = new BitSet(new long[]{0x0000000000000002L});
public static final BitSet FOLLOW_INSTANCE_OF_EXPR_in_instanceOfExpr6809 = new BitSet(new long[]{0x0000000000000004L});
/**
 * The operand sets of instanceOfExpr and treatExpr both name only one sixth-word bit, which is the
 * same bit as after assignedVarRef_in_caseClause5787. Keep them equal if that token type moves.
 */
public static final BitSet FOLLOW_exprSingle_in_instanceOfExpr6813 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000080000000L});
public static final BitSet FOLLOW_sequenceType_in_instanceOfExpr6817 = new BitSet(new long[]{0x0000000000000008L});
public static final BitSet FOLLOW_TREAT_EXPR_in_treatExpr6857 = new BitSet(new long[]{0x0000000000000004L});
public static final BitSet FOLLOW_exprSingle_in_treatExpr6861 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000080000000L});
public static final BitSet FOLLOW_sequenceType_in_treatExpr6865 = new BitSet(new long[]{0x0000000000000008L});
public static final BitSet FOLLOW_CASTABLE_EXPR_in_castableExpr6905 = new BitSet(new long[]{0x0000000000000004L});
/**
 * castableExpr and castExpr use a different sixth-word bit from instanceOfExpr and treatExpr. The
 * two pairs must not be merged.
 */
public static final BitSet FOLLOW_exprSingle_in_castableExpr6909 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000200000000L});
public static final BitSet FOLLOW_singleType_in_castableExpr6913 = new BitSet(new long[]{0x0000000000000008L});
public static final BitSet FOLLOW_CAST_EXPR_in_castExpr6957 = new BitSet(new long[]{0x0000000000000004L});
public static final BitSet FOLLOW_exprSingle_in_castExpr6961 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000200000000L});
public static final BitSet FOLLOW_singleType_in_castExpr6965 = new BitSet(new long[]{0x0000000000000008L});
public static final BitSet FOLLOW_UNARY_EXPR_in_unaryExpr7005 = new BitSet(new long[]{0x0000000000000004L});
/**
 * The unary PLUS and MINUS sets differ from the shared exprSingle literal in their second and
 * third words. A sign therefore admits some token types that a plain exprSingle position does not.
 * Replacing this set with the shared literal would reject those inputs.
 */
public static final BitSet FOLLOW_PLUS_in_unaryExpr7035 = new BitSet(new long[]{0x0040608010000430L,0x0010000020000300L,0x0000201000004C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
public static final BitSet FOLLOW_MINUS_in_unaryExpr7069 = new BitSet(new long[]{0x0040608010000430L,0x0010000020000300L,0x0000201000004C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
public static final BitSet FOLLOW_exprSingle_in_unaryExpr7100 = new BitSet(new long[]{0x0000000000000008L});
public static final BitSet FOLLOW_EQUAL_in_generalComp7144 = new BitSet(new long[]{0x0000000000000002L});
public static final BitSet FOLLOW_NOT_EQUAL_in_generalComp7166 = new BitSet(new long[]{0x0000000000000002L});
public static final BitSet FOLLOW_LESS_in_generalComp7184 = new BitSet(new long[]{0x0000000000000002L});
public static final BitSet FOLLOW_LESS_EQUAL_in_generalComp7207 = new BitSet(new long[]{0x0000000000000002L});
public static final BitSet FOLLOW_GREATER_in_generalComp7224 = new BitSet(new long[]{0x0000000000000002L});
public static final BitSet FOLLOW_GREATER_EQUAL_in_generalComp7244 = new BitSet(new long[]{0x0000000000000002L});
public static final BitSet FOLLOW_EQ_in_valueComp7279 = new BitSet(new long[]{0x0000000000000002L});
public static final BitSet FOLLOW_NE_in_valueComp7292 = new BitSet(new long[]{0x0000000000000002L});
public static final BitSet FOLLOW_LT_in_valueComp7305 = new BitSet(new long[]{0x0000000000000002L});
public static final BitSet FOLLOW_LE_in_valueComp7318 = new BitSet(new long[]{0x0000000000000002L});
public static final BitSet FOLLOW_GT_in_valueComp7331 = new BitSet(new long[]{0x0000000000000002L});
public static final BitSet FOLLOW_GE_in_valueComp7344 = new BitSet(new long[]{0x0000000000000002L});
public static final BitSet FOLLOW_IS_in_nodeComp7374 = new BitSet(new long[]{0x0000000000000002L});
public static final BitSet FOLLOW_LESS_LESS_in_nodeComp7399 = new BitSet(new long[]{0x0000000000000002L});
public static final BitSet FOLLOW_GREATER_GREATER_in_nodeComp7417 = new BitSet(new long[]{0x0000000000000002L});
public static final BitSet FOLLOW_VALIDATE_EXPR_in_validateExpr7449 = new BitSet(new long[]{0x0000000000000004L});
/**
 * LAX, STRICT and the qNameResolve element carry identical sets, so any of them may be followed by
 * the same choices. All three must change together.
 */
public static final BitSet FOLLOW_LAX_in_validateExpr7454 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0040000000000000L,0x0000010000000000L});
public static final BitSet FOLLOW_STRICT_in_validateExpr7458 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0040000000000000L,0x0000010000000000L});
public static final BitSet FOLLOW_qNameResolve_in_validateExpr7464 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0040000000000000L,0x0000010000000000L});
public static final BitSet FOLLOW_expr_in_validateExpr7471 = new BitSet(new long[]{0x0000000000000008L});
public static final BitSet FOLLOW_EXTENSION_EXPR_in_extensionExpr7512 = new BitSet(new long[]{0x0000000000000004L});
public static final BitSet FOLLOW_pragma_in_extensionExpr7518 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0040000000000000L,0x0000010000000000L,0x0000000000000001L});
public static final BitSet FOLLOW_expr_in_extensionExpr7527 = new BitSet(new long[]{0x0000000000000008L});
public static final BitSet FOLLOW_NEW_PRAGMA_in_pragma7567 = new BitSet(new long[]{0x0000000000000004L});
public static final BitSet FOLLOW_qNameResolve_in_pragma7571 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000200L});
public static final BitSet FOLLOW_PRAGMA_CONTENT_in_pragma7577 = new BitSet(new long[]{0x0000000000000008L});
public static final BitSet FOLLOW_SIMPLE_MAPPING_in_simpleMapExpr7621 = new BitSet(new long[]{0x0000000000000004L});
/**
 * The first operand and the mapping phase both reuse the shared set unchanged. Only the trailing
 * element differs.
 */
public static final BitSet FOLLOW_exprSingle_in_simpleMapExpr7633 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
public static final BitSet FOLLOW_genericMappingExprPhase1_in_simpleMapExpr7667 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
/**
 * The last element of simpleMapExpr uses the shared exprSingle set with one more bit in the first
 * word. It must stay a superset of that set. If it loses a bit, input accepted at the earlier
 * positions of the same rule would be rejected here.
 */
public static final BitSet FOLLOW_exprSingle_in_simpleMapExpr7682 = new BitSet(new long[]{0x0040608010000438L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
}
