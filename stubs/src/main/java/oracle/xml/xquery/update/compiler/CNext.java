// Stand-in for the XQuery engine (oracle.xml.xquery.update.compiler): moves a cursor on; the variable tells whether there was an item.
package oracle.xml.xquery.update.compiler;


public class CNext extends Instruction
{
    public static final int KIND = 7;

    private final Cursor cursor;
    private final MutableVariable more;

    public CNext(Cursor cursor, MutableVariable more)
    {
        super(KIND);
        this.cursor = cursor;
        this.more = more;
    }
}
