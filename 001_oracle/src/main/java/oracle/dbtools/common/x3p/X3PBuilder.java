/*
 * Builds a DOM document through chained calls: startDocument puts the document on a stack of open
 * nodes, startElement appends an element to the innermost open node and opens it, endElement
 * closes it, and element appends a leaf without opening it. Attributes come from an
 * AttributeBuilder that keeps insertion order, and build wraps the document in an X3PReader for
 * X3PFactory to write out. startDocument must come before any element, since appending peeks at
 * the stack.
 */
package oracle.dbtools.common.x3p;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Builds an XML document element by element.
 */
public final class X3PBuilder {

    private X3PBuilder(boolean indent) {
        try {
            // A document builder that cannot be configured is reported as IllegalStateException,
            // since nothing here can work without a document.
            this.document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException(e);
        }
        this.indent = indent;
    }

    public static X3PBuilder builder(boolean indent) {
        return new X3PBuilder(indent);
    }

    /** The attributes of an element, in order. */
    public static final class Attributes {
        Attributes(Map<String, String> values) {
            this.values = values;
        }

        private final Map<String, String> values;
    }

    public static final class AttributeBuilder {
        public AttributeBuilder attribute(String name, String value) {
            values.put(name, value);
            return this;
        }

        public Attributes build() {
            // The copy means later attribute calls on this builder do not change Attributes
            // already built.
            return new Attributes(new LinkedHashMap<>(values));
        }

        private final Map<String, String> values = new LinkedHashMap<>();
    }

    public static AttributeBuilder attributes() {
        return new AttributeBuilder();
    }

    public X3PBuilder startDocument() {
        // Clearing first drops any elements left open from earlier calls.
        open.clear();
        open.push(document);
        return this;
    }

    public X3PBuilder endDocument() {
        open.clear();
        return this;
    }

    public X3PBuilder startElement(String name, Attributes attributes) {
        Element element = create(name, attributes);
        // ArrayDeque's push and peek work at the head, so the head is the innermost open node;
        // with nothing open, peek returns null and appendChild throws NullPointerException.
        open.peek().appendChild(element);
        open.push(element);
        return this;
    }

    public X3PBuilder endElement(String name) {
        // Pops the innermost open node without comparing its name, so start and end calls must
        // pair up in order.
        open.pop();
        return this;
    }

    /** An empty element. */
    public X3PBuilder element(String name) {
        return element(name, null, null);
    }

    public X3PBuilder element(String name, Attributes attributes) {
        return element(name, attributes, null);
    }

    /** An element with its attributes (or none) and text (or none). */
    public X3PBuilder element(String name, Attributes attributes, String text) {
        Element element = create(name, attributes);
        if (text != null) {
            element.setTextContent(text);
        }
        open.peek().appendChild(element);
        return this;
    }

    public X3PReader build() {
        return new X3PReader(document);
    }

    private Element create(String name, Attributes attributes) {
        Element element = document.createElement(name);
        if (attributes != null) {
            for (Map.Entry<String, String> attribute : attributes.values.entrySet()) {
                element.setAttribute(attribute.getKey(), attribute.getValue());
            }
        }
        return element;
    }

    private final Document document;
    private final boolean indent;
    private final Deque<Node> open = new ArrayDeque<>();
}
