/*
 * Provides one shared principal for unidentified callers, named and printed as "anonymous"; the
 * private constructor keeps INSTANCE the only one.
 */
package oracle.dbtools.common.util;

import java.security.Principal;

/**
 * The principal of a request made by nobody in particular.
 */
public final class AnonymousPrincipal implements Principal {
    public static final AnonymousPrincipal INSTANCE = new AnonymousPrincipal();

    private AnonymousPrincipal() {
    }

    @Override
    public String getName() {
        return "anonymous";
    }

    @Override
    public String toString() {
        return getName();
    }
}
