// Stand-in for the XQuery engine (oracle.xml.xquery.update.compiler): gets the current item of a cursor.
package oracle.xml.xquery.update.compiler;

import oracle.xml.xquery.compiler.Variable;

public class CGet extends Instruction
{
    public static final int KIND = 8;

    private final Cursor cursor;
    private final Variable variable;

    public CGet(Cursor cursor, Variable variable)
    {
        super(KIND);
        this.cursor = cursor;
        this.variable = variable;
    }
}
