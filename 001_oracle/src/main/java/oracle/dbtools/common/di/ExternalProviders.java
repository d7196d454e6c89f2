/*
 * Holds a versioned, closeable registry of externally supplied providers keyed by the class they
 * provide, and answers lookups by asking every provider registered for the requested class.
 * Lookups go through providers(type), which copies that class's providers and sorts them by their
 * class-level Priority before acquireAll or canProvide consults them, so results follow ring order
 * and then value. A built instance is not edited in place; Builder seeds an ExternalProvidersState
 * from an existing instance's map, applies add or set, and builds a new instance with a new
 * Version. close closes every registered provider.
 */
package oracle.dbtools.common.di;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import oracle.dbtools.common.builder.BuilderBase;
import oracle.dbtools.common.builder.Version;
import oracle.dbtools.common.builder.Versioned;
import oracle.dbtools.common.util.Closeables;
import oracle.dbtools.common.util.Iterables;
import oracle.dbtools.common.util.MultiAssociativeArray;
import oracle.dbtools.common.util.MultiAssociativeArrays;
import oracle.dbtools.plugin.api.di.Annotations;
import oracle.dbtools.plugin.api.di.annotations.Priority;

class ExternalProviders extends Versioned implements ServiceLocator, Closeable {

	/**
	 * Keyed by the class a provider was registered for; each key may hold several providers, which
	 * lookups consult in priority order rather than insertion order.
	 */
	private final MultiAssociativeArray<Class<?>, ConstrainedProvider<?>> providers;

	protected ExternalProviders(Version version,
			MultiAssociativeArray<Class<?>, ConstrainedProvider<?>> providers) {
		super(version);
		this.providers = providers;
	}

	@Override
	public <T> Iterable<T> acquireAll(Class<T> type, DependencyConstraints constraints) {
		return acquireAll(type, constraints, false);
	}

	/**
	 * Concatenates the matches of every provider for the type, in priority order, without removing
	 * duplicates; a type with no registered providers yields an empty list. The
	 * ignoreMissingDependencies flag is not read here, so both overloads return the same result.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public <T> Iterable<T> acquireAll(Class<T> type, DependencyConstraints constraints,
			boolean ignoreMissingDependencies) {
		List<T> implementations = new ArrayList<T>();
		Iterable<ConstrainedProvider<T>> providers = providers(type);
		for (ConstrainedProvider<T> provider : providers) {
			Iterable<T> matches = provider.get(type, constraints);
			Iterables.add(implementations, matches);
		}
		return implementations;
	}

	/**
	 * Returns true as soon as one provider, taken in priority order, accepts the type and
	 * constraints; a type with no registered providers gives false.
	 */
	public <T> boolean canProvide(Class<T> type, DependencyConstraints constraints) {
		boolean provides = false;
		Iterable<ConstrainedProvider<T>> providers = providers(type);
		for (ConstrainedProvider<T> provider : providers) {
			provides = provider.canProvide(type, constraints);
			if (provides) {
				break;
			}
		}
		return provides;
	}

	/**
	 * Visits every key and closes each of its providers through Closeables.close; a provider
	 * registered under two keys is closed once per key.
	 */
	@Override
	public void close() throws IOException {
		for (Class<?> key : providers) {
			for (ConstrainedProvider<?> provider : providers.values(key)) {
				Closeables.close(provider);
			}
		}
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append(super.toString());
		b.append("\n");
        for (Class<?> type : providers) {
            Iterable<ConstrainedProvider<?>> provider = providers.values(type);
            b.append(type.getName());
            b.append(": ");
            b.append(provider);
            b.append("\n");
        }
        return b.toString();
	}

