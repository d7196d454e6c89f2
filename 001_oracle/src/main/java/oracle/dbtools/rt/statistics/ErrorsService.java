/*
 * Exposes the error messages held by the Statistics singleton at "_/statistics/errors". GET takes
 * the current report's error list, walks it in reverse list order, converts each message to a
 * ResultRow and streams the rows as JSON. DELETE empties that list and replies with no content.
 */
package oracle.dbtools.rt.statistics;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import oracle.dbtools.apex.statistics.ErrorMessage;
import oracle.dbtools.apex.statistics.Statistics;
import oracle.dbtools.common.query.ResultRow;
import oracle.dbtools.common.service.model.Service;
import oracle.dbtools.common.util.Collections;
import oracle.dbtools.common.util.Iterators;
import oracle.dbtools.json.JSONOptions;
import oracle.dbtools.rt.entity.Entity;
import oracle.dbtools.rt.json.query.JSONQueryStream;
import oracle.dbtools.rt.web.AcceptFormatting;
import oracle.dbtools.rt.web.ContentTypes;
import oracle.dbtools.rt.web.HttpHeader;
import oracle.dbtools.rt.web.HttpMethod;
import oracle.dbtools.rt.web.HttpResources;
import oracle.dbtools.rt.web.RequestEntity;
import oracle.dbtools.rt.web.RequestHandler;
import oracle.dbtools.rt.web.RequestHandlerMetaData;
import oracle.dbtools.rt.web.ResourceDispatcher;

@Service(provides = ResourceDispatcher.class)
public class ErrorsService extends RequestHandler {

  /**
   * One shared converter is used by every GET; Iterators.transform applies it to each ErrorMessage
   * as the rows are read.
   */
  private static final ErrorMessageToResultRow ERRORS_TO_ROWS = new ErrorMessageToResultRow();
  
  public ErrorsService() {
    super(META_DATA);
  }
  
  @Override
  protected Entity delete(RequestEntity request) throws IOException {
    // After this, GET returns no rows until new errors are recorded in Statistics.
    Statistics.getInstance().clearErrorMessages();
    return HttpResources.NO_CONTENT;
  }
  
  @Override
  protected Entity get(RequestEntity request) throws IOException {

    // Formatting parameters taken from the request become the JSON options, so the caller can
    // shape this output; the log endpoint ignores them.
    AcceptFormatting contentFormatting = AcceptFormatting.contentFormatting(request);
    
    JSONOptions options = JSONOptions.configure(contentFormatting.parameters());
    
    Statistics.Report report = Statistics.getInstance().getReport();
    List<ErrorMessage> errors = report.getErrors();
    // Conversion is lazy: each message becomes a row only when JSONQueryStream pulls it while
    // writing. An empty list gives a stream with no rows.
    Iterator<ResultRow> rows = asResultRows(Collections.reverseIterator(errors));

    return entity(
        new JSONQueryStream( rows, options, false, null ),
        headers(HttpHeader.CONTENT_TYPE, ContentTypes.JSON) );
  }
  
  private Iterator<ResultRow> asResultRows(Iterator<ErrorMessage> errors) {
    return Iterators.transform(errors, ERRORS_TO_ROWS);
  }
  
  public static final RequestHandlerMetaData META_DATA = secureService("_/statistics/errors", HttpMethod.GET);

}
