// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): the variable that holds the groups of a group by clause.
package oracle.xml.xquery.compiler;

import java.util.List;
import oracle.xml.xquery.xdbc.Context;

public class PartitionVariable extends Variable
{
    public PartitionVariable(Context context, List<?> groupingExpressions)
    {
        super(context, CompilerTools.newVariableName('\2'), null);
    }
}
