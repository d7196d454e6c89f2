// Stand-in for the XQuery engine (oracle.xml.xquery.runtime.typing): casts text to a DoubleToken.
package oracle.xml.xquery.runtime.typing;

import oracle.xml.xquery.exceptions.XQueryException;
import oracle.xml.xquery.exceptions.XQueryTypeException;
import oracle.xml.xquery.tokens.DoubleToken;
import oracle.xml.xquery.tokens.TokenFactory;

public final class DoubleCast
{
    /** The number the text writes; text that writes none is an error. */
    public static DoubleToken fromString(String s, TokenFactory factory) throws XQueryException
    {
        try
        {
            // Java parsing rejects "INF" and "-INF" and takes "Infinity", the reverse of the
            // xs:double lexical form.
            return factory.createDouble(Double.parseDouble(s.trim()));
        }
        catch (NumberFormatException e)
        {
            throw XQueryTypeException.BAD_TYPE.create(e, new Object[] { s });
        }
    }
}
