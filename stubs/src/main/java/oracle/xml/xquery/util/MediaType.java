// Stand-in for the XQuery engine (oracle.xml.xquery.util): media types of queries.
package oracle.xml.xquery.util;

public final class MediaType
{
    public enum Base
    {
        APPLICATION_XQUERY, APPLICATION_XQUERYX
    }
}
