// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): a variable: its name, declared type and bound expression.
package oracle.xml.xquery.compiler;

import oracle.xml.xquery.exceptions.XQuerySourceLocation;
import oracle.xml.xquery.tokens.QNameToken;
import oracle.xml.xquery.types.XQueryType;
import oracle.xml.xquery.xdbc.Context;

public class Variable extends Expression
{
    private QNameToken name;
    private Expression expression;
    private XQueryType declaredType;
    private boolean assignable;

    public Variable(Context context, QNameToken name, Expression expression)
    {
        super(context);
        this.name = name;
        this.expression = expression;
    }

    public QNameToken getName()
    {
        return name;
    }

    public Expression getExpression()
    {
        return expression;
    }

    public void setExpression(Expression expression)
    {
        this.expression = expression;
    }

    public void setDeclaredType(XQueryType type)
    {
        declaredType = type;
    }

    public void setType(XQueryType type)
    {
        declaredType = type;
    }

    /** The declared type, or item()* where none is declared and the caller accepts a default. */
    public XQueryType returnType(boolean exact)
    {
        return declaredType != null || exact ? declaredType : XQueryType.ITEM_STAR;
    }

    public boolean isAssignable()
    {
        return assignable;
    }

    public void setAssignable(boolean assignable)
    {
        this.assignable = assignable;
    }

    /** A reference to this variable from the given context. */
    public VariableRef createRef(Context context)
    {
        return new VariableRef(context, this);
    }

    public VariableRef createRef(Context context, XQuerySourceLocation location)
    {
        VariableRef ref = createRef(context);
        ref.setSourceLocation(location);
        return ref;
    }

    public static String toString(QNameToken name)
    {
        return name == null ? null : "$" + name.canonicalString();
    }
}
