package oracle.xml.xquery.compiler.parser;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import oracle.xml.xquery.compiler.CatchClauseVariable;
import oracle.xml.xquery.compiler.Expression;
import oracle.xml.xquery.compiler.ExpressionCategory;
import oracle.xml.xquery.compiler.FirstOrderExpression;
import oracle.xml.xquery.compiler.LanguageProfile;
import oracle.xml.xquery.compiler.NameTest;
import oracle.xml.xquery.compiler.TryCatchExpression;
import oracle.xml.xquery.compiler.Variable;
import oracle.xml.xquery.compiler.parser.antlr.runtime.BitSet;
import oracle.xml.xquery.compiler.parser.antlr.runtime.EarlyExitException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.NoViableAltException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.RecognitionException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.tree.TreeRuleReturnScope;
import oracle.xml.xquery.exceptions.XQueryException;
import oracle.xml.xquery.exceptions.XQuerySourceLocation;
import oracle.xml.xquery.operators.ExternalImplementationDetails;
import oracle.xml.xquery.operators.Routine;
import oracle.xml.xquery.operators.Signature;
import oracle.xml.xquery.operators.TryCatchImplementationDetails;
import oracle.xml.xquery.operators.XQSEImplementationDetails;
import oracle.xml.xquery.tokens.QNameToken;
import oracle.xml.xquery.types.XQueryType;
import oracle.xml.xquery.update.compiler.Instruction;
import oracle.xml.xquery.update.compiler.UVMRoutine;
import oracle.xml.xquery.update.compiler.tools.Tools;
import oracle.xml.xquery.util.Pair;
import oracle.xml.xquery.xqjimpl.OXQCAnnotations;
import oracle.xml.xquery.xqjimpl.OXQCFunctionMetaData;
import oracle.xml.xquery.xqjimpl.OXQCOptions;

public class XQueryCompiler extends XQueryCompilerBase
{
    /**
     * Holds the name test built by nameTest; catchErrorList adds its result, or null when no scope
     * came back.
     */
    public static class nameTest_return extends TreeRuleReturnScope {
        public NameTest result;
    };

