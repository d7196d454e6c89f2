// Stand-in for the XQuery engine (oracle.xml.xquery.types): an element node type.
package oracle.xml.xquery.types;

import oracle.xml.xquery.compiler.NameTest;

public class XQueryTypeElementNode
{
    private final Object[] parts;

    private XQueryTypeElementNode(Object... parts)
    {
        this.parts = parts;
    }

    public static XQueryTypeElementNode of(NameTest name, boolean optional, boolean nillable, XQueryTypeReference type, XQueryType substitutionGroup)
    {
        return new XQueryTypeElementNode(name, optional, nillable, type, substitutionGroup);
    }

    @Override
    public String toString()
    {
        return java.util.Arrays.toString(parts);
    }
}
