// Stand-in for the XQuery engine (oracle.xml.xquery.exceptions): static errors, found while compiling.
package oracle.xml.xquery.exceptions;

public class XQueryStaticException extends XQueryException
{
    public static final ErrorCode BAD_ENCODING = new ErrorCode("XQST0087");

    public XQueryStaticException(String code, String mainMessage, XQuerySourceLocation location, Throwable cause)
    {
        super(code, mainMessage, location, cause);
    }
}
