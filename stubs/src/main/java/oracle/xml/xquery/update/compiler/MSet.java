// Stand-in for the XQuery engine (oracle.xml.xquery.update.compiler): assigns the value of an expression to a variable.
package oracle.xml.xquery.update.compiler;


public class MSet extends Instruction
{
    public static final int KIND = 5;

    private final ExpressionHandle value;
    private final MutableVariable variable;
    private final boolean declare;

    public MSet(ExpressionHandle value, MutableVariable variable, boolean declare)
    {
        super(KIND);
        this.value = value;
        this.variable = variable;
        this.declare = declare;
    }

    private boolean invokeProcedureOnly;

    public void setInvokeProcedureOnly(boolean invokeProcedureOnly)
    {
        this.invokeProcedureOnly = invokeProcedureOnly;
    }
}
