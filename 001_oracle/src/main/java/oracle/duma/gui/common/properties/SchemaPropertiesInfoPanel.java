/*
 * Shows a schema's migration properties in an IDE editor with three tabs: general (name and
 * default tablespace), scan (status, counts of tables and rows to convert, and two scan-result
 * tables), and cleansing (conversion readiness plus a reason). Each prepare method builds its
 * panel once, while the panel field is still null, and then calls the matching update method,
 * whose Impl reads the SchemaProperties held by the superclass. The panel registers itself with
 * the EventDispatcher when constructed and unregisters in closeEditorTab. While registered, a
 * finished scan refreshes the scan and cleansing panels. A repository refresh either closes the
 * editor, when the schema's object row is gone, or swaps in fresh properties from the
 * PropertiesCache.
 */
package oracle.duma.gui.common.properties;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import oracle.duma.data.common.Database;
import oracle.duma.data.common.User;
import oracle.duma.data.conversion.IDBConversion;
import oracle.duma.data.scan.DatabaseScanner;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.common.components.TitledSeparator;
import oracle.duma.gui.common.event.DUMAEvent;
import oracle.duma.gui.common.event.EventDispatcher;
import oracle.duma.gui.common.event.EventHandler;
import oracle.duma.gui.common.event.EventID;
import oracle.duma.gui.common.status.ScanStatus;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.gui.util.NormalJTable;
import oracle.duma.util.DMULogger;
import oracle.duma.util.LogUtil;
import oracle.ide.editor.EditorManager;
import oracle.ide.net.URLFactory;

public class SchemaPropertiesInfoPanel extends PropertiesInfoPanel implements EventHandler
{
	/**
	 * Conversion translations bundle, used only for the readiness and reason texts; every other
	 * label text comes from the inherited s_bundle.
	 */
	private static ResourceBundle m_bundle =
		ResourceBundle.getBundle("oracle.duma.gui.conversion.ConversionTranslations");
	private DMULogger m_logger = LogUtil.getInstance().getLogger(
		SchemaPropertiesInfoPanel.class.getName());
	private JLabel m_convertTablesLabel;
	private JLabel m_convertRowsLabel;
	private JTextField m_convertTables;
	private JTextField m_convertRows;
	/**
	 * Starts with the "unknown" scan-result text at 10 columns wide; updateCleansingPanelImpl
	 * overwrites it with a ready or not-ready text.
	 */
	private JTextField m_convReady = new JTextField(s_bundle
		.getString("SCAN_RESULTS_UNKNOWN"), 10);
	/**
	 * Shows a warning icon and the reason the schema is not ready; both are cleared when the
	 * schema is found ready.
	 */
	private JLabel         m_reasonLabel = new JLabel();

	/**
	 * Created only in prepareGeneralPanel, so updateGeneralPanelImpl depends on that method having
	 * run first.
	 */
	JLabel schemaNameLabel;
	JLabel schemaName;
	JLabel tlabel;
	JLabel schemaTablespace;

	/**
	 * Constructor
	 * 
	 * @param properties the properties
	 */
	public SchemaPropertiesInfoPanel(SchemaProperties properties) 
	{
		super(properties);
		
		// Registration routes dispatched events to handlEvent until closeEditorTab unregisters
		// this panel.
		EventDispatcher.getInstance().registerHandler(this);
	}
	
	public SchemaProperties getMigrationProperties()
	{
		// The constructor passes a SchemaProperties, and the refresh in handlEvent replaces it
		// with the cache's schema properties, so the cast matches both sources.
		return (SchemaProperties)super.getMigrationProperties();
	}

	public ImageIcon getIcon()
	{
		return GuiUtil.getIcon("schema.png");
	}

	@Override
	protected URL getNodeURL()
	{
		try
		{
			return URLFactory.newIdeURL("ide.display",
				new URL("http://SchemaPropertiesInfoPanel/"
					+ getMigrationProperties().getDBObject().getObjID()));
		}
		catch (MalformedURLException e)
		{
			LogUtil.logException(m_logger, e);
		}
		return null;
	}

