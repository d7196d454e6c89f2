// Stand-in for the XQuery engine (oracle.xml.xquery.types): a reference to a named type.
package oracle.xml.xquery.types;

public class XQueryTypeReference
{
    private final Object[] parts;

    private XQueryTypeReference(Object... parts)
    {
        this.parts = parts;
    }

    public static XQueryTypeReference of(XQueryType type)
    {
        return new XQueryTypeReference(type);
    }

    @Override
    public String toString()
    {
        return java.util.Arrays.toString(parts);
    }
}
