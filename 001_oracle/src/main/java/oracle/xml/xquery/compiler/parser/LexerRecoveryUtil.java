/*
 * The lexer calls each method on one unexpected token, and the method changes the lexer's state
 * stack in place. closeTag is the shared first step that ends the open tag; the callers then enter
 * the state that the new markup belongs to. The methods only move between states and report
 * nothing.
 */
package oracle.xml.xquery.compiler.parser;

/**
 * State moves for tag markup met where a tag is still open, as in {@code <a <b>} or
 * {@code </a </b>}. The open tag is taken as closed and the markup is read as if it came after it,
 * so that lexing goes on in the state the markup belongs to.
 */
public final class LexerRecoveryUtil
{
    /** '<' inside a tag: the open tag ends and a new start tag begins. */
    public static void transitionUnexpectedBeginElementInTag(XQueryLexerBase.LexerState lexerState)
    {
        // When no tag can be closed, nothing changes, and the '<' is lexed in the current state.
        if (closeTag(lexerState))
        {
            // The enclosing element's content is pushed so that the end of the new element pops
            // back to it. In "<a <b>", a's content stays beneath b's start tag.
            lexerState.pushState();
            lexerState.switchState(S.START_TAG);
        }
    }

    /** '</' inside a tag: the open tag ends and an end tag begins. */
    public static void transitionUnexpectedBeginEndElementInTag(XQueryLexerBase.LexerState lexerState)
    {
        if (closeTag(lexerState))
        {
            // The end tag replaces the current state without a push, so finishing it pops to
            // whatever lay beneath.
            lexerState.switchState(S.END_TAG);
        }
    }

    /** '/>' before a name or in an end tag: the element ends. */
    public static void transitionUnexpectedEmptyElementEndInTag(XQueryLexerBase.LexerState lexerState)
    {
        lexerState.popState();
    }

    /** '>' before a name: a start tag opens the element content, an end tag ends the element. */
    public static void transitionUnexpectedEndElementInTag(XQueryLexerBase.LexerState lexerState)
    {
        // Only START_TAG is tested here; any other state is treated as an end tag.
        if (lexerState.getState() == S.START_TAG)
        {
            lexerState.switchState(S.ELEMENT_CONTENT);
        }
        else
        {
            lexerState.popState();
        }
    }

    /** A second name in an end tag: the end tag ends, and the name is read after it. */
    public static void transitionUnexpectedQNameInTag(XQueryLexerBase.LexerState lexerState)
    {
        lexerState.popState();
    }

    /**
     * Ends the open tag: a start tag with a name opens its content, an end tag ends its element.
     * Returns false where no tag has been opened yet, right after '<'.
     */
    private static boolean closeTag(XQueryLexerBase.LexerState lexerState)
    {
        switch (lexerState.getState())
        {
            // A start tag that already has its name becomes that element's content in place,
            // keeping the stack at the same depth.
            case S.START_TAG_POST:
                lexerState.switchState(S.ELEMENT_CONTENT);
                return true;
            // An open end tag ends its element, so the state below it is restored.
            case S.END_TAG:
            case S.END_TAG_POST:
                lexerState.popState();
                return true;
            default:
                return false;
        }
    }
}
