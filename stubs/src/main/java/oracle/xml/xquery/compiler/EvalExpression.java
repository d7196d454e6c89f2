// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): an eval expression of the scripting extension.
package oracle.xml.xquery.compiler;

import java.util.List;
import oracle.xml.xquery.tokens.QNameToken;
import oracle.xml.xquery.util.MediaType;
import oracle.xml.xquery.xdbc.Context;

public class EvalExpression extends Expression
{
    public EvalExpression(Context context, Expression query, MediaType.Base queryType, List<Binding> bindings)
    {
        super(context, query, queryType, bindings);
    }

    public static class Binding
    {
        private final QNameToken name;
        private final Expression value;

        public Binding(QNameToken name, Expression value)
        {
            this.name = name;
            this.value = value;
        }
    }
}
