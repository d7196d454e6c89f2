/*
 * Lets a principal say under which session attribute it is stored and what value is stored there.
 */
package oracle.dbtools.rt.session;

import java.security.Principal;

/**
 * A principal that is kept in the HTTP session, under an attribute name.
 */
public interface ServletSessionPrincipal extends Principal {

    String getAttributeName();

    Object getValue();
}
