/*
 * Holds the strings of a type information reply for one destination. Values are filled either all
 * at once by the five-argument constructor or piecewise through setters, and are read back through
 * matching getters.
 */
package oracle.AQ.xml;

/**
 * AQxmlTypeInfoResponse class to be used for storing the Type Information Response
 * information returned, that fetches a queue's type information.
 * Represents the typeInfoResponse XML element.
 */

public class AQxmlTypeInfoResponse extends AQxmlServerResponse
{
    String destination=null;
    String return_code=null;
    String type_id=null;
    String version=null;
    String type_descriptor=null;

    /**
     * Leaves every field null; callers fill it through the setters, which do no null checks.
     */
    public AQxmlTypeInfoResponse() throws AQxmlException
    {
    }

    public AQxmlTypeInfoResponse(String d, String rc, String ti, String v, String td) 
        throws AQxmlException
    {
        // Only the destination and return code are required; a null in either is reported as error
        // 401, while the type ID, version and descriptor may be null.
        if (d == null || rc == null) 
             AQxmlError.throwAQEx(401,
              "AQXmlTypeInfoResponse: construtor args cannot be null");

        destination = d;
        return_code = rc;
        type_id = ti;
        version = v;
        type_descriptor = td;
    }

    public void setDestination(String d)
    {
        destination = d;
    }

    public void setReturnCode(String rc)
    {
        return_code = rc;
    }

    public void setVersion(String v)
    {
        version = v;
    }

    public void setTypeId(String ti)
    {
        type_id = ti;
    }

    public void setTypeDescriptor(String td)
    {
        type_descriptor = td;
    }


    public String getDestination()
    {
        return destination;
    }

    public String getReturnCode()
    {
        return return_code;
    }

    public String getTypeId()
    {
        return type_id;
    }

    public String getVersion()
    {
        return version;
    }

    public String getTypeDescriptor()
    {
        return type_descriptor;
    }

}
