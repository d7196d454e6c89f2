package oracle.xml.xquery.compiler.parser;

import oracle.xml.xquery.compiler.parser.antlr.runtime.BitSet;

// Static BitSet constants that record the token-follow sets used by the parser's grammar rules
// for function declarations, expressions, FLWOR clauses, windows, and grouping or ordering.
public class XQueryCompiler extends XQueryCompilerBase {
    /**
     * Each constant is an ANTLR BitSet over token type numbers. Bit n of word n/64 marks token
     * type n, so a six-word array covers token types 0 to 383 and a twelve-word array covers 0 to
     * 767. A rule receives one of these sets before it descends into a sub-rule and uses it to
     * resynchronise after a mismatch. A set therefore only affects error recovery and the choice
     * among optional elements. Any renumbering of token types invalidates every set in this class.
     */
    public static final BitSet FOLLOW_annotations_in_functionDeclCommon2315 = new BitSet(new long[]{0x0000000000000000L,0x0000000000001000L});
    /**
     * The numeric suffix keeps names unique when the same rule and element occur more than once.
     * The five sets from here to line 14 share their last word, so whatever follows the name stays
     * reachable after each optional modifier.
     */
    public static final BitSet FOLLOW_FUNCTION_NAME_in_functionDeclCommon2336 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x200000A000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000080000200L});
    /**
     * This set is identical to those at 12 and 13. The three modifiers are alternatives at the
     * same position, so their follow sets must stay equal.
     */
    public static final BitSet FOLLOW_SIMPLE_in_functionDeclCommon2389 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000080000200L});
    public static final BitSet FOLLOW_UPDATING_in_functionDeclCommon2413 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000080000200L});
    public static final BitSet FOLLOW_SEQUENTIAL_in_functionDeclCommon2440 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000080000200L});
    /**
     * This set keeps only part of the last word of the sets above it. Once the parameter list is
     * consumed, fewer continuations remain, and the earlier bits must not be copied here.
     */
    public static final BitSet FOLLOW_paramList_in_functionDeclCommon2479 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000080000000L});
    /**
     * A single low bit in word 0 means nothing more is expected inside the rule. The same one-word
     * set ends many rules below.
     */
    public static final BitSet FOLLOW_sequenceType_in_functionDeclCommon2519 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_enclosedExpr_in_functionDeclBody2590 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_blockExpr_in_functionDeclBody2607 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * Every set that follows a node-type token holds the same one-word value {0x4L}. Changing one
     * of them without the others breaks the shared pattern used after each node token.
     */
    public static final BitSet FOLLOW_PARAM_LIST_in_paramList2678 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * Word 0 here holds the bit that also ends child lists (0x8), and a bit in the sixth word lets
     * the loop repeat. Dropping the second bit would end the parameter list after one entry.
     */
    public static final BitSet FOLLOW_param_in_paramList2681 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000100L});
    public static final BitSet FOLLOW_PARAM_in_param2720 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * The value {0x8L} appears after the last child of a node. It is the counterpart of the {0x4L}
     * sets that follow each node token.
     */
    public static final BitSet FOLLOW_varRefTypeDecl_in_param2724 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_ENCLOSED_EXPR_in_enclosedExpr2774 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_expr_in_enclosedExpr2778 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_QUERY_BODY_in_queryBody2813 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_expr_in_queryBody2817 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_applyExpr_in_expr2853 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_concatExpr_in_applyExpr2884 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_APPLY_EXPR_in_applyExpr2898 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * This five-word set allows another element to follow, so the applied sequence can hold more
     * than one part. Without the fifth word, only one part would be accepted before the list
     * closed.
     */
    public static final BitSet FOLLOW_concatExpr_in_applyExpr2903 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000010000000000L});
    public static final BitSet FOLLOW_EXPR_LIST_in_concatExpr2950 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * This large set is the start set of a single expression combined with the end-of-list bit. It
     * matches the sets at 89, 96, 102 and 107 except in word 0. Adding a new expression
     * alternative means extending all of these sets together.
     */
    public static final BitSet FOLLOW_exprSingleIntoList_in_concatExpr2954 = new BitSet(new long[]{0x0040608010000438L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
    public static final BitSet FOLLOW_exprSingle_in_exprSingleIntoList2996 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * Every alternative of exprSingleInternal ends in the same one-word set. The alternatives only
     * dispatch, and nothing follows them inside the rule.
     */
    public static final BitSet FOLLOW_exprSingleInternal_in_exprSingle3022 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_additiveExpr_in_exprSingleInternal3063 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_andExpr_in_exprSingleInternal3089 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_castExpr_in_exprSingleInternal3120 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_castableExpr_in_exprSingleInternal3150 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_comparisonExpr_in_exprSingleInternal3176 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_stringConcatExpr_in_exprSingleInternal3200 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_flworExpr_in_exprSingleInternal3222 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ifExpr_in_exprSingleInternal3251 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_instanceOfExpr_in_exprSingleInternal3283 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_intersectExceptExpr_in_exprSingleInternal3307 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_multiplicitaveExpr_in_exprSingleInternal3326 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_orExpr_in_exprSingleInternal3345 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_pathExpr_in_exprSingleInternal3376 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_quantifiedExpr_in_exprSingleInternal3405 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_rangeExpr_in_exprSingleInternal3428 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_relativePathExpr_in_exprSingleInternal3456 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_treatExpr_in_exprSingleInternal3477 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_typeswitchExpr_in_exprSingleInternal3505 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_unaryExpr_in_exprSingleInternal3528 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_unionExpr_in_exprSingleInternal3556 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_validateExpr_in_exprSingleInternal3584 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_extensionExpr_in_exprSingleInternal3609 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_insertExpr_in_exprSingleInternal3633 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_deleteExpr_in_exprSingleInternal3660 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_replaceExpr_in_exprSingleInternal3687 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_renameExpr_in_exprSingleInternal3713 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_copyModifyExpr_in_exprSingleInternal3740 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_blockExpr_in_exprSingleInternal3763 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_assignmentExpr_in_exprSingleInternal3791 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_whileExpr_in_exprSingleInternal3816 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_exitExpr_in_exprSingleInternal3850 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_tryCatchExpr_in_exprSingleInternal3879 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_evalExpr_in_exprSingleInternal3904 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_simpleMapExpr_in_exprSingleInternal3933 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_switchExpr_in_exprSingleInternal3957 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_FLWOR_EXPR_in_flworExpr4031 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * This set holds one bit, in the sixth word. After the clause list, only the return clause may
     * appear.
     */
    public static final BitSet FOLLOW_flworClauses_in_flworExpr4033 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000001000000L});
    public static final BitSet FOLLOW_returnClause_in_flworExpr4038 = new BitSet(new long[]{0x0000000000000008L});
    /**
     * All ten sets from here to line 81 are identical, so any clause may be followed by any clause
     * in the list. A change to the clause grammar has to be applied to every one of them, or
     * recovery will differ by clause.
     */
    public static final BitSet FOLLOW_forClause_in_flworClauses4073 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0080100000000000L,0x0010000000000004L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000004000000000L,0x2040000000000000L});
    public static final BitSet FOLLOW_letClause_in_flworClauses4078 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0080100000000000L,0x0010000000000004L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000004000000000L,0x2040000000000000L});
    public static final BitSet FOLLOW_windowClause_in_flworClauses4083 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0080100000000000L,0x0010000000000004L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000004000000000L,0x2040000000000000L});
    /**
     * This set duplicates line 72 for a second reference to forClause within the same rule. That
     * is why the name carries a different suffix.
     */
    public static final BitSet FOLLOW_forClause_in_flworClauses4096 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0080100000000000L,0x0010000000000004L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000004000000000L,0x2040000000000000L});
    public static final BitSet FOLLOW_letClause_in_flworClauses4101 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0080100000000000L,0x0010000000000004L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000004000000000L,0x2040000000000000L});
    public static final BitSet FOLLOW_windowClause_in_flworClauses4106 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0080100000000000L,0x0010000000000004L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000004000000000L,0x2040000000000000L});
    public static final BitSet FOLLOW_whereClause_in_flworClauses4111 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0080100000000000L,0x0010000000000004L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000004000000000L,0x2040000000000000L});
    public static final BitSet FOLLOW_groupByClause_in_flworClauses4116 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0080100000000000L,0x0010000000000004L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000004000000000L,0x2040000000000000L});
    public static final BitSet FOLLOW_orderByClause_in_flworClauses4120 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0080100000000000L,0x0010000000000004L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000004000000000L,0x2040000000000000L});
    public static final BitSet FOLLOW_countClause_in_flworClauses4125 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0080100000000000L,0x0010000000000004L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000004000000000L,0x2040000000000000L});
    public static final BitSet FOLLOW_RETURN_CLAUSE_in_returnClause4160 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_exprSingle_in_returnClause4164 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_FOR_CLAUSE_in_forClause4202 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * The extra bit in the fifth word lets another binding follow inside one for clause. The set
     * at 94 plays the same role for let assignments.
     */
    public static final BitSet FOLLOW_forBinding_in_forClause4235 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000200000000000L});
    public static final BitSet FOLLOW_FOR_CLAUSE_EXPR_in_forBinding4292 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * This set and the one at 88 differ from the set at 89 in the sixth and tenth words. The two
     * optional items after the variable declaration each narrow what may follow, and the sets must
     * keep that order.
     */
    public static final BitSet FOLLOW_varRefTypeDecl_in_forBinding4307 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C84C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441400000000L,0x0000000000000000L,0x0000000C00000440L});
    public static final BitSet FOLLOW_ALLOWING_in_forBinding4312 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C84C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
    /**
     * From the positional variable onward, only the expression start set remains. It matches the
     * let, tumbling and sliding declaration sets.
     */
    public static final BitSet FOLLOW_positionalVar_in_forBinding4319 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
    public static final BitSet FOLLOW_exprSingle_in_forBinding4326 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_POSITIONAL_VAR_in_positionalVar4371 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_assignedVarRef_in_positionalVar4375 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_LET_CLAUSE_in_letClause4402 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_letClauseAssignment_in_letClause4423 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0100000000000000L});
    public static final BitSet FOLLOW_LET_CLAUSE_ASSIGNMENT_in_letClauseAssignment4483 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_varRefTypeDecl_in_letClauseAssignment4487 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
    public static final BitSet FOLLOW_exprSingle_in_letClauseAssignment4491 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_WINDOW_CLAUSE_in_windowClause4535 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_tumblingWindowClause_in_windowClause4538 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_slidingWindowClause_in_windowClause4542 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_TUMBLING_WINDOW_CLAUSE_in_tumblingWindowClause4575 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_varRefTypeDecl_in_tumblingWindowClause4577 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
    /**
     * The only bit here is in the twelfth word. After the binding expression, a tumbling window
     * requires the start condition and accepts nothing else. The sliding set at 108 is identical.
     */
    public static final BitSet FOLLOW_exprSingle_in_tumblingWindowClause4579 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000002L});
    /**
     * Word 0 here includes the end-of-children bit, so a tumbling window may close without an end
     * condition.
     */
    public static final BitSet FOLLOW_windowStartCondition_in_tumblingWindowClause4581 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000004L});
    public static final BitSet FOLLOW_windowEndCondition_in_tumblingWindowClause4583 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_SLIDING_WINDOW_CLAUSE_in_slidingWindowClause4615 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_varRefTypeDecl_in_slidingWindowClause4617 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
    public static final BitSet FOLLOW_exprSingle_in_slidingWindowClause4619 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000002L});
    /**
     * Unlike line 104, this set has no bit in word 0. A sliding window cannot close after the
     * start condition and must continue with the end condition.
     */
    public static final BitSet FOLLOW_windowStartCondition_in_slidingWindowClause4621 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000004L});
    public static final BitSet FOLLOW_windowEndCondition_in_slidingWindowClause4623 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_WINDOW_START_CONDITION_in_windowStartCondition4657 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * Each optional variable in a window condition removes bits from the twelfth word, from D8 to
     * D0 to C0. The later variables may not be followed by the earlier ones, so these four sets
     * must stay in this order.
     */
    public static final BitSet FOLLOW_varRef_in_windowStartCondition4659 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C84C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000D80000440L});
    public static final BitSet FOLLOW_positionalVar_in_windowStartCondition4662 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000D80000440L});
    public static final BitSet FOLLOW_previousVar_in_windowStartCondition4665 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000D00000440L});
    public static final BitSet FOLLOW_nextVar_in_windowStartCondition4668 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
    public static final BitSet FOLLOW_exprSingle_in_windowStartCondition4671 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_WINDOW_END_CONDITION_in_windowEndCondition4698 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * This set repeats the one at 119 exactly. The optional marker before the variable does not
     * change what may follow it.
     */
    public static final BitSet FOLLOW_ONLY_in_windowEndCondition4700 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C84C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000D80000440L});
    public static final BitSet FOLLOW_varRef_in_windowEndCondition4703 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C84C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000D80000440L});
    public static final BitSet FOLLOW_positionalVar_in_windowEndCondition4706 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000D80000440L});
    public static final BitSet FOLLOW_previousVar_in_windowEndCondition4709 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000D00000440L});
    public static final BitSet FOLLOW_nextVar_in_windowEndCondition4712 = new BitSet(new long[]{0x0040608010000430L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
    public static final BitSet FOLLOW_exprSingle_in_windowEndCondition4715 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_PREVIOUS_VAR_in_previousVar4742 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_varRef_in_previousVar4744 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_NEXT_VAR_in_nextVar4768 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_varRef_in_nextVar4770 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_WHERE_CLAUSE_in_whereClause4799 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_exprSingle_in_whereClause4803 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_COUNT_CLAUSE_in_countClause4837 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_varRef_in_countClause4841 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_GROUP_BY_CLAUSE_in_groupByClause4886 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * A bit in the tenth word allows more grouping specs to follow, and the end bit allows the
     * clause to close after the first one.
     */
    public static final BitSet FOLLOW_groupingSpec_in_groupByClause4889 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000800000000L});
    public static final BitSet FOLLOW_GROUPING_SPEC_in_groupingSpec4932 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * Compared with the expression sets elsewhere, word 0 also carries the end-of-children bit and
     * one extra low bit. A grouping spec may therefore end after its variable or continue to the
     * optional parts.
     */
    public static final BitSet FOLLOW_varRefTypeDecl_in_groupingSpec4936 = new BitSet(new long[]{0x0040608030000438L,0x0000000020000300L,0x0000201000000C80L,0x1427800000000000L,0x204D4EC96002D783L,0x00457E5800C80C48L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000441000000000L,0x0000000000000000L,0x0000000C00000440L});
    /**
     * After the grouping expression, either the node closes or the single bit at 0x20000000 admits
     * the collation token.
     */
    public static final BitSet FOLLOW_exprSingle_in_groupingSpec4940 = new BitSet(new long[]{0x0000000020000008L});
    /**
     * Only one bit, in the third word, is accepted after the collation token. That bit is the
     * literal consumed at 138.
     */
    public static final BitSet FOLLOW_COLLATION_in_groupingSpec4944 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000200000000000L});
    public static final BitSet FOLLOW_uriLiteral_in_groupingSpec4948 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_ORDER_BY_CLAUSE_in_orderByClause4990 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * After the optional stability marker, only the order spec list may come next.
     */
    public static final BitSet FOLLOW_STABLE_in_orderByClause5007 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000020L});
    public static final BitSet FOLLOW_orderSpecList_in_orderByClause5011 = new BitSet(new long[]{0x0000000000000008L});
    public static final BitSet FOLLOW_ORDER_SPEC_LIST_in_orderSpecList5050 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * The bit in the sixth word lets another order spec follow, and the end bit closes the list
     * after one or more specs.
     */
    public static final BitSet FOLLOW_orderSpec_in_orderSpecList5063 = new BitSet(new long[]{0x0000000000000008L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000010L});
    public static final BitSet FOLLOW_ORDER_SPEC_in_orderSpec5095 = new BitSet(new long[]{0x0000000000000004L});
    /**
     * An order spec's expression must be followed by the single token marked in the sixth word. No
     * end bit is present, so the node cannot close directly after the expression.
     */
    public static final BitSet FOLLOW_exprSingle_in_orderSpec5111 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000080L});
}
