package oracle.dbtools.common.graph;

import java.util.LinkedHashSet;
import java.util.Set;

import oracle.dbtools.common.util.NullOrEmpty;
import oracle.dbtools.common.util.Transform;

/**
 * A {@code TextRenderer} used for rendering a {@code GraphViz diagram} of
 * {@code Nodes}.
 * 
 * @param <V> The value type carried by a {@code Vertex}
 * @param <E> The value type carried by an {@code Edge}
 */
public class GraphVizDiagram<V, E> extends TextRenderer<V, E> {

    /**
     * Constructor.
     * 
     * @param edgeChecker The {@code EdgeChecker} to be used for traversal of
     * {@code Vertex vertices} by {@code Path Paths}
     * @param edgeFormatter The {@code EdgeFormatter} to be used for rendering
     * {@code Edges}
     * @param vertexFormatter The {@code Transform} to be used for rendering
     * {@code Vertex vertices}
     */
    public GraphVizDiagram(EdgeChecker<V, E> edgeChecker, EdgeFormatter<V, E> edgeFormatter,
            Transform<V, String> vertexFormatter) {
        super(edgeChecker, edgeFormatter, vertexFormatter);
    }

    /** {@inheritDoc} */
    @Override
    protected Visitor<V, E> newInstance() {
        return new Renderer<V, E>(this);
    }

    private static class Renderer<V, E> extends RendererBase<V, E> {

        private Renderer(GraphVizDiagram<V, E> diagram) {
            super(diagram);
            // The header is written once here. toString appends the closing brace to a copy, so it
            // can be called repeatedly.
            text.append("digraph g {\n");
        }

        @Override
        public String toString() {

            final StringBuilder b = new StringBuilder(text);

            for (Vertex<V, E> orphan : orphans) {
                b.append("\t");
                b.append(vertexToString(orphan.value()));
                b.append(";\n");
            }

            b.append("}");

            return b.toString();
        }

        @Override
        public void visit(Vertex<V, E> vertex) {

            // A vertex with no edges is held back as an orphan and emitted alone at the end. In
            // post-order such a vertex is visited before the vertices that point to it, so a later
            // edge removes it again. Only vertices that no visited edge points at stay orphans.
            if (NullOrEmpty.nullOrEmpty(vertex.edges())) {
                orphans.add(vertex);
            }

            final V from = vertex.value();

            for (Edge<V, E> edge : vertex.edges()) {

                orphans.remove(edge.destination());

                final E using = edge.value();
                final V to = edge.destination().value();

                text.append("\t");
                text.append(vertexToString(from));
                text.append(" -> ");
                text.append(vertexToString(to));
                text.append(" [");
                // Edges the checker would not follow are drawn dashed, giving a line like a -> b
                // [style=dashed, label="..."];
                if (!edgeChecker.follow(from, using, to)) {
                    text.append("style=dashed, ");
                }
                text.append("label=\"");
                text.append(edgeToString(using, to));
                text.append("\"];\n");
            }
        }

        private final Set<Vertex<V, E>> orphans = new LinkedHashSet<Vertex<V, E>>();
        private final StringBuilder text = new StringBuilder();
    }
}
