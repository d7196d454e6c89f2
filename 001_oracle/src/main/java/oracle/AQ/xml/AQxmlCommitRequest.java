package oracle.AQ.xml;

/**
 * Commits the transaction of the session's database connection.
 */
public class AQxmlCommitRequest extends AQxmlClientRequest
{
}
