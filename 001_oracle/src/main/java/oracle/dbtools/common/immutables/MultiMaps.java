package oracle.dbtools.common.immutables;

import java.util.Map;

import oracle.dbtools.common.util.KeyedLookup;
import oracle.dbtools.plugin.api.collections.MultiMap;

/**
 * Factory for ImmutableMultiMap instances and builders, starting empty or from a KeyedLookup or
 * plain Map; multiMap also accepts keys and values as one CharSequence varargs list, and
 * firstValueMap derives an ImmutableMap from a MultiMap.
 */
public interface MultiMaps {
    public <K, V> ImmutableMultiMap.Builder<K, V> builder();

    public <K, V> ImmutableMultiMap.Builder<K, V> builder(KeyedLookup<K, V> lookup);

    public <K, V> ImmutableMultiMap.Builder<K, V> builder(Map<K, V> map);

    public <K, V> ImmutableMultiMap<K, V> empty();

    public <K, V> ImmutableMap<K, V> firstValueMap(MultiMap<K, V> multiMap);

    public ImmutableMultiMap<String, String> multiMap(CharSequence... keysAndValues);

    public <K, V> ImmutableMultiMap<K, V> multiMap(KeyedLookup<K, V> lookup);

    public <K, V> ImmutableMultiMap<K, V> multiMap(Map<K, V> map);
}
