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
import oracle.duma.gui.validation.conversion.VMTableConversionPlan;
import oracle.duma.gui.validation.conversion.VMTableConversionPlanPanel;
import oracle.ide.boot.XvfbDisplay;

import org.junit.jupiter.api.Test;

/**
 * The table conversion plans of a conversion step in their dialog, in a JVM of its own on a display (an Xvfb of
 * its own when none is set): Cancel restores the method edited; in validation mode, the row of a table shows its
 * statements; and a table whose CTAS checks fail is not fit for CTAS.
 */
class PlansPanelTest
{
  @Test
  void cancelRestoresTheMethodEdited() throws Exception
  {
    String out = XvfbDisplay.runJava("1024x768x24", 60, "-cp", System.getProperty("java.class.path"), Probe.class.getName());
    assertTrue(out.contains("[No preference, cancelled Update all rows]"), out);
  }

  @Test
  void aValidationPlanRowShowsTheStatementsOfItsTable() throws Exception
  {
    String out = XvfbDisplay.runJava("1024x768x24", 60, "-cp", System.getProperty("java.class.path"), VMProbe.class.getName());
    // ORDERS' row, selected when the dialog opens; then the rows down and back up
    assertTrue(out.contains("[HR.ORDERS update ORDERS, HR.CUSTOMERS update CUSTOMERS, HR.ORDER_ITEMS update ORDER_ITEMS, "
                            + "HR.ORDERS update ORDERS]"), out);
  }

  /** A table whose CTAS checks cannot run (here the database answers each with an error) is not fit for CTAS, the error the reason. */
  @Test
  void aTableWhoseCtasChecksFailIsNotFitForCtas() throws Exception
  {
    List<TableConversionPlan> plans = new ArrayList<TableConversionPlan>();
    step("ctaschecks", false, plans, "ORDERS");
    StringBuffer reason = new StringBuffer();
    assertFalse(plans.get(0).getTableProperty().isCTASAcceptable(Integer.valueOf(0), reason, new StringBuffer(), true));
    assertTrue(reason.toString().startsWith("ORA-00942"), reason.toString());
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
      XvfbDisplay.runProbe(log, () -> {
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
      });
    }
  }

  /** Opens the plans of ORDERS, edits its method to no preference and cancels the dialog, printing the method before and after. */
  static class Probe
  {
    public static void main(String[] args) throws Exception
    {
      List<String> log = Collections.synchronizedList(new ArrayList<String>());
      XvfbDisplay.runProbe(log, () -> {
        List<TableConversionPlan> plans = new ArrayList<TableConversionPlan>();
        ConvertApplicationTableModel step = step("planstest", false, plans, "ORDERS");
        PlansPanel panel = PlansPanel.getPlanPanel(step.getProject(), step, false);
        SwingUtilities.invokeLater(panel::openAsDialog);
        JDialog dialog = showing(PlansTable.class);
        JTable table = (JTable) XvfbDisplay.first(panel.getGUI(), PlansTable.class);
        // a double click on ORDERS' row, which its press selects
        SwingUtilities.invokeLater(() -> {
          table.setRowSelectionInterval(0, 0);
          table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false, MouseEvent.BUTTON1));
        });
        JDialog edit = showing(EditTablePlansDialog.class);
        SwingUtilities.invokeAndWait(() -> {
          ((JComboBox<?>) XvfbDisplay.first(edit.getContentPane(), JComboBox.class)).setSelectedItem(ConversionMethod.UNKNOWN);
          ((JButton) XvfbDisplay.find(edit.getContentPane(), JButton.class, DialogConstants.BUTTON_OK)).doClick();
        });
        while (edit.isShowing())
          Thread.sleep(50);
        SwingUtilities.invokeAndWait(() -> {
          log.add(String.valueOf(plans.get(0).getConversionMethod()));
          ((JButton) XvfbDisplay.find(dialog, JButton.class, DialogConstants.BUTTON_CANCEL)).doClick();
          log.add("cancelled " + plans.get(0).getConversionMethod());
        });
      });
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
