// Stand-in for the SQL parser's lexer (oracle.dbtools.parser): splits SQL text into tokens.
package oracle.dbtools.parser;

import java.util.ArrayList;
import java.util.List;

/**
 * A token of SQL text: its text, where it begins and ends, and its kind. White space and
 * comments are not tokens.
 */
public class LexerToken {
    LexerToken(String content, int begin, int end, Token type) {
        this.content = content;
        this.begin = begin;
        this.end = end;
        this.type = type;
    }

    /** The tokens of {@code text}: words, numbers, quoted strings and operators. */
    public static List<LexerToken> parse(String text) {
        List<LexerToken> tokens = new ArrayList<LexerToken>();
        int n = text.length();
        int i = 0;
        while (i < n) {
            char c = text.charAt(i);
            int start = i;
            if (Character.isWhitespace(c)) {
                i++;
                continue;
            }
            if (c == '-' && i + 1 < n && text.charAt(i + 1) == '-') {
                while (i < n && text.charAt(i) != '\n') {
                    i++;
                }
                continue;
            }
            if (c == '/' && i + 1 < n && text.charAt(i + 1) == '*') {
                int close = text.indexOf("*/", i + 2);
                i = close < 0 ? n : close + 2;
                continue;
            }
            Token type;
            if (Character.isLetter(c) || c == '_' || c == '$' || c == '#') {
                while (i < n && (Character.isLetterOrDigit(text.charAt(i)) || "_$#".indexOf(text.charAt(i)) >= 0)) {
                    i++;
                }
                type = Token.IDENTIFIER;
            } else if (Character.isDigit(c)) {
                while (i < n && (Character.isDigit(text.charAt(i)) || text.charAt(i) == '.')) {
                    i++;
                }
                type = Token.DIGITS;
            } else if (c == '\'' || c == '"') {
                // A doubled quote inside a literal ends it here: 'it''s' gives the two tokens 'it'
                // and 's', where SQL reads one literal holding it's.
                int close = text.indexOf(c, i + 1);
                i = close < 0 ? n : close + 1;
                type = c == '\'' ? Token.QUOTED_STRING : Token.DQUOTED_STRING;
            } else {
                i++;
                type = Token.OPERATION;
            }
            tokens.add(new LexerToken(text.substring(start, i), start, i, type));
        }
        return tokens;
    }

    /**
     * The index of the token at character {@code pos}: the one that contains or ends at it, else
     * the first one after it (the count of tokens when none is).
     */
    public static int char2lex(List<LexerToken> tokens, int pos) {
        for (int i = 0; i < tokens.size(); i++) {
            if (pos <= tokens.get(i).end) {
                return i;
            }
        }
        return tokens.size();
    }

    @Override
    public String toString() {
        return content;
    }

    public final String content;
    public final int begin;
    public final int end;
    public final Token type;
}
