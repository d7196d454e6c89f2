// Stand-in for the XQuery engine (oracle.xml.xquery.xqjimpl): a sequence type as an API caller sees it.
package oracle.xml.xquery.xqjimpl;

import oracle.xml.xquery.types.XQueryType;
import oracle.xml.xquery.xdbc.Context;

public class OXQCXQuerySequenceType
{
    private final XQueryType type;

    private OXQCXQuerySequenceType(XQueryType type)
    {
        this.type = type;
    }

    public static OXQCXQuerySequenceType createType(XQueryType type, Context context)
    {
        return new OXQCXQuerySequenceType(type);
    }
}
