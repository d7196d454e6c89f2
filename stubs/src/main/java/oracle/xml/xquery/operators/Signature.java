// Stand-in for the XQuery engine (oracle.xml.xquery.operators): the parameter names and types and the return type of a function.
package oracle.xml.xquery.operators;

import oracle.xml.xquery.types.XQueryType;
import oracle.xml.xquery.util.Pair;

public class Signature
{
    private final Pair parameters;
    private final XQueryType returnType;

    public Signature(Pair parameters, XQueryType returnType)
    {
        this.parameters = parameters;
        this.returnType = returnType;
    }

    public Pair getParameters()
    {
        return parameters;
    }
}
