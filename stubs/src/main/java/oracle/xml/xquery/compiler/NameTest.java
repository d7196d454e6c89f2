// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): a name test: 0 uri and local name, 1 uri:*, 2 *:local, 3 *, 4 local name only.
package oracle.xml.xquery.compiler;

import oracle.xml.xquery.tokens.QNameToken;

public class NameTest
{
    private final int kind;
    private final String uri;
    private final String local;

    public NameTest(int kind, String uri, String local)
    {
        this.kind = kind;
        this.uri = uri;
        this.local = local;
    }

    public NameTest(QNameToken name)
    {
        this(0, name == null ? null : name.getURI(), name == null ? null : name.getName());
    }
}
