/*
 * Supplies French contextual help text for installer components as one static table of key/value
 * pairs, which Java's ListResourceBundle serves to getString or getObject lookups. Every component
 * appears twice: once with a conciseHelpText key for the short hint and once with an
 * extendedHelpText key for the longer explanation. All instances share the same final array, and
 * the single method hands it to the superclass.
 */
package oracle.install.ivw.gsm.resource;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class by its _fr suffix when the requested locale's language
 * is French, for example fr or fr_CA. Keys not found here are looked up in whatever parent bundle
 * getBundle chains behind it.
 */
public class ContextualHelpResource_fr extends ListResourceBundle
{
  /**
   * String key is the string ID of the component.
   */
  private static final Object[][] contents = new Object[][] {
      {"InstallLocationUI.cbxOracleBases.conciseHelpText", "Indiquez l'emplacement de base de tous les produits Oracle."},
      {"InstallLocationUI.cbxOracleBases.extendedHelpText", "Le répertoire de base Oracle Base est le répertoire de tous les produits Oracle."},
      {"InstallLocationUI.cbxSoftwareLoc.conciseHelpText", "Indiquez l'emplacement où copier les fichiers binaires des produits."},
      {"InstallLocationUI.cbxSoftwareLoc.extendedHelpText", "Copiez les fichiers binaires du produit dans un emplacement vide."},
      
      {"InventoryUI.textInventoryDir.conciseHelpText", "Répertoire contenant les fichiers d'inventaire"},
      {"InventoryUI.textInventoryDir.extendedHelpText", "Tous les produits Oracle installés sur votre serveur utilisent le même emplacement d'inventaire (oraInventory)."},
      {"InventoryUI.comboGroupName.conciseHelpText", "Indiquer le groupe oraInventory"},
      {"InventoryUI.comboGroupName.extendedHelpText", "Les membres de ce groupe disposent de privilèges pour écrire dans le répertoire d'inventaire (oraInventory) Oracle."},

      {"WindowsSecureOptionPane.jRadioBtnExistingUser.conciseHelpText", "Utiliser les informations d'identification et de connexion utilisateur existantes."},
      {"WindowsSecureOptionPane.jRadioBtnExistingUser.extendedHelpText", "Sélectionnez cette option pour utiliser les informations d'identification et de connexion existantes de l'utilisateur du répertoire d'origine Oracle Home."},
      {"WindowsSecureOptionPane.jRadioBtnNewUser.conciseHelpText", "Créer un utilisateur."},
      {"WindowsSecureOptionPane.jRadioBtnNewUser.extendedHelpText", "Sélectionnez cette option pour créer un utilisateur local Windows à utiliser en tant qu'utilisateur du répertoire d'origine Oracle Home."},
      {"WindowsSecureOptionPane.jRadioBtnBuiltInUser.conciseHelpText", "Utiliser un compte intégré."},
      {"WindowsSecureOptionPane.jRadioBtnBuiltInUser.extendedHelpText", "Sélectionnez cette option pour utiliser le compte intégré Windows de l'utilisateur du répertoire d'origine Oracle Home."},

      {"WindowsSecureOptionPane.jTxtFldExistingUserName.conciseHelpText", "Indiquez un nom utilisateur existant."},
      {"WindowsSecureOptionPane.jTxtFldExistingUserName.extendedHelpText", "Indiquez un nom utilisateur existant."},
      {"WindowsSecureOptionPane.txtExistingUserPassword.conciseHelpText", "Indiquez un mot de passe utilisateur existant."},
      {"WindowsSecureOptionPane.txtExistingUserPassword.extendedHelpText", "Indiquez un mot de passe utilisateur existant."},
      {"WindowsSecureOptionPane.jTxtFldNewUserName.conciseHelpText", "Indiquez un nouveau nom utilisateur."},
      {"WindowsSecureOptionPane.jTxtFldNewUserName.extendedHelpText", "Indiquez un nouveau nom utilisateur."},
      {"WindowsSecureOptionPane.txtNewUserPassword.conciseHelpText", "Indiquez un nouveau mot de passe utilisateur."},
      {"WindowsSecureOptionPane.txtNewUserPassword.extendedHelpText", "Indiquez un nouveau mot de passe utilisateur."},
      {"WindowsSecureOptionPane.txtConfirmPassword.conciseHelpText", "Confirmez le nouveau mot de passe utilisateur."},
      {"WindowsSecureOptionPane.txtConfirmPassword.extendedHelpText", "Confirmez le nouveau mot de passe utilisateur."}  
  
  };

  /**
   * ListResourceBundle calls this lazily, the first time a key is looked up on this instance, and
   * copies the pairs into its own lookup map. A null key or value in the table makes that step
   * throw NullPointerException.
   */
  @Override
  public Object[][] getContents()
  {
    // Returns the shared static array itself, not a copy. Row order does not affect lookups, and
    // if a key were listed twice, the map would keep only one of its values.
    return contents;
  }
}
