// Stand-in for the XQuery engine (oracle.xml.xquery.update.compiler): jumps to a label.
package oracle.xml.xquery.update.compiler;

public class Goto extends Instruction
{
    public static final int KIND = 3;

    private final Label label;

    public Goto(Label label)
    {
        super(KIND);
        this.label = label;
    }
}
