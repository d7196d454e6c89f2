/*
 * Holds the four fixed gateway calls, each built into a Statement once when the enum is loaded.
 * INIT sets up the CGI environment from a header count and two parallel arrays. GET_PAGE then
 * collects the page the gateway wrote and reports whether a document download was requested. When
 * it was, DOWNLOAD_BLOB or DOWNLOAD_BFILE returns the document body as a stream.
 */
package oracle.dbtools.apex;

import java.io.InputStream;
import java.io.Reader;

import oracle.dbtools.common.stmt.ParameterAccess;
import oracle.dbtools.common.stmt.Statement;
import oracle.dbtools.common.stmt.StatementBuilder;

/**
 * The calls of the database's PL/SQL web gateway: start it with the request's CGI environment,
 * take the page it wrote (and whether it is a document download), take the document.
 */
public enum OWAStatement {
    /**
     * The count and the two arrays line up with what OWA.Headers gives from getSize, getNames and
     * getValues.
     */
    INIT(StatementBuilder.call()
        .append("begin owa.init_cgi_env(:num_headers, :header_names, :header_values); end;")
        .parameter("num_headers", Integer.class).parameter("header_names", String[].class)
        .parameter("header_values", String[].class)),
    /**
     * n starts at the largest integer so that get_page is not capped, and the loop then runs over
     * the n lines it returned. Null lines are skipped, text is always bound to null, and is_file
     * is the string 'true' or 'false' rather than a boolean. doc_info carries what
     * get_download_file returned, and is null when there is no download.
     */
    GET_PAGE(StatementBuilder.call()
        .append("declare page htp.htbuf_arr; n integer := 2147483647; doc varchar2(4000); c clob; begin")
        .append(" owa.get_page(page, n); dbms_lob.createtemporary(c, true);")
        .append(" for i in 1 .. n loop if page(i) is not null then dbms_lob.writeappend(c, length(page(i)), page(i)); end if; end loop;")
        .append(" :lob := c; :text := null;")
        .append(" if wpg_docload.is_file_download then wpg_docload.get_download_file(doc); :is_file := 'true'; :doc_info := doc;")
        .append(" else :is_file := 'false'; :doc_info := null; end if; end;")
        .parameter("lob", Reader.class, ParameterAccess.OUT).parameter("text", String.class, ParameterAccess.OUT)
        .parameter("is_file", String.class, ParameterAccess.OUT).parameter("doc_info", String.class, ParameterAccess.OUT)),
    DOWNLOAD_BLOB(StatementBuilder.call()
        .append("declare b blob; begin wpg_docload.get_download_blob(b); :content := b; end;")
        .parameter("content", InputStream.class, ParameterAccess.OUT)),
    /**
     * The file is loaded into a temporary BLOB and closed again, so the caller reads it through
     * the same InputStream output as DOWNLOAD_BLOB.
     */
    DOWNLOAD_BFILE(StatementBuilder.call()
        .append("declare f bfile; b blob; begin wpg_docload.get_download_bfile(f); dbms_lob.createtemporary(b, true);")
        .append(" dbms_lob.fileopen(f); dbms_lob.loadfromfile(b, f, dbms_lob.getlength(f)); dbms_lob.fileclose(f); :content := b; end;")
        .parameter("content", InputStream.class, ParameterAccess.OUT));

    /**
     * The builder runs once per constant, and every caller shares the resulting Statement.
     */
    OWAStatement(StatementBuilder builder) {
        this.stmt = builder.build();
    }

    public Statement stmt() {
        return stmt;
    }

    private final Statement stmt;
}
