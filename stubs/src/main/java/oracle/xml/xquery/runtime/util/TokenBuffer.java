// Stand-in for the XQuery engine (oracle.xml.xquery.runtime.util): a list of values.
package oracle.xml.xquery.runtime.util;

import java.util.ArrayList;
import java.util.List;
import oracle.xml.xquery.tokens.AtomicToken;

public class TokenBuffer
{
    private final List<AtomicToken> tokens = new ArrayList<AtomicToken>();

    public void add(AtomicToken token)
    {
        tokens.add(token);
    }

    public int size()
    {
        return tokens.size();
    }
}
