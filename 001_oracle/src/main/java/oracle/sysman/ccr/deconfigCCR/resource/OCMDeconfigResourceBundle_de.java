/*
 * Supplies the German texts of the CCR deconfiguration messages as a ListResourceBundle, a fixed
 * table of 37 key/text pairs that the standard ResourceBundle lookup reads through getContents. A
 * static getResBundle resolves the bundle family named after the base class for the JVM's default
 * locale. It falls back to English and caches the result in a static field. The base name comes
 * from a Class object loaded once during static initialization, so that base class must be
 * loadable before this class can be used.
 */
package oracle.sysman.ccr.deconfigCCR.resource;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

public class OCMDeconfigResourceBundle_de extends ListResourceBundle
{
	/**
	 * Evaluated while the class is initialized. cachedBaseClass is declared further down with no
	 * initializer, so it still holds null here. The base class is therefore loaded through
	 * classForName and stored there. getName then yields the same fully qualified name that was
	 * looked up, and that name serves as the bundle base name.
	 */
	private static final String BASE_RESOURCE_CLASS = (OCMDeconfigResourceBundle_de.cachedBaseClass == null
			? (OCMDeconfigResourceBundle_de.cachedBaseClass = classForName("oracle.sysman.ccr.deconfigCCR.resource.OCMDeconfigResourceBundle"))
			: OCMDeconfigResourceBundle_de.cachedBaseClass).getName();

	/**
	 * Per-class cache for getResBundle. It stays null until a lookup succeeds, so a failed lookup
	 * is attempted again on the next call.
	 */
	static ResourceBundle ms_rbBundle = null;

	/**
	 * Hands the shared static table to ListResourceBundle, which builds its key map from it on
	 * first access. A null key or value in the table makes that step throw NullPointerException.
	 */
	protected Object[][] getContents() {
		return resources;
	}

	/**
	 * Returns the bundle for BASE_RESOURCE_CLASS in the default locale, or in English if that
	 * lookup throws, or null if both throw. Under a de_DE default, for example, getBundle tries
	 * the de_DE and then the de candidate, so it can return an instance of this class. Keys absent
	 * here are then resolved through the base bundle as its parent.
	 */
	public static ResourceBundle getResBundle()
	{
		if (ms_rbBundle == null) {
			try {
				ms_rbBundle = ResourceBundle.getBundle(BASE_RESOURCE_CLASS,
                                                       Locale.getDefault());
			} catch (Exception e) {
				try {
					ms_rbBundle = ResourceBundle.getBundle(BASE_RESOURCE_CLASS,
                                                           Locale.ENGLISH);
				} catch (Exception e2) {
					// Both lookups threw. Null is kept so the next call starts over, and callers
					// must cope with a null result.
					ms_rbBundle = null;
				}
			}
			return ms_rbBundle;
		} else {
			return ms_rbBundle;
		}
	} 

