// Stand-in for the XQuery engine (oracle.xml.xquery.runtime.collation): finds the collation of a URI.
package oracle.xml.xquery.runtime.collation;

import oracle.xml.xquery.exceptions.XQueryException;
import oracle.xml.xquery.exceptions.XQuerySourceLocation;
import oracle.xml.xquery.exceptions.XQueryStaticException;
import oracle.xml.xquery.xdbc.Context;

public final class XQueryCollatorFactory
{
    public static final String CODEPOINT = "http://www.w3.org/2005/xpath-functions/collation/codepoint";

    /** The codepoint collation is the one this stand-in knows. */
    public static XQueryCollator getCollator(String uri, Context context, XQuerySourceLocation location) throws XQueryException
    {
        if (!CODEPOINT.equals(uri))
        {
            throw XQueryStaticException.BAD_OR_MULTIPLE_COLLATIONS.create(location, new Object[] { uri });
        }
        return new XQueryCollator(uri);
    }
}
