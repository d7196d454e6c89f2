/*
 * Pairs an item's id with its row; FeedItemTransform reads only the id.
 */
package oracle.dbtools.rt.resource.collection;

import oracle.dbtools.common.query.ResultRow;

/**
 * An item of a feed: its id and its row.
 */
public interface FeedItem {

    String id();

    ResultRow item();
}
