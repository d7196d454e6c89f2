// Stand-in for the XQuery engine (oracle.xml.xquery.update.compiler): sets a label.
package oracle.xml.xquery.update.compiler;

public class SetLabel extends Instruction
{
    public static final int KIND = 1;

    private final Label label;

    public SetLabel(Label label)
    {
        super(KIND);
        this.label = label;
    }
}
