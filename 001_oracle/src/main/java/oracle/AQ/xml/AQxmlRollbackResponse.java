package oracle.AQ.xml;

/**
 * Response to a rollback request; it carries the status response only.
 */
public class AQxmlRollbackResponse extends AQxmlServerResponse
{
}
