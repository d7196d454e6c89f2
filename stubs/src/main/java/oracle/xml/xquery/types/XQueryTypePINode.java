// Stand-in for the XQuery engine (oracle.xml.xquery.types): a processing instruction type.
package oracle.xml.xquery.types;

import oracle.xml.xquery.compiler.NameTest;

public class XQueryTypePINode
{
    private final Object[] parts;

    private XQueryTypePINode(Object... parts)
    {
        this.parts = parts;
    }

    public static XQueryTypePINode of(NameTest target)
    {
        return new XQueryTypePINode(target);
    }

    @Override
    public String toString()
    {
        return java.util.Arrays.toString(parts);
    }
}
