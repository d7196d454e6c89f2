/*
 * Writes the problem data report as a zip of HTML pages. export runs generate under a progress
 * monitor and reports the outcome in a dialog. generate writes one entry for the selected columns,
 * then one per table section built by the model. writePage runs one query per column and problem
 * type through queryCells and emits each row through writeRow. The fields m_done and m_hadErrors
 * accumulate across all pages, and m_monitor is polled between columns and sections so a cancel
 * stops the work.
 */
package oracle.duma.gui.scan.problemReport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JOptionPane;

import oracle.duma.data.common.Column;
import oracle.duma.data.common.Table;
import oracle.duma.data.scan.DatabaseScanSQL;
import oracle.duma.data.scan.problemReport.ProblemDataReportModel;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.common.components.ProgressMonitor;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.scan.ScanTranslations;
import oracle.duma.gui.util.WrapLabel;
import oracle.duma.util.DMULogger;
import oracle.ide.Ide;

/**
 * Writes the problem data report of the wizard's selection into a zip file: one HTML page for the
 * selected columns and one for each section of selected tables, a row for each problem cell
 * (invalid representation, over the column limit, over the data type limit) with its rowid,
 * lengths before and after conversion, the first bytes of its data and their hexadecimal value.
 */
public class ProblemDataReportGenerator
{
    private static ResourceBundle s_bundle = ResourceBundle.getBundle(ScanTranslations.class.getName());
    private static DMULogger s_logger = DMULogger.getLogger(ProblemDataReportGenerator.class.getName());

    /** exception types of the repository and the labels of their cells */
    static final int[] PROBLEM_TYPES = { 2, 4, 8 };
    /**
     * Parallel to PROBLEM_TYPES: index t picks both the exception type queried and the label
     * written in the TYPE column.
     */
    private static final String[] TYPE_KEYS = { "VM_INVALID_REPRESENT", "VM_OVER_COLUMN_LIMIT", "VM_OVER_TYPE_LIMIT" };

    private final ProblemDataReportModel m_model;
    private String m_exportFile;
    /**
     * Bytes of cell text shown and bytes hex-encoded by the query; it is also passed to every
     * column header as a format argument.
     */
    private int m_previewLength = 30;
    /**
     * Set only by export; when generate runs without it, isAborted is always false and writeRow
     * sends no progress updates.
     */
    private ProgressMonitor m_monitor;
    /**
     * Rows written so far over all pages; shown against the model's total problem cell count.
     */
    private long m_done;
    /**
     * Set when a cell query fails; the report is still completed, and the success message gets an
     * extra note.
     */
    private boolean m_hadErrors;

    public ProblemDataReportGenerator(ProblemDataReportModel model)
    {
        m_model = model;
    }

    public void setExportFile(String file)
    {
        m_exportFile = file;
    }

    /**
     * A text that is not a positive number keeps the default of 30 bytes.
     */
    public void setPreviewDataLength(String length)
    {
        try
        {
            // " 50 " gives 50; "0" or "-5" leave the current length; a non-number or null text
            // throws a RuntimeException that is swallowed with the same effect.
            int n = Integer.parseInt(length.trim());
            if (n > 0)
                m_previewLength = n;
        }
        catch (RuntimeException e)
        {
        }
    }

