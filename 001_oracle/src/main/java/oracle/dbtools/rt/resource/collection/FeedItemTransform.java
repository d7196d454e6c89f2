/*
 * A stateless transform shared through INSTANCE that turns a feed item into a two-column row.
 */
package oracle.dbtools.rt.resource.collection;

import oracle.dbtools.common.query.ResultRow;
import oracle.dbtools.common.query.ResultRows;
import oracle.dbtools.common.util.Transform;

/**
 * A feed item as the row of a feed: its id ({@code uid}) and the link to it ({@code uri}, the id
 * relative to the feed).
 */
public final class FeedItemTransform implements Transform<FeedItem, ResultRow> {

    private FeedItemTransform() {
    }

    @Override
    public ResultRow apply(FeedItem item) {
        // The item's row is not copied into the result; both columns carry the id unchanged.
        return ResultRows.row(ResultRows.column("uid", item.id()), ResultRows.column("$uri", item.id()));
    }

    public static final FeedItemTransform INSTANCE = new FeedItemTransform();
}
