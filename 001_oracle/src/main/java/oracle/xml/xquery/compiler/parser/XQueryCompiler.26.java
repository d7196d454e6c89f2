package oracle.xml.xquery.compiler.parser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import oracle.xml.xquery.compiler.ConstantExpression;
import oracle.xml.xquery.compiler.DeleteExpression;
import oracle.xml.xquery.compiler.Expression;
import oracle.xml.xquery.compiler.ForLetVariable;
import oracle.xml.xquery.compiler.InsertExpression;
import oracle.xml.xquery.compiler.RenameExpression;
import oracle.xml.xquery.compiler.ReplaceExpression;
import oracle.xml.xquery.compiler.RevalidationMode;
import oracle.xml.xquery.compiler.TransformExpression;
import oracle.xml.xquery.compiler.parser.antlr.runtime.BitSet;
import oracle.xml.xquery.compiler.parser.antlr.runtime.EarlyExitException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.MismatchedSetException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.NoViableAltException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.RecognitionException;
import oracle.xml.xquery.compiler.parser.antlr.runtime.tree.TreeRuleReturnScope;
import oracle.xml.xquery.exceptions.XQueryException;
import oracle.xml.xquery.exceptions.XQueryStaticException;
import oracle.xml.xquery.runtime.typing.DecimalCast;
import oracle.xml.xquery.runtime.typing.DoubleCast;
import oracle.xml.xquery.runtime.uri.AnyURI;
import oracle.xml.xquery.tokens.DecimalToken;
import oracle.xml.xquery.tokens.DoubleToken;
import oracle.xml.xquery.tokens.StringToken;
import oracle.xml.xquery.types.XQueryType;

/**
 * Tree walker over the XQueryAST that turns literal and update-expression nodes into compiler
 * expressions. Every rule catches RecognitionException, reports it and resynchronises. One bad
 * subtree therefore yields a null or partial result instead of ending the walk, and callers
 * null-check each sub-rule result before use.
 */
@SuppressWarnings({"all", "warnings", "unchecked"})
public class XQueryCompiler extends XQueryCompilerBase {

    public static class exprSingle_return extends TreeRuleReturnScope {

        public Expression result;
    };

    public static class decimalLiteralToken_return extends TreeRuleReturnScope {

        public DecimalToken result;
    };

    public static final BitSet FOLLOW_DECIMAL_LITERAL_in_decimalLiteralToken15766 = new BitSet(new long[]{0x0000000000000002L});

    // $ANTLR start "decimalLiteralToken"
    public final XQueryCompiler.decimalLiteralToken_return decimalLiteralToken() throws RecognitionException {
        // Converts DECIMAL_LITERAL text to a DecimalToken. If the cast rejects the text, the error
        // is reported as recoverable with the node's location and the value becomes zero. Later
        // phases still see a non-null constant, and compilation goes on collecting further errors.
        XQueryCompiler.decimalLiteralToken_return retval = new XQueryCompiler.decimalLiteralToken_return();
        retval.start = input.LT(1);


        XQueryAST d = null;

        try {
            {
                // match returns the matched node and advances the stream. On a mismatch it throws,
                // and the result stays null.
                d = (XQueryAST) match(input, 39, FOLLOW_DECIMAL_LITERAL_in_decimalLiteralToken15766);
                try {
                    retval.result = (DecimalToken) DecimalCast.fromString(d.getText(), currentContext().getTokenFactory());
                } catch (XQueryException e) {
                    e.setSourceLocation(createLocation(d));
                    reportRecoverableError(d, e);
                    retval.result = m_origCtx.getTokenFactory().createDecimal(BigDecimal.ZERO);
                }
            }

        } catch (RecognitionException e) {
            reportError(e);
            recover(input, e);
        } finally {
        }
        return retval;
    }
    // $ANTLR end "decimalLiteralToken"
    // $ANTLR start "doubleLiteral"

    public static final BitSet FOLLOW_doubleLiteralToken_in_doubleLiteral15799 = new BitSet(new long[]{0x0000000000000002L});

