package oracle.duma.gui.conversion.plan;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import oracle.duma.data.common.Table;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.properties.ConversionMethod;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.util.SortableTableModel;

class PlansTableTest
{
  private static TableConversionPlan plan(Project project, int id, String name)
  {
    TableConversionPlan plan = new TableConversionPlan(new TableProperties(project, new Table(BigDecimal.valueOf(id), name)));
    plan.setConversionMethod(ConversionMethod.CTAS);
    return plan;
  }

  @Test
  void searchMatchesRowsAsShownAndStepsThroughThem()
  {
    Project project = new Project(new ConnectionInfo());
    PlansTableModel model = new PlansTableModel(new ArrayList<TableConversionPlan>(List.of(plan(project, 1, "ORDERS"),
        plan(project, 2, "CUSTOMERS"), plan(project, 3, "ORDER_ITEMS"))));
    PlansTable table = new PlansTable(model);
    // shown: CUSTOMERS, ORDERS, ORDER_ITEMS
    ((SortableTableModel) table.getModel()).sortByColumn(PlansTableModel.COLUMN_TABLE_NAME);

    PlansTableModelFilter filter = new PlansTableModelFilter(table.getFilterModel());
    filter.doSearching("order");
    assertEquals(2, model.getMatchValueNum());
    assertEquals(1, filter.getNextRow());
    assertTrue(model.hasNext());
    assertFalse(model.hasPrevious());
    assertEquals(2, filter.getNextRow());
    assertFalse(model.hasNext());
    assertEquals(-1, filter.getNextRow());
    assertTrue(model.hasPrevious());
    assertEquals(2, filter.getPreviousRow());
    assertEquals(1, filter.getPreviousRow());
    assertEquals(-1, filter.getPreviousRow());

    filter.doSearching("");
    assertEquals(0, model.getMatchValueNum());
    assertEquals(-1, filter.getNextRow());
  }

  @Test
  void aChangeBackToTheFirstValueIsNoPendingChange()
  {
    Project project = new Project(new ConnectionInfo());
    TableConversionPlan plan = plan(project, 7, "T");
    PlansTableModel model = new PlansTableModel(new ArrayList<TableConversionPlan>(List.of(plan)));
    model.changePlan(plan, "conversionMethod", ConversionMethod.CTAS, ConversionMethod.UPDATE_ALL);
    model.changePlan(plan, "conversionMethod", ConversionMethod.UPDATE_ALL, ConversionMethod.UPDATE_ONLY_CONVERTIBLE);
    assertEquals(ConversionMethod.UPDATE_ONLY_CONVERTIBLE, plan.getConversionMethod());
    Object[] change = model.getChangePlanMap().get(BigDecimal.valueOf(7)).getChangedPropertiesMap().get("conversionMethod");
    assertArrayEquals(new Object[] { ConversionMethod.CTAS, ConversionMethod.UPDATE_ONLY_CONVERTIBLE }, change);
    model.changePlan(plan, "conversionMethod", ConversionMethod.UPDATE_ONLY_CONVERTIBLE, ConversionMethod.CTAS);
    assertTrue(model.getChangePlanMap().isEmpty());
  }
}
