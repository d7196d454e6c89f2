// Stand-in for the XQuery engine (oracle.xml.xquery.tokens): an atomic value: its lexical form.
package oracle.xml.xquery.tokens;

public class AtomicToken extends Token
{
    private final String stringValue;

    public AtomicToken(int kind, String stringValue)
    {
        super(kind);
        this.stringValue = stringValue;
    }

    public String getStringValue()
    {
        return stringValue;
    }

    @Override
    public String toString()
    {
        return stringValue;
    }
}