    // Wraps the double token in a ConstantExpression located at the literal node. If the inner
    // rule failed to match, the constant is built around a null token.
    public final Expression doubleLiteral() throws RecognitionException {
        ConstantExpression result = null;

        // Init local variables
        XQueryCompiler.doubleLiteralToken_return c = null;

        try {
            {
                {
                    // pushFollow and state._fsp-- must stay paired around every sub-rule call. The
                    // follow stack drives error resynchronisation, and an unbalanced pop corrupts
                    // recovery for every later rule.
                    pushFollow(FOLLOW_doubleLiteralToken_in_doubleLiteral15799);
                    c = doubleLiteralToken();
                    state._fsp--;

                    result = new ConstantExpression(currentContext(), (c != null ? c.result : null));

                }
                setExprAndLoc((c != null ? ((XQueryAST) c.start) : null), result);
            }

        } catch (RecognitionException e) {
            reportError(e);
            recover(input, e);
        } finally {
        }
        return result;
    }
    // $ANTLR end "doubleLiteral"

    public static class doubleLiteralToken_return extends TreeRuleReturnScope {

        public DoubleToken result;
    };

    public static final BitSet FOLLOW_DOUBLE_LITERAL_in_doubleLiteralToken15831 = new BitSet(new long[]{0x0000000000000002L});

    // $ANTLR start "doubleLiteralToken"
    public final XQueryCompiler.doubleLiteralToken_return doubleLiteralToken() throws RecognitionException {
        // Same recovery as the decimal rule: text the cast rejects is reported as recoverable and
        // replaced by 0.0, so the token is never null after a successful match.
        XQueryCompiler.doubleLiteralToken_return retval = new XQueryCompiler.doubleLiteralToken_return();
        retval.start = input.LT(1);


        XQueryAST d = null;

        try {
            {
                d = (XQueryAST) match(input, 54, FOLLOW_DOUBLE_LITERAL_in_doubleLiteralToken15831);
                try {
                    retval.result = DoubleCast.fromString(d.getText(), m_origCtx.getTokenFactory());
                } catch (XQueryException e) {
                    e.setSourceLocation(createLocation(d));
                    reportRecoverableError(d, e);
                    retval.result = m_origCtx.getTokenFactory().createDouble(0.0);
                }
            }

        } catch (RecognitionException e) {
            reportError(e);
            recover(input, e);
        } finally {
        }
        return retval;
    }
    // $ANTLR end "doubleLiteralToken"

    public static class stringLiteral_return extends TreeRuleReturnScope {

        public String result;
    };

    public static final BitSet FOLLOW_STRING_LITERAL_in_stringLiteral15868 = new BitSet(new long[]{0x0000000000000002L});

    // $ANTLR start "stringLiteral"
    public final XQueryCompiler.stringLiteral_return stringLiteral() throws RecognitionException {
        XQueryCompiler.stringLiteral_return retval = new XQueryCompiler.stringLiteral_return();
        retval.start = input.LT(1);


        retval.result = null;
        XQueryAST s = null;

        try {
            {
                // The node text is taken as-is. The result stays null only when no STRING_LITERAL
                // is matched.
                s = (XQueryAST) match(input, 173, FOLLOW_STRING_LITERAL_in_stringLiteral15868);
                retval.result = s.getText();

            }
        } catch (RecognitionException e) {
            reportError(e);
            recover(input, e);
        } finally {
        }
        return retval;
    }
    // $ANTLR end "stringLiteral"
    // $ANTLR start "stringLiteralToken"

    public static final BitSet FOLLOW_stringLiteral_in_stringLiteralToken15904 = new BitSet(new long[]{0x0000000000000002L});

    public final StringToken stringLiteralToken() throws RecognitionException {
        StringToken result = null;

        // Init local variables
        XQueryCompiler.stringLiteral_return s = null;

        try {
            {
                pushFollow(FOLLOW_stringLiteral_in_stringLiteralToken15904);
                s = stringLiteral();
                state._fsp--;

                // A failed stringLiteral passes null to createString.
                result = currentContext().getTokenFactory().createString((s != null ? s.result : null));
            }
        } catch (RecognitionException e) {
            reportError(e);
            recover(input, e);
        } finally {
        }
        return result;
    }
    // $ANTLR end "stringLiteralToken"

    public static class uriLiteral_return extends TreeRuleReturnScope {

        public String result;
    };

    public static final BitSet FOLLOW_STRING_LITERAL_in_uriLiteral15938 = new BitSet(new long[]{0x0000000000000002L});

