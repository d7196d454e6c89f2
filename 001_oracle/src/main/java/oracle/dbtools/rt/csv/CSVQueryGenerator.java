/*
 * Turns query rows into one CSV text held wholly in memory, then wraps it as an entity of the CSV
 * content type. The first row also supplies the header line of column names. Each line is
 * CRLF-terminated, and quote makes a field safe for the comma join.
 */
package oracle.dbtools.rt.csv;

import java.io.IOException;
import java.util.Iterator;

import oracle.dbtools.common.query.ResultRow;
import oracle.dbtools.common.service.model.Property;
import oracle.dbtools.common.service.model.Service;
import oracle.dbtools.common.util.Closeables;
import oracle.dbtools.common.util.StreamCopy;
import oracle.dbtools.rt.entity.Entities;
import oracle.dbtools.rt.entity.Entity;
import oracle.dbtools.rt.query.QueryGeneratorBase;
import oracle.dbtools.rt.resource.generator.ResourceGenerator;
import oracle.dbtools.rt.web.ContentTypes;
import oracle.dbtools.rt.web.HttpHeader;
import oracle.dbtools.rt.web.RequestEntity;

/**
 * Generates the rows of a query as comma-separated values: a line of the column names, then a
 * line a row; a value holding a comma, a quote or a line break is quoted.
 */
@Service(properties = { @Property(name = "oracle.dbtools.rt.web.ResourceGenerator", value = CSVQueryGenerator.CSV_QUERY_TYPE) })
public class CSVQueryGenerator extends QueryGeneratorBase implements ResourceGenerator {

    public CSVQueryGenerator() {
        super(false);
    }

    @Override
    protected Entity toRepresentation(RequestEntity request, long pageOffset, Iterator<ResultRow> rows) throws IOException {
        StringBuilder csv = new StringBuilder();
        try {
            // first is true only for the first row, so the header is written once, before that
            // row's values.
            for (boolean first = true; rows.hasNext(); first = false) {
                ResultRow row = rows.next();
                // One array per row holds the header names first and is then refilled with that
                // row's values.
                String[] values = new String[row.size()];
                if (first) {
                    // Row columns are 1-based, and the array is 0-based.
                    for (int i = 1; i <= row.size(); i++) {
                        values[i - 1] = quote(row.name(i));
                    }
                    csv.append(CommaSeparatedValues.string(values)).append("\r\n");
                }
                for (int i = 1; i <= row.size(); i++) {
                    // Each value is read as a String before it is quoted.
                    values[i - 1] = quote(row.get(i, String.class));
                }
                csv.append(CommaSeparatedValues.string(values)).append("\r\n");
            }
        } finally {
            // The rows are closed even when reading or quoting fails.
            Closeables.close(rows);
        }
        // With no rows, the body is empty and has no header line.
        return Entities.entity(StreamCopy.toInputStream(csv.toString()), Entities.headers(HttpHeader.CONTENT_TYPE, ContentTypes.CSV));
    }

    private static String quote(String value) {
        // A null value is written as an empty field.
        if (value == null) {
            return "";
        }
        if (value.contains(",") || value.contains("\"") || value.contains("\n") || value.contains("\r")) {
            // Inner quotes are doubled inside the surrounding quotes: a"b becomes "a""b", and a,b
            // becomes "a,b".
            return "\"" + value.replace("\"", "\"\"") + "\"";
        }
        return value;
    }

    public static final String CSV_QUERY_TYPE = "csv/query";
}
