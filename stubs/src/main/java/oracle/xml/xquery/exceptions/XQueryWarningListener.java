// Stand-in for the XQuery engine (oracle.xml.xquery.exceptions): collects the warnings of a compilation.
package oracle.xml.xquery.exceptions;

import java.util.ArrayList;
import java.util.List;

public class XQueryWarningListener
{
    private final List<String> warnings = new ArrayList<String>();

    public void warning(String code, XQuerySourceLocation location)
    {
        warnings.add(code + (location == null ? "" : " at " + location));
    }
}
