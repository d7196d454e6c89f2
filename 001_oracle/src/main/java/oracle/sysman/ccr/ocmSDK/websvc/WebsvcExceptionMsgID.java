/*
 * Keys of the web service failure messages. There is one per HTTP status the client names (400 to
 * 408, and 500 to 505), plus HTTP_5xx_UNKNOWN and INVALID_CSI.
 */
package oracle.sysman.ccr.ocmSDK.websvc;

import oracle.sysman.ccr.ocmSDK.common.ResourceID;

/** Message IDs of oracle/sysman/ccr/ocmSDK/websvc/WebsvcException.properties. */
public interface WebsvcExceptionMsgID {
    /**
     * Each ResourceID's text equals its field name. A field renamed without its string no longer
     * matches the properties file.
     */
    ResourceID HTTP_400_BAD_REQUEST = new ResourceID("HTTP_400_BAD_REQUEST");
    ResourceID HTTP_401_UNAUTHORIZED = new ResourceID("HTTP_401_UNAUTHORIZED");
    ResourceID HTTP_403_FORBIDDEN = new ResourceID("HTTP_403_FORBIDDEN");
    ResourceID HTTP_404_NOT_FOUND = new ResourceID("HTTP_404_NOT_FOUND");
    ResourceID HTTP_405_BAD_METHOD = new ResourceID("HTTP_405_BAD_METHOD");
    ResourceID HTTP_406_NOT_ACCEPTABLE = new ResourceID("HTTP_406_NOT_ACCEPTABLE");
    ResourceID HTTP_407_PROXY_AUTH = new ResourceID("HTTP_407_PROXY_AUTH");
    ResourceID HTTP_408_CLIENT_TIMEOUT = new ResourceID("HTTP_408_CLIENT_TIMEOUT");
    ResourceID HTTP_500_ISE = new ResourceID("HTTP_500_ISE");
    ResourceID HTTP_502_BAD_GATEWAY = new ResourceID("HTTP_502_BAD_GATEWAY");
    ResourceID HTTP_503_SERVICE_UNAVAILABLE = new ResourceID("HTTP_503_SERVICE_UNAVAILABLE");
    ResourceID HTTP_504_GATEWAY_TIMEOUT = new ResourceID("HTTP_504_GATEWAY_TIMEOUT");
    ResourceID HTTP_505_VERSION = new ResourceID("HTTP_505_VERSION");
    ResourceID HTTP_5xx_UNKNOWN = new ResourceID("HTTP_5xx_UNKNOWN");
    ResourceID INVALID_CSI = new ResourceID("INVALID_CSI");
}
