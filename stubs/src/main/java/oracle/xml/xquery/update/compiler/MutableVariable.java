// Stand-in for the XQuery engine (oracle.xml.xquery.update.compiler): a variable of the scripting extension that may be assigned.
package oracle.xml.xquery.update.compiler;

import oracle.xml.xquery.compiler.Variable;
import oracle.xml.xquery.tokens.QNameToken;
import oracle.xml.xquery.types.XQueryType;
import oracle.xml.xquery.xdbc.Context;

public class MutableVariable extends Variable
{
    public MutableVariable(Context context, QNameToken name, XQueryType type)
    {
        super(context, name, null);
        setDeclaredType(type);
    }

    public MutableVariable(Context context, QNameToken name)
    {
        this(context, name, null);
    }
}
