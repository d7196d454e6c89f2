// Stand-in for the XQuery engine (oracle.xml.xquery.types): an attribute node type.
package oracle.xml.xquery.types;

import oracle.xml.xquery.compiler.NameTest;

public class XQueryTypeAttributeNode
{
    private final Object[] parts;

    private XQueryTypeAttributeNode(Object... parts)
    {
        this.parts = parts;
    }

    public static XQueryTypeAttributeNode of(NameTest name, boolean nillable, XQueryTypeReference type)
    {
        return new XQueryTypeAttributeNode(name, nillable, type);
    }

    @Override
    public String toString()
    {
        return java.util.Arrays.toString(parts);
    }
}
