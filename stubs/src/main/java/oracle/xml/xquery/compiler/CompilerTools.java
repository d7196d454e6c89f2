// Stand-in for the XQuery engine (oracle.xml.xquery.compiler): helpers of the compiler: names, internal variables and generated expressions.
package oracle.xml.xquery.compiler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import oracle.xml.xquery.exceptions.XQueryException;
import oracle.xml.xquery.exceptions.XQueryStaticException;
import oracle.xml.xquery.operators.Operator;
import oracle.xml.xquery.tokens.IntegerToken;
import oracle.xml.xquery.tokens.QNameToken;
import oracle.xml.xquery.types.XQueryType;
import oracle.xml.xquery.xdbc.Context;

public final class CompilerTools
{
    private static final String INTERNAL = "http://xmlns.oracle.com/xdk/xquery/internal";
    private static final AtomicInteger counter = new AtomicInteger();

    /** A fresh internal variable name; the kind character goes into the name. */
    public static QNameToken newVariableName(char kind)
    {
        return new QNameToken(null, INTERNAL, "v" + (int) kind + "_" + counter.incrementAndGet());
    }

    public static String extractPrefixFromQName(String qname)
    {
        int colon = qname.indexOf(':');
        return colon < 0 ? null : qname.substring(0, colon);
    }

    public static String extractLocalFromQName(String qname)
    {
        return qname.substring(qname.indexOf(':') + 1);
    }

    /** "*:local" gives local. */
    public static String extractLocalFromStarColonNCName(String text)
    {
        return text.substring(text.indexOf(':') + 1).trim();
    }

    /** "prefix:*" gives prefix. */
    public static String extractPrefixFromNCNameColonStar(String text)
    {
        return text.substring(0, text.indexOf(':')).trim();
    }

    /** "Q{uri}..." gives uri. */
    public static String extractURIFromBracedURILiteral(String text) throws XQueryException
    {
        if (text.indexOf('{') < 0 || text.indexOf('}') < text.indexOf('{'))
        {
            throw XQueryStaticException.INVAL_EXPR.create(new Object[] { text });
        }
        return text.substring(text.indexOf('{') + 1, text.indexOf('}')).trim();
    }

    public static boolean isAbstractSimpleType(XQueryType type)
    {
        String name = type.toString();
        return name.equals("xs:anySimpleType") || name.equals("xs:anyAtomicType") || name.equals("xs:NOTATION");
    }

    public static boolean isGeneralizedAtomicType(XQueryType type, Context context, List<?> temp)
    {
        return type.primeType().isSimple();
    }

    public static Expression generateEmptySeqExpr(Context context)
    {
        return new ApplyExpression(context);
    }

    /** Folds the operands with the operators, left to right: a op1 b op2 c. */
    public static Expression generateExpression(Context context, List<Expression> args, List<Operator> operators)
    {
        Expression result = args.get(0);
        for (int i = 1; i < args.size(); i++)
        {
            result = new FirstOrderExpression(context, operators.get(Math.min(i - 1, operators.size() - 1)), result, args.get(i));
        }
        return result;
    }

    /** The variables that the clauses bind, in order. */
    public static List<Variable> getClauseListSchema(List<? extends GeneralFLWGDORExpression.Clause> clauses)
    {
        List<Variable> vars = new ArrayList<Variable>();
        for (GeneralFLWGDORExpression.Clause c : clauses)
        {
            vars.addAll(c.getVariables());
        }
        return vars;
    }

    public static Expression buildGetFieldValueExpression(Context context, IntegerToken field, Expression record)
    {
        return new FirstOrderExpression(context, GET_FIELD, new ConstantExpression(context, field), record);
    }

    private static final Operator GET_FIELD = new Operator("get-field");
}
