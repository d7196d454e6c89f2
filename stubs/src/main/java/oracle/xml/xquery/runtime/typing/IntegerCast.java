// Stand-in for the XQuery engine (oracle.xml.xquery.runtime.typing): casts text to a IntegerToken.
package oracle.xml.xquery.runtime.typing;

import oracle.xml.xquery.exceptions.XQueryException;
import oracle.xml.xquery.exceptions.XQueryTypeException;
import oracle.xml.xquery.tokens.IntegerToken;
import oracle.xml.xquery.tokens.TokenFactory;

public final class IntegerCast
{
    /** The integer the text writes; one out of range is an error. */
    public static IntegerToken fromString(String s, TokenFactory factory) throws XQueryException
    {
        try
        {
            // The range here is that of a Java long, while xs:integer itself has no bound.
            return factory.createInteger(Long.parseLong(s.trim()));
        }
        catch (NumberFormatException e)
        {
            throw XQueryTypeException.BAD_TYPE.create(e, new Object[] { s });
        }
    }
}
