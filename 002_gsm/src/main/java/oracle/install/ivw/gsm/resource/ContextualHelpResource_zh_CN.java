/*
 * Supplies Simplified Chinese contextual help text under the same 24 keys as the French table, so
 * switching locale yields the matching string for each component. The pairs sit in one shared
 * static array, which is handed to ListResourceBundle to answer key lookups.
 */
package oracle.install.ivw.gsm.resource;

import java.util.ListResourceBundle;

/**
 * getBundle selects this class for a zh_CN locale or a more specific variant of it. A plain zh
 * locale does not match the _zh_CN suffix, so it does not reach this class.
 */
public class ContextualHelpResource_zh_CN extends ListResourceBundle
{
  /**
   * String key is the string ID of the component.
   */
  private static final Object[][] contents = new Object[][] {
      {"InstallLocationUI.cbxOracleBases.conciseHelpText", "请提供所有 Oracle 产品的基础位置。"},
      {"InstallLocationUI.cbxOracleBases.extendedHelpText", "Oracle 基目录是所有 Oracle 产品的目录。"},
      {"InstallLocationUI.cbxSoftwareLoc.conciseHelpText", "请提供用于复制产品二进制文件的位置。"},
      {"InstallLocationUI.cbxSoftwareLoc.extendedHelpText", "将产品二进制文件复制到一个空位置。"},
      
      {"InventoryUI.textInventoryDir.conciseHelpText", "存放产品清单文件的目录"},
      {"InventoryUI.textInventoryDir.extendedHelpText", "安装在服务器上的所有 Oracle 产品使用相同的产品清单位置 (oraInventory)。"},
      {"InventoryUI.comboGroupName.conciseHelpText", "指定 oraInventory 组"},
      {"InventoryUI.comboGroupName.extendedHelpText", "此组的成员具有写入 Oracle 产品清单 (oraInventory) 目录的权限。"},

      {"WindowsSecureOptionPane.jRadioBtnExistingUser.conciseHelpText", "使用现有的用户身份证明。"},
      {"WindowsSecureOptionPane.jRadioBtnExistingUser.extendedHelpText", "选择此选项可以使用 Oracle 主目录用户的现有用户身份证明。"},
      {"WindowsSecureOptionPane.jRadioBtnNewUser.conciseHelpText", "创建新用户。"},
      {"WindowsSecureOptionPane.jRadioBtnNewUser.extendedHelpText", "选择此选项可以创建新的 Windows 本地用户以用作 Oracle 主目录用户。"},
      {"WindowsSecureOptionPane.jRadioBtnBuiltInUser.conciseHelpText", "使用内置帐户。"},
      {"WindowsSecureOptionPane.jRadioBtnBuiltInUser.extendedHelpText", "选择此选项可将 Windows 内置帐户用作 Oracle 主目录用户。"},

      {"WindowsSecureOptionPane.jTxtFldExistingUserName.conciseHelpText", "提供现有的用户名。"},
      {"WindowsSecureOptionPane.jTxtFldExistingUserName.extendedHelpText", "提供现有的用户名。"},

      {"WindowsSecureOptionPane.txtExistingUserPassword.conciseHelpText", "提供现有的用户口令。"},
      {"WindowsSecureOptionPane.txtExistingUserPassword.extendedHelpText", "提供现有的用户口令。"},
      {"WindowsSecureOptionPane.jTxtFldNewUserName.conciseHelpText", "提供新的用户名。"},
      {"WindowsSecureOptionPane.jTxtFldNewUserName.extendedHelpText", "提供新的用户名。"},
      {"WindowsSecureOptionPane.txtNewUserPassword.conciseHelpText", "提供新的用户口令。"},
      {"WindowsSecureOptionPane.txtNewUserPassword.extendedHelpText", "提供新的用户口令。"},
      {"WindowsSecureOptionPane.txtConfirmPassword.conciseHelpText", "确认新的用户口令。"},
      {"WindowsSecureOptionPane.txtConfirmPassword.extendedHelpText", "确认新的用户口令。"}  
  
  };

  /**
   * ListResourceBundle calls this when it first builds its key map for this instance, not on every
   * getString call.
   */
  @Override
  public Object[][] getContents()
  {
    // Each row must hold exactly two elements, a String key and then its value, because
    // ListResourceBundle reads positions 0 and 1 of every row.
    return contents;
  }
}
