package oracle.xml.xquery.compiler.parser;

import oracle.xml.xquery.compiler.parser.antlr.runtime.BitSet;

/*
 * Static BitSet lookahead sets that the parser uses to decide which tokens may
 * follow each rule in the XQuery and XQSE grammar (update, transform,
 * block, try/catch, iterate, if, while and set statements).
 */
public class XQueryCompiler extends XQueryCompilerBase
{
	/**
	 * Each array packs token types as bits: type n sits at bit n%64 of word n/64, the layout
	 * ANTLR's BitSet(long[]) expects. This twelve-word value recurs wherever an exprSingle is the
	 * next child, so a change to what can start an exprSingle has to be copied into every one of
	 * them.
	 */
	public final static BitSet FOLLOW_exprSingle_in_renameExpr16216 =
		new BitSet( new long [] {0x40608010000430L, 0x20000300L, 0x201000000c80L, 0x1427800000000000L, 0x204d4ec96002d783L, 0x457e5800c80c48L, 0x0L, 0x0L, 0x0L, 0x441000000000L, 0x0L, 0xc00000440L});
	/**
	 * 0x8L holds only bit 3, ANTLR's UP token, and 0x4L holds only bit 2, DOWN. A root token is
	 * therefore always followed by entry into its children, and after the last exprSingle the only
	 * legal input is the close of the tree.
	 */
	public final static BitSet FOLLOW_exprSingle_in_renameExpr16220 =
		new BitSet( new long [] {0x8L});
	//copyModifyExpr
	//	:	^(TRANSFORM_EXPR copyAssign* exprSingle exprSingle)
	public final static BitSet FOLLOW_TRANSFORM_EXPR_in_copyModifyExpr16257 =
		new BitSet( new long [] {0x4L});
	/**
	 * This matches the exprSingle set except for one extra bit in the fifth word (0x12d783 vs
	 * 0x02d783), the room copyAssign* leaves for another copyAssign.
	 */
	public final static BitSet FOLLOW_copyAssign_in_copyModifyExpr16262 = 
		new BitSet( new long [] {0x40608010000430L, 0x20000300L, 0x201000000c80L, 0x1427800000000000L, 0x204d4ec96012d783L, 0x457e5800c80c48L, 0x0L, 0x0L, 0x0L, 0x441000000000L, 0x0L, 0xc00000440L});
	public final static BitSet FOLLOW_exprSingle_in_copyModifyExpr16271 = 
		new BitSet( new long [] {0x40608010000430L, 0x20000300L, 0x201000000c80L, 0x1427800000000000L, 0x204d4ec96002d783L, 0x457e5800c80c48L, 0x0L, 0x0L, 0x0L, 0x441000000000L, 0x0L, 0xc00000440L});
	public final static BitSet FOLLOW_exprSingle_in_copyModifyExpr16275=
		new BitSet( new long [] {0x8L});
	
						
	//copyAssign
	//	:	^(COPY_ASSIGN varRef exprSingle)
	public final static BitSet FOLLOW_COPY_ASSIGN_in_copyAssign16308 = 
		new BitSet( new long [] {0x4L});
	public final static BitSet FOLLOW_varRef_in_copyAssign16312 = 
		new BitSet( new long [] {0x40608010000430L, 0x20000300L, 0x201000000c80L, 0x1427800000000000L, 0x204d4ec96002d783L, 0x457e5800c80c48L, 0x0L, 0x0L, 0x0L, 0x441000000000L, 0x0L, 0xc00000440L});
	public final static BitSet FOLLOW_exprSingle_in_copyAssign16316 =
		new BitSet( new long [] {0x8L});
				
	//transformWithExpr
	public final static BitSet FOLLOW_TRANSFORM_in_transformWithExpr16349 =
		new BitSet( new long [] {0x4L});
	/**
	 * UP is included, so the tree may close right after the first exprSingle.
	 */
	public final static BitSet FOLLOW_exprSingle_in_transformWithExpr16361 =
			new BitSet( new long [] {0x8L, 0x0L, 0x0L, 0x40000000000000L, 0x10000000000L});
	public final static BitSet FOLLOW_genericMappingExprPhase1_in_transformWithExpr16376 =
			new BitSet( new long [] {0x8L, 0x0L, 0x0L, 0x40000000000000L, 0x10000000000L});
	public final static BitSet FOLLOW_expr_in_transformWithExpr16389 =
			new BitSet( new long [] {0x8L});
	public final static BitSet FOLLOW_genericMappingExprPhase2_in_transformWithExpr16402 =
			new BitSet( new long [] {0x8L});
	// updating 
	
