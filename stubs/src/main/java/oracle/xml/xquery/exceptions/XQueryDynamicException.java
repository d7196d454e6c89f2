// Stand-in for the XQuery engine (oracle.xml.xquery.exceptions): dynamic errors, found while running.
package oracle.xml.xquery.exceptions;

public class XQueryDynamicException extends XQueryException
{
    public static final ErrorCode BAD_PI_NAME_XML = new Code("XQDY0064");

    public XQueryDynamicException(String code, String mainMessage, XQuerySourceLocation location, Throwable cause)
    {
        super(code, mainMessage, location, cause);
    }

    private static class Code extends ErrorCode
    {
        Code(String code)
        {
            super(code);
        }

        @Override
        protected XQueryException newException(String code, String message, XQuerySourceLocation location, Throwable cause)
        {
            return new XQueryDynamicException(code, message, location, cause);
        }
    }
}
