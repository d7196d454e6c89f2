/*
 * Writes a database scan report as one HTML file, mirroring the on-screen scan report table. The
 * header and database summary come from ReportHTMLGenerator, then a table is built by walking the
 * project tree depth first from the current node, with one row per accepted node, and finally the
 * footer is written and the collected icons are copied next to the file. The caller sets the
 * export directory and file name, may set a root node, then calls export. export creates the
 * progress monitor that exportImp and generateRow read for abort checks and status text. HTML
 * gathers in one StringBuffer that is flushed to the file whenever it nears flushSize.
 */
package oracle.duma.gui.scan.report;

import java.awt.Component;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Observable;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.TreePath;

import oracle.duma.data.scan.ScanReportCache;
import oracle.duma.gui.common.AggregateMVNode;
import oracle.duma.gui.common.AggregateTableNode;
import oracle.duma.gui.common.ColumnNode;
import oracle.duma.gui.common.FolderNode;
import oracle.duma.gui.common.Node;
import oracle.duma.gui.common.ProjectNode;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.TableNode;
import oracle.duma.gui.common.Translations;
import oracle.duma.gui.common.UserNode;
import oracle.duma.gui.common.components.ProgressMonitor;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.scan.ScanTranslations;
import oracle.duma.util.DMULogger;
import oracle.ide.Ide;
import oracle.ide.webbrowser.BrowserRunner;

/**
 * In orderer to let the html code for every ScanReportTable object keep same,
 * ReportHTMLGenerator generate a header only which can be passed in. Codes
 * for JTree are directly generated in Full Report.
 */
public class FullReportGenerator extends Observable
{
    /** Image directory in the report */
    protected static String imgDir = ReportHTMLGenerator.imgDir;
    /** Css style for main header */
    protected static String OraHeader               = ReportHTMLGenerator.OraHeader;
    /** Css style for sub header */
    protected static String OraHeaderSub            = ReportHTMLGenerator.OraHeaderSub;
    /** Css style for column name */
    protected static String OraTableColumnHeader    = ReportHTMLGenerator.OraTableColumnHeader;
    /** Css style for cell text */
    protected static String OraTableCellText        = ReportHTMLGenerator.OraTableCellText;

    /**
     * Migration properties of the connected project; they supply the project name, the connection
     * used to find the scan cache, and the project name in the table title.
     */
    private DatabaseProperties dbPro;

    /** the path where this report file is located */
    private String             exportDir;
    /** name of the report file */
    private String             exportFile;
    private String             projectName;
    private ProjectNode        projectNode;
    /**
     * Root of the tree walk; it starts as the project node, so the whole database is exported
     * unless setCurrentRootNode replaces it.
     */
    private FolderNode         currentNode;
    private ScanReportCache    cache;
    /**
     * Icon descriptions met while rendering rows; after the HTML is written, writeIcons copies
     * each one into the export directory.
     */
    private HashSet<String>    iconSet = new HashSet<String>();
    /**
     * Flush threshold of 1024 * 1024 = 1048576 characters; write flushes once the buffer reaches
     * 1048566 characters.
     */
    private int                flushSize = 1024 * 1024;
    /**
     * Sized to the flush threshold so it does not grow before a flush; it is set to null once the
     * report is finished, so each instance exports only once.
     */
    private StringBuffer       buffer = new StringBuffer(flushSize);
    private ScanReportTable    reportTable;
    private ScanReportTableModel reportTableModel;
    /**
     * Report columns in model order; index 0 holds the icon and tree text, and the others are
     * looked up in each node's scan result.
     */
    private ScanReportColumn[] columns;
    /**
     * Set by export; exportImp and generateRow call isAbort on it, so they need export to have run
     * first.
     */
    private ProgressMonitor monitor;

    /**
     * Opened in exportImp and used by write; it stays null until the file is created.
     */
    private BufferedWriter     writer;
    private ResourceBundle     bundle = ResourceBundle.getBundle(Translations.class.getName());
    private ResourceBundle     sbundle = ResourceBundle.getBundle(ScanTranslations.class.getName());
    
    /**
     * When true, generateRow drops nodes that have no nonzero value in the qualifying columns, and
     * table nodes load only the matching children.
     */
    private boolean exceptChangeLess = true;

    /**
     * Number of column rows written so far; on OutOfMemoryError it is logged to show how far the
     * export got.
     */
    private int m_columnPropertiesCount;
    
    private DMULogger m_logger = DMULogger.getLogger("oracle.duma.gui.scan.report.FullReportGenerator");
    
