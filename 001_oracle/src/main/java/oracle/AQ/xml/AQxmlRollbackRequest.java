package oracle.AQ.xml;

/**
 * Rollbacks the transaction of the session's database connection.
 */
public class AQxmlRollbackRequest extends AQxmlClientRequest
{
}