    // $ANTLR start "uriLiteral"
    public final XQueryCompiler.uriLiteral_return uriLiteral() throws RecognitionException {
        // An empty literal skips validation and is returned as the empty string. If validation
        // fails, the error is reported as recoverable and the unvalidated text stays in the
        // result, so callers still receive a value.
        XQueryCompiler.uriLiteral_return retval = new XQueryCompiler.uriLiteral_return();
        retval.start = input.LT(1);


        retval.result = null;
        XQueryAST s = null;

        try {
            {
                s = (XQueryAST) match(input, 173, FOLLOW_STRING_LITERAL_in_uriLiteral15938);
                retval.result = s.getText();
                if (retval.result != null && !retval.result.isEmpty()) {
                    try {
                        retval.result = AnyURI.validate(retval.result);
                    } catch (XQueryException e) {
                        reportRecoverableError(s, addSourceLocationTo(e, s));
                    }
                }
            }
        } catch (RecognitionException e) {
            reportError(e);
            recover(input, e);
        } finally {
        }
        return retval;
    }
    // $ANTLR end "uriLiteral"
    // $ANTLR start "uriLiteralToList"

    public static final BitSet FOLLOW_uriLiteral_in_uriLiteralToList15962 = new BitSet(new long[]{0x0000000000000002L});

    public final void uriLiteralToList(List<String> lst) throws RecognitionException {

        // Init local variables
        XQueryCompiler.uriLiteral_return s = null;

        try {
            {
                {
                    pushFollow(FOLLOW_uriLiteral_in_uriLiteralToList15962);
                    s = uriLiteral();
                    state._fsp--;

                    // Only a failed match (null) is skipped. An empty URI literal is still
                    // appended, and duplicates are kept in literal order.
                    String v = (s != null ? s.result : null);
                    if (v != null) {
                        lst.add(v);
                    }
                }
            }

        } catch (RecognitionException e) {
            reportError(e);
            recover(input, e);
        } finally {
        }
        return;
    }
    // $ANTLR end "uriLiteralToList"
    // $ANTLR start "revalidationDecl"

    public static final BitSet FOLLOW_REVALIDATION_DECL_in_revalidationDecl15988 = new BitSet(new long[]{0x0000000000000004L});

    // Accepts all three mode keywords syntactically, so an unsupported mode raises XUST0026
    // instead of a parse error. The context always ends up with SKIP.
    public final void revalidationDecl() throws RecognitionException {

        // Init local variables
        XQueryAST r = null;

        try {
            {
                r = (XQueryAST) match(input, 345, FOLLOW_REVALIDATION_DECL_in_revalidationDecl15988);
                // match(input, 2) descends into the matched node's children and match(input, 3)
                // climbs back out. Dropping either one misaligns the node stream for every
                // following rule.
                match(input, 2, null);
                // The mode node is captured before it is consumed, so its type can be checked
                // after the subtree is closed.
                XQueryAST mode = (XQueryAST) input.LT(1);
                if (input.LA(1) == 100 || input.LA(1) == 171 || input.LA(1) == 176) {
                    input.consume();
                    // Leaves recovery mode after a successful set match, so the next mismatch is
                    // reported instead of silently suppressed.
                    state.errorRecovery = false;
                } else {
                    throw new MismatchedSetException(null, input);
                }
                match(input, 3, null);
                // only skip revalidation is supported; any other mode is reported and skip is used
                if (mode.getType() != 176) {
                    reportRecoverableError(r, XQueryStaticException.XUST0026.create());
                }
                // The setter can still reject the call. That is reported as recoverable and does
                // not stop the walk.
                try {
                    m_origCtx.setRevalidationMode(RevalidationMode.SKIP);
                } catch (XQueryException e) {
                    reportRecoverableError(r, e);
                }
            }

        } catch (RecognitionException e) {
            reportError(e);
            recover(input, e);
        } finally {
        }
        return;
    }
    // $ANTLR end "revalidationDecl"
    public static final BitSet FOLLOW_INSERT_EXPR_in_insertExpr16044 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_exprSingle_in_insertExpr16049 = new BitSet(new long[]{2228224L, 551903305728L});

    public static final BitSet FOLLOW_FIRST_in_insertExpr16054 = new BitSet(new long[]{18120501649998896L, 536871680L, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L, 0L, 0L, 0L, 74835510165504L, 0L, 51539608640L});
    public static final BitSet FOLLOW_LAST_in_insertExpr16060 = new BitSet(new long[]{18120501649998896L, 536871680L, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L, 0L, 0L, 0L, 74835510165504L, 0L, 51539608640L});
    public static final BitSet FOLLOW_INTO_in_insertExpr16066 = new BitSet(new long[]{18120501649998896L, 536871680L, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L, 0L, 0L, 0L, 74835510165504L, 0L, 51539608640L});
    public static final BitSet FOLLOW_AFTER_in_insertExpr16072 = new BitSet(new long[]{18120501649998896L, 536871680L, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L, 0L, 0L, 0L, 74835510165504L, 0L, 51539608640L});
    public static final BitSet FOLLOW_BEFORE_in_insertExpr16078 = new BitSet(new long[]{18120501649998896L, 536871680L, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L, 0L, 0L, 0L, 74835510165504L, 0L, 51539608640L});
    public static final BitSet FOLLOW_exprSingle_in_insertExpr16083 = new BitSet(new long[]{0x0000000000000008L});

