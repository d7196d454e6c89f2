/*
 * Brazilian Portuguese values for the same seven keys, chosen for the pt_BR locale; keys missing
 * here resolve through less specific locale bundles.
 */
package oracle.assistants.appfwk.rsc;

import java.util.ListResourceBundle;

public class MnemonicsBundle_pt_BR extends ListResourceBundle  {
  
  protected Object[][] getContents()  {
      return contents;
  }
  
  static final Object[][] contents = {
      {"OK_LABEL","&Ok"},
      {"CANCEL_LABEL","Cancelar"},
      {"EXIT_LABEL","S&air"},
      {"HELP_LABEL","&Ajuda"},
      {"CREATE_LABEL","&Criar"},
      {"YES_LABEL","&Sim"},
      {"NO_LABEL","&N\u00e3o"},
  };

}
