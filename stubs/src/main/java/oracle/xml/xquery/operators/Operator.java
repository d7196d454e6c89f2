// Stand-in for the XQuery engine (oracle.xml.xquery.operators): a function or operator that an expression applies.
package oracle.xml.xquery.operators;

public class Operator
{
    private final String name;

    public Operator(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    @Override
    public String toString()
    {
        return name;
    }
}
