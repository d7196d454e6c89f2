/*
 * A WebsvcException that also keeps the HTTP status code passed in, beside the message and the
 * optional cause.
 */
package oracle.sysman.ccr.ocmSDK.websvc;

/** A web service call answered with an HTTP error status. */
public class HttpException extends WebsvcException {
    private final int m_errcode;

    public HttpException(int errcode, String message) {
        super(message);
        m_errcode = errcode;
    }

    public HttpException(int errcode, String message, Throwable cause) {
        super(message, cause);
        m_errcode = errcode;
    }
}
