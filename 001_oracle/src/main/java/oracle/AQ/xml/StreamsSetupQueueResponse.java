package oracle.AQ.xml;

/**
 * Response to a streams SetupQueue request; it carries the status response only.
 */
public class StreamsSetupQueueResponse extends AQxmlServerResponse
{
}
