// Stand-in for the XQuery engine (oracle.xml.xquery.update.compiler): a jump target.
package oracle.xml.xquery.update.compiler;

public class Label
{
    private final int id;

    public Label(int id)
    {
        this.id = id;
    }

    @Override
    public String toString()
    {
        return "L" + id;
    }
}
