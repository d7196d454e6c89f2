package oracle.AQ.xml;

/**
 * Response to a commit request; it carries the status response only.
 */
public class AQxmlCommitResponse extends AQxmlServerResponse
{
}
