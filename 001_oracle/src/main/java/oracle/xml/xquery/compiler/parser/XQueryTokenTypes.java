/*
 * Recognizes the lexical pieces that all lexer states share, reading through input.LA and
 * input.consume on one character stream. mTokens is the only entry point that yields tokens: a
 * whitespace run or a nested comment, each on the hidden channel. The other public rules each
 * consume exactly one construct or fail. Failure goes through fail, which throws normally but only
 * sets state.failed while state.backtracking is above zero. Every rule that calls another
 * therefore checks state.failed before going on. The static tests at the end encode XML
 * whitespace, digits and name characters.
 */
package oracle.xml.xquery.compiler.parser;

import org.antlr.runtime.CharStream;
import org.antlr.runtime.Lexer;
import org.antlr.runtime.MismatchedSetException;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.RecognizerSharedState;

/**
 * The rules that every lexer state shares: names, literals, character and entity references,
 * whitespace and comments. A lexer state hands these rules to its delegate, which reads the same
 * input with the same recognizer state.
 */
public class XQueryTokenTypes extends Lexer
{
    public static final int EXPR_COMMENT = 66;
    public static final int WS = 157;

    /** The lexer state that delegates to this one. */
    protected final XQueryLexerBase gParent;

    public XQueryTokenTypes(CharStream input, RecognizerSharedState state, XQueryLexerBase gParent)
    {
        // The given RecognizerSharedState is shared with the lexer state that created this one, so
        // the type, channel and failed flag set here land in that same object.
        super(input, state);
        this.gParent = gParent;
    }

    /** Whitespace (hidden) or a comment (hidden). */
    @Override
    public void mTokens() throws RecognitionException
    {
        // The alternative is picked on the next one or two characters: a space character starts a
        // whitespace run, "(:" starts a comment, and anything else has no match.
        int c = input.LA(1);
        if (isSpace(c))
        {
            // The whole run becomes one WS token, so three spaces and a newline give one token of
            // four characters.
            while (isSpace(input.LA(1)))
            {
                input.consume();
            }
            state.type = WS;
        }
        else if (c == '(' && input.LA(2) == ':')
        {
            mComment();
            // Under backtracking a bad comment only sets state.failed, so the type and channel
            // must not be set.
            if (state.failed)
            {
                return;
            }
            state.type = EXPR_COMMENT;
        }
        else
        {
            fail(new NoViableAltException("XQueryTokenTypes.Tokens", 0, 0, input));
            // fail may return instead of throwing, and returning here keeps the channel untouched.
            return;
        }
        // Both token kinds go to the hidden channel, so a parser reading the default channel never
        // sees them.
        state.channel = HIDDEN;
    }

    /** One whitespace character. */
    public void mS1() throws RecognitionException
    {
        if (!isSpace(input.LA(1)))
        {
            fail(new MismatchedSetException(null, input));
            return;
        }
        input.consume();
    }

    /** One whitespace character or one comment. */
    public void mCS1() throws RecognitionException
    {
        // Only the first character is tested. A '(' not followed by ':' goes to mComment and fails
        // there rather than being read as whitespace.
        if (input.LA(1) == '(')
        {
            mComment();
        }
        else
        {
            mS1();
        }
    }

    /** '(:' ... ':)', comments nested. */
    private void mComment() throws RecognitionException
    {
        match("(:");
        if (state.failed)
        {
            return;
        }
        // depth counts the open comments. "(: a (: b :) c :)" goes 1, 2, 1, 0 and stops right
        // after the last ':)'.
        int depth = 1;
        while (depth > 0)
        {
            int c = input.LA(1);
            if (c == CharStream.EOF)
            {
                // Input ended inside a comment, so matching ':)' against end of input fails and
                // reports the unterminated comment.
                match(":)");
                return;
            }
            // A two-character delimiter consumes its first character here and its second in the
            // consume below, so a delimiter is never split between passes.
            if (c == '(' && input.LA(2) == ':')
            {
                depth++;
                input.consume();
            }
            else if (c == ':' && input.LA(2) == ')')
            {
                depth--;
                input.consume();
            }
            // Every pass consumes at least one character, so the loop always advances.
            input.consume();
        }
    }

    /** The end of a keyword: the next character cannot continue a name. Reads nothing. */
    public void mDel() throws RecognitionException
    {
        // This rule only looks ahead. After "for", input "format" fails here, while "for:" and
        // "for(" pass, since ':' and '(' are not name characters.
        if (isNameChar(input.LA(1)))
        {
            fail(new NoViableAltException("XQueryTokenTypes.Del", 0, 0, input));
        }
    }

