/*
 * Carries a header name to a callback handler and the header's value back. The name is fixed, and
 * the value stays null until the handler calls setValue.
 */
package oracle.dbtools.auth;

import javax.security.auth.callback.Callback;

/**
 * Asks for the value of a request header.
 */
public class HeaderCallback implements Callback {

    public HeaderCallback(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    private final String name;
    private String value;
}
