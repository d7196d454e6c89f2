/*
 * Turns each log line into a one-column result row, so that a log can be returned like a query
 * result.
 */
package oracle.dbtools.rt.statistics;

import oracle.dbtools.common.query.ResultRow;
import oracle.dbtools.common.query.ResultRows;
import oracle.dbtools.common.util.Transform;

/**
 * A log line as a row of one column, {@code message}.
 */
final class LogMessageToResultRow implements Transform<String, ResultRow> {
  @Override
  public ResultRow apply(String line) {
    return ResultRows.row(ResultRows.column("message", line));
  }
}
