// Stand-in for the SQL parser's token kinds (oracle.dbtools.parser).
package oracle.dbtools.parser;

/**
 * The kind of a lexical token.
 */
public enum Token {
    IDENTIFIER, DIGITS, QUOTED_STRING, DQUOTED_STRING, OPERATION, WS, COMMENT
}
