// Stand-in for the XQuery engine (oracle.xml.xquery.types): a document node type.
package oracle.xml.xquery.types;

import oracle.xml.xquery.exceptions.XQueryException;
import oracle.xml.xquery.exceptions.XQueryTypeException;

public class XQueryTypeDocumentNode
{
    private final Object[] parts;

    private XQueryTypeDocumentNode(Object... parts)
    {
        this.parts = parts;
    }

    /** document-node(E): E must be an element type. */
    public static XQueryTypeDocumentNode of(XQueryType element) throws XQueryException
    {
        if (element.isSimple())
        {
            throw XQueryTypeException.BAD_TYPE.create(new Object[] { element });
        }
        return new XQueryTypeDocumentNode(element);
    }

    @Override
    public String toString()
    {
        return java.util.Arrays.toString(parts);
    }
}
