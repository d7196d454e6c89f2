/*
 * A list of principals treated as one Principal, kept in the order given. Its name comes from the
 * first entry. It can be searched by type, and it can be copied with every principal of one type
 * swapped for a new one. The list never changes after construction, and iteration goes through an
 * unmodifiable view.
 */
package oracle.dbtools.common.util;

import java.security.Principal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Several principals that together say who made a request; its name is that of the first.
 */
public class CompoundPrincipal implements Principal, Iterable<Principal> {
    public CompoundPrincipal(Iterable<? extends Principal> principals) {
        // Passing null adds nothing, because Iterables.add skips a null source.
        Iterables.add(this.principals, principals);
    }

    public CompoundPrincipal(Principal... principals) {
        Collections.addAll(this.principals, principals);
    }

    public static CompoundPrincipal compound(Iterable<? extends Principal> principals) {
        return new CompoundPrincipal(principals);
    }

    public static CompoundPrincipal compound(Principal... principals) {
        return new CompoundPrincipal(principals);
    }

    @Override
    public String getName() {
        // With no principals the name is null, so callers must allow for that.
        return principals.isEmpty() ? null : principals.get(0).getName();
    }

    @Override
    public Iterator<Principal> iterator() {
        return Collections.unmodifiableList(principals).iterator();
    }

    /** The first principal of {@code type}, or null. */
    public <T extends Principal> T principal(Class<T> type) {
        // Principals are searched in list order, so when several match, the earliest one wins.
        for (Principal principal : principals) {
            if (type.isInstance(principal)) {
                return type.cast(principal);
            }
        }
        return null;
    }

    /** A copy in which {@code replacement} stands in place of the principals of {@code type}. */
    public CompoundPrincipal replace(Class<? extends Principal> type, Principal replacement) {
        // The matching principals are dropped wherever they sat, and the replacement is appended
        // at the end, even when nothing matched. For example, [user U, role R] with U's type
        // replaced by V gives [R, V], and the name becomes R's.
        List<Principal> replaced = new ArrayList<Principal>();
        for (Principal principal : principals) {
            if (!type.isInstance(principal)) {
                replaced.add(principal);
            }
        }
        replaced.add(replacement);
        return new CompoundPrincipal(replaced);
    }

    @Override
    public String toString() {
        return principals.toString();
    }

    private final List<Principal> principals = new ArrayList<Principal>();
}