    /**
     * FullReportGenerator
     */
    public FullReportGenerator(ScanReportTable rTable, boolean exceptChangeLess)
    {
        // The connected project comes from the shared ProjectTree, so a project must be connected
        // before construction.
        projectNode = ProjectTree.getProjectTree().getConnectedProjectNode();
        currentNode = projectNode;
        dbPro = projectNode.getDatabaseMigrationProperties();
        projectName = dbPro.getProject().getProjectName();
        
        this.reportTable = rTable;
        reportTableModel = reportTable.getReportModel();
        // Rows are emitted in the model's column order, while the header uses the view's columns.
        columns = reportTableModel.getColumns();
       
        this.exceptChangeLess = exceptChangeLess;
    }
    
    /**
     * setExportDir
     * 
     * @param exportDir
     */
    public void setExportDir(String exportDir)
    {
        this.exportDir = exportDir;
    }
    
    /**
     * setExportFile
     * 
     * @param exportFile
     */
    public void setExportFile(String exportFile)
    {
        this.exportFile = exportFile;
    }
    
    /**
     * export
     * 
     * @param withNotification
     */
    public void export(final boolean withNotification) 
    {
        // Created here and kept in the field so the tree walk can see a user abort and show
        // progress messages.
        ProgressMonitor monitor = new ProgressMonitor(Ide.getMainWindow(), sbundle.getString("EXPORTING_LABEL"));
        this.monitor = monitor;
        // exportImp runs under the monitor and this call waits for it to finish; every failure is
        // caught here, logged and shown to the user, so export never throws.
        monitor.invokeAndWait(new Runnable()
        {
            public void run()
            {
                try
                {
                    m_logger.logMessage(Level.FINE,"DMU-20034",Long.valueOf(Runtime.getRuntime().maxMemory()));
                    exportImp(withNotification);
                }
                catch (OutOfMemoryError e)
                {
                    // Out of memory is handled apart from other failures; the log shows the column
                    // row count reached, and the maximum heap was logged before starting.
                    m_logger.logError(Level.SEVERE,e);
                    m_logger.logMessage(Level.SEVERE,"DMU-20030");
                    m_logger.logMessage(Level.SEVERE,"DMU-20036",Integer.valueOf(m_columnPropertiesCount));
                    
                    
                    JOptionPane.showMessageDialog(Ide.getMainWindow(),
                            sbundle.getString("OUTOF_MEMORY_EXPORT_SCAN_REPORT"),
                            bundle.getString("ERROR"), JOptionPane.ERROR_MESSAGE);
                }
                catch (Exception e)
                {
                    // Other failures, including the missing directory IllegalStateException, are
                    // shown with the exception message appended to the failure text.
                    m_logger.logException(Level.SEVERE, e);
                    JOptionPane.showMessageDialog(Ide.getMainWindow(), sbundle.getString("EXPORT_FAILED") + e.getMessage(),
                            bundle.getString("ERROR"), JOptionPane.ERROR_MESSAGE);
                }
            }
        });
    }

