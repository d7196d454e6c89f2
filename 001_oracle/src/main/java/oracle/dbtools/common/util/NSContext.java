/*
 * Supplies NamespaceContext objects that bind one prefix to one namespace, as XPath needs to
 * resolve prefixed names.
 */
package oracle.dbtools.common.util;

import java.util.Collections;
import java.util.Iterator;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;

/**
 * Namespace contexts for XPath expressions.
 */
public final class NSContext {
    /** Binds {@code prefix} to {@code namespace}. */
    public static NamespaceContext namespaceContext(final String prefix, final String namespace) {
        return new NamespaceContext() {
            @Override
            public String getNamespaceURI(String p) {
                // An unbound prefix, null included, maps to XMLConstants.NULL_NS_URI, as the
                // NamespaceContext contract asks.
                return prefix.equals(p) ? namespace : XMLConstants.NULL_NS_URI;
            }

            @Override
            public String getPrefix(String uri) {
                return namespace.equals(uri) ? prefix : null;
            }

            @Override
            public Iterator<String> getPrefixes(String uri) {
                // At most one prefix is bound, so the result is either that single prefix or
                // nothing.
                return namespace.equals(uri) ? Collections.singletonList(prefix).iterator()
                        : Collections.<String>emptyIterator();
            }
        };
    }
}