    /**
     * Follow sets are pushed before each sub-rule call and used to resynchronise after a
     * recognition error. Each belongs to the rule position in its name, so they must change
     * together with those rules.
     */
    public static final BitSet FOLLOW_TRY_CATCH_EXPR_in_tryCatchExpr16923 = new BitSet(new long[]{4L});
    public static final BitSet FOLLOW_expr_in_tryCatchExpr16939 = new BitSet(new long[]{0L, 0L, 0L, 0L, 8L});
    public static final BitSet FOLLOW_catchClause_in_tryCatchExpr16958 = new BitSet(new long[]{8L, 0L, 0L, 0L, 8L});
    public static final BitSet FOLLOW_CATCH_CLAUSE_in_catchClause17001 = new BitSet(new long[]{4L});
    public static final BitSet FOLLOW_catchErrorList_in_catchClause17017 = new BitSet(new long[]{8L, 0L, 0L,
            18014398509481984L, 1099511627776L});
    public static final BitSet FOLLOW_expr_in_catchClause17033 = new BitSet(new long[]{8L});
    public static final BitSet FOLLOW_nameTest_in_catchErrorList17065 = new BitSet(new long[]{288230378299203586L, 0L,
            1125899906842624L, 2251799813685248L, -9223372028264841216L, 335548416L, 0L, 0L, 0L, 0L, 0L, 536870912L});
    public static final BitSet FOLLOW_xqseProlog_in_xqseMainModule17105 = new BitSet(new long[]{0L, 0L, 0L,
            36028797018963968L, 9640517952339968L, 9007770485391360L});
    public static final BitSet FOLLOW_xqse_statement_in_xqseMainModule17116 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_xqseProlog_in_prologModule17143 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_XQSE_PROLOG_in_xqseProlog17174 = new BitSet(new long[]{4L});
    public static final BitSet FOLLOW_versionDecl_in_xqseProlog17188 = new BitSet(new long[]{8L, 0L, 0L,
            576460752303423488L, 5764748260554375168L, 108649342117740546L, 0L, 0L, 0L, 0L, 5497558138880L});
    public static final BitSet FOLLOW_setter_in_xqseProlog17204 = new BitSet(new long[]{8L, 0L, 0L, 576460752303423488L,
            5764748260554375168L, 108649342117740546L, 0L, 0L, 0L, 0L, 5497558138880L});
    public static final BitSet FOLLOW_xquery_import_in_xqseProlog17208 = new BitSet(new long[]{8L, 0L, 0L,
            576460752303423488L, 5764748260554375168L, 108649342117740546L, 0L, 0L, 0L, 0L, 5497558138880L});
    public static final BitSet FOLLOW_varDecl_in_xqseProlog17256 = new BitSet(new long[]{8L, 0L, 0L, 0L,
            140737488355328L, 72620543991480322L, 0L, 0L, 0L, 0L, 1099511627776L});
    public static final BitSet FOLLOW_functionDecl_in_xqseProlog17276 = new BitSet(new long[]{8L, 0L, 0L, 0L,
            140737488355328L, 72620543991480322L, 0L, 0L, 0L, 0L, 1099511627776L});
    public static final BitSet FOLLOW_xqse_functionDecl_in_xqseProlog17296 = new BitSet(new long[]{8L, 0L, 0L, 0L,
            140737488355328L, 72620543991480322L, 0L, 0L, 0L, 0L, 1099511627776L});
    public static final BitSet FOLLOW_xqse_procedureDecl_in_xqseProlog17316 = new BitSet(new long[]{8L, 0L, 0L, 0L,
            140737488355328L, 72620543991480322L, 0L, 0L, 0L, 0L, 1099511627776L});
    public static final BitSet FOLLOW_optionDecl_in_xqseProlog17336 = new BitSet(new long[]{8L, 0L, 0L, 0L,
            140737488355328L, 72620543991480322L, 0L, 0L, 0L, 0L, 1099511627776L});
    public static final BitSet FOLLOW_PROCEDURE_DECL_in_xqse_procedureDecl17398 = new BitSet(new long[]{4L});
    public static final BitSet FOLLOW_functionDeclCommon_in_xqse_procedureDecl17408 = new BitSet(new long[]{0L, 2L, 0L,
            36028797018963968L});
    public static final BitSet FOLLOW_xqse_block_in_xqse_procedureDecl17429 = new BitSet(new long[]{8L});
    public static final BitSet FOLLOW_EXTERNAL_in_xqse_procedureDecl17453 = new BitSet(new long[]{8L});
    public static final BitSet FOLLOW_XQSE_FUNCTION_DECL_in_xqse_functionDecl17494 = new BitSet(new long[]{4L});
    public static final BitSet FOLLOW_xqse_block_in_xqse_functionDecl17515 = new BitSet(new long[]{8L});

