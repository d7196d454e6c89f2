package oracle.AQ.xml;

/**
 * AQxmlStatusResponse class to be used for storing the Status Response
 * information from those functions that generate a status response.
 * Represents the statusResponse XML element.
 * <p>Status response for failure cases contain error_code, error_message
 * and status code. For success status code is enough.
 */
public class AQxmlStatusResponse
{
    /**
     * Failure responses set all three fields, while success responses rely only on status_code.
     */
    int status_code;
    int err_code;
    String err_message;

    public AQxmlStatusResponse(int stat_code, int error_code, String error_mesg) 
    {
        AQxmlDebug.trace(4,"AQxmlStatusResponse.AQxmlStatusResponse", 
            "Constructor I");
        status_code = stat_code;
        err_code = error_code;
        err_message = error_mesg;
    }

    /**
     * This constructor leaves the error code at 0 and the message null. It is meant for success
     * responses, where the status code alone is enough.
     */
    public AQxmlStatusResponse(int stat_code)
    {
        AQxmlDebug.trace(4,"AQxmlStatusResponse.AQxmlStatusResponse", 
            "Constructor II - status");
        status_code = stat_code;
    }

    public void setStatusCode(int stat_code) 
    {
        status_code = stat_code;
    }

    public int getStatusCode()
    { 
        return status_code;
    }

    public void setErrorCode(int error_code)
    {
        err_code = error_code;
    }

    public int getErrorCode()
    {
        return err_code;
    }

    public void setErrorMessage(String error_mesg)
    {
        err_message = error_mesg;
    }

    public String getErrorMessage()
    {
        return err_message;
    }
}
