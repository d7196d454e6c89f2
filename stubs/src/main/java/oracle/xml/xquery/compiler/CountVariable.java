// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): a positional or count variable.
package oracle.xml.xquery.compiler;

import oracle.xml.xquery.tokens.QNameToken;
import oracle.xml.xquery.xdbc.Context;

public class CountVariable extends Variable
{
    public CountVariable(Context context, QNameToken name)
    {
        super(context, name, null);
    }
}
