// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): the category of a function: simple, updating or sequential.
package oracle.xml.xquery.compiler;

import java.util.EnumSet;
import java.util.Set;

public enum ExpressionCategory
{
    SIMPLE, UPDATING, SEQUENTIAL;

    /** The categories that may update or have side effects. */
    public static final Set<ExpressionCategory> S_UPDATING_SEQUENTIAL = EnumSet.of(UPDATING, SEQUENTIAL);
}
