// Stand-in for the XQuery engine (oracle.xml.xquery.update.compiler): jumps to a label when the condition is false.
package oracle.xml.xquery.update.compiler;

public class If extends Instruction
{
    public static final int KIND = 4;

    private final ExpressionHandle condition;
    private final Label label;

    public If(ExpressionHandle condition, Label label)
    {
        super(KIND);
        this.condition = condition;
        this.label = label;
    }
}
