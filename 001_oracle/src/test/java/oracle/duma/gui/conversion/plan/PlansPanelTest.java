package oracle.duma.gui.conversion.plan;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import oracle.duma.data.common.Table;
import oracle.duma.data.common.User;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.TestConnections;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.components.treetable.DefaultTreeTable;
import oracle.duma.gui.common.properties.ConversionMethod;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.conversion.DBConvertor;
import oracle.duma.gui.conversion.model.step.ConvertApplicationTableModel;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.panel.SQLDetailModel;
import oracle.duma.gui.panel.SQLDetailsPanel;
import oracle.duma.gui.util.SearchPanel;
import oracle.duma.gui.validation.conversion.VMTableConversionPlan;
import oracle.duma.gui.validation.conversion.VMTableConversionPlanPanel;
import oracle.ide.boot.XvfbDisplay;

import org.junit.jupiter.api.Test;

/**
 * The table conversion plans of a conversion step in their dialog, in a JVM of its own on a display (an Xvfb of
 * its own when none is set): the plans sorted by name, searched and stepped through as shown with the statements of
 * the plan found, and the methods edited, where a change back to the first method leaves nothing to apply and
 * Cancel restores the first method; in validation mode, the row of a table shows its statements.
 */
class PlansPanelTest
{
  @Test
  void theSearchStepsThroughThePlansAsShownAndCancelRestoresTheFirstMethod() throws Exception
  {
    String out = XvfbDisplay.runJava("1024x768x24", 60, "-cp", System.getProperty("java.class.path"), Probe.class.getName());
    // shown by name; "order" found in rows 1 and 2, stepped forward, back and forward; "items" in row 2 alone; nothing
    // found for no text
    assertTrue(out.contains("[shown [HR.CUSTOMERS, HR.ORDERS, HR.ORDER_ITEMS], matches 2, row 1 update ORDERS, next true, previous false, "
                            + "row 2 update ORDER_ITEMS, next false, previous true, row 1 update ORDERS, next true, previous false, "
                            + "row 2 update ORDER_ITEMS, next false, previous true, "
                            + "matches 1, row 2 update ORDER_ITEMS, next false, previous false, none 0, "), out);
    assertTrue(out.contains(", apply true, apply false, apply true, No preference, cancelled Update all rows]"), out);
  }

  @Test
  void aValidationPlanRowShowsTheStatementsOfItsTable() throws Exception
  {
    String out = XvfbDisplay.runJava("1024x768x24", 60, "-cp", System.getProperty("java.class.path"), VMProbe.class.getName());
    // ORDERS' row, selected when the dialog opens; then the rows down and back up
    assertTrue(out.contains("[HR.ORDERS update ORDERS, HR.CUSTOMERS update CUSTOMERS, HR.ORDER_ITEMS update ORDER_ITEMS, "
                            + "HR.ORDERS update ORDERS]"), out);
  }

  /** A conversion step as it stands once its statements are generated: the plans of the tables, each with its statement. */
  static ConvertApplicationTableModel step(String name, boolean validation, List<TableConversionPlan> plans, String... tables)
    throws Exception
  {
    ConnectionInfo info = new ConnectionInfo(name, "127.0.0.1", "1521", "orcl", "system", "x", true);
    TestConnections.open(info, Map.of());
    Project project = new Project(info);
    User hr = new User(BigDecimal.valueOf(84), "HR");
    hr.setProject(project);
    hr.setDatabase(project.getDatabase());
    for (String table : tables)
    {
      Table t = new Table(BigDecimal.valueOf(plans.size() + 10), table);
      t.setUser(hr);
      t.setHasDiffAttriEncodings(false);
      TableProperties props = new TableProperties(project, t);
      TableConversionPlan plan = validation ? new VMTableConversionPlan(props) : new TableConversionPlan(props);
      plan.setConversionMethod(ConversionMethod.UPDATE_ALL);
      plan.setSQLDetailList(new ArrayList<SQLDetailModel>(List.of(new SQLDetailModel(t.getObjID(), "update " + table))));
      plans.add(plan);
    }
    ConvertApplicationTableModel step = new ConvertApplicationTableModel(DBConvertor.getConvertor(project));
    Field planList = ConvertApplicationTableModel.class.getDeclaredField("m_plansList");
    planList.setAccessible(true);
    planList.set(step, plans);
    step.setSQLInited(true);
    step.getDBConvertModel().setSelectedStepModel(step);
    return step;
  }

  /**
   * Opens the plans of three tables in validation mode (the root, then a row for each table), selects each table's
   * row and prints the statements shown.
   */
  static class VMProbe
  {
    public static void main(String[] args) throws Exception
    {
      List<String> log = Collections.synchronizedList(new ArrayList<String>());
      try
      {
        ConvertApplicationTableModel step = step("vmplanstest", true, new ArrayList<TableConversionPlan>(), "ORDERS", "CUSTOMERS",
                                                 "ORDER_ITEMS");
        SwingUtilities.invokeLater(() -> VMTableConversionPlanPanel.getPanel(step.getProject(), step, false).openAsDialog());
        JDialog dialog = Probe.showing(DefaultTreeTable.class);
        SwingUtilities.invokeAndWait(() -> {
          JTable statements = (JTable) XvfbDisplay.first(dialog.getContentPane(), SQLDetailsPanel.DetailsTable.class);
          JTable plans = (JTable) XvfbDisplay.first(dialog.getContentPane(), DefaultTreeTable.class);
          for (int row : new int[] { 1, 2, 3, 1 })
          {
            plans.setRowSelectionInterval(row, row);
            log.add(plans.getValueAt(row, 0) + " " + statements.getValueAt(0, 0));
          }
        });
        System.out.println(log);
      }
      catch (Throwable t)
      {
        System.out.println(log);
        t.printStackTrace(System.out);
      }
      finally
      {
        System.exit(0);
      }
    }
  }

