/*
 * Serves each request with a new OracleWebAccess and one transaction opened as the request's
 * principal. That same transaction is used for the gateway's init, for the call and for reading
 * the response, so all three share one session. On success, ownership of the transaction passes to
 * the returned entity's body. On a SQL or runtime failure, rollback marks it and closes it here.
 */
package oracle.dbtools.rt.plsql;

import java.io.IOException;
import java.sql.SQLException;

import oracle.dbtools.common.jdbc.JDBCCall;
import oracle.dbtools.common.jdbc.JDBCCallProvider;
import oracle.dbtools.common.jdbc.JDBCException;
import oracle.dbtools.common.service.ServiceLocator;
import oracle.dbtools.common.service.model.Property;
import oracle.dbtools.common.service.model.Service;
import oracle.dbtools.common.stmt.StatementBuilder;
import oracle.dbtools.common.txn.Transaction;
import oracle.dbtools.common.util.Closeables;
import oracle.dbtools.rt.entity.Entities;
import oracle.dbtools.rt.entity.Entity;
import oracle.dbtools.rt.resource.generator.ResourceGenerator;
import oracle.dbtools.rt.resource.generator.ResourceRequest;

/**
 * Runs the PL/SQL block of a handler through the web gateway, on one connection of the request's
 * pool: the gateway is started with the request's environment, the block runs with the handler's
 * parameters bound, and the page that it wrote is the answer. The transaction ends when the
 * answer is closed; a failing block rolls it back.
 */
@Service(properties = { @Property(name = "oracle.dbtools.rt.web.ResourceGenerator", value = PLSQLBlockGenerator.PLSQL_BLOCK_TYPE) })
public class PLSQLBlockGenerator implements ResourceGenerator {

	@Override
	public Entity generate(ResourceRequest request) throws IOException {
		JDBCCallProvider jdbc = ServiceLocator.acquire(JDBCCallProvider.class);
		OracleWebAccess owa = new OracleWebAccess(jdbc);
		Transaction txn = null;
		JDBCCall block = null;
		try {
			// If opening the transaction throws, txn stays null and rollback does nothing.
			txn = jdbc.transaction(request.request().principal());
			owa.init(txn, request.request());
			// The handler's source is appended as-is to a call statement; the request's parameters
			// are bound to it next.
			block = jdbc.call(txn, StatementBuilder.call().append(request.content()).build());
			block.bind(request.parameters());
			block.execute();
			Entity page = owa.response(txn);
			// The transaction is not closed here: alsoClose ties it to the body, so it stays open
			// until the answer is closed.
			return Entities.entity(Closeables.alsoClose(page.body(), txn), page.headers());
		} catch (SQLException e) {
			rollback(txn);
			throw JDBCException.wrap(e);
		} catch (RuntimeException e) {
			rollback(txn);
			throw e;
		} finally {
			// The call statement is closed on every path; the transaction is left to the body or
			// to rollback.
			Closeables.close(block);
		}
	}

	private static void rollback(Transaction txn) {
		if (txn != null) {
			// The transaction is marked rollback-only before it is closed.
			txn.rollbackOnly();
			Closeables.close(txn);
		}
	}

	public static final String PLSQL_BLOCK_TYPE = "plsql/block";
}
