/*
 * Maps header constants to their exact wire names, which text returns for setting response
 * headers.
 */
package oracle.dbtools.http;

/**
 * The HTTP headers that servlet answers set by name.
 */
public enum HttpHeader {
    LOCATION("Location"),
    WWW_AUTHENTICATE("WWW-Authenticate");

    HttpHeader(String text) {
        this.text = text;
    }

    public String text() {
        return text;
    }

    private final String text;
}
