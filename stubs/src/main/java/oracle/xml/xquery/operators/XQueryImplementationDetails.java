// Stand-in for the XQuery engine (oracle.xml.xquery.operators): a routine implemented by a query body.
package oracle.xml.xquery.operators;

import java.util.List;
import oracle.xml.xquery.compiler.Expression;

public class XQueryImplementationDetails extends ImplementationDetails
{
    private final List<?> parameters;
    private final Expression body;

    public XQueryImplementationDetails(List<?> parameters, Expression body)
    {
        this.parameters = parameters;
        this.body = body;
    }
}