    // $ANTLR start "insertExpr"
    public final Expression insertExpr() throws RecognitionException {
        // The INSERT_EXPR subtree holds, in fixed order, the source expression, one position
        // keyword and the target expression.
        Expression result = null;

        // Init local variables
        XQueryAST c = null;
        XQueryCompiler.exprSingle_return s = null;

        XQueryCompiler.exprSingle_return t = null;

        try {
            {
                XQueryAST insertASTNode = (XQueryAST) match(input, 310, FOLLOW_INSERT_EXPR_in_insertExpr16044);
                match(input, 2, null);
                pushFollow(FOLLOW_exprSingle_in_insertExpr16049);
                s = exprSingle();
                state._fsp--;

                // target position keyword: first, last, into, after or before
                int alt175 = 5;
                // Prediction and matching are separate steps: this switch only chooses an
                // alternative and the next one consumes it. Both must list the same five token
                // types. Any other token raises NoViableAltException before anything is consumed.
                switch (input.LA(1)) {
                    case 77: {
                        alt175 = 1;
                    }
                    break;
                    case 103: {
                        alt175 = 2;
                    }
                    break;
                    case 95: {
                        alt175 = 3;
                    }
                    break;
                    case 17: {
                        alt175 = 4;
                    }
                    break;
                    case 21: {
                        alt175 = 5;
                    }
                    break;
                    default:
                        NoViableAltException nvae =
                                new NoViableAltException("", 170, 0, input);

                        throw nvae;
                }

                switch (alt175) {
                    case 1:
                    {
                        c = (XQueryAST) match(input, 77, FOLLOW_FIRST_in_insertExpr16054);
                    }
                    break;
                    case 2:
                    {
                        c = (XQueryAST) match(input, 103, FOLLOW_LAST_in_insertExpr16060);
                    }
                    break;
                    case 3:
                    {
                        c = (XQueryAST) match(input, 95, FOLLOW_INTO_in_insertExpr16066);
                    }
                    break;
                    case 4:
                    {
                        c = (XQueryAST) match(input, 17, FOLLOW_AFTER_in_insertExpr16072);
                    }
                    break;
                    case 5:
                    {
                        c = (XQueryAST) match(input, 21, FOLLOW_BEFORE_in_insertExpr16078);
                    }
                    break;
                }

                pushFollow(FOLLOW_exprSingle_in_insertExpr16083);
                t = exprSingle();
                state._fsp--;

                match(input, 3, null);

                    // first and last mean insertion into the target as its first or last child.
                    // The IllegalStateException branch cannot be reached, because prediction
                    // already rejected every other token type.
                    InsertExpression.TargetChoice insertLoc;

                    if (c.getType() == 77)
                        insertLoc = InsertExpression.TargetChoice.INTO_AS_FIRST;
                    else if (c.getType() == 103)
                        insertLoc = InsertExpression.TargetChoice.INTO_AS_LAST;
                    else if (c.getType() == 95)
                        insertLoc = InsertExpression.TargetChoice.INTO;
                    else if (c.getType() == 17)
                        insertLoc = InsertExpression.TargetChoice.AFTER;
                    else if (c.getType() == 21)
                        insertLoc = InsertExpression.TargetChoice.BEFORE;
                    else
                        throw new IllegalStateException();

                    // s is the content to insert and t the target. Either may be null after
                    // recovery inside exprSingle.
                    result = new InsertExpression(currentContext(), (s != null ? s.result : null), (t != null ? t.result : null), insertLoc);

                setExprAndLoc(insertASTNode, (Expression) result);
            }

        } catch (RecognitionException e) {
            reportError(e);
            recover(input, e);
        } finally {
        }
        return result;
    }
    // $ANTLR end "insertExpr"
    // $ANTLR start "deleteExpr"

    public static final BitSet FOLLOW_DELETE_EXPR_in_deleteExpr16118 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_exprSingle_in_deleteExpr16123 = new BitSet(new long[]{0x0000000000000008L});

