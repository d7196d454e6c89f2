/*
 * Holds a fault code, fault text and status response for one fault result.
 * AQxmlIdapConverter.genFaultXml writes them as the faultcode, faultstring and detail children of
 * a Fault element, with the code as its decimal text.
 */
package oracle.AQ.xml;

public class AQxmlFault extends AQxmlDocument{

    
    int                        fault_code;
    String                     fault_string;
    AQxmlStatusResponse  status_resp;

    public AQxmlFault(int fault_code, String fault_string,
                      AQxmlStatusResponse status_resp){
        this.fault_code = fault_code;
        this.fault_string = fault_string;
        this.status_resp = status_resp;
    }

  
  void setFaultCode(int code)
      {
          fault_code = code;
      }
    
    public int getFaultCode() {
        return fault_code;
    }


  void setFaultString(String string)
  {
      fault_string = string;
  }
  
  public String getFaultString(){
        return fault_string;
    }

  public AQxmlStatusResponse getStatusResponse(){
        return status_resp;
    }

  void setStatusResponse(AQxmlStatusResponse status_resp)
  {
      this.status_resp = status_resp;
  }
}
