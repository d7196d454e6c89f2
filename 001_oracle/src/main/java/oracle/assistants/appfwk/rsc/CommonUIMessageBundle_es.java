/*
 * Maps the shared UI message keys to Spanish text; when a Spanish locale is requested from
 * ResourceBundle.getBundle, the _es class suffix selects this bundle, and ListResourceBundle
 * answers getString and getObject from the pairs it reads out of getContents.
 */
package oracle.assistants.appfwk.rsc;

import java.util.ListResourceBundle;

/**
 * Resource bundle of common UI messages in Spanish.
 */
public class CommonUIMessageBundle_es extends ListResourceBundle
  {
    /**
     * Returns the static table itself; ListResourceBundle reads it when it builds its lookup, not
     * on every getString call.
     */
    protected Object[][] getContents()
    {
      return contents;
    }

    static final Object[][] contents = 
    {
      {"UNDEFINED", "UNDEFINED"},

      {"EXIT_LABEL", "Salir"},
      {"HELP_LABEL", "Ayuda"},
      {"CONFIRM_EXIT_TITLE", "Confirmar Salida"},
      {"CONFIRM_EXIT_LABEL", "\u00bfSeguro que desea salir de la aplicaci\u00f3n?"},
      {"REFRESH_LABEL", "Refrescar"},
      {"LOADING_DATA_LABEL","Cargando Informaci\u00f3n"},
      {"EXPAND_DETAILS_LABEL", "Detalles >>"},
      {"COLLAPSE_DETAILS_LABEL", "Detalles <<"},
      {"EXPAND_LABEL", "Ampliar/Reducir"},
      {"WAIT_DIALOG_TITLE", "Realizando operaci\u00f3n"},
      {"LOADING_WAIT_DIALOG_TITLE", "Carga"},
      {"EXPAND_LABEL", "Ampliar/Reducir"},
      {"DETAILS_INST_LABEL", "Utilice las teclas de flecha para avanzar por los detalles."},
      {"DETAILS_EXP_INST_LABEL", "Pulse la barra espaciadora para ampliar la secci\u00f3n de detalles."},
      {"DETAILS_NAV_INST_LABEL", "Se ha ampliado la secci\u00f3n de detalles. Pulse el tabulador para ir a la secci\u00f3n de detalles."},
      {"DETAILS_UPD_LABEL", "Se ha reducido la secci\u00f3n de detalles."}, 
      {"DETAILS_LABEL", "Detalles"},      
      {"CAUSE_LABEL", "Causa"},
      {"ACTION_LABEL", "Acci\u00f3n"},
      {"MORE_DETAILS_LABEL", "M\u00e1s Detalles"},
      {"SUMMARY_LABEL", "Resumen"},
      {"STACKTRACE_LABEL", "Rastreo de Pila"},
      {"OK_LABEL", "Aceptar"},
      {"CANCEL_LABEL", "Cancelar"},

      {"YES_LABEL", "S\u00ed"},
      {"NO_LABEL", "No"},
    };
  }
