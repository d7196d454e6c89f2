// Stand-in for the XQuery engine (oracle.xml.xquery.xqjimpl): an item type as an API caller sees it.
package oracle.xml.xquery.xqjimpl;

import oracle.xml.xquery.types.XQueryType;
import oracle.xml.xquery.xdbc.Context;

public class OXQCXQueryItemType
{
    private final XQueryType type;

    public OXQCXQueryItemType(XQueryType type, Context context)
    {
        this.type = type;
    }
}
