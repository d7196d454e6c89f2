// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): an instance of test.
package oracle.xml.xquery.compiler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import oracle.xml.xquery.xdbc.Context;

public class InstanceOfExpression extends Expression
{
    public InstanceOfExpression(Context context, Object... operands)
    {
        super(context, operands);
    }
}
