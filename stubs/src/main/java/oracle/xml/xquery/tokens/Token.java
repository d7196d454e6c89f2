// Stand-in for the XQuery engine (oracle.xml.xquery.tokens): a value of the data model; the kind tells which.
package oracle.xml.xquery.tokens;

public class Token
{
    private final int kind;

    public Token(int kind)
    {
        this.kind = kind;
    }

    public int getKind()
    {
        return kind;
    }
}
