// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): one of the error variables of a catch clause.
package oracle.xml.xquery.compiler;

import oracle.xml.xquery.tokens.QNameToken;
import oracle.xml.xquery.xdbc.Context;

public class CatchClauseVariable extends Variable
{
    public CatchClauseVariable(Context context, Kind kind)
    {
        super(context, kind.name, null);
    }

    /** The variables that a catch clause binds. */
    public enum Kind
    {
        CODE("code"), DESCRIPTION("description"), VALUE("value"), MODULE("module"), LINE_NUMBER("line-number"),
        COLUMN_NUMBER("column-number"), ADDITIONAL("additional");

        public static final Kind[] VALUES = values();

        private final QNameToken name;

        Kind(String local)
        {
            name = new QNameToken("err", "http://www.w3.org/2005/xqt-errors", local);
        }
    }
}
