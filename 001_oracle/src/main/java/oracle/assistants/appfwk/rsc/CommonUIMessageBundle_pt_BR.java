/*
 * Provides Brazilian Portuguese text for the common UI message keys; getBundle matches this class
 * to a locale with language pt and country BR by its _pt_BR suffix, trying it before any pt-only
 * or base bundle in the locale chain.
 */
package oracle.assistants.appfwk.rsc;

import java.util.ListResourceBundle;

/**
 * Resource bundle of common UI messages in Brazilian Portuguese.
 */
public class CommonUIMessageBundle_pt_BR extends ListResourceBundle
  {
    /**
     * ListResourceBundle calls this to fill its lookup; getString then returns the String in
     * column 1 of the row whose column 0 equals the key.
     */
    protected Object[][] getContents()
    {
      return contents;
    }

    /**
     * Keys must be Strings and values non-null; a value of another type would load, but getString
     * would throw ClassCastException for it.
     */
    static final Object[][] contents = 
    {
      {"UNDEFINED", "UNDEFINED"},

      {"EXIT_LABEL", "Sair"},
      {"HELP_LABEL", "Ajuda"},
      {"CONFIRM_EXIT_TITLE", "Confirmar sa\u00edda"},
      {"CONFIRM_EXIT_LABEL", "Tem certeza de que deseja sair do aplicativo?"},
      {"REFRESH_LABEL", "Atualizar"},
      {"LOADING_DATA_LABEL","Carregando informa\u00e7\u00f5es"},
      {"EXPAND_DETAILS_LABEL", "Detalhes >>"},
      {"COLLAPSE_DETAILS_LABEL", "Detalhes <<"},
      {"EXPAND_LABEL", "Expandir/Contrair"},
      {"WAIT_DIALOG_TITLE", "Executando a opera\u00e7\u00e3o"},
      {"LOADING_WAIT_DIALOG_TITLE", "Carregando"},
      {"EXPAND_LABEL", "Expandir/Contrair"},
      {"DETAILS_INST_LABEL", "Use as teclas de seta para percorrer os detalhes."},
      {"DETAILS_EXP_INST_LABEL", "Pressione a BARRA DE ESPA\u00c7O para expandir a se\u00e7\u00e3o de detalhes."},
      {"DETAILS_NAV_INST_LABEL", "Se\u00e7\u00e3o de detalhes expandida. Pressione TAB para ir at\u00e9 a se\u00e7\u00e3o de detalhes."},
      {"DETAILS_UPD_LABEL", "Se\u00e7\u00e3o de detalhes contra\u00edda."}, 
      {"DETAILS_LABEL", "Detalhes"},      
      {"CAUSE_LABEL", "Causa"},
      {"ACTION_LABEL", "A\u00e7\u00e3o"},
      {"MORE_DETAILS_LABEL", "Mais Detalhes"},
      {"SUMMARY_LABEL", "Resumo"},
      {"STACKTRACE_LABEL", "Stacktrace"},
      {"OK_LABEL", "OK "},
      {"CANCEL_LABEL", "Cancelar"},

      {"YES_LABEL", "Sim"},
      {"NO_LABEL", "N\u00e3o"},
    };
  }
