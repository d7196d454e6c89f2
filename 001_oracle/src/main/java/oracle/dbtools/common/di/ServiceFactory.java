/*
 * Builds objects for dependency injection. Singletons come from the scope's Singletons; other
 * classes are built by SelfFactory, either with a no-argument constructor or with the constructor
 * DependencyGraph reports as annotated. In the annotated case, resolveDependencies walks the
 * graph's arcs and fills a Dependency-to-object map from the ProviderLocator, the external
 * ServiceLocator or newly created implementations. instantiate then orders those values by the
 * graph's constructor dependencies and calls the constructor reflectively. Reflective failures
 * surface as DependencyInjectionException, and unmet required parameters as
 * MissingDependencyException.
 */
package oracle.dbtools.common.di;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.dbtools.common.activation.Activatables;
import oracle.dbtools.common.util.Iterables;
import oracle.dbtools.plugin.api.di.annotations.Optional;
import oracle.dbtools.plugin.api.logging.Log;

class ServiceFactory implements Factory {

	private final ServiceLocator externals;
    private final DependencyGraph graph;
	private final Log log;
	private final ProviderLocator providers;
	private final SelfFactory self;
	private final Singletons singletons;
    
	
	ServiceFactory(String scopeName, Log log,DependencyGraph graph, ProviderLocator providers, Singletons parentScope, 
			ServiceLocator externals, Activatables activatables) {
		this.log = log;
		this.graph = graph;
		this.providers = providers;
		this.self = new SelfFactory();
		// Singletons is handed the SelfFactory rather than this object, so anything it creates
		// goes through SelfFactory's constructor logic and not back through newInstance's
		// singleton check.
		this.singletons = new Singletons(scopeName, parentScope, activatables, this.self);
		this.externals = externals;
	}

	@Override
	public <T> T newInstance(Class<T> type) {
		if (singletons.isSingleton(type)) {
			return type.cast(singletons.get(type));
		} else {
			return self.newInstance(type);
		}
	}
	
	@Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Injectables [graph=");
        builder.append(graph);
        builder.append(", providers=");
        builder.append(externals);
        builder.append("]");
        return builder.toString();
    }

	Singletons singletons() {
		return this.singletons;
	}
	
	/**
	 * Creates a fresh instance on every call and never consults singletons for the requested type
	 * itself.
	 */
	private class SelfFactory implements Factory {
		
		@Override
		public <T> T newInstance(Class<T> type) {
			if (hasAnnotatedConstructor(type)) {
				return type.cast(instantiate(type));
			} else {
				return type.cast(defaultConstructor(type));
			}
		}
	}
	
	/**
	 * Used only for classes without an annotated constructor; Class.newInstance needs an
	 * accessible no-argument constructor.
	 */
	private Object defaultConstructor(Class<?> type) {
		try {
			return type.newInstance();
		} catch (InstantiationException e) {
			throw DependencyInjectionException.instantationError(type, e);
		} catch (IllegalAccessException e) {
			throw DependencyInjectionException.instantationError(type, e);
		}
	}
	
	private boolean hasAnnotatedConstructor(Class<?> type) {
		return null != DependencyGraph.annotatedConstructor(type);		
	}
	
	private Object instantiate(Class<?> type) {
		Map<Dependency, Object> resolved = resolveDependencies(type, externals);
		Object instance  = instantiate(type, DependencyGraph.annotatedConstructor(type), resolved);
		return instance;
	}
	
	private Object instantiate(Class<?> type,
			Constructor<?> constructor,
			Map<Dependency, Object> dependencies) {
		Dependency[] constructorDependencies = this.graph.constructorDependencies(type);
		Object[] args = new Object[constructorDependencies.length];
		for (int i=0; i<constructorDependencies.length; i++) {
			Dependency dependency = constructorDependencies[i];
			args[i] = dependencies.get(dependency);
			if (args[i] == null && required(constructor, i)) {
				throw MissingDependencyException.noProvider(type.getName(), dependency.type(), dependency.constraints());
			}
		}
		Object instance = invoke(constructor, args);
		return instance;

	}
	
