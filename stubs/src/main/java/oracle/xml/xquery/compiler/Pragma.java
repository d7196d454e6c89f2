// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): the extension pragmas that the compiler knows.
package oracle.xml.xquery.compiler;

public enum Pragma
{
    IF_EXISTS_CONTENT, INFLATE;

    public String getLocal()
    {
        return name().toLowerCase().replace('_', '-');
    }

    /** The pragma of the given local name, or null. */
    public static Pragma of(String local)
    {
        for (Pragma p : values())
        {
            if (p.getLocal().equals(local))
            {
                return p;
            }
        }
        return null;
    }
}
