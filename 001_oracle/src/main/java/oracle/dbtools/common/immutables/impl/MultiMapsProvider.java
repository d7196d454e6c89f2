/*
 * Supplies immutable multimaps by creating a MultiMapBuilder, sized from the source when there is
 * one, filling it and building it. Unlike the single-value maps provider, the multiMap overloads
 * always copy, with no shortcut for an argument that is already immutable. firstValueMap goes the
 * other way and collapses a multimap into an ImmutableMap with one value per key.
 */
package oracle.dbtools.common.immutables.impl;

import java.util.Map;

import javax.inject.Inject;

import oracle.dbtools.common.immutables.ImmutableMap;
import oracle.dbtools.common.immutables.ImmutableMultiMap;
import oracle.dbtools.common.immutables.MultiMaps;
import oracle.dbtools.common.util.HasOrdering;
import oracle.dbtools.common.util.KeyedLookup;
import oracle.dbtools.plugin.api.collections.MultiMap;
import oracle.dbtools.plugin.api.di.annotations.Provides;

/**
 * Provides Immutable MultiMap instances.
 *
 */
@Provides
class MultiMapsProvider implements MultiMaps {

	/**
	 * Constructor.
	 */
	@Inject
	MultiMapsProvider() {
		// NOOP
	}

	@Override
	public <K, V> ImmutableMultiMap.Builder<K, V> builder() {
		return MultiMapBuilder.newInstance(0);
	}

	@Override
	public <K, V> ImmutableMultiMap.Builder<K, V> builder(KeyedLookup<K, V> existing) {
		int size = existing.size();
		return MultiMapBuilder.<K, V>newInstance(size).add(existing);
	}

	@Override
	public <K, V> ImmutableMultiMap.Builder<K, V> builder(Map<K, V> existing) {
		int size = existing.size();
		return MultiMapBuilder.<K, V>newInstance(size).add(existing);
	}
	
	
	@Override
	public <K, V> ImmutableMultiMap<K, V> empty() {
		return this.<K, V>builder().build();
	}

	@Override
	public <K, V> ImmutableMap<K, V> firstValueMap(MultiMap<K, V> map) {
		// Ordering and comparator start as null here and are filled in only when the source
		// exposes them through HasOrdering.
		ImmutableMap.Builder<K, V> result = MapBuilder.newInstance(map.size(), null, null);
		if (map instanceof HasOrdering) {
			result.ordering(((HasOrdering) map).ordering());
			result.comparator((((HasOrdering) map).comparator()));
		}
		// One value is kept for each distinct key, taken from map.get(key). For a MultiMapImpl
		// that is the first value collected under the key, so entries a=1 and a=2 become a=1.
		for (K key : map.keySet()) {
			V value = (V) map.get(key);
			result.add(key, value);
		}
		return result.build();
	}

	@Override
	public ImmutableMultiMap<String, String> multiMap(CharSequence... keyValuePairs) {
		 ImmutableMultiMap.Builder<String,String> map = this.builder();
		 // Pairs are read as in the single-value map form: an odd count is rejected, and the loop
		 // advances i twice for each pair.
		 if(keyValuePairs.length % 2 == 1){ 
			 throw new IllegalArgumentException("Even number of key value pairs must be provided");
		 }
		 for(int i =0; i< keyValuePairs.length; i++){
			 CharSequence key = keyValuePairs[i++];
			 CharSequence value = keyValuePairs[i];
			 String k = null;
			 String v = null;
			 if(key!=null){
				 k=key.toString();
			 }
			 if(value!=null){
				 v=value.toString();
			 }
			 map.add(k,v);
		 }
		return map.build();       
	}
	
	@Override
	public <K, V> ImmutableMultiMap<K, V> multiMap(KeyedLookup<K, V> elements) {
		return builder(elements).build();
	}

	@Override
	public <K, V> ImmutableMultiMap<K, V> multiMap(Map<K, V> elements) {
		return builder(elements).build();
	}

}