    /**
     * exportImp
     * 
     * @param withNotification
     * @throws Exception
     */
    public void exportImp(boolean withNotification) throws Exception 
    {
        // The directory must be set beforehand; the file name is not checked here.
        if (this.exportDir == null)
        {
            throw new IllegalStateException(sbundle.getString("EXPORT_DIR_NOT_EXIST"));
        }
        // Scan results are cached per connection; if none is cached yet they are loaded now, and a
        // SQLException ends the export before any file is created.
        cache = ScanReportCache.getInstance(dbPro.getConnectionInfo());
        if(null == cache)
        {
            try
            {
                // loading scan results on demand
                updateInfo(sbundle.getString("LOADING_RESULTS"));
                ScanReportCache.initInstance(dbPro.getConnectionInfo());
                cache = ScanReportCache.getInstance(dbPro.getConnectionInfo());
            }
            catch(SQLException e)
            {
                m_logger.logException(Level.SEVERE, e);
                return;
            }
        }
        // The normalized directory is concatenated directly with the file name to make the report
        // path.
        exportDir = ReportExporter.normalDirName(exportDir);
        File file = new File(exportDir + this.exportFile);
        // createNewFile leaves an existing file in place, and FileWriter then truncates it.
        file.createNewFile();
        // An earlier export leaves the file read-only, so owner write is restored before opening
        // it.
        file.setWritable(true, true);
        writer = new BufferedWriter(new FileWriter(file));
        
        //In order to keep same style of .html report as ScanReportTable has,
        //generate the static parts of the report by 
        //ReportHTMLGenerator class. 
        ReportHTMLGenerator reportHTMLGenerator = new ReportHTMLGenerator(this.reportTable,projectNode.getProject());
       
        ReportHTMLGenerator.generateHeader(buffer,projectName);
        reportHTMLGenerator.generateDBContents(buffer);
        // Forced flush, so the header and database contents reach the file before the long tree
        // walk starts.
        write(buffer, true);
        //The tabular content is generated by FullReportGenerator itself.
        generateContent();
        // On abort the partial file is closed and deleted, so no incomplete report or icons are
        // left behind.
        if(this.monitor.isAbort())
        {
            writer.close();
            file.delete();
            return;
        }
        ReportHTMLGenerator.generateFooter(buffer);
        write(buffer, true);
        // Dropping the buffer frees its memory, and a second export on this instance is not
        // possible.
        buffer = null;
        writer.close();
        // These clear read, execute and write for every user, then restore read for the owner
        // only, so the finished report is owner-readable and read-only.
        file.setReadable(false);
        file.setExecutable(false);
        file.setWritable(false);
        file.setReadable(true, true);
        updateInfo("Generating report file...");
        // Icons are copied only after the walk, because iconSet is filled while rows are rendered.
        ReportHTMLGenerator.writeIcons(exportDir, iconSet);
        if (withNotification)
        {
            int result =
                JOptionPane.showConfirmDialog(Ide.getMainWindow(),
                                              String.format(sbundle.getString("SCAN_REPORT_EXPORT_TO"),
                                                            file.getAbsolutePath()),
                                              sbundle.getString("EXPORT_COMPLETE"), JOptionPane.YES_NO_OPTION);
            if ( result == JOptionPane.YES_OPTION)
            {
                // The browser is opened on a file URL built from the absolute path; this happens
                // only when the user answers yes.
                URL url = new URL("file://" + file.getAbsolutePath());
                BrowserRunner.getBrowserRunner().runBrowserOnURL(url, null, null);

            }
        }
    }

    /**
     * Default, if last deliver a node, export that node. Or export whole database.
     * @param currentNode
     */
    public void setCurrentRootNode(FolderNode currentNode)
    {
        // Called before export to limit the report to one subtree; the node passed in becomes the
        // first row and starts the walk.
        this.currentNode = currentNode;
    }
    
    //This is the main body of a tabular in the .html report
    private void generateContent() throws IOException
    {
        // Header row first, then the rows; the closing tag stays in the buffer until exportImp
        // writes the footer with a forced flush.
        generateTableHeader(this.buffer);
        generateAllRows(this.currentNode, this.buffer);
        this.buffer.append("</table>");
    }

    private void generateAllRows(FolderNode folderNode, StringBuffer buffer) throws IOException
    {
    	// An unforced write at each node, so the buffer is flushed only once it nears flushSize,
    	// not at every step.
    	write(buffer, false);
        
        // Column nodes are leaves: they get a row and are not walked further.
        if (folderNode instanceof ColumnNode) 
        {
            generateRow(folderNode, buffer);
        } 
        else 
        {
            // Aggregate MV and table nodes are loaded first and, when empty, produce neither a row
            // nor a subtree, so empty groups stay out of the report.
            if(folderNode instanceof AggregateMVNode || folderNode instanceof AggregateTableNode)
            {
                if(!folderNode.isLoaded())
                {
                    folderNode.loadChildren(true);
                }
                if(folderNode.getChildCount() == 0)
                    return;
            }
            
                
            // The row is generated before the children are read because generateRow loads children
            // that are not yet loaded; the loop below then sees them.
            generateRow(folderNode, buffer);
                    
            for (int i = 0; i < folderNode.getChildCount(); i++) 
            {
                generateAllRows((FolderNode)folderNode.getChildAt(i), buffer);
            }
        }
    }

