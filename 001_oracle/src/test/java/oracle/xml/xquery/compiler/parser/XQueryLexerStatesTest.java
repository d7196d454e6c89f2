/*
 * Drives each XQueryLexer state class directly on short inputs and checks the token types it emits
 * and the state it leaves behind. switchState sets the current state, pushState saves one beneath
 * it, popState returns to the saved one, and getState reports the current one; each test shows
 * which state a token pushes, pops or changes to. types collects tokens on the default channel
 * until EOF and skips the others. Errors found while lexing go to sharedState's recovery state
 * instead of stopping the lexer, so tokens after an error are still produced.
 */
package oracle.xml.xquery.compiler.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.Token;
import org.junit.jupiter.api.Test;

class XQueryLexerStatesTest
{
    /**
     * These two values are passed to switchState and compared with getState; the tests give other
     * states as literals or as S fields.
     */
    private static final int ELEMENT_CONTENT = 131072;
    private static final int START_TAG = 67108864;

    /** The types of the tokens on the default channel, up to the end of the input. */
    private static List<Integer> types(XQueryLexerBase lexer)
    {
        List<Integer> types = new ArrayList<Integer>();
        // The loop ends at EOF without adding it, so an input that yields no tokens gives an empty
        // list.
        for (Token t = lexer.nextToken(); t.getType() != Token.EOF; t = lexer.nextToken())
        {
            if (t.getChannel() == Token.DEFAULT_CHANNEL)
            {
                types.add(t.getType());
            }
        }
        return types;
    }

    private static List<Integer> list(int... types)
    {
        List<Integer> list = new ArrayList<Integer>();
        for (int t : types)
        {
            list.add(t);
        }
        return list;
    }

    private static ANTLRStringStream in(String text)
    {
        return new ANTLRStringStream(text);
    }

    @Test
    void elementContentWithEnclosedExpression()
    {
        // The characters a, b and the entity &lt; each come out as CHAR, &#65; comes out as
        // CHAR_REF, and { as LBRACE. After the brace the state is 1, with element content saved
        // beneath it, as popState shows.
        XQueryLexerElementContentState l = new XQueryLexerElementContentState(in("ab&lt;&#65;{"));
        l.switchState(ELEMENT_CONTENT);
        assertEquals(list(l.CHAR, l.CHAR, l.CHAR, l.CHAR_REF, l.LBRACE), types(l));
        assertEquals(1, l.getState());
        l.popState();
        assertEquals(ELEMENT_CONTENT, l.getState());
    }

    @Test
    void attributeContentUntilClosingQuote()
    {
        // Five CHAR tokens come before the closing QUOTE: in double-quoted content the apostrophes
        // and the doubled braces do not end the content. The double quote does, and it moves the
        // lexer to START_TAG_POST.
        XQueryLexerAttributeContentState l = new XQueryLexerAttributeContentState(in("x''{{y\""));
        l.switchState(S.QUOT_ATTRIBUTE_CONTENT);
        assertEquals(list(l.CHAR, l.CHAR, l.CHAR, l.CHAR, l.CHAR, l.QUOTE), types(l));
        assertEquals(S.START_TAG_POST, l.getState());
    }

    @Test
    void attributeContentEscapedDelimiter()
    {
        // In apostrophe-delimited content a doubled apostrophe is one ESCAPE_APOS token whose text
        // is a single apostrophe.
        XQueryLexerAttributeContentState l = new XQueryLexerAttributeContentState(in("''"));
        l.switchState(S.APOS_ATTRIBUTE_CONTENT);
        Token t = l.nextToken();
        assertEquals(l.ESCAPE_APOS, t.getType());
        assertEquals("'", t.getText());
    }

    @Test
    void pragmaContents()
    {
        XQueryLexerPragmaContentsState l = new XQueryLexerPragmaContentsState(in(" a # b#)"));
        Token content = l.nextToken();
        assertEquals(l.PRAGMA_CONTENT, content.getType());
        assertEquals("a # b", content.getText());
        assertEquals(l.RPRAGMA, l.nextToken().getType());
        assertEquals(4, l.getState());
    }

    @Test
    void kindTest()
    {
        // Prefixed names such as foo:bar come out as single QNAME tokens, with a COMMA token
        // between them.
        XQueryLexerKindTestState l = new XQueryLexerKindTestState(in("(foo:bar, xs:string)"));
        l.switchState(1024);
        assertEquals(list(l.LPAREN, l.QNAME, l.COMMA, l.QNAME, l.RPAREN), types(l));
    }

    @Test
    void itemTypeEntersKindTest()
    {
        // From state 512, "element(" gives ELEMENT_TEST. The current state becomes 8192 with 1024
        // pushed over it, so popping returns to 8192.
        XQueryLexerItemTypeState l = new XQueryLexerItemTypeState(in("element(a)"));
        l.switchState(512);
        assertEquals(l.ELEMENT_TEST, l.nextToken().getType());
        assertEquals(1024, l.getState());
        l.popState();
        assertEquals(8192, l.getState());
    }