    // $ANTLR start tryCatchExpr
    public final Expression tryCatchExpr() throws RecognitionException {
        // Walks a TRY_CATCH_EXPR node: the guarded expression, then one or more catch clauses.
        // Returns null when a recognition error is recovered before the expression is built.
        Expression expr = null;


        Expression e =null;

        // target for the try/catch clauses
        List<TryCatchImplementationDetails.CatchClause> catchClauses = new ArrayList<TryCatchImplementationDetails.CatchClause>(4);
        // Errors counted past this point belong to this try/catch; whether any were added is
        // passed to createTryCatchRoutine.
        int preErrorCount = m_result.getErrorCount();
        // One variable per catch-clause kind, in the order of Kind.VALUES; the same list goes to
        // both the expression and the routine.
        List<CatchClauseVariable> variables = new ArrayList<CatchClauseVariable>(CatchClauseVariable.Kind.VALUES.length);

        // the scripting profile keeps a try/catch expression, otherwise a routine is created
        boolean inXQSE = m_origCtx.getLanguageProfile() == LanguageProfile.SCRIPTING_EXTENSION;

        try {
            {
            XQueryAST antlr_applyCA=(XQueryAST)match(input,363,FOLLOW_TRY_CATCH_EXPR_in_tryCatchExpr16923); 
            // Token type 2 descends into the node's children; the matching 3 at the end climbs
            // back out.
            match(input, 2, null);
            pushFollow(FOLLOW_expr_in_tryCatchExpr16939);
            e=expr();

            // Pops the follow set pushed just before the sub-rule call; every pushFollow needs
            // this pop or recovery would use stale sets.
            state._fsp--;

            // open context for the catch expressions
            pushContext();

            // The catch variables are declared only after the guarded expression was parsed, and
            // in the new context, so the catch clauses see them but the try body does not.
            for (CatchClauseVariable.Kind kind : CatchClauseVariable.Kind.VALUES) {
                CatchClauseVariable variable = new CatchClauseVariable(currentContext(), kind);
                variables.add(variable);
                addVariable(currentContext(), variable, antlr_applyCA);
            }

            // loop of catchclauses
            int cnt1=0;
            // At least one catch clause is required: a CATCH_CLAUSE node (259) starts each one,
            // and any other first token throws EarlyExitException.
            loop1:
            do {
                int alt1=2;
                if (input.LA(1) == 259) {
                    alt1=1;
                }
                switch (alt1) {
                case 1 :
                    {
                    pushFollow(FOLLOW_catchClause_in_tryCatchExpr16958);
                    catchClause_return catchClause = catchClause();

                    state._fsp--;
                    // Clauses are stored in source order.
                    catchClauses.add(new TryCatchImplementationDetails.CatchClause(catchClause!=null?catchClause.tests:null, catchClause!=null?catchClause.expr:null));

                    }
                    break;

                default :
                    if ( cnt1 >= 1 ) break loop1;
                        EarlyExitException eee =
                            new EarlyExitException(181, input);
                        throw eee;
                }
                cnt1++;
            } while (true);

            // close the context of the catch expressions
            popContext();

            // The catch context is popped before leaving the node, so the expression below is
            // built in the enclosing context.
            match(input, 3, null);

            // build the try/catch expression
            try {
                // Scripting keeps a TryCatchExpression. Other profiles compile the construct into
                // a generated routine, register it with the result and the operator manager, and
                // replace it with a call that passes the returned locals.
                if (inXQSE) {
                    expr = new TryCatchExpression(currentContext(), e, catchClauses, variables);
                } else {
                    Pair result = createTryCatchRoutine(e, catchClauses, variables, m_result.getErrorCount()>preErrorCount, createLocation(antlr_applyCA));
                    Routine routine = (Routine) result.first();
                    List locals = (List) result.second();
                    m_result.addFunction(routine);
                    m_origCtx.getOperatorManager().addOperator(routine);
                    expr = new FirstOrderExpression(currentContext(),routine,locals);
                }
                setExprAndLoc(antlr_applyCA,expr);

            }
            catch (XQueryException er) {
                // A failure while building is recoverable: compilation goes on with an error
                // expression made from the guarded expression, and setExprAndLoc is skipped for
                // it.
                reportRecoverableError(antlr_applyCA,er);
                // substitute an error expression
                expr = createCompileErrorExpression(e);
                return expr;
            }
            }
        }
        catch (RecognitionException ex) {
            reportError(ex);
            recover(input,ex);
        }
        finally {
        }
        // Still null here when a recognition error was reported and recovered.
        return expr;
    }
    // $ANTLR end tryCatchExpr

    public static class catchClause_return extends TreeRuleReturnScope {
        /**
         * Error name tests of the clause in source order; entries may be null.
         */
        public List<NameTest> tests;
        public Expression expr;
    };

    // $ANTLR start catchClause
    public final catchClause_return catchClause() throws RecognitionException {
        // Walks a CATCH_CLAUSE node: its error list, then its handler expression. After a
        // recovered error, tests and expr stay null, but the returned scope is never null.
        catchClause_return retval = new catchClause_return();
        retval.start = input.LT(1);


        List<NameTest> catchErrorList1 =null;

        Expression e =null;

        try {
            {
            XQueryAST antlr_applyCA=(XQueryAST)match(input,259,FOLLOW_CATCH_CLAUSE_in_catchClause17001); 
            match(input, 2, null);
            pushFollow(FOLLOW_catchErrorList_in_catchClause17017);
            catchErrorList1=catchErrorList();

            state._fsp--;
            pushFollow(FOLLOW_expr_in_catchClause17033);
            e=expr();

            state._fsp--;
            match(input, 3, null);
            retval.tests = catchErrorList1;
            retval.expr = e;

            }
        }
        catch (RecognitionException ex) {
            reportError(ex);
            recover(input,ex);
        }
        finally {
        }
        return retval;
    }
    // $ANTLR end catchClause

