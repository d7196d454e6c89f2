// Stand-in for the XQuery engine (oracle.xml.xquery.update.compiler.tools): helpers of the scripting extension compiler.
package oracle.xml.xquery.update.compiler.tools;

import java.util.List;
import oracle.xml.xquery.exceptions.XQueryException;
import oracle.xml.xquery.exceptions.XQueryStaticException;
import oracle.xml.xquery.update.compiler.Instruction;
import oracle.xml.xquery.update.compiler.MutableVariable;
import oracle.xml.xquery.update.compiler.PAlloc;
import oracle.xml.xquery.xdbc.Context;

public final class Tools
{
    /** Allocates the variables, which must be variables of the scripting extension. */
    public static Instruction createPAlloc(Context context, List<?> variables) throws XQueryException
    {
        for (Object v : variables)
        {
            if (!(v instanceof MutableVariable))
            {
                throw XQueryStaticException.INVAL_EXPR.create(new Object[] { "not a mutable variable: " + v });
            }
        }
        return new PAlloc(variables);
    }
}
