// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): a module or schema import: the namespace and the location hints.
package oracle.xml.xquery.compiler;

import java.util.List;

public class ImportDeclaration
{
    private final String namespace;
    private final List<String> locationHints;
    private Object astNode;

    public ImportDeclaration(String namespace, List<String> locationHints)
    {
        this.namespace = namespace;
        this.locationHints = locationHints;
    }

    public void setASTNode(Object astNode)
    {
        this.astNode = astNode;
    }
}
