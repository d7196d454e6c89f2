/*
 * Supplies the English dialog texts as key and text pairs. ListResourceBundle reads them through
 * getContents, and a locale bundle of the same base name overrides them key by key.
 */
package oracle.javatools.resource;

import java.util.ListResourceBundle;

/**
 * Base (English) texts of the dialogs; the keys are those of the locale variants.
 */
public class DialogsBundle extends ListResourceBundle
{
   /**
    * Returns the static array itself rather than a copy.
    */
   public Object[][] getContents() {
      return contents;
   }

   /**
    * Each row is a key, then its text, grouped by prefix for each dialog. The ED_TRACE_MULTIPLE
    * text keeps the placeholders {0} and {1} for its caller to fill in.
    */
   static final Object[][] contents = {
       { "DD_DETAILS_COLLAPSED", "&Details >>" },
       { "DD_DETAILS_EXPANDED",  "&Details <<" },
       { "ED_DEFAULT_MESSAGE",
         "An error has occurred. Click Details to see information that may help you diagnose or report this problem." },
       { "ED_PREVIOUS", "< &Previous" },
       { "ED_NEXT",     "&Next >" },
       { "ED_TRACE_SINGLE",  "&Exception Stack Trace:" },
       { "ED_TRACE_MULTIPLE",  "&Exception Stack Trace {0} of {1}:" },
       { "ED_DEFAULT_TITLE", "Error" },

       { "MD_YES",        "Yes" },
       { "MD_YES_MNEMONIC", "Y" },
       { "MD_NO",         "No" },
       { "MD_NO_MNEMONIC", "N" },
       { "MD_DEFAULT_INFORMATION", "Information" },
       { "MD_DEFAULT_ERROR", "Error" },
       { "MD_DEFAULT_CONFIRM", "Confirm" },
       { "MD_DEFAULT_CRITICAL", "Critical" },
       { "MD_SKIP", "Do not show this message again" },
       { "MD_SKIP_MNEMONIC", "S" },

       { "CS_BUFFERS", "&Clipboard Items:" },
       { "CS_CONTENT", "&Item Contents:" },
       { "CS_PASTE", "Paste" },
       { "CS_WHITESPACE", "<whitespace>" },
   };
}
