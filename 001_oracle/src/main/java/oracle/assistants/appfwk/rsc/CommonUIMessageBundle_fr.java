/*
 * Holds the French strings for the common UI message keys; ResourceBundle.getBundle loads it for a
 * French locale because of the _fr suffix, and ListResourceBundle turns the rows from getContents
 * into the key lookup behind getString.
 */
package oracle.assistants.appfwk.rsc;

import java.util.ListResourceBundle;

/**
 * Resource bundle of common UI messages in French.
 */
public class CommonUIMessageBundle_fr extends ListResourceBundle
  {
    /**
     * ListResourceBundle rejects a null key or value with NullPointerException when it builds its
     * lookup, so every row here needs both.
     */
    protected Object[][] getContents()
    {
      return contents;
    }

    /**
     * Column 0 is the lookup key and column 1 the text returned for it; the comma after the last
     * row is legal in a Java array initializer and adds no empty row.
     */
    static final Object[][] contents = 
    {
      {"UNDEFINED", "UNDEFINED"},

      {"EXIT_LABEL", "Quitter"},
      {"HELP_LABEL", "Aide"},
      {"CONFIRM_EXIT_TITLE", "Confirmer la fermeture"},
      {"CONFIRM_EXIT_LABEL", "Voulez-vous quitter l'application ?"},
      {"REFRESH_LABEL", "Actualiser"},
      {"LOADING_DATA_LABEL","Chargement des informations"},
      {"EXPAND_DETAILS_LABEL", "D\u00e9tails >>"},
      {"COLLAPSE_DETAILS_LABEL", "D\u00e9tails <<"},
      {"EXPAND_LABEL", "D\u00e9velopper/R\u00e9duire"},
      {"WAIT_DIALOG_TITLE", "Op\u00e9ration en cours d'ex\u00e9cution"},      
      {"LOADING_WAIT_DIALOG_TITLE", "Chargement en cours"},
      {"EXPAND_LABEL", "D\u00e9velopper/R\u00e9duire"},
      {"DETAILS_INST_LABEL", "Utilisez les touches fl\u00e9ch\u00e9es pour avancer dans les d\u00e9tails."},
      {"DETAILS_EXP_INST_LABEL", "Appuyez sur la barre d'espacement pour d\u00e9velopper la section D\u00e9tails."},
      {"DETAILS_NAV_INST_LABEL", "Section D\u00e9tails d\u00e9velopp\u00e9e. Appuyez sur TAB pour acc\u00e9der \u00e0 la section D\u00e9tails."},
      {"DETAILS_UPD_LABEL", "Section D\u00e9tails r\u00e9duite."},
      {"DETAILS_LABEL", "D\u00e9tails"},      
      {"CAUSE_LABEL", "Cause"},
      {"ACTION_LABEL", "Action"},
      {"MORE_DETAILS_LABEL", "Plus de d\u00e9tails"},
      {"SUMMARY_LABEL", "R\u00e9capitulatif"},
      {"STACKTRACE_LABEL", "Trace de pile"},
      {"OK_LABEL", "OK"},
      {"CANCEL_LABEL", "Annuler"},

      {"YES_LABEL", "Oui"},
      {"NO_LABEL", "Non"},   
    };
  }
