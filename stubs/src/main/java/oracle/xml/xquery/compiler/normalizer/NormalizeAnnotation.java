// Stand-in for the XQuery engine (oracle.xml.xquery.compiler.normalizer): marks expressions that normalization leaves as they are.
package oracle.xml.xquery.compiler.normalizer;

import oracle.xml.xquery.compiler.Expression;

public final class NormalizeAnnotation
{
    public static void disable(Expression expression)
    {
        expression.putAnnotation("normalize", Boolean.FALSE);
    }
}
