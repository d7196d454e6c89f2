// Stand-in for the XQuery engine (oracle.xml.xquery.tokens): an atomic value of kind 1026.
package oracle.xml.xquery.tokens;

public class IntegerToken extends AtomicToken
{
    public static final int KIND = 1026;

    public IntegerToken(String stringValue)
    {
        super(KIND, stringValue);
    }
}