    /**
     * Generates under a progress monitor and tells the user where the report is, or why there is
     * none. A cancelled report leaves no file.
     */
    public void export()
    {
        m_monitor = new ProgressMonitor(Ide.getMainWindow(), s_bundle.getString("PROBLEM_DATA_REPORT_PROCESSING"));
        // A one-element array lets the anonymous Runnable hand its error message back to this
        // method after invokeAndWait returns.
        final String[] error = new String[1];
        m_monitor.invokeAndWait(new Runnable()
        {
            public void run()
            {
                try
                {
                    generate();
                }
                catch (OutOfMemoryError e)
                {
                    // Out-of-memory gets its own message; it is an Error, so the Exception handler
                    // below would not catch it.
                    error[0] = s_bundle.getString("OUTOF_MEMORY_EXPORT_PROBLEM_DATA_REPORT");
                }
                catch (Exception e)
                {
                    s_logger.logException(Level.SEVERE, e);
                    error[0] = MessageFormat.format(s_bundle.getString("PROBLEM_DATA_REPORT_EXPORT_FAILED"), e.getMessage());
                }
            }
        });
        // Checked before the error, so a cancelled run always deletes the partial zip, which
        // generate has already closed by then.
        if (m_monitor.isAbort())
        {
            new File(m_exportFile).delete();
            JOptionPane.showMessageDialog(Ide.getMainWindow(), s_bundle.getString("GENERATION_CANCEL_CONFIRM"),
                    s_bundle.getString("GENERATION_CANCEL"), JOptionPane.INFORMATION_MESSAGE);
        }
        else if (error[0] != null)
            JOptionPane.showMessageDialog(Ide.getMainWindow(), new WrapLabel(error[0]),
                    DialogConstants.getString("LABEL_ERROR"), JOptionPane.ERROR_MESSAGE);
        else
            JOptionPane.showMessageDialog(Ide.getMainWindow(), new WrapLabel(MessageFormat.format(
                    s_bundle.getString("PROBLEM_DATA_REPORT_EXPORT_SUCCESSFUL"), m_exportFile,
                    m_hadErrors ? s_bundle.getString("PROBLEM_DATA_REPORT_EXPORT_SUCCESSFUL_WITH_EXCEPTIONS") : "")),
                    s_bundle.getString("PROBLEM_DATA_REPORT"), JOptionPane.INFORMATION_MESSAGE);
    }

