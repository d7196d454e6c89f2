// Stand-in for the XQuery engine (oracle.xml.xquery.tokens): an atomic value of kind 1024.
package oracle.xml.xquery.tokens;

public class StringToken extends AtomicToken
{
    public static final int KIND = 1024;

    public StringToken(String stringValue)
    {
        super(KIND, stringValue);
    }
}
