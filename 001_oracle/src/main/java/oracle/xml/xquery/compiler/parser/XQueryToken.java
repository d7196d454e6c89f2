/*
 * Creates tokens from their character span in input, with type and channel, all passed unchanged
 * to CommonToken.
 */
package oracle.xml.xquery.compiler.parser;

import org.antlr.runtime.CharStream;
import org.antlr.runtime.CommonToken;

/**
 * A token of the XQuery lexers: a span of the character stream with its type and channel.
 */
public class XQueryToken extends CommonToken
{
    public XQueryToken(CharStream input, int type, int channel, int start, int stop)
    {
        super(input, type, channel, start, stop);
    }
}
