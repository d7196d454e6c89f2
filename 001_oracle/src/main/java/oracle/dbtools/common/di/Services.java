package oracle.dbtools.common.di;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.dbtools.common.activation.Activatables;
import oracle.dbtools.common.logging.JdkLogSink;
import oracle.dbtools.common.logging.LogSink;
import oracle.dbtools.common.util.Iterables;
import oracle.dbtools.plugin.api.di.Annotations;
import oracle.dbtools.plugin.api.logging.Log;

/**
 * A set of service providers defined for a given scope.
 */
public class Services implements ServiceLocator, Dependencies, Factory, Closeable {

    /**
     * Returns trivial builder for simple test situations
     * 
     * @return trivial builder
     */
    public static Builder builder() {
        return builder(null);
    }

    /**
     * Returns a builder that extends the given scope.
     * 
     * @param existing
     *          the existing {@link Services} to use for the new scope.
     * @return builder whose parent is {@code existing}
     */
    public static Builder builder(Services existing) {
        return new Builder(existing);
    }

    /**
     * Implementation of the locator interfaces registered as externals, so that
     * only these interfaces, and not this object itself, are exposed through
     * injection.
     */
    private final SelfServices self = new SelfServices();

    /**
     * Every method forwards to the enclosing Services, so injected lookups see the same graph,
     * externals and singletons as direct calls on this scope.
     */
    private final class SelfServices implements ServiceLocator, Dependencies, Factory {

        @Override
        public <T> Iterable<T> acquireAll(Class<T> type, DependencyConstraints constraints) {
            return Services.this.acquireAll(type, constraints);
        }

        @Override
        public <T> Iterable<T> acquireAll(Class<T> type, DependencyConstraints constraints, boolean ignoreMissingDependencies) {
            return Services.this.acquireAll(type, constraints, ignoreMissingDependencies);
        }

        @Override
        public boolean canProvide(Class<?> type, DependencyConstraints constraints) {
            return Services.this.canProvide(type, constraints);
        }

        @Override
        public <T> T newInstance(Class<T> type) {
            return Services.this.newInstance(type);
        }

        @Override
        public Iterable<Class<?>> providers(Class<?> type) {
            return Services.this.providers(type);
        }

        @Override
        public String toString() {
            return Services.this.toString();
        }
    }

    /** Just the service providers, no external providers. */
    private final DependencyGraph graph;

    private final Singletons singletons;

    private final ServiceChooser chooser;

    private final ExternalProviders externals;

    private final Factory factory;

    private final Activatables activatables;

    private Services(String scopeName, DependencyGraph graph, ExternalProviders externals, Singletons parentScope) {
        // Names must differ from the parent's, because toString reports only the scope name. For
        // example, calling build() on a builder that extends a scope built with build() fails,
        // since both are named "Test Scope".
        if(parentScope != null && scopeName.equals(parentScope.scopeName())) {
            throw new IllegalArgumentException("A scope cannot have the same name as it's parent scope: " + scopeName);
        }
        this.graph = graph;
        this.chooser = new ServiceChooser(graph);

        // This runs after the caller's externals are copied, so Annotations and the three locator
        // interfaces are always registered, backed by self rather than this.
        this.externals = ExternalProviders.builder(externals) //
                .set(Annotations.class, Annotations.INSTANCE) //
                .set(ServiceLocator.class, self) //
                .set(Dependencies.class, self) //
                .set(Factory.class, self) //
                .build();

        // The external providers must be complete before this point, because both the locator and
        // the ServiceFactory resolve against them.
        ProviderLocator providerLocator = new ProviderLocatorImpl(this);

        // Activatables is created here so that the factory can register with it and close() can
        // release it.
        activatables = new Activatables(FALLBACK_LOG);
        ServiceFactory factory = new ServiceFactory(scopeName, FALLBACK_LOG, graph, providerLocator, parentScope, this.externals, activatables);
        singletons = factory.singletons();
        this.factory = factory;
    }

    /**
     * Acquires the first available instance of {@code service} in this scope.
     * 
     * @return instance of {@code service}
     * @throws MissingDependencyException
     *           if no instance is available
     */
    public <T> T acquire(Class<T> service) {
        return acquire(service, NO_CONSTRAINTS);
    }

    public <T> T acquire(Class<T> service, DependencyConstraints constraints) {
        // Every matching provider is instantiated, not just the first. Any one with a missing
        // dependency makes this throw.
        Iterable<T> all = _acquireAll(service, constraints, false);
        // Externals come first in the result, so an external instance wins over one built from a
        // provider.
        Object impl = Iterables.first(all);
        if(null == impl) {
            throw MissingDependencyException.noProvider(null, service, constraints);
        }
        return service.cast(impl);
    }

    /**
     * Acquires all instances of {@code service} in this scope, failing on
     * providers with missing dependencies.
     * 
     * @param service
     *          the service to search for
     * @return external instances followed by instances created from providers
     */
    @Override
    public <T> Iterable<T> acquireAll(Class<T> service, DependencyConstraints constraints) {
        return acquireAll(service, constraints, false);
    }

