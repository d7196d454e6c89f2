/*
 * A Swing panel showing a prompt and one radio button per InstallType, in a single column. The
 * constructor creates the buttons with the enum names as their text and adds them to a
 * ButtonGroup, so at most one can be selected. localize later replaces the labels and tooltips
 * with text from the GSMDialogLabelResID resource. setInstallType and getInstallType translate
 * between the selected button and the enum, and the EnumMap keeps both loops in enum declaration
 * order.
 */
package oracle.install.ivw.gsm.view;

import java.awt.GridLayout;
import java.util.EnumMap;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import oracle.install.commons.util.Application;
import oracle.install.commons.util.Resource;
import oracle.install.ivw.gsm.bean.GSMInstallSettings.InstallType;
import oracle.install.library.util.InstallException;
import oracle.install.library.util.StageSizeInfo;

/**
 * The Swing pane of InstallTypesUI: a prompt and one radio button per install type.
 */
public class InstallTypesPane extends JPanel {

  private final JLabel prompt = new JLabel();
  private final Map<InstallType, JRadioButton> buttons =
    new EnumMap<InstallType, JRadioButton>(InstallType.class);

  public InstallTypesPane() {
    // A GridLayout with 0 rows and 1 column gives one column with as many rows as there are
    // components.
    super(new GridLayout(0, 1));
    add(prompt);
    ButtonGroup group = new ButtonGroup();
    for (InstallType type : InstallType.values()) {
      JRadioButton button = new JRadioButton(type.name());
      buttons.put(type, button);
      group.add(button);
      add(button);
    }
  }

  /** Sets the labels from GSMDialogLabelResID; "&" marks the mnemonic and {0} is the type's size. */
  public void localize() {
    Resource resource = Application.getInstance().getResource("oracle.install.ivw.gsm.resource.GSMDialogLabelResID");
    prompt.setText(resource.getString("INSTALL_GSM_INSTALL_TYPE_DLG_PROMPT", "What type of Installation do you want?"));
    for (Map.Entry<InstallType, JRadioButton> e : buttons.entrySet()) {
      String key = "INSTALL_GSM_INSTALL_TYPE_DLG_" + e.getKey().name();
      // For CUSTOM the key is INSTALL_GSM_INSTALL_TYPE_DLG_CUSTOM_LABEL; the enum name is the
      // default text, and the size string is passed as argument {0}.
      String label = resource.getString(key + "_LABEL", e.getKey().name(), size(e.getKey()));
      int amp = label.indexOf('&');
      // A label such as "&Custom" gets the mnemonic 'C' and the text "Custom". An "&" at the very
      // end has no character to use, so it stays in the text.
      if (amp >= 0 && amp + 1 < label.length()) {
        e.getValue().setMnemonic(label.charAt(amp + 1));
        label = label.substring(0, amp) + label.substring(amp + 1);
      }
      e.getValue().setText(label);
      // The tooltip comes from the _PROMPT key with a null default, so a missing key leaves the
      // button without a tooltip.
      e.getValue().setToolTipText(resource.getString(key + "_PROMPT", null));
    }
  }

  private static String size(InstallType type) {
    try {
      // If the size lookup fails, the label shows "?" instead of stopping localize.
      return StageSizeInfo.getSize(type.toString(), false) + " MB";
    } catch (InstallException e) {
      return "?";
    }
  }

  public void setInstallType(InstallType type) {
    if (type != null) {
      // A null type leaves the current selection unchanged.
      buttons.get(type).setSelected(true);
    }
  }

  public InstallType getInstallType() {
    for (Map.Entry<InstallType, JRadioButton> e : buttons.entrySet()) {
      if (e.getValue().isSelected()) {
        return e.getKey();
      }
    }
    // Returns null when no button is selected; the group starts with none selected.
    return null;
  }
}
