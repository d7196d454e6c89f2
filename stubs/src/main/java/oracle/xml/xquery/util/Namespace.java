// Stand-in for the XQuery engine (oracle.xml.xquery.util): the namespaces that the compiler knows.
package oracle.xml.xquery.util;

public enum Namespace
{
    FN("fn", "http://www.w3.org/2005/xpath-functions"),
    MATH("math", "http://www.w3.org/2005/xpath-functions/math"),
    XQUERY("xquery", "http://www.w3.org/2012/xquery"),
    XQSX("xqsx", "http://www.w3.org/2005/xquery-scripting-extension"),
    ORA_EXTENSION("ora-ext", "http://xmlns.oracle.com/xdk/xquery/extension");

    private final String prefix;
    private final String uri;

    Namespace(String prefix, String uri)
    {
        this.prefix = prefix;
        this.uri = uri;
    }

    public String getPrefix()
    {
        return prefix;
    }

    public String getURI()
    {
        return uri;
    }

    public String uri()
    {
        return uri;
    }
}
