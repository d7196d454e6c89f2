// Stand-in for the XQuery engine (oracle.xml.xquery.tokens): makes the atomic values of a query.
package oracle.xml.xquery.tokens;

import java.math.BigDecimal;

public class TokenFactory
{
    public StringToken createString(String value)
    {
        return new StringToken(value);
    }

    public StringToken createString(String value, Object profile)
    {
        return new StringToken(value);
    }

    public UntypedAtomicToken createUntypedAtomic(String value)
    {
        return new UntypedAtomicToken(value);
    }

    public IntegerToken createInteger(long value)
    {
        return new IntegerToken(Long.toString(value));
    }

    public DecimalToken createDecimal(BigDecimal value)
    {
        return new DecimalToken(value.toPlainString());
    }

    public DoubleToken createDouble(double value)
    {
        return new DoubleToken(Double.toString(value));
    }

    /** The name as written, prefix:local or local, with no namespace resolved. */
    public QNameToken createQName(String name)
    {
        int colon = name.indexOf(':');
        return colon < 0 ? new QNameToken(null, null, name)
                : new QNameToken(name.substring(0, colon), null, name.substring(colon + 1));
    }
}
