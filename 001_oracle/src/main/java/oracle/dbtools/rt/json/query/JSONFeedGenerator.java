/*
 * Serves queries as a JSON Feed. Each result row becomes a feed item whose id is the text of the
 * row's first column, and each item is turned back into a row by FeedItemTransform. The rows are
 * then rendered by a JSONRepresentation that is not limited to the first row, so the output is the
 * multi-row form with the "items" array. Rows are transformed lazily, so the query results are
 * read only as the response is streamed.
 */
package oracle.dbtools.rt.json.query;

import java.io.IOException;
import java.util.Iterator;

import oracle.dbtools.common.query.ResultRow;
import oracle.dbtools.common.service.model.Property;
import oracle.dbtools.common.service.model.Service;
import oracle.dbtools.common.util.Iterators;
import oracle.dbtools.common.util.PrimitiveTypes;
import oracle.dbtools.common.util.Transform;
import oracle.dbtools.rt.entity.Entity;
import oracle.dbtools.rt.query.QueryGeneratorBase;
import oracle.dbtools.rt.query.ResultRowRepresentation;
import oracle.dbtools.rt.resource.collection.FeedItem;
import oracle.dbtools.rt.resource.collection.FeedItemTransform;
import oracle.dbtools.rt.resource.generator.ResourceGenerator;
import oracle.dbtools.rt.web.RequestEntity;

/**
 * Generates JSON Feed results for queries.
 * 
 **/

@Service(properties = { @Property(name = "oracle.dbtools.rt.web.ResourceGenerator", value = JSONFeedGenerator.JSON_FEED_TYPE),
        @Property(name = "oracle.dbtools.rt.web.ResourceGeneratorLabel", value = "JSON Feed Query"),
        @Property(name = "oracle.dbtools.rt.web.ResourceGeneratorDescription", value = "Transform the results of the supplied query into a JSON Feed document"),
        @Property(name = "oracle.dbtools.rt.web.ResourceGeneratorExample", value = "select * from oe.orders where order_id = :id ") })
public class JSONFeedGenerator extends QueryGeneratorBase implements ResourceGenerator {

    public JSONFeedGenerator() {
        super(true);
    }

    @Override
    protected Entity toRepresentation(RequestEntity request, long pageOffset, Iterator<ResultRow> rows) throws IOException {
        // Rows pass through two lazy transforms, row to feed item and feed item to row, before
        // rendering. pageOffset is passed on unchanged, so paging links appear when it is not -1.
        Iterator<FeedItem> items = items(rows);
        return rep.toRepresentation(request, pageOffset, Iterators.transform(items, FeedItemTransform.INSTANCE));
    }

    private Iterator<FeedItem> items(Iterator<ResultRow> rows) {
        // A new item is made for each row as it is pulled, and the row itself is kept.
        return Iterators.transform(rows, new Transform<ResultRow, FeedItem>() {

            @Override
            public FeedItem apply(final ResultRow row) {
                return new FeedItem() {

                    @Override
                    public String id() {
                        // Column 1 is the first column, so the query must put the item's
                        // identifier first. The text is recomputed on every call.
                        return PrimitiveTypes.string(row.get(1));
                    }

                    @Override
                    public ResultRow item() {
                        return row;
                    }

                };
            }

        });
    }

    // Fields.

    private final ResultRowRepresentation rep = new JSONRepresentation(false);

    // Constants.

    public static final String JSON_FEED_TYPE = "json/query;type=feed";

}
