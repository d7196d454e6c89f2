package oracle.xml.xquery.compiler.parser;

/**
 * Lexer states. Each state is one bit, so a set of states is a mask for
 * {@link XQueryLexerBase#inState(int)}.
 */
public final class S
{
    /** Inside a start tag, after the element name: attributes, '>' or '/>' follow. */
    public static final int START_TAG_POST = 134217728;
    /** Inside an attribute value delimited by quotation marks. */
    public static final int QUOT_ATTRIBUTE_CONTENT = 8388608;
    /** Inside an attribute value delimited by apostrophes. */
    public static final int APOS_ATTRIBUTE_CONTENT = 16777216;
    /** Element content, between a start tag and its end tag. */
    static final int ELEMENT_CONTENT = 131072;
    /** Directly after '<': the element name follows. */
    static final int START_TAG = 67108864;
    /** Directly after '</': the element name follows. */
    static final int END_TAG = 268435456;
    /** Inside an end tag, after the element name: '>' follows. */
    static final int END_TAG_POST = 536870912;
}