    public void mNCName() throws RecognitionException
    {
        if (!isNameStartChar(input.LA(1)))
        {
            fail(new MismatchedSetException(null, input));
            return;
        }
        input.consume();
        while (isNameChar(input.LA(1)))
        {
            input.consume();
        }
    }

    /** NCName, or prefix ':' NCName. */
    public void mQName() throws RecognitionException
    {
        mNCName();
        if (state.failed)
        {
            return;
        }
        // The colon is taken only when a name start follows it. "a:b" is one QName, while in "a:"
        // or "a::b" the name stops before the colon.
        if (input.LA(1) == ':' && isNameStartChar(input.LA(2)))
        {
            input.consume();
            mNCName();
        }
    }

    /** QName, or a braced URI followed by the local name. */
    public void mEQName() throws RecognitionException
    {
        // Both 'Q' and '{' are needed, so a name such as "Query" goes the QName way.
        if (input.LA(1) == 'Q' && input.LA(2) == '{')
        {
            mBracedURILiteral();
            if (state.failed)
            {
                return;
            }
            mNCName();
        }
        else
        {
            mQName();
        }
    }

    /** 'Q{' URI '}'. */
    public void mBracedURILiteral() throws RecognitionException
    {
        match("Q{");
        if (state.failed)
        {
            return;
        }
        int c = input.LA(1);
        // The URI runs to the first '{' or '}' or to end of input. match('}') then fails unless a
        // '}' was the stop.
        while (c != '{' && c != '}' && c != CharStream.EOF)
        {
            input.consume();
            c = input.LA(1);
        }
        match('}');
    }

    /** A string literal in quotation marks or apostrophes; the delimiter is escaped by doubling. */
    public void mStringLiteralTest() throws RecognitionException
    {
        int quote = input.LA(1);
        if (quote != '"' && quote != '\'')
        {
            fail(new MismatchedSetException(null, input));
            return;
        }
        input.consume();
        while (true)
        {
            int c = input.LA(1);
            if (c == CharStream.EOF)
            {
                break;
            }
            // A doubled delimiter is content: both characters are consumed and reading goes on. A
            // single one ends the loop unread, so match(quote) takes it; for 'it''s' reading ends
            // after the final apostrophe.
            if (c == quote)
            {
                if (input.LA(2) != quote)
                {
                    break;
                }
                input.consume();
            }
            input.consume();
        }
        // At end of input this match fails, reporting the unclosed literal.
        match(quote);
    }

    /** '&#' digits ';' or '&#x' hex digits ';'. */
    public void mCharRef() throws RecognitionException
    {
        match("&#");
        if (state.failed)
        {
            return;
        }
        // Only a lowercase x marks the hexadecimal form.
        boolean hex = input.LA(1) == 'x';
        if (hex)
        {
            input.consume();
        }
        int count = 0;
        while (hex ? Character.digit(input.LA(1), 16) >= 0 : isDigit(input.LA(1)))
        {
            input.consume();
            count++;
        }
        // No digits at all, as in "&#;" or "&#x;", fails before the semicolon is looked at.
        if (count == 0)
        {
            fail(new MismatchedSetException(null, input));
            return;
        }
        match(';');
    }

    /** One of the five predefined entity references. */
    public void mEntityRef() throws RecognitionException
    {
        match('&');
        if (state.failed)
        {
            return;
        }
        String[] names = { "lt", "gt", "amp", "quot", "apos" };
        for (String name : names)
        {
            // lookingAt compares without consuming, so each name is tried from the same place.
            // "&lt;" matches the first name, while "&nbsp;" matches none and fails with the '&'
            // already read.
            if (lookingAt(name + ";"))
            {
                match(name + ";");
                return;
            }
        }
        fail(new NoViableAltException("XQueryTokenTypes.EntityRef", 0, 0, input));
    }

    /** One character of element or attribute content: anything but '{', '}', '<' and '&'. */
    public void mContentChar() throws RecognitionException
    {
        int c = input.LA(1);
        // End of input is rejected too, so loops over content characters stop there.
        if (c == CharStream.EOF || c == '{' || c == '}' || c == '<' || c == '&')
        {
            fail(new MismatchedSetException(null, input));
            return;
        }
        input.consume();
    }

