// Stand-in for the XQuery engine (oracle.xml.xquery.types): a sequence type: an item type with an occurrence indicator.
package oracle.xml.xquery.types;

public class XQueryType
{
    public static final XQueryType ITEM = new XQueryType("item()", false);
    public static final XQueryType NODE = new XQueryType("node()", false);
    public static final XQueryType ANYELEMENT = new XQueryType("element()", false);
    public static final XQueryType ANYATTRIBUTE = new XQueryType("attribute()", false);
    public static final XQueryType ANYPI = new XQueryType("processing-instruction()", false);
    public static final XQueryType COMMENT = new XQueryType("comment()", false);
    public static final XQueryType TEXT = new XQueryType("text()", false);
    public static final XQueryType DOCUMENT = new XQueryType("document-node()", false);
    public static final XQueryType ANYTYPE = new XQueryType("xs:anyType", false);
    public static final XQueryType UNTYPED = new XQueryType("xs:untyped", false);
    public static final XQueryType ANYSIMPLETYPE = new XQueryType("xs:anySimpleType", true);
    public static final XQueryType UNTYPEDATOMIC = new XQueryType("xs:untypedAtomic", true);
    public static final XQueryType QNAME = new XQueryType("xs:QName", true);
    public static final XQueryType NCNAME = new XQueryType("xs:NCName", true);
    public static final XQueryType STRING = new XQueryType("xs:string", true);
    public static final XQueryType EMPTY_SEQ = new XQueryType("empty-sequence()", false);
    public static final XQueryType ITEM_STAR = starOf(ITEM);
    public static final XQueryType NODE_STAR = starOf(NODE);
    public static final XQueryType STRING_QUES = alternateOf(STRING, EMPTY_SEQ);

    private final String name;
    private final boolean simple;
    private final XQueryType base;

    public XQueryType(String name, boolean simple)
    {
        this(name, simple, null);
    }

    private XQueryType(String name, boolean simple, XQueryType base)
    {
        this.name = name;
        this.simple = simple;
        this.base = base;
    }

    public static XQueryType of(Object itemType, TypeManager typeManager)
    {
        return new XQueryType(String.valueOf(itemType), false);
    }

    public static XQueryType alternateOf(XQueryType a, XQueryType b)
    {
        if (b == EMPTY_SEQ && a.name.endsWith("*"))
        {
            return a;
        }
        return new XQueryType(b == EMPTY_SEQ ? a.name + "?" : "(" + a.name + " | " + b.name + ")", false, a);
    }

    public static XQueryType sequenceOf(XQueryType a, XQueryType b)
    {
        return b.base == a && b.name.endsWith("*") ? new XQueryType(a.name + "+", false, a)
                : new XQueryType("(" + a.name + ", " + b.name + ")", false, a);
    }

    public static XQueryType starOf(XQueryType t)
    {
        return new XQueryType(t.name + "*", false, t);
    }

    /** The type of an element that an update changed: its content is no longer validated. */
    public static XQueryType changedItemOf(XQueryType t)
    {
        return new XQueryType(t.name, t.simple, t);
    }

    public boolean isSimple()
    {
        return simple;
    }

    /** The item type, without the occurrence. */
    public XQueryType primeType()
    {
        return base != null ? base.primeType() : this;
    }

    public XQueryType effectiveType()
    {
        return this;
    }

    public XQueryType actualSubstitutionGroup()
    {
        return null;
    }

    public Object profile()
    {
        return name;
    }

    public boolean isSubtypeOf(XQueryType t)
    {
        for (XQueryType x = this; x != null; x = x.base)
        {
            if (x == t || x.name.equals(t.name))
            {
                return true;
            }
        }
        return t == ITEM_STAR || t == ITEM;
    }

    @Override
    public String toString()
    {
        return name;
    }
}
