// Stand-in for the installer's inventory page (view InventoryUI): the central inventory directory and its group.
package oracle.install.ivw.common.view;

import java.awt.Component;
import java.awt.GridLayout;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.install.commons.flow.EventType;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.View;
import oracle.install.commons.flow.annotation.ViewDef;
import oracle.install.ivw.common.bean.CentralInventorySettings;

@ViewDef(id = "InventoryUI")
public class InventoryGUI implements View
{
  private final JPanel pane = new JPanel(new GridLayout(4, 1));
  private final JTextField textInventoryDir = new JTextField(40);
  private final JComboBox<String> comboGroupName = new JComboBox<String>();

  public InventoryGUI()
  {
    comboGroupName.setEditable(true);
    textInventoryDir.setToolTipText(InstallLocationPane.help("InventoryUI.textInventoryDir"));
    comboGroupName.setToolTipText(InstallLocationPane.help("InventoryUI.comboGroupName"));
    pane.add(new JLabel("Inventory Directory:"));
    pane.add(textInventoryDir);
    pane.add(new JLabel("oraInventory Group Name:"));
    pane.add(comboGroupName);
  }

  public Component getView()
  {
    return pane;
  }

  public void localize(FlowContext flowContext)
  {
  }

  /** Shows the inventory settings; the groups offered are the user's, the primary one first and chosen by default. */
  public void onEvent(FlowContext flowContext, EventType eventType)
  {
    CentralInventorySettings settings = flowContext.getBean(CentralInventorySettings.class);
    textInventoryDir.setText(settings.getInventoryLocation());
    comboGroupName.removeAllItems();
    for (String group : userGroups())
      comboGroupName.addItem(group);
    if (settings.getGroupOwnership() != null)
      comboGroupName.setSelectedItem(settings.getGroupOwnership());
  }

  public void processInput(FlowContext flowContext)
  {
    CentralInventorySettings settings = flowContext.getBean(CentralInventorySettings.class);
    settings.setInventoryLocation(textInventoryDir.getText());
    settings.setGroupOwnership(String.valueOf(comboGroupName.getEditor().getItem()));
  }

  /** The current user's groups (id -Gn). */
  private static String[] userGroups()
  {
    try
    {
      Process process = new ProcessBuilder("id", "-Gn").start();
      try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream())))
      {
        String line = in.readLine();
        return line == null ? new String[0] : line.trim().split("\\s+");
      }
    }
    catch (IOException e)
    {
      return new String[0];
    }
  }
}