    /**
     * Generate one row for the tabular part
     * @param folderNode
     * @param buffer
     * @throws IOException
     */
    private void generateRow(FolderNode folderNode, StringBuffer buffer) throws IOException
    {
        // After an abort every remaining row returns here, so the walk unwinds without writing
        // anything.
        if(this.monitor.isAbort())
            return;
        MigrationProperties migrationProperties = folderNode.getMigrationProperties();
        
        // The four columns that decide whether a node is kept when exceptChangeLess is set.
        ScanReportColumn[] qualifies = new ScanReportColumn[]{ScanReportColumn.RequireConversion,ScanReportColumn.InvalidBinary,ScanReportColumn.ExceedColumnLimit,ScanReportColumn.ExceedTypeLimit};  
        
        // Table nodes load only the qualifying children when exceptChangeLess is true; other nodes
        // load all their children.
        if(!folderNode.isLoaded())
        {         
            if(folderNode instanceof UserNode)
            {
                updateInfo(bundle.getString("LOADING_SCHEMA") + folderNode.getUserObject() + bundle.getString("ELLIPSIS"));
            }
            
            if (folderNode instanceof TableNode) 
            {
                ((TableNode)folderNode).loadChildrenIfExport(this.exceptChangeLess,qualifies);
            }
            else
            {
                folderNode.loadChildren(true);
            }
        }
        
        // For tables, the children's scan results are loaded in one call; a SQLException is
        // logged, and the row is still produced from whatever is loaded.
        if(migrationProperties instanceof TableProperties)
        {
            try
            {
                migrationProperties.loadChildScanResult();
            }
            catch(SQLException e)
            {
                m_logger.logException(Level.SEVERE, e);
            }
        }
        
        if(folderNode instanceof UserNode)
        {
            updateInfo(sbundle.getString("GENERATE_REPORT_FOR_SCHEMA") + folderNode.getUserObject() + bundle.getString("ELLIPSIS"));
        }
        
        // With filtering off, every node gets a row; with it on, acceptNode may also load the scan
        // result as it checks.
        if (this.exceptChangeLess && !acceptNode(migrationProperties, qualifies))
        {
            return;
        }
        
        if (migrationProperties instanceof ColumnProperties)
        {
            // Only column rows that pass the filter are counted.
            m_columnPropertiesCount++;
        }
        
        // Each row uses the cell text style, and its HTML builds up until the forced write at the
        // end of the row.
        buffer.append("\n\t\t<tr class=\"" + OraTableCellText + "\" >");
  
        for (int i=0; i<this.columns.length; i++)
        {
            buffer.append("\n\t\t\t <td>");
            ScanReportColumn column = this.columns[i];
            // First cell: indentation by tree depth, then the icon and the node text; for example
            // a node whose path has 4 elements gets addSpace(4) before its icon.
            if (i == 0)
            {
                String iconBName = getNodeIconName(folderNode);
                // With no icon name, the rest of this cell, icon and text included, is skipped.
                if (iconBName == null)
                {
                    continue;
                }
                
                String iconSName = ReportHTMLGenerator.getFileName(iconBName);
                // Path count includes the root, so deeper nodes get more spaces, which draws the
                // tree shape in the HTML.
                ReportHTMLGenerator.addSpace(folderNode.getTreePath().getPathCount(),buffer);
                buffer.append("<img src=\"" + imgDir + iconSName +"\">");
                ReportHTMLGenerator.addSpace(1, buffer);
                buffer.append(folderNode.getText());
            }
            else
            {
                // When no scan result exists yet it is loaded for this cell; on this path the raw
                // value is written, and any failure leaves the cell empty.
                if(null == migrationProperties.getScanResult())
                {
                    try
                    {
                        migrationProperties.loadScanResult();
                        if(null != migrationProperties.getScanResult() && null != migrationProperties.getScanResult().get(column))
                        {
                            buffer.append(migrationProperties.getScanResult().get(column));
                        }
                    }
                    catch(Exception e)
                    {
                        m_logger.logException(Level.SEVERE, e);
                    }
                }
                else
                {
                    if((migrationProperties.getScanResult() != null) && (migrationProperties.getScanResult().get(column) != null))
                    {
                        // For column nodes the ObjectType cell shows the column's database data
                        // type instead of the scan value.
                        if (migrationProperties instanceof ColumnProperties)
                        {
                            if (column.equals(ScanReportColumn.ObjectType))
                            {
                                ColumnProperties cp = (ColumnProperties) migrationProperties;
                                buffer.append(cp.getDBObject().getDataType());
                            }
                            else
                            {
                                buffer.append(migrationProperties.getScanResult().get(column));
                            }
                
                        }
                        else
                        {
                            buffer.append(migrationProperties.getScanResult().get(column));
                        }
                    }
                }
            }
            buffer.append("</td>");
        }
        
        buffer.append("\n\t\t</tr>");
        // Each finished row is forced to the file.
        write(buffer, true);
    }
    
