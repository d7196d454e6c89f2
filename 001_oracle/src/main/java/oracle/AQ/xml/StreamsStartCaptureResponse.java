package oracle.AQ.xml;

/**
 * Response to a streams StartCapture request; it carries the status response only.
 */
public class StreamsStartCaptureResponse extends AQxmlServerResponse
{
}
