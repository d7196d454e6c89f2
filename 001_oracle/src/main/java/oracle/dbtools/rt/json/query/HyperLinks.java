/*
 * Wraps query rows so that hyperlink columns, whose names start with "$" and hold a primitive
 * value, are read as a one-column object {"$ref": absolute URI} resolved against a document base.
 * The "$" is stripped from the column name. Columns that hold an iterator of nested rows are
 * wrapped again with the same base, so links resolve at every depth. The wrapping is lazy: every
 * value is worked out when get is called, and nothing is stored.
 */
package oracle.dbtools.rt.json.query;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Iterator;

import oracle.dbtools.common.query.ResultRow;
import oracle.dbtools.common.query.ResultRowIterator;
import oracle.dbtools.common.query.ResultRows;
import oracle.dbtools.common.util.PrimitiveTypes;
import oracle.dbtools.common.util.Transform;
import oracle.dbtools.common.util.TransformIterator;
import oracle.dbtools.common.util.URIs;
import oracle.dbtools.common.util.URLEncoding;
import oracle.dbtools.rt.web.Reason;
import oracle.dbtools.rt.web.WebException;

/**
 * Resolves hyperlink columns (names prefixed with {@code $}) in a set of
 * nested query rows against a document base.
 *
 */

public class HyperLinks implements Transform<ResultRow, ResultRow> {

    private HyperLinks(String docBase) {
        // The base is parsed once and shared by every row wrapper and every nested level.
        this.docBase = URIs.create(docBase);
    }

    @Override
    public ResultRow apply(ResultRow x) {
        // Returns a view over the row; the target row is not changed.
        return new HyperLinkedRow(this, x);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("HyperLinks [docBase=");
        builder.append(docBase);
        builder.append("]");
        return builder.toString();
    }

    private Iterator<ResultRow> hyperlink(Iterator<ResultRow> rows) {
        return new HyperLinkedRows(this, rows);
    }

    // Fields.

    private final URI docBase;

    // Statics.

    public static Iterator<ResultRow> hyperlink(String documentBase, Iterator<ResultRow> rows) {
        HyperLinks hyperlinks = new HyperLinks(documentBase);
        return hyperlinks.hyperlink(rows);
    }

    // Nested classes.

    private static final class HyperLinkedRow implements ResultRow {

        private HyperLinkedRow(HyperLinks hyperlinks, ResultRow target) {
            this.target = target;
            this.hyperlinks = hyperlinks;
        }

        /**
         * The hyperlink test comes first, but a "$" column holding an iterator is not primitive,
         * so it falls through to the nested case. Each call recomputes the value and builds a new
         * object.
         */
        public Object get(int index) {
            Object value = null;
            if (isHyperLink(index)) {
                value = hyperlink(index);
            } else if (isNested(index)) {
                value = nested(index);
            } else {
                value = target.get(index);
            }
            return value;
        }

        public <T> T get(int index, Class<T> type) {
            return type.cast(get(index));
        }

        public String name(int index) {
            if (isHyperLink(index)) {
                // For example, "$self" is reported as "self".
                return target.name(index).substring(1);
            } else {
                return target.name(index);
            }
        }

        public int size() {
            return target.size();
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("HyperLinkedRow [docBase=");
            builder.append(hyperlinks.docBase);
            builder.append(", target=");
            builder.append(target);
            builder.append("]");
            return builder.toString();
        }

        /**
         * Text is tried first as a URI as it stands. If it is rejected, for instance "a b" because
         * of the space, the path is percent-encoded and parsed again. A second failure is an
         * internal error.
         */
        private URI encode(String text) {
            try {
                return new URI(text);
            } catch (URISyntaxException e) {
                try {
                    return new URI(URLEncoding.encodePath(text));
                } catch (URISyntaxException e2) {
                    throw WebException.internalError(e2);
                }
            }
        }

        private ResultRow hyperlink(int index) {
            String text = PrimitiveTypes.string(target.get(index));
            URI path = encode(text);
            try {
                // A relative value such as "orders/7" becomes an absolute URI under docBase.
                // toASCIIString escapes any non-ASCII characters.
                URI absoluteUri = URIs.resolve(hyperlinks.docBase, path);
                return ResultRows.row(ResultRows.column(HYPERLINK_PROPERTY, absoluteUri.toASCIIString()));
            } catch (URIs.IllegalURIException e) {
                throw WebException.internalError(e, Reason.reason(target.name(index), e.getTranslatableMessage()));
            }
        }

        private boolean isHyperLink(int index) {
            String name = target.name(index);
            Object value = target.get(index);
            // Both conditions are needed, so a "$" column holding a nested row or iterator keeps
            // its original value.
            return name.startsWith(HYPERLINK_PREFIX) && PrimitiveTypes.isPrimitive(value);
        }

        private boolean isNested(int index) {
            Object value = target.get(index);
            return value instanceof Iterator;
        }

        private Iterator<ResultRow> nested(int index) {
            Object value = target.get(index);
            @SuppressWarnings("unchecked")
            Iterator<ResultRow> rows = (Iterator<ResultRow>) value;
            // Wraps the same underlying iterator each time get is called, so the nested rows can
            // be walked only once in all.
            return hyperlinks.hyperlink(rows);
        }

        private final HyperLinks hyperlinks;
        private final ResultRow target;

    }

    /**
     * Applies HyperLinks.apply to each row as it is pulled. Because it is also a
     * ResultRowIterator, JSONQueryStream renders nested rows as JSON arrays.
     */
    private static final class HyperLinkedRows extends TransformIterator<ResultRow, ResultRow> implements ResultRowIterator {

        HyperLinkedRows(HyperLinks hyperlinks, Iterator<ResultRow> items) {
            super(items, hyperlinks);
        }

    }

    // Constants.

    private static final String HYPERLINK_PREFIX = "$";
    /**
     * The only property of the object that replaces each hyperlink value.
     */
    private static final String HYPERLINK_PROPERTY = "$ref";

}
