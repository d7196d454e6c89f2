package oracle.AQ.xml;

/**
 * Response to a streams StartApply request; it carries the status response only.
 */
public class StreamsStartApplyResponse extends AQxmlServerResponse
{
}
