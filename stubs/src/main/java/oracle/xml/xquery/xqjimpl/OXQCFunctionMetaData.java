// Stand-in for the XQuery engine (oracle.xml.xquery.xqjimpl): what an API caller sees of an external function.
package oracle.xml.xquery.xqjimpl;

import oracle.xml.xquery.operators.Routine;

public class OXQCFunctionMetaData
{
    private final Routine routine;
    private final OXQCOptions options;
    private final OXQCAnnotations annotations;

    public OXQCFunctionMetaData(Routine routine, OXQCOptions options, OXQCAnnotations annotations)
    {
        this.routine = routine;
        this.options = options;
        this.annotations = annotations;
    }
}