    void generate() throws IOException, SQLException
    {
        // Strips the last extension: "report.zip" gives pages "report_1.html", "report_2.html";
        // "a.b.zip" gives "a.b"; a name with no dot is kept whole.
        String base = new File(m_exportFile).getName().replaceFirst("\\.[^.]*$", "");
        int page = 0;
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(m_exportFile)))
        {
            // One writer serves every entry; because it buffers, each page must be flushed before
            // its entry is closed, or its bytes would land in the next entry.
            Writer out = new OutputStreamWriter(zip, StandardCharsets.UTF_8);
            // The column page is numbered 1 only when columns are selected; otherwise the first
            // section page takes 1.
            if (!m_model.getSelectedColumnPropertiesList().isEmpty())
                writePage(zip, out, base + "_" + (++page) + ".html", m_model.getSelectedColumnPropertiesList());
            m_model.buildSectionsTablePropertiesList(m_model.getSelectedTablePropertiesList());
            for (LinkedList<TableProperties> section : m_model.getTablePropertiesSectionList())
            {
                if (isAborted())
                    return;
                // Cleared before each section so that columns of the previous section are not
                // written again.
                m_model.getGeneratedSectionColumnPropertiesList().clear();
                m_model.buildColumnPropertiesFromTablePropertiesSection(section);
                writePage(zip, out, base + "_" + (++page) + ".html", m_model.getGeneratedSectionColumnPropertiesList());
            }
            out.flush();
        }
    }

    private boolean isAborted()
    {
        return m_monitor != null && m_monitor.isAbort();
    }

    private void writePage(ZipOutputStream zip, Writer out, String name, List<ColumnProperties> columns) throws IOException
    {
        // The running page counter keeps entry names distinct, which the zip stream requires.
        zip.putNextEntry(new ZipEntry(name));
        out.write("<html><head><meta charset=\"UTF-8\"><title>" + escape(name) + "</title></head><body>\n<table border=\"1\">\n<tr>");
        for (String key : Arrays.asList("SCHEMA_NAME", "TABLE_NAME", "COLUMN_NAME", "DATA_TYPE", "ROWID", "TYPE",
                "CURRENT_DATA_LENGTH", "POST_CONVERSION_DATA_LENGTH", "CELL_DATA", "HEXADECIMAL_VALUE"))
            out.write("<th>" + escape(MessageFormat.format(s_bundle.getString(key), m_previewLength)) + "</th>");
        out.write("</tr>\n");
        for (ColumnProperties props : columns)
        {
            if (isAborted())
                break;
            Column column = props.getDBObject();
            for (int t = 0; t < PROBLEM_TYPES.length; t++)
            {
                List<Map<String, Object>> rows;
                try
                {
                    // Three queries per column, one for each problem type.
                    rows = queryCells(column, PROBLEM_TYPES[t]);
                }
                catch (SQLException e)
                {
                    s_logger.logException(Level.WARNING, e);
                    m_hadErrors = true;
                    // A failed query is logged and only that type of that column is skipped.
                    continue;
                }
                for (Map<String, Object> row : rows)
                    writeRow(out, column, s_bundle.getString(TYPE_KEYS[t]), row);
            }
        }
        out.write("</table>\n</body></html>\n");
        out.flush();
        zip.closeEntry();
    }

    /**
     * The problem cells of a column of one exception type: rowid, data, length now and in the
     * target character set, and the hexadecimal value of the first bytes.
     */
    private List<Map<String, Object>> queryCells(Column column, int type) throws SQLException
    {
        Table table = column.getTable();
        // The column is qualified with the alias T, which the select expressions below repeat.
        String col = "T." + column.getQualifiedName();
        // Fills the shared template with the rowid expression, its alias, the four cell
        // expressions and the quoted table name. LEN is the byte length now, POST_LEN the byte
        // length after convert to the bound character set, and HEX the hex of the first bound
        // number of bytes.
        String sql = String.format(DatabaseScanSQL.QUERY_EXCEPTIONAL_CELL_DATA, "rowid", "ROW_ID",
                col + " CELL, lengthb(" + col + ") LEN, lengthb(convert(" + col + ", ?)) POST_LEN, "
                        + "rawtohex(utl_raw.cast_to_raw(substrb(" + col + ", 1, ?))) HEX",
                table.getQuotedFullName());
        // Order must match the placeholders: the migration character set for convert, then the
        // preview length for substrb, then table name, owner, column name and exception type.
        List<Object> params = Arrays.<Object> asList(m_model.getDbpro().getProject().getMigrationCharsetName(),
                m_previewLength, table.getName(), table.getUser().getName(), column.getName(), type);
        // Each row is a map keyed by the aliases CELL, LEN, POST_LEN, HEX and ROW_ID that writeRow
        // reads.
        return SQLUtil.getInstance().executeReturnArrayList(m_model.getDbpro().getConnectionInfo(), sql, params);
    }

    private void writeRow(Writer out, Column column, String type, Map<String, Object> row) throws IOException
    {
        Object cell = row.get("CELL");
        String text = cell == null ? "" : cell.toString();
        // Truncation counts UTF-8 bytes: with 30 bytes, ten 3-byte characters fit exactly, while a
        // cut inside a character is decoded as a replacement character.
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > m_previewLength)
            text = new String(bytes, 0, m_previewLength, StandardCharsets.UTF_8);
        out.write("<tr>");
        // These ten values must stay in the order of the ten header keys in writePage.
        for (Object value : new Object[] { column.getTable().getUser().getName(), column.getTable().getName(),
                column.getName(), column.getDataType(), row.get("ROW_ID"), type, row.get("LEN"), row.get("POST_LEN"),
                text, row.get("HEX") })
            out.write("<td>" + escape(value == null ? "" : value.toString()) + "</td>");
        out.write("</tr>\n");
        m_done++;
        if (m_monitor != null)
            m_monitor.updateInfo(MessageFormat.format(s_bundle.getString("GENERATING_PROGRESS"), m_done,
                    m_model.getProblemCellDataAmount()));
    }

    static String escape(String text)
    {
        // & is replaced first so that the entities added after it are not escaped again: "<"
        // becomes "&lt;", not "&amp;lt;".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