    // $ANTLR start catchErrorList
    public final List<NameTest> catchErrorList() throws RecognitionException {
        // Collects one or more name tests, each starting with token 319. With no test at all,
        // EarlyExitException is thrown, reported and recovered, and the list comes back empty.
        List<NameTest> result = new ArrayList<NameTest>(4);


        nameTest_return t =null;

        try {
            {
            int cnt2=0;
            loop2:
            do {
                int alt2=2;
                if (input.LA(1) == 319) {
                    alt2=1;
                }
                switch (alt2) {
                case 1 :
                    {
                    pushFollow(FOLLOW_nameTest_in_catchErrorList17065);
                    t=nameTest('c');

                    state._fsp--;
                    // A missing scope still adds an entry, so the list length matches the number
                    // of tests read.
                    result.add(t!=null?t.result:null);

                    }
                    break;

                default :
                    if ( cnt2 >= 1 ) break loop2;
                        EarlyExitException eee =
                            new EarlyExitException(182, input);
                        throw eee;
                }
                cnt2++;
            } while (true);

            }
        }
        catch (RecognitionException ex) {
            reportError(ex);
            recover(input,ex);
        }
        finally {
        }
        return result;
    }

    // $ANTLR start xqseMainModule
    public final void xqseMainModule() throws RecognitionException {

        // A main module is the prolog followed by one statement list; the result's UVM routine
        // runs that list.
        try {
            {
            pushFollow(FOLLOW_xqseProlog_in_xqseMainModule17105);
            xqseProlog();

            state._fsp--;
            pushFollow(FOLLOW_xqse_statement_in_xqseMainModule17116);
            List<Instruction> stmt = xqse_statement();

            state._fsp--;

            try {
                // The allocation of the module's mutable variables goes in front of the
                // statements, so it runs before the first one. If it cannot be created, the error
                // is recorded and the routine is built without it.
                Instruction instruction = Tools.createPAlloc(m_origCtx, getMutableVariablesFromOrigContext());
                stmt.add(0, instruction);
            }
            catch (XQueryException e) {
                reportRecoverableError((XQueryAST)input.getTreeSource(),e);
            }

            m_result.m_uvmRoutine = new UVMRoutine(m_origCtx, stmt);

            }
        }
        catch (RecognitionException ex) {
            reportError(ex);
            recover(input,ex);
        }
        finally {
        }
        return ;
    }
    // $ANTLR end xqseMainModule

    // $ANTLR start prologModule
    public final void prologModule() throws RecognitionException {

        // Same prolog handling as a main module, but no statement follows and no UVM routine is
        // set.
        try {
            {
            pushFollow(FOLLOW_xqseProlog_in_prologModule17143);
            xqseProlog();

            state._fsp--;

            }
        }
        catch (RecognitionException ex) {
            reportError(ex);
            recover(input,ex);
        }
        finally {
        }
        return ;
    }
    // $ANTLR end prologModule

