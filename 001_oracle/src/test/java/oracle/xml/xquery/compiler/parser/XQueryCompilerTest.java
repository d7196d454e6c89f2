/*
 * Feeds XQueryCompiler hand-built syntax trees instead of parsed text and checks the expressions
 * it makes and the error codes it raises. Trees are built from ANTLR CommonTokens that use the
 * compiler's own token type constants, and they are wrapped in a parser result with an XPath
 * context and an empty error list. Each error is read as the code of the XQueryException that
 * compileQuery throws.
 */
package oracle.xml.xquery.compiler.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;

import oracle.xml.xquery.compiler.CatchClauseVariable;
import oracle.xml.xquery.compiler.CompilerConstants;
import oracle.xml.xquery.compiler.ConstantExpression;
import oracle.xml.xquery.compiler.Expression;
import oracle.xml.xquery.compiler.FirstOrderExpression;
import oracle.xml.xquery.compiler.LanguageProfile;
import oracle.xml.xquery.exceptions.XQueryException;
import oracle.xml.xquery.operators.Routine;
import oracle.xml.xquery.xdbc.Context;
import org.antlr.runtime.CommonToken;
import org.junit.jupiter.api.Test;

class XQueryCompilerTest
{
    private static XQueryAST node(int type, String text, XQueryAST... children)
    {
        // The token type selects the construct the compiler sees, while the text carries its name,
        // digits or characters.
        XQueryAST n = new XQueryAST(new CommonToken(type, text));
        for (XQueryAST c : children)
        {
            n.addChild(c);
        }
        return n;
    }

    private static XQueryAST literal(String digits)
    {
        return node(XQueryCompiler.INTEGER_LITERAL, digits);
    }

    private static XQueryCompiler compiler(XQueryAST tree)
    {
        Context xpath = new Context(LanguageProfile.XPATH);
        // The empty error list marks the parse as successful, which the constructor requires.
        return new XQueryCompiler(new XQueryParserBase.Result(tree, xpath, new ArrayList<XQueryException>()));
    }

    private static String errorCode(XQueryAST tree)
    {
        // compileQuery must throw, and only the standard error code is compared, not the message.
        return assertThrows(XQueryException.class, () -> compiler(tree).compileQuery()).getCode();
    }

    @Test
    void walksAnOrOfTwoLiterals() throws XQueryException
    {
        XQueryAST list = node(XQueryCompiler.EXPR_LIST, "EXPR_LIST",
                node(XQueryCompiler.OR_EXPR, "or", literal("1"), literal("2")));
        Expression e = compiler(list).compileQuery().getExpression();
        FirstOrderExpression or = (FirstOrderExpression) e;
        assertSame(CompilerConstants.OR, or.getOperator());
        // Operands keep their source order, so operand 1 is the literal 2.
        assertEquals("2", ((ConstantExpression) or.getOperands().get(1)).getValue().toString());
        // The compiled expression is also stored on the root node of the tree.
        assertSame(e, list.getExpression());
    }

    @Test
    void literalOutOfRangeIsReported()
    {
        // Twenty nines, more than a 64-bit long can hold.
        XQueryAST list = node(XQueryCompiler.EXPR_LIST, "EXPR_LIST", literal("99999999999999999999"));
        assertEquals("XPTY0004", errorCode(list));
    }

    @Test
    void undeclaredVariableIsReportedAtTheEnd()
    {
        // No variable x is declared in the context, so the reference has nothing to bind to.
        XQueryAST list = node(XQueryCompiler.EXPR_LIST, "EXPR_LIST",
                node(XQueryCompiler.VAR_REF, "$", node(XQueryCompiler.QNAME, "x")));
        assertEquals("XPST0008", errorCode(list));
    }

    @Test
    void undeclaredPrefixIsReported()
    {
        // The prefix p is bound to no namespace in the context.
        XQueryAST list = node(XQueryCompiler.EXPR_LIST, "EXPR_LIST",
                node(XQueryCompiler.VAR_REF, "$", node(XQueryCompiler.QNAME, "p:x")));
        assertEquals("XPST0081", errorCode(list));
    }

    @Test
    void treeTheGrammarDoesNotAllowIsASyntaxError()
    {
        // A bare name is not a form the compiler takes as an expression; it is reported as a
        // syntax error even though no text was parsed.
        XQueryAST list = node(XQueryCompiler.EXPR_LIST, "EXPR_LIST", node(XQueryCompiler.QNAME, "x"));
        assertEquals("XPST0003", errorCode(list));
    }

    @Test
    void whitespaceKeptBeforeCDataHasItsFlag() throws XQueryException
    {
        // <a> <![CDATA[x]]></a> under boundary-space strip: name, whitespace, CDATA, each with a flag
        XQueryAST list = node(XQueryCompiler.EXPR_LIST, "EXPR_LIST",
                node(XQueryCompiler.DIR_ELEM_CONSTRUCTOR, "", node(XQueryCompiler.QNAME, "a"),
                        node(XQueryCompiler.DIR_ELEM_CONTENT, "", node(XQueryCompiler.CHAR_SEQ, "",
                                node(XQueryCompiler.CHAR, " ")), node(XQueryCompiler.CDATA_SECTION, "<![CDATA[x]]>"))));
        java.util.List<Object> ops = compiler(list).compileQuery().getExpression().getOperands();
        // Operand 0 lists the three parts, so the space is kept although boundary space is
        // stripped, because CDATA follows it.
        assertEquals(3, ((java.util.List<?>) ops.get(0)).size());
        // Operand 3 holds one flag per part.
        assertEquals(java.util.Arrays.asList(true, true, true), ops.get(3));
    }

    @Test
    void tryCatchBecomesACallOfItsRoutine() throws XQueryException
    {
        // try { 1 } catch * { 2 }, outside the scripting profile
        XQueryAST list = node(XQueryCompiler.EXPR_LIST, "EXPR_LIST",
                node(XQueryCompiler.TRY_CATCH_EXPR, "try", node(XQueryCompiler.EXPR_LIST, "", literal("1")),
                        node(XQueryCompiler.CATCH_CLAUSE, "catch", node(XQueryCompiler.NAME_TEST, "",
                                node(XQueryCompiler.WILDCARD, "*")), node(XQueryCompiler.EXPR_LIST, "", literal("2")))));
        // Outside the scripting profile, try/catch compiles to a call of a Routine rather than to
        // an expression kind of its own.
        FirstOrderExpression call = (FirstOrderExpression) compiler(list).compileQuery().getExpression();
        assertTrue(call.getOperator() instanceof Routine);
        // The call takes one operand for each CatchClauseVariable kind.
        assertEquals(CatchClauseVariable.Kind.VALUES.length, call.getOperands().size());
    }

    @Test
    void parseWithErrorsIsRejected()
    {
        // The result carries one error, a null entry, and no context; the constructor must refuse
        // it before anything is compiled.
        XQueryParserBase.Result failed = new XQueryParserBase.Result(literal("1"), null,
                Collections.singletonList((XQueryException) null));
        assertThrows(IllegalArgumentException.class, () -> new XQueryCompiler(failed));
        // The count comes from the size of the error list, so the null entry still counts.
        assertTrue(failed.getErrorCount() > 0);
    }
}
