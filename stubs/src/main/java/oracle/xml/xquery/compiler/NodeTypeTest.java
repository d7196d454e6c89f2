// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): the kinds of node a kind test accepts.
package oracle.xml.xquery.compiler;

public enum NodeTypeTest
{
    NODE_TEST, ELEMENT_TEST, ATTRIBUTE_TEST, DOCUMENT_TEST, TEXT_TEST, COMMENT_TEST, PROCINST_TEST
}
