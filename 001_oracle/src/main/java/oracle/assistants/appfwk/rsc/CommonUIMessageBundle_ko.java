/*
 * Maps the shared UI message keys to Korean text. For a Korean locale ResourceBundle.getBundle
 * finds this class by its _ko suffix; ListResourceBundle then asks getContents for the rows once
 * it needs a lookup, and getString returns the value beside the requested key. Keys this table
 * lacks are answered by the parent bundle in the locale chain.
 */
package oracle.assistants.appfwk.rsc;

import java.util.ListResourceBundle;

/**
 * Resource bundle of common UI messages in Korean.
 */
public class CommonUIMessageBundle_ko extends ListResourceBundle
  {
    /**
     * A row with a null key or value makes ListResourceBundle throw NullPointerException while
     * loading, so both columns must be filled.
     */
    protected Object[][] getContents()
    {
      return contents;
    }

    static final Object[][] contents =
    {
      {"UNDEFINED", "UNDEFINED"},

      {"EXIT_LABEL", "\uc885\ub8cc"},
      {"HELP_LABEL", "\ub3c4\uc6c0\ub9d0"},
      {"CONFIRM_EXIT_TITLE", "\uc885\ub8cc \ud655\uc778"},
      {"CONFIRM_EXIT_LABEL", "\uc751\uc6a9 \ud504\ub85c\uadf8\ub7a8\uc744 \uc885\ub8cc\ud558\uaca0\uc2b5\ub2c8\uae4c?"},
      {"REFRESH_LABEL", "\uc0c8\ub85c \uace0\uce68"},
      {"LOADING_DATA_LABEL","\uc815\ubcf4 \ub85c\ub4dc \uc911"},
      {"EXPAND_DETAILS_LABEL", "\uc138\ubd80 \uc815\ubcf4 >>"},
      {"COLLAPSE_DETAILS_LABEL", "\uc138\ubd80 \uc815\ubcf4 <<"},
      {"EXPAND_LABEL", "\ud655\uc7a5/\ucd95\uc18c"},
      {"WAIT_DIALOG_TITLE", "\uc791\uc5c5 \uc218\ud589 \uc911"},
      {"LOADING_WAIT_DIALOG_TITLE", "\ub85c\ub4dc \uc911"},
      {"EXPAND_LABEL", "\ud655\uc7a5/\ucd95\uc18c"},
      {"DETAILS_INST_LABEL", "\ud654\uc0b4\ud45c \ud0a4\ub97c \uc0ac\uc6a9\ud558\uc5ec \uc138\ubd80 \uc815\ubcf4\ub97c \ud655\uc778\ud558\uc2ed\uc2dc\uc624."},
      {"DETAILS_EXP_INST_LABEL", "\uc138\ubd80 \uc815\ubcf4 \uc139\uc158\uc744 \ud655\uc7a5\ud558\ub824\uba74 \uc2a4\ud398\uc774\uc2a4\ubc14\ub97c \ub204\ub974\uc2ed\uc2dc\uc624."},
      {"DETAILS_NAV_INST_LABEL", "\uc138\ubd80 \uc815\ubcf4 \uc139\uc158\uc774 \ud655\uc7a5\ub418\uc5c8\uc2b5\ub2c8\ub2e4. \uc138\ubd80 \uc815\ubcf4 \uc139\uc158\uc73c\ub85c \uc774\ub3d9\ud558\ub824\uba74 Tab\uc744 \ub204\ub974\uc2ed\uc2dc\uc624."},
      {"DETAILS_UPD_LABEL", "\uc138\ubd80 \uc815\ubcf4 \uc139\uc158\uc774 \ucd95\uc18c\ub418\uc5c8\uc2b5\ub2c8\ub2e4."},
      {"DETAILS_LABEL", "\uc138\ubd80 \uc815\ubcf4"},
      {"CAUSE_LABEL", "\uc6d0\uc778"},
      {"ACTION_LABEL", "\uc791\uc5c5"},
      {"MORE_DETAILS_LABEL", "\uc790\uc138\ud788"},
      {"SUMMARY_LABEL", "\uc694\uc57d"},
      {"STACKTRACE_LABEL", "\uc2a4\ud0dd \ucd94\uc801"},
      {"OK_LABEL", "\ud655\uc778"},
      {"CANCEL_LABEL", "\ucde8\uc18c"},

      {"YES_LABEL", "\uc608"},
      {"NO_LABEL", "\uc544\ub2c8\uc624"},
    };
  }
