/*
 * Supplies the Italian message table for the CCR deconfiguration tool as a ListResourceBundle, and
 * offers a cached lookup of the whole bundle family. The static initializer resolves the base
 * bundle class by name, keeps its name, and fills the key/value table that getContents hands to
 * the ResourceBundle machinery. getResBundle loads the family once, trying the default locale
 * first and English second, and keeps the result in a shared static field for later calls.
 */
package oracle.sysman.ccr.deconfigCCR.resource;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

public class OCMDeconfigResourceBundle_it extends ListResourceBundle {
   /**
    * Full name of the base bundle class, taken from the resolved Class rather than the literal, so
    * class loading stops at once if that class cannot be found.
    */
   private static final String BASE_RESOURCE_CLASS;
   /**
    * Stays null until getResBundle succeeds, so a failed lookup is tried again on the next call.
    */
   static ResourceBundle ms_rbBundle = null;
   static final Object[][] resources;
   static Class baseResourceClassCache;

   /**
    * ListResourceBundle reads its key/value pairs from this array, and each row is {key, message}.
    */
   protected Object[][] getContents() {
      return resources;
   }

   public static ResourceBundle getResBundle() {
      if (ms_rbBundle != null) {
         return ms_rbBundle;
      } else {
         try {
            // The lookup uses the base name, so the locale picks which variant comes back, not
            // necessarily this Italian class; a MissingResourceException falls through to the
            // English attempt.
            ms_rbBundle = ResourceBundle.getBundle(BASE_RESOURCE_CLASS, Locale.getDefault());
         } catch (Exception e) {
            try {
               ms_rbBundle = ResourceBundle.getBundle(BASE_RESOURCE_CLASS, Locale.ENGLISH);
            } catch (Exception e1) {
               // Both lookups failed, so the caller receives null and the next call repeats both
               // attempts.
               ms_rbBundle = null;
            }
         }

         return ms_rbBundle;
      }
   }

   /**
    * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, which the
    * static initializer can let escape; class initialization then fails.
    */
   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         NoClassDefFoundError error = new NoClassDefFoundError(e.getMessage());
         throw error;
      }
   }

   static {
      // Resolve the base bundle class once and cache it
      Class baseClass = baseResourceClassCache;
      // On first initialization the cache is still null, so the base class is looked up here.
      if (baseResourceClassCache == null) {
         baseResourceClassCache = classForName("oracle.sysman.ccr.deconfigCCR.resource.OCMDeconfigResourceBundle");
         baseClass = baseResourceClassCache;
      }

      BASE_RESOURCE_CLASS = baseClass.getName();
      // The keys match those of the Japanese bundle. {0} and {1} are positional arguments, and
      // under MessageFormat a doubled apostrophe, as in EXEC_CMD_INTERRUPTED, prints as one
      // apostrophe. Leading and trailing spaces in values such as FILE_NOT_EXISTS are part of the
      // text.
      Object[][] contents = new Object[][]{{"ISWIN", "La piattaforma è Windows: {0}"}, {"ERROR_READING_INPUT", "Errore durante la lettura dell'input"}, {"OPTIONAL", "facoltativo"}, {"COMPLETE_COPYING_FILE", "Copia del file {0} in {1} completata"}, {"COPYING_FILE", "Copia del file {0} in {1} in corso"}, {"FILE_NOT_EXIST", "Il file o la directory {0} non esiste"}, {"CANNOT_READ_FILE", "Impossibile leggere il file {0}"}, {"DECONFIG_RAC", "Annullamento della configurazione di CCR per RAC"}, {"DECONFIG_NONRAC", "Annullamento della configurazione di CCR per NONRAC"}, {"EXEC_CMD", "Esecuzione del comando: {0}"}, {"EXEC_CMD_INTERRUPTED", "L''esecuzione del comando cluster: {0} ha interrotto {1}. Interruzione in corso..."}, {"OPERATION_FAILED", "Esecuzione dell''operazione richiesta {0} non riuscita con stato = {1}"}, {"PROCESS_NODELIST", "Loop sui nodi specificati {0}"}, {"OPS_EXEC_CMD", "Esecuzione del comando cluster: {0} "}, {"OPS_COMPLETELY_FAILED", "Esecuzione del comando richiesto di elaborazione del cluster = {0} non riuscita. ExceptionMessage = {1}. Interruzione in corso..."}, {"OPERATION_COMPLETED", "Operazione richiesta completata con stato = 0"}, {"CCR_CHK_MSG", "Controllo dello stato di configurazione per CCR"}, {"CCR_CLN_MSG", "Cleanup della configurazione per CCR"}, {"CCR_CHK_OH_CCR_CFG", "La Oracle home esiste e CCR è configurato"}, {"CCR_CHK_OH_NOCCR_NOCFG", "La Oracle home esiste, ma la directory CCR non esiste e CCR non è configurato."}, {"CCR_CHK_NO_OH_AND_CFG", "La Oracle home non esiste, ma CCR è configurato."}, {"CCR_CHK_OH_CCR_NOCFG", "La Oracle home esiste con la directory CCR, ma CCR non è configurato."}, {"CCR_CLN_OH_CCR_CFG", "Cleanup della configurazione CCR eseguendone i file binari"}, {"CCR_CLN_OH_NOCCR_NOCFG", "Poiché la directory Oracle Home o CCR non esiste, il cleanup della configurazione CCR eseguendo i file binari CCR verrà saltato."}, {"CCR_CLN_NO_OH_AND_CFG", "Poiché la Oracle home o la directory CCR non esiste, viene eseguito il cleanup della configurazione CCR eseguendo lo script di cleanup per la rimozione della voce e del processo crontab."}, {"CCR_CLN_NO_OH_AND_CFG_NT", "Poiché la Oracle home o la directory CCR non esiste, verrà eseguito il cleanup delle chiavi di registro e dei servizi CCR."}, {"CCR_CLN_OH_DELCCR_NOCFG", "Poiché CCR non è configurato, il cleanup della configurazione CCR verrà saltato."}, {"CCR_SHARED_CLUSTER", "Cluster condiviso: "}, {"INVALID_CHK_STATUS", "Controllo stato della configurazione non valido "}, {"FILE_EXISTS", "il file esiste su "}, {"FILE_NOT_EXISTS", " il file non esiste su "}, {"CCR_CLN_NO_OH_AND_CFG_CP_SCRIPT", "Impossibile copiare lo script di cleanup nella directory Temp / UserHome. Eseguire lo script riportato di seguito per effettuare il cleanup del processo OCM nei nodi specificati o nell'host corrente (nodo locale). "}, {"OCM_CHK_LOG", "Posizione file di log di controllo OCM: "}, {"OCM_CLN_LOG", "Posizione file di log di cleanup OCM: "}, {"CCR_CHK_FINISH", "Controllo CCR terminato"}, {"CCR_CLN_FINISH", "Cleanup CCR terminato"}, {"CCR_CHK_STATUS_AGAIN", "Impossibile ottenere lo stato di controllo di CCR, quindi lo stato di configurazione per CCR verrà controllato di nuovo."}};
      resources = contents;
   }
}
