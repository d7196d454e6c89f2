/*
 * Holds an edge checker and two formatters shared by every renderer it creates; renderer() calls
 * the subclass's newInstance to get a fresh Visitor each time, which is fed vertices and then
 * asked for its toString. RendererBase copies the three settings from its owning TextRenderer and
 * falls back to plain toString for edges or vertices when the matching formatter is null.
 */
package oracle.dbtools.common.graph;

import oracle.dbtools.common.util.Transform;

public abstract class TextRenderer<V,E> {
    protected TextRenderer(EdgeChecker<V, E> edgeChecker, EdgeFormatter<V, E> edgeFormatter, Transform<V,String> vertexFormatter) {
        this.edgeChecker = edgeChecker;
        this.edgeFormatter = edgeFormatter;
        this.vertexFormatter = vertexFormatter;
    }

    public EdgeChecker<V, E> edgeChecker() {
        return this.edgeChecker;
    }

    public EdgeFormatter<V, E> edgeFormatter() {
        return this.edgeFormatter;
    }

    /**
     * @return a new instance of the renderer for this instance.
     */
    public final Visitor<V,E> renderer() {
        // Final so subclasses supply only newInstance; Path.toString calls this once per
        // rendering.
        return newInstance();
    }
    
    public Transform<V, String> vertexFormatter() {
        return this.vertexFormatter;
    }
    
    protected abstract Visitor<V,E> newInstance();
    
    private final EdgeChecker<V,E> edgeChecker;
    private final EdgeFormatter<V,E> edgeFormatter;
    private final Transform<V,String> vertexFormatter;
    
    protected static abstract class RendererBase<V, E> implements Visitor<V,E> {
        
        protected RendererBase(TextRenderer<V,E> renderer) {
            this.edgeChecker = renderer.edgeChecker;
            this.edgeFormatter = renderer.edgeFormatter;
            this.vertexFormatter = renderer.vertexFormatter;
        }
        
        protected String edgeToString(E value, V destination) {
            // With no formatter only the edge value is printed and destination is ignored.
            if (this.edgeFormatter == null) {
                return value.toString();
            }
            return edgeFormatter.apply(value, destination);
        }
        
        protected String vertexToString(V value) {
            // With no formatter the vertex value's own toString is used.
            if (this.vertexFormatter == null) {
                return value.toString();
            }
            return this.vertexFormatter.apply(value);
        }
        
        @Override
        public abstract String toString();
        
        protected final EdgeChecker<V,E> edgeChecker;
        protected final EdgeFormatter<V,E> edgeFormatter;
        protected final Transform<V, String> vertexFormatter;
    }
}