	/**
	 * Each row is {key, text}, and the same 37 keys appear in the Spanish and French classes of
	 * this package. Texts with {0} or {1} are positional patterns: COPYING_FILE formatted with
	 * MessageFormat and the arguments "a.txt" and "/tmp" gives "Datei a.txt wird in /tmp kopiert".
	 * Leading or trailing spaces, as in FILE_NOT_EXISTS, are part of the value.
	 */
	static final Object[][] resources = 
			{ 
			{"ISWIN","Die Plattform ist Windows: {0}"},
			{"ERROR_READING_INPUT", "Fehler beim Lesen der Eingabe"},
			{"OPTIONAL", "optional"},
			{"COMPLETE_COPYING_FILE", "Kopieren von Datei {0} in {1} abgeschlossen"},
			{"COPYING_FILE", "Datei {0} wird in {1} kopiert"},
			{"FILE_NOT_EXIST", "Datei/Verzeichnis {0} ist nicht vorhanden"},
			{"CANNOT_READ_FILE", "Datei {0} kann nicht gelesen werden"},
			{"DECONFIG_RAC", "CCR für RAC wird dekonfiguriert"},
			{"DECONFIG_NONRAC", "CCR für NONRAC wird dekonfiguriert"},
			{"EXEC_CMD", "Befehl {0} wird ausgeführt"},
			{"EXEC_CMD_INTERRUPTED", "Ausführen des Befehls {0} wurde unterbrochen {1}. Wird abgebrochen..."},
			{"OPERATION_FAILED", "Angeforderter Vorgang {0} konnte nicht ausgeführt werden, Status = {1}"},
			{"PROCESS_NODELIST", "Angegebene Knoten {0} werden in Schleifen durchlaufen"},
			{"OPS_EXEC_CMD", "Cluster-Befehl {0} wird ausgeführt"},
			{"OPS_COMPLETELY_FAILED", "Angeforderter Cluster-Verarbeitungsbefehl={0} war nicht erfolgreich. ExceptionMessage={1}. Wird beendet..."},
			{"OPERATION_COMPLETED", "Angeforderter Vorgang abgeschlossen mit Status = 0"},
			{"CCR_CHK_MSG", "Konfigurationsstatus für CCR wird geprüft"},
			{"CCR_CLN_MSG", "Konfiguration für CCR wird bereinigt"},
			{"CCR_CHK_OH_CCR_CFG", "Oracle Home ist vorhanden und CCR ist konfiguriert"},
			{"CCR_CHK_OH_NOCCR_NOCFG", "Oracle Home ist vorhanden, aber das CCR-Verzeichnis ist nicht vorhanden und CCR ist nicht konfiguriert"},
			{"CCR_CHK_NO_OH_AND_CFG", "Oracle Home ist nicht vorhanden, aber CCR ist konfiguriert"},
			{"CCR_CHK_OH_CCR_NOCFG", "Oracle Home ist mit CCR-Verzeichnis vorhanden, aber CCR ist nicht konfiguriert"},
			{"CCR_CLN_OH_CCR_CFG", "CCR-Konfigurarion wird durch Ausführen der Binärdateien bereinigt"},
			{"CCR_CLN_OH_NOCCR_NOCFG", "Da das Oracle Home- oder CCR-Verzeichnis nicht vorhanden ist, wird das Bereinigen der CCR-Konfiguration durch Ausführen der CCR-Binärdateien übersprungen"},
			{"CCR_CLN_NO_OH_AND_CFG", "Da das Oracle Home oder CCR-Verzeichnis nicht vorhanden ist, wird die CCR-Konfiguration durch Ausführen des Bereinigungsskripts zum Entfernen des Crontab-Eintrags und -Prozesses bereinigt"},
			{"CCR_CLN_NO_OH_AND_CFG_NT", "Da das Oracle Home oder CCR-Verzeichnis nicht vorhanden ist, werden die CCR-Registrierungsschlüssel und -Services bereinigt"},
			{"CCR_CLN_OH_DELCCR_NOCFG", "Da CCR nicht konfiguriert ist, wird das Bereinigen der CCR-Konfiguration übersprungen"},
			{"CCR_SHARED_CLUSTER", "Ist ein Shared Cluster: "},
			{"INVALID_CHK_STATUS", "Konfigurationsstatusprüfung ungültig"},
			{"FILE_EXISTS", "Datei vorhanden auf"},
			{"FILE_NOT_EXISTS", " Datei nicht vorhanden auf"},
			{"CCR_CLN_NO_OH_AND_CFG_CP_SCRIPT", "Bereinigungsskript kann nicht in Temp-/UserHome-Verzeichnis kopiert werden. Führen Sie folgendes Skript aus, um den OCM-Prozess auf den angegebenen Knoten oder dem aktuellen Host (lokaler Knoten) zu bereinigen"},
			{"OCM_CHK_LOG", "OCM-Log-Dateiverzeichnis prüfen:"},
			{"OCM_CLN_LOG", "OCM-Log-Dateiverzeichnis bereinigen:"},
			{"CCR_CHK_FINISH", "CCR-Prüfung abgeschlossen"},
			{"CCR_CLN_FINISH", "CCR-Bereinigung abgeschlossen"},
			{"CCR_CHK_STATUS_AGAIN", "Status von CCR kann nicht abgerufen werden. Konfigurationsstatus für CCR wird erneut geprüft"}
			};

	/**
	 * Set by the BASE_RESOURCE_CLASS initializer. The ternary there reuses it instead of loading
	 * the class again when it is already non-null.
	 */
	static Class cachedBaseClass;

	/**
	 * Wraps Class.forName so the lookup fits in a field initializer. A ClassNotFoundException is
	 * rethrown as NoClassDefFoundError with the same message, and because that is an Error,
	 * initialization of this class fails with it unchanged.
	 */
	static Class classForName(String className)
	{
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
