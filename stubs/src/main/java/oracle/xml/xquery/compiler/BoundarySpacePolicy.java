// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): the boundary space policy.
package oracle.xml.xquery.compiler;

public enum BoundarySpacePolicy
{
    PRESERVE, STRIP
}
