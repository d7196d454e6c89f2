// Stand-in for the XQuery engine (oracle.xml.xquery.util): two values.
package oracle.xml.xquery.util;

public class Pair<A, B>
{
    private final A first;
    private final B second;

    public Pair(A first, B second)
    {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair<A, B> of(A first, B second)
    {
        return new Pair<A, B>(first, second);
    }

    public static <T> T coalesce(T value, T otherwise)
    {
        return value != null ? value : otherwise;
    }

    public A first()
    {
        return first;
    }

    public B second()
    {
        return second;
    }
}
