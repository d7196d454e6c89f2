/*
 * Supplies the French text for the GSM installer wizard through the standard
 * java.util.ResourceBundle mechanism. A ResourceBundle.getBundle call for this bundle's base name
 * under a French locale picks this class by its _fr suffix. ListResourceBundle then reads the
 * key/value table once through getContents. Each entry pairs a lookup key with the displayed
 * string, except the logo and splash entries, whose values are classpath paths to image files
 * rather than prose. A key absent here is resolved through the parent bundle in the locale chain,
 * if one exists, so this table only has to carry the keys it translates.
 */
package oracle.install.ivw.gsm.resource;

import java.util.ListResourceBundle;

/**
 * Lookups such as getString or getObject go through ListResourceBundle.handleGetObject, which
 * builds a hash map from getContents on first use. The class adds only the table and keeps no
 * other state, so every instance answers the same way.
 */
public class GSMDialogLabelResID_fr extends ListResourceBundle {
    
    /**
     * Each row must have exactly two elements, a String key first and a non-null value second.
     * ListResourceBundle casts the first element to String and throws NullPointerException on a
     * null key or value while building its map, and a key repeated in the table keeps its last
     * value. Keys must match the ones the installer asks for, character for character, because a
     * mismatch only shows up at lookup time. Texts holding {0} or {1}, such as the disk-space
     * line, come back unformatted for the caller to fill in. The '&' inside labels is stored as
     * part of the text and is not read here.
     */
    static final Object[][] mesgKey = { 
        //labels for applicatoin header
        { "application.name", "Programme d'installation du GSM Oracle Database 12c version 2"},
        { "application.logo", "/oracle/install/ivw/gsm/resource/image/logo.png"},
        { "application.splash", "/oracle/install/ivw/gsm/resource/image/splash.gif"},
        
        //labels for wizard pages
        { "inventoryPage.name", "Créer un inventaire"},
        { "getOracleHome.name", "Indiquer l'emplacement d'installation"},
        { "performChecks.name", "Effectuer les vérifications de prérequis"},
        { "performChecks.tag", "Vérifications des prérequis"},
        { "summary.name", "Récapitulatif"},
        { "setup.name", "Installer le produit"},
        { "finish.name", "Terminer"},
        { "finishupdates.name", "Terminer les mises à jour"},
        { "recordingFinished.name", "Enregistrement terminé"},
        
        //wizard descriptions
        { "setup.description", "Installation du gestionnaire des services globaux Oracle Database"},
        { "configJob.description", "Configuration du gestionnaire des services globaux Oracle Database"},
        
        /*
         * GSM/GDS wizard
        */
        { "wizard.titleBar.wizardName", "Programme d'installation du gestionnaire des services globaux (GSM/GDS) d'Oracle Database 12c version 2"},
        
        { "getWindowsSecureOptionDetails.name", "Indiquer l'utilisateur du répertoire d'origine Oracle Home"},
        { "getWindowsSecureOptionDetails.tag", "Sélection des utilisateurs du répertoire d'origine Oracle Home"},
        { "productLanguage.name", "Sélectionner les langues du produit"},
        
        //Auto Update pages
        { "AutoUpdatesOptionsUI.name", "Télécharger les mises à jour logicielles"},
        { "UpdatesListUI.name", "Appliquer les mises à jour logicielles"},
        
        //GSM Install Type label and prompt section
        { "INSTALL_GSM_INSTALL_TYPE_DLG_PROMPT", "Quel type d'installation choisissez-vous ?"},
        { "INSTALL_GSM_INSTALL_TYPE_DLG_INSTANTGSM_LABEL", "In&stantClient ({0})"},
        { "INSTALL_GSM_INSTALL_TYPE_DLG_INSTANTGSM_PROMPT", "Installe le logiciel Instant Client"},
        { "INSTALL_GSM_INSTALL_TYPE_DLG_ADMINISTRATOR_LABEL", "&Administrateur ({0})"},
        { "INSTALL_GSM_INSTALL_TYPE_DLG_ADMINISTRATOR_PROMPT", "Installe la console de gestion, les outils de gestion, les services réseau, les utilitaires et le logiciel client de base."},
        { "INSTALL_GSM_INSTALL_TYPE_DLG_RUNTIME_LABEL", "E&xécution ({0})"},
        { "INSTALL_GSM_INSTALL_TYPE_DLG_RUNTIME_PROMPT", "Permet d'installer les outils de développement d'applications, les services réseau et le logiciel client de base."},
        { "INSTALL_GSM_INSTALL_TYPE_DLG_CUSTOM_LABEL", "&Personnalisé"},
        { "INSTALL_GSM_INSTALL_TYPE_DLG_CUSTOM_PROMPT", "Permet de sélectionner chacun des composants à installer."},
        { "INSTALL_GSM_INSTALL_TYPE_DLG_UPGRADE_LABEL", "Mettre à nivea&u"},
        { "INSTALL_GSM_INSTALL_TYPE_DLG_UPGRADE_PROMPT", "Met à jour le logiciel client existant avec la version en cours."},        
        
        //GSM Install mode label and prompt section
        { "INSTALL_GSM_INSTALL_MODE_PROMPT", "Choisissez un mode d'installation."},
        { "INSTALL_GSM_INSTALL_MODE_NEWINSTALL_LABEL", "Nouvelle i&nstallation"},
        { "INSTALL_GSM_INSTALL_MODE_NEWINSTALL_PROMPT", "Installe le logiciel client à un nouvel emplacement."},
        { "INSTALL_GSM_INSTALL_MODE_UPGRADE_LABEL", "Mettre à nivea&u"},
        { "INSTALL_GSM_INSTALL_MODE_UPGRADE_PROMPT", "Met à jour le logiciel client existant avec la version en cours."},
        
        //Summary page label
        { "INSTALL_GSM_SUMMARY_GLOBAL_SETTING_CATEGORY", "Paramètres globaux"},
        { "INSTALL_GSM_SUMMARY_USER_DETAIL_CATEGORY", "Informations sur les utilisateurs et les groupes"},
        { "INSTALL_GSM_SUMMARY_INVENTORY_CATEGORY", "Informations sur l'inventaire"},
        { "INSTALL_GSM_SUMMARY_INVENTORY_LOCATION", "Emplacement de l'inventaire."},
        { "INSTALL_GSM_SUMMARY_TITLE_ORACLE_BASE", "Répertoire de base Oracle Base"},
        { "INSTALL_GSM_SUMMARY_TITLE_ORACLE_HOME", "Emplacement du répertoire d'origine Oracle Home"},
        { "INSTALL_GSM_SUMMARY_TITLE_ORACLE_HOME_NAME", "Nom du répertoire d'origine Oracle Home"}, 
        { "INSTALL_GSM_SUMMARY_TITLE_SOURCE_LOC", "Emplacement source"},
        { "INSTALL_GSM_SUMMARY_INSTALL_USER", "Nom utilisateur :"},
        { "INSTALL_GSM_SUMMARY_OPER_GROUP", "Groupe oraInventory"},
        { "INSTALL_GSM_SUMMARY_INSTALL_METHOD", "Méthode d'installation"},
        { "INSTALL_GSM_SUMMARY_TYPE_LABEL", "Type d'installation"},
        { "INSTALL_GSM_SUMMARY_TYPE_INSTANTGSM_LABEL", "InstantClient"},
        { "INSTALL_GSM_SUMMARY_TYPE_ADMINISTRATOR_LABEL", "Administrateur"},
        { "INSTALL_GSM_SUMMARY_TYPE_RUNTIME_LABEL", "Runtime"},
        { "INSTALL_GSM_SUMMARY_TYPE_CUSTOM_LABEL", "Personnalisée"},
        { "INSTALL_GSM_SUMMARY_TYPE_UPGRADE_LABEL", "Mettre à niveau"},
        { "INSTALL_GSM_SUMMARY_DISK_SPACE", "Espace disque"},
        { "INSTALL_GSM_SUMMARY_DISK_SPACE_REQUIRED", "requis : {0} ; disponible : {1}"},
        
        //Location dialog
        { "INSTALL_GSM_LOCATION_DLG_LABEL_ORAHOME_DESC", 
                "Indiquez l'emplacement de stockage des fichiers du logiciel Oracle. Cet emplacement est appelé répertoire d'origine Oracle Home."},
        { "INSTALL_GSM_LOCATION_DLG_LABEL_ORACLE_BASE", "Répertoire de base Oracle Base :"} ,
        { "INSTALL_GSM_LOCATION_DLG_LABEL_ORABASE_DESC",
                "Spécifiez un chemin de base Oracle pour stocker tous les fichiers de configuration et les fichiers du logiciel Oracle. Ce répertoire est appelé répertoire de base Oracle Base."},
        
        { "INSTALL_GSM_FINISH_DLG_SUCCESS_PROMPT", "Oracle Client a été installé."},
        { "INSTALL_GSM_FINISH_DLG_DESC", "Oracle GSM "},
        
        //ORAMTS dialog labels
        { "ORAMTS_DIALOG_DESC",
                "Oracle MTS Recovery Service est installé automatiquement avec Oracle Services pour Microsoft Transaction Server. Il accepte les demandes de résolution de transactions coordonnées MS DTC équivoques, lancées sur cet ordinateur. Saisissez le numéro de port sur lequel Oracle MTS Recovery Service recevra les demandes sur cet ordinateur."},
        
        { "PORT_NUMBER_LABEL", "&Indiquer le numéro de port : "},
        
        { "SCH_AGT_DIALOG_DESC", 
                "Indiquez les détails d'installation suivants pour l'agent Oracle Database Scheduler."},
                
        { "SCH_AGT_HOSTNAME_LABEL", "Nom d'hôte de l'agent &Scheduler : "},
        { "SCH_AGT_PORT_NUM_LABEL", "Numéro de port de l'&agent Scheduler : "},

        
        { "MTS_PORT_DESC", "Numéro de port OraMTS"},
        { "ORACLE_SERVICE_USER", "Utilisateur de service Oracle"},
    };

    /**
     * ResourceBundle.getBundle creates the bundle by reflection through a public no-argument
     * constructor, so this constructor must stay public and take no arguments or the French bundle
     * cannot be loaded.
     */
    public GSMDialogLabelResID_fr() {
    }
    
    /**
     * ListResourceBundle calls this, not the installer, the first time it needs its lookup map for
     * this bundle. It copies the pairs into that map, so later lookups on the same instance do not
     * call it again.
     */
    @Override
    public Object[][] getContents() {
        // Hands out the shared static table itself rather than a copy, so the same array backs
        // every instance of this class.
        return mesgKey;
    }
}
