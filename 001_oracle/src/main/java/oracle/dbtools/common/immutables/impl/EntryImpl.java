/*
 * Map entry whose key and value are fixed; setValue throws UnsupportedOperationException, as
 * SimpleImmutableEntry does. The private constructor leaves the two newInstance factories as the
 * only way to make one.
 */
package oracle.dbtools.common.immutables.impl;

import java.util.AbstractMap;
import java.util.Map;

import oracle.dbtools.common.immutables.ImmutableMap;

/**
 * A key and value that cannot be changed.
 */
class EntryImpl<K, V> extends AbstractMap.SimpleImmutableEntry<K, V> implements ImmutableMap.ImmutableEntry<K, V> {
	private static final long serialVersionUID = 1L;

	private EntryImpl(K key, V value) {
		super(key, value);
	}

	static <K, V> EntryImpl<K, V> newInstance(K key, V value) {
		return new EntryImpl<K, V>(key, value);
	}

	static <K, V> EntryImpl<K, V> newInstance(Map.Entry<K, V> entry) {
		// An entry that is already an EntryImpl is reused rather than copied. Any other entry is
		// copied, so later changes to a mutable source entry do not reach it.
		if (entry instanceof EntryImpl) {
			return (EntryImpl<K, V>) entry;
		}
		return new EntryImpl<K, V>(entry.getKey(), entry.getValue());
	}
}
