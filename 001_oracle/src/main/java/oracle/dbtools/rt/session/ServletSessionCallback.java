/*
 * Carries a request for one HTTP session attribute through a JAAS callback handler. The name is
 * fixed when the callback is built, the handler stores what it finds with setAttribute, and the
 * asker reads it back with getAttribute, which stays null until then.
 */
package oracle.dbtools.rt.session;

import javax.security.auth.callback.Callback;

/**
 * Asks for an attribute of the HTTP session.
 */
public class ServletSessionCallback implements Callback {

    public ServletSessionCallback(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Object getAttribute() {
        return attribute;
    }

    public void setAttribute(Object attribute) {
        this.attribute = attribute;
    }

    private final String name;
    private Object attribute;
}
