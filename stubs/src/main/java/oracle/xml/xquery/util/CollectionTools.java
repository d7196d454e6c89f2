// Stand-in for the XQuery engine (oracle.xml.xquery.util): list helpers.
package oracle.xml.xquery.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CollectionTools
{
    @SafeVarargs
    public static <T> List<T> newList(T... items)
    {
        return new ArrayList<T>(Arrays.asList(items));
    }

    public static <T> List<T> newList(T item, int count)
    {
        return new ArrayList<T>(Collections.nCopies(count, item));
    }
}