	/**
	 * The cast relies on each provider having been stored under the class it serves. A null from
	 * values(type) means nothing is registered and yields an empty list. Sorting happens on this
	 * fresh list, so the stored map keeps its own order.
	 */
	@SuppressWarnings("unchecked")
	private <T> Iterable<ConstrainedProvider<T>> providers(Class<T> type) {
		List<ConstrainedProvider<T>> providers = new ArrayList<ConstrainedProvider<T>>();
		Iterable<ConstrainedProvider<?>> matches = this.providers.values(type);
		if (null != matches) {
			for (ConstrainedProvider<?> provider : matches) {
				ConstrainedProvider<T> actual = (ConstrainedProvider<T>) provider;
				providers.add(actual);
			}
		}
		Collections.sort(providers, new ProviderComparator());
		return providers;
	}
	
    static Builder builder() {
    	return builder(null);
    }

    static Builder builder(ExternalProviders existing) {
    	return new Builder(existing);
    }
	
	private static final Priority DEFAULT_PRIORITY;
	
	static {
		DEFAULT_PRIORITY = Annotations.INSTANCE.literal(Priority.class);
	}
	
	/**
	 * BuilderBase supplies state() and modified(); this subclass only says how to seed state from
	 * an existing instance or from nothing, and how to turn that state into a new
	 * ExternalProviders.
	 */
	@SuppressWarnings("rawtypes")
	static class Builder extends BuilderBase<ExternalProviders, ExternalProvidersState> {

		protected Builder(ExternalProviders existing) {
			super(ExternalProviders.class, existing);
		}
		
		@Override
		protected ExternalProvidersState existingState(ExternalProviders instance) {
			return new ExternalProvidersState(instance.providers);
		}

		@Override
		protected ExternalProviders newInstance(ExternalProvidersState state, Version version) {
			return new ExternalProviders(version, state.providers.build());
		}

		@Override
		protected ExternalProvidersState newState(ExternalProvidersState existing) {
			// A null existing state starts from an empty map; otherwise the existing builder is
			// built and its entries are loaded into a fresh state, so the new state does not share
			// a builder with the old one.
			if (existing == null) {
				return new ExternalProvidersState(MultiAssociativeArrays.<Class<?>, ConstrainedProvider<?>>builder().build());
			} else {
				return new ExternalProvidersState(existing.providers.build());
			}
		}

		Builder add(Class<?> provides, ConstrainedProvider<?> provider) {
			// Skips both the add and the modified() call when an equal provider is already
			// registered for the class, so registering an equal InstanceProvider twice leaves the
			// builder unmodified.
			if (!state().providers.contains(provides, provider)) {
				state().add(provides, provider);
				modified();
			}
			return this;
		}
		
		Builder add(Class <?> provides, Object impl, DependencyConstraints constraints) {
			// An impl that is not an instance of provides is ignored without error; for example
			// add(Runnable.class, "x", c) returns the builder unchanged.
			if (provides.isInstance(impl)) {
				return add(provides, new InstanceProvider(provides, impl, constraints));
			} else {
				return this;
			}
		}
		
		/**
		 * Unlike add, this does no containment check and always calls modified(), delegating to
		 * the state builder's set.
		 */
		Builder set(Class<?> provides, ConstrainedProvider<?> provider) {
			state().set(provides, provider);
			modified();
			return this;
		}
		
		Builder set(Class <?> provides, Object impl) {
			return set(provides, impl, DependencyConstraints.NO_CONSTRAINTS);
		}
		
		 Builder set(Class <?> provides, Object impl, DependencyConstraints constraints) {
			if (provides.isInstance(impl)) {
				return set(provides, new InstanceProvider(provides, impl, constraints));
			} else {
				return this;
			}
		}
		
