/*
 * Maps seven dialog button keys to German values for the de locale; most values put an ampersand
 * before one letter, but CANCEL_LABEL has none.
 */
package oracle.assistants.appfwk.rsc;

import java.util.ListResourceBundle;

public class MnemonicsBundle_de extends ListResourceBundle  {
  
  protected Object[][] getContents()  {
      return contents;
  }
  
  static final Object[][] contents = {
      {"OK_LABEL","&OK"},
      {"CANCEL_LABEL","Abbrechen"},
      {"EXIT_LABEL","B&eenden"},
      {"HELP_LABEL","&Hilfe"},
      {"CREATE_LABEL","&Erstellen"},
      {"YES_LABEL","&Ja"},
      {"NO_LABEL","&Nein"},
  };

}
