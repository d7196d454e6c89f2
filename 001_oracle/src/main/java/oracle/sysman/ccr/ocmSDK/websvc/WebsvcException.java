/*
 * The base of the web service failures, built from a message and optionally a cause.
 */
package oracle.sysman.ccr.ocmSDK.websvc;

import oracle.sysman.ccr.common.MessageBundle;
import oracle.sysman.ccr.common.exception.CCRException;

/** A failed call of the configuration service's web services. */
public class WebsvcException extends CCRException {
    /**
     * Loaded once, when the class is initialized, under this class's own name. Being protected and
     * static, it is the same instance for every subclass, such as HttpException.
     */
    protected static MessageBundle s_msgBundle =
        MessageBundle.getInstance("oracle.sysman.ccr.ocmSDK.websvc.WebsvcException");

    public WebsvcException(String message) {
        super(message);
    }

    public WebsvcException(String message, Throwable cause) {
        super(message, cause);
    }
}
