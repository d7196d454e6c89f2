// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): an external variable of the query.
package oracle.xml.xquery.compiler;

import oracle.xml.xquery.tokens.QNameToken;
import oracle.xml.xquery.xdbc.Context;

public class ExternalVariable extends Variable
{
    public ExternalVariable(Context context, QNameToken name)
    {
        super(context, name, null);
    }
}