	//updatingFunctionCall
	//	:	^(INVOKE_UPDATING primaryExpr argumentList)
	public final static BitSet FOLLOW_INVOKE_UPDATING_in_updatingFunctionCall16444 =
			new BitSet( new long [] {0x4L});
	public final static BitSet FOLLOW_primaryExpr_in_updatingFunctionCall16446 =
			new BitSet( new long [] {0x8L, 0x0L, 0x0L, 0x0L, 0x10000000000L});
	public final static BitSet FOLLOW_argumentList_in_updatingFunctionCall16448 =
			new BitSet( new long [] {0x8L});
	
	// blockExpr
	//	:	^(BLOCK_EXPR blockVarDecls expr?)
    public final static BitSet FOLLOW_BLOCK_EXPR_in_blockExpr16492 = 
		new BitSet( new long [] {0x4L});
	/**
	 * UP is included because expr? is optional, so a block may close right after its declarations.
	 */
	public final static BitSet FOLLOW_blockVarDecls_in_blockExpr16495 = 
		new BitSet( new long [] {0x8L, 0x0L, 0x0L, 0x2040000000000000L, 0x10000000000L});
	public final static BitSet FOLLOW_expr_in_blockExpr16502 = 
		new BitSet( new long [] {0x8L});

	
	// XQSE variable declarations in blocks
	//blockVarDecls
	//	:	^(BLOCK_VAR_DECLS blockVarDecl*)
	public final static BitSet FOLLOW_BLOCK_VAR_DECLS_in_blockVarDecls16531 =
		new BitSet( new long [] {0x4L});
	/**
	 * blockVarDecl* loops, so this set keeps UP for the end of the list beside the tokens that may
	 * follow a declaration.
	 */
	public final static BitSet FOLLOW_blockVarDecl_in_blockVarDecls16537 =
		new BitSet( new long [] {0x1008L, 0x0L, 0x4000000000000000L, 0x0L, 0x0L, 0x4000000000000L});
	
	//blockVarDecl
	//	:	varRefTypeDecl (ASSIGN exprSingle)?
	public final static BitSet FOLLOW_varRefTypeDecl_in_blockVarDecl16573 =
			new BitSet( new long [] {0x4002L});
	/**
	 * The set before this one, 0x4002L, is bit 1 plus one other bit, because the (ASSIGN
	 * exprSingle) tail is optional and the rule may end after varRefTypeDecl.
	 */
	public final static BitSet FOLLOW_ASSIGN_in_blockVarDecl16576 = 
			new BitSet( new long [] {0x40608010000430L, 0x20000300L, 0x201000000c80L, 0x1427800000000000L, 0x204d4ec96002d783L, 0x457e5800c80c48L, 0x0L, 0x0L, 0x0L, 0x441000000000L, 0x0L, 0xc00000440L});
	/**
	 * 0x2L is bit 1, ANTLR's end-of-rule marker: blockVarDecl builds no tree of its own, so
	 * recovery takes what follows from the caller's set.
	 */
	public final static BitSet FOLLOW_exprSingle_in_blockVarDecl16580 =
			new BitSet( new long [] {0x2L});

	//assignmentExpr
	//	:	^(ASSIGN_EXPR assignedVarRef exprSingle)
	public final static BitSet FOLLOW_ASSIGN_EXPR_in_assignmentExpr16621 =
			new BitSet( new long [] {0x4L});
	public final static BitSet FOLLOW_assignedVarRef_in_assignmentExpr16625 =
			new BitSet( new long [] {0x40608010000430L, 0x20000300L, 0x201000000c80L, 0x1427800000000000L, 0x204d4ec96002d783L, 0x457e5800c80c48L, 0x0L, 0x0L, 0x0L, 0x441000000000L, 0x0L, 0xc00000440L});
	public final static BitSet FOLLOW_exprSingle_in_assignmentExpr16629 =
			new BitSet( new long [] {0x8L});

