// Stand-in for the XQuery engine (oracle.xml.xquery): the kinds of entity a query imports.
package oracle.xml.xquery;

public enum OXQEntityKind
{
    MODULE, SCHEMA
}
