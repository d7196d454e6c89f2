// Stand-in for the XQuery engine (oracle.xml.xquery.update.compiler): opens a cursor over a sequence.
package oracle.xml.xquery.update.compiler;

public class COpen extends Instruction
{
    public static final int KIND = 6;

    private final ExpressionHandle sequence;
    private final Cursor cursor;

    public COpen(ExpressionHandle sequence, Cursor cursor)
    {
        super(KIND);
        this.sequence = sequence;
        this.cursor = cursor;
    }
}
