// Stand-in for the XQuery engine (oracle.xml.xquery.update.compiler): one instruction of a scripting extension routine; the kind tells which.
package oracle.xml.xquery.update.compiler;

import oracle.xml.xquery.exceptions.XQuerySourceLocation;

public class Instruction
{
    private final int kind;
    private XQuerySourceLocation sourceLocation;

    public Instruction(int kind)
    {
        this.kind = kind;
    }

    public int getInstructionKind()
    {
        return kind;
    }

    public void setSourceLocation(XQuerySourceLocation sourceLocation)
    {
        this.sourceLocation = sourceLocation;
    }
}
