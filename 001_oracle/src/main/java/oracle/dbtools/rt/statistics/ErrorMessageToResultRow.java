/*
 * Turns each error message into a result row with four columns in a fixed order, so that a list of
 * errors can be returned like a query result.
 */
package oracle.dbtools.rt.statistics;

import oracle.dbtools.apex.statistics.ErrorMessage;
import oracle.dbtools.common.query.ResultRow;
import oracle.dbtools.common.query.ResultRows;
import oracle.dbtools.common.util.Timestamps;
import oracle.dbtools.common.util.Transform;

/**
 * An error as a row of its time, status code, request and message.
 */
final class ErrorMessageToResultRow implements Transform<ErrorMessage, ResultRow> {
    @Override
    public ResultRow apply(ErrorMessage error) {
        // The time is written as text through Timestamps.toString, and the other three values go
        // into their columns just as the error gives them.
        return ResultRows.row(ResultRows.column("time", Timestamps.toString(error.getTime())),
                              ResultRows.column("status_code", error.getStatusCode()),
                              ResultRows.column("request", error.getRequest()),
                              ResultRows.column("message", error.getMessage()));
    }
}
