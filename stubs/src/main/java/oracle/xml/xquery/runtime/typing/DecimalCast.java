// Stand-in for the XQuery engine (oracle.xml.xquery.runtime.typing): casts text to a DecimalToken.
package oracle.xml.xquery.runtime.typing;

import oracle.xml.xquery.exceptions.XQueryException;
import oracle.xml.xquery.exceptions.XQueryTypeException;
import oracle.xml.xquery.tokens.DecimalToken;
import oracle.xml.xquery.tokens.TokenFactory;

public final class DecimalCast
{
    /** The number the text writes; text that writes none is an error. */
    public static DecimalToken fromString(String s, TokenFactory factory) throws XQueryException
    {
        try
        {
            // BigDecimal also takes exponents such as "1E3", which the xs:decimal lexical form
            // does not allow.
            return factory.createDecimal(new java.math.BigDecimal(s.trim()));
        }
        catch (NumberFormatException e)
        {
            throw XQueryTypeException.BAD_TYPE.create(e, new Object[] { s });
        }
    }
}
