// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): the copy-namespaces mode.
package oracle.xml.xquery.compiler;

public enum CopyNamespacesMode
{
    PRESERVE_INHERIT, PRESERVE_NO_INHERIT, NO_PRESERVE_INHERIT, NO_PRESERVE_NO_INHERIT;

    public static CopyNamespacesMode valueOf(boolean preserve, boolean inherit)
    {
        return preserve ? (inherit ? PRESERVE_INHERIT : PRESERVE_NO_INHERIT) : (inherit ? NO_PRESERVE_INHERIT : NO_PRESERVE_NO_INHERIT);
    }
}
