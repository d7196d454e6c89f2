// Stand-in for the XQuery engine (oracle.xml.xquery.update.compiler): the instructions of a scripting extension routine.
package oracle.xml.xquery.update.compiler;

import java.util.List;
import oracle.xml.xquery.xdbc.Context;

public class UVMRoutine
{
    private final Context context;
    private final List<Instruction> instructions;

    public UVMRoutine(Context context, List<Instruction> instructions)
    {
        this.context = context;
        this.instructions = instructions;
    }
}
