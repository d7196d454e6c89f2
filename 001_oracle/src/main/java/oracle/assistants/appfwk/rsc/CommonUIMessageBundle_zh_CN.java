/*
 * Supplies Simplified Chinese text for the common UI message keys. ResourceBundle.getBundle
 * chooses this class for a locale with language zh and country CN by the _zh_CN suffix, ahead of
 * less specific candidates in the locale chain, and ListResourceBundle builds its key lookup from
 * the rows returned by getContents.
 */
package oracle.assistants.appfwk.rsc;

import java.util.ListResourceBundle;

/**
 * Resource bundle of common UI messages in Simplified Chinese
 */
public class CommonUIMessageBundle_zh_CN extends ListResourceBundle
  {
    /**
     * Returns the static table itself, shared by every instance; ListResourceBundle reads it to
     * build the lookup that getString and getKeys use.
     */
    protected Object[][] getContents()
    {
      return contents;
    }

    static final Object[][] contents = 
    {
      {"UNDEFINED", "UNDEFINED"},

      {"EXIT_LABEL", "\u9000\u51fa"},
      {"HELP_LABEL", "\u5e2e\u52a9"},
      {"CONFIRM_EXIT_TITLE", "\u786e\u8ba4\u9000\u51fa"},
      {"CONFIRM_EXIT_LABEL", "\u662f\u5426\u786e\u5b9e\u8981\u9000\u51fa\u8be5\u5e94\u7528\u7a0b\u5e8f?"},
      {"REFRESH_LABEL", "\u5237\u65b0"},
      {"LOADING_DATA_LABEL","\u52a0\u8f7d\u4fe1\u606f"},
      {"EXPAND_DETAILS_LABEL", "\u8be6\u7ec6\u4fe1\u606f >>"},
      {"COLLAPSE_DETAILS_LABEL", "\u8be6\u7ec6\u4fe1\u606f <<"},
      {"EXPAND_LABEL", "\u5c55\u5f00/\u6298\u53e0"},
      {"WAIT_DIALOG_TITLE", "\u6267\u884c\u64cd\u4f5c"},
      {"LOADING_WAIT_DIALOG_TITLE", "\u52a0\u8f7d"},
      {"EXPAND_LABEL", "\u5c55\u5f00/\u6298\u53e0"},
      {"DETAILS_INST_LABEL", "\u4f7f\u7528\u7bad\u5934\u952e\u53ef\u4ee5\u6d4f\u89c8\u8be6\u7ec6\u8d44\u6599\u3002"},
      {"DETAILS_EXP_INST_LABEL", "\u6309\u7a7a\u683c\u952e\u53ef\u4ee5\u5c55\u5f00\u201c\u8be6\u7ec6\u8d44\u6599\u201d\u90e8\u5206\u3002"},
      {"DETAILS_NAV_INST_LABEL", "\u201c\u8be6\u7ec6\u8d44\u6599\u201d\u90e8\u5206\u5df2\u5c55\u5f00\u3002\u6309 Tab \u952e\u53ef\u4ee5\u8f6c\u5230\u201c\u8be6\u7ec6\u8d44\u6599\u201d\u90e8\u5206\u3002"},
      {"DETAILS_UPD_LABEL", "\u201c\u8be6\u7ec6\u8d44\u6599\u201d\u90e8\u5206\u5df2\u6298\u53e0\u3002"}, 
      {"DETAILS_LABEL", "\u8be6\u7ec6\u8d44\u6599"},      
      {"CAUSE_LABEL", "\u539f\u56e0"},
      {"ACTION_LABEL", "\u64cd\u4f5c"},
      {"MORE_DETAILS_LABEL", "\u8be6\u7ec6\u8d44\u6599"},
      {"SUMMARY_LABEL", "\u6982\u8981"},
      {"STACKTRACE_LABEL", "\u5806\u6808\u8ddf\u8e2a"},
      {"OK_LABEL", "\u786e\u5b9a"},
      {"CANCEL_LABEL", "\u53d6\u6d88"},

      {"YES_LABEL", "\u662f"},
      {"NO_LABEL", "\u5426"},
    };
  }
