package oracle.xml.xquery.compiler.parser;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import oracle.xml.xquery.compiler.NameTest;
import oracle.xml.xquery.compiler.Variable;
import oracle.xml.xquery.compiler.parser.antlr.runtime.BitSet;
import oracle.xml.xquery.compiler.parser.antlr.runtime.EarlyExitException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.NoViableAltException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.RecognitionException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.tree.TreeRuleReturnScope;
import oracle.xml.xquery.tokens.QNameToken;
import oracle.xml.xquery.types.XQueryType;
import oracle.xml.xquery.update.compiler.ExceptionHandler;
import oracle.xml.xquery.update.compiler.Goto;
import oracle.xml.xquery.update.compiler.Instruction;
import oracle.xml.xquery.update.compiler.Label;
import oracle.xml.xquery.update.compiler.MutableVariable;
import oracle.xml.xquery.update.compiler.SetLabel;
import oracle.xml.xquery.update.compiler.TryPop;
import oracle.xml.xquery.update.compiler.TryPush;
import oracle.xml.xquery.update.compiler.UnsetLabel;
import oracle.xml.xquery.util.Pair;

/**
 * Tree-walking rules that turn XQSE statement nodes into a flat Instruction list, where labels,
 * gotos and try markers carry the control flow.
 */
public class XQueryCompiler extends XQueryCompilerBase {
    /**
     * Follow sets used for error recovery. Each one is pushed just before the call it is named
     * after and popped right after it, so keep every pushFollow paired with its state._fsp-- line.
     */
    public static final BitSet FOLLOW_BLOCK_STATEMENT_in_xqse_blockBody17582 =
        new BitSet(new long[] { 0x0000000000000004L });
    public static final BitSet FOLLOW_xqse_blockVarDecls_in_xqse_blockBody17594 =
        new BitSet(new long[] { 0x0000000000000008L, 0x0000000000000000L,
                                0x0000000000000000L, 0x0180000000000000L,
                                0x0022400000000000L, 0x0020008500000000L });
    public static final BitSet FOLLOW_xqse_statementSequence_in_xqse_blockBody17616 =
        new BitSet(new long[] { 0x0000000000000008L });
    public static final BitSet FOLLOW_xqse_simpleStatement_in_xqse_statementSequence17644 =
        new BitSet(new long[] { 0x0000000000000002L, 0x0000000000000000L,
                                0x0000000000000000L, 0x0080000000000000L,
                                0x0022400000000000L, 0x0020008500000000L });
    public static final BitSet FOLLOW_xqse_blockStatement_in_xqse_statementSequence17654 =
        new BitSet(new long[] { 0x0000000000000002L, 0x0000000000000000L,
                                0x0000000000000000L, 0x0080000000000000L,
                                0x0022400000000000L, 0x0020008500000000L });
    public static final BitSet FOLLOW_xqse_simpleStatement_in_xqse_statement17682 =
        new BitSet(new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_xqse_blockStatement_in_xqse_statement17692 =
        new BitSet(new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_xqse_setStatement_in_xqse_simpleStatement17714 =
        new BitSet(new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_xqse_procedureCall_in_xqse_simpleStatement17722 =
        new BitSet(new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_xqse_returnStatement_in_xqse_simpleStatement17730 =
        new BitSet(new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_xqse_ifStatement_in_xqse_simpleStatement17738 =
        new BitSet(new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_xqse_whileStatement_in_xqse_blockStatement17760 =
        new BitSet(new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_xqse_blockBody_in_xqse_blockStatement17772 =
        new BitSet(new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_xqse_iterateStatement_in_xqse_blockStatement17782 =
        new BitSet(new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_xqse_tryStatement_in_xqse_blockStatement17790 =
        new BitSet(new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_TRY_STATEMENT_in_xqse_tryStatement17812 =
        new BitSet(new long[] { 0x0000000000000004L });
    public static final BitSet FOLLOW_xqse_block_in_xqse_tryStatement17816 =
        new BitSet(new long[] { 0x0000000000000000L, 0x0000000000000000L,
                                0x0000000000000000L, 0x0000000000000000L,
                                0x0000000000000004L });
    public static final BitSet FOLLOW_xqse_catchStatement_in_xqse_tryStatement17826 =
        new BitSet(new long[] { 0x0000000000000008L, 0x0000000000000000L,
                                0x0000000000000000L, 0x0000000000000000L,
                                0x0000000000000004L });
    public static final BitSet FOLLOW_CATCH_STATEMENT_in_xqse_catchStatement17860 =
        new BitSet(new long[] { 0x0000000000000004L });
    public static final BitSet FOLLOW_nameTest_in_xqse_catchStatement17864 =
        new BitSet(new long[] { 0x0000000000001000L, 0x0000000000000000L,
                                0x4000000000000000L, 0x0080000000000000L,
                                0x0000000000000000L, 0x0004000000000000L });
    public static final BitSet FOLLOW_assignedVarRef_in_xqse_catchStatement17877 =
        new BitSet(new long[] { 0x0000000000001000L, 0x0000000000000000L,
                                0x4000000000000000L, 0x0080000000000000L,
                                0x0000000000000000L, 0x0004000000000000L });
    public static final BitSet FOLLOW_xqse_block_in_xqse_catchStatement17899 =
        new BitSet(new long[] { 0x0000000000000008L });
    
    /**
     * Carries the parsed NameTest along with the start node that TreeRuleReturnScope provides.
     */
    public static class nameTest_return extends TreeRuleReturnScope {
        public NameTest result;
    }

    /**
     * The start node is used in xqse_catchStatement to place each catch variable in the source.
     */
    public static class assignedVarRef_return extends TreeRuleReturnScope {
        public QNameToken result;
    }

    /**
     * Walks a BLOCK_STATEMENT node: any number of variable-declaration groups, then the statement
     * sequence, in that order. Returns whatever was gathered so far if a RecognitionException is
     * reported.
     */
    public final java.util.List<Instruction>  xqse_blockBody()
        throws RecognitionException {
        List<Instruction>  list = new ArrayList<Instruction>();
        try {
            {
            match(input,247,FOLLOW_BLOCK_STATEMENT_in_xqse_blockBody17582); 

            // the block body may be empty
            if (input.LA(1) == 2) {
            // DOWN is only matched when the node has children, so a childless block yields an
            // empty list and never looks for an UP.
            match(input, 2, null); 
            loop133:
            do {
                int alt133=2;
                int LA133_0 = input.LA(1);

                // Lookahead 248 starts a declaration group. Any other token ends the loop, so zero
                // groups is allowed.
                if ( (LA133_0==248) ) {
                    alt133=1;
                }


                switch (alt133) {
                	case 1 :
                	    {
                	    pushFollow(FOLLOW_xqse_blockVarDecls_in_xqse_blockBody17594);
                	    Instruction  xqse_blockVarDecls1 = xqse_blockVarDecls();

                	    state._fsp--;

                	    // A declaration group may produce no instruction. Null is skipped so it
                	    // never reaches the list.
                	    if (xqse_blockVarDecls1 != null) {
                    	    list.add(xqse_blockVarDecls1);
                    	}

                	    }
                	    break;

                	default :
                	    break loop133;
                    }
                } while (true);

                pushFollow(FOLLOW_xqse_statementSequence_in_xqse_blockBody17616);
                List<Instruction>  xqse_statementSequence2 = xqse_statementSequence();

                state._fsp--;

                list.addAll(xqse_statementSequence2);

                // UP closes the children opened by the DOWN above.
                match(input, 3, null); 
            }

            }

        }
            catch (RecognitionException  e) {
                // Errors are reported and recovered from here rather than passed to the caller,
                // which gets the partial list.
                reportError(e);
                recover(input,e);
        }
return list;
    }



    /**
     * Zero or more statements. The loop stops at the first token that begins neither kind, so an
     * empty sequence gives an empty list.
     */
    public final java.util.List<Instruction>  xqse_statementSequence()
    throws RecognitionException {
        
        List<Instruction>  list = new ArrayList<Instruction>();
            try {
            {
            // simple and block statements may appear in any order
            loop134:
            do {
                int alt134=3;
                int LA134_0 = input.LA(1);

                // These token sets must stay the same as the ones in xqse_statement and the cases
                // in xqse_simpleStatement (302, 305, 352, 354) and xqse_blockStatement (247, 309,
                // 359, 373).
                if ( (LA134_0==302||LA134_0==305||LA134_0==352||LA134_0==354) ) {
                    alt134=1;
                }
                else if ( (LA134_0==247||LA134_0==309||LA134_0==359||LA134_0==373) ) {
                    alt134=2;
                }


                switch (alt134) {
                	case 1 :
                	    {
                	    pushFollow(FOLLOW_xqse_simpleStatement_in_xqse_statementSequence17644);
                	    List<Instruction>  xqse_simpleStatement3 = xqse_simpleStatement();

                	    state._fsp--;

                	    list.addAll(xqse_simpleStatement3);

                	    }
                	    break;

                	case 2 :
                	    {
                	    pushFollow(FOLLOW_xqse_blockStatement_in_xqse_statementSequence17654);
                	    List<Instruction>  xqse_blockStatement4 = xqse_blockStatement();

                	    state._fsp--;

                	    list.addAll(xqse_blockStatement4);

                	    }
                	    break;

                	default :
                	    break loop134;
                    }
                } while (true);


                }

        }
             catch (RecognitionException  e) {
                reportError(e);
                recover(input,e);
        }
        return list;
    }




    /**
     * Exactly one statement. Unlike the sequence, a token outside both sets fails with
     * NoViableAltException.
     */
    public final java.util.List<Instruction>  xqse_statement()
    throws RecognitionException {
        
        List<Instruction>  list = new ArrayList<Instruction>();
            try {
            int alt136=2;
            int LA136_0 = input.LA(1);

            if ( (LA136_0==302||LA136_0==305||LA136_0==352||LA136_0==354) ) {
                alt136=1;
            }
            else if ( (LA136_0==247||LA136_0==309||LA136_0==359||LA136_0==373) ) {
                alt136=2;
            }
            else {
                NoViableAltException nvae =
                    new NoViableAltException("", 190, 0, input);

                throw nvae;
            }
            switch (alt136) {
                case 1 :
                    {
                    pushFollow(FOLLOW_xqse_simpleStatement_in_xqse_statement17682);
                    List<Instruction>  xqse_simpleStatement5 = xqse_simpleStatement();

                    state._fsp--;


                     // The callee's list is returned as is, replacing the empty list created
                     // above.
                     list = xqse_simpleStatement5; 

                    }
                    break;
                case 2 :
                    {
                    pushFollow(FOLLOW_xqse_blockStatement_in_xqse_statement17692);
                    List<Instruction>  xqse_blockStatement6 = xqse_blockStatement();

                    state._fsp--;


                     list = xqse_blockStatement6; 

                    }
                    break;

            }
        }
         catch (RecognitionException  e) {
            reportError(e);
            recover(input,e);
        }
        return list;
    }



    /**
     * Set, procedure call and return each give one Instruction. An if statement gives a whole
     * list, which replaces the local one.
     */
    public final java.util.List<Instruction>  xqse_simpleStatement()
    throws RecognitionException {
     
        Instruction  v  = null;
        List<Instruction>  vv = null;

        List<Instruction>  list = new ArrayList<Instruction>();

            try {
            int alt137=4;
            switch ( input.LA(1) ) {
            case 352:
            	{
                alt137=1;
                }
                break;
            case 302:
            	{
                alt137=2;
                }
                break;
            case 354:
            	{
                alt137=3;
                }
                break;
            case 305:
            	{
                alt137=4;
                }
                break;
            default:
                NoViableAltException nvae =
                    new NoViableAltException("", 191, 0, input);

                throw nvae;
            }

            switch (alt137) {
                case 1 :
                    {
                    pushFollow(FOLLOW_xqse_setStatement_in_xqse_simpleStatement17714);
                    v=xqse_setStatement();

                    state._fsp--;

                    list.add(v);

                    }
                    break;
                case 2 :
                    {
                    pushFollow(FOLLOW_xqse_procedureCall_in_xqse_simpleStatement17722);
                    v=xqse_procedureCall();

                    state._fsp--;

                    list.add(v);

                    }
                    break;
                case 3 :
                    {
                    pushFollow(FOLLOW_xqse_returnStatement_in_xqse_simpleStatement17730);
                    v=xqse_returnStatement();

                    state._fsp--;

                    list.add(v);

                    }
                    break;
                case 4 :
                    {
                    pushFollow(FOLLOW_xqse_ifStatement_in_xqse_simpleStatement17738);
                    vv=xqse_ifStatement();

                    state._fsp--;

                    // The local list is dropped here because the if statement's list already holds
                    // every instruction it needs.
                    list = vv;

                    }
                    break;

            }
        }
         catch (RecognitionException  e) {
            reportError(e);
            recover(input,e);
        }
        return list;
    }



    /**
     * Dispatches on the node type: 373 while, 247 nested block, 309 iterate, 359 try.
     */
    public final java.util.List<Instruction>  xqse_blockStatement()
    throws RecognitionException {
        
        List<Instruction>  v = null;
        List<Instruction>  vv = null;

        Set declaredVars = null;
                
        List<Instruction>  list = new ArrayList<Instruction>();
            
        try {
            int alt138=4;
            switch ( input.LA(1) ) {
            case 373:
            	{
                alt138=1;
                }
                break;
            case 247:
            	{
                alt138=2;
                }
                break;
            case 309:
            	{
                alt138=3;
                }
                break;
            case 359:
            	{
                alt138=4;
                }
                break;
            default:
                NoViableAltException nvae =
                    new NoViableAltException("", 192, 0, input);

                throw nvae;
            }

            switch (alt138) {
                case 1 :
                    {
                    pushFollow(FOLLOW_xqse_whileStatement_in_xqse_blockStatement17760);
                    v=xqse_whileStatement();

                    state._fsp--;

                    list = v;

                    }
                    break;
                case 2 :
                    {
                    // Read before pushContext, so the check below runs against the set that
                    // belonged to the enclosing scope.
                    declaredVars = m_xqseDeclaredVars;
                    pushContext();
                    pushFollow(FOLLOW_xqse_blockBody_in_xqse_blockStatement17772);
                    vv=xqse_blockBody();

                    state._fsp--;

                     list = vv; 

                    // variables of the enclosing scope initialized inside the block stay initialized
                    Iterator varit = currentContext().xqse_getInitializedVars();
                    // The iterator is taken while the block's context is still current. After
                    // popContext, currentContext() is the enclosing one, which is where the flags
                    // are copied to.
                    popContext();
                    while (varit.hasNext()) {
                        Variable var = (Variable) varit.next();
                        // Only variables in the saved set are marked. Variables that belong to the
                        // block go away with its context.
                        if (declaredVars.contains(var)) {
                            currentContext().xqse_setVarInitialized(var);
                        }
                    }

                    }
                    break;
                case 3 :
                    {
                    pushFollow(FOLLOW_xqse_iterateStatement_in_xqse_blockStatement17782);
                    v=xqse_iterateStatement();

                    state._fsp--;

                    list = v;

                    }
                    break;
                case 4 :
                    {
                    pushFollow(FOLLOW_xqse_tryStatement_in_xqse_blockStatement17790);
                    v=xqse_tryStatement();

                    state._fsp--;

                    list = v;

                    }
                    break;

            }
        }
         catch (RecognitionException  e) {
            reportError(e);
            recover(input,e);
        }
        return list;
    }



    /**
     * Builds: TryPush(handlers), protected block, TryPop, Goto end, then for each catch SetLabel
     * h, body, UnsetLabel h, then SetLabel end and UnsetLabel end. With two catches, that is
     * TryPush, s1, TryPop, Goto E, Set H1, c1, Unset H1, Goto E, Set H2, c2, Unset H2, Set E,
     * Unset E.
     */
    public final java.util.List<Instruction>  xqse_tryStatement()
    throws RecognitionException {
     
        List<Instruction>  s1 = null;

        // Each entry is the three-element list built by xqse_catchStatement: NameTest, variables,
        // body.
        List<List>  catchClauses = new ArrayList<List>();
        List<Instruction>  list  = new ArrayList<Instruction>();
           
        try {
            {
            match(input,359,FOLLOW_TRY_STATEMENT_in_xqse_tryStatement17812); 

            match(input, 2, null); 
            pushFollow(FOLLOW_xqse_block_in_xqse_tryStatement17816);
            s1=xqse_block();

            state._fsp--;

            int cnt139=0;
            loop139:
            do {
                int alt139=2;
                int LA139_0 = input.LA(1);

                if ( (LA139_0==258) ) {
                    alt139=1;
                }


                switch (alt139) {
            	case 1 :
            	    {
            	    pushFollow(FOLLOW_xqse_catchStatement_in_xqse_tryStatement17826);
            	    List  xqse_catchStatement7 = xqse_catchStatement();

            	    state._fsp--;

            	    catchClauses.add(xqse_catchStatement7);

            	    }
            	    break;

            	default :
            	    // At least one catch is required. A try with none raises EarlyExitException.
            	    if ( cnt139 >= 1 ) break loop139;
                        EarlyExitException eee =
                            new EarlyExitException(193, input);
                        throw eee;
                }
                cnt139++;
            } while (true);


            match(input, 3, null); 

            // each catch clause is a handler jumping to its own label
            List<ExceptionHandler>  handlers = new ArrayList<ExceptionHandler>();
            List<Pair>  handlerBodies = new ArrayList<Pair>();
            for (int i = 0; i < catchClauses.size(); i++) {
                List catchClause = catchClauses.get(i);
                // The indexes 0, 1 and 2 must match the order in which xqse_catchStatement fills
                // catchClause.
                NameTest test = (NameTest) catchClause.get(0);
                List variables = (List) catchClause.get(1);
                List body = (List) catchClause.get(2);
                // Handler labels are created in catch order, and handlers and handlerBodies keep
                // that same order, so entry i of one matches entry i of the other.
                Label handlerLabel = createNewLabel();
                handlerBodies.add(new Pair(handlerLabel, body));
                ExceptionHandler handler = new ExceptionHandler(test, handlerLabel);
                handlers.add(handler);
                for (int j = 0; j < variables.size(); j++) {
                    handler.add((MutableVariable) variables.get(j));
                }
            }
            // TryPush comes before the protected instructions and TryPop after them, so the
            // handlers cover exactly the block s1.
            list.add(new TryPush(handlers));
            list.addAll(s1);
            list.add(new TryPop());

            // the protected block and every handler but the last jump to the common end
            Label endLabel = createNewLabel();
            SetLabel setEnd = new SetLabel(endLabel);
            UnsetLabel unsetEnd = new UnsetLabel(endLabel);
            list.add(new Goto(endLabel));
            int size = handlerBodies.size();
            for (int i = 0; i < size; i++) {
                Pair pair = handlerBodies.get(i);
                Label handlerLabel = (Label) pair.first();
                List body = (List) pair.second();
                SetLabel setHandler = new SetLabel(handlerLabel);
                UnsetLabel unsetHandler = new UnsetLabel(handlerLabel);
                list.add(setHandler);
                list.addAll(body);
                list.add(unsetHandler);
                if (i != size - 1) {
                    list.add(new Goto(endLabel));
                }
            }
            // The last handler falls through to here without a Goto.
            list.add(setEnd);
            list.add(unsetEnd);

            }

        }
        catch(RecognitionException err) {
            reportError(err);
            recover(input,err);
        }
return list;
    }



    /**
     * Returns the catch as a list of NameTest, the MutableVariables in declaration order (possibly
     * empty), and the block's instructions.
     */
    public final java.util.List xqse_catchStatement()
    throws RecognitionException {
     
        nameTest_return nto = null;

        assignedVarRef_return v = null;

        List<Instruction>  s = null;

        List catchClause = new ArrayList();
        ArrayList<MutableVariable> variables = new ArrayList<MutableVariable>();

        XQueryType type;
        // A context is pushed before the variables are added, so the catch variables are visible
        // only in this catch's block.
        pushContext();

            
        try {
            {
            match(input,258,FOLLOW_CATCH_STATEMENT_in_xqse_catchStatement17860); 

            match(input, 2, null); 
            pushFollow(FOLLOW_nameTest_in_xqse_catchStatement17864);
            nto=nameTest('\0');

            state._fsp--;

            loop140:
            do {
                int alt140=2;
                int LA140_0 = input.LA(1);

                if ( (LA140_0==370) ) {
                    alt140=1;
                }


                switch (alt140) {
            	case 1 :
            	    {
            	    pushFollow(FOLLOW_assignedVarRef_in_xqse_catchStatement17877);
            	    v=assignedVarRef();

            	    state._fsp--;


            	                QNameToken vv = v != null ? v.result : null;
            	                // the first variable gets the error code, the second the description, the rest the error object
            	                switch (variables.size()) {
            	                    case 0: type = XQueryType.QNAME; break;
            	                    case 1: type = XQueryType.STRING_QUES; break;
            	                    default: type = XQueryType.ITEM_STAR; break;
            	                }
            	                // For example, with three variables the types are QNAME,
            	                // STRING_QUES and ITEM_STAR. A fourth or later variable also gets
            	                // ITEM_STAR.
            	                MutableVariable mv = new MutableVariable(currentContext(), vv);
            	                mv.setType(type);
            	                mv.setSourceLocation(createLocation(v != null ? (XQueryAST) v.start : null));
            	                addVariable(currentContext(), mv, v != null ? (XQueryAST) v.start : null);
            	                variables.add(mv);


            	    }
            	    break;

            	default :
            	    break loop140;
                }
            } while (true);

            pushFollow(FOLLOW_xqse_block_in_xqse_catchStatement17899);
            s=xqse_block();

            state._fsp--;


            match(input, 3, null); 
             
                        // A null name test is stored as null so the three slots keep their
                        // positions.
                        catchClause.add(nto != null ? nto.result : null);
                        catchClause.add(variables);
                        catchClause.add(s);
                        // Popped only after the block is walked, so the block can still see the
                        // catch variables.
                        popContext();
                    

            }


        }

        catch(RecognitionException err) {
            reportError(err);
            recover(input,err);
        }
return catchClause;
    }




}
