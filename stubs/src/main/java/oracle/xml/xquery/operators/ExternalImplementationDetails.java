// Stand-in for the XQuery engine (oracle.xml.xquery.operators): a routine implemented outside the query.
package oracle.xml.xquery.operators;

public class ExternalImplementationDetails extends ImplementationDetails
{
}