	@Override
	protected void prepareEditorPanel()
	{
		// The superclass builds the tab set first; only after that can the tab at index 3 be
		// removed and the apply button diaApply be disabled.
		super.prepareEditorPanel();
		removeTab(3);
		diaApply.setEnabled(false);
	}

	/**
	 * prepare Scan Info.
	 */
	@Override
	public void prepareScanPanel()
	{
		// Built only on the first call; later calls skip to updateScanPanel and reuse the existing
		// fields and tables.
		if (scanPanel == null)
		{
			scanPanel = new JPanel();
			scanPanel.setLayout(new GridBagLayout());

			// TRXTFIELDWIDTH is the text-field column count. TRXTFIELDWEIGHTX is passed in the
			// ipadx position of GridBagConstraints, so it adds 80 pixels of internal width rather
			// than acting as a weight.
			final int TRXTFIELDWIDTH = 7;
			final int TRXTFIELDWEIGHTX = 80;
			int row = 0;
			GridBagConstraints gbc;

			// scan info title
			gbc = new GridBagConstraints();
			gbc.gridy = 0;
			gbc.gridx = 0;
			gbc.gridheight = 1;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.anchor = GridBagConstraints.CENTER;
			gbc.fill = GridBagConstraints.BOTH;
			// Pads the separator row by one plain label's preferred height.
			gbc.ipady = new JLabel().getPreferredSize().height;
			gbc.insets = new Insets(10, 10, 0, 10);
			TitledSeparator lab = new TitledSeparator(s_bundle
				.getString("SCAN_INFO"));
			scanPanel.add(lab, gbc);
			row++;

			// scan status
			scanStatusLabel = new JLabel(s_bundle.getString("SCAN_STATUS"));
			scanPanel.add(scanStatusLabel, new GridBagConstraints(0, row, 1, 1, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(8, 10, 0, 0), 0, 0));
			scanStatus = new JTextField(TRXTFIELDWIDTH);
			GuiUtil.textFieldReadonly(scanStatus);
			// Post-increment puts the field on the same row as its label and then advances the
			// row. The status label and field share row 1, so the tables pair lands on row 2.
			scanPanel.add(scanStatus, new GridBagConstraints(1, row++, 1, 1, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(6, 8, 0, 0), TRXTFIELDWEIGHTX, 0));

			// convert tables
			m_convertTablesLabel = new JLabel(s_bundle
				.getString("CONVERTED_TABLE_NUM_AND_RATIO"));
			scanPanel.add(m_convertTablesLabel, new GridBagConstraints(0, row, 1, 1, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(6, 10, 0, 0), 0, 0));
			m_convertTables = new JTextField(TRXTFIELDWIDTH);
			GuiUtil.textFieldReadonly(m_convertTables);
			scanPanel.add(m_convertTables, new GridBagConstraints(1, row++, 1, 1, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(6, 8, 0, 0), TRXTFIELDWEIGHTX, 0));

			// rows to convert
			m_convertRowsLabel = new JLabel(s_bundle.getString("ROWS_TO_CONVERT"));
			scanPanel.add(m_convertRowsLabel, new GridBagConstraints(0, row, 1, 1, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(6, 10, 0, 0), 0, 0));
			m_convertRows = new JTextField(TRXTFIELDWIDTH);
			GuiUtil.textFieldReadonly(m_convertRows);
			scanPanel.add(m_convertRows, new GridBagConstraints(1, row++, 1, 1, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(6, 8, 0, 0), TRXTFIELDWEIGHTX, 0));

			// scan results title
			TitledSeparator lab1 = new TitledSeparator(s_bundle
				.getString("SCAN_RESULTS"));
			// Reuses the title's constraints with only gridy changed, so the results separator
			// gets the same full width, insets and padding as the first title.
			gbc.gridy = row;
			scanPanel.add(lab1, gbc);
			row++;

			// scan results
			ScanResultsTableModel result1 = new ScanResultsTableModel(properties);
			ScanResultsTableModel result2 = new ScanResultsTableModel(properties);
			scanResultsTable = new NormalJTable(result1);
			scanResultsTable.useNormalCellRenderer(true);
			result2.setSchedule(true);
			scheduledResultsTable = new NormalJTable(result2);
			scheduledResultsTable.useNormalCellRenderer(true);

			JTabbedPane multiTabbedPane = new JTabbedPane();
			JScrollPane sp = new JScrollPane(scanResultsTable);
			sp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			sp.getViewport().setBackground(Color.white);
			sp.setPreferredSize(new Dimension(0, 150));
			multiTabbedPane.insertTab(s_bundle.getString("CURRENT_DATA"), null, sp, " ", 0);
			multiTabbedPane.setMnemonicAt(0, KeyEvent.VK_D);
			
			// The second tab is added only outside validation mode. scheduledResultsTable is
			// created either way, so handlEvent can still reset its model when it is not shown.
			if(!getMigrationProperties().getProject().isValidationMode())
			{
				sp = new JScrollPane(scheduledResultsTable);
				sp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
				sp.getViewport().setBackground(Color.white);
				sp.setPreferredSize(new Dimension(0, 150));
				multiTabbedPane.insertTab(s_bundle
						.getString("EFFECTS_INCLUDING_CLEANSING"), null, sp, " ", 1);
				multiTabbedPane.setMnemonicAt(1, KeyEvent.VK_I);
			}
			// The tabbed pane spans both columns and takes all spare width and height weight on
			// its row.
			scanPanel.add(multiTabbedPane, new GridBagConstraints(0, row++, 2, 1, 1, 1,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(8, 10, 10, 10), 0, 0));
		} // end scanPanel

		// update scan info panel
		updateScanPanel();
	}

