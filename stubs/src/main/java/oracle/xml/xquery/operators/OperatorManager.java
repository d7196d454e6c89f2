// Stand-in for the XQuery engine (oracle.xml.xquery.operators): the functions that a query declares, by name and arity.
package oracle.xml.xquery.operators;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import oracle.xml.xquery.exceptions.XQueryException;
import oracle.xml.xquery.exceptions.XQueryStaticException;
import oracle.xml.xquery.tokens.QNameToken;

public class OperatorManager
{
    private final Map<String, Operator> operators = new HashMap<String, Operator>();

    /** Declares the function; a second one of the same name and arity is an error. */
    public void addOperator(Operator operator) throws XQueryException
    {
        String key = operator instanceof Routine ? key(((Routine) operator).getQName(), arity((Routine) operator)) : operator.getName();
        if (operators.containsKey(key))
        {
            throw XQueryStaticException.DUP_FN_QNAME.create(new Object[] { key });
        }
        operators.put(key, operator);
    }

    public Operator getLocalOperator(QNameToken name, int arity)
    {
        return operators.get(key(name, arity));
    }

    private static int arity(Routine r)
    {
        Object names = r.getSignature() == null || r.getSignature().getParameters() == null ? null : r.getSignature().getParameters().first();
        return names instanceof List ? ((List<?>) names).size() : 0;
    }

    private static String key(QNameToken name, int arity)
    {
        return name.canonicalString() + "#" + arity;
    }
}
