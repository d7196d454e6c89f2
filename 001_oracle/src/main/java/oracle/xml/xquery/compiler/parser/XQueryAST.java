/*
 * A parse-tree node that also holds the expression it was compiled to, set during compilation and
 * read back afterwards.
 */
package oracle.xml.xquery.compiler.parser;

import oracle.xml.xquery.compiler.Expression;
import org.antlr.runtime.Token;
import org.antlr.runtime.tree.CommonTree;

/**
 * A node of the parse tree. The compiler records on each node the expression it compiled it to.
 */
public class XQueryAST extends CommonTree
{
    /**
     * Null until setExpression is called, which setExprAndLoc does for each node compiled.
     */
    private Expression expression;

    public XQueryAST(Token token)
    {
        super(token);
    }

    public Expression getExpression()
    {
        return expression;
    }

    public void setExpression(Expression expression)
    {
        this.expression = expression;
    }
}
