// Stand-in for the XQuery engine (oracle.xml.xquery.exceptions): a position in the query text.
package oracle.xml.xquery.exceptions;

public class XQuerySourceLocation
{
    private final int line;
    private final int column;

    public XQuerySourceLocation(int line, int column)
    {
        this.line = line;
        this.column = column;
    }

    @Override
    public String toString()
    {
        return line + ":" + column;
    }
}
