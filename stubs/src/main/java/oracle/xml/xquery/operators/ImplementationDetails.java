// Stand-in for the XQuery engine (oracle.xml.xquery.operators): how a routine is implemented.
package oracle.xml.xquery.operators;

public class ImplementationDetails
{
    private boolean hasErrors;

    public void setHasErrors(boolean hasErrors)
    {
        this.hasErrors = hasErrors;
    }
}