		/**
		 * Wraps one fixed object. It answers only when the requested class equals the registered
		 * class exactly, so a request for a subtype or supertype does not match, and only when its
		 * constraints match the expected ones.
		 */
		private static final class InstanceProvider implements ConstrainedProvider<Object> {
			private final DependencyConstraints constraints;
			private final Object impl;
			private final Class<?> provides;
			private InstanceProvider(Class<?> provides, Object impl, DependencyConstraints constraints) {
				super();
				this.impl = impl;
				this.constraints = constraints;
				this.provides = provides;
			}
			@Override
			public boolean canProvide(Class<Object> type, DependencyConstraints expected) {
				if (this.provides.equals(type) && this.constraints.matches(expected)) {
					return true;
				} else {
					return false;
				}
			}
			/**
			 * Value equality over constraints, impl and provides is what lets add detect
			 * duplicates through contains; hashCode combines the same three fields.
			 */
			@Override
			public boolean equals(Object obj) {
				if (this == obj) {
					return true;
				}
				if (obj == null) {
					return false;
				}
				if (getClass() != obj.getClass()) {
					return false;
				}
				InstanceProvider other = (InstanceProvider) obj;
				if (constraints == null) {
					if (other.constraints != null) {
						return false;
					}
				} else if (!constraints.equals(other.constraints)) {
					return false;
				}
				if (impl == null) {
					if (other.impl != null) {
						return false;
					}
				} else if (!impl.equals(other.impl)) {
					return false;
				}
				if (this.provides == null) {
					if (other.provides != null) {
						return false;
					}
				} else if (!this.provides.equals(other.provides)) {
					return false;
				}
				return true;
			}
			@Override
			public Iterable<Object> get(Class<Object> type, DependencyConstraints expected) {
				// Returns a one-element iterable on a match and null otherwise, not an empty
				// iterable.
				if (this.provides.equals(type) && this.constraints.matches(expected)) {
					return Iterables.iterable(impl);
				} else {
					return null;
				}
			}
			@Override
			public int hashCode() {
				final int prime = 31;
				int result = 1;
				result = prime * result + ((constraints == null) ? 0 : constraints.hashCode());
				result = prime * result + ((impl == null) ? 0 : impl.hashCode());
				result = prime * result + ((this.provides == null) ? 0 : this.provides.hashCode());
				return result;
			}
			
			@Override
			public String toString() {
				StringBuilder builder = new StringBuilder();
				builder.append(impl);
				builder.append(", ");
				builder.append(constraints);
				return builder.toString();
			}
		
		}
	}

	/**
	 * Staging area for Builder. The constructor adds the given map's entries to a new
	 * MultiAssociativeArrays builder, so edits land in that builder rather than in the map passed
	 * in.
	 */
	private static class ExternalProvidersState {

		private final MultiAssociativeArrays.Builder<Class<?>, ConstrainedProvider<?>> providers;

		public ExternalProvidersState(MultiAssociativeArray<Class<?>, ConstrainedProvider<?>> providers) {
			super();			
			this.providers = MultiAssociativeArrays.builder();
			this.providers.add(providers);
		}

		@SuppressWarnings("rawtypes")
		void add(Class<?> type, ConstrainedProvider<?> provider) {
			providers.add(type, provider);
		}

		@SuppressWarnings("rawtypes")
		void set(Class<?> type, ConstrainedProvider<?> provider) {
			providers.set(type, provider);
		}

	}

    /**
     * Orders providers by the Priority on their runtime class: lower ring first, then higher value
     * first. For example, ring 0 value 10 against ring 0 value 5 gives 5 - 10 = -5, so the
     * value-10 provider sorts first; ring 1 against ring 2 gives -1 whatever the values.
     */
    private class ProviderComparator<T> implements Comparator<ConstrainedProvider<T>> {

		@Override
		public int compare(ConstrainedProvider<T> o1, ConstrainedProvider<T> o2) {
			Priority p1 = priority(o1);
			Priority p2 = priority(o2);
						
			// By Ring, lowest ring comes first
			int diff = (p1.ring() - p2.ring());
			if (diff == 0) {
				// Then by value, highest value comes first
				diff = (p2.value() - p1.value());
			}
			
			return diff;
		}

        private Priority priority(Class<?> type) {
        	// Only an annotation returned by getAnnotation on the provider's own class counts; if
        	// there is none, DEFAULT_PRIORITY is used.
        	Priority priority = type.getAnnotation(Priority.class);
            if (priority == null) {
                priority = DEFAULT_PRIORITY;
            }
            return priority;       	
        }
        
        private Priority priority(ConstrainedProvider<T> provider) {
        	return priority(provider.getClass());
        
        }
    }
}
