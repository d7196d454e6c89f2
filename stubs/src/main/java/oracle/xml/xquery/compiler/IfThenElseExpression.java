// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): a conditional.
package oracle.xml.xquery.compiler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import oracle.xml.xquery.xdbc.Context;

public class IfThenElseExpression extends Expression
{
    public IfThenElseExpression(Context context, Object... operands)
    {
        super(context, operands);
    }
}