	// whileExpr
	//	:	^(WHILE_EXPR exprSingle blockExpr)
	public final static BitSet FOLLOW_WHILE_EXPR_in_whileExpr16657 =
			new BitSet( new long [] {0x4L});
	/**
	 * There is no UP here, because a blockExpr must come after the condition and closing the tree
	 * early counts as an error.
	 */
	public final static BitSet FOLLOW_exprSingle_in_whileExpr16661 =
			new BitSet( new long [] {0x0L, 0x0L, 0x0L, 0x1000000000000000L});
	public final static BitSet FOLLOW_blockExpr_in_whileExpr16665 =
			new BitSet( new long [] {0x8L});
	// exitExpr
	//	:	^(EXIT_EXPR exprSingle)
	public final static BitSet FOLLOW_EXIT_EXPR_in_exitExpr16697 =
			new BitSet( new long [] {0x4L});
	public final static BitSet FOLLOW_exprSingle_in_exitExpr16701 =
			new BitSet( new long [] {0x8L});
	
	// evalExpr
	//	:	^(EVAL_EXPR usingBinding* exprSingle XQUERYX?)
	public final static BitSet FOLLOW_EVAL_EXPR_in_evalExpr16736 =
			new BitSet( new long [] {0x4L});
	/**
	 * This is one bit above the exprSingle set in the sixth word (0x45fe vs 0x457e), for another
	 * usingBinding under usingBinding*.
	 */
	public final static BitSet FOLLOW_usingBinding_in_evalExpr16738 =
			new BitSet( new long [] {0x40608010000430L, 0x20000300L, 0x201000000c80L, 0x1427800000000000L, 0x204d4ec96002d783L, 0x45fe5800c80c48L, 0x0L, 0x0L, 0x0L, 0x441000000000L, 0x0L, 0xc00000440L});
	/**
	 * UP plus one bit in the fourth word, since XQUERYX? may still follow or the tree may close.
	 */
	public final static BitSet FOLLOW_exprSingle_in_evalExpr16744 =
			new BitSet( new long [] {0x8L, 0x0L, 0x0L, 0x800L});
	public final static BitSet FOLLOW_XQUERYX_in_evalExpr16749 =
			new BitSet( new long [] {0x8L});
	
	// usingBinding
	//	:	^(USING_BINDING assignedVarRef exprSingle)
	public final static BitSet FOLLOW_USING_BINDING_in_usingBinding16786 =
			new BitSet( new long [] {0x4L});
	public final static BitSet FOLLOW_assignedVarRef_in_usingBinding16803 =
			new BitSet( new long [] {0x40608010000430L, 0x20000300L, 0x201000000c80L, 0x1427800000000000L, 0x204d4ec96002d783L, 0x457e5800c80c48L, 0x0L, 0x0L, 0x0L, 0x441000000000L, 0x0L, 0xc00000440L});
	public final static BitSet FOLLOW_exprSingle_in_usingBinding16807 = 
			new BitSet( new long [] {0x8L});

	//	|	^(USING_BINDING varRefExpr)
	public final static BitSet FOLLOW_USING_BINDING_in_usingBinding16838 =
			new BitSet( new long [] {0x4L});
	public final static BitSet FOLLOW_varRefExpr_in_usingBinding16852 =
			new BitSet(new long[] {0x8L});

	public final static BitSet FOLLOW_TRY_CATCH_EXPR_in_tryCatchExpr16923 =
		new BitSet( new long [] {0x4L});
	/**
	 * There is no UP, since at least one catchClause must follow the body.
	 */
	public final static BitSet FOLLOW_expr_in_tryCatchExpr16939 =
		new BitSet( new long [] {0x0L, 0x0L, 0x0L, 0x0L, 0x8L});
	/**
	 * This is the same bit as the set before plus UP: after one catch clause another may follow or
	 * the tree may close, as catchClause+ allows.
	 */
	public final static BitSet FOLLOW_catchClause_in_tryCatchExpr16958 =
		new BitSet( new long [] {0x8L, 0x0L, 0x0L, 0x0L, 0x8L});
	public final static BitSet FOLLOW_CATCH_CLAUSE_in_catchClause17001 =
		new BitSet( new long [] {0x4L});
	public final static BitSet FOLLOW_catchErrorList_in_catchClause17017 =
		new BitSet( new long [] {0x8L, 0x0L, 0x0L, 0x40000000000000L, 0x10000000000L});
	public final static BitSet FOLLOW_expr_in_catchClause17033 =
		new BitSet( new long [] {0x8L});
					
