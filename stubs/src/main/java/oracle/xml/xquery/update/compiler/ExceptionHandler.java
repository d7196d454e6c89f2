// Stand-in for the XQuery engine (oracle.xml.xquery.update.compiler): a handler: the errors it catches, where it jumps and the variables it binds.
package oracle.xml.xquery.update.compiler;

import java.util.ArrayList;
import java.util.List;

public class ExceptionHandler
{
    private final Object test;
    private final Label label;
    private final List<MutableVariable> variables = new ArrayList<MutableVariable>();

    public ExceptionHandler(Object test, Label label)
    {
        this.test = test;
        this.label = label;
    }

    public void add(MutableVariable variable)
    {
        variables.add(variable);
    }
}
