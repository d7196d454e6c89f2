// Stand-in for the XQuery engine (oracle.xml.xquery.operators): a routine implemented by a scripting extension block.
package oracle.xml.xquery.operators;

import oracle.xml.xquery.update.compiler.UVMRoutine;

public class XQSEImplementationDetails extends ImplementationDetails
{
    private final UVMRoutine routine;

    public XQSEImplementationDetails(UVMRoutine routine)
    {
        this.routine = routine;
    }
}
