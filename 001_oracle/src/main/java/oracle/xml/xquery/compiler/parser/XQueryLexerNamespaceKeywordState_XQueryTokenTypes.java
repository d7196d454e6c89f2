/*
 * Gives the XQueryLexerNamespaceKeywordState lexer the shared rules of XQueryTokenTypes over the
 * same character stream and recognizer state; the constructor only passes them on.
 */
package oracle.xml.xquery.compiler.parser;

import org.antlr.runtime.CharStream;
import org.antlr.runtime.RecognizerSharedState;

/**
 * The shared rules as the delegate of {@link XQueryLexerNamespaceKeywordState}.
 */
public class XQueryLexerNamespaceKeywordState_XQueryTokenTypes extends XQueryTokenTypes
{
    public XQueryLexerNamespaceKeywordState_XQueryTokenTypes(CharStream input, RecognizerSharedState state, XQueryLexerBase gParent)
    {
        super(input, state, gParent);
    }
}
