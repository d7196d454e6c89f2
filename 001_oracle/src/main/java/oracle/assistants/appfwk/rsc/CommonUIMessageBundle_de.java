/*
 * Supplies German text for a fixed set of UI message keys: ResourceBundle.getBundle selects this
 * class for a German locale by its _de suffix, ListResourceBundle calls getContents to fill its
 * lookup table, and getString then returns the text paired with a key.
 */
package oracle.assistants.appfwk.rsc;

import java.util.ListResourceBundle;

/**
 * Resource bundle of common UI messages in German.
 */
public class CommonUIMessageBundle_de extends ListResourceBundle
  {
    /**
     * Invoked by ListResourceBundle rather than by callers; a key absent from the table is looked
     * up in the parent bundle, and MissingResourceException follows when no bundle in the chain
     * holds it.
     */
    protected Object[][] getContents()
    {
      return contents;
    }

    /**
     * Each row is a {key, value} pair; lookups compare the key text exactly, so a key spelled
     * differently here is not found.
     */
    static final Object[][] contents = 
    {
      {"UNDEFINED", "UNDEFINED"},

      {"EXIT_LABEL", "Beenden"},
      {"HELP_LABEL", "Hilfe"},
      {"CONFIRM_EXIT_TITLE", "Beenden best\u00e4tigen"},
      {"CONFIRM_EXIT_LABEL", "M\u00f6chten Sie die Anwendung wirklich beenden?"},
      {"REFRESH_LABEL", "Aktualisieren"},
      {"LOADING_DATA_LABEL","Informationen werden geladen"},
      {"EXPAND_DETAILS_LABEL", "Details >>"},
      {"COLLAPSE_DETAILS_LABEL", "Details <<"},
      {"EXPAND_LABEL", "Einblenden/Ausblenden"},
      {"WAIT_DIALOG_TITLE", "Vorgang wird ausgef\u00fchrt"},
      {"LOADING_WAIT_DIALOG_TITLE", "Ladevorgang l\u00e4uft"},
      {"EXPAND_LABEL", "Einblenden/Ausblenden"},
      {"DETAILS_INST_LABEL", "Verwenden Sie die Pfeiltasten, um durch die Details zu bl\u00e4ttern."},
      {"DETAILS_EXP_INST_LABEL", "Dr\u00fccken Sie die LEERTASTE, um den Detailbereich einzublenden."},
      {"DETAILS_NAV_INST_LABEL", "Detailbereich eingeblendet. Dr\u00fccken Sie die TABULATORTASTE, um zum Detailbereich zu gelangen."},
      {"DETAILS_UPD_LABEL", "Detailbereich ausgeblendet."},
      {"DETAILS_LABEL", "Details"},      
      {"CAUSE_LABEL", "Ursache"},
      {"ACTION_LABEL", "Aktion"},
      {"MORE_DETAILS_LABEL", "Weitere Details"},
      {"SUMMARY_LABEL", "\u00dcberblick"},
      {"STACKTRACE_LABEL", "Stack Trace"},
      {"OK_LABEL", "OK"},
      {"CANCEL_LABEL", "Abbrechen"},

      {"YES_LABEL", "Ja"},
      {"NO_LABEL", "Nein"},
    };
  }
