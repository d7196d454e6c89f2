/*
 * Static access to the shared immutable-collection factories for code that does not receive them
 * by injection. maps() answers the single Maps instance that ImmutablesProvider holds.
 */
package oracle.dbtools.common.immutables;

import oracle.dbtools.common.immutables.impl.ImmutablesProvider;

/**
 * The immutable collection factories, for code that is not injected.
 */
public final class Immutables {
    public static Maps maps() {
        return ImmutablesProvider.maps();
    }
}
