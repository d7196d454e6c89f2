/*
 * Gives the XQueryLexerPragmaContentsState lexer the shared rules of XQueryTokenTypes over its own
 * character stream and recognizer state; the constructor only passes them on.
 */
package oracle.xml.xquery.compiler.parser;

import org.antlr.runtime.CharStream;
import org.antlr.runtime.RecognizerSharedState;

/**
 * The shared rules as the delegate of {@link XQueryLexerPragmaContentsState}.
 */
public class XQueryLexerPragmaContentsState_XQueryTokenTypes extends XQueryTokenTypes
{
    public XQueryLexerPragmaContentsState_XQueryTokenTypes(CharStream input, RecognizerSharedState state, XQueryLexerBase gParent)
    {
        super(input, state, gParent);
    }
}
