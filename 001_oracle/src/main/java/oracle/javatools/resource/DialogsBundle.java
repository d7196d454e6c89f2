package oracle.javatools.resource;

import java.util.ListResourceBundle;

public class DialogsBundle extends ListResourceBundle
{
   
   public Object[][] getContents() {
      return contents;
   }    

   static final Object[][] contents = {
       { "DD_DETAILS_COLLAPSED", "&Details >>" },
       { "DD_DETAILS_EXPANDED",  "&Details <<" },
       { "ED_DEFAULT_MESSAGE", 
         "An error has occurred. Click Details for information that may help you diagnose or report this problem." },
       { "ED_PREVIOUS", "< &Previous" },
       { "ED_NEXT",     "&Next >" },
       { "ED_TRACE_SINGLE",  "&Exception Stack Trace:" },
       { "ED_TRACE_MULTIPLE",  "&Exception Stack Trace {0} of {1}:" },
       { "ED_DEFAULT_TITLE", "Error" },
       
       { "MD_YES",        "Yes" }, 
       { "MD_YES_MNEMONIC", "Y" }, 
       { "MD_NO",         "No" },
       { "MD_NO_MNEMONIC", "N" },
       
       { "MD_DEFAULT_INFORMATION",  "Information" },
       { "MD_DEFAULT_ERROR",        "Error" },
       { "MD_DEFAULT_CONFIRM",      "Confirm" },  
       { "MD_DEFAULT_CRITICAL",     "Critical" }, 

       { "MD_SKIP",     "Do not show this message again" }, 
       { "MD_SKIP_MNEMONIC",  "S" },
       
       { "CS_BUFFERS", "&Clipboard Items:" },
       { "CS_CONTENT", "&Item Content:" },
       { "CS_PASTE",   "Paste" },
       { "CS_WHITESPACE",   "<whitespace>" },
   };
    
   
   public static final String DD_DETAILS_COLLAPSED = "DD_DETAILS_COLLAPSED"; // string shown on closed Details button
   public static final String DD_DETAILS_EXPANDED = "DD_DETAILS_EXPANDED"; // string shown on opened Details button  
   
   public static final String ED_DEFAULT_MESSAGE = "ED_DEFAULT_MESSAGE";
   public static final String ED_PREVIOUS = "ED_PREVIOUS";
   public static final String ED_NEXT     = "ED_NEXT"; 
   public static final String ED_TRACE_SINGLE  = "ED_TRACE_SINGLE";
   public static final String ED_TRACE_MULTIPLE  = "ED_TRACE_MULTIPLE";  
   public static final String ED_DEFAULT_TITLE   = "ED_DEFAULT_TITLE";

   public static final String MD_YES           = "MD_YES";
   public static final String MD_YES_MNEMONIC  = "MD_YES_MNEMONIC"; // Mnemonic character
   public static final String MD_NO            = "MD_NO";
   public static final String MD_NO_MNEMONIC   = "MD_NO_MNEMONIC"; // Mnemonic character
   public static final String MD_DEFAULT_INFORMATION = "MD_DEFAULT_INFORMATION"; // Information dialog title
   public static final String MD_DEFAULT_ERROR       = "MD_DEFAULT_ERROR"; // Error dialog title
   public static final String MD_DEFAULT_CONFIRM     = "MD_DEFAULT_CONFIRM"; // Confirmation dialog title
   public static final String MD_DEFAULT_CRITICAL    = "MD_DEFAULT_CRITICAL"; // Critical error dialog title
   public static final String MD_SKIP                = "MD_SKIP"; // Don't show me this message checkbox label
   public static final String MD_SKIP_MNEMONIC       = "MD_SKIP_MNEMONIC"; // Don't show me this message checkbox mnemonic character

   public static final String CS_BUFFERS = "CS_BUFFERS";
   public static final String CS_CONTENT = "CS_CONTENT";
   public static final String CS_PASTE = "CS_PASTE";
   public static final String CS_WHITESPACE = "CS_WHITESPACE";
}
