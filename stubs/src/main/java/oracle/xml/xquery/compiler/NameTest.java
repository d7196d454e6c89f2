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

    public boolean matches(String uri, String local)
    {
        switch (kind)
        {
            case 0:
                return String.valueOf(this.uri).equals(String.valueOf(uri)) && this.local.equals(local);
            case 1:
                return String.valueOf(this.uri).equals(String.valueOf(uri));
            case 2:
            case 4:
                return this.local.equals(local);
            default:
                return true;
        }
    }
}
