// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): a node kind with a name test.
package oracle.xml.xquery.compiler;

public class NodeTest
{
    private final NodeTypeTest type;
    private final NameTest name;

    public NodeTest(NodeTypeTest type, NameTest name)
    {
        this.type = type;
        this.name = name;
    }
}
