/*
 * Writes a scan report as an HTML file built from a tree-table's rows, preceded either by database
 * character set, size, scan-result and status sections or by scan-progress tables, and copies the
 * icons shown in the tree column into an "_img/" folder beside it. export runs generateReport
 * inside a progress monitor, and generateReport calls exportHTMLFile, which opens m_writer and has
 * generateHTMLContent fill m_buffer through the generate* methods. generateTable writes the buffer
 * to the file after every row, and genTreeCell records icon URLs in icons_set, which writeIcons
 * reads only after the HTML is done. A DB_WILL_DISCONNECT event sets the volatile stop flag, which
 * makes the row loops return early; a monitor abort ends generateTable and skips the icon copy.
 */
package oracle.duma.gui.scan.report;

import java.awt.Component;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.TreePath;

import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.Translations;
import oracle.duma.gui.common.components.ProgressMonitor;
import oracle.duma.gui.common.event.DUMAEvent;
import oracle.duma.gui.common.event.EventDispatcher;
import oracle.duma.gui.common.event.EventHandler;
import oracle.duma.gui.common.event.EventID;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.common.properties.DatabasePropertiesInfoPanel;
import oracle.duma.gui.common.properties.PropertiesInfoPanel;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.panel.status.CleanseStep;
import oracle.duma.gui.scan.ScanTranslations;
import oracle.duma.gui.scan.monitor.ScanMonitorPanel;
import oracle.duma.gui.util.NormalJTable;
import oracle.duma.util.DMULogger;
import oracle.duma.util.DUMAClientConstant;
import oracle.ide.Ide;
import oracle.ide.controls.JTreeTable;
import oracle.ide.webbrowser.BrowserRunner;

/**
 * This is used for generate HTML and extract the corresponding Icon and write
 * to the same folder.
 */

public class ReportHTMLGenerator implements EventHandler {
	private static ResourceBundle s_bundle = ResourceBundle.getBundle(ScanTranslations.class.getName());
	protected JTreeTable m_table;
	protected Project m_dp;
	protected ScanMonitorPanel m_panel;
	/**
	 * Holds HTML not yet written to the file; flushBuffer empties it, so after exportHTMLFile
	 * completes getBuffer returns an empty buffer.
	 */
	protected StringBuffer m_buffer;
	/**
	 * Opened by exportHTMLFile and closed in its finally block; flushBuffer needs it open, so
	 * content generation only works inside that method.
	 */
	protected BufferedWriter m_writer;

	/**
	 * CSS class names written into the class attributes; generateCSS defines a matching style rule
	 * for each.
	 */
	protected static String OraHeader = "OraHeader";
	protected static String OraHeaderSub = "OraHeaderSub";
	protected static String OraTableColumnHeader = "OraTableColumnHeader";
	protected static String OraTableCellText = "OraTableCellText";

	/**
	 * Icon description URL to icon, filled by genTreeCell while rows are rendered; a repeated URL
	 * keeps a single entry, so each icon file is copied once.
	 */
	protected HashMap<String, ImageIcon> icons_set = new HashMap<String, ImageIcon>();

	/**
	 * Used both as the img src prefix and as the folder writeIcons creates, so the relative links
	 * in the page resolve to the copied files.
	 */
	protected static String imgDir = "_img/";
	protected String exportDir;
	protected String exportFile;
	/**
	 * Assigned only in export, and generateReport and generateTable read it, so the export path
	 * must start from export.
	 */
	private ProgressMonitor monitor;
	/**
	 * True selects the scan-progress layout instead of the database sections and also suppresses
	 * the open-in-browser prompt after export.
	 */
	private boolean flag = false;
	
	/**
	 * Volatile so a write made by handlEvent on another thread is seen by the generation loops
	 * without locking.
	 */
	private volatile boolean stop = false;
	
	private static DMULogger m_logger = DMULogger
			.getLogger("oracle.duma.gui.scan.report.ReportHTMLGenerator");

	public ReportHTMLGenerator(JTreeTable table, Project dp) {
		m_table = table;
		m_dp = dp;
		// Registered at construction so a disconnect that arrives during a later export can stop
		// it.
		EventDispatcher.getInstance().registerHandler(this);
	}

	/**
	 * Constructor with a ScanMonitorPanel object as parameter
	 */
	public ReportHTMLGenerator(JTreeTable table, Project dp,
			ScanMonitorPanel panel) {
		m_table = table;
		m_dp = dp;
		// Only this constructor sets m_panel, which generateGenreralScanInfo reads, so a
		// scan-progress export needs this form.
		m_panel = panel;
		EventDispatcher.getInstance().registerHandler(this);
	}

