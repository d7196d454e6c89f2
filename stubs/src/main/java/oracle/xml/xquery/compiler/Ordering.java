// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): the ordering mode.
package oracle.xml.xquery.compiler;

public enum Ordering
{
    ORDERED, UNORDERED
}