	/**
	 * update scan panel.
	 */
	@Override
	public void updateScanPanelImpl()
	{
		// Shows the cached counts first. They are replaced by fresh query results when the project
		// has been scanned, or blanked when it has not.
		long num = getMigrationProperties().getConvertTablesNumber();
		m_convertTables.setText(num + "");		
		num = getMigrationProperties().getConvertRowsNumber();
		m_convertRows.setText(num + "");

		ScanStatus scannedStatus = getMigrationProperties()
				.getProject().getScanStatus();
		// When the project is NOT_SCANNED, the fields are emptied so that a cached 0 is not shown
		// as a real count.
		if (scannedStatus != ScanStatus.NOT_SCANNED)
		{
			updateScanResults();		
		}
		else
		{
			m_convertTables.setText(null);
			m_convertRows.setText(null);
			
		}
		// scanStatus exists only after prepareScanPanel has run, which is why handlEvent calls
		// this method only when scanPanel is non-null.
		scanStatus.setText(scannedStatus.toString());
	}

	public void updateScanResults()
	{
		// The single bind value is the schema's object id as a string; an id of 105 binds "105".
		List bindStr = new ArrayList();
		bindStr.add(getMigrationProperties().getDBObject()
			.getObjID().intValue()+"");
		DatabaseScanner scanner = getMigrationProperties().getProject().getDatabase()
				.getDBScanner();
		try
		{
			// number of tables to convert
			Map r = scanner.queryStaticsResult(1, 2, bindStr);
			BigDecimal tableNum = (BigDecimal)r.get("0.T_NUM");
			int convertTables = (tableNum == null)? 0: tableNum.intValue();
			m_convertTables.setText(convertTables + "");
			getMigrationProperties().setConvertTablesNumber(convertTables);		
			
			// number of rows to convert
			r = scanner.queryStaticsResult(1, 3, bindStr);
			tableNum = (BigDecimal)r.get("0.T_NUM");
			int convertRows = (tableNum == null)? 0: tableNum.intValue();
			m_convertRows.setText(convertRows + "");
			getMigrationProperties().setConvertRowsNumber(convertRows);
			
			// One row carries each cell count in two columns, plain and S_-prefixed. Each plain
			// count goes to its setter and each S_ count to the matching SC setter, and every null
			// becomes 0.
			r = scanner.getScanResults(1, bindStr);
            BigDecimal invalideBinaryCells = (BigDecimal)r.get("0.INVALID_NUM");
    		long n = (invalideBinaryCells == null)? 0: invalideBinaryCells.longValue();
    		getMigrationProperties().setInvalideBinaryCells(n);

            invalideBinaryCells = (BigDecimal)r.get("0.S_INVALID_NUM");
    		n = (invalideBinaryCells == null)? 0: invalideBinaryCells.longValue();
    		getMigrationProperties().setSCinvalideBinaryCells(n);
            
            BigDecimal overBinaryCells = (BigDecimal)r.get("0.OVER_LIMIT_NUM");
    		n = (overBinaryCells == null)? 0: overBinaryCells.longValue();
    		getMigrationProperties().setOverLimitCells(n);
            
            overBinaryCells = (BigDecimal)r.get("0.S_OVER_LIMIT_NUM");
    		n = (overBinaryCells == null)? 0: overBinaryCells.longValue();
    		getMigrationProperties().setSCoverLimitCells(n);
			
    		overBinaryCells = (BigDecimal)r.get("0.TOO_LARGE_NUM");
    		n = (overBinaryCells == null)? 0: overBinaryCells.longValue();
    		getMigrationProperties().setTooLargeCells(n);
            
            overBinaryCells = (BigDecimal)r.get("0.S_TOO_LARGE_NUM");
    		n = (overBinaryCells == null)? 0: overBinaryCells.longValue();
    		getMigrationProperties().setSCtooLargeCells(n);
    		
    		overBinaryCells = (BigDecimal)r.get("0.CONVERTIBLE_NUM");
    		n = (overBinaryCells == null)? 0: overBinaryCells.longValue();
    		getMigrationProperties().setConversionCells(n);
            
            overBinaryCells = (BigDecimal)r.get("0.S_CONVERTIBLE_NUM");
    		n = (overBinaryCells == null)? 0: overBinaryCells.longValue();
    		getMigrationProperties().setSCconversionCells(n);
    		
    		overBinaryCells = (BigDecimal)r.get("0.CHANGELESS_NUM");
    		n = (overBinaryCells == null)? 0: overBinaryCells.longValue();
    		getMigrationProperties().setNoConversionCells(n);
            
            overBinaryCells = (BigDecimal)r.get("0.S_CHANGELESS_NUM");
    		n = (overBinaryCells == null)? 0: overBinaryCells.longValue();
    		getMigrationProperties().setSCnoConversionCells(n);
		}
		catch(Exception e)
		{
			LogUtil.logException(m_logger,e);
		}
	}
	/**
	 * prepare Cleansing Info.
	 */
	@Override
	public void prepareCleansingPanel()
	{
		// Built once; later calls only refresh through updateCleansingPanel.
		if (cleansingPanel == null)
		{
			cleansingPanel = new JPanel();
			cleansingPanel.setLayout(new GridBagLayout());
			int row = 0;

			// conversion readiness
			cleansingPanel.add(new JLabel(s_bundle.getString(
				"DATA_CONVERSION_READINESS")), new GridBagConstraints(0, row, 1, 1, 0,
				0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(16, 10,
					0, 0), 0, 0));
			cleansingPanel.add(m_convReady, new GridBagConstraints(1, row++, 1, 1, 0.5,
				0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(16, 8, 0, 10), 80, 0));
			GuiUtil.textFieldReadonly(m_convReady);
			
			// The reason label spans every remaining column on the row below the readiness field.
			// The glue on the next row takes all vertical weight, which holds the content at the
			// top.
			cleansingPanel.add(m_reasonLabel, new GridBagConstraints(0, row, GridBagConstraints.REMAINDER, 1, 0.0,
				0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(6, 8, 0,
					0), 0, 0));
			cleansingPanel.add(Box.createGlue(), new GridBagConstraints(0, ++row, 2, 1,
				0.0, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
		}

		updateCleansingPanel();
	}

	@Override
	public void updateCleansingPanelImpl()
	{
		ScanStatus status;
		
		// Starts from "not ready" with the warning icon; only the two ready branches clear them.
		// The reason text is not reset here, so a path that sets no reason leaves the previous
		// text.
		m_convReady.setText(m_bundle.getString("NOT_READY_FOR_CONVERSION"));
		m_reasonLabel.setIcon(GuiUtil.getIcon("warning_status.png"));
		
		status = getMigrationProperties().getScanStatus();
		// Four statuses mean the scan result is missing, EXCEPTION_FOUND means invalid user data,
		// and SCANNED means ready. Any other status falls through to the database checks below.
		if(status == ScanStatus.NOT_SCANNED || status == ScanStatus.PARTIALLY_SCANNED || status == ScanStatus.FAILED || status == ScanStatus.RESULTS_INVALIDATED)
		{
			m_reasonLabel.setText(m_bundle.getString("SCHEMA_SCAN_RESULT_MISSING"));
		}
		else if(status == ScanStatus.EXCEPTION_FOUND)
		{
			m_reasonLabel.setText(m_bundle.getString("SCHEMA_HAS_INVALID_USER_DATA"));
		}
		else if(status == ScanStatus.SCANNED)
		{
			m_convReady.setText(m_bundle.getString("READY_FOR_CONVERT"));
			m_reasonLabel.setIcon(null);
			m_reasonLabel.setText("");
		}
		else // for rectify last scan status...
		{			
			User schema = getMigrationProperties().getDBObject();
			IDBConversion dbConversion = null;
			// The conversion utility is looked up from the connection info of the schema's own
			// project.
			dbConversion = Database.getInstance(schema.getProject().getConnectionInfo()).getDBConversionUtil();
		
		
			// check scan status.
			String sql = 
				String.format("SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS C, sys.obj$ O WHERE C.SCAN_STATUS != 1 " +
						"AND C.OBJ#=O.OBJ# AND O.OWNER#= %d", 
						schema.getObjID().intValue());
			// On any exception the error is logged, and the readiness stays at the not-ready
			// default set above.
			try
			{
				if(dbConversion.queryExceptionData(sql) > 0)
				{
					m_reasonLabel.setText(m_bundle.getString("SCHEMA_SCAN_RESULT_MISSING"));
				}
				else 
				{
					// check user data.
					sql = String.format("SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS C, sys.obj$ O, SYSTEM.DUM$TABLES T WHERE C.SCHEDULED_LOSE_DATA!=1 " 
						+ "  AND DECODE(C.SCHEDULED_TYPE#, NULL,(C.TOO_LARGE+C.OVER_LIMIT+C.INVALID)," 
						+ " (C.SCHEDULED_TOO_LARGE+C.SCHEDULED_OVER_LIMIT+C.SCHEDULED_INVALID))>0" 
						+ " AND C.OBJ#=O.OBJ# AND O.OWNER#= %d AND T.CONVERT_METHOD != 1 AND T.OBJ#=C.OBJ#", schema.getObjID().intValue());
					if(dbConversion.queryExceptionData(sql) > 0)
					{
						m_reasonLabel.setText(m_bundle.getString("SCHEMA_HAS_INVALID_USER_DATA"));
						// Returns early so the later checks are skipped and the not-ready text and
						// icon stay.
						return;
					}
					// For data-dictionary schemas, convertible cells also count. Profiled columns
					// with flag bit 1 set, columns scheduled for no conversion or data loss, and
					// tables with CONVERT_METHOD 1 are excluded. The owner id is bound twice, once
					// inside the subquery and once outside.
					if(schema.isDataDictionary()) // check data dictionary
					{
						sql = String.format("SELECT COUNT(*)" +
								" FROM SYSTEM.DUM$TABLES DT," +
								" SYSTEM.DUM$COLUMNS DC," +
								" SYSTEM.DUM$COLUMN_PROFILES DCP," +
								" SYS.OBJ$ O," +
								"     (SELECT O.OBJ#, C.INTCOL#, C.TYPE# CTYPE#, U.NAME UNAME, O.NAME ONAME, C.NAME CNAME" +
								"        FROM SYS.USER$ U, SYS.OBJ$ O, SYS.COL$ C" +
								"      WHERE U.USER# = O.OWNER# AND C.OBJ# = O.OBJ# AND O.TYPE# = 2 AND O.OWNER# = %d" +
								")S" +
								"  WHERE S.UNAME = DCP.SCHEMA_NAME(+)" +
								"    AND S.ONAME = DCP.TABLE_NAME(+)" +
								"    AND S.CNAME = DCP.COLUMN_NAME(+)" +
								"    AND (DCP.FLAGS IS NULL OR BITAND(DCP.FLAGS,1) = 0)" +
								"    AND DT.OBJ# = S.OBJ#" +
								"    AND DC.OBJ#= DT.OBJ#" +
								"    AND DC.OBJ#= O.OBJ#" +
								"    AND DC.INTCOL#= S.INTCOL#" +
								"    AND S.CTYPE# != 112" +
								"    AND (DC.SCHEDULED_NO_CONVERSION != 1 AND DC.SCHEDULED_LOSE_DATA != 1)" +
								"    AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID)," +
								"            (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0" +
								"    AND O.OWNER# = %d" +
								"    AND DT.CONVERT_METHOD != 1 ", 
								schema.getObjID().intValue(), schema.getObjID().intValue());
						if(dbConversion.queryExceptionData(sql) > 0)
						{
							m_reasonLabel.setText(m_bundle.getString("SCHEMA_HAS_INVALID_USER_DATA"));
							return;
						}
					}

					// check ANYDATA / ANYDATASET columns
                    sql = String.format("SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS DC, "
                        + "SYS.COL$ C, SYS.COLTYPE$ CT, SYS.OBJ$ O, SYSTEM.DUM$TABLES T "
                        + "WHERE C.OBJ#=DC.OBJ# AND C.INTCOL#=DC.INTCOL# AND "
                        + "C.OBJ#=CT.OBJ# AND C.OBJ#=O.OBJ# AND T.OBJ# = C.OBJ#  AND C.INTCOL#=CT.INTCOL#  AND "
                        + "((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */ "               
                        + "   OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */)"
                        + "  AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), "
                        + "           (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0" 
                        + "  AND (DC.SCHEDULED_NO_CONVERSION != 1 AND DC.SCHEDULED_LOSE_DATA != 1)"
                        + "  AND T.CONVERT_METHOD != 1" 
                        + "  AND O.OWNER# = %d", schema.getObjID().intValue());
					if(dbConversion.queryExceptionData(sql) > 0)
					{
						m_reasonLabel.setText(m_bundle.getString("SCHEMA_HAS_INVALID_USER_DATA"));
					}
					else
					{
						// Reached only when every check above returned 0, so only then is the
						// schema shown as ready with no icon or reason.
						m_convReady.setText(m_bundle.getString("READY_FOR_CONVERT"));
						m_reasonLabel.setIcon(null);
						m_reasonLabel.setText("");
					}
				}
			}
			catch (Exception e)
			{
				LogUtil.logException(m_logger,e);
			}
		}
					
	}

	/**
	 * prepare General Info.
	 */
	@Override
	public void prepareGeneralPanel()
	{
		// Built once; the row counter starts at 0 and places the name pair on row 0 and the
		// tablespace pair on row 1.
		if (generalPanel == null)
		{
			final int row = 0;

			schemaNameLabel = new JLabel(s_bundle.getString("SCHEMA_NAME"));
			schemaName = new JLabel();
			tlabel = new JLabel(s_bundle.getString("DEFAULT_TABSPACE_LABEL"));
			schemaTablespace = new JLabel();

			generalPanel = new JPanel();
			generalPanel.setLayout(new GridBagLayout());
			int crow = row;
			
			generalPanel.add(schemaNameLabel, new GridBagConstraints(0, crow, 1, 1, 0,
				0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(16, 10, 0, 0),
				0, 0));			
			generalPanel.add(schemaName, new GridBagConstraints(1, crow++, 1, 1, 0.5, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(16, 8, 0, 10), 80, 0));
			generalPanel.add(tlabel, new GridBagConstraints(0, crow, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(6, 10, 0, 0),
				0, 0));			
			generalPanel.add(schemaTablespace, new GridBagConstraints(1, crow++, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 8, 0, 10),
				80, 0));
			

			// The first glue sits in column 2 with horizontal weight 1 and absorbs extra width.
			// The second glue has vertical weight 1 and absorbs extra height, which keeps the
			// pairs at the top left.
			generalPanel.add(Box.createGlue(), new GridBagConstraints(2, crow++, 2, 1,
				1, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(6, 8, 0, 10), 80, 0));			
			generalPanel.add(Box.createGlue(), new GridBagConstraints(0, crow, 2, 1, 0,
				1, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
		}
		updateGeneralPanel();
	}

	@Override
	public void updateGeneralPanelImpl()
	{
		User schema = getMigrationProperties().getDBObject();
		
		// Reads the current properties object each time, so it picks up properties replaced by a
		// repository refresh.
		schemaName.setText(schema.getName());
		schemaTablespace.setText(schema.getDefaultTableSpace().getName());
	}

	public String getHelpID()
	{
		// The help ID follows the selected tab index. Any other index, including -1 when no tab is
		// selected, returns null.
		switch (m_editorTabPane.getSelectedIndex())
		{
			case 0:
				return "DUMAC872";
			case 1:
				return "DUMAC961";
			case 2:
				return "DUMAC962";
			case 3:
				return "DUMAC1090";
		}
		return null;
	}

	@Override
	public void closeEditorTab()
	{
		// Counterpart of the constructor's registration; after this call handlEvent no longer
		// receives events.
		EventDispatcher.getInstance().unregisterHandler(this);
	}

	/**
	 * Handles two event IDs independently and ignores all others; the result is always 0.
	 */
	public int handlEvent(DUMAEvent event)
	{
		EventID eid = event.getEventID();
		
		if(eid.equals(EventID.SCANNING_FINISH_ALL))
		{
			// Each piece is refreshed only if its tab was built. Tables receive newly created
			// models, so they reread the current properties.
			if(null != scanPanel)
			{	
				updateScanPanelImpl();
			}
			if(scanResultsTable != null)
			{
				scanResultsTable.setModel(new ScanResultsTableModel(properties));
			}
			if(scheduledResultsTable != null)
			{
				ScanResultsTableModel result2 = new ScanResultsTableModel(properties);
				result2.setSchedule(true);
				scheduledResultsTable.setModel(result2);
			}
		
			if(null != cleansingPanel)
			{
				updateCleansingPanelImpl();
			}
			
		}
		
		// Looks up the schema's object id in sys.obj$; a null result means no row exists.
		if(eid.equals(EventID.REPOSITORY_REFHRESHED))
		{
			try
			{
				List paraBind = new ArrayList(1);
				User schema = getMigrationProperties().getDBObject();
				paraBind.add(schema.getObjID());
				Integer count = (Integer) SQLUtil.getInstance().executeReturnOneValue(schema.getProject().getConnectionInfo(), 
						"select obj# from sys.obj$ where obj# = ?", paraBind, 4);
				// the schema no longer exists
				if(count == null)
				{
					// Closing is queued on the Swing event thread instead of being done inside the
					// handler.
					SwingUtilities.invokeLater(new Runnable()
					{
						public void run()
						{
							closeEditor();
						}
					});
				}
				else
				{
					PropertiesCache cache = PropertiesCache.getPropertiesCache(schema.getProject());
					
					// Polls once a second until the cache reports it is finished, ignoring any
					// interruption, and only then takes the schema's properties from it.
					while(!cache.isFinished())
					{
						try
						{
							Thread.sleep(1000);
						}
						catch(Exception e)
						{
							// ignore.
						}
					}
					// replace the properties 
					setMigrationProperties(cache.getSchemaProperties(schema.getObjID()));
				}
			}
			catch(SQLException e)
			{
				// ignore.
			}
		}
		return 0;
	}
	
	/**
	 * Closes this panel's editor through the EditorManager only when one is attached; any failure
	 * is logged.
	 */
	private void closeEditor()
	{
		try
		{
			EditorManager em = EditorManager.getEditorManager();
			List editorsToClose = new ArrayList(1);
			// With no editor attached, nothing is closed and the method returns quietly.
			if(getEditor() != null)
			{
				editorsToClose.add(getEditor());
				em.closeEditors(editorsToClose);
			}
		}
		catch(Exception e)
		{
			LogUtil.logException(m_logger, e);
		}
		
	}
}
