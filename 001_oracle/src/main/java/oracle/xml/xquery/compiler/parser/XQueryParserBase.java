/*
 * Holds what a parse leaves for the compiler, and strips the delimiters from direct constructor
 * tokens whose text reaches the parser whole. The three static helpers take the full token text,
 * delimiters included, and cut by fixed lengths only, so they never check that the delimiters are
 * really there. Result bundles the tree, the context and the error list of one parse.
 */
package oracle.xml.xquery.compiler.parser;

import java.util.List;

import oracle.xml.xquery.exceptions.XQueryException;
import oracle.xml.xquery.xdbc.Context;
import org.antlr.runtime.Parser;
import org.antlr.runtime.RecognizerSharedState;
import org.antlr.runtime.TokenStream;

/**
 * Base of the XQuery parser, with what the compiler takes from it: the result of a parse and the
 * reading of the direct constructors whose text the lexer keeps whole.
 */
public abstract class XQueryParserBase extends Parser
{
    public XQueryParserBase(TokenStream input, RecognizerSharedState state)
    {
        super(input, state);
    }

    /** The text inside {@code <![CDATA[ ... ]]>}. */
    public static String getCDataValue(String text)
    {
        // Cuts 9 characters off the front and 3 off the end, so "<![CDATA[a<b]]>" gives "a<b".
        // Text shorter than 12 characters makes substring throw.
        return text.substring("<![CDATA[".length(), text.length() - "]]>".length());
    }

    /** The text inside {@code <!-- ... -->}. */
    public static String getDirCommentValue(String text)
    {
        return text.substring("<!--".length(), text.length() - "-->".length());
    }

    /** The target and the content of {@code <?target content?>}; the content loses its leading whitespace. */
    public static String[] getDirPIParts(String text)
    {
        // For "<?target  a b?>" the inner text is "target  a b". i stops at 6, the first space,
        // and j skips both spaces to 8, which gives "target" and "a b". Trailing whitespace stays,
        // and "<?t?>" gives "t" with an empty second part.
        String inner = text.substring("<?".length(), text.length() - "?>".length());
        int i = 0;
        while (i < inner.length() && !Character.isWhitespace(inner.charAt(i)))
        {
            i++;
        }
        int j = i;
        while (j < inner.length() && Character.isWhitespace(inner.charAt(j)))
        {
            j++;
        }
        return new String[] { inner.substring(0, i), inner.substring(j) };
    }

    /** What a parse leaves: the tree, the context it was parsed in and the errors found. */
    public static class Result
    {
        private final XQueryAST ast;
        private final Context context;
        private final List<XQueryException> errors;

        public Result(XQueryAST ast, Context context, List<XQueryException> errors)
        {
            this.ast = ast;
            this.context = context;
            // The list is kept as passed, so later changes to it show in getErrorCount, and a null
            // list makes getErrorCount throw.
            this.errors = errors;
        }

        public XQueryAST getAST()
        {
            return ast;
        }

        public Context getContext()
        {
            return context;
        }

        public int getErrorCount()
        {
            return errors.size();
        }
    }
}
