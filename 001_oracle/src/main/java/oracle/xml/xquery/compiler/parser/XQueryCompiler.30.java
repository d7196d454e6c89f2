package oracle.xml.xquery.compiler.parser;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import oracle.xml.xquery.compiler.CompilerConstants;
import oracle.xml.xquery.compiler.CompilerTools;
import oracle.xml.xquery.compiler.ConstantExpression;
import oracle.xml.xquery.compiler.Expression;
import oracle.xml.xquery.compiler.FirstOrderExpression;
import oracle.xml.xquery.compiler.Variable;
import oracle.xml.xquery.compiler.parser.antlr.runtime.BitSet;
import oracle.xml.xquery.compiler.parser.antlr.runtime.RecognitionException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.tree.TreeRuleReturnScope;
import oracle.xml.xquery.exceptions.XQueryException;
import oracle.xml.xquery.exceptions.XQuerySourceLocation;
import oracle.xml.xquery.exceptions.XQueryStaticException;
import oracle.xml.xquery.tokens.QNameToken;
import oracle.xml.xquery.update.compiler.CClose;
import oracle.xml.xquery.update.compiler.CGet;
import oracle.xml.xquery.update.compiler.CNext;
import oracle.xml.xquery.update.compiler.COpen;
import oracle.xml.xquery.update.compiler.Cursor;
import oracle.xml.xquery.update.compiler.ExpressionHandle;
import oracle.xml.xquery.update.compiler.Goto;
import oracle.xml.xquery.update.compiler.If;
import oracle.xml.xquery.update.compiler.Instruction;
import oracle.xml.xquery.update.compiler.Label;
import oracle.xml.xquery.update.compiler.MSet;
import oracle.xml.xquery.update.compiler.MutableVariable;
import oracle.xml.xquery.update.compiler.Return;
import oracle.xml.xquery.update.compiler.SetLabel;
import oracle.xml.xquery.xdbc.Context;

public class XQueryCompiler extends XQueryCompilerBase {
    public static final BitSet FOLLOW_ITERATE_STATEMENT_in_xqse_iterateStatement17923 = new BitSet(
            new long[] { 4L });
    public static final BitSet FOLLOW_assignedVarRef_in_xqse_iterateStatement17927 = new BitSet(
            new long[] { 18120501649998896L, 536871680L, 35253091568768L,
                    1452270142338629632L, 2327603209226606467L,
                    19560689828383816L, 0L, 0L, 0L, 74835510165504L, 0L,
                    51539608640L });
    public static final BitSet FOLLOW_positionalVar_in_xqse_iterateStatement17939 = new BitSet(
            new long[] { 18120501649998896L, 536871680L, 35253091568768L,
                    1452270142338629632L, 2327603209226606467L,
                    19560689828367432L, 0L, 0L, 0L, 74835510165504L, 0L,
                    51539608640L });
    public static final BitSet FOLLOW_exprSingle_in_xqse_iterateStatement17958 = new BitSet(
            new long[] { 0L, 0L, 0L, 36028797018963968L });
    public static final BitSet FOLLOW_xqse_block_in_xqse_iterateStatement17962 = new BitSet(
            new long[] { 8L });
    public static final BitSet FOLLOW_IF_STATEMENT_in_xqse_ifStatement17990 = new BitSet(
            new long[] { 4L });
    public static final BitSet FOLLOW_expr_in_xqse_ifStatement17994 = new BitSet(
            new long[] { 0L, 0L, 0L, 36028797018963968L, 9640517952339968L,
                    9007770485391360L });
    public static final BitSet FOLLOW_xqse_statement_in_xqse_ifStatement18010 = new BitSet(
            new long[] { 8L, 0L, 0L, 36028797018963968L, 9640517952339968L,
                    9007770485391360L });
    public static final BitSet FOLLOW_xqse_statement_in_xqse_ifStatement18027 = new BitSet(
            new long[] { 8L });
    public static final BitSet FOLLOW_FUNCTION_CALL_in_xqse_procedureCall18069 = new BitSet(
            new long[] { 4L });
    public static final BitSet FOLLOW_FUNCTION_NAME_in_xqse_procedureCall18073 = new BitSet(
            new long[] { 8L, 0L, 0L, 0L, 1099511627776L });
    public static final BitSet FOLLOW_exprIntoList_in_xqse_procedureCall18076 = new BitSet(
            new long[] { 8L });
    public static final BitSet FOLLOW_RETURN_STATEMENT_in_xqse_returnStatement18104 = new BitSet(
            new long[] { 4L });
    public static final BitSet FOLLOW_exprSingle_in_xqse_returnStatement18108 = new BitSet(
            new long[] { 8L });
    public static final BitSet FOLLOW_WHILE_STATEMENT_in_xqse_whileStatement18132 = new BitSet(
            new long[] { 4L });
    public static final BitSet FOLLOW_exprSingle_in_xqse_whileStatement18136 = new BitSet(
            new long[] { 0L, 0L, 0L, 36028797018963968L });
    public static final BitSet FOLLOW_xqse_block_in_xqse_whileStatement18140 = new BitSet(
            new long[] { 8L });
    public static final BitSet FOLLOW_SET_STATEMENT_in_xqse_setStatement18162 = new BitSet(
            new long[] { 4L });
    public static final BitSet FOLLOW_assignedVarRef_in_xqse_setStatement18166 = new BitSet(
            new long[] { 18120501649998896L, 536871680L, 35253091568768L,
                    1452270142338629632L, 2327603209226606467L,
                    19560689828367432L, 0L, 0L, 0L, 74835510165504L, 0L,
                    51539608640L });
    public static final BitSet FOLLOW_exprSingle_in_xqse_setStatement18170 = new BitSet(
            new long[] { 8L });

