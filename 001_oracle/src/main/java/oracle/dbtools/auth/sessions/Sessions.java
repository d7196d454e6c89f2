package oracle.dbtools.auth.sessions;

import java.security.Principal;

/**
 * The signed-on sessions that tokens name.
 */
public interface Sessions {
    /** The user of the live session that {@code token} names, or null when it names none. */
    Principal session(String token);
}
