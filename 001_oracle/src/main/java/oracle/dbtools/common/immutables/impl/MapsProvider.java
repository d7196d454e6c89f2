/*
 * Supplies immutable maps by creating a MapBuilder with insertion ordering and no comparator,
 * filling it and building it. Existing maps are copied into that builder, except that map(...)
 * returns an argument that is already an ImmutableMap unchanged. The string form reads its varargs
 * as alternating keys and values.
 */
package oracle.dbtools.common.immutables.impl;

import java.util.Map;

import javax.inject.Inject;

import oracle.dbtools.common.immutables.ImmutableMap;
import oracle.dbtools.common.immutables.Maps;
import oracle.dbtools.common.util.KeyedLookup;
import oracle.dbtools.common.util.Ordering;
import oracle.dbtools.plugin.api.di.annotations.Provides;

/**
 * Provides access to the caller of the Immutable Map.
 *
 */
@Provides
class MapsProvider implements Maps {

	/**
	 * Overrides the package level constructor for access when loading up the
	 * Module.
	 */
	@Inject
	MapsProvider() {
		// NOOP
	}

	@Override
	public <K, V> ImmutableMap.Builder<K, V> builder() {
		return MapBuilder.newInstance(0, Ordering.INSERTION, null);
	}

	/**
	 * The cast selects the Map overload, so an ImmutableMap is copied entry by entry like any
	 * other Map.
	 */
	@Override
	public <K, V> ImmutableMap.Builder<K, V> builder(ImmutableMap<K, V> existing) {
		return builder((Map<K, V>)existing);
	}

	@Override
	public <K, V> ImmutableMap.Builder<K, V> builder(KeyedLookup<K, V> existing) {
		return this.<K, V>builder().add(existing);
	}

	@Override
	public <K, V> ImmutableMap.Builder<K, V> builder(Map<K, V> existing) {
		return this.<K, V>builder().add(existing);
	}

	
	@Override
	public <K, V> ImmutableMap<K, V> empty() {
		return this.<K, V>builder().build();
	}

	@Override
	public <K, V> ImmutableMap.ImmutableEntry<K, V> entry(K key, V value) {
		return EntryImpl.newInstance(key, value);
	} 
	
	@Override
	public ImmutableMap<String, String> map(CharSequence... keyValuePairs) {
		 ImmutableMap.Builder<String,String> map = this.builder();
		 // An odd count, such as three arguments, would leave the last key without a value, so it
		 // is rejected before any entry is added.
		 if(keyValuePairs.length % 2 == 1){ 
			 throw new IllegalArgumentException("Even number of key value pairs must be provided");
		 }
		 // Each pass reads two slots: the inner i++ takes the key and the loop's own increment
		 // moves past the value. So ("a","1","b","2") yields a=1 then b=2. A null key or value
		 // stays null rather than being turned into a string.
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
	public <K, V> ImmutableMap<K, V> map(KeyedLookup<K, V> elements) {
		if (elements instanceof ImmutableMap) {
			return (ImmutableMap<K, V>) elements;
		}
		return builder(elements).build();
	}

	@Override
	public <K, V> ImmutableMap<K, V> map(Map<K, V> elements) {
		if (elements instanceof ImmutableMap) {
			return (ImmutableMap<K, V>) elements;
		}
		return builder(elements).build();
	}
}
