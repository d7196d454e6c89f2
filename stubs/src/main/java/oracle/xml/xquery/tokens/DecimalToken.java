// Stand-in for the XQuery engine (oracle.xml.xquery.tokens): an atomic value of kind 1027.
package oracle.xml.xquery.tokens;

public class DecimalToken extends AtomicToken
{
    public static final int KIND = 1027;

    public DecimalToken(String stringValue)
    {
        super(KIND, stringValue);
    }
}
