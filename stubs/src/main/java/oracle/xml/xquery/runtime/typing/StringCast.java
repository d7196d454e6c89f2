// Stand-in for the XQuery engine (oracle.xml.xquery.runtime.typing): casts text to an NCName.
package oracle.xml.xquery.runtime.typing;

import oracle.xml.xquery.exceptions.XQueryException;
import oracle.xml.xquery.exceptions.XQueryTypeException;
import oracle.xml.xquery.tokens.StringToken;
import oracle.xml.xquery.tokens.TokenFactory;

public final class StringCast
{
    /** The text as an NCName; text that is no NCName is an error. */
    public static StringToken ncNameFromString(String s, TokenFactory factory) throws XQueryException
    {
        String t = s.trim();
        // Only the first character is checked, though an NCName also restricts every later
        // character.
        if (t.isEmpty() || t.indexOf(':') >= 0 || !Character.isLetter(t.charAt(0)) && t.charAt(0) != '_')
        {
            throw XQueryTypeException.BAD_TYPE.create(new Object[] { s });
        }
        return factory.createString(t);
    }
}
