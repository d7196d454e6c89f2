/*
 * Builds an exception for an HTTP 4xx status code, taking its message from the shared message
 * bundle through a code-to-message map. Both constructors keep the numeric code and pass it with
 * the looked-up text to HttpException, and the second also keeps the cause.
 */
package oracle.sysman.ccr.ocmSDK.websvc;

import java.net.HttpURLConnection;

import oracle.sysman.ccr.ocmSDK.common.ResourceID;

public class HttpClientException extends HttpException
{
    // ---------------------------- Constructors ------------------------------
    public HttpClientException(int errcode)
    {
        // The code is mapped inside the super argument, so a status outside 400–499 throws
        // RuntimeException and no HttpClientException is created.
        super(errcode, s_msgBundle.getMessage(mapErrToResID(errcode), false));
    }
    
    public HttpClientException(int errcode, Throwable causedBy)
    {
        super(errcode, s_msgBundle.getMessage(mapErrToResID(errcode), false), causedBy);
    }

    // ---------------------------- Private Helpers ---------------------------
    private static ResourceID mapErrToResID(int exitCode)
    {
        ResourceID result = null;
        
        // Example: 404 maps to HTTP_404_NOT_FOUND, 409 is not listed and falls to the default 400
        // message, and 302 throws RuntimeException with "Exit code out of range (302)".
        if ((exitCode >= 400) && (exitCode < 500)) {
            switch (exitCode) {
            case HttpURLConnection.HTTP_BAD_REQUEST:
                result = WebsvcExceptionMsgID.HTTP_400_BAD_REQUEST;
                break;
            case HttpURLConnection.HTTP_UNAUTHORIZED:
                result = WebsvcExceptionMsgID.HTTP_401_UNAUTHORIZED;
                break;
            case HttpURLConnection.HTTP_FORBIDDEN:
                result = WebsvcExceptionMsgID.HTTP_403_FORBIDDEN;
                break;
            case HttpURLConnection.HTTP_NOT_FOUND:
                result = WebsvcExceptionMsgID.HTTP_404_NOT_FOUND;
                break;
            case HttpURLConnection.HTTP_BAD_METHOD:
                result = WebsvcExceptionMsgID.HTTP_405_BAD_METHOD;
                break;
            case HttpURLConnection.HTTP_NOT_ACCEPTABLE:
                result = WebsvcExceptionMsgID.HTTP_406_NOT_ACCEPTABLE;
                break;
            case HttpURLConnection.HTTP_PROXY_AUTH:
                result = WebsvcExceptionMsgID.HTTP_407_PROXY_AUTH;
                break;
            case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
                result = WebsvcExceptionMsgID.HTTP_408_CLIENT_TIMEOUT;
                break;
            default:
                result = WebsvcExceptionMsgID.HTTP_400_BAD_REQUEST;
                break;                 
            }
        } else {
            throw new RuntimeException("Exit code out of range (" + exitCode + ")");
        }
        
        return result;
    }
}
