// Stand-in for the XQuery engine (oracle.xml.xquery.xqjimpl): the option declarations of a module.
package oracle.xml.xquery.xqjimpl;

import java.util.Map;

public class OXQCOptions
{
    private final Map<?, ?> options;

    public OXQCOptions(Map<?, ?> options)
    {
        this.options = options;
    }
}
