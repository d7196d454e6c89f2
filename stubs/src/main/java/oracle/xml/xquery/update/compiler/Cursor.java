// Stand-in for the XQuery engine (oracle.xml.xquery.update.compiler): a cursor over a sequence.
package oracle.xml.xquery.update.compiler;

public class Cursor
{
    private final String name;

    public Cursor(String name)
    {
        this.name = name;
    }
}
