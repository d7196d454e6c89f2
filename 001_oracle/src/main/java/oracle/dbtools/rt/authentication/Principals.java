/*
 * Turns a user name into a role-based principal.
 */
package oracle.dbtools.rt.authentication;

import java.security.Principal;
import java.util.Collections;

import oracle.dbtools.auth.RoleBasedPrincipal;

/**
 * Makes the principals of authenticated users.
 */
public final class Principals {
    /** The user {@code name}, with no roles. */
    public static Principal user(String name) {
        // The role list is empty, so the principal holds no role.
        return new RoleBasedPrincipal(name, Collections.<String>emptyList());
    }
}
