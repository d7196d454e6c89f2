// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): where empty sequences sort.
package oracle.xml.xquery.compiler;

public enum EmptyOrder
{
    GREATEST, LEAST
}