	private Object invoke(Constructor<?> constructor, Object... args) {
		// Lets non-public constructors be invoked. Each reflective failure is rethrown as the
		// matching DependencyInjectionException.
		constructor.setAccessible(true);		
		try {
			Object instance = constructor.newInstance(args);
			return instance;
		} catch (IllegalArgumentException e) {
			throw DependencyInjectionException.illegalArgument(constructor, e);
		} catch (InstantiationException e) {
			throw DependencyInjectionException.instantationError(constructor.getDeclaringClass(), e);
		} catch (IllegalAccessException e) {
			throw DependencyInjectionException.illegalAccess(constructor, e);
		} catch (InvocationTargetException e) {
			throw DependencyInjectionException.invocationError(constructor, e);
		} 	
	}
	
	/**
	 * Reads the annotations of the parameter at argIndex; the parameter counts as required unless
	 * one of them has annotation type Optional.
	 */
	private boolean required(Constructor<?> constructor, int argIndex) {
		Annotation[] annotations = constructor.getParameterAnnotations()[argIndex];
		for (Annotation a : annotations) {
			if (Optional.class.equals(a.annotationType())) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * One map is shared across every type in the graph, so a dependency already resolved for an
	 * earlier type is reused rather than created again. Types without an annotated constructor are
	 * skipped because they take no injected arguments.
	 */
	private final  Map<Dependency, Object> resolveDependencies(Class<?> type, ServiceLocator externals) {
		Map<Dependency, Object> resolved = new HashMap<Dependency, Object>();
		Iterable<TypeDependencies> allDependencies = graph.allDependencies(type);
		for (TypeDependencies dependenciesForType : allDependencies) {
			Class<?> dependencyType = dependenciesForType.type();
			if (hasAnnotatedConstructor(dependencyType)) {
				for (DependencyArc arc : dependenciesForType.arcs()) {
					Object target = resolved.get(arc.dependency());
					// The source depends on the kind of arc: a provider from the ProviderLocator,
					// external services only, or instances of every known implementation class.
					if (target == null) {
						if (arc.viaProvider()) {
							target = providers.provider(arc.dependency().type(), arc.constraints());
						} else if (arc.external()) {
							target = resolveExternals(externals, arc);
						} else {
							List<Object> instances = new ArrayList<Object>();
							// We try to instantiate ALL supported implementations, even
							// if we don't want ALL of them.
							// We resolve external services first.
							if (arc.hasMultiple()) {
								Iterable<Object> externs = (Iterable<Object>) resolveExternals(externals, arc); 
								Iterables.add(instances, externs);
							}
							for (Class<?> provider : arc.implementations()) {
								Object instance = null;
								try {
									if (singletons.isSingleton(provider)) {
										instance = singletons.get(provider);
									} else {
										instance = self.newInstance(provider);
									}

								} catch(DependencyInjectionException e) {
									// Rethrows only for a single, required dependency. For
									// example, hasMultiple false and isRequired true gives !(false
									// || false) = true, while a multiple or optional arc logs the
									// failure and skips that implementation.
									if (!(arc.hasMultiple() || !arc.isRequired())) {
										throw e;
									}
									
									log.warning(" Failed to instantiate (and ignoring): " + provider + " due to the following error: " + e.getMessage());
									log.finest(e);
								}
								if (instance != null) {
									instances.add(instance);
								}
							}
							// A multiple arc receives the whole list, externals included, and that
							// list may be empty. A single arc takes the first implementation that
							// was created; externals are not collected for it on this path.
							if (arc.hasMultiple()) {
								target = instances;
							} else {
								target = Iterables.first(instances);
							}
						}
					} 
					
					// A required arc still null fails here, naming the type whose constructor
					// needed it; an optional arc stores null.
					if (target == null && arc.isRequired()) {
						throw MissingDependencyException.noProvider(dependencyType.getName(), arc.dependency().type(), arc.dependency().constraints());
					}	
					resolved.put(arc.dependency(), target);

				}
			}
		}
		return resolved;
	}
	
	@SuppressWarnings("unchecked")
	private Object resolveExternals(ServiceLocator externals, DependencyArc arc) {
		Iterable<?> matches = externals.acquireAll(arc.dependency().type(), arc.constraints());
		Object target;
		if (arc.hasMultiple()) {
			target = matches;
		} else {
			target = Iterables.first(matches);
		}
		return target;
	}

}
