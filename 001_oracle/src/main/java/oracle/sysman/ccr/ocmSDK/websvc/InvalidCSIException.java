/*
 * Signals an invalid CSI: the constructors without a message use the bundle's INVALID_CSI text,
 * while the others pass the caller's message through to WebsvcException.
 */
package oracle.sysman.ccr.ocmSDK.websvc;

public class InvalidCSIException extends WebsvcException
{
    public InvalidCSIException()
    {
        super(s_msgBundle.getMessage(WebsvcExceptionMsgID.INVALID_CSI, false));
    }
    
    public InvalidCSIException(Throwable causedBy)
    {
        super(s_msgBundle.getMessage(WebsvcExceptionMsgID.INVALID_CSI, false), causedBy);
    }
    
    public InvalidCSIException(String msg)
    {
        super(msg);
    }
    
    public InvalidCSIException(String msg, Throwable causedBy)
    {
        super(msg, causedBy);
    }
}
