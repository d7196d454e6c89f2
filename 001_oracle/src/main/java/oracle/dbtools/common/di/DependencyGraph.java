package oracle.dbtools.common.di;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.inject.Inject;
import javax.inject.Provider;

import oracle.dbtools.common.builder.BuilderBase;
import oracle.dbtools.common.builder.Version;
import oracle.dbtools.common.builder.Versioned;
import oracle.dbtools.common.di.Dependency.Kind;
import oracle.dbtools.common.graph.DirectedGraph;
import oracle.dbtools.common.graph.DirectedGraphCycleException;
import oracle.dbtools.common.graph.EdgeChecker;
import oracle.dbtools.common.graph.Path;
import oracle.dbtools.common.util.Iterables;
import oracle.dbtools.common.util.MultiAssociativeArray;
import oracle.dbtools.common.util.MultiAssociativeArrays;
import oracle.dbtools.common.util.NullOrEmpty;
import oracle.dbtools.common.util.Transform;
import oracle.dbtools.plugin.api.di.Annotations;
import oracle.dbtools.plugin.api.di.annotations.Optional;
import oracle.dbtools.plugin.api.di.annotations.Priority;

/**
 * A {@code DependencyGraph} describes the relationship between a set of types
 * and their dependencies.
 * 
 * A {@code DependencyGraph} is constructed using {@link #builder()}, either with
 * an existing {@code DependencyGraph} or a set of types.
 */
