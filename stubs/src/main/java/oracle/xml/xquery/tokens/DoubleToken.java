// Stand-in for the XQuery engine (oracle.xml.xquery.tokens): an atomic value of kind 1028.
package oracle.xml.xquery.tokens;

public class DoubleToken extends AtomicToken
{
    public static final int KIND = 1028;

    public DoubleToken(String stringValue)
    {
        super(KIND, stringValue);
    }
}
