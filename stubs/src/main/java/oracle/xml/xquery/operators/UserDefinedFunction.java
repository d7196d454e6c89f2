// Stand-in for the XQuery engine (oracle.xml.xquery.operators): a function declared in the query.
package oracle.xml.xquery.operators;

import oracle.xml.xquery.compiler.ExpressionCategory;
import oracle.xml.xquery.exceptions.XQuerySourceLocation;
import oracle.xml.xquery.tokens.QNameToken;

public class UserDefinedFunction extends Routine
{
    public UserDefinedFunction(QNameToken qname, Signature signature, ExpressionCategory category, ImplementationDetails details,
            XQuerySourceLocation location)
    {
        super(qname, signature, category, details, location);
    }
}