    public final Expression deleteExpr() throws RecognitionException {
        Expression result = null;

        // Init local variables
        XQueryCompiler.exprSingle_return s = null;

        try {
            {
                // The DELETE_EXPR subtree holds a single target expression.
                XQueryAST deleteASTNode = (XQueryAST) match(input, 291, FOLLOW_DELETE_EXPR_in_deleteExpr16118);
                match(input, 2, null);
                pushFollow(FOLLOW_exprSingle_in_deleteExpr16123);
                s = exprSingle();
                state._fsp--;

                match(input, 3, null);
                result = new DeleteExpression(currentContext(), (s != null ? s.result : null));
                setExprAndLoc(deleteASTNode, (Expression) result);

            }

        } catch (RecognitionException e) {
            reportError(e);
            recover(input, e);
        } finally {
        }
        return result;
    }
    // $ANTLR end "deleteExpr"
    // $ANTLR start "replaceExpr"

    public static final BitSet FOLLOW_REPLACE_EXPR_in_replaceExpr16161 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_VALUE_in_replaceExpr16165 = new BitSet(new long[]{18120501649998896L, 536871680L, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L, 0L, 0L, 0L, 74835510165504L, 0L, 51539608640L});
    public static final BitSet FOLLOW_exprSingle_in_replaceExpr16170 = new BitSet(new long[]{18120501649998896L, 536871680L, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L, 0L, 0L, 0L, 74835510165504L, 0L, 51539608640L});
    public static final BitSet FOLLOW_exprSingle_in_replaceExpr16174 = new BitSet(new long[]{0x0000000000000008L});

    // The VALUE keyword is optional. Its presence (v != null) selects replacing the target's value
    // rather than the node itself. s is the target and t the replacement.
    public final Expression replaceExpr() throws RecognitionException {
        Expression result = null;

        // Init local variables
        XQueryAST v = null;
        XQueryCompiler.exprSingle_return s = null;

        XQueryCompiler.exprSingle_return t = null;

        try {
            {
                XQueryAST replaceASTNode = (XQueryAST) match(input, 355, FOLLOW_REPLACE_EXPR_in_replaceExpr16161);
                match(input, 2, null);
                // optional VALUE keyword
                int alt176 = 2;
                int LA176_0 = input.LA(1);

                // Without VALUE, the next node is already the start of the target expression.
                if ((LA176_0 == 193)) {
                    alt176 = 1;
                }
                switch (alt176) {
                    case 1:
                    {
                        v = (XQueryAST) match(input, 193, FOLLOW_VALUE_in_replaceExpr16165);
                    }
                    break;

                }

                pushFollow(FOLLOW_exprSingle_in_replaceExpr16170);
                s = exprSingle();
                state._fsp--;

                pushFollow(FOLLOW_exprSingle_in_replaceExpr16174);
                t = exprSingle();
                state._fsp--;

                match(input, 3, null);
                result = new ReplaceExpression(currentContext(), v != null, (s != null ? s.result : null), (t != null ? t.result : null));
                setExprAndLoc(replaceASTNode, (Expression) result);

            }

        } catch (RecognitionException e) {
            reportError(e);
            recover(input, e);
        } finally {
        }
        return result;
    }
    // $ANTLR end "replaceExpr"
    // $ANTLR start "renameExpr"

    public static final BitSet FOLLOW_RENAME_EXPR_in_renameExpr16212 = new BitSet(new long[]{0x0000000000000004L});
    public static final BitSet FOLLOW_exprSingle_in_renameExpr16216 = new BitSet(new long[]{18120501649998896L, 536871680L, 35253091568768L, 1452270142338629632L, 2327603209226606467L, 19560689828367432L, 0L, 0L, 0L, 74835510165504L, 0L, 51539608640L});

    public final Expression renameExpr() throws RecognitionException {
        Expression result = null;

        // Init local variables
        XQueryCompiler.exprSingle_return s = null;

        XQueryCompiler.exprSingle_return t = null;

        try {
            {
                // The RENAME_EXPR subtree holds the target expression followed by the new-name
                // expression, in that order.
                XQueryAST renameASTNode = (XQueryAST) match(input, 356, FOLLOW_RENAME_EXPR_in_renameExpr16212);
                match(input, 2, null);
                pushFollow(FOLLOW_exprSingle_in_renameExpr16216);
                s = exprSingle();
                state._fsp--;

                pushFollow(FOLLOW_exprSingle_in_renameExpr16220);
                t = exprSingle();
                state._fsp--;

                match(input, 3, null);
                result = new RenameExpression(currentContext(), (s != null ? s.result : null), (t != null ? t.result : null));
                setExprAndLoc(renameASTNode, (Expression) result);

            }

        } catch (RecognitionException e) {
            reportError(e);
            recover(input, e);
        } finally {
        }
        return result;
    }
    // $ANTLR end "renameExpr"

