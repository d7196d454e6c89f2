/*
 * Shared first half of the query generators. generate builds the statement, opens a transaction as
 * the request's principal, runs the query, and passes the rows to the subclass's toRepresentation.
 * Paging happens only when the subclass asked for it and page_size is positive. In that case page
 * wraps the query text and Pagination.page wraps the rows, which need up to one row past the page
 * to tell whether another page exists. The transaction is closed here only if the query fails;
 * after that it goes with the rows to the representation.
 */
package oracle.dbtools.rt.query;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Map;

import oracle.dbtools.common.jdbc.JDBCCallProvider;
import oracle.dbtools.common.jdbc.JDBCException;
import oracle.dbtools.common.query.ResultRow;
import oracle.dbtools.common.service.ServiceLocator;
import oracle.dbtools.common.stmt.Statement;
import oracle.dbtools.common.stmt.StatementBuilder;
import oracle.dbtools.common.txn.Transaction;
import oracle.dbtools.common.util.Closeables;
import oracle.dbtools.common.util.PrimitiveTypes;
import oracle.dbtools.rt.entity.Entity;
import oracle.dbtools.rt.paging.Pagination;
import oracle.dbtools.rt.resource.generator.ResourceGenerator;
import oracle.dbtools.rt.resource.generator.ResourceRequest;
import oracle.dbtools.rt.web.RequestEntity;

/**
 * Runs the query of a handler, as the request's database user, and hands its rows to the
 * representation. A paged query reads only the rows of the page asked for: its text is wrapped in
 * {@code offset :row_offset rows fetch next :row_count rows only}.
 */
public abstract class QueryGeneratorBase implements ResourceGenerator {

    protected QueryGeneratorBase(boolean paged) {
        this.paged = paged;
    }

    @Override
    public Entity generate(ResourceRequest request) throws IOException {
        Map<String, Object> parameters = request.parameters();
        int pageSize = PrimitiveTypes.valueOf(parameters.get("page_size"), Integer.class);
        // A page size of zero or less turns paging off even for a paged generator. Example:
        // page_size 0 runs the query as written.
        boolean paging = paged && pageSize > 0;
        Statement stmt = StatementBuilder.query().append(paging ? page(request.content()) : request.content()).build();
        JDBCCallProvider jdbc = ServiceLocator.acquire(JDBCCallProvider.class);
        Transaction txn = null;
        Iterator<ResultRow> rows;
        try {
            txn = jdbc.transaction(request.request().principal());
            rows = jdbc.query(txn, stmt, parameters, true);
        } catch (SQLException e) {
            // The transaction is closed on failure, because no rows will carry it onward.
            Closeables.close(txn);
            throw JDBCException.wrap(e);
        } catch (RuntimeException e) {
            Closeables.close(txn);
            throw e;
        }
        // -1 tells representations that the rows are not paged.
        long pageOffset = -1;
        if (paging) {
            rows = Pagination.page(rows, pageSize);
            // page_offset is read only when paging, so an unpaged request never needs it.
            pageOffset = PrimitiveTypes.valueOf(parameters.get("page_offset"), Long.class);
        }
        return toRepresentation(request.request(), pageOffset, rows);
    }

    protected abstract Entity toRepresentation(RequestEntity request, long pageOffset, Iterator<ResultRow> rows)
        throws IOException;

    private static String page(String query) {
        String text = query.trim();
        // Trailing semicolons, even with spaces between them, are stripped because they are not
        // allowed inside the subquery. Example: "select * from emp ; ;" becomes "select * from
        // emp".
        while (text.endsWith(";")) {
            text = text.substring(0, text.length() - 1).trim();
        }
        // The newlines keep a trailing "--" comment in the query from hiding the closing
        // parenthesis.
        return "select * from (\n" + text + "\n) q offset :row_offset rows fetch next :row_count rows only";
    }

    private final boolean paged;
}
