// Stand-in for the XQuery engine (oracle.xml.xquery.update.compiler): closes a cursor.
package oracle.xml.xquery.update.compiler;

public class CClose extends Instruction
{
    public static final int KIND = 9;

    private final Cursor cursor;

    public CClose(Cursor cursor)
    {
        super(KIND);
        this.cursor = cursor;
    }
}