	//catchErrorList
	//	:	nameTest+
	public final static BitSet FOLLOW_nameTest_in_catchErrorList17065 =
		new BitSet( new long [] {0x400000080002002L, 0x0L, 0x4000000000000L, 0x8000000000000L, 0x8000000200000000L, 0x14001000L, 0x0L, 0x0L, 0x0L, 0x0L, 0x0L, 0x20000000L});
	
	/**
	 * A prolog must be followed by a statement, so this is the statement-start set with no
	 * end-of-rule bit, the same set used after the condition of an if.
	 */
	public final static BitSet FOLLOW_xqseProlog_in_xqseMainModule17105 =
		new BitSet( new long [] {0x0L, 0x0L, 0x0L, 0x80000000000000L, 0x22400000000000L, 0x20008500000000L});
	public final static BitSet FOLLOW_xqse_statement_in_xqseMainModule17116 =
		new BitSet( new long [] {0x2L});
				
	public final static BitSet FOLLOW_xqseProlog_in_prologModule17143 =
		new BitSet( new long [] {0x2L});

	//xqseProlog
	public final static BitSet FOLLOW_XQSE_PROLOG_in_xqseProlog17174 =
		new BitSet( new long [] {0x4L});
	/**
	 * Version, setter and import share one set. The declaration sets below are a strict subset of
	 * it, so fewer kinds of item may follow a declaration than a setter or import.
	 */
	public final static BitSet FOLLOW_versionDecl_in_xqseProlog17188 =
		new BitSet( new long [] {0x8L, 0x0L, 0x0L, 0x800000000000000L, 0x5000800001e50000L, 0x182000042020002L, 0x0L, 0x0L, 0x0L, 0x0L, 0x50000000000L});
	public final static BitSet FOLLOW_setter_in_xqseProlog17204 =
		new BitSet( new long [] {0x8L, 0x0L, 0x0L, 0x800000000000000L, 0x5000800001e50000L, 0x182000042020002L, 0x0L, 0x0L, 0x0L, 0x0L, 0x50000000000L});
	public final static BitSet FOLLOW_xquery_import_in_xqseProlog17208 =
		new BitSet( new long [] {0x8L, 0x0L, 0x0L, 0x800000000000000L, 0x5000800001e50000L, 0x182000042020002L, 0x0L, 0x0L, 0x0L, 0x0L, 0x50000000000L});
	public final static BitSet FOLLOW_varDecl_in_xqseProlog17256 =
		new BitSet( new long [] {0x8L, 0x0L, 0x0L, 0x0L, 0x800000000000L, 0x102000000020002L, 0x0L, 0x0L, 0x0L, 0x0L, 0x10000000000L});
	public final static BitSet FOLLOW_functionDecl_in_xqseProlog17276 =
		new BitSet( new long [] {0x8L, 0x0L, 0x0L, 0x0L, 0x800000000000L, 0x102000000020002L, 0x0L, 0x0L, 0x0L, 0x0L, 0x10000000000L});
	public final static BitSet FOLLOW_xqse_functionDecl_in_xqseProlog17296 =
		new BitSet( new long [] {0x8L, 0x0L, 0x0L, 0x0L, 0x800000000000L, 0x102000000020002L, 0x0L, 0x0L, 0x0L, 0x0L, 0x10000000000L});
	public final static BitSet FOLLOW_xqse_procedureDecl_in_xqseProlog17316 = 
		new BitSet( new long [] {0x8L, 0x0L, 0x0L, 0x0L, 0x800000000000L, 0x102000000020002L, 0x0L, 0x0L, 0x0L, 0x0L, 0x10000000000L});
	public final static BitSet FOLLOW_optionDecl_in_xqseProlog17336 =
		new BitSet( new long [] {0x8L, 0x0L, 0x0L, 0x0L, 0x800000000000L, 0x102000000020002L, 0x0L, 0x0L, 0x0L, 0x0L, 0x10000000000L});
			
