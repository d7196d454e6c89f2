// Stand-in for the XQuery engine (oracle.xml.xquery.operators): a declared function: name, signature, category and implementation.
package oracle.xml.xquery.operators;

import oracle.xml.xquery.compiler.ExpressionCategory;
import oracle.xml.xquery.exceptions.XQuerySourceLocation;
import oracle.xml.xquery.tokens.QNameToken;

public class Routine extends Operator
{
    private final QNameToken qname;
    private final Signature signature;
    private final ExpressionCategory category;
    private final ImplementationDetails details;
    private final XQuerySourceLocation location;

    public Routine(QNameToken qname, Signature signature, ExpressionCategory category, ImplementationDetails details,
            XQuerySourceLocation location)
    {
        super(qname.canonicalString());
        this.qname = qname;
        this.signature = signature;
        this.category = category;
        this.details = details;
        this.location = location;
    }

    public QNameToken getQName()
    {
        return qname;
    }

    public Signature getSignature()
    {
        return signature;
    }

    public void setHasErrors(boolean hasErrors)
    {
        details.setHasErrors(hasErrors);
    }
}
