// Stand-in for the XQuery engine (oracle.xml.xquery.tokens): an expanded QName: prefix, namespace URI and local name.
package oracle.xml.xquery.tokens;

import javax.xml.namespace.QName;

public class QNameToken extends AtomicToken
{
    private final String prefix;
    private final String uri;
    private final String local;

    public QNameToken(String prefix, String uri, String local)
    {
        super(1029, prefix == null || prefix.isEmpty() ? local : prefix + ":" + local);
        this.prefix = prefix;
        this.uri = uri;
        this.local = local;
    }

    public String getPrefix()
    {
        return prefix;
    }

    public String getURI()
    {
        return uri;
    }

    public boolean hasURI()
    {
        return uri != null && !uri.isEmpty();
    }

    public String getName()
    {
        return local;
    }

    public QName asQName()
    {
        return new QName(uri == null ? "" : uri, local, prefix == null ? "" : prefix);
    }

    /** Q{uri}local. */
    public String canonicalString()
    {
        return hasURI() ? "Q{" + uri + "}" + local : local;
    }

    /** prefix:local, or the local name alone. */
    public String serialize()
    {
        return getStringValue();
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof QNameToken && canonicalString().equals(((QNameToken) o).canonicalString());
    }

    @Override
    public int hashCode()
    {
        return canonicalString().hashCode();
    }
}