	//xqse_procedureDecl
	//	:	^(PROCEDURE_DECL functionDeclCommon (xqse_block | EXTERNAL))
	public final static BitSet FOLLOW_PROCEDURE_DECL_in_xqse_procedureDecl17398 =
		new BitSet( new long [] {0x4L});
	/**
	 * There is no UP because the body choice is required. This set is two bits: the single bit
	 * that also follows functionDeclCommon in xqse_functionDecl, and one more for EXTERNAL.
	 */
	public final static BitSet FOLLOW_functionDeclCommon_in_xqse_procedureDecl17408 =
		new BitSet( new long [] {0x0L, 0x2L, 0x0L, 0x80000000000000L});
	public final static BitSet FOLLOW_xqse_block_in_xqse_procedureDecl17429 =
		new BitSet( new long [] {0x8L});
    public final static BitSet FOLLOW_EXTERNAL_in_xqse_procedureDecl17453 =
		new BitSet( new long [] {0x8L});
				
	//xqse_functionDecl
	//	:	^(XQSE_FUNCTION_DECL functionDeclCommon xqse_block)
	public final static BitSet FOLLOW_XQSE_FUNCTION_DECL_in_xqse_functionDecl17494 =
		new BitSet( new long [] {0x4L});
	public final static BitSet FOLLOW_functionDeclCommon_in_xqse_functionDecl17504 =
		new BitSet( new long [] {0x0L, 0x0L, 0x0L, 0x80000000000000L});
	public final static BitSet FOLLOW_xqse_block_in_xqse_functionDecl17515 =
		new BitSet( new long [] {0x8L});

    /**
     * Only end-of-rule follows here, so the caller's set decides what may come after a block.
     */
    public final static BitSet FOLLOW_xqse_blockBody_in_xqse_block17551 =
		new BitSet( new long [] {0x2L});

				
	//xqse_blockBody
	public final static BitSet FOLLOW_BLOCK_STATEMENT_in_xqse_blockBody17582 =
		new BitSet( new long [] {0x4L});
	public final static BitSet FOLLOW_xqse_blockVarDecls_in_xqse_blockBody17594 =
		new BitSet( new long [] {0x8L, 0x0L, 0x0L, 0x180000000000000L, 0x22400000000000L, 0x20008500000000L});
	public final static BitSet FOLLOW_xqse_statementSequence_in_xqse_blockBody17616 =
		new BitSet( new long [] {0x8L});
	
	//xqse_statementSequence
	//	: ( xqse_simpleStatement
	//	|	xqse_blockStatement	 )+
	public final static BitSet FOLLOW_xqse_simpleStatement_in_xqse_statementSequence17644 =
		new BitSet( new long [] {0x2L, 0x0L, 0x0L, 0x80000000000000L, 0x22400000000000L, 0x20008500000000L});
	public final static BitSet FOLLOW_xqse_blockStatement_in_xqse_statementSequence17654 =
		new BitSet( new long [] {0x2L, 0x0L, 0x0L, 0x80000000000000L, 0x22400000000000L, 0x20008500000000L});
    
	// xqse_statement
	//	:	xqse_simpleStatement
	//	|	xqse_blockStatement
	public final static BitSet FOLLOW_xqse_simpleStatement_in_xqse_statement17682 =
		new BitSet( new long [] {0x2L});
	public final static BitSet FOLLOW_xqse_blockStatement_in_xqse_statement17692 =
		new BitSet( new long [] {0x2L});
				
	// xqse_simpleStatement
	//	:	xqse_setStatement
	//	|	xqse_procedureCall
	//	|	xqse_returnStatement
	//	|	xqse_ifStatement
	public final static BitSet FOLLOW_xqse_setStatement_in_xqse_simpleStatement17714 =
		new BitSet( new long [] {0x2L});
	public final static BitSet FOLLOW_xqse_procedureCall_in_xqse_simpleStatement17722 =
		new BitSet( new long [] {0x2L});
	public final static BitSet FOLLOW_xqse_returnStatement_in_xqse_simpleStatement17730 =
		new BitSet( new long [] {0x2L});
	public final static BitSet FOLLOW_xqse_ifStatement_in_xqse_simpleStatement17738 =
		new BitSet( new long [] {0x2L});
				
