/*
 * Parses a content stream into a Tree of values, also given a CompoundPrincipal.
 */
package oracle.dbtools.common.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a tree of values from a document.
 */
public interface TreeReader<T> {
    Tree<T> read(CompoundPrincipal principal, InputStream content) throws IOException;
}