    // $ANTLR start "copyModifyExpr"
    public final Expression copyModifyExpr() throws RecognitionException {
        Expression result = null;

        XQueryCompiler.exprSingle_return m = null;

        XQueryCompiler.exprSingle_return r = null;

        ForLetVariable c = null;
        List<ForLetVariable> copyClauses = new ArrayList<ForLetVariable>();

        // A fresh context is opened before any copy clause is walked. Each variable that
        // copyAssign registers is then in scope for the modify and return expressions. The
        // popContext after the result is built restores the enclosing scope.
        pushContext();

        try {
            {
                XQueryAST transformASTNode = (XQueryAST) match(input, 362, FOLLOW_TRANSFORM_EXPR_in_copyModifyExpr16257);
                match(input, 2, null);
                // one or more copy assignments
                int cnt177 = 0;
                loop177:
                do {
                    int alt177 = 2;
                    int LA177_0 = input.LA(1);

                    if ((LA177_0 == 276)) {
                        alt177 = 1;
                    }

                    switch (alt177) {
                        case 1:
                        {
                            pushFollow(FOLLOW_copyAssign_in_copyModifyExpr16262);
                            c = copyAssign();
                            state._fsp--;

                            copyClauses.add(c);
                        }
                        break;

                        default:
                            if (cnt177 >= 1) break loop177;
                            EarlyExitException eee = new EarlyExitException(172, input);
                            throw eee;
                    }
                    cnt177++;
                } while (true);

                // Copy clauses are collected before the modify and return expressions are walked,
                // so those expressions resolve the copy variables. m is the modify expression and
                // r the return expression, passed in that order.
                pushFollow(FOLLOW_exprSingle_in_copyModifyExpr16271);
                m = exprSingle();
                state._fsp--;

                pushFollow(FOLLOW_exprSingle_in_copyModifyExpr16275);
                r = exprSingle();
                state._fsp--;

                match(input, 3, null);
                result = new TransformExpression(currentContext(), (m != null ? m.result : null), (r != null ? r.result : null), copyClauses);
                setExprAndLoc(transformASTNode, result);
                popContext();

            }

        } catch (RecognitionException e) {
            reportError(e);
            recover(input, e);
        } finally {
        }
        return result;
    }
    // $ANTLR end "copyModifyExpr"
    // $ANTLR start "copyAssign"

    public final ForLetVariable copyAssign() throws RecognitionException {
        // Binds one copy variable to its source expression, declares it as NODE and registers it
        // in the current context. It must therefore run inside the context pushed by
        // copyModifyExpr. If registration is rejected, that is reported as recoverable, and the
        // clause is still returned and added to the copy list.
        ForLetVariable copyClause = null;

        // Init local variables
        XQueryCompiler.varRef_return varRef = null;

        XQueryCompiler.exprSingle_return exprSingle = null;

        try {
            {
                XQueryAST copyAssignASTNode = (XQueryAST) match(input, 276, FOLLOW_COPY_ASSIGN_in_copyAssign16308);
                match(input, 2, null);
                pushFollow(FOLLOW_varRef_in_copyAssign16312);
                varRef = varRef();
                state._fsp--;

                pushFollow(FOLLOW_exprSingle_in_copyAssign16316);
                exprSingle = exprSingle();
                state._fsp--;

                match(input, 3, null);
                copyClause = new ForLetVariable(currentContext(), (varRef != null ? varRef.result : null), (exprSingle != null ? exprSingle.result : null), '\n');
                copyClause.setDeclaredType(XQueryType.NODE);
                // The source location is attached to the bound expression, not to the clause
                // object.
                setExprAndLoc(copyAssignASTNode, (exprSingle != null ? exprSingle.result : null));
                try {
                    currentContext().addVariable(copyClause, true);
                } catch (XQueryException e) {
                    reportRecoverableError(copyAssignASTNode, e);
                }

            }

        } catch (RecognitionException e) {
            reportError(e);
            recover(input, e);
        } finally {
        }
        return copyClause;
    }
    // $ANTLR end "copyAssign"

}