	// xqse_blockStatement
	//	:	xqse_whileStatement
	//	|	xqse_blockBody
	//	|	xqse_iterateStatement
	//	|	xqse_tryStatement
	public final static BitSet FOLLOW_xqse_whileStatement_in_xqse_blockStatement17760 =
		new BitSet( new long [] {0x2L});
	public final static BitSet FOLLOW_xqse_blockBody_in_xqse_blockStatement17772 =
		new BitSet( new long [] {0x2L});
	public final static BitSet FOLLOW_xqse_iterateStatement_in_xqse_blockStatement17782 =
		new BitSet( new long [] {0x2L});
	public final static BitSet FOLLOW_xqse_tryStatement_in_xqse_blockStatement17790 =
		new BitSet( new long [] {0x2L});
				
	//xqse_tryStatement
	// 	:	^(TRY_STATEMENT xqse_block xqse_catchStatement+)
	public final static BitSet FOLLOW_TRY_STATEMENT_in_xqse_tryStatement17812 =
		new BitSet( new long [] {0x4L});
	/**
	 * There is no UP, because xqse_catchStatement+ needs at least one catch after the block.
	 */
	public final static BitSet FOLLOW_xqse_block_in_xqse_tryStatement17816 =
		new BitSet( new long [] {0x0L, 0x0L, 0x0L, 0x0L, 0x4L});
	/**
	 * The catch bit plus UP, so more catches may follow or the tree may close.
	 */
	public final static BitSet FOLLOW_xqse_catchStatement_in_xqse_tryStatement17826 =
		new BitSet( new long [] {0x8L, 0x0L, 0x0L, 0x0L, 0x4L});
				
	// xqse_catchStatement
	public final static BitSet FOLLOW_CATCH_STATEMENT_in_xqse_catchStatement17860 =
		new BitSet( new long [] {0x4L});
	/**
	 * nameTest and assignedVarRef share a set without UP, because a block must still come after
	 * either one.
	 */
	public final static BitSet FOLLOW_nameTest_in_xqse_catchStatement17864 =
		new BitSet( new long [] {0x1000L, 0x0L, 0x4000000000000000L, 0x80000000000000L, 0x0L, 0x4000000000000L});
	public final static BitSet FOLLOW_assignedVarRef_in_xqse_catchStatement17877 =
		new BitSet( new long [] {0x1000L, 0x0L, 0x4000000000000000L, 0x80000000000000L, 0x0L, 0x4000000000000L});
	public final static BitSet FOLLOW_xqse_block_in_xqse_catchStatement17899 =
		new BitSet( new long [] {0x8L});
				
	// xqse_iterateStatement
	//	:	^(ITERATE_STATEMENT assignedVarRef positionalVar? exprSingle xqse_block)
	public final static BitSet FOLLOW_ITERATE_STATEMENT_in_xqse_iterateStatement17923 =
		new BitSet( new long [] {0x4L});
	/**
	 * This is one bit above the exprSingle set in the sixth word (0xc84c48 vs 0xc80c48), so the
	 * optional positionalVar may come before the sequence expression.
	 */
	public final static BitSet FOLLOW_assignedVarRef_in_xqse_iterateStatement17927 =
		new BitSet( new long [] {0x40608010000430L, 0x20000300L, 0x201000000c80L, 0x1427800000000000L, 0x204d4ec96002d783L, 0x457e5800c84c48L, 0x0L, 0x0L, 0x0L, 0x441000000000L, 0x0L, 0xc00000440L});
	public final static BitSet FOLLOW_positionalVar_in_xqse_iterateStatement17939 =
		new BitSet( new long [] {0x40608010000430L, 0x20000300L, 0x201000000c80L, 0x1427800000000000L, 0x204d4ec96002d783L, 0x457e5800c80c48L, 0x0L, 0x0L, 0x0L, 0x441000000000L, 0x0L, 0xc00000440L});
	/**
	 * A single bit with no UP: the xqse_block is required after the sequence expression, as it
	 * also is after the condition in xqse_whileStatement.
	 */
	public final static BitSet FOLLOW_exprSingle_in_xqse_iterateStatement17958 =
		new BitSet( new long [] {0x0L, 0x0L, 0x0L, 0x80000000000000L});
	public final static BitSet FOLLOW_xqse_block_in_xqse_iterateStatement17962 =
		new BitSet( new long [] {0x8L});
		