    // $ANTLR start xqseProlog
    public final void xqseProlog() throws RecognitionException {

        // set once the pending prolog items have been applied
        boolean prologItemsApplied = false;


        // The XQSE_PROLOG node is optional and may have no children. Pending prolog items are
        // applied exactly once either way: after the setters and imports, or at the end when that
        // point was never reached.
        try {
            {
            int alt2=2;
            if (input.LA(1) == 379) {
                alt2=1;
            }
            switch (alt2) {
            case 1 :
                {
                XQueryAST antlr_applyCA=(XQueryAST)match(input,379,FOLLOW_XQSE_PROLOG_in_xqseProlog17174); 
                // A childless prolog node has no DOWN token, so the children are only walked when
                // one follows.
                if (input.LA(1)==2) {
                    match(input, 2, null);
                    // optional version declaration
                    int alt3=2;
                    if (input.LA(1) == 371) {
                        alt3=1;
                    }
                    switch (alt3) {
                        case 1 :
                            {
                            pushFollow(FOLLOW_versionDecl_in_xqseProlog17188);
                            versionDecl();

                            state._fsp--;

                            }
                            break;

                    }

                    // setters and imports
                    loop4:
                    do {
                        // Setters and imports may be interleaved in any order; the loop stops at
                        // the first token that is neither.
                        int alt4=3;
                        int LA4_0 = input.LA(1);
                        if (LA4_0 == 251 || LA4_0 == 272 || LA4_0 == 274 || (LA4_0 >= 277 && LA4_0 <= 280)
                                || LA4_0 == 318 || LA4_0 == 345 || LA4_0 == 375 || LA4_0 == 682) {
                            alt4=1;
                        }
                        else if (LA4_0 == 316 || LA4_0 == 350) {
                            alt4=2;
                        }

                        switch (alt4) {
                    	case 1 :
                    	    {
                    	    pushFollow(FOLLOW_setter_in_xqseProlog17204);
                    	    setter();

                    	    state._fsp--;

                    	    }
                    	    break;
                    	case 2 :
                    	    {
                    	    pushFollow(FOLLOW_xquery_import_in_xqseProlog17208);
                    	    xquery_import();

                    	    state._fsp--;

                    	    }
                    	    break;

                    	default :
                    	    break loop4;
                        }
                    } while (true);


                    // apply the setters and imports before the declarations
                    prologItemsApplied = true;
                    applyPendingPrologItems();

                    // variable, function, procedure and option declarations
                    loop5:
                    do {
                        // Declarations may also come in any order. Any other token ends the loop
                        // without error, and the closing UP match then checks what remains.
                        int alt5=6;
                        switch ( input.LA(1) ) {
                        case 369:
                            {
                            alt5=1;
                            }
                            break;
                        case 303:
                            {
                            alt5=2;
                            }
                            break;
                        case 376:
                            {
                            alt5=3;
                            }
                            break;
                        case 337:
                            {
                            alt5=4;
                            }
                            break;
                        case 321:
                            {
                            alt5=5;
                            }
                            break;

                        }

                        switch (alt5) {
                    	case 1 :
                    	    {
                    	    pushFollow(FOLLOW_varDecl_in_xqseProlog17256);
                    	    varDecl();

                    	    state._fsp--;

                    	    }
                    	    break;
                    	case 2 :
                    	    {
                    	    pushFollow(FOLLOW_functionDecl_in_xqseProlog17276);
                    	    functionDecl();

                    	    state._fsp--;

                    	    }
                    	    break;
                    	case 3 :
                    	    {
                    	    pushFollow(FOLLOW_xqse_functionDecl_in_xqseProlog17296);
                    	    xqse_functionDecl();

                    	    state._fsp--;

                    	    }
                    	    break;
                    	case 4 :
                    	    {
                    	    pushFollow(FOLLOW_xqse_procedureDecl_in_xqseProlog17316);
                    	    xqse_procedureDecl();

                    	    state._fsp--;

                    	    }
                    	    break;
                    	case 5 :
                    	    {
                    	    pushFollow(FOLLOW_optionDecl_in_xqseProlog17336);
                    	    optionDecl();

                    	    state._fsp--;

                    	    }
                    	    break;

                    	default :
                    	    break loop5;
                        }
                    } while (true);


                    match(input, 3, null);

                }

                }
                break;

            }

            // Covers a missing prolog node and a node without children, so the pending items are
            // never skipped.
            if (!prologItemsApplied) {
                applyPendingPrologItems();
            }

            }
        }
        catch (RecognitionException ex) {
            reportError(ex);
            recover(input,ex);
        }
        finally {
        }
        return ;
    }
    // $ANTLR end xqseProlog