    public static class positionalVar_return extends TreeRuleReturnScope {
        public QNameToken result;
        public XQuerySourceLocation loc;
    }

    public static class assignedVarRef_return extends TreeRuleReturnScope {
        public QNameToken result;
    }

    public static class exprSingle_return extends TreeRuleReturnScope {
        public Expression result;
    }

    /**
     * <pre>
     * xqse_iterateStatement
     * 	:	^(ITERATE_STATEMENT assignedVarRef positionalVar? exprSingle xqse_block)
     * </pre>
     */
    public final List xqse_iterateStatement() throws RecognitionException {
        XQueryAST ITERATE_STATEMENT179 = null;

        exprSingle_return exprSingle180 = null;

        assignedVarRef_return assignedVarRef181 = null;

        positionalVar_return positionalVar182 = null;

        List xqse_block183 = null;

        ArrayList instrs = new ArrayList();

        pushContext();

        MutableVariable iterVar = null;
        Variable posVar = null;
        try {
            XQuerySourceLocation loc;
            MutableVariable var;
            {
                ITERATE_STATEMENT179 = (XQueryAST) match(input, 309,
                        FOLLOW_ITERATE_STATEMENT_in_xqse_iterateStatement17923);

                match(input, 2, null);
                pushFollow(FOLLOW_assignedVarRef_in_xqse_iterateStatement17927);
                assignedVarRef181 = assignedVarRef();

                state._fsp--;

                if (assignedVarRef181 != null) {
                    iterVar = new MutableVariable(currentContext(),
                            (assignedVarRef181 != null ? assignedVarRef181.result : null));
                    addVariable(currentContext(), iterVar,
                            (assignedVarRef181 != null ? ((XQueryAST) assignedVarRef181.start) : null));
                    setExprAndLoc(
                            (assignedVarRef181 != null ? ((XQueryAST) assignedVarRef181.start) : null),
                            iterVar);
                } else {
                    QNameToken temp = CompilerTools.newVariableName('\u0000');
                    iterVar = new MutableVariable(currentContext(), temp);
                    setExprAndLoc(
                            (assignedVarRef181 != null ? ((XQueryAST) assignedVarRef181.start) : null),
                            iterVar);
                }

                // optional positional variable
                int alt17 = 2;
                int LA17_0 = input.LA(1);

                if ((LA17_0 == 334)) {
                    alt17 = 1;
                }
                switch (alt17) {
                case 1:
                {
                    pushFollow(FOLLOW_positionalVar_in_xqse_iterateStatement17939);
                    positionalVar182 = positionalVar();

                    state._fsp--;

                    posVar = (positionalVar182 != null ? positionalVar182.result : null) != null ? new MutableVariable(
                            currentContext(),
                            (positionalVar182 != null ? positionalVar182.result
                                    : null)) : null;

                    if ((positionalVar182 != null ? positionalVar182.result
                            : null) != null) {
                        addVariable(currentContext(), (MutableVariable) posVar,
                                (positionalVar182 != null ? ((XQueryAST) positionalVar182.start)
                                        : null));
                    } else if ((positionalVar182 != null ? positionalVar182.result
                            : null) == null) {
                        QNameToken temp = CompilerTools
                                .newVariableName('\u0002');
                        posVar = new MutableVariable(currentContext(), temp);
                    }

                    ((MutableVariable) posVar).setSourceLocation(positionalVar182 != null ? positionalVar182.loc : null);
                    (positionalVar182 != null ? ((XQueryAST) positionalVar182.start)
                            : null).setExpression(((MutableVariable) posVar)
                            .createRef(currentContext()));

                }
                    break;

                }

                pushFollow(FOLLOW_exprSingle_in_xqse_iterateStatement17958);
                exprSingle180 = exprSingle();

                state._fsp--;

                pushFollow(FOLLOW_xqse_block_in_xqse_iterateStatement17962);
                xqse_block183 = xqse_block();

                state._fsp--;

                match(input, 3, null);

                {
                    Expression result = (exprSingle180 != null ? exprSingle180.result
                            : null);
                    loc = createLocation(exprSingle180 != null ? ((XQueryAST) exprSingle180.start)
                            : null);

                    QNameToken seqName = CompilerTools
                            .newVariableName('\u0001');
                    MutableVariable sequence = new MutableVariable(
                            currentContext(), seqName);
                    sequence.setSourceLocation(loc);

                    MSet set = new MSet(new ExpressionHandle(result), sequence,
                            true);
                    instrs.add(set);

                    Cursor cur = new Cursor(String.valueOf(m_cursorNameCounter));
                    m_cursorNameCounter++;
                    COpen open = new COpen(new ExpressionHandle(sequence
                            .createRef(currentContext())), cur);
                    instrs.add(open);

                    if (posVar != null) {
                        // Set positVar to 0 before a cNext
                        ConstantExpression start = new ConstantExpression(
                                currentContext(), currentContext()
                                        .getTokenFactory().createInteger(0L));
                        set = new MSet(new ExpressionHandle(start),
                                (MutableVariable) posVar, false);
                        instrs.add(set);
                    }

                    Label l0 = createNewLabel();
                    SetLabel label0 = new SetLabel(l0);
                    label0.setSourceLocation(createLocation(ITERATE_STATEMENT179));
                    instrs.add(label0);
                    Label l1 = createNewLabel();

                    QNameToken boolName = CompilerTools
                            .newVariableName('\u0001');
                    var = new MutableVariable(currentContext(), boolName);
                    var.setSourceLocation(loc);
                    CNext next = new CNext(cur, var);
                    instrs.add(next);

                    if (posVar != null) {
                        // Increase positVar before the bodyInstrs
                        ArrayList<Expression> addArgs = new ArrayList<Expression>();
                        addArgs.add(((MutableVariable) posVar).createRef(currentContext()));
                        ConstantExpression add1 = new ConstantExpression(
                                currentContext(), currentContext()
                                        .getTokenFactory().createInteger(1L));
                        addArgs.add(add1);
                        FirstOrderExpression plus = new FirstOrderExpression(
                                currentContext(),
                                CompilerConstants.INTEGER_ADD, addArgs);
                        set = new MSet(new ExpressionHandle(plus),
                                (MutableVariable) posVar, false);
                        instrs.add(set);
                    }

                    FirstOrderExpression not = new FirstOrderExpression(
                            m_origCtx, CompilerConstants.NOT,
                            var.createRef(currentContext()));
                    If if1 = new If(new ExpressionHandle(not), l1);
                    instrs.add(if1);

                    CGet get = new CGet(cur, iterVar);
                    instrs.add(get);

                    instrs.addAll(xqse_block183);

                    Goto goto1 = new Goto(l0);
                    instrs.add(goto1);
                    SetLabel label1 = new SetLabel(l1);
                    instrs.add(label1);
                    CClose close = new CClose(cur);
                    instrs.add(close);

                    popContext();
                }

            }

        }

        catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        }

