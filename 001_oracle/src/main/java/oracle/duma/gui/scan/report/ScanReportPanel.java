/*
 * Builds a white panel with a toolbar stacked above a scrollable scan report tree table, all
 * driven by one MigrationProperties node. initGUI creates the panel, then the toolbar, then the
 * table, and finally lays them out. Each toolbar button, and its hotkey, runs the same listener,
 * which mostly hands the work to a fresh ScanReportAction. The finder and find dialog are created
 * on the first Find and reused afterwards, and changing the filter clears the finder's criteria.
 * For ColumnProperties data the filter combo stays empty and disabled and rescan is disabled.
 */
package oracle.duma.gui.scan.report;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import oracle.duma.gui.common.components.button.AccessableButton;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.scan.ScanTranslations;
import oracle.duma.gui.scan.report.ScanReportFilter.FilterType;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.util.DMULogger;
import oracle.ide.controls.Toolbar;
import oracle.javatools.icons.OracleIcons;

/**
 *
 * Provide a scan result panel
 *
 *
 */

public class ScanReportPanel
{
  /**
   * Root component returned by getGUI; initGUI gives it a GridBagLayout, and initLayout stacks the
   * toolbar and table in it.
   */
  private JPanel m_gui;
  /**
   * Created on the first Find click and kept; later clicks reuse it.
   */
  private ScanReportFindDialog m_findDialog;
  private ScanReportTable m_table;

  // Toolbar buttons
  private AccessableButton m_collapseAllButton;
  private JComboBox m_filterComboBox;
  private AccessableButton m_findButton;
  private AccessableButton m_findNextButton;
  private AccessableButton m_findPreviousButton;
  private AccessableButton m_customizeReportButton;
  private AccessableButton m_print;
  private AccessableButton m_rescan;
  private AccessableButton m_expandAllButton;


  private Toolbar m_toolbar;
  private MigrationProperties m_data;

  /**
   * Shared by the find dialog and the find next/previous listeners; null until Find is first
   * pressed, so F7 and F8 do nothing before that.
   */
  private ScanReportFinder m_finder;
  /**
   * Starts true and holds the last value passed to setEditable.
   */
  private boolean editable = true;

  private ResourceBundle sbundle =
    ResourceBundle.getBundle(ScanTranslations.class.getName());
  private DMULogger m_logger =
    DMULogger.getLogger("oracle.duma.gui.scan.report.ScanReportPanel");

  public ScanReportPanel(MigrationProperties data)
  {
    m_data = data;
    initGUI();
  }

  /**
   * Return the GUI
   *
   * @return the panel
   */
  public JPanel getGUI()
  {
    return m_gui;
  }

  /**
   * Turns off collapse, filter, find, find next/previous, customize and table editing; rescan,
   * expand all and export keep their current state.
   */
  public void setEditable(boolean editable)
  {
    this.editable = editable;
    m_collapseAllButton.setEnabled(editable);
    m_filterComboBox.setEnabled(editable);
    m_findButton.setEnabled(editable);
    m_findNextButton.setEnabled(editable);
    m_findPreviousButton.setEnabled(editable);
    m_customizeReportButton.setEnabled(editable);
    m_table.setEditable(editable);
  }

  public boolean isEditable()
  {
    return editable;
  }

  public void resetColumnSize()
  {
    // Turns off the AUTO_RESIZE_ALL_COLUMNS mode set in initGUI before the model's current columns
    // are handed to customize again.
    m_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    ScanReportColumn[] columns = m_table.getReportModel().getColumns();
    m_table.customize(columns);
  }

  /**
   * Open report panel
   */
  protected void open()
  {
  }