    // $ANTLR start xqse_procedureDecl
    public final void xqse_procedureDecl() throws RecognitionException {
        // Walks a PROCEDURE_DECL node: the shared header, then either a block body or EXTERNAL.
        // The routine is created only when the header added no errors; body errors just mark it.
        List<Instruction> b = null;

        XQueryAST antlr_applyCA = null;

        List functionDeclCommon3 = null;

        // Error count before the header; compared with headerErrorCount from the header parts.
        int startError = m_result.getErrorCount();

        try {
            {
            XQueryAST antlr_applyCB=(XQueryAST)match(input,337,FOLLOW_PROCEDURE_DECL_in_xqse_procedureDecl17398); 
            match(input, 2, null);
            pushFollow(FOLLOW_functionDeclCommon_in_xqse_procedureDecl17408);
            functionDeclCommon3=functionDeclCommon(true);

            state._fsp--;
            // block body or external
            int alt6=2;
            int LA6_0 = input.LA(1);

            if ( (LA6_0==247) ) {
                alt6=1;
            }
            else if ( (LA6_0==65) ) {
                alt6=2;
            }
            else {
                // Any token other than a block start (247) or EXTERNAL (65) is a syntax error.
                NoViableAltException nvae =
                    new NoViableAltException("", 187, 0, input);

                throw nvae;
            }
            switch (alt6) {
                case 1 :
                    {
                    pushFollow(FOLLOW_xqse_block_in_xqse_procedureDecl17429);
                    b=xqse_block();

                    state._fsp--;

                    }
                    break;
                case 2 :
                    {
                    // Only the external branch sets antlr_applyCA, so it stays null for a block
                    // body and later selects the branch.
                    antlr_applyCA=(XQueryAST)match(input,65,FOLLOW_EXTERNAL_in_xqse_procedureDecl17453); 

                    }
                    break;

            }


            	{
            		// Header parts by index: name, parameter variables, return type, location,
            		// error count after the header, and annotations at 6. Index 5 is not read
            		// here.
            		List parts = functionDeclCommon3;

                        QNameToken name = (QNameToken)parts.get(0);
                        List paramList = (List)parts.get(1);
                        XQueryType ret_type = (XQueryType)parts.get(2);
                        XQuerySourceLocation loc = (XQuerySourceLocation)parts.get(3);

            	    boolean abort = false;
                        // Body errors are the ones counted past headerErrorCount.
                        int headerErrorCount = ((Integer)parts.get(4)).intValue();
            	    // Mark the routine as failed when the body is missing or had errors
            	    if (b == null || m_result.getErrorCount() > headerErrorCount)
            		abort = true;

                        OXQCAnnotations annotations = (OXQCAnnotations)parts.get(6);

                        List arguments = new ArrayList();


            	    // Don't create the routine when the declaration itself had errors
            	    if (headerErrorCount == startError) {
                          try {
                            List<XQueryType> signatureTypes = new ArrayList<XQueryType>();

                            // Names and types are collected in parameter order, so both lists line
                            // up by position in the signature.
                            for (Iterator it = paramList.iterator(); it.hasNext(); ) {
                               Variable variable = (Variable)it.next();

                               arguments.add(variable.getName());
                               signatureTypes.add(variable.returnType(false));
            	        }
                            Pair sig = new Pair(arguments,signatureTypes);

                           Signature signature = new Signature(sig, ret_type);

                            Routine routine;
                            if (antlr_applyCA == null) // not external
                            {
                                // allocate the parameters at the start of the body
                                b.add(0, Tools.createPAlloc(m_origCtx, paramList));
                                // Runs after the parameter allocation was put at index 0, so it
                                // sees the whole body.
                                addReturnIfNecessary(b, loc);
                                UVMRoutine uvm = new UVMRoutine(m_origCtx, b);
                                XQSEImplementationDetails details = new XQSEImplementationDetails(uvm);
            	            // opt: Don't trying to execute a routine that has errors
                                if (abort) details.setHasErrors(true);
                                // Procedures are SEQUENTIAL; the XQSE function rule uses SIMPLE.
                                routine = createRoutine(name, signature, ExpressionCategory.SEQUENTIAL,  details, m_optionDecls, annotations, loc);
                                m_result.addFunction(routine);

                            } else {
                                // External procedures have no body; they are registered as
                                // external functions and declared on the original context with
                                // their options and annotations.
                                ExternalImplementationDetails details = new ExternalImplementationDetails();
                                routine = createRoutine(name, signature, ExpressionCategory.SEQUENTIAL,  details, m_optionDecls, annotations, loc);
                                m_result.addExternalFunction(routine);
                                m_origCtx.declareExternalFunction(new OXQCFunctionMetaData(routine, new OXQCOptions(m_optionDecls), annotations));
                            }

                            // Both branches also register the routine with the operator manager.
                            m_origCtx.getOperatorManager().addOperator(routine);
                          } catch (XQueryException e) {
                            // A failure while building the routine is recovered here; the
                            // declaration is dropped and the walk continues.
                            reportRecoverableError(antlr_applyCB, e);
                          }
            	    }
            	}

            // This method pushes no context of its own, so this pop must stay paired with the
            // context opened while the header was read.
            popContext();

            match(input, 3, null);

            }
        }
        catch (RecognitionException ex) {
            reportError(ex);
            recover(input,ex);
        }
        finally {
        }
        return ;
    }
    // $ANTLR end xqse_procedureDecl

