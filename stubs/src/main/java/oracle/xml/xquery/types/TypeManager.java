// Stand-in for the XQuery engine (oracle.xml.xquery.types): the types, elements and attributes that a query may name.
package oracle.xml.xquery.types;

import java.util.HashMap;
import java.util.Map;
import oracle.xml.xquery.tokens.QNameToken;

public class TypeManager
{
    private final Map<String, XQueryType> types = new HashMap<String, XQueryType>();
    private final Map<String, XQueryType> elements = new HashMap<String, XQueryType>();
    private final Map<String, XQueryType> attributes = new HashMap<String, XQueryType>();

    public TypeManager()
    {
        for (XQueryType t : new XQueryType[] { XQueryType.ANYTYPE, XQueryType.UNTYPED, XQueryType.ANYSIMPLETYPE,
                XQueryType.UNTYPEDATOMIC, XQueryType.QNAME, XQueryType.NCNAME, XQueryType.STRING })
        {
            types.put(XS + t.toString().substring(3), t);
        }
        for (String atomic : new String[] { "integer", "decimal", "double", "float", "boolean", "anyURI", "date", "dateTime", "anyAtomicType" })
        {
            types.put(XS + atomic, new XQueryType("xs:" + atomic, true));
        }
    }

    private static final String XS = "http://www.w3.org/2001/XMLSchema:";

    private static String key(QNameToken name)
    {
        return name.getURI() + ":" + name.getName();
    }

    public XQueryType findType(QNameToken name)
    {
        return types.get(key(name));
    }

    public XQueryType findElement(QNameToken name)
    {
        return elements.get(key(name));
    }

    public XQueryType findAttribute(QNameToken name)
    {
        return attributes.get(key(name));
    }
}
