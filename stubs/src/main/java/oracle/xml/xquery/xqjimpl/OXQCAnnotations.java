// Stand-in for the XQuery engine (oracle.xml.xquery.xqjimpl): the annotations of a declaration, with their values.
package oracle.xml.xquery.xqjimpl;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.xml.namespace.QName;
import oracle.xml.xquery.exceptions.XQuerySourceLocation;
import oracle.xml.xquery.runtime.util.TokenBuffer;
import oracle.xml.xquery.xdbc.Context;

public class OXQCAnnotations
{
    private static final String XQUERY = "http://www.w3.org/2012/xquery";
    public static final QName UPDATING = new QName(XQUERY, "updating");
    public static final QName SIMPLE = new QName(XQUERY, "simple");
    public static final QName PUBLIC = new QName(XQUERY, "public");
    public static final QName PRIVATE = new QName(XQUERY, "private");

    private final Context context;
    private final Map<QName, TokenBuffer> annotations = new LinkedHashMap<QName, TokenBuffer>();

    public OXQCAnnotations(Context context)
    {
        this.context = context;
    }

    public boolean hasAnnotation(QName name)
    {
        return annotations.containsKey(name);
    }

    public void add(QName name, TokenBuffer values, XQuerySourceLocation location)
    {
        annotations.put(name, values);
    }
}