  /**
   * Opens the plans of ORDERS, CUSTOMERS and ORDER_ITEMS, sorts them by a click on the name's header, searches them and
   * edits ORDERS' method four times (the last one cancelled with the dialog), printing what the dialog shows.
   */
  static class Probe
  {
    private static final List<String> log = Collections.synchronizedList(new ArrayList<String>());

    public static void main(String[] args) throws Exception
    {
      try
      {
        List<TableConversionPlan> plans = new ArrayList<TableConversionPlan>();
        ConvertApplicationTableModel step = step("planstest", false, plans, "ORDERS", "CUSTOMERS", "ORDER_ITEMS");
        PlansPanel panel = PlansPanel.getPlanPanel(step.getProject(), step, false);
        SwingUtilities.invokeLater(panel::openAsDialog);
        JDialog dialog = showing(PlansTable.class);
        JTable table = (JTable) XvfbDisplay.first(panel.getGUI(), PlansTable.class);
        SwingUtilities.invokeAndWait(() -> {
          table.getTableHeader().dispatchEvent(new MouseEvent(table.getTableHeader(), MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false,
                                                              MouseEvent.BUTTON1));
          List<Object> shown = new ArrayList<Object>();
          for (int row = 0; row < table.getRowCount(); row++)
            shown.add(table.getValueAt(row, PlansTableModel.COLUMN_TABLE_NAME));
          log.add("shown " + shown);
          log.add("matches " + search(panel, " order "));
          found(panel, table);
          panel.doNext();
          found(panel, table);
          panel.doPrevious();
          found(panel, table);
          panel.doNext();
          found(panel, table);
          log.add("matches " + search(panel, "items"));
          panel.doPrevious();
          found(panel, table);
          log.add("none " + search(panel, ""));
        });

        // ORDERS: to update only the convertible columns and back; then to it and to no preference, cancelled
        JButton apply = (JButton) XvfbDisplay.find(dialog, JButton.class, DialogConstants.BUTTON_APPLY);
        for (ConversionMethod method : new ConversionMethod[] { ConversionMethod.UPDATE_ONLY_CONVERTIBLE, ConversionMethod.UPDATE_ALL,
                                                                ConversionMethod.UPDATE_ONLY_CONVERTIBLE, ConversionMethod.UNKNOWN })
        {
          // a double click on ORDERS' row, which its press selects
          SwingUtilities.invokeLater(() -> {
            table.setRowSelectionInterval(1, 1);
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 5, table.getCellRect(1, 0, true).y + 2, 2, false,
                                               MouseEvent.BUTTON1));
          });
          JDialog edit = showing(EditTablePlansDialog.class);
          SwingUtilities.invokeAndWait(() -> {
            ((JComboBox<?>) XvfbDisplay.first(edit.getContentPane(), JComboBox.class)).setSelectedItem(method);
            ((JButton) XvfbDisplay.find(edit.getContentPane(), JButton.class, DialogConstants.BUTTON_OK)).doClick();
          });
          while (edit.isShowing())
            Thread.sleep(50);
          if (method != ConversionMethod.UNKNOWN)
            SwingUtilities.invokeAndWait(() -> log.add("apply " + apply.isEnabled()));
        }
        SwingUtilities.invokeAndWait(() -> {
          log.add(String.valueOf(plans.get(0).getConversionMethod()));
          ((JButton) XvfbDisplay.find(dialog, JButton.class, DialogConstants.BUTTON_CANCEL)).doClick();
          log.add("cancelled " + plans.get(0).getConversionMethod());
        });
        System.out.println(log);
      }
      catch (Throwable t)
      {
        System.out.println(log);
        t.printStackTrace(System.out);
      }
      finally
      {
        System.exit(0);
      }
    }

    /** Types the text in the panel's search field and searches, as Enter there does; returns the number found. */
    private static int search(PlansPanel panel, String text)
    {
      ((SearchPanel) XvfbDisplay.first(panel.getGUI(), SearchPanel.class)).getSearchField().setText(text);
      return panel.doSearch();
    }

    /** Logs the row selected and the statements the panel shows for it, and whether the search goes on either way. */
    private static void found(PlansPanel panel, JTable table)
    {
      JTable statements = (JTable) XvfbDisplay.first(panel.getGUI(), SQLDetailsPanel.DetailsTable.class);
      log.add("row " + table.getSelectedRow() + " " + statements.getValueAt(0, 0));
      log.add("next " + panel.hasNext());
      log.add("previous " + panel.hasPrevious());
    }

    /** Waits for a dialog that shows and holds a component of the type, and returns it. */
    static JDialog showing(Class<?> type) throws Exception
    {
      for (int i = 0; i < 200; i++)
      {
        Thread.sleep(50);
        for (Window w : Window.getWindows())
          if (w instanceof JDialog && w.isShowing() && (type.isInstance(w) || XvfbDisplay.first(((JDialog) w).getContentPane(), type) != null))
            return (JDialog) w;
      }
      throw new AssertionError("no dialog of " + type);
    }
  }
}
