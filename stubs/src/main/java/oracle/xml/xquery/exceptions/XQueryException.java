// Stand-in for the XQuery engine (oracle.xml.xquery.exceptions): an error with its code and position.
package oracle.xml.xquery.exceptions;

public class XQueryException extends Exception
{
    private final String code;
    private final String mainMessage;
    private XQuerySourceLocation location;

    public XQueryException(String code, String mainMessage, XQuerySourceLocation location, Throwable cause)
    {
        super(code + ": " + mainMessage + (location == null ? "" : " at " + location), cause);
        this.code = code;
        this.mainMessage = mainMessage;
        this.location = location;
    }

    public String getCode()
    {
        return code;
    }

    public String getMainMessage()
    {
        return mainMessage;
    }

    public XQuerySourceLocation getSourceLocation()
    {
        return location;
    }

    public void setSourceLocation(XQuerySourceLocation location)
    {
        this.location = location;
    }
}
