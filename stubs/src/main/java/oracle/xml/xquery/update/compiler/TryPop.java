// Stand-in for the XQuery engine (oracle.xml.xquery.update.compiler): removes the handlers installed last.
package oracle.xml.xquery.update.compiler;

public class TryPop extends Instruction
{
    public static final int KIND = 11;


    public TryPop()
    {
        super(KIND);
    }
}
