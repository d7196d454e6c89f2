/*
 * Represents a named principal together with a set of role names, and answers exact
 * role-membership checks.
 */
package oracle.dbtools.auth;

import java.security.Principal;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A signed-in user and the roles granted to it.
 */
public class RoleBasedPrincipal implements Principal {

    /**
     * The roles are copied into an insertion-ordered set, so duplicates collapse and later changes
     * to the source do not show here. A null iterable throws NullPointerException.
     */
    public RoleBasedPrincipal(String name, Iterable<String> roles) {
        this.name = name;
        for (String role : roles) {
            this.roles.add(role);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Uses exact, case-sensitive matching, so "Admin" does not match "admin".
     */
    public boolean isUserInRole(String role) {
        return roles.contains(role);
    }

    @Override
    public String toString() {
        return "RoleBasedPrincipal [" + name + ", " + roles + "]";
    }

    private final String name;
    private final Set<String> roles = new LinkedHashSet<>();
}
