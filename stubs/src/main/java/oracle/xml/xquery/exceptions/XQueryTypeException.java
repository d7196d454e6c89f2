// Stand-in for the XQuery engine (oracle.xml.xquery.exceptions): type errors.
package oracle.xml.xquery.exceptions;

public class XQueryTypeException extends XQueryException
{
    public static final ErrorCode BAD_TYPE = new Code("XPTY0004");
    public static final ErrorCode STEP_EXPR_CONTAINS_ATOMIC = new Code("XPTY0019");
    public static final ErrorCode SXTY0006 = new Code("SXTY0006");

    public XQueryTypeException(String code, String mainMessage, XQuerySourceLocation location, Throwable cause)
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
            return new XQueryTypeException(code, message, location, cause);
        }
    }
}
