package oracle.dbtools.common.di;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import oracle.dbtools.common.di.Dependency.Kind;
import oracle.dbtools.common.graph.DirectedGraph;
import oracle.dbtools.common.graph.Edge;
import oracle.dbtools.common.graph.Path;
import oracle.dbtools.common.graph.Vertex;
import oracle.dbtools.common.graph.Visitor;
import oracle.dbtools.plugin.api.di.annotations.Provides;

/**
 * A {@link Visitor} used to visit all the dependencies of a specified node
 * in a {@link DirectedGraph}.
 */
class Descendants
  implements Visitor<Class<?>, Dependency>
{
  /**
   * Each instance is constructed in order to determine the dependencies of
   * a specified type <tt>ancestor</tt> in a directed graph.
   * 
   * @param graph  The {@link DirectedGraph} in which to find the descendants.
   * @param type   The type to find descendants of. 
   */
  Descendants(final DirectedGraph<Class<?>, Dependency> graph, final Class<?> type)
  {
    // The ancestor vertex is looked up before traversal starts from the same type.
    this.ancestor = graph.vertex(type);
    graph.accept(this, type);
  }

  /**
   * Answers a {@link Collection} of {@link TypeDependencies} objects describing the arcs of
   * the directed graph leading from the <tt>ancestor</tt> to all its transitive
   * desendants.
   *
   * @return A {@link Collection} of {@link TypeDependencies} in the order in which
   *         they were visited.
   */
  public Collection<TypeDependencies> arcs()
  {
    final List<TypeDependencies>  values;
    final Iterator<TypeDependencies> iter;
    
    values = new ArrayList<TypeDependencies>(descendants.size());
    
    // Each visit pushes onto the front of the deque, so iterating from the back yields visit
    // order. For example, visiting A then B leaves [B, A], which is returned as A, B.
    iter = descendants.descendingIterator();
    while (iter.hasNext())
    {
      final TypeDependencies descendant;
      
      descendant = iter.next();
      
      values.add(descendant);
    }
    
    return values;
  }

  /**
   * Notifies the visitor that a particular vertex is being visited.
   *
   * @param vertex  The {@link Vertex} being visited.
   */
  @Override
  public void visit(Vertex<Class<?>, Dependency> vertex)
  {
    // Vertices with no outgoing edges add no entry, so leaf types never appear in arcs().
    if (!vertex.edges().isEmpty())
    {
      final TypeDependencies.Builder deps;
      
      deps = TypeDependencies.builder(vertex.value());
      for (final Edge<Class<?>, Dependency> edge : vertex.edges())
      {
        Class<?> impl;
        
        impl = edge.destination().value();
        
        // A target without @Provides is recorded with a null implementation, so its own
        // dependencies are not examined.
        if (isExternal(impl))
        {
          // do not attempt to determine the dependencies of external
          // classes
          impl = null;
        }
        
        deps.add(edge.value(), impl);
      }
      
      descendants.push(deps.build());
    }
  }

  /**
   * Tests whether a type is external, i.e. not annotated with {@link Provides}.
   *
   * @param impl  A type.
   * 
   * @return  {@code true} if the type has no {@link Provides} annotation.
   */
  private boolean isExternal(final Class<?> impl)
  {
    final Provides provides;
    
    provides = impl.getAnnotation(Provides.class);
    return provides == null;
  }

  
  @SuppressWarnings("unused")
  private boolean hasProviderEdge(Path<Class<?>, Dependency> path)
  {
    final Dependency dependency;
    
    dependency = path.peek();
    if (dependency == null)
    {
      return false;
    }

    return Kind.USES_VIA_PROVIDER == dependency.kind();
  }

  private final Deque<TypeDependencies>   descendants = new ArrayDeque<TypeDependencies>();

  /**
   * The start node for all arcs to recurse.
   */
  private final Vertex<Class<?>, Dependency> ancestor;

}
