// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): a function parameter.
package oracle.xml.xquery.compiler;

import oracle.xml.xquery.tokens.QNameToken;
import oracle.xml.xquery.types.XQueryType;
import oracle.xml.xquery.xdbc.Context;

public class ParameterVariable extends Variable
{
    public ParameterVariable(Context context, QNameToken name, XQueryType type)
    {
        super(context, name, null);
        setDeclaredType(type);
    }
}