    @Override
    public <T> Iterable<T> acquireAll(Class<T> type, DependencyConstraints constraints, boolean ignoreMissingDependencies) {
        return _acquireAll(type, constraints, ignoreMissingDependencies);
    }

    @Override
    public boolean canProvide(Class<?> type, DependencyConstraints constraints) {
        // The graph is consulted only when no external provider matches.
        boolean provides = externals.canProvide(type, constraints);
        if(!provides) {
            provides = graph.canProvide(type, constraints);
        }
        return provides;
    }

    /**
     * Closes the activatables and the external providers of this scope.
     */
    @Override
    public void close() throws IOException {
        // Activatables are closed before the externals they may depend on.
        activatables.close();
        externals.close();
    }

    public String dump() {
        StringBuilder b = new StringBuilder();
        // Object's identity string, since toString is overridden to return only the scope name.
        b.append(super.toString());
        b.append("\n");
        b.append(externals);
        b.append("\n");
        b.append(graph);
        b.append("\n");
        b.append(singletons);
        b.append(activatables);
        return b.toString();
    }

    /**
     * Returns a builder for extending the current scope.
     */
    public Builder extend() {
        return builder(this);
    }

    @Override
    public <T> T newInstance(Class<T> type) {
        return factory.newInstance(type);
    }

    /**
     * Returns the providers of {@code type} whose required external
     * dependencies can be resolved.
     * 
     * @return resolvable providers of {@code type}
     */
    @Override
    public Iterable<Class<?>> providers(Class<?> type) {
        List<Class<?>> providers = new ArrayList<Class<?>>();
        // A provider is dropped only for unresolved external dependencies. Dependencies supplied
        // by the graph are not checked here.
        for(Class<?> implementation : graph.providers(type)) {
            Collection<DependencyArc> unresolved = unresolved(implementation);
            if(unresolved.isEmpty()) {
                providers.add(implementation);
            } else {
                FALLBACK_LOG.finest("Ignoring: " + implementation.getName() + " due to missing dependencies: " + unresolved);
            }
        }
        return providers;
    }

    private Collection<DependencyArc> unresolved(Class<?> type) {
        Set<DependencyArc> unresolved = new LinkedHashSet<DependencyArc>();
        Iterable<TypeDependencies> allDependencies = graph.allDependencies(type);
        for(TypeDependencies dependenciesForType : allDependencies) {
            for(DependencyArc arc : dependenciesForType.arcs()) {
                // Only required, single-valued, external arcs can make a provider unresolvable.
                // Optional and multi-valued arcs are not checked here.
                if(arc.isRequired() && !arc.hasMultiple() && arc.external()) {
                    boolean resolved = externals.canProvide(arc.dependency().type(), arc.constraints());
                    if(!resolved) {
                        unresolved.add(arc);
                        // This leaves only the inner loop: at most one arc is recorded per
                        // TypeDependencies, and the remaining types are still checked.
                        break;
                    }
                }
            }
        }
        return unresolved;
    }

    @Override
    public String toString() {
        return singletons.scopeName();
    }

    private <T> Iterable<T> _acquireAll(Class<T> service, DependencyConstraints constraints, boolean ignoreMissingDependencies) {
        // Insertion order gives externals first, then provider instances. An instance that is
        // equal to one already present is kept only once.
        Set<T> all = new LinkedHashSet<T>();
        Iterable<T> externals = this.externals.acquireAll(service, constraints);
        Iterables.add(all, externals);
        Iterable<Class<?>> matches = chooser.choose(service, constraints);
        for(Class<?> provider : matches) {
            try {
                Object impl = factory.newInstance(provider);
                // A provider that yields null contributes nothing rather than a null element.
                if(null != impl) {
                    T instance = service.cast(impl);
                    all.add(instance);
                }
            } catch(MissingDependencyException e) {
                // When ignoring, the failing provider is logged and skipped, and the other
                // providers are still returned. Otherwise the first failure propagates.
                if(ignoreMissingDependencies) {
                    FALLBACK_LOG.finest(e);
                } else {
                    throw e;
                }
            }
        }
        return all;
    }

    /**
     * Builds a scope based on registered providers and external services.
     */
    public static class Builder {

        private final DependencyGraph.Builder graph;

        private final Services parent;

        private final ExternalProviders.Builder providers;

        private Builder(Services existing) {
            // The new graph and externals start from the parent's. The parent's singletons are
            // linked only when build() is called.
            this.graph = DependencyGraph.builder(null == existing ? null : existing.graph);
            this.providers = ExternalProviders.builder(null == existing ? null : existing.externals);
            this.parent = existing;
        }

        /**
         * Adds the provider unless it is already in the graph.
         * 
         * @param providerType
         *          the provider to add
         */
        public Builder add(Class<?> providerType) {
            // Re-adding is a no-op, so overlapping provider lists and the LogPipe added on every
            // build() are harmless.
            if(!graph.contains(providerType)) {
                this.graph.add(providerType);
            }
            return this;
        }

