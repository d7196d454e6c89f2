// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): an insert update.
package oracle.xml.xquery.compiler;

import oracle.xml.xquery.xdbc.Context;

public class InsertExpression extends Expression
{
    public InsertExpression(Context context, Expression source, Expression target, TargetChoice choice)
    {
        super(context, source, target, choice);
    }

    public enum TargetChoice
    {
        INTO, INTO_AS_FIRST, INTO_AS_LAST, AFTER, BEFORE
    }
}
