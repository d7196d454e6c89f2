// Stand-in for the XQuery engine (oracle.xml.xquery.exceptions): type warnings.
package oracle.xml.xquery.exceptions;

public final class XQueryTypeWarning
{
    public static final XQueryTypeWarning UNTYPED_ATOMIC_IN_NODE_CONSTRUCTOR = new XQueryTypeWarning("UNTYPED_ATOMIC_IN_NODE_CONSTRUCTOR");

    private final String code;

    private XQueryTypeWarning(String code)
    {
        this.code = code;
    }

    public void raise(XQueryWarningListener listener, XQuerySourceLocation location)
    {
        listener.warning(code, location);
    }
}
