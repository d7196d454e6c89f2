// Stand-in for the XQuery engine (oracle.xml.xquery.runtime.collation): a collation.
package oracle.xml.xquery.runtime.collation;

public class XQueryCollator
{
    private final String uri;

    public XQueryCollator(String uri)
    {
        this.uri = uri;
    }
}
