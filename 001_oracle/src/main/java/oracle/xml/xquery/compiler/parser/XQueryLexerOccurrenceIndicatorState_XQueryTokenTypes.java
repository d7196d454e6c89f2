/*
 * Lends the XQueryLexerOccurrenceIndicatorState lexer the shared rules of XQueryTokenTypes,
 * reading the same character stream with the same recognizer state; the constructor only forwards
 * them.
 */
package oracle.xml.xquery.compiler.parser;

import org.antlr.runtime.CharStream;
import org.antlr.runtime.RecognizerSharedState;

/**
 * The shared rules as the delegate of {@link XQueryLexerOccurrenceIndicatorState}.
 */
public class XQueryLexerOccurrenceIndicatorState_XQueryTokenTypes extends XQueryTokenTypes
{
    public XQueryLexerOccurrenceIndicatorState_XQueryTokenTypes(CharStream input, RecognizerSharedState state, XQueryLexerBase gParent)
    {
        super(input, state, gParent);
    }
}
