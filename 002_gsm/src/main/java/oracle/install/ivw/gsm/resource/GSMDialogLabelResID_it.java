/*
 * Holds the Italian strings for the GSM/GDS installer wizard, which ResourceBundle.getBundle picks
 * for an Italian locale through the _it suffix on the class name. ListResourceBundle pulls the
 * two-column table from getContents on the first lookup and answers later getString or getObject
 * calls from the map it builds. The table uses the same keys in the same order as the French
 * bundle, and any key left out resolves through the parent bundle in the locale chain.
 */
package oracle.install.ivw.gsm.resource;

import java.util.ListResourceBundle;

/**
 * No constructor is declared here, unlike in the French bundle, so Java supplies the public
 * no-argument one that ResourceBundle.getBundle needs to create the instance.
 */
public class GSMDialogLabelResID_it extends ListResourceBundle {

    /**
     * Rows follow the ListResourceBundle rules: two elements per row, a String key, a non-null
     * value, and a later duplicate key replacing an earlier one. The logo and splash values are
     * resource paths that match the French entries exactly. {0} and {1} in the type labels and in
     * the disk-space text are placeholders left for the caller. For example, passing the
     * disk-space text to java.text.MessageFormat with 2 GB and 10 GB gives "richiesto 2 GB,
     * disponibile 10 GB". The '&' in the labels stays part of the stored text.
     */
    static final Object[][] mesgKey = {
        //labels for applicatoin header
        { "application.name", "Installer di Oracle Database 12c Release 2 GSM"},
        { "application.logo", "/oracle/install/ivw/gsm/resource/image/logo.png"},
        { "application.splash", "/oracle/install/ivw/gsm/resource/image/splash.gif"},
        
        //labels for wizard pages
        { "inventoryPage.name", "Creare inventario"},
        { "getOracleHome.name", "Specificare la posizione di installazione"},
        { "performChecks.name", "Eseguire i controlli dei prerequisiti"},
        { "performChecks.tag", "Controlli dei prerequisiti"},
        { "summary.name", "Riepilogo"},
        { "setup.name", "Installa prodotto"},
        { "finish.name", "Fine"},
        { "finishupdates.name", "Termina aggiornamenti"},
        { "recordingFinished.name", "Fine della registrazione"},
        
        //wizard descriptions
        { "setup.description", "Installazione di Oracle Database Global Service Manager"},
        { "configJob.description", "Configurazione di Oracle Database Global Service Manager"},
        
        /*
         * GSM/GDS wizard
        */
        { "wizard.titleBar.wizardName", "Installer di Oracle Database 12c Release 2 Global Service Manager (GSM/GDS)"},
        
        { "getWindowsSecureOptionDetails.name", "Specifica utente Oracle home"},
        { "getWindowsSecureOptionDetails.tag", "Selezione utente Oracle home"},
        { "productLanguage.name", "Selezionare le lingue del prodotto"},
        
        //Auto Update pages
        { "AutoUpdatesOptionsUI.name", "Scarica aggiornamenti software"},
        { "UpdatesListUI.name", "Applica aggiornamenti software"},
        
        //GSM Install Type label and prompt section
        { "INSTALL_GSM_INSTALL_TYPE_DLG_PROMPT", "Selezionare il tipo di installazione desiderato."},
        { "INSTALL_GSM_INSTALL_TYPE_DLG_INSTANTGSM_LABEL", "In&stantClient ({0})"},
        { "INSTALL_GSM_INSTALL_TYPE_DLG_INSTANTGSM_PROMPT", "Installa il software Instant Client"},
        { "INSTALL_GSM_INSTALL_TYPE_DLG_ADMINISTRATOR_LABEL", "&Amministratore ({0})"},
        { "INSTALL_GSM_INSTALL_TYPE_DLG_ADMINISTRATOR_PROMPT", "Installa la console di gestione, gli strumenti di gestione, i servizi di rete, le utility e il software client di base."},
        { "INSTALL_GSM_INSTALL_TYPE_DLG_RUNTIME_LABEL", "&Runtime ({0})"},
        { "INSTALL_GSM_INSTALL_TYPE_DLG_RUNTIME_PROMPT", "Installa gli strumenti per lo sviluppo di applicazioni, i servizi di rete e il software di base del client."},
        { "INSTALL_GSM_INSTALL_TYPE_DLG_CUSTOM_LABEL", "&Personalizzato"},
        { "INSTALL_GSM_INSTALL_TYPE_DLG_CUSTOM_PROMPT", "Consente di scegliere i singoli componenti da installare."},
        { "INSTALL_GSM_INSTALL_TYPE_DLG_UPGRADE_LABEL", "A&ggiorna"},
        { "INSTALL_GSM_INSTALL_TYPE_DLG_UPGRADE_PROMPT", "Aggiorna il software client alla versione corrente."},
        
        //GSM Install mode label and prompt section
        { "INSTALL_GSM_INSTALL_MODE_PROMPT", "Scegliere la modalità di installazione."},
        { "INSTALL_GSM_INSTALL_MODE_NEWINSTALL_LABEL", "Nuova &installazione"},
        { "INSTALL_GSM_INSTALL_MODE_NEWINSTALL_PROMPT", "Installa il software client in una nuova posizione."},
        { "INSTALL_GSM_INSTALL_MODE_UPGRADE_LABEL", "A&ggiorna"},
        { "INSTALL_GSM_INSTALL_MODE_UPGRADE_PROMPT", "Aggiorna il software client alla versione corrente."},

        //Summary page label
        { "INSTALL_GSM_SUMMARY_GLOBAL_SETTING_CATEGORY", "Impostazioni globali"},
        { "INSTALL_GSM_SUMMARY_USER_DETAIL_CATEGORY", "Informazioni su utenti e gruppi"},
        { "INSTALL_GSM_SUMMARY_INVENTORY_CATEGORY", "Informazioni sull'inventario"},
        { "INSTALL_GSM_SUMMARY_INVENTORY_LOCATION", "Posizione inventario"},
        { "INSTALL_GSM_SUMMARY_TITLE_ORACLE_BASE", "Oracle Base"},
        { "INSTALL_GSM_SUMMARY_TITLE_ORACLE_HOME", "Posizione della Oracle home"},
        { "INSTALL_GSM_SUMMARY_TITLE_ORACLE_HOME_NAME", "Nome Oracle home"}, 
        { "INSTALL_GSM_SUMMARY_TITLE_SOURCE_LOC", "Posizione di origine"},
        { "INSTALL_GSM_SUMMARY_INSTALL_USER", "Nome utente:"},
        { "INSTALL_GSM_SUMMARY_OPER_GROUP", "Gruppo oraInventory"},
        { "INSTALL_GSM_SUMMARY_INSTALL_METHOD", "Metodo di installazione"},
        { "INSTALL_GSM_SUMMARY_TYPE_LABEL", "Tipo di installazione"},
        { "INSTALL_GSM_SUMMARY_TYPE_INSTANTGSM_LABEL", "InstantClient"},
        { "INSTALL_GSM_SUMMARY_TYPE_ADMINISTRATOR_LABEL", "Amministratore"},
        { "INSTALL_GSM_SUMMARY_TYPE_RUNTIME_LABEL", "Runtime"},
        { "INSTALL_GSM_SUMMARY_TYPE_CUSTOM_LABEL", "Personalizzata"},
        { "INSTALL_GSM_SUMMARY_TYPE_UPGRADE_LABEL", "Aggiorna"},
        { "INSTALL_GSM_SUMMARY_DISK_SPACE", "Spazio su disco"},
        { "INSTALL_GSM_SUMMARY_DISK_SPACE_REQUIRED", "richiesto {0}, disponibile {1}"},
        
        //Location dialog
        { "INSTALL_GSM_LOCATION_DLG_LABEL_ORAHOME_DESC", 
                "Specificare una posizione in cui memorizzare i file del software Oracle. Questa è la directory della Oracle home."},
        { "INSTALL_GSM_LOCATION_DLG_LABEL_ORACLE_BASE", "Oracle Base:"},
        { "INSTALL_GSM_LOCATION_DLG_LABEL_ORABASE_DESC",
                "Specificare il percorso della Oracle Base in cui inserire tutti i file per il software Oracle e relativi alla configurazione. Questa posizione è la directory Oracle Base."},
        { "INSTALL_GSM_FINISH_DLG_SUCCESS_PROMPT", "Installazione di Oracle Client riuscita."},
        { "INSTALL_GSM_FINISH_DLG_DESC", "Oracle GSM "},
        
        //ORAMTS dialog labels
        { "ORAMTS_DIALOG_DESC",
                "Oracle MTS Recovery Service viene installato automaticamente con Oracle Services for Microsoft Transaction Server. Oracle MTS Recovery Service accetta le richieste di risoluzione delle transazioni equivoche coordinate tramite MS DTC avviate sul computer. Immettere il numero della porta su cui Oracle MTS Recovery Service eseguirà le operazioni di ascolto per le richieste su questo computer."},
        
        { "PORT_NUMBER_LABEL", "&Specificare il numero di porta: "},
        
        { "SCH_AGT_DIALOG_DESC", 
                "Fornire i seguenti dettagli di installazione per il database Oracle Scheduler Agent."},
                
        { "SCH_AGT_HOSTNAME_LABEL", "Nome host &Scheduler Agent: "},
        { "SCH_AGT_PORT_NUM_LABEL", "Numero porta Scheduler &Agent: "},
        { "MTS_PORT_DESC", "Numero di porta OraMTS"},
        { "ORACLE_SERVICE_USER", "Utente servizio Oracle"},
    };
    
    /**
     * ListResourceBundle invokes this when it first loads its lookup map, not on every getString.
     * It is the one method a ListResourceBundle subclass has to supply.
     */
    @Override
    public Object[][] getContents() {
        // Returns the package-visible static table directly, so code in the same package can also
        // reach the same array through mesgKey without going through the bundle.
        return mesgKey;
    }
}
