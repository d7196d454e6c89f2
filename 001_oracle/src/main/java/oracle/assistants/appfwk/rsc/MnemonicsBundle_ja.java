/*
 * Japanese values for the same seven keys; most end in a parenthesised ampersand and Latin letter
 * after the native text, while CANCEL_LABEL has no ampersand.
 */
package oracle.assistants.appfwk.rsc;

import java.util.ListResourceBundle;

public class MnemonicsBundle_ja extends ListResourceBundle  {
  
  protected Object[][] getContents()  {
    return contents;
  }
  
  static final Object[][] contents = {
    {"OK_LABEL","&OK"},
    {"CANCEL_LABEL","\u53D6\u6D88"},
    {"EXIT_LABEL","\u7D42\u4E86(&X)"},
    {"HELP_LABEL","\u30D8\u30EB\u30D7(&H)"},
    {"CREATE_LABEL","\u4F5C\u6210(&C)"},
    {"YES_LABEL","\u306F\u3044(&Y)"},
    {"NO_LABEL","\u3044\u3044\u3048(&N)"},
  };

}
