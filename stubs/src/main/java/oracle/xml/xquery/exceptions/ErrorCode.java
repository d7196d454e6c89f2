// Stand-in for the XQuery engine (oracle.xml.xquery.exceptions): one error code and how its errors are made.
package oracle.xml.xquery.exceptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ErrorCode
{
    private final String code;

    public ErrorCode(String code)
    {
        this.code = code;
    }

    /**
     * Makes the error. The arguments are, in this order and each optional: the source location,
     * the cause, then the message parameters (given one by one or as one Object[]).
     */
    public XQueryException create(Object... args)
    {
        XQuerySourceLocation location = null;
        Throwable cause = null;
        List<Object> params = new ArrayList<Object>(Arrays.asList(args));
        if (!params.isEmpty() && params.get(0) instanceof XQuerySourceLocation)
        {
            location = (XQuerySourceLocation) params.remove(0);
        }
        if (!params.isEmpty() && params.get(0) instanceof Throwable)
        {
            cause = (Throwable) params.remove(0);
        }
        if (params.size() == 1 && params.get(0) instanceof Object[])
        {
            params = Arrays.asList((Object[]) params.get(0));
        }
        return newException(code, params.isEmpty() ? code : code + " " + params, location, cause);
    }

    protected XQueryException newException(String code, String message, XQuerySourceLocation location, Throwable cause)
    {
        return new XQueryException(code, message, location, cause);
    }
}
