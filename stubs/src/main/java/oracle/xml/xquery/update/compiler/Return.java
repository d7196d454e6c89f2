// Stand-in for the XQuery engine (oracle.xml.xquery.update.compiler): returns a value from the routine.
package oracle.xml.xquery.update.compiler;

public class Return extends Instruction
{
    public static final int KIND = 17;

    private final ExpressionHandle value;

    public Return(ExpressionHandle value)
    {
        super(KIND);
        this.value = value;
    }
}
