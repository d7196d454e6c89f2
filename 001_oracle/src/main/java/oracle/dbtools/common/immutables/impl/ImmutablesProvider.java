/*
 * Holds the single Maps factory, created when the class loads, that every caller of maps() shares.
 */
package oracle.dbtools.common.immutables.impl;

import oracle.dbtools.common.immutables.Maps;

/**
 * Hands out the factories of this package to {@link oracle.dbtools.common.immutables.Immutables}.
 */
public final class ImmutablesProvider {
	public static Maps maps() {
		return MAPS;
	}

	private static final Maps MAPS = new MapsProvider();
}