        public Builder add(Class<?> serviceType, ConstrainedProvider<?> provider) {
            this.providers.add(serviceType, provider);
            return this;
        }

        public Builder add(Class<?> provides, Object impl, DependencyConstraints constraints) {
            this.providers.add(provides, impl, constraints);
            return this;
        }

        /**
         * Adds each of the given providers.
         * 
         * @param providerTypes
         *          the providers to add
         */
        public Builder add(Iterable<Class<?>> providerTypes) {
            for(Class<?> providerType : providerTypes) {
                add(providerType);
            }
            return this;
        }

        /**
         * Same as calling <code>build("Test Scope")</code>.
         * 
         * @return the new Services object
         */
        public Services build() {
            return build("Test Scope");
        }

        /**
         * Constructs a new scope value capturing the resolution chain that is
         * valid at this point in time. Adds the {@link LogPipe} provider.
         * 
         * @return the new Services object
         * @throws CyclicDependencyException
         *           if a cyclical dependency is discovered
         */
        public Services build(String scopeName) throws CyclicDependencyException {
            // LogPipe is always available in a built scope.
            this.add(LogPipe.class);
            DependencyGraph graph = this.graph.build();

            ExternalProviders providers = this.providers.build();
            // Only the parent's singletons are passed, because its graph and externals were
            // already copied when this builder was created.
            Services scope = new Services(scopeName, graph, providers, null == parent ? null : parent.singletons);
            return scope;
        }

        /**
         * Marks the service type as ignored in the dependency graph.
         * 
         * @param serviceType
         *          the service type to ignore
         * @return this for method chaining
         */
        public Builder ignore(Class<?> serviceType) {
            this.graph.ignore(serviceType);
            return this;
        }

        /**
         * Loads the service providers listed in the
         * <tt>META-INF/oracle.dbtools.plugin.api.di.providers</tt> resources
         * visible to the class loader. Classes that cannot be loaded are logged
         * and skipped.
         * 
         * @param scope
         *          the class loader to search
         * @return this for method chaining
         */
        public Builder load(ClassLoader scope) {
            try {
                Set<Class<?>> services = new LinkedHashSet<Class<?>>();
                Enumeration<URL> resources = scope.getResources("META-INF/oracle.dbtools.plugin.api.di.providers");
                while(resources.hasMoreElements()) {
                    URL resource = resources.nextElement();
                    // The set removes classes listed in more than one resource, keeping first-seen
                    // order.
                    services.addAll(load(scope, resource));
                }
                // This also throws when resources exist but none of their classes could be loaded.
                if(services.isEmpty()) {
                    throw DependencyInjectionException.noProvidersFound();
                }
                add(services);
                return this;
            } catch(IOException e) {
                throw DependencyInjectionException.ioError(e);
            }
        }

        /**
         * The parent scope being extended. Could be {@code null} if no scope
         * is being extended.
         */
        public Services parent() {
            return this.parent;
        }

        public Builder set(Class<?> provides, ConstrainedProvider<?> provider) {
            this.providers.set(provides, provider);
            return this;
        }

        public Builder set(Class<?> provides, Object impl, DependencyConstraints constraints) {
            this.providers.set(provides, impl, constraints);
            return this;
        }

        private static Class<?> load(ClassLoader scope, String serviceName) {
            try {
                Class<?> clazz = scope.loadClass(serviceName);
                return clazz;
            } catch(ClassNotFoundException e) {
                FALLBACK_LOG.warning(e);
                // The caller filters out null, so one bad entry does not stop the rest of the
                // file.
                return null;
            }
        }

        private static Set<Class<?>> load(ClassLoader scope, URL resource) throws IOException {
            Set<Class<?>> classes = new LinkedHashSet<Class<?>>();
            BufferedReader r = null;
            try {
                // Each line is taken verbatim as a class name. Lines are not trimmed, so
                // surrounding whitespace makes loading fail, which is logged and skipped.
                r = new BufferedReader(new InputStreamReader(resource.openStream(), "UTF-8"));

                for(String service = r.readLine(); service != null; service = r.readLine()) {
                    Class<?> type = load(scope, service);
                    if(type != null) {
                        classes.add(type);
                    }
                }
                return classes;
            } finally {
                // The stream is closed even if reading or loading throws.
                if(r != null) {
                    r.close();
                }
            }
        }
    }

    public static final String SERVICES_ATTRIBUTE = Services.class.getName();

    public static final String SERVICES_BUILDER_ATTRIBUTE = Builder.class.getName();

    /**
     * Static log used before any injected LogPipe exists, writing only to the JDK logging sink.
     */
    private static final Log FALLBACK_LOG = new LogPipe(Iterables.iterable(new LogSink[] { new JdkLogSink() }));

    /**
     * An empty annotation array means the lookup is unconstrained.
     */
    private static final DependencyConstraints NO_CONSTRAINTS = DependencyConstraints.constraints(new Annotation[0]);
}