    @Test
    void occurrenceIndicator()
    {
        // State 4 is pushed and 8192 is made current; after the occurrence indicator "+", the
        // lexer pops back to 4.
        XQueryLexerOccurrenceIndicatorState l = new XQueryLexerOccurrenceIndicatorState(in("+"));
        l.pushState(4);
        l.switchState(8192);
        assertEquals(list(l.OI_PLUS), types(l));
        assertEquals(4, l.getState());
    }

    @Test
    void sequenceTypeUnion()
    {
        // No switchState call here: the lexer starts in its own initial state, emits BAR and
        // RETURN, and ends in state 1.
        XQueryLexerSequenceTypeUnionState l = new XQueryLexerSequenceTypeUnionState(in("| return"));
        assertEquals(list(l.BAR, l.RETURN), types(l));
        assertEquals(1, l.getState());
    }

    @Test
    void startTagWithAttribute()
    {
        // The element name and the attribute name both come out as QNAME, and the opening double
        // quote moves the lexer into QUOT_ATTRIBUTE_CONTENT.
        XQueryLexerXMLStates l = new XQueryLexerXMLStates(in("a x=\""));
        l.switchState(START_TAG);
        assertEquals(list(l.QNAME, l.QNAME, l.EQUAL, l.QUOTE), types(l));
        assertEquals(S.QUOT_ATTRIBUTE_CONTENT, l.getState());
    }

    @Test
    void versionDeclaration()
    {
        XQueryLexerXQueryVersionState l = new XQueryLexerXQueryVersionState(in("version \"3.0\" encoding \"UTF-8\";"));
        assertEquals(list(l.VERSION, l.STRING_LITERAL, l.ENCODING, l.STRING_LITERAL, l.SEMICOLON), types(l));
        assertTrue(l.sharedState.getRecoveryState().getErrors().isEmpty());
    }

    @Test
    void badEncodingIsReportedAndLexingGoesOn()
    {
        // "UTF 8" contains a space, so it is recorded as XQST0087, but the STRING_LITERAL and
        // SEMICOLON tokens are still emitted.
        XQueryLexerXQueryVersionState l = new XQueryLexerXQueryVersionState(in("encoding \"UTF 8\";"));
        assertEquals(list(l.ENCODING, l.STRING_LITERAL, l.SEMICOLON), types(l));
        assertEquals("XQST0087", l.sharedState.getRecoveryState().getErrors().get(0).getCode());
    }

    @Test
    void namespaceKeywords()
    {
        // "no-preserve" comes out as one NOPRESERVE token, and the lexer ends in state 16.
        XQueryLexerNamespaceKeywordState l = new XQueryLexerNamespaceKeywordState(in("no-preserve, namespace"));
        assertEquals(list(l.NOPRESERVE, l.COMMA, l.NAMESPACE), types(l));
        assertEquals(16, l.getState());
    }

    @Test
    void catchClause()
    {
        // err:XPTY0004 comes out as a single QNAME and * as WILDCARD; popState after the brace
        // returns to state 4 from beneath.
        XQueryLexerCatchClauseState l = new XQueryLexerCatchClauseState(in("err:XPTY0004 | * {"));
        assertEquals(list(l.QNAME, l.BAR, l.WILDCARD, l.LBRACE), types(l));
        l.popState();
        assertEquals(4, l.getState());
    }

    @Test
    void annotation()
    {
        // State 1 is pushed and 2 is made current; after FUNCTION the lexer is back in 1.
        XQueryLexerAnnotationState l = new XQueryLexerAnnotationState(in("% function"));
        l.pushState(1);
        l.switchState(2);
        assertEquals(list(l.PERCENT, l.FUNCTION), types(l));
        assertEquals(1, l.getState());
    }

    @Test
    void startTagInsideStartTagRecovers()
    {
        // A "<" inside a start tag gives XML_TAG_START followed by the new name, and the lexer
        // ends in START_TAG_POST with ELEMENT_CONTENT saved beneath it.
        XQueryLexerXMLStates l = new XQueryLexerXMLStates(in("a <b"));
        l.switchState(START_TAG);
        assertEquals(list(l.QNAME, l.XML_TAG_START, l.QNAME), types(l));
        assertEquals(S.START_TAG_POST, l.getState());
        l.popState();
        assertEquals(ELEMENT_CONTENT, l.getState());
    }

    @Test
    void unterminatedLiteralIsReportedAndSkipped()
    {
        // The literal never closes, so no STRING_LITERAL is emitted after VERSION, and XPST0003 is
        // recorded.
        XQueryLexerXQueryVersionState l = new XQueryLexerXQueryVersionState(in("version \"3.0"));
        assertEquals(list(l.VERSION), types(l));
        assertEquals("XPST0003", l.sharedState.getRecoveryState().getErrors().get(0).getCode());
    }

    @Test
    void unterminatedCommentIsReported()
    {
        // An unclosed comment yields no tokens; the error is counted by getNumberOfSyntaxErrors
        // instead of being listed in the recovery state.
        XQueryLexerKindTestState l = new XQueryLexerKindTestState(in("(: open"));
        l.switchState(1024);
        assertEquals(list(), types(l));
        assertTrue(l.getNumberOfSyntaxErrors() > 0);
    }
}
