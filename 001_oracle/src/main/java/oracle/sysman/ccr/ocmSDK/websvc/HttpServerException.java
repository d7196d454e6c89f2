/*
 * Builds an exception for an HTTP 5xx status code, with its text looked up in the shared message
 * bundle from the numeric code; the cause-taking constructor also keeps the causing exception.
 */
package oracle.sysman.ccr.ocmSDK.websvc;

import java.net.HttpURLConnection;

import oracle.sysman.ccr.ocmSDK.common.ResourceID;

public class HttpServerException extends HttpException
{
    // ---------------------------- Constructors ------------------------------
    public HttpServerException(int errcode)
    {
        // Mapping happens in the super argument, so a code below 500 or at 600 and above throws
        // RuntimeException instead of building the exception.
        super(errcode, s_msgBundle.getMessage(mapErrToResID(errcode), false));
    }
    
    public HttpServerException(int errcode, Throwable causedBy)
    {
        super(errcode, s_msgBundle.getMessage(mapErrToResID(errcode), false), causedBy);
    }
    
    // ---------------------------- Private Helpers ---------------------------
    
    private static ResourceID mapErrToResID(int exitCode)
    {
        ResourceID result = null;
        
        // Example: 503 gets HTTP_503_SERVICE_UNAVAILABLE, 501 is not listed and gets
        // HTTP_5xx_UNKNOWN, and 600 is rejected.
        if ((exitCode >= 500) && (exitCode < 600)) {
            switch (exitCode) {
            case HttpURLConnection.HTTP_INTERNAL_ERROR:
                result = WebsvcExceptionMsgID.HTTP_500_ISE;
                break;
            case HttpURLConnection.HTTP_BAD_GATEWAY:
                result = WebsvcExceptionMsgID.HTTP_502_BAD_GATEWAY;
                break;
            case HttpURLConnection.HTTP_UNAVAILABLE:
                result = WebsvcExceptionMsgID.HTTP_503_SERVICE_UNAVAILABLE;
                break;
            case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
                result = WebsvcExceptionMsgID.HTTP_504_GATEWAY_TIMEOUT;
                break;
            case HttpURLConnection.HTTP_VERSION:
                result = WebsvcExceptionMsgID.HTTP_505_VERSION;
                break;
            default:
                result = WebsvcExceptionMsgID.HTTP_5xx_UNKNOWN;
                break;
            }
        
        } else {
            throw new RuntimeException("Exit code out of range (" + exitCode + ")");
        }
        
        return result;
    }
}
