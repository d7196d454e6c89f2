// Stand-in for the XQuery engine (oracle.xml.xquery.tokens): an atomic value of kind 1025.
package oracle.xml.xquery.tokens;

public class UntypedAtomicToken extends AtomicToken
{
    public static final int KIND = 1025;

    public UntypedAtomicToken(String stringValue)
    {
        super(KIND, stringValue);
    }
}
