/*
 * Exposes the log lines held by the Statistics singleton at "_/statistics/log". GET takes the
 * current report's log strings, walks them in reverse list order, converts each to a ResultRow and
 * streams them as JSON. DELETE clears the log and replies with no content.
 */
package oracle.dbtools.rt.statistics;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import oracle.dbtools.apex.statistics.Statistics;
import oracle.dbtools.common.query.ResultRow;
import oracle.dbtools.common.service.model.Service;
import oracle.dbtools.common.util.Collections;
import oracle.dbtools.common.util.Iterators;
import oracle.dbtools.json.JSONOptions;
import oracle.dbtools.rt.entity.Entity;
import oracle.dbtools.rt.json.query.JSONQueryStream;
import oracle.dbtools.rt.web.ContentTypes;
import oracle.dbtools.rt.web.HttpHeader;
import oracle.dbtools.rt.web.HttpMethod;
import oracle.dbtools.rt.web.HttpResources;
import oracle.dbtools.rt.web.RequestEntity;
import oracle.dbtools.rt.web.RequestHandler;
import oracle.dbtools.rt.web.RequestHandlerMetaData;
import oracle.dbtools.rt.web.ResourceDispatcher;

@Service(provides = ResourceDispatcher.class)
public class LogService extends RequestHandler {

  public LogService() {
    super(META_DATA);
  }
  
  @Override
  protected Entity delete(RequestEntity request) throws IOException {
    // Empties the log in the Statistics singleton, so the next GET streams no rows until more
    // lines are logged.
    Statistics.getInstance().clearLogging();
    return HttpResources.NO_CONTENT;
  }
  
  @Override
  protected Entity get(RequestEntity request) throws IOException {

    Statistics.Report report = Statistics.getInstance().getReport();
    List<String> logs = report.getLogs();
    // Rows are built lazily as the stream writes; the report's list is read back to front.
    Iterator<ResultRow> rows = asResultRows(Collections.reverseIterator(logs));

    // Default JSON options are always used here; request formatting parameters have no effect on
    // this output.
    return entity(
        new JSONQueryStream( rows, JSONOptions.DEFAULT_JSON_OPTIONS, false, null ),
        headers(HttpHeader.CONTENT_TYPE, ContentTypes.JSON) );
    
  }
  
  private Iterator<ResultRow> asResultRows(Iterator<String> errors) {
    return Iterators.transform(errors, LOGS_TO_ROWS);
  }
  
  /**
   * One shared converter turns each log string into a ResultRow for every GET.
   */
  private static final LogMessageToResultRow LOGS_TO_ROWS = new LogMessageToResultRow();
  
  public static final RequestHandlerMetaData META_DATA = secureService("_/statistics/log", HttpMethod.GET);

}
