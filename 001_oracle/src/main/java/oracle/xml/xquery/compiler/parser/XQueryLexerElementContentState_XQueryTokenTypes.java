/*
 * Gives the element-content-state lexer its XQueryTokenTypes delegate, and adds nothing to the
 * inherited rules.
 */
package oracle.xml.xquery.compiler.parser;

import org.antlr.runtime.CharStream;
import org.antlr.runtime.RecognizerSharedState;

/**
 * The shared rules as the delegate of {@link XQueryLexerElementContentState}.
 */
public class XQueryLexerElementContentState_XQueryTokenTypes extends XQueryTokenTypes
{
    /**
     * Passes the input stream, ANTLR's shared recognizer state and the owning lexer up unchanged,
     * so delegate and lexer share position and errors.
     */
    public XQueryLexerElementContentState_XQueryTokenTypes(CharStream input, RecognizerSharedState state, XQueryLexerBase gParent)
    {
        super(input, state, gParent);
    }
}
