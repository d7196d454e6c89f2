/*
 * Maps shared UI label keys to zh_TW strings for ResourceBundle lookups. ResourceBundle.getBundle
 * picks this class by its _zh_TW suffix, and ListResourceBundle turns the contents pairs into a
 * map on first use. Keys not listed here are looked up in the less specific parent bundles.
 */
package oracle.assistants.appfwk.rsc;

import java.util.ListResourceBundle;

public class CommonUIMessageBundle_zh_TW extends ListResourceBundle  {
  
  /**
   * ListResourceBundle calls this lazily and loads every row into a hash map, so the array is read
   * once rather than on each getString.
   */
  protected Object[][] getContents()  {
      return contents;
 
  }

  /**
   * EXPAND_LABEL appears twice with the same value; rows load in order, so the later one replaces
   * the earlier and lookups stay unchanged. A null key or value would make that load throw
   * NullPointerException.
   */
  static final Object[][] contents = {
        {"UNDEFINED", "UNDEFINED"},

        //buttons

        {"EXIT_LABEL", "\u7D50\u675F"},
        {"HELP_LABEL","\u8AAA\u660E"},
        {"CONFIRM_EXIT_TITLE","\u78BA\u8A8D\u7D50\u675F"},
        {"CONFIRM_EXIT_LABEL","\u78BA\u5B9A\u8981\u7D50\u675F\u6B64\u61C9\u7528\u7A0B\u5F0F\u55CE?"},
        {"REFRESH_LABEL", "\u91CD\u65B0\u6574\u7406"},
        {"LOADING_DATA_LABEL", "\u8F09\u5165\u8CC7\u8A0A"},
        {"EXPAND_DETAILS_LABEL","\u8A73\u7D30\u8CC7\u8A0A >>"},
        {"COLLAPSE_DETAILS_LABEL","\u8A73\u7D30\u8CC7\u8A0A <<"},        
        {"EXPAND_LABEL","\u5C55\u958B/\u96B1\u85CF"},

        {"WAIT_DIALOG_TITLE", "\u57F7\u884C\u4F5C\u696D"},
        {"LOADING_WAIT_DIALOG_TITLE", "\u8F09\u5165"},   
        {"EXPAND_LABEL", "\u5C55\u958B/\u96B1\u85CF"},

        // Text for the details panel

        {"DETAILS_INST_LABEL", "\u4F7F\u7528\u65B9\u5411\u9375\u4EE5\u700F\u89BD\u8A73\u7D30\u8CC7\u8A0A."},
        {"DETAILS_EXP_INST_LABEL", "\u6309\u7A7A\u683C\u9375\u4EE5\u5C55\u958B\u8A73\u7D30\u8CC7\u8A0A\u6BB5\u843D."},
        {"DETAILS_NAV_INST_LABEL", "\u5DF2\u5C55\u958B\u8A73\u7D30\u8CC7\u8A0A\u6BB5\u843D. \u8ACB\u6309 TAB \u9375\u4F86\u79FB\u81F3\u8A73\u7D30\u8CC7\u8A0A\u6BB5\u843D."},
        {"DETAILS_UPD_LABEL", "\u5DF2\u96B1\u85CF\u8A73\u7D30\u8CC7\u8A0A\u6BB5\u843D."},
        { "DETAILS_LABEL", "\u8A73\u7D30\u8CC7\u8A0A" },
        { "CAUSE_LABEL", "\u539F\u56E0" },
        { "ACTION_LABEL", "\u52D5\u4F5C" },
        {"MORE_DETAILS_LABEL", "\u5176\u4ED6\u8A73\u7D30\u8CC7\u8A0A"},
        {"SUMMARY_LABEL", "\u6458\u8981"},
        {"STACKTRACE_LABEL", "\u5806\u758A\u8FFD\u8E64"},

        //buttons
        {"OK_LABEL","\u78BA\u5B9A"},
        {"CANCEL_LABEL","\u53D6\u6D88"},
        {"YES_LABEL","\u662F"},
        {"NO_LABEL","\u5426"},

  };

}