  /**
   * Initialize Toolbar
   */
  private void initToolbar()
  {
    m_toolbar = new Toolbar();
    m_collapseAllButton =
        new AccessableButton(GuiUtil.getIcon("scanreport_collapseall.png"));
    m_collapseAllButton.setToolTipText(sbundle.getString("COLLAPSE_ALL"));
    m_filterComboBox = new JComboBox();
    m_filterComboBox.setToolTipText(sbundle.getString("FILTER"));
    
    // With ColumnProperties data no filter items are added, so getSelectedItem returns null and
    // both the finder and the export log receive a null filter type.
    if (m_data instanceof ColumnProperties)
    {
      m_filterComboBox.setEnabled(false);
    } 
    else
    {
      for(FilterType filter : FilterType.values())
      {
        m_filterComboBox.addItem(filter);
      }
      // In validation mode the BLOCKING_CONVERSION filter is not offered.
      if(m_data.getProject().isValidationMode()){
          m_filterComboBox.removeItem(FilterType.BLOCKING_CONVERSION);
      }
    }

    m_findButton = new AccessableButton(GuiUtil.getIcon("scanreport_find.png"));
    m_findButton.setToolTipText(sbundle.getString("FIND"));
    m_findPreviousButton =
        new AccessableButton(GuiUtil.getIcon("previous_ena.png"));
    m_findPreviousButton.setToolTipText(sbundle.getString("FIND_PREVIOUS"));
    m_findNextButton = new AccessableButton(GuiUtil.getIcon("next_ena.png"));
    m_findNextButton.setToolTipText(sbundle.getString("FIND_NEXT"));
    m_customizeReportButton =
        new AccessableButton(GuiUtil.getIcon("filtervisiblecolumn_ena.png"));
    m_customizeReportButton.setToolTipText(sbundle.getString("CUSTOMIZE_REPORT"));
    m_rescan = new AccessableButton(GuiUtil.getIcon("scantabledata_ena.png"));
    m_rescan.setToolTipText(sbundle.getString("RESCAN"));
    
    m_toolbar.add(m_rescan);
    if (m_data instanceof ColumnProperties)
    {
      m_rescan.setEnabled(false);
    }
    
    m_expandAllButton =
        new AccessableButton(GuiUtil.getIcon("scanreport_expandall.png"));
    m_toolbar.add(m_expandAllButton);
    m_expandAllButton.setToolTipText(sbundle.getString("EXPAND_ALL"));
    m_toolbar.add(m_collapseAllButton);
    m_toolbar.add(m_customizeReportButton);
    m_toolbar.addSeparator();

    m_toolbar.add(m_findButton);
    m_toolbar.add(m_findPreviousButton);
    m_toolbar.add(m_findNextButton);

    m_toolbar.addSeparator();

    // Computed after the items are added, since they set the preferred size; the width is capped
    // at 80%, so a 150 px preferred width gives a 120 px maximum with unchanged height.
    Dimension dimension =
        new Dimension((int)(m_filterComboBox.getPreferredSize().getWidth() *
                            0.8),
                      (int)m_filterComboBox.getPreferredSize().getHeight());

    m_filterComboBox.setMaximumSize(dimension);
    // Swing calls this for the deselected item and then the newly selected one, so the table is
    // filtered twice and ends on the new choice.
    m_filterComboBox.addItemListener(new ItemListener()
      {
        public void itemStateChanged(ItemEvent e)
        {
          FilterType filterType = (FilterType) e.getItem();
          ScanReportAction action = new ScanReportAction();
          action.filter(m_table, filterType);
          if (m_finder != null)
          {
            // Clears criteria so find next/previous do not keep going with a search set up under
            // the previous filter.
            m_finder.setFindCriteria(null);
          }
        }
      });
    m_toolbar.add(m_filterComboBox);
    m_toolbar.addSeparator();
    
    m_print = new AccessableButton(OracleIcons.getIcon("export.png"));
    m_toolbar.add(m_print);
    m_print.setToolTipText(sbundle.getString("EXPORT_AS_HTML"));    

    // Add action listener to find Button

    ActionListener findListener = new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          if (m_finder == null)
          {
            m_finder = new ScanReportFinder(m_data);
          }
          // The finder's filter type is refreshed from the combo on every click, so searches
          // follow the current filter.
          FilterType type =
            (FilterType)m_filterComboBox.getSelectedItem();
          m_finder.setFilterType(type);
          if (m_findDialog == null)
          {
            m_findDialog = new ScanReportFindDialog(m_table, m_finder);
          }
          // A click while the dialog is already visible neither moves nor reopens it.
          if (m_findDialog.isShowing())
          {
            return;
          }
          // set the location of find dialog
          Point p = m_findButton.getLocationOnScreen();
          // Places the dialog 50 px left of and 30 px below the Find button's screen position.
          m_findDialog.setLocation((int)p.getX() - 50,
                                   (int)p.getY() + 30);
          m_findDialog.showUI();
        }
      };
    m_findButton.addActionListener(findListener);
    // Ctrl+F runs the same listener as a click.
    m_findButton.setHotKey(KeyEvent.VK_F,
                           KeyEvent.CTRL_MASK, findListener);

    // Add action listener to find previous button

    ActionListener findPreviousListener = new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          if (m_finder == null)
          {
            return;
          }
          // A new action object per event; it keeps no state between calls.
          ScanReportAction action = new ScanReportAction();
          action.findPrevious(m_finder, m_table);
        }
      };
    m_findPreviousButton.addActionListener(findPreviousListener);
    m_findPreviousButton.setHotKey(KeyEvent.VK_F7, 0, findPreviousListener);

    // Add action listener to find next button

    ActionListener findNextListener = new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          // An SQLException from findNext is caught here and nothing further happens.
          try
          {
            if (m_finder == null)
            {
              return;
            }
            ScanReportAction action = new ScanReportAction();
            action.findNext(m_finder, m_table);
          }
          catch (SQLException e1)
          {
          }
        }
      };
    m_findNextButton.addActionListener(findNextListener);
    m_findNextButton.setHotKey(KeyEvent.VK_F8, 0, findNextListener);

    ActionListener customizeListener = new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          // A new customize dialog each time, 300 px right of and 30 px below its button.
          ScanReportCustomizeDialog dialog =
            new ScanReportCustomizeDialog(m_table);
          Point p = m_customizeReportButton.getLocationOnScreen();
          dialog.setLocation((int)p.getX() + 300,
                             (int)p.getY() + 30);
          dialog.showUI();
        }
      };
    m_customizeReportButton.addActionListener(customizeListener);
    m_customizeReportButton.setHotKey(KeyEvent.VK_F6, 0,
                                      customizeListener);

    ActionListener collapseAllListener = new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          ScanReportAction action = new ScanReportAction();
          action.collapseAll(m_table);
        }
      };
    m_collapseAllButton.addActionListener(collapseAllListener);
    m_collapseAllButton.setHotKey(KeyEvent.VK_F3, 0,
                                  collapseAllListener);

    // Add action listener to print button
    ActionListener printListener = new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          print();
        }
      };
    m_print.addActionListener(printListener);
    // F9 exports the same way the button does.
    m_print.setHotKey(KeyEvent.VK_F9, 0,printListener);

    ActionListener expandAllListener = new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          ScanReportAction action = new ScanReportAction();
          action.expandAll(m_table);
        }
      };

    m_expandAllButton.addActionListener(expandAllListener);
    m_expandAllButton.setHotKey(KeyEvent.VK_F2, 0,
                                expandAllListener);
    // add action listener to rescan button
    ActionListener rescanListener = new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          ScanReportAction action = new ScanReportAction();
          // Rescan works on the table; the button is disabled for ColumnProperties data.
          action.rescan(m_table);
        }
      };

    m_rescan.addActionListener(rescanListener);
    m_rescan.setHotKey(KeyEvent.VK_R, KeyEvent.CTRL_MASK,
                       rescanListener);

  }

  /**
   * Initialize Layout
   */
  private void initLayout()
  {
    // Both components use gridx 0 with gridy left at RELATIVE, so the toolbar sits above the
    // scroll pane; the toolbar fills only horizontally.
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.WEST;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.weightx = 1.0d;
    gbc.insets = new Insets(16, 10, 0, 10);
    gbc.gridx = 0;
    m_gui.add(m_toolbar, gbc);

    // Only the scroll pane has weighty 1, so it takes all extra vertical space.
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weighty = 1.0d;
    gbc.gridx = 0;
    gbc.insets = new Insets(16, 10, 10, 10);
    JScrollPane scroller = new JScrollPane(m_table);
    scroller.getViewport().setBackground(Color.WHITE);
    scroller.setOpaque(false);
    // Gives the table a reference to its own scroll pane.
    m_table.setScrollerPane(scroller);
    m_gui.add(scroller, gbc);
  }

  /**
   * Initialize GUI
   */
  private void initGUI()
  {
    m_gui = new JPanel();
    m_gui.setLayout(new GridBagLayout());
    m_gui.setBackground(Color.WHITE);
    // The toolbar listeners read m_table only when fired, so building them before the table exists
    // works; initLayout needs both and runs last.
    initToolbar();
    m_table = new ScanReportTable(new ScanReportTableModel(m_data));
    m_table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
    initLayout();
  }

  /**
   * 
   * print
   */
  private void print()
  {
    // A new exporter per request; the current filter type is logged at FINE under message key
    // DMU-20035 before the report is generated.
    ReportExporter exporter = new ReportExporter(m_table, m_data);
    FilterType type = (FilterType) m_filterComboBox.getSelectedItem();
    m_logger.logMessage(Level.FINE, "DMU-20035", type); //$NON-NLS-1$
    exporter.generateReport();
  }
}
