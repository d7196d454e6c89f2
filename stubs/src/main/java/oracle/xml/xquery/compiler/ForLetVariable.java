// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): a variable bound by for, let or a declaration; kind 0 is for, 1 is let.
package oracle.xml.xquery.compiler;

import oracle.xml.xquery.tokens.QNameToken;
import oracle.xml.xquery.xdbc.Context;

public class ForLetVariable extends Variable
{
    private final char kind;
    private boolean forAllowsEmpty;
    private boolean global;
    private boolean isPublic;

    public ForLetVariable(Context context, QNameToken name, Expression expression, char kind)
    {
        super(context, name, expression);
        this.kind = kind;
    }

    public ForLetVariable(Context context, Expression expression, char kind)
    {
        this(context, CompilerTools.newVariableName(kind), expression, kind);
    }

    public Expression getSequence()
    {
        return getExpression();
    }

    public void setSequence(Expression sequence)
    {
        setExpression(sequence);
    }

    public void setForAllowsEmpty(boolean forAllowsEmpty)
    {
        this.forAllowsEmpty = forAllowsEmpty;
    }

    public void setGlobal(boolean global)
    {
        this.global = global;
    }

    public void setPublic(boolean isPublic)
    {
        this.isPublic = isPublic;
    }
}
