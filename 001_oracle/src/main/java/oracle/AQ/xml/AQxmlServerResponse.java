/*
 * Holds the operation's status; it stays null until setStatusResponse is called within the
 * package, and a null status writes no status_response.
 */
package oracle.AQ.xml;

/**
 * Base class of the responses the server sends back; each carries the status response of its
 * operation.
 */
public abstract class AQxmlServerResponse extends AQxmlDocument
{
  AQxmlStatusResponse status_resp;

  public AQxmlStatusResponse getStatusResponse()
  {
    return status_resp;
  }

  void setStatusResponse(AQxmlStatusResponse status_resp)
  {
    this.status_resp = status_resp;
  }
}
