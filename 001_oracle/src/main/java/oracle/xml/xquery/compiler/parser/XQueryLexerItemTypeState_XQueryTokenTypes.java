/*
 * Gives the item-type-state lexer its XQueryTokenTypes delegate, and adds nothing to the inherited
 * rules.
 */
package oracle.xml.xquery.compiler.parser;

import org.antlr.runtime.CharStream;
import org.antlr.runtime.RecognizerSharedState;

/**
 * The shared rules as the delegate of {@link XQueryLexerItemTypeState}.
 */
public class XQueryLexerItemTypeState_XQueryTokenTypes extends XQueryTokenTypes
{
    /**
     * Passes the input stream, ANTLR's shared recognizer state and the owning lexer up unchanged,
     * so delegate and lexer read one stream.
     */
    public XQueryLexerItemTypeState_XQueryTokenTypes(CharStream input, RecognizerSharedState state, XQueryLexerBase gParent)
    {
        super(input, state, gParent);
    }
}
