// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): a check of a value against a type.
package oracle.xml.xquery.compiler;

import oracle.xml.xquery.exceptions.ErrorCode;
import oracle.xml.xquery.xdbc.Context;

public class TypeMatchExpression extends Expression
{
    public TypeMatchExpression(Context context, Object... operands)
    {
        super(context, operands);
    }

    private ErrorCode errors;

    /** The error raised when the value does not match. */
    public void setErrors(ErrorCode errors)
    {
        this.errors = errors;
    }
}
