// Stand-in for the installer framework's prerequisite checks page (view PrereqUI): each check that was run and its outcome.
package oracle.install.commons.base.interview.common.view;

import java.awt.Component;
import java.util.Map;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import oracle.install.commons.base.interview.common.util.PrereqExecutor;
import oracle.install.commons.flow.EventType;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.View;
import oracle.install.commons.flow.annotation.ViewDef;

@ViewDef(id = "PrereqUI")
public class PrereqGUI implements View
{
  private final DefaultTableModel checks = new DefaultTableModel(new Object[] { "Check", "Outcome" }, 0);
  private final JScrollPane pane = new JScrollPane(new JTable(checks));

  public Component getView()
  {
    return pane;
  }

  public void localize(FlowContext flowContext)
  {
  }

  /** Lists the outcomes of the checks that the state's action has just run. */
  public void onEvent(FlowContext flowContext, EventType eventType)
  {
    checks.setRowCount(0);
    PrereqExecutor executor = flowContext.getBean(PrereqExecutor.class);
    if (executor != null)
      for (Map.Entry<String, Boolean> result : executor.getResults().entrySet())
        checks.addRow(new Object[] { result.getKey(), result.getValue() ? "Passed" : "Failed" });
  }

  public void processInput(FlowContext flowContext)
  {
  }
}
