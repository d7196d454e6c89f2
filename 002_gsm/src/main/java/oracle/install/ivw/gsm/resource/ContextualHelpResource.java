/*
 * Supplies help text for the GSM installer screens as a ListResourceBundle, serving as the base
 * that language variants fall back to. Each key is a component id followed by conciseHelpText or
 * extendedHelpText, and its value is the text for that component. ResourceBundle looks up a key in
 * the matching language variant first and uses this bundle when the variant lacks it.
 */
package oracle.install.ivw.gsm.resource;

import java.util.ListResourceBundle;

/**
 * Contextual help of the GSM installer screens, by component id; the base of the language variants.
 */
public class ContextualHelpResource extends ListResourceBundle
{
  /**
   * String key is the string ID of the component.
   */
  private static final Object[][] contents = new Object[][] {
      {"InstallLocationUI.cbxOracleBases.conciseHelpText", "Specify the base location of all Oracle products."},
      {"InstallLocationUI.cbxOracleBases.extendedHelpText", "The Oracle base directory holds all Oracle products."},
      {"InstallLocationUI.cbxSoftwareLoc.conciseHelpText", "Specify where the product binaries are copied."},
      {"InstallLocationUI.cbxSoftwareLoc.extendedHelpText", "Copy the product binaries into an empty location."},

      {"InventoryUI.textInventoryDir.conciseHelpText", "Directory that holds the inventory files"},
      {"InventoryUI.textInventoryDir.extendedHelpText", "All Oracle products installed on this server share the same inventory location (oraInventory)."},
      {"InventoryUI.comboGroupName.conciseHelpText", "Specify the oraInventory group"},
      {"InventoryUI.comboGroupName.extendedHelpText", "Members of this group may write to the Oracle inventory directory (oraInventory)."},

      {"WindowsSecureOptionPane.jRadioBtnExistingUser.conciseHelpText", "Use the credentials of an existing user."},
      {"WindowsSecureOptionPane.jRadioBtnExistingUser.extendedHelpText", "Select this option to use the credentials of an existing user as the Oracle Home user."},
      {"WindowsSecureOptionPane.jRadioBtnNewUser.conciseHelpText", "Create a user."},
      {"WindowsSecureOptionPane.jRadioBtnNewUser.extendedHelpText", "Select this option to create a Windows local user to serve as the Oracle Home user."},
      {"WindowsSecureOptionPane.jRadioBtnBuiltInUser.conciseHelpText", "Use a built-in account."},
      {"WindowsSecureOptionPane.jRadioBtnBuiltInUser.extendedHelpText", "Select this option to use a Windows built-in account as the Oracle Home user."},

      {"WindowsSecureOptionPane.jTxtFldExistingUserName.conciseHelpText", "Specify an existing user name."},
      {"WindowsSecureOptionPane.jTxtFldExistingUserName.extendedHelpText", "Specify an existing user name."},
      {"WindowsSecureOptionPane.txtExistingUserPassword.conciseHelpText", "Specify the existing user's password."},
      {"WindowsSecureOptionPane.txtExistingUserPassword.extendedHelpText", "Specify the existing user's password."},
      {"WindowsSecureOptionPane.jTxtFldNewUserName.conciseHelpText", "Specify a new user name."},
      {"WindowsSecureOptionPane.jTxtFldNewUserName.extendedHelpText", "Specify a new user name."},
      {"WindowsSecureOptionPane.txtNewUserPassword.conciseHelpText", "Specify the new user's password."},
      {"WindowsSecureOptionPane.txtNewUserPassword.extendedHelpText", "Specify the new user's password."},
      {"WindowsSecureOptionPane.txtConfirmPassword.conciseHelpText", "Confirm the new user's password."},
      {"WindowsSecureOptionPane.txtConfirmPassword.extendedHelpText", "Confirm the new user's password."}
  };

  /**
   * ListResourceBundle reads this array to build its lookup table, so every row must be a key and
   * value pair; a null key or value makes that load fail.
   */
  @Override
  public Object[][] getContents()
  {
    // The static array is returned without copying, so anything written into it changes the table
    // seen by every instance.
    return contents;
  }
}