        return instrs;
    }

    /**
     * <pre>
     * xqse_ifStatement
     * 	:	^(IF_STATEMENT expr xqse_statement xqse_statement?)
     * 	;
     * </pre>
     */
    public final List<Instruction> xqse_ifStatement() throws RecognitionException {
        XQueryAST IF_STATEMENT184 = null;
        Expression expr185 = null;
        List<Instruction> xqse_statement186 = null;
        List<Instruction> xqse_statement187 = null;

        List<Instruction> instructions = new ArrayList<Instruction>();
        Context theIfCtx = new Context(currentContext(), true);
        Context theElseCtx = new Context(currentContext(), true);
        Set<Variable> declaredVarsVal = m_xqseDeclaredVars;

        try {
            {
                IF_STATEMENT184 = (XQueryAST) match(input, 305, FOLLOW_IF_STATEMENT_in_xqse_ifStatement17990);

                match(input, 2, null);
                pushFollow(FOLLOW_expr_in_xqse_ifStatement17994);
                expr185 = expr();

                state._fsp--;

                Expression condition = expr185;

                // The first statement is compiled in its own context
                m_curCtx = theIfCtx;

                pushFollow(FOLLOW_xqse_statement_in_xqse_ifStatement18010);
                xqse_statement186 = xqse_statement();

                state._fsp--;

                popContext();

                // optional second statement
                int alt31 = 2;
                int LA31_0 = input.LA(1);

                if (LA31_0 == 247 || LA31_0 == 302 || LA31_0 == 305 || LA31_0 == 309
                        || LA31_0 == 352 || LA31_0 == 354 || LA31_0 == 359 || LA31_0 == 373) {
                    alt31 = 1;
                }
                switch (alt31) {
                case 1:
                {
                    // Set the context for else which may or may not have
                    // statements.
                    m_curCtx = theElseCtx;

                    pushFollow(FOLLOW_xqse_statement_in_xqse_ifStatement18027);
                    xqse_statement187 = xqse_statement();

                    state._fsp--;

                    // Else exists
                    popContext();

                }
                    break;

                }

                match(input, 3, null);

                {

                    Iterator vars = theIfCtx
                            .xqse_getInitializedVars();

                    while (vars.hasNext()) {
                        Variable commonVariable = (Variable) vars.next();
                        if ((theElseCtx.xqse_isVarInitialized(commonVariable))
                                && (declaredVarsVal.contains(commonVariable))) {
                            currentContext().xqse_setVarInitialized(commonVariable);
                        }
                    }

                    Label ifStart = this.createNewLabel();

                    SetLabel jmpToLabel = new SetLabel(ifStart);
                    If ifToElse = new If(new ExpressionHandle(condition),
                            ifStart);
                    ifToElse
                            .setSourceLocation(this
                                    .createLocation(IF_STATEMENT184));

                    SetLabel elseEnd = null;
                    Goto jumpOverElse = null;
                    boolean needGotoElseEnd = true;
                    if (xqse_statement187 != null && !xqse_statement187.isEmpty()) {
                        int indexOfLastElseStmt = xqse_statement187.size() - 1;
                        Instruction lastStmt = xqse_statement187
                                .get(indexOfLastElseStmt);
                        // No jump over the other branch is generated when
                        // the second statement ends with an instruction of
                        // kind 17
                        if (lastStmt.getInstructionKind() == 17) {
                            needGotoElseEnd = false;
                        }
                    }
                    if (needGotoElseEnd) {
                        Label endIfThenElse = this.createNewLabel();
                        elseEnd = new SetLabel(endIfThenElse);
                        jumpOverElse = new Goto(endIfThenElse);
                    }

                    instructions.add(ifToElse);
                    if (xqse_statement187 != null) {
                        instructions.addAll(xqse_statement187);
                    }
                    if (needGotoElseEnd) {
                        instructions.add(jumpOverElse);
                    }
                    instructions.add(jmpToLabel);
                    instructions.addAll(xqse_statement186);
                    if (needGotoElseEnd) {
                        instructions.add(elseEnd);
                    }
                }

            }
        }

        catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        }

        return instructions;
    }

    /**
     * <pre>
     * xqse_procedureCall
     * 	:	^(FUNCTION_CALL FUNCTION_NAME exprIntoList?)
     * 	;
     * </pre>
     */
    public final Instruction xqse_procedureCall() throws RecognitionException {
        Instruction $xqse_procedureCall = null;

        XQueryAST FUNCTION_CALL188 = null;
        XQueryAST FUNCTION_NAME189 = null;

        ArrayList<Expression> args = new ArrayList<Expression>();

        try {
            {
                FUNCTION_CALL188 = (XQueryAST) match(input, 302, FOLLOW_FUNCTION_CALL_in_xqse_procedureCall18069);

                match(input, 2, null);
                FUNCTION_NAME189 = (XQueryAST) match(input, 76, FOLLOW_FUNCTION_NAME_in_xqse_procedureCall18073);

                // optional argument list
                int alt32 = 2;
                int LA32_0 = input.LA(1);

                if (LA32_0 == 296) {
                    alt32 = 1;
                }
                switch (alt32) {
                case 1:
                {
                    pushFollow(FOLLOW_exprIntoList_in_xqse_procedureCall18076);
                    exprIntoList(args);

                    state._fsp--;

                }
                    break;

                }

                match(input, 3, null);

                {
                    // Generate call to function
                    try {
                        Expression function = this.generateFunctionCall(
                                FUNCTION_NAME189.getText(), args);
                        QNameToken varName = CompilerTools
                                .newVariableName('\u0001');
                        MutableVariable var2 = new MutableVariable(
                                currentContext(), varName);
                        var2.setSourceLocation(createLocation(FUNCTION_NAME189));
                        Instruction instruction = new MSet(
                                new ExpressionHandle(function), var2, true);
                        instruction
                                .setSourceLocation(createLocation(FUNCTION_CALL188));
                        ((MSet) instruction).setInvokeProcedureOnly(true);
                        $xqse_procedureCall = instruction;

                        setExprAndLoc(FUNCTION_CALL188, function);
                    } catch (XQueryException xqe) {
                        addSourceLocationTo(xqe, FUNCTION_NAME189);
                        reportRecoverableError(FUNCTION_NAME189, xqe);
                    }
                }

            }

        }

        catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        }

        return $xqse_procedureCall;
    }

    /**
     * <pre>
     * xqse_returnStatement
     * 	:	^(RETURN_STATEMENT exprSingle)
     * 	;
     * </pre>
     */
    public final Instruction xqse_returnStatement()
            throws RecognitionException {
        Instruction $xqse_returnStatement = null;

        XQueryAST RETURN_STATEMENT190 = null;
        exprSingle_return exprSingle191 = null;

        try {
            {
                RETURN_STATEMENT190 = (XQueryAST) match(input,
                        354, FOLLOW_RETURN_STATEMENT_in_xqse_returnStatement18104);

                match(input, 2, null);
                pushFollow(FOLLOW_exprSingle_in_xqse_returnStatement18108);
                exprSingle191 = exprSingle();

                state._fsp--;

                match(input, 3, null);

                {
                    Return $xqse_proc1 = new Return(new ExpressionHandle(
                            (exprSingle191 != null ? exprSingle191.result
                                    : null)));
                    $xqse_proc1.setSourceLocation(createLocation(RETURN_STATEMENT190));
                    $xqse_returnStatement = $xqse_proc1;
                }

            }

        }

        catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        }

        return $xqse_returnStatement;
    }

    /**
     * <pre>
     * xqse_whileStatement
     * 	:	^(WHILE_STATEMENT exprSingle xqse_block)
     * 	;
     * </pre>
     */
    public final List<Instruction> xqse_whileStatement() throws RecognitionException {
        XQueryAST WHILE_STATEMENT192 = null;
        exprSingle_return exprSingle193 = null;

        List<Instruction> xqse_block194 = null;

        Label startLabel;
        Label endLabel;
        SetLabel label0;
        SetLabel label1;
        Goto goto0;
        FirstOrderExpression not;
        If if0;
        ArrayList<Instruction> instructions = new ArrayList<Instruction>();

        try {
            {
                WHILE_STATEMENT192 = (XQueryAST) match(input,
                        373, FOLLOW_WHILE_STATEMENT_in_xqse_whileStatement18132);

                match(input, 2, null);
                pushFollow(FOLLOW_exprSingle_in_xqse_whileStatement18136);
                exprSingle193 = exprSingle();

                state._fsp--;

                pushFollow(FOLLOW_xqse_block_in_xqse_whileStatement18140);
                xqse_block194 = xqse_block();

                state._fsp--;

                match(input, 3, null);

                {
                    startLabel = this.createNewLabel();
                    endLabel = this.createNewLabel();

                    label0 = new SetLabel(startLabel);
                    label0.setSourceLocation(createLocation(WHILE_STATEMENT192));
                    label1 = new SetLabel(endLabel);
                    goto0 = new Goto(startLabel);

                    ArrayList<Expression> al = new ArrayList<Expression>();
                    al.add((exprSingle193 != null ? exprSingle193.result : null));
                    not = new FirstOrderExpression(m_origCtx,
                            CompilerConstants.NOT, al);

                    if0 = new If(new ExpressionHandle(not), endLabel);

                    instructions.add(label0);
                    instructions.add(if0);
                    instructions.addAll(xqse_block194);
                    instructions.add(goto0);
                    instructions.add(label1);
                }

            }

        }

        catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        }

        return instructions;
    }

    /**
     * <pre>
     * xqse_setStatement
     * 	:
     * 	^(SET_STATEMENT assignedVarRef exprSingle)
     * 	;
     * </pre>
     */
    public final Instruction xqse_setStatement() throws RecognitionException {
        assignedVarRef_return assignedVarRef196 = null;

        exprSingle_return exprSingle197 = null;

        QNameToken var;
        Instruction instruction = null;
        try {
            {
                match(input, 352,
                        FOLLOW_SET_STATEMENT_in_xqse_setStatement18162);

                match(input, 2, null);
                pushFollow(FOLLOW_assignedVarRef_in_xqse_setStatement18166);
                assignedVarRef196 = assignedVarRef();

                state._fsp--;

                pushFollow(FOLLOW_exprSingle_in_xqse_setStatement18170);
                exprSingle197 = exprSingle();

                state._fsp--;

                match(input, 3, null);

                {
                    var = (assignedVarRef196 != null ? assignedVarRef196.result
                            : null);
                    Variable theVar = currentContext().getVariable(var);

                    if (!((theVar != null)
                            && (theVar instanceof MutableVariable) && (m_xqseDeclaredVars
                            .contains(theVar))))
                    {
                        reportRecoverableError(assignedVarRef196 != null ? ((XQueryAST) assignedVarRef196.start)
                                : null, XQueryStaticException.STATIC_VAR_NAME_NOT_FOUND
                                .create(createLocation(assignedVarRef196 != null ? ((XQueryAST) assignedVarRef196.start)
                                        : null), new Object[] { var
                                        .serialize() }));
                    }
                    currentContext().xqse_setVarInitialized(theVar);

                    Expression expr = (exprSingle197 != null ? exprSingle197.result
                            : null);
                    MutableVariable var2 = (MutableVariable) theVar;
                    ExpressionHandle assignedExpr1 = new ExpressionHandle(expr);
                    Instruction instruction1 = new MSet(assignedExpr1, var2,
                            false);
                    instruction1
                            .setSourceLocation(createLocation(assignedVarRef196 != null ? ((XQueryAST) assignedVarRef196.start)
                                    : null));
                    instruction = instruction1;
                }

            }

        }

        catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        }

        return instruction;
    }
}