    private boolean acceptNode(MigrationProperties mp , ScanReportColumn[] qualifies)
    {
        // Returns true on the first qualifying column whose value is present and nonzero;
        // ObjectName is ignored if passed.
        for(ScanReportColumn column : qualifies)
        {
            if(ScanReportColumn.ObjectName.equals(column))
                continue;
            // When no scan result is loaded yet, it is loaded first and the current column is
            // then tested against the freshly loaded result.
            if(mp.getScanResult() == null)
            {
                try
                {
                    mp.loadScanResult();
                }
                catch(Exception e)
                {
                    m_logger.logException(Level.SEVERE, e);
                }
            }
            {
                // A missing result or a missing value means this column does not qualify the node,
                // and the next column is tried.
                if((mp.getScanResult() != null) && (mp.getScanResult().get(column) != null))
                {
                    Object value = mp.getScanResult().get(column);
                    // A value that is not a BigDecimal counts as present; a BigDecimal counts only
                    // when it is not equal to zero, so counts of 0 do not keep a node.
                    if (!(value instanceof BigDecimal))
                    {
                        return true;
                    }
                    else
                    {
                        if (!BigDecimal.ZERO.equals(value))
                        {
                            return true;
                        }
                    }
                }
            }
        }
        // No qualifying column held a value, so the node is filtered out.
        return false;
    }
    
    /**
     * Get the corresponding file icon name
     * @param node
     * @return
     */
    private String getNodeIconName(Node node)
    {
        String iconBName = null;
        // The icon is taken from the live tree's cell renderer, so the report shows the same icon
        // as the tree.
        ProjectTree projectTree = ProjectTree.getProjectTree();
        TreePath treePath = node.getTreePath();
        // The node is rendered unselected, expanded and without focus, with leaf state from the
        // tree model and its current row.
        Component nodeRenderer = projectTree.getCellRenderer().getTreeCellRendererComponent(projectTree, treePath.getLastPathComponent(), false, true,projectTree.getModel().isLeaf(treePath.getLastPathComponent()), projectTree.getRowForPath(treePath),false);
        if(nodeRenderer instanceof JLabel)
        {
            // The renderer's icon is taken to be an ImageIcon, and its description is used as the
            // icon file name.
            iconBName = ((ImageIcon)((JLabel)nodeRenderer).getIcon()).getDescription();
            if(iconBName != null)
            {
                this.iconSet.add(iconBName);
            }
        }
        return iconBName;
    }
    
    private void generateTableHeader(StringBuffer buffer)
    {
        buffer.append("\n<p class=\"OraHeaderSub\">Database Scan Report - " 
            + dbPro.getProject().getProjectName() + "</p>");
        buffer.append("\n<table width=90%>");
        
        // generating the header part of the table - columns name
        int columnSize = this.reportTable.getColumnCount();
        // Column widths come from the on-screen table, so the report keeps the same proportions.
        TableColumnModel tableModel = this.reportTable.getColumnModel();
        int[] widths = new int[columnSize];
        int headerWidth=0;
        float percent;
        // Total width is summed first, so each column's share can be turned into a percentage.
        for (int cNum = 0; cNum < columnSize; cNum++)
        {
            widths[cNum]=tableModel.getColumn(cNum).getWidth();
            headerWidth+=widths[cNum];
        }
        
        buffer.append("\n\t<tr class=\"" + OraTableColumnHeader + "\">");
        for (int cNum = 0; cNum < columnSize; cNum++)
        {
            // Each share is truncated to a whole percent: widths 100 and 300 give 25% and 75%, and
            // widths 1 and 2 give 33% and 66%.
            percent = ((float)widths[cNum]/(float)headerWidth)*100;
            buffer.append("\n\t\t<td width=" + (int)(percent) +"% >");
            buffer.append(this.reportTable.getColumnName(cNum));
            buffer.append("</td>");
        }
        buffer.append("\n\t</tr>");
    }
    
    private void updateInfo(String message)
    {
        // Messages are dropped when no monitor exists or it is no longer active, so a cache load
        // before export makes no progress call.
        if(this.monitor !=null && this.monitor.isActive())
        {
            this.monitor.updateInfo(message);
        }
    }
 
    private void write(StringBuffer sb, boolean forcedToWrite) throws IOException
    {
        // Forced writes always flush; unforced ones flush only within 10 characters of flushSize.
        if(forcedToWrite || sb.length() >= this.flushSize - 10)
        {
            writer.write(sb.toString());
            writer.flush();
            // Clearing the buffer after each flush keeps it below flushSize between flushes and
            // stops text from being written twice.
            sb.delete(0, sb.length());
        }
    }
}