class DependencyGraph
  extends Versioned
{
  /**
   * Each instance is constructed using a {@link Builder}.
   */
  private DependencyGraph(
    final Version                version
  , final Set<Class<?>>          types
  , final Set<Class<?>>          ignoredServiceTypes
  )
    throws CyclicDependencyException
  {
    // The provider map has to be built first, because building the graph resolves each dependency
    // through it.
    super(version);
    
    final MultiAssociativeArray<Class<?>, Class<?>> providers;
    final DirectedGraph<Class<?>, Dependency>       graph;
    
    providers = providers(types, ignoredServiceTypes);
    graph     = graph(types, providers);

    this.providers = providers;
    this.graph     = graph;
    // These two sets are kept so that a Builder started from this graph can rebuild it from the
    // same inputs.
    this.types     = types;
    this.ignoredServiceTypes = ignoredServiceTypes;
  }
  
  /**
   * Answers a sequence of {@link TypeDependencies} representing the direct and
   * transitive dependencies for a specified type.
   * 
   * @param type  A {@link Class}.
   * 
   * @return  An {@link Iterable Iterable} of {@link TypeDependencies}.
   */
  public Iterable<TypeDependencies> allDependencies(final Class<?> type)
  {
    final Descendants descendants;
    
    descendants = new Descendants(graph, type);
    
    return descendants.arcs();
  }
  
  /**
   * Tests whether any provider of a specified service type satisfies the
   * specified {@link DependencyConstraints constraints}.
   * 
   * @param type         A {@link Class}.
   * @param constraints  {@link DependencyConstraints}.
   * 
   * @return  {@code true} if and only if at least one known type provides the
   *          specified service type and is not excluded by a constraint.
   */
  public boolean canProvide(final Class<?> type, final DependencyConstraints constraints)
  {
    final Set<Class<?>> matches;

    // Constraints are applied here. Unlike resolve, no fallback to the type itself happens, so an
    // empty result means false.
    matches = constrainedProviders(type, constraints, providers);
    
    return !matches.isEmpty();
  }
  
  /**
   * Answers a sequence of {@link Class classes} that expose an instance of the
   * specified type by having either defined or inherited an implementation of
   * the type.
   * 
   * @param type  A {@link Class}.
   * 
   * @return  An {@link Iterable Iterable} of {@link #providers(Class) Classes i.e.
   *          types, not instances} that provide an instance of the specified type
   *          by having an implementation of the type.
   * 
   */
  @SuppressWarnings("unchecked")
  public <T> Iterable<Class<? extends T>> providers(final Class<T> type)
  {
    final List<Class<? extends T>> matches;
    final Iterable<Class<?>>       candidates;
    
    matches    = new ArrayList<>();
    candidates = providers.values(type);
    if (candidates != null)
    {
      for (final Class<?> candidate : candidates)
      {
        matches.add((Class<? extends T>)candidate);
      }
    }
    
    return matches;
  }
  
  /**
   * Answers the size of the underlying dependency graph.
   * 
   * @return  an {@code int}.
   */
  public int size()
  {
    return graph.size();
  }
  
  @Override
  public String toString()
  {
    return graph.toString();
  }
  
  /**
   * Answers a set of {@link Dependency dependencies} defined by a specified type's
   * {@link Inject} {@link Constructor}, if any.  Each {@link Dependency} represents
   * either a parameter of the annotated constructor or a {@link Provider} of the
   * parameter type.
   * 
   * @param type  A type.
   * 
   * @return  Zero or more {@link Dependency} objects.
   */
  Dependency[] constructorDependencies(final Class<?> type)
  {
    final Constructor<?> constructor;
    
    constructor = annotatedConstructor(type);
    // A type without an @Inject constructor gets the shared empty array.
    if (constructor == null)
    {
      return NO_DEPENDENCIES;
    }
    
    return dependencies(constructor);
  }

  /**
   * Answers the internal directed graph used to compute types and their
   * dependencies.
   * 
   * @return  A {@link DirectedGraph}.
   */
  DirectedGraph<Class<?>, Dependency> graph()
  {
    return graph;
  }
  
  /**
   * Answers the set of types for which dependency data is retained.
   *
   * @return  An {@link Iterable Iterable} of types.
   */
  Iterable<Class<?>> types()
  {
    return types;
  }
  
  /**
   * Answers all the dependencies for a specified type.
   *
   * @param type  A type.
   *
   * @return  An {@link Iterable Iterable} of {@link Dependency dependencies}.
   */
  private Iterable<Dependency> dependencies(final Class<?> type)
  {
    final Set<Dependency>  dependencies;
    final Constructor<?>   annotated;

    // A LinkedHashSet keeps constructor parameter order and keeps equal dependencies only once.
    dependencies = new LinkedHashSet<>();

    annotated = annotatedConstructor(type);
    if (annotated != null)
    {
      Iterables.add(dependencies, Iterables.iterable(dependencies(annotated)));
    }

    return dependencies;
  }
  
  private Dependency[] dependencies(final Constructor<?> constructor)
  {
    final Annotation[][] annotations;
    final Type[]         types;
    
    annotations = constructor.getParameterAnnotations();
    types       = constructor.getGenericParameterTypes();
    
    return dependencies(constructor, types, annotations);
  }
  
  private Dependency[] dependencies(final Constructor<?> constructor, final Type[] parameterTypes, final Annotation[][] parameterAnnotations)
  {
    final Dependency[] dependencies;

    dependencies = new Dependency[parameterTypes.length];
    for (int i=0; i<dependencies.length; i++)
    {
      final String      name;
      final Type        elementType;
      final Annotation[] annotations;
      final Dependency  dependency;

      // The name is used only in error messages, e.g. "com.x.Foo arg2" for the third parameter.
      name        = constructor.getName() + " arg" + i;
      elementType = parameterTypes[i];
      annotations = parameterAnnotations[i];
      dependency  = dependency(name, elementType, annotations);
      
      dependencies[i] = dependency;
    }
    
    return dependencies;
  }

  private Dependency dependency(final String name, final Type elementType, final Annotation... annotations)
  {
    Kind          kind;
    final boolean optional;
    Class<?>      type;
    
    optional = optional(annotations);
    type = null;
    kind = Kind.USES;
    
    // Provider<T> is tested before Iterable<T>, so each parameter takes exactly one kind:
    // Provider<T> gives USES_VIA_PROVIDER, Iterable<T> and its subtypes give USES_MULTIPLE, and a
    // plain class gives USES.
    if (elementType instanceof ParameterizedType &&
         Provider.class.equals(((ParameterizedType)elementType).getRawType())
       )
    {
      // this is a provider of type T
      final Type  indirectType;
      
      // we can't cope with generic Providers yet and our arrays are not
      // generic either
      indirectType = ((ParameterizedType)elementType).getActualTypeArguments()[0];
      // Only a plain class argument is accepted. Provider<List<X>> or Provider<? extends X>
      // throws.
      if (!(indirectType instanceof Class<?>))
      {
        throw DependencyInjectionException.providerWithGenericTypeParameter(name, indirectType);
      }
      
      type = (Class<?>)indirectType;
      kind = Kind.USES_VIA_PROVIDER;
    }
    
    else if (elementType instanceof ParameterizedType && isIterable(elementType))
    {
      // this is an Iterable<T>
      final Type  indirectType;
      
      // we can't cope with generic Iterables yet and our arrays are not
      // generic either
      indirectType = ((ParameterizedType)elementType).getActualTypeArguments()[0];
      // As with Provider, Iterable<List<X>> or a wildcard argument throws rather than being
      // resolved.
      if (!(indirectType instanceof Class<?>))
      {
        throw DependencyInjectionException.iterableWithGenericTypeParameter(name, indirectType);
      }
      
      type = (Class<?>) indirectType;
      kind = Kind.USES_MULTIPLE;
    }
    
    else
    {
      // Any other parameterized type, e.g. Map<K,V>, or a type variable ends up here and throws.
      if (!(elementType instanceof Class<?>))
      {
        throw DependencyInjectionException.cannotCreateDependency(name, elementType);
      }
      
      type = (Class<?>) elementType;
    }
    
    return new Dependency(kind, type, optional, DependencyConstraints.constraints(annotations));
  }
  
  /**
   * Builds a {@link DirectedGraph} representing the top-level dependencies for a
   * set of specified types, using a {@link MultiAssociativeArray} of providers.
   * 
   * @param types      A {@link Set Set} of {@link Class Classes} or
   *                   interfaces.
   * @param providers  A mapping of type to the providers of the type.
   * 
   * @return  A {@link DirectedGraph}.
   */
  private DirectedGraph<Class<?>, Dependency> graph(final Set<Class<?>> types, final MultiAssociativeArray<Class<?>, Class<?>> providers)
    throws CyclicDependencyException
  {
    final DirectedGraph.Builder<Class<?>, Dependency> resolved;
    
    resolved = DirectedGraph.builder();
    // Edges of kind USES_VIA_PROVIDER are not followed by this graph.
    resolved.edgeChecker(DIRECT_DEPENDENCY);
    resolved.edgeFormatter(_EDGE_FORMATTER);
    resolved.vertexFormatter(_VERTEX_FORMATTER);
    // With REPORT, build throws DirectedGraphCycleException. That exception is turned into a
    // CyclicDependencyException carrying each cycle path.
    resolved.cyclePolicy(DirectedGraph.CyclePolicy.REPORT);
    
    for (final Class<?> type : types)
    {
      final Iterable<Dependency> dependencies;
      
      dependencies = dependencies(type);
      // A type with no dependencies is still added, so it is a vertex of the graph.
      if (NullOrEmpty.nullOrEmpty(dependencies))
      {
        // just add the type
        resolved.vertex(type);
      }
      else
      {
        for (final Dependency dependency : dependencies)
        {
          final Iterable<Class<?>> targets;
          
          // resolve never returns an empty sequence, so every dependency adds at least one edge.
          targets = resolve(dependency, providers);
          
          for (final Class<?> target : targets)
          {
            // One edge is added per target. A USES_MULTIPLE dependency gets an edge to every
            // matching provider, and the others get one edge.
            resolved.connect(type, target, dependency);
          }
        }
      }
    }
    
    try
    {
      return resolved.build();
    }
    catch (final DirectedGraphCycleException cycles)
    {
      final List<Path<Class<?>, Dependency>> paths;
      
      paths = new ArrayList<>();
      for (final Path<?, ?> path : cycles .paths())
      {
        @SuppressWarnings("unchecked")
        final Path<Class<?>, Dependency> cycle = (Path<Class<?>, Dependency>) path;
        
        paths.add(cycle);
      }
      
      throw new CyclicDependencyException(paths);
    }
  }
  
  private boolean isIterable(final Type elementType)
  {
    // The raw type of a ParameterizedType is cast to Class. Subtypes such as List<T> count as
    // iterable too.
    return Iterable.class.isAssignableFrom((Class<?>)((ParameterizedType)elementType).getRawType());
  }

  private boolean optional(final Annotation[] annotations)
  {
    // A parameter is optional if any of its annotations is Optional.
    for (final Annotation annotation : annotations)
    {
      final boolean optional;

      optional = Optional.class.equals(annotation.annotationType());
      if (optional)
      {
        return true;
      }
    }

    return false;
  }

  private MultiAssociativeArray<Class<?>, Class<?>> providers(final Set<Class<?>> types, final Set<Class<?>> ignoredServiceTypes)
  {
    final MultiAssociativeArrays.Builder<Class<?>, Class<?>> providers;

    providers = MultiAssociativeArrays.builder();
    for (final Class<?> type : types)
    {
      final ProviderDescriptor  descriptor;

      // work out which types the discovered type would provide
      descriptor = new ProviderDescriptor(type, ignoredServiceTypes);

      for (final Class<?> service : descriptor.provides())
      {
        providers.add(service, type);
      }
    }
    
    return providers.build();
  }

  /**
   * Answers an {@link Iterable} of all subclasses that provide the specified
   * {@link Dependency#type() type} subject to any {@link DependencyConstraints
   * constraints} associated with the type.
   * 
   * @param dependency  A {@link Dependency}.
   * 
   * @return  An {@link Iterable} of implementation classes.
   */
  private Iterable<Class<?>> resolve(Dependency dependency, MultiAssociativeArray<Class<?>, Class<?>> providers)
  {
    final Class<?>            type;
    final DependencyConstraints constraints;
    final Set<Class<?>>       matches;

    type        = dependency.type();
    constraints = dependency.constraints();

    // grab the subset that satisfy the constraints on the dependency
    matches     = constrainedProviders(type, constraints, providers);
    
    // If we have more than one other type of dependency only take the 
    // highest priority one.
    if (Kind.USES_MULTIPLE != dependency.kind() && matches.size() > 1)
    {
      // there are type providers, grab the highest priority one
      return Iterables.iterable(Iterables.first(matches));
    }
    
    // With no provider at all, the declared type itself becomes the target. This also applies to
    // USES_MULTIPLE dependencies.
    if (matches.isEmpty())
    {
      // we need to inject something so inject ourselves
      matches.add(dependency.type());
    }

    return matches;
  }

  private Set<Class<?>> constrainedProviders(final Class<?> type, final DependencyConstraints constraints, final MultiAssociativeArray<Class<?>, Class<?>> providers)
  {
    final Set<Class<?>>  matches;
    final Iterable<Class<?>> candidates;
    
    // The TreeSet orders matches by priority and drops candidates that compare equal, i.e. two
    // classes with the same name.
    matches    = new TreeSet<Class<?> >(priorityComparator());
    candidates = providers.values(type);
    if (candidates == null)
    {
      return matches;
    }
    
    for (final Class<?> candidate : candidates)
    {
      final Annotation[] annotations;
      
      // Constraints see only annotations declared directly on the candidate class.
      annotations = candidate.getDeclaredAnnotations();
      if (constraints.matches(annotations))
      {
        matches.add(candidate);
      }
    }
    
    return matches;
  }
  
  public static Builder builder()
  {
    return builder(null);
  }
  
  public static Builder builder(final DependencyGraph existing)
  {
    return new Builder(existing);
  }

  /**
   * Answers the finds the {@link Constructor} that is annotated with {@link Inject},
   * if any, for a specified class.
   *
   * @param type  A {@link Class}.
   *
   * @return  A {@link Constructor} or {@code null} if none are annotated.
   *
   * @throws DependencyInjectionException  More than one constructor is annotated
   *                                       with {@code Inject}.
   */
  static Constructor<?> annotatedConstructor(final Class<?> type)
  {
    final Constructor<?>[] constructors;

    // find an inject annoated constructor...
    constructors = __Reflections.getConstructorsAnnotatedWith(type, Inject.class);
    // Exactly one @Inject constructor is allowed. None returns null, and more than one throws.
    if (constructors.length == 0)
    {
      // no annotated constructors,
      return null;
    }

    if (constructors.length > 1)
    {
      // we don't do multi-constructors
      throw DependencyInjectionException.tooManyConstructors(type);
    }

    return constructors[0];
  }
  

  /**
   * Answers a {@link Comparator Comparator} that compares class objects using
   * their runtime priority as defined by their {@link Priority} annotation.
   * 
   * @return  A {@link Comparator Comparator} that compares classes using their
   *          runtime priority.
   */
  static PriorityComparator priorityComparator()
  {
    return PRIORITY_COMPARATOR;
  }

  private static final class VertexFormatter
    implements Transform<Class<?>, String>
  {
  
    @Override
    public String apply(final Class<?> type)
    {
      final StringBuilder b;
      String              name;
      final Package       thePackage;
    
      b = new StringBuilder("\"");
      name = type.getName();
      
      thePackage = type.getPackage();
      if (thePackage != null)
      {
        final String pkg;
        
        pkg = thePackage.getName();
        // Package prefixes are dropped except for packages starting with "java" and the unnamed
        // package. For example, "a.b.Foo" prints as "Foo", "a.b.Outer$Inner" as "Outer$Inner", and
        // "java.lang.String" stays unchanged.
        if (!pkg.isEmpty() && !pkg.startsWith("java"))
        {
          name = name.substring(pkg.length()+1);
        }
        
      }
      b.append(name);
      b.append("\"");
    
      return b.toString();
    }

  } // class VertexFormatter

  private static final VertexFormatter _VERTEX_FORMATTER = new VertexFormatter();

  private static final class EdgeFormatter
    implements oracle.dbtools.common.graph.EdgeFormatter<Class<?>, Dependency>
  {

    @Override
    public String apply(final Dependency value, final Class<?> destination)
    {
      final StringBuilder b;

      b = new StringBuilder();
      
      // The target equals the declared type when the type provides itself or no provider was
      // found. Only non-empty constraints are shown for such an edge.
      if (destination.equals(value.type()))
      {
        // this is an implicit constructor injected edge so just display the
        // edge name
        if (!value.constraints().isEmpty())
        {
          b.append(value.constraints());
        }
      }
      else
      {
        // this is an explicit edge so show the method name too
        b.append(value.toString());
      }
      
      return b.toString();
    }

  }
  
  private static final EdgeFormatter _EDGE_FORMATTER = new EdgeFormatter();

  private static final Priority DEFAULT_PRIORITY = Annotations.INSTANCE.literal(Priority.class);

  private static class PriorityComparator
    implements Comparator<Class<?>>
  {
  
    @Override
    public int compare(final Class<?> o1, final Class<?> o2)
    {
      final Priority p1;
      final Priority p2;
      int            diff;
    
      // the lowest ring first
      p1 = priority(o1);
      p2 = priority(o2);
      // A lower ring sorts first, and within a ring a larger value sorts first. The class name
      // breaks ties, so the order is deterministic.
      diff = p1.ring() - p2.ring();
      if (diff == 0)
      {
        // the larges values first
        diff =  p2.value() - p1.value();
      }
      
      if (diff == 0)
      {
        // compare the two names
        diff = o1.getName().compareTo(o2.getName());
      }
      
      return diff;
    }
    
    private Priority priority(final Class<?> type)
    {
      Priority  priority;
    
      priority = type.getAnnotation(Priority.class);
      if (priority == null)
      {
        // use the default
        priority = DEFAULT_PRIORITY;
      }
      
      return priority;
    }
    
  }

  private static final DirectDependencyChecker DIRECT_DEPENDENCY = new DirectDependencyChecker();

  /**
   * Used to follow only dependencies that are direct.
   */
  private static final class DirectDependencyChecker
    implements EdgeChecker<Class<?>, Dependency>
  {

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean follow(final Class<?> origin, final Dependency edge, final Class<?> destination)
    {
      final boolean direct;

      // we only follow vertexes that are direct dependencies, via a provider
      // is indirect.
      direct = !viaProvider(edge);

      return direct;
    }

    private boolean viaProvider(final Dependency edge)
    {
      return Kind.USES_VIA_PROVIDER.equals(edge.kind());
    }
    
  }
  
  private static final Dependency[] NO_DEPENDENCIES = new Dependency[0];

  private static final PriorityComparator PRIORITY_COMPARATOR = new PriorityComparator();

  private final DirectedGraph<Class<?>, Dependency>  graph;
  
  /**
   * The mapping of service type to the set of types that provide the service.
   */
  private final MultiAssociativeArray<Class<?>, Class<?>>   providers;

  /**
   * The set of types for which dependencies data is known.
   */
  private final Set<Class<?>>                    types;
  
  private final Set<Class<?>>                    ignoredServiceTypes;
  
  private static class DependencyGraphState
  {
    private final Set<Class<?>> types;
    private final Set<Class<?>> ignoredServiceTypes;
    
    DependencyGraphState(final Set<Class<?>> types, final Set<Class<?>> ignoredServiceTypes)
    {
      // Both sets are copied, so changes made through a Builder never reach the graph it was
      // started from. This also lets the empty sets passed by newState be added to.
      this.types                = new LinkedHashSet<>(types);
      this.ignoredServiceTypes  = new LinkedHashSet<>(ignoredServiceTypes);
    }

    @Override
    public String toString()
    {
      final StringBuilder builder = new StringBuilder();
      builder.append("DependencyGraphState [types=");
      builder.append(types);
      builder.append("]");
      return builder.toString();
    }
  }
  
  public static class Builder
    extends BuilderBase<DependencyGraph, DependencyGraphState>
  {
    private Builder(DependencyGraph existing)
    {
      super(DependencyGraph.class, existing);
    }
    
    @Override
    public DependencyGraph build()
      throws CyclicDependencyException
    {
      // A cycle found while constructing the graph surfaces here as CyclicDependencyException.
      return super.build();
    }
    
    @Override
    protected DependencyGraphState existingState(final DependencyGraph instance)
    {
      final DependencyGraphState state;
      
      state = new DependencyGraphState(instance.types, instance.ignoredServiceTypes);
      
      return state;
    }

    @Override
    protected DependencyGraph newInstance(final DependencyGraphState state, final Version version)
    {
      return new DependencyGraph(version, state.types, state.ignoredServiceTypes);
    }

    @Override
    protected DependencyGraphState newState(final DependencyGraphState existing)
    {
      if (existing == null)
      {
        return new DependencyGraphState(Collections.<Class<?>>emptySet(), Collections.<Class<?>>emptySet());
      }
      
      return new DependencyGraphState(existing.types, existing.ignoredServiceTypes);
    }
    
    Builder add(final Class<?> type)
    {
      // Adding a type that is already present does not mark the builder modified.
      if (!contains(type))
      {
        state().types.add(type);
        modified();
      }
      
      return this;
    }
    
    Builder add(final Iterable<Class<?>> types)
    {
      for (final Class<?> type : types)
      {
        add(type);
      }
      
      return this;
    }

    boolean contains(final Class<?> type)
    {
      return state().types.contains(type);
    }
    
    public Builder ignore(final Class<?> serviceType)
    {
      // Unlike add, this marks the builder modified even when the service type is already ignored.
      state().ignoredServiceTypes.add(serviceType);
      modified();
      
      return this;
    }
    
  }
  
}
