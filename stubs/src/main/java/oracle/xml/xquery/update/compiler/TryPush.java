// Stand-in for the XQuery engine (oracle.xml.xquery.update.compiler): installs exception handlers.
package oracle.xml.xquery.update.compiler;

import java.util.List;

public class TryPush extends Instruction
{
    public static final int KIND = 10;

    private final List<ExceptionHandler> handlers;

    public TryPush(List<ExceptionHandler> handlers)
    {
        super(KIND);
        this.handlers = handlers;
    }
}
