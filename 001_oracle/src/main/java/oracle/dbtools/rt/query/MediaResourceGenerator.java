/*
 * Turns the first row of a handler's query into a response whose body is the row's content and
 * whose type is taken from the row. It is built unpaged through QueryGeneratorBase, so
 * toRepresentation always gets pageOffset -1 and the raw rows. Only one row is read, and the rows
 * are closed whatever happens.
 */
package oracle.dbtools.rt.query;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.sql.Blob;
import java.sql.SQLException;
import java.util.Iterator;

import oracle.dbtools.common.jdbc.JDBCException;
import oracle.dbtools.common.query.ResultRow;
import oracle.dbtools.common.service.model.Property;
import oracle.dbtools.common.service.model.Service;
import oracle.dbtools.common.util.Closeables;
import oracle.dbtools.rt.entity.Entities;
import oracle.dbtools.rt.entity.Entity;
import oracle.dbtools.rt.resource.generator.ResourceGenerator;
import oracle.dbtools.rt.web.HttpHeader;
import oracle.dbtools.rt.web.RequestEntity;
import oracle.dbtools.rt.web.WebException;

/**
 * Generates a media resource from the first row of a query: its first column is the content
 * type, its second the content (binary, or text written in UTF-8; null is no body); no row is 404.
 */
@Service(properties = { @Property(name = "oracle.dbtools.rt.web.ResourceGenerator", value = MediaResourceGenerator.MEDIA_TYPE) })
public class MediaResourceGenerator extends QueryGeneratorBase implements ResourceGenerator {

    public MediaResourceGenerator() {
        // false means the query always runs as written, and page_size is ignored.
        super(false);
    }

    @Override
    protected Entity toRepresentation(RequestEntity request, long pageOffset, Iterator<ResultRow> rows) throws IOException {
        try {
            // With no row at all the answer is 404; the finally block still closes the rows.
            if (!rows.hasNext()) {
                throw WebException.notFound();
            }
            ResultRow row = rows.next();
            // Columns count from 1: column 1 holds the content type and column 2 the content.
            Object content = row.get(2);
            if (content instanceof Blob) {
                // Blob positions start at 1, so getBytes(1, length) copies the whole value into
                // one byte array in memory.
                content = ((Blob)content).getBytes(1, (int)((Blob)content).length());
            } else if (content != null && !(content instanceof byte[])) {
                // Any other non-null value, such as text or a number, is read as a String and
                // encoded in UTF-8.
                content = row.get(2, String.class).getBytes(StandardCharsets.UTF_8);
            }
            // A null content gives an entity with no body, but the Content-Type header is still
            // set.
            return Entities.entity(content == null ? null : new ByteArrayInputStream((byte[])content),
                                   Entities.headers(HttpHeader.CONTENT_TYPE, row.get(1, String.class)));
        } catch (SQLException e) {
            // SQLExceptions from reading the Blob arrive here too, as well as those from the rows.
            throw JDBCException.wrap(e);
        } finally {
            Closeables.close(rows);
        }
    }

    public static final String MEDIA_TYPE = "resource/lob";
}
