package oracle.AQ.xml;

/**
 * Response to a register request; it carries the status response only.
 */
public class AQxmlRegisterResponse extends AQxmlServerResponse
{
}
