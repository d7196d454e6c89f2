/*
 * Provides Japanese localized strings as a ListResourceBundle. getContents exposes a static
 * key-value table, and the String constants repeat the keys so callers can look entries up by
 * name. Keys missing here are looked up in any parent bundle that ResourceBundle.getBundle
 * attaches, and the lookup fails with MissingResourceException if none has them.
 */
package oracle.javatools.resource;

import java.util.ListResourceBundle;

public class DialogsBundle_ja extends ListResourceBundle
{
   
   /**
    * ListResourceBundle calls this when it builds its lookup, and the same static array is
    * returned each time.
    */
   public Object[][] getContents() {
      return contents;
   }    

   static final Object[][] contents = {
       { "DD_DETAILS_COLLAPSED", "\u8A73\u7D30(&D)>>" },
       { "DD_DETAILS_EXPANDED",  "\u8A73\u7D30(&D)<<" },
       { "ED_DEFAULT_MESSAGE", 
         "\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F\u3002\u300C\u8A73\u7D30\u300D\u3092\u30AF\u30EA\u30C3\u30AF\u3059\u308B\u3068\u3001\u3053\u306E\u554F\u984C\u3092\u8A3A\u65AD\u307E\u305F\u306F\u30EC\u30DD\u30FC\u30C8\u3059\u308B\u969B\u306B\u6709\u7528\u306A\u60C5\u5831\u304C\u78BA\u8A8D\u3067\u304D\u307E\u3059\u3002" },
       { "ED_PREVIOUS", "<\u524D\u3078(&P)" },
       { "ED_NEXT",     "\u6B21\u3078(&N)>" },
       { "ED_TRACE_SINGLE",  "\u4F8B\u5916\u30B9\u30BF\u30C3\u30AF\u30FB\u30C8\u30EC\u30FC\u30B9(&E):" },
       { "ED_TRACE_MULTIPLE",  "{1}\u306E\u4F8B\u5916\u30B9\u30BF\u30C3\u30AF\u30FB\u30C8\u30EC\u30FC\u30B9{0}(&E):" },
       { "ED_DEFAULT_TITLE", "\u30A8\u30E9\u30FC" },
       
       { "MD_YES",        "\u306F\u3044" }, 
       { "MD_YES_MNEMONIC", "Y" }, 
       { "MD_NO",         "\u3044\u3044\u3048" },
       { "MD_NO_MNEMONIC", "N" },
       
       { "MD_DEFAULT_INFORMATION",  "\u60C5\u5831" },
       { "MD_DEFAULT_ERROR",        "\u30A8\u30E9\u30FC" },
       { "MD_DEFAULT_CONFIRM",      "\u78BA\u8A8D" },  
       { "MD_DEFAULT_CRITICAL",     "\u30AF\u30EA\u30C6\u30A3\u30AB\u30EB" }, 

       { "MD_SKIP",     "\u6B21\u56DE\u3053\u306E\u30E1\u30C3\u30BB\u30FC\u30B8\u3092\u8868\u793A\u3057\u306A\u3044" }, 
       { "MD_SKIP_MNEMONIC",  "S" },
       
       { "CS_BUFFERS", "\u30AF\u30EA\u30C3\u30D7\u30DC\u30FC\u30C9\u30FB\u30A2\u30A4\u30C6\u30E0(&C):" },
       { "CS_CONTENT", "\u30A2\u30A4\u30C6\u30E0\u30FB\u30B3\u30F3\u30C6\u30F3\u30C4(&I):" },
       { "CS_PASTE",   "\u8CBC\u4ED8\u3051" },
       { "CS_WHITESPACE",   "<\u7A7A\u767D>" },
   };
    
   
   public static final String DD_DETAILS_COLLAPSED = "DD_DETAILS_COLLAPSED"; // string shown on closed Details button
   public static final String DD_DETAILS_EXPANDED = "DD_DETAILS_EXPANDED"; // string shown on opened Details button  
   
   public static final String ED_DEFAULT_MESSAGE = "ED_DEFAULT_MESSAGE";
   public static final String ED_PREVIOUS = "ED_PREVIOUS";
   public static final String ED_NEXT     = "ED_NEXT"; 
   public static final String ED_TRACE_SINGLE  = "ED_TRACE_SINGLE";
   /**
    * ED_TRACE_MULTIPLE places {1} before {0}. Placeholders match by index, so callers keep the
    * same argument order as for other locales.
    */
   public static final String ED_TRACE_MULTIPLE  = "ED_TRACE_MULTIPLE";  
   public static final String ED_DEFAULT_TITLE   = "ED_DEFAULT_TITLE";
 
   public static final String MD_YES           = "MD_YES";
   /**
    * The mnemonic values are single ASCII letters, stored as entries separate from the labels they
    * go with, so changing a label's translation does not change its mnemonic.
    */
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