    public void mEscapeApos() throws RecognitionException
    {
        match("''");
    }

    public void mEscapeQuot() throws RecognitionException
    {
        match("\"\"");
    }

    public void mDigits() throws RecognitionException
    {
        if (!isDigit(input.LA(1)))
        {
            fail(new MismatchedSetException(null, input));
            return;
        }
        while (isDigit(input.LA(1)))
        {
            input.consume();
        }
    }

    /** '.' Digits, or Digits '.' [0-9]*. */
    public void mDecimalLiteral() throws RecognitionException
    {
        // A leading dot needs digits after it: ".5" is read, while "." alone fails in mDigits.
        if (input.LA(1) == '.')
        {
            input.consume();
            mDigits();
            return;
        }
        mDigits();
        if (state.failed)
        {
            return;
        }
        // Here the dot is required, so plain "12" fails, while "12." and "12.5" are both read.
        match('.');
        while (isDigit(input.LA(1)))
        {
            input.consume();
        }
    }

    /** ('.' Digits | Digits ('.' [0-9]*)?) [eE] [+-]? Digits. */
    public void mDoubleLiteral() throws RecognitionException
    {
        // The mantissa takes the same forms as mDecimalLiteral, but the dot is optional, so "1e5",
        // "1.e5" and ".5E-3" all reach the exponent.
        if (input.LA(1) == '.')
        {
            input.consume();
            mDigits();
        }
        else
        {
            mDigits();
            if (!state.failed && input.LA(1) == '.')
            {
                input.consume();
                while (isDigit(input.LA(1)))
                {
                    input.consume();
                }
            }
        }
        if (state.failed)
        {
            return;
        }
        // Without e or E the number is no double, so "1.5" fails here.
        if (input.LA(1) != 'e' && input.LA(1) != 'E')
        {
            fail(new MismatchedSetException(null, input));
            return;
        }
        input.consume();
        if (input.LA(1) == '+' || input.LA(1) == '-')
        {
            input.consume();
        }
        mDigits();
    }

    /** Throws the error, or marks the rule failed while a predicate is being tried. */
    private void fail(RecognitionException e) throws RecognitionException
    {
        // While alternatives are tried speculatively, state.backtracking is above zero and the
        // failure is only recorded. Callers must then check state.failed after each sub-rule.
        if (state.backtracking > 0)
        {
            state.failed = true;
            return;
        }
        throw e;
    }

    private boolean lookingAt(String text)
    {
        // Compares text with the upcoming characters without consuming any. Input that ends early
        // fails, as LA returns EOF there.
        for (int i = 0; i < text.length(); i++)
        {
            if (input.LA(i + 1) != text.charAt(i))
            {
                return false;
            }
        }
        return true;
    }

    private static boolean isSpace(int c)
    {
        // Only space, tab, line feed and carriage return count; form feed and other characters do
        // not.
        return c == ' ' || c == '\t' || c == '\n' || c == '\r';
    }

    private static boolean isDigit(int c)
    {
        return c >= '0' && c <= '9';
    }

    /** XML 1.0 NameStartChar, without ':'. */
    static boolean isNameStartChar(int c)
    {
        // ':' is left out so that mQName can treat it as the prefix separator.
        return (c >= 'A' && c <= 'Z') || c == '_' || (c >= 'a' && c <= 'z')
                || (c >= 0xC0 && c <= 0xD6) || (c >= 0xD8 && c <= 0xF6) || (c >= 0xF8 && c <= 0x2FF)
                || (c >= 0x370 && c <= 0x37D) || (c >= 0x37F && c <= 0x1FFF) || (c >= 0x200C && c <= 0x200D)
                || (c >= 0x2070 && c <= 0x218F) || (c >= 0x2C00 && c <= 0x2FEF) || (c >= 0x3001 && c <= 0xD7FF)
                || (c >= 0xF900 && c <= 0xFDCF) || (c >= 0xFDF0 && c <= 0xFFFD);
    }

    /** XML 1.0 NameChar, without ':'. */
    static boolean isNameChar(int c)
    {
        // Adds '-', '.', digits and the listed code points, which may continue a name but not
        // start one, so "a1" is an NCName and "1a" is not.
        return isNameStartChar(c) || c == '-' || c == '.' || isDigit(c) || c == 0xB7
                || (c >= 0x300 && c <= 0x36F) || (c >= 0x203F && c <= 0x2040);
    }
}
