// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): a node constructor; its kind is given as a character code.
package oracle.xml.xquery.compiler;

import oracle.xml.xquery.xdbc.Context;

public class NodeConstructor extends Expression
{
    public NodeConstructor(Context context, Object... operands)
    {
        super(context, operands);
        this.nodeKind = operands.length > 1 && operands[1] instanceof Character ? (Character) operands[1] : '\0';
    }

    private final char nodeKind;
    private boolean squish;

    /** 0 element, 1 attribute, 2 ... as given to the constructor. */
    public char getNodekind()
    {
        return nodeKind;
    }

    /** Whether the constructed content is squeezed into one text node. */
    public void setSquish(boolean squish)
    {
        this.squish = squish;
    }
}
