/*
 * Spanish values for the same seven keys; the ampersand need not precede the first letter, as
 * HELP_LABEL and YES_LABEL show.
 */
package oracle.assistants.appfwk.rsc;

import java.util.ListResourceBundle;

public class MnemonicsBundle_es extends ListResourceBundle  {
  
  protected Object[][] getContents()  {
      return contents;
  }
  
  static final Object[][] contents = {
      {"OK_LABEL","&Aceptar"},
      {"CANCEL_LABEL","Cancelar"},
      {"EXIT_LABEL","&Salir"},
      {"HELP_LABEL","A&yuda"},
      {"CREATE_LABEL","&Crear"},
      {"YES_LABEL","S&\u00ed"},
      {"NO_LABEL","&No"},
  };

}
