package oracle.AQ.xml;

/**
 * Base class of the administration requests; they run in a distributed transaction of their own.
 */
public abstract class AQxmlDDLRequest extends AQxmlClientRequest
{
}
