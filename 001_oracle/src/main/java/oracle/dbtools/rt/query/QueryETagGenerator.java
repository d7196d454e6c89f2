/*
 * Computes an ETag by running the template's ETag query as the request's principal and hashing
 * every column of every row. The answer carries only the ETag header and no body. The rows and the
 * transaction are both closed in finally, so nothing outlives the call.
 */
package oracle.dbtools.rt.query;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;
import java.util.Iterator;

import oracle.dbtools.common.jdbc.JDBCCallProvider;
import oracle.dbtools.common.jdbc.JDBCException;
import oracle.dbtools.common.query.ResultRow;
import oracle.dbtools.common.service.ServiceLocator;
import oracle.dbtools.common.service.model.Property;
import oracle.dbtools.common.service.model.Service;
import oracle.dbtools.common.stmt.StatementBuilder;
import oracle.dbtools.common.txn.Transaction;
import oracle.dbtools.common.util.Closeables;
import oracle.dbtools.common.util.Hex;
import oracle.dbtools.common.util.PrimitiveTypes;
import oracle.dbtools.rt.entity.Entities;
import oracle.dbtools.rt.entity.Entity;
import oracle.dbtools.rt.resource.generator.ResourceGenerator;
import oracle.dbtools.rt.resource.generator.ResourceRequest;
import oracle.dbtools.rt.web.HttpHeader;

/**
 * The ETag of a resource whose template names an ETag query: the SHA-256 digest of the rows of
 * that query, answered in the ETag header.
 */
@Service(properties = { @Property(name = "oracle.dbtools.rt.web.ResourceGenerator", value = "header/etag") })
public class QueryETagGenerator implements ResourceGenerator {

    @Override
    public Entity generate(ResourceRequest request) throws IOException {
        JDBCCallProvider jdbc = ServiceLocator.acquire(JDBCCallProvider.class);
        Transaction txn = null;
        Iterator<ResultRow> rows = null;
        try {
            // The digest is created before any transaction exists, so a missing SHA-256 algorithm
            // fails with nothing to close.
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            txn = jdbc.transaction(request.request().principal());
            rows = jdbc.query(txn, StatementBuilder.query().append(request.content()).build(), request.parameters(), false);
            while (rows.hasNext()) {
                ResultRow row = rows.next();
                // Columns count from 1 up to and including size().
                for (int i = 1; i <= row.size(); i++) {
                    // Each value is hashed as UTF-8 text. If the string form is null,
                    // String.valueOf hashes the four characters "null".
                    digest.update(String.valueOf(PrimitiveTypes.string(row.get(i))).getBytes(StandardCharsets.UTF_8));
                    // A zero byte after each column keeps the columns apart. Example: the columns
                    // "ab","c" hash differently from "a","bc".
                    digest.update((byte)0);
                }
                // A byte 1 ends each row, so row boundaries count. An empty result hashes no bytes
                // at all.
                digest.update((byte)1);
            }
            return Entities.entity(null, Entities.headers(HttpHeader.ETAG, Hex.encode(digest.digest())));
        } catch (SQLException e) {
            throw JDBCException.wrap(e);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } finally {
            // Runs on every path, including when query() throws and rows is still null.
            Closeables.close(rows, txn);
        }
    }
}