	public void setExportDir(String exportDir) {
		this.exportDir = exportDir;
	}

	public void setExportFile(String exportFile) {
		this.exportFile = exportFile;
	}

	public StringBuffer getBuffer() {
		return m_buffer;
	}

	public void export() {
		export(false);
	}

	public void export(boolean enableCancelThreadButton) {
		monitor = new ProgressMonitor(Ide.getMainWindow(),
				s_bundle.getString("EXPORTING_LABEL"));
		// Exceptions from generateReport are logged and shown in an error dialog, not rethrown, so
		// callers of export never see the failure.
		monitor.invokeAndWait(enableCancelThreadButton, new Runnable() {
			@Override
			public void run() {
				try {
					generateReport();
				} catch (Exception e) {
					m_logger.logException(Level.SEVERE, e);
					JOptionPane.showMessageDialog(
							Ide.getMainWindow(),
							s_bundle.getString("EXPORT_FAILED") + "\n \t\t"
									+ e.getMessage(), DialogConstants
									.getString("LABEL_ERROR"),
							JOptionPane.ERROR_MESSAGE);
				}
			}
		});
	}

	private void generateReport() throws Exception {

		// The normalized directory is prefixed directly to the file name, and the same string is
		// the base for the icon folder.
		exportDir = ReportExporter.normalDirName(exportDir);
		String outputHTML = exportDir + exportFile;
		exportHTMLFile(outputHTML);
		// After an abort the partial HTML stays on disk, but icons are not copied and no prompt
		// appears.
		if (monitor.isAbort()) {
			return;
		}
		writeIcons(exportDir, icons_set.keySet());
		// Only the database report offers to open the result; the scan-progress export finishes
		// silently.
		if (!isScanProgressToExport()) {
			if (JOptionPane.showConfirmDialog(Ide.getMainWindow(),
					String.format(s_bundle.getString("SCAN_REPORT_EXPORT_TO"), outputHTML), s_bundle
							.getString("EXPORT_SUCCESS"),
					JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {

				URL url = new URL("file://" + outputHTML);
				BrowserRunner.getBrowserRunner().runBrowserOnURL(url, null,
						null);
			}
		}
	}

	public void exportHTMLFile(String fileURL) throws Exception {
		File htmlFile = null;
		try {
			htmlFile = new File(fileURL);
			// createNewFile returns false for an existing file, which is fine because FileWriter
			// truncates it anyway.
			htmlFile.createNewFile();
			// An earlier export leaves the file read-only, so owner write is restored before
			// opening it.
			htmlFile.setWritable(true, true);
			m_writer = new BufferedWriter(new FileWriter(htmlFile));
			generateHTMLContent();
			// Writes what generateTable left unflushed, namely the closing table tag and the
			// footer.
			flushBuffer(m_buffer);
			m_writer.flush();
		}

		finally {
			if (m_writer != null)
				m_writer.close();
			if (htmlFile != null) {
				// Clears read, write and execute for everyone and then grants read to the owner
				// alone, leaving the report read-only to its owner.
				htmlFile.setReadable(false);
				htmlFile.setExecutable(false);
				htmlFile.setWritable(false);
				htmlFile.setReadable(true, true);
			}
		}
	}

	public void generateHTMLContent() throws Exception {
		// A fresh buffer per call, so nothing from an earlier export leaks into this page.
		m_buffer = new StringBuffer();

		generateHeader(m_buffer, m_dp.getProjectName());
		if (isScanProgressToExport()) {
			generateGenreralScanInfo(m_buffer);
		}else{
			generateDBContents(m_buffer);
		}
		generateTableHeader(m_buffer);
		generateTable(m_buffer);
		generateFooter(m_buffer);
	}

	protected void generateTable(StringBuffer buffer) throws Exception {
		// Rows come from the table's current view, so collapsed tree nodes' children are not
		// exported.
		for (int i = 0; i < m_table.getRowCount(); ++i) {
			// Either stop condition leaves the loop at the current row and skips the closing table
			// tag.
			if (monitor.isAbort()) {
				return;
			}
			
			if(stop){
				return;
			}
			buffer.append("\n\t\t<tr class=\"" + OraTableCellText + "\" >");
			for (int j = 0; j < m_table.getColumnCount(); ++j) {
				if(stop){
					return;
				}
				buffer.append("\n\t\t\t <td>");
				// Column 0 is the tree column and is rendered with its icon and depth indent; a
				// null value elsewhere gives an empty cell.
				if (j == 0)
					genTreeCell(i, buffer);
				else if (m_table.getValueAt(i, j) != null)
					buffer.append(escapeHtml(m_table.getValueAt(i, j).toString()));
				buffer.append("</td>");
			}
			buffer.append("\n\t\t</tr>");
			// Writing after every row keeps at most one row's HTML in memory.
			flushBuffer(buffer);
		}
		buffer.append("</table>");
	}

	protected static void generateFooter(StringBuffer buffer) {
		buffer.append("\n        <font face=\"Arial, Helvetica, sans-serif\" size=\"1\"> "
				+ "<br><br>"
				+ new Date()
				+ "<br>Generated by: "
				+ Translations.getProductName()
				+ " "
				+ DUMAClientConstant.getDMUVersionName()
				+ "<br>"
				+ "\n</font>");
		buffer.append("\n</html>");
	}

	protected void generateTableHeader(StringBuffer buffer) {
		if (isScanProgressToExport()) {
			buffer.append("\n<p class=\"OraHeaderSub\">"
					+ "Table Scan Details - " + escapeHtml(m_dp.getProjectName()) + "</p>");
		}else{
			buffer.append("\n<p class=\"OraHeaderSub\">"
					+ "Scan Report Details - " + escapeHtml(m_dp.getProjectName()) + "</p>");
		}
		buffer.append("\n<table width=90%>");

		int numOfColumn = m_table.getColumnCount();
		TableColumnModel columnModel = m_table.getColumnModel();

		// Each header cell gets its column's share of the total width, truncated: widths 100 and
		// 200 give 33% and 66%.
		int totalWidth = 0;
		int[] width = new int[numOfColumn];
		for (int j = 0; j < numOfColumn; ++j) {
			width[j] = columnModel.getColumn(j).getWidth();
			totalWidth += width[j];

		}

		buffer.append("\n\t<tr class=\"" + OraTableColumnHeader + "\">");
		for (int i = 0; i < numOfColumn; ++i) {
			buffer.append("\n\t\t<td width=" + (int) ((float) width[i]
					/ totalWidth * 100) + "% >");
			buffer.append(escapeHtml(m_table.getColumnName(i)));
			buffer.append("</td>");
		}
		buffer.append("\n\t</tr>");
	}

	protected static void generateCSS(StringBuffer buffer) {
		buffer.append("\n\t\t<style>");

		buffer.append("\n\t\t\t.OraHeader,.x14 {font-family:Arial,Helvetica,Geneva,sans-serif;"
				+ "font-size:16pt;color:#336699}");

		buffer.append("\n\t\t\t.OraHeaderSub,.x15 {font-family:Arial,Helvetica,Geneva,sans-serif;font-size:13pt;color:#336699;font-weight:bold}");

		buffer.append("\n\t\t\t.OraTableColumnHeader,.x1x {font-family:Arial,Helvetica,Geneva,sans-serif"
				+ ";font-size:10pt;font-weight:bold;text-align:left;background-color:#cccc99;color:#336699;vertical-align:bottom}");

		buffer.append("\n\t\t\t.OraTableCellText,.x29 {font-family:Arial,Helvetica,Geneva,sans"
				+ "-serif;font-size:10pt;background-color:#f7f7e7;color:#000000;vertical-align:baseline}");

		buffer.append("\n\t\t</style>");

	}

	protected static void generateHeader(StringBuffer buffer, String header) {
		buffer.append("<html>\n\t<head>\n\t\t<title>");
		buffer.append(escapeHtml(header) + " Scan Report" + "</title>");
		generateCSS(buffer);
		buffer.append("\n\t</head>");
	}
	
	/**
	 * Reads properties from the connected project node, not from m_dp, and wraps each model in a
	 * table so generateTableDetails can read column names and widths.
	 */
	public void generateDBContents(StringBuffer buffer) throws SQLException{
		DatabaseProperties databaseProperties = ProjectTree
				.getProjectTree().getConnectedProjectNode()
				.getDatabaseMigrationProperties();
		
		PropertiesInfoPanel.ScanResultsTableModel model_current = new PropertiesInfoPanel.ScanResultsTableModel(databaseProperties);
		PropertiesInfoPanel.ScanResultsTableModel model_scheduled = new PropertiesInfoPanel.ScanResultsTableModel(databaseProperties);
		DatabasePropertiesInfoPanel.DatabaseSizeTableModel model_size = new DatabasePropertiesInfoPanel.DatabaseSizeTableModel(databaseProperties);
		
		NormalJTable resultTable_current = new NormalJTable(model_current);
		// The scheduled model must be flagged before its table is built so that table shows
		// results including scheduled cleansing.
		model_scheduled.setSchedule(true);
		NormalJTable resultTable_scheduled = new NormalJTable(model_scheduled);
		NormalJTable sizeTable = new NormalJTable(model_size);
		
		//Character Set
		buffer.append("\n<p class=\"OraHeaderSub\">"+ "Database Character Set " + "</p>");
		buffer.append("\n<table width=90%>");
		buffer.append("\n\t<tr class=\"" + OraTableColumnHeader + "\">");
		buffer.append("\n\t\t<td width= 30% >");
		buffer.append("Current Character Set");
		buffer.append("</td>");
		buffer.append("\n\t\t<td width= 30% >");
        buffer.append("Assumed Character Set");
        buffer.append("</td>");
        buffer.append("\n\t\t<td width= 30% >");
        buffer.append("Target Character Set");
        buffer.append("</td>");
		buffer.append("\n\t</tr>");
		
		buffer.append("\n\t\t<tr class=\"" + OraTableCellText + "\" >");
		buffer.append("\n\t\t\t <td>");
		buffer.append(escapeHtml(databaseProperties.getDatabase().getDBCharacterSet().toString()));
		buffer.append("</td>");
		buffer.append("\n\t\t\t <td>");
		// String.valueOf prints "null" for a missing assumed charset, while the current and target
		// charsets are dereferenced with toString and must be present.
		buffer.append(escapeHtml(String.valueOf(databaseProperties.getProject().getAssumedCharset())));
		buffer.append("</td>");
		buffer.append("\n\t\t\t <td>");
		buffer.append(escapeHtml(databaseProperties.getDatabase().getMigrationCharset().toString()));		
		buffer.append("</td>");
		buffer.append("\n\t\t</tr>");
		buffer.append("\n\t</table>");
		//Database Size
		buffer.append("\n<p class=\"OraHeaderSub\">"+ "Database Size " + "</p>");
		buffer.append("\n<table width=90%>");
		generateTableDetails(buffer, sizeTable);
		buffer.append("\n\t</table>");
		//The scan result for current data
		buffer.append("\n<p class=\"OraHeaderSub\">"+ "Database Scan Results - Current Data" + "</p>");
		buffer.append("\n<table width=90%>");
		generateTableDetails(buffer, resultTable_current);
		buffer.append("\n\t</table>");
		//The scan result for scheduled data
		buffer.append("\n<p class=\"OraHeaderSub\">"+ "Database Scan Results - Including Effects of Scheduled Cleansing" + "</p>");
		buffer.append("\n<table width=90%>");
		generateTableDetails(buffer, resultTable_scheduled);
		buffer.append("\n\t</table>");
		
		// Status text and the warning, error and other-error lists are appended after the
		// scan-result tables.
		generateStatus(buffer);
	}
	
	public void generateStatus(StringBuffer buffer){
		List validationWarnings;
		List validationErrors;
		List validationOtherErrors;

		DatabaseProperties databaseProperties = ProjectTree
				.getProjectTree().getConnectedProjectNode()
				.getDatabaseMigrationProperties();
		
		CleanseStep cleanseStep = new CleanseStep(databaseProperties);
		// Refreshes the step so the description and lists read below reflect the current state.
		cleanseStep.updateStatus();
		// Replaces the wrapping tags with spaces; the remaining text is appended without
		// escapeHtml, so any other markup in it stays HTML.
		String message = cleanseStep.getStatusDes().replace("<html><p>", " ").replace("</p></html>", " ");
		// Validation mode selects the validation heading and lists; otherwise the migration ones
		// are used.
		if (databaseProperties.isValidationMode()) {
			buffer.append("\n<p class=\"OraHeaderSub\" "
					+ " style=\"width: 90% \">"
					+ " Validation Status" + "</p>");
		} else {
			buffer.append("\n<p class=\"OraHeaderSub\" "
					+ " style=\"width: 90% \">"
					+ " Migration Status"  + "</p>");
		}
		buffer.append("\n<p class=\"" + OraTableCellText + "\" "
				+ " style=\"width: 90% \">" + message + "</p>");
		buffer.append("\n<p class=\"" + OraTableColumnHeader + "\" "
				+ " style=\"width: 90% \">" + "Warnings"
				+ "</p>");
		if (databaseProperties.isValidationMode()) {
			validationWarnings = cleanseStep.getValidationWarnings();
			validationErrors = cleanseStep.getValidationErrors();
			validationOtherErrors = cleanseStep.getValidationOtherErrors();
		} else {
			validationWarnings = cleanseStep.getMigrationWarnings();
			validationErrors = cleanseStep.getMigrationErrors();
			validationOtherErrors = cleanseStep.getMigrationOtherErrors();
		}

		for (Object warning : validationWarnings) {
			// Each list element is cast to String, so a non-String element throws
			// ClassCastException.
			String warning_des = (String) warning;
			// The "<br>" tags are removed before escaping. Otherwise they would show as literal
			// "&lt;br&gt;" text.
			warning_des = warning_des.replace("<br>", "");
			buffer.append("\n<p class=\"" + OraTableCellText + "\""
					+ " style=\"width: 90% \">" + " " + escapeHtml(warning_des)
					+ "</p>");
		}
		buffer.append("\n<p class=\"" + OraTableColumnHeader + "\""
				+ " style=\"width: 90% \">" + " " + "Errors"
				+ "</p>");
		for (Object error : validationErrors) {
			String error_des = (String) error;
			error_des = error_des.replace("<br>", "");
			buffer.append("\n<p class=\"" + OraTableCellText + "\""
					+ " style=\"width: 90% \">" + " " + escapeHtml(error_des)
					+ "</p>");
		}
		buffer.append("\n<p class=\""
				+ OraTableColumnHeader + "\""
				+ " style=\"width: 90% \">" + " " + "OtherErrors"
				+ "</p>");
		for (Object otherError : validationOtherErrors) {
			String otherError_des = (String) otherError;
			otherError_des = otherError_des.replace("<br>", "");
			buffer.append("\n<p class=\"" + OraTableCellText
					+ "\"" + " style=\"width: 90% \">" + " "
					+ escapeHtml(otherError_des) + "</p>");
		}
	}
	
	public void generateGenreralScanInfo(StringBuffer buffer){
		// String.valueOf prints "null" if no final status is set; the scanner itself must exist.
		buffer.append("\n<p class=\"OraHeaderSub\">"+ "Final Scan Status: " + escapeHtml(String.valueOf(m_dp.getDatabase().getDBScanner().getFinalScanStatus())) + "</p>");
		
		buffer.append("\n<p class=\"OraHeaderSub\">"+ "General Scan Information " + "</p>");
		buffer.append("\n<table width=90%>");
		//Generate General Scan Information
		generateTableDetails(buffer, m_panel.getScanInfoTable());
		buffer.append("\n\t</table>");
		//Generate Threads
		buffer.append("\n<table width=90%>");
		generateTableDetails(buffer, m_panel.getThreadTable());
		buffer.append("\n\t</table>");
	}

	public boolean isScanProgressToExport() {
		return flag;
	}

	public void setScanProgressToExport(boolean flag) {
		this.flag = flag;
	}

	/**
	 * Writes only the header row and data rows; callers supply the surrounding table tags, and a
	 * stop ends the table partway.
	 */
	private void generateTableDetails(StringBuffer buffer, JTable table) {
		int numOfColumn = table.getColumnCount();
		TableColumnModel columnModel = table.getColumnModel();

		int totalWidth = 0;
		int[] width = new int[numOfColumn];
		for (int j = 0; j < numOfColumn; ++j) {
			if(stop){
				return;
			}
			width[j] = columnModel.getColumn(j).getWidth();
			totalWidth += width[j];
		}

		buffer.append("\n\t<tr class=\"" + OraTableColumnHeader + "\">");
		for (int i = 0; i < numOfColumn; ++i) {
			if(stop){
				return;
			}
			// If every column width is zero, 0f/0 is NaN and the int cast yields 0%.
			buffer.append("\n\t\t<td width=" + (int) ((float) width[i]
					/ totalWidth * 100) + "% >");
			buffer.append(escapeHtml(table.getColumnName(i)));
			buffer.append("</td>");
		}
		buffer.append("\n\t</tr>");
		for (int i = 0; i < table.getRowCount(); ++i) {
			if(stop){
				return;
			}
			buffer.append("\n\t\t<tr class=\"" + OraTableCellText + "\" >");
			for (int j = 0; j < table.getColumnCount(); ++j) {
				if(stop){
					return;
				}
				buffer.append("\n\t\t\t <td>");
				if (table.getValueAt(i, j) != null)
					buffer.append(escapeHtml(table.getValueAt(i, j).toString()));
				buffer.append("</td>");
			}
			buffer.append("\n\t\t</tr>");
		}
	}

	private void flushBuffer(StringBuffer buffer) throws IOException {
		// The writer keeps the text, so clearing the length lets the buffer be reused for the next
		// row.
		m_writer.write(buffer.toString());
		buffer.setLength(0);
	}

	/**
	 * A null directory skips copying; each icon is copied on its own, so one failure is logged and
	 * the rest still copy.
	 */
	protected static void writeIcons(String targetDir, Set<String> iconList) {
		if (targetDir == null) {
			return;
		}
		String baseDir = targetDir;
		File dir = new File(baseDir + "/" + imgDir);
		dir.mkdirs();
		for (Iterator iter = iconList.iterator(); iter.hasNext();) {
			try {
				String iconURL = (String) iter.next();
				// Files are named by the last path segment only, so two URLs ending in the same
				// name write the same file and the later copy wins.
				File file = new File(dir.getAbsolutePath() + "/"
						+ getFileName(iconURL));
				copyFile(new URL(iconURL), file.getAbsolutePath());
			} catch (Exception e) {
				m_logger.logException(Level.SEVERE, e);
			}

		}

	}

	private void genTreeCell(int row, StringBuffer buffer) {
		JTree tree = m_table.getTree();
		// Tree rows match table rows in a tree-table, so row i of the table is path i of the tree.
		TreePath path = tree.getPathForRow(row);
		// Renders the node unselected and unfocused to get the label text and icon shown in the
		// tree.
		Component c = tree.getCellRenderer().getTreeCellRendererComponent(tree,
				path.getLastPathComponent(), false, tree.isExpanded(row),
				tree.getModel().isLeaf(path.getLastPathComponent()), row, false);
		if (c instanceof JLabel) {
			JLabel label = (JLabel) c;
			// The icon's description is used as its source URL; an icon without one is written
			// with no image and no indent.
			ImageIcon iconFile = (ImageIcon) label.getIcon();
			String iconURL = null;
			if (iconFile != null)
				iconURL = iconFile.getDescription();
			if (iconURL != null) {
				icons_set.put(iconURL, iconFile);
				// Indents by tree depth: a node whose path holds three components gets three "
				// &nbsp " groups before its icon.
				addSpace(path.getPathCount(), buffer);
				buffer.append("<img src=\"" + imgDir + getFileName(iconURL)
						+ "\">");
				addSpace(1, buffer);
			}
			buffer.append(escapeHtml(label.getText()));
		} else {
			// A renderer other than a JLabel falls back to the node's string form with no icon.
			buffer.append(escapeHtml("" + path.getLastPathComponent()));
		}
	}

	/**
	 * Escapes the five HTML-significant characters, and null yields "". The ampersand is escaped
	 * too, so "a&lt;b" becomes "a&amp;lt;b".
	 */
	private static String escapeHtml(String text) {
		if (text == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); ++i) {
			char c = text.charAt(i);
			switch (c) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	protected static String getFileName(String filePath) {
		// Backslashes are normalized first, so "C:\img\x.gif" gives "x.gif"; a path with no slash
		// gives lastIndexOf -1 and returns the whole string.
		filePath = filePath.replace("\\", "/");
		return filePath.substring(filePath.lastIndexOf("/") + 1);

	}

	protected static void addSpace(int count, StringBuffer buffer) {
		for (int i = 0; i < count; ++i) {
			// One group per count, so indent grows linearly with the tree depth passed by
			// genTreeCell.
			buffer.append(" &nbsp ");
		}
	}

	protected static void copyFile(URL oldUrl, String newFile) throws Exception {
		InputStream in = oldUrl.openStream();
		File file = new File(newFile);
		file.createNewFile();
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			byte buffer[] = new byte[1024];
			int numBytes;
			// Copies in 1 KB chunks until read returns no more bytes; the finally block closes
			// both streams.
			while ((numBytes = in.read(buffer)) > 0) {
				out.write(buffer, 0, numBytes);
			}
		} finally {
			in.close();
			if (out != null)
				out.close();
		}
	}

	@Override
	public int handlEvent(DUMAEvent event) {
		// Only the disconnect event is accepted; every other event returns 0 and leaves the export
		// running.
		if(event.getEventID().equals(EventID.DB_WILL_DISCONNECT)){
			stop = true;
			return EventDispatcher.ACCEPTED;
		}
		return 0;
	}
}