    // $ANTLR start xqse_functionDecl
    public final void xqse_functionDecl() throws RecognitionException {
        // Walks an XQSE_FUNCTION_DECL node: the header, then a mandatory block. Error rules match
        // the procedure rule, but the routine is SIMPLE and cannot be external.
        List<Instruction> b = null;

        List functionDeclCommon4 = null;

        int startError = m_result.getErrorCount();

        try {
            {
            XQueryAST antlr_applyCB=(XQueryAST)match(input,376,FOLLOW_XQSE_FUNCTION_DECL_in_xqse_functionDecl17494); 
            match(input, 2, null);
            pushFollow(FOLLOW_functionDeclCommon_in_xqse_functionDecl17504);
            functionDeclCommon4=functionDeclCommon(true);

            state._fsp--;
            pushFollow(FOLLOW_xqse_block_in_xqse_functionDecl17515);
            b=xqse_block();

            state._fsp--;
            match(input, 3, null);


            	{

            		List parts = functionDeclCommon4;

                        QNameToken name = (QNameToken)parts.get(0);
                        List paramList = (List)parts.get(1);
                        XQueryType ret_type = (XQueryType)parts.get(2);
                        XQuerySourceLocation loc = (XQuerySourceLocation)parts.get(3);
                        int headerErrorCount = ((Integer)parts.get(4)).intValue();

            	    boolean abort = false;
            	    // Mark the routine as failed when the body is missing or had errors
            	    if (b == null || m_result.getErrorCount() > headerErrorCount)
            		abort = true;

                        OXQCAnnotations annotations = (OXQCAnnotations)parts.get(6);

                        List arguments = new ArrayList();
            	    // Don't create the routine when the declaration itself had errors
            	    if (headerErrorCount == startError) {
                          try {
                            List<XQueryType> signatureTypes = new ArrayList<XQueryType>();
                            for (Iterator it = paramList.iterator(); it.hasNext(); )
                            {
            		    Variable variable = (Variable)it.next();
                                arguments.add(variable.getName());
                                signatureTypes.add(variable.returnType(false));
            	        }
            		    Pair sig = new Pair(arguments,signatureTypes);
            		    Signature signature = new Signature(sig, ret_type);
                            // The parameter allocation goes to index 0 before
                            // addReturnIfNecessary, so it runs first and the return check sees the
                            // complete body.
                            b.add(0, Tools.createPAlloc(m_origCtx, paramList));

                            addReturnIfNecessary(b, loc);
                            UVMRoutine uvm = new UVMRoutine(m_origCtx, b);
                            XQSEImplementationDetails details = new XQSEImplementationDetails(uvm);
            	            // opt: Don't trying to execute a routine that has errors
                            if (abort) details.setHasErrors(true);
                            Routine routine = createRoutine(name, signature, ExpressionCategory.SIMPLE,  details, m_optionDecls, annotations, loc);
                            m_result.addFunction(routine);
                            m_origCtx.getOperatorManager().addOperator(routine);
                          } catch (XQueryException e) {
                            reportRecoverableError(antlr_applyCB, e);
                          }
            	    }
            	}

            popContext();

            }
        }
        catch (RecognitionException ex) {
            reportError(ex);
            recover(input,ex);
        }
        finally {
        }
        return ;
    }
    // $ANTLR end xqse_functionDecl

    // $ANTLR start xqse_block
    public final List<Instruction> xqse_block() throws RecognitionException {
        // Returns the body's instruction list, or null when a recognition error was recovered
        // before it was assigned.
        List<Instruction> block = null;


        List<Instruction> xqse_blockBody5 = null;

        // Each block gets its own context, so names declared inside go out of scope once the pop
        // below runs.
        pushContext(); // In the context for the block

        try {
            {
            pushFollow(FOLLOW_xqse_blockBody_in_xqse_block17551);
            xqse_blockBody5=xqse_blockBody();

            state._fsp--;
            block = xqse_blockBody5;

            popContext(); // Remove the block context

            }
        }
        catch (RecognitionException ex) {
            reportError(ex);
            recover(input,ex);
        }
        finally {
        }

        return block;
    }
    // $ANTLR end xqse_block

}
