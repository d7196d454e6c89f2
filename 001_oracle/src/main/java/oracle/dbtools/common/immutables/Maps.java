package oracle.dbtools.common.immutables;

import java.util.Map;

import oracle.dbtools.common.util.KeyedLookup;

/**
 * Factory for ImmutableMap instances and their builders, starting empty or from an ImmutableMap, a
 * KeyedLookup or a plain Map; map also accepts keys and values as one CharSequence varargs list,
 * giving a String-to-String map.
 */
public interface Maps {
    public <K, V> ImmutableMap.Builder<K, V> builder();
    
    public <K,V> ImmutableMap.Builder<K, V>  builder(ImmutableMap<K, V> map);
    
    public <K,V> ImmutableMap.Builder<K, V>  builder(KeyedLookup<K, V> lookup);
    
    public <K,V> ImmutableMap.Builder<K, V>  builder(Map<K, V> map);
    
    public <K, V> ImmutableMap<K, V> empty();
    
    public <K,V> ImmutableMap.ImmutableEntry<K,V> entry(K key, V value);
    
    public ImmutableMap<String,String> map(CharSequence...keysAndValues);
    
    public <K, V> ImmutableMap<K, V> map(KeyedLookup<K, V> lookup);
    
    public <K, V> ImmutableMap<K, V> map(Map<K, V> map);
}
