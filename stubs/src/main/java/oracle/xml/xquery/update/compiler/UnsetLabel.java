// Stand-in for the XQuery engine (oracle.xml.xquery.update.compiler): unsets a label.
package oracle.xml.xquery.update.compiler;

public class UnsetLabel extends Instruction
{
    public static final int KIND = 2;

    private final Label label;

    public UnsetLabel(Label label)
    {
        super(KIND);
        this.label = label;
    }
}
