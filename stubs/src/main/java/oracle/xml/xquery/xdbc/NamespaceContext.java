// Stand-in for the XQuery engine (oracle.xml.xquery.xdbc): the in-scope namespaces of a context, with its parent's behind it.
package oracle.xml.xquery.xdbc;

import java.util.HashMap;
import java.util.Map;
import oracle.xml.xquery.exceptions.XQueryException;
import oracle.xml.xquery.exceptions.XQueryStaticException;
import oracle.xml.xquery.tokens.QNameToken;

public class NamespaceContext
{
    private final NamespaceContext parent;
    private final Map<String, String> namespaces = new HashMap<String, String>();
    private String defaultElementNamespace;

    public NamespaceContext(NamespaceContext parent)
    {
        this.parent = parent;
    }

    /** Declares a prefix; a null prefix sets the default element namespace. */
    public void addNamespace(String prefix, String uri)
    {
        if (prefix == null)
        {
            defaultElementNamespace = uri;
        }
        else
        {
            namespaces.put(prefix, uri);
        }
    }

    /** The URI of the prefix declared in this context itself, or null. */
    public String getNamespaceLocal(String prefix)
    {
        return namespaces.get(prefix);
    }

    public String getNamespace(String prefix)
    {
        String uri = namespaces.get(prefix);
        return uri != null || parent == null ? uri : parent.getNamespace(prefix);
    }

    private String getDefaultElementNamespace()
    {
        return defaultElementNamespace != null || parent == null ? defaultElementNamespace : parent.getDefaultElementNamespace();
    }

    public QNameToken resolveQName(String name) throws XQueryException
    {
        return resolveQName(name, getDefaultElementNamespace());
    }

    /** Resolves prefix:local against the declared prefixes, local against the default namespace. */
    public QNameToken resolveQName(String name, String defaultNamespace) throws XQueryException
    {
        int colon = name.indexOf(':');
        if (colon < 0)
        {
            return new QNameToken(null, defaultNamespace, name);
        }
        String prefix = name.substring(0, colon);
        if (getNamespace(prefix) == null)
        {
            throw XQueryStaticException.BAD_QNAME_PREFIX.create(new Object[] { prefix });
        }
        return new QNameToken(prefix, getNamespace(prefix), name.substring(colon + 1));
    }
}
