// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): the construction mode.
package oracle.xml.xquery.compiler;

public enum ConstructionMode
{
    PRESERVE, STRIP
}
