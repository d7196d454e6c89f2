// Stand-in for the XQuery engine (oracle.xml.xquery.update.compiler): allocates the variables of a routine.
package oracle.xml.xquery.update.compiler;

import java.util.List;

public class PAlloc extends Instruction
{
    public static final int KIND = 18;

    private final List<?> variables;

    public PAlloc(List<?> variables)
    {
        super(KIND);
        this.variables = variables;
    }
}
