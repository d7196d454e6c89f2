// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): the revalidation mode of updates.
package oracle.xml.xquery.compiler;

public enum RevalidationMode
{
    STRICT, LAX, SKIP
}
