/*
 * Supplies Japanese text for the common UI message keys. ResourceBundle.getBundle picks this class
 * when the requested locale's language is Japanese, matching the _ja suffix, and falls back along
 * the locale chain when a more specific bundle is absent. ListResourceBundle calls getContents to
 * load the key/value rows and then serves getString and getKeys from them.
 */
package oracle.assistants.appfwk.rsc;

import java.util.ListResourceBundle;

/**
 * Resource bundle of common UI messages in Japanese.
 */
public class CommonUIMessageBundle_ja extends ListResourceBundle
  {
    /**
     * Returns the one shared static table; ListResourceBundle reads it to build its lookup, so
     * text changes go in the array initializer below.
     */
    protected Object[][] getContents()
    {
      return contents;
    }

    static final Object[][] contents =
    {
      {"UNDEFINED", "UNDEFINED"},

      {"EXIT_LABEL", "\u7d42\u4e86"},
      {"HELP_LABEL", "\u30d8\u30eb\u30d7"},
      {"CONFIRM_EXIT_TITLE", "\u7d42\u4e86\u306e\u78ba\u8a8d"},
      {"CONFIRM_EXIT_LABEL", "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u3092\u7d42\u4e86\u3057\u307e\u3059\u304b\u3002"},
      {"REFRESH_LABEL", "\u30ea\u30d5\u30ec\u30c3\u30b7\u30e5"},
      {"LOADING_DATA_LABEL","\u60c5\u5831\u3092\u30ed\u30fc\u30c9\u3057\u3066\u3044\u307e\u3059"},
      {"EXPAND_DETAILS_LABEL", "\u8a73\u7d30 >>"},
      {"COLLAPSE_DETAILS_LABEL", "\u8a73\u7d30 <<"},
      {"EXPAND_LABEL", "\u5c55\u958b/\u7e2e\u5c0f"},
      {"WAIT_DIALOG_TITLE", "\u64cd\u4f5c\u3092\u5b9f\u884c\u3057\u3066\u3044\u307e\u3059"},
      {"LOADING_WAIT_DIALOG_TITLE", "\u30ed\u30fc\u30c9\u3057\u3066\u3044\u307e\u3059"},
      {"EXPAND_LABEL", "\u5c55\u958b/\u7e2e\u5c0f"},
      {"DETAILS_INST_LABEL", "\u8a73\u7d30\u5185\u3092\u79fb\u52d5\u3059\u308b\u306b\u306f\u77e2\u5370\u30ad\u30fc\u3092\u4f7f\u7528\u3057\u307e\u3059\u3002"},
      {"DETAILS_EXP_INST_LABEL", "\u8a73\u7d30\u30bb\u30af\u30b7\u30e7\u30f3\u3092\u958b\u304f\u306b\u306f[Space]\u30ad\u30fc\u3092\u62bc\u3057\u307e\u3059\u3002"},
      {"DETAILS_NAV_INST_LABEL", "\u8a73\u7d30\u30bb\u30af\u30b7\u30e7\u30f3\u3092\u958b\u304d\u307e\u3057\u305f\u3002\u8a73\u7d30\u30bb\u30af\u30b7\u30e7\u30f3\u306b\u79fb\u52d5\u3059\u308b\u306b\u306f[Tab]\u30ad\u30fc\u3092\u62bc\u3057\u307e\u3059\u3002"},
      {"DETAILS_UPD_LABEL", "\u8a73\u7d30\u30bb\u30af\u30b7\u30e7\u30f3\u3092\u9589\u3058\u307e\u3057\u305f\u3002"},
      {"DETAILS_LABEL", "\u8a73\u7d30"},
      {"CAUSE_LABEL", "\u539f\u56e0"},
      {"ACTION_LABEL", "\u30a2\u30af\u30b7\u30e7\u30f3"},
      {"MORE_DETAILS_LABEL", "\u8a73\u7d30"},
      {"SUMMARY_LABEL", "\u30b5\u30de\u30ea\u30fc"},
      {"STACKTRACE_LABEL", "\u30b9\u30bf\u30c3\u30af\u30c8\u30ec\u30fc\u30b9"},
      {"OK_LABEL", "OK"},
      {"CANCEL_LABEL", "\u53d6\u6d88"},

      {"YES_LABEL", "\u306f\u3044"},
      {"NO_LABEL", "\u3044\u3044\u3048"},
    };
  }
