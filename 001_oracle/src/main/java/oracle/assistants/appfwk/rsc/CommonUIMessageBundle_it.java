/*
 * Gives Italian text for the common UI message keys; ResourceBundle.getBundle reaches this class
 * for an Italian locale through the _it suffix, and the pairs from getContents are what
 * ListResourceBundle consults on each getString.
 */
package oracle.assistants.appfwk.rsc;

import java.util.ListResourceBundle;

/**
 * Resource bundle of common UI messages in Italian.
 */
public class CommonUIMessageBundle_it extends ListResourceBundle
  {
    /**
     * Callers do not use this directly; getString(key) goes through ListResourceBundle, which
     * returns the value stored next to the key, or defers to the parent bundle when the key is not
     * listed.
     */
    protected Object[][] getContents()
    {
      return contents;
    }

    /**
     * Package-private, so classes in the same package can also read this table directly.
     */
    static final Object[][] contents = 
    {
      {"UNDEFINED", "UNDEFINED"},

      {"EXIT_LABEL", "Esci"},
      {"HELP_LABEL", "?"},
      {"CONFIRM_EXIT_TITLE", "Conferma uscita"},
      {"CONFIRM_EXIT_LABEL", "Si \u00e8 certi di voler uscire dall'applicazione?"},
      {"REFRESH_LABEL", "Aggiorna"},
      {"LOADING_DATA_LABEL","Caricamento delle informazioni"},
      {"EXPAND_DETAILS_LABEL", "Dettagli >>"},
      {"COLLAPSE_DETAILS_LABEL", "Dettagli <<"},
      {"EXPAND_LABEL", "Espandi/comprimi"},
      {"WAIT_DIALOG_TITLE", "Esecuzione dell'operazione"},
      {"LOADING_WAIT_DIALOG_TITLE", "Caricamento"},      
      {"EXPAND_LABEL", "Espandi/comprimi"},
      {"DETAILS_INST_LABEL", "Usare i tasti freccia per spostarsi tra i dettagli."},
      {"DETAILS_EXP_INST_LABEL", "Premere la BARRA SPAZIATRICE per espandere la sezione dei dettagli."},
      {"DETAILS_NAV_INST_LABEL", "Sezione dei dettagli espansa. Premere il tasto di TAB per passare alla sezione dei dettagli."},
      {"DETAILS_UPD_LABEL", "Sezione dei dettagli compressa."}, 
      {"DETAILS_LABEL", "Dettagli"},      
      {"CAUSE_LABEL", "Causa"},
      {"ACTION_LABEL", "Azione"},
      {"MORE_DETAILS_LABEL", "Più dettagli"},
      {"SUMMARY_LABEL", "Riepilogo"},
      {"STACKTRACE_LABEL", "Stack trace"},
      {"OK_LABEL", "OK"},
      {"CANCEL_LABEL", "Annulla"},

      {"YES_LABEL", "S\u00ec"},
      {"NO_LABEL", "No"},
    };
  }