	//xqse_ifStatement
	//	:	^(IF_STATEMENT expr xqse_statement xqse_statement?)
	public final static BitSet FOLLOW_IF_STATEMENT_in_xqse_ifStatement17990 =
		new BitSet( new long [] {0x4L});
	public final static BitSet FOLLOW_expr_in_xqse_ifStatement17994 =
		new BitSet( new long [] {0x0L, 0x0L, 0x0L, 0x80000000000000L, 0x22400000000000L, 0x20008500000000L});
	/**
	 * UP is included because the second xqse_statement is optional.
	 */
	public final static BitSet FOLLOW_xqse_statement_in_xqse_ifStatement18010 =
		new BitSet( new long [] {0x8L, 0x0L, 0x0L, 0x80000000000000L, 0x22400000000000L, 0x20008500000000L});
	public final static BitSet FOLLOW_xqse_statement_in_xqse_ifStatement18027 =
		new BitSet( new long [] {0x8L});

				
	
 	//xqse_procedureCall
 	//	:	^(FUNCTION_CALL FUNCTION_NAME exprIntoList)
	public final static BitSet FOLLOW_FUNCTION_CALL_in_xqse_procedureCall18069 =
		new BitSet( new long [] {0x4L});
	public final static BitSet FOLLOW_FUNCTION_NAME_in_xqse_procedureCall18073 =
		new BitSet( new long [] {0x8L, 0x0L, 0x0L, 0x0L, 0x10000000000L});
	public final static BitSet FOLLOW_exprIntoList_in_xqse_procedureCall18076 =
		new BitSet( new long [] {0x8L});
		
	
	//xqse_returnStatement 
	//	:	^(RETURN_STATEMENT exprSingle)
	public final static BitSet FOLLOW_RETURN_STATEMENT_in_xqse_returnStatement18104 =
		new BitSet( new long [] {0x4L});
	public final static BitSet FOLLOW_exprSingle_in_xqse_returnStatement18108 =
		new BitSet( new long [] {0x8L});
				
	// xqse_whileStatement
	// 	:	^(WHILE_STATEMENT exprSingle xqse_block)
	public final static BitSet FOLLOW_WHILE_STATEMENT_in_xqse_whileStatement18132 =
		new BitSet( new long [] {0x4L});
	public final static BitSet FOLLOW_exprSingle_in_xqse_whileStatement18136 =
		new BitSet( new long [] {0x0L, 0x0L, 0x0L, 0x80000000000000L});
	public final static BitSet FOLLOW_xqse_block_in_xqse_whileStatement18140 =
		new BitSet( new long [] {0x8L});
				
	
	
	//xqse_setStatement
	//	:	^(SET_STATEMENT assignedVarRef exprSingle)
	public final static BitSet FOLLOW_SET_STATEMENT_in_xqse_setStatement18162 =
		new BitSet( new long [] {0x4L});
	public final static BitSet FOLLOW_assignedVarRef_in_xqse_setStatement18166 =
		new BitSet( new long [] {0x40608010000430L, 0x20000300L, 0x201000000c80L, 0x1427800000000000L, 0x204d4ec96002d783L, 0x457e5800c80c48L, 0x0L, 0x0L, 0x0L, 0x441000000000L, 0x0L, 0xc00000440L});
	public final static BitSet FOLLOW_exprSingle_in_xqse_setStatement18170 =
		new BitSet( new long [] {0x8L});
	
	//xqse_blockVarDecls
	//	:	^(BLOCK_DECL varRefTypeDecl exprSingle?)
	public final static BitSet FOLLOW_BLOCK_DECL_in_xqse_blockVarDecls18194 =
		new BitSet( new long [] {0x4L});
	/**
	 * This is the exprSingle set with UP added (0x438 vs 0x430 in the first word), since the
	 * initializer in BLOCK_DECL is optional.
	 */
	public final static BitSet FOLLOW_varRefTypeDecl_in_xqse_blockVarDecls18198 =
		new BitSet( new long [] {0x40608010000438L, 0x20000300L, 0x201000000c80L, 0x1427800000000000L, 0x204d4ec96002d783L, 0x457e5800c80c48L, 0x0L, 0x0L, 0x0L, 0x441000000000L, 0x0L, 0xc00000440L});
	public final static BitSet FOLLOW_exprSingle_in_xqse_blockVarDecls18203 =
		new BitSet( new long [] {0x8L});
				
}
