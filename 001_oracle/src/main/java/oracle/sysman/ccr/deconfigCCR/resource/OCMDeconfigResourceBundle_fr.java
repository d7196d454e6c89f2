/*
 * Provides the French message texts for CCR deconfiguration as a ListResourceBundle: 37 key/text
 * rows returned by getContents to the standard bundle machinery. getResBundle looks up the bundle
 * family named after the base class, trying the default locale and then English. It stores the
 * first bundle it obtains in a static field of this class. The base class name is fixed during
 * static initialization by loading that class once.
 */
package oracle.sysman.ccr.deconfigCCR.resource;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

public class OCMDeconfigResourceBundle_fr extends ListResourceBundle
{
	/**
	 * Computed at class initialization, when cachedBaseClass, declared below without an
	 * initializer, is still null. The base class is loaded via classForName and saved in
	 * cachedBaseClass, and getName gives back its fully qualified name for the lookups.
	 */
	private static final String BASE_RESOURCE_CLASS = (OCMDeconfigResourceBundle_fr.cachedBaseClass == null
			? (OCMDeconfigResourceBundle_fr.cachedBaseClass = classForName("oracle.sysman.ccr.deconfigCCR.resource.OCMDeconfigResourceBundle"))
			: OCMDeconfigResourceBundle_fr.cachedBaseClass).getName();

	/**
	 * Lazily filled by getResBundle and separate from the caches of the other locale classes. It
	 * remains null after a failed lookup.
	 */
	static ResourceBundle ms_rbBundle = null;

	/**
	 * Exposes the shared table to ListResourceBundle, which indexes it by key on first use. A null
	 * key or value in it raises NullPointerException at that point.
	 */
	protected Object[][] getContents() {
		return resources;
	}

	/**
	 * Looks up the bundle for the default locale, retries with English if that throws, and returns
	 * null if both throw. For a fr_FR default, getBundle reaches the fr candidate, which is this
	 * class. Keys missing here then fall through to the base bundle as parent.
	 */
	public static ResourceBundle getResBundle()
	{
		// Once a bundle is cached, this branch is skipped and the same object is returned on every
		// call.
		if (ms_rbBundle == null) {
			try {
				ms_rbBundle = ResourceBundle.getBundle(BASE_RESOURCE_CLASS,
                                                       Locale.getDefault());
			} catch (Exception e) {
				try {
					ms_rbBundle = ResourceBundle.getBundle(BASE_RESOURCE_CLASS,
                                                           Locale.ENGLISH);
				} catch (Exception e2) {
					// Neither lookup succeeded. The cache stays null, so the next call tries
					// again, and this call hands null to its caller.
					ms_rbBundle = null;
				}
			}
			return ms_rbBundle;
		} else {
			return ms_rbBundle;
		}
	} 

	/**
	 * Each row pairs a key with its French text, using the same 37 keys as the German and Spanish
	 * classes. Every text that has a placeholder writes an apostrophe as '', the MessageFormat
	 * form of a literal quote. For example, FILE_NOT_EXIST formatted with "/tmp" gives "Le
	 * fichier/répertoire /tmp n'existe pas". Leading and trailing spaces are kept as written.
	 */
	static final Object[][] resources = 
			{ 
			{"ISWIN","La plate-forme est Windows : {0}"},
			{"ERROR_READING_INPUT", "Erreur lors de la lecture de l'entrée"},
			{"OPTIONAL", "facultatif"},
			{"COMPLETE_COPYING_FILE", "Fin de la copie du fichier {0} vers {1}"},
			{"COPYING_FILE", "Copie du fichier {0} vers {1}"},
			{"FILE_NOT_EXIST", "Le fichier/répertoire {0} n''existe pas"},
			{"CANNOT_READ_FILE", "Impossible de lire le fichier {0}"},
			{"DECONFIG_RAC", "Déconfiguration de CCR pour les instances RAC"},
			{"DECONFIG_NONRAC", "Déconfiguration de CCR pour les instances non-RAC"},
			{"EXEC_CMD", "Exécution de la commande : {0}"},
			{"EXEC_CMD_INTERRUPTED", "L''exécution de la commande {0} a été interrompue {1}. Abandon..."},
			{"OPERATION_FAILED", "Echec de l''opération demandée ({0}) avec le statut = {1}"},
			{"PROCESS_NODELIST", "Boucle sur les noeuds indiqués {0}"},
			{"OPS_EXEC_CMD", "Exécution de la commande de cluster : {0}. "},
			{"OPS_COMPLETELY_FAILED", "Echec de la commande de traitement de cluster demandée ({0}). Message d''exception = {1}. Interruption..."},
			{"OPERATION_COMPLETED", "L'opération demandée s'est terminée avec le statut = 0"},
			{"CCR_CHK_MSG", "Vérification du statut de la configuration pour CCR"},
			{"CCR_CLN_MSG", "Nettoyage de la configuration pour CCR"},
			{"CCR_CHK_OH_CCR_CFG", "Le répertoire d'origine Oracle Home existe et CCR est configuré"},
			{"CCR_CHK_OH_NOCCR_NOCFG", "Le répertoire d'origine Oracle Home existe mais le répertoire CCR n'existe pas et CCR n'est pas configuré"},
			{"CCR_CHK_NO_OH_AND_CFG", "Le répertoire d'origine Oracle Home n'existe pas mais CCR est configuré"},
			{"CCR_CHK_OH_CCR_NOCFG", "Le répertoire d'origine Oracle Home et le répertoire CCR existent, mais CCR n'est pas configuré"},
			{"CCR_CLN_OH_CCR_CFG", "Nettoyage de la configuration CCR via l'exécution de ses fichiers binaires"},
			{"CCR_CLN_OH_NOCCR_NOCFG", "Comme le répertoire d'origine Oracle Home ou le répertoire CCR n'existe pas, le nettoyage de la configuration CCR via l'exécution des fichiers binaires CCR est ignoré"},
			{"CCR_CLN_NO_OH_AND_CFG", "Comme le répertoire d'origine Oracle Home ou le répertoire CCR n'existe pas, la configuration CCR est nettoyée via l'exécution du script de nettoyage pour enlever ses entrée et processus crontab"},
			{"CCR_CLN_NO_OH_AND_CFG_NT", "Comme le répertoire d'origine Oracle Home ou le répertoire CCR n'existe pas, les services et clé de base de registres CCR sont nettoyés"},
			{"CCR_CLN_OH_DELCCR_NOCFG", "Comme CCR n'est pas configuré, le nettoyage de la configuration CCR est ignoré"},
			{"CCR_SHARED_CLUSTER", "Est un cluster partagé : "},
			{"INVALID_CHK_STATUS", "Vérifier si la statut de la configuration n'est pas valide "},
			{"FILE_EXISTS", "le fichier existe sur "},
			{"FILE_NOT_EXISTS", " le fichier n'existe pas sur "},
			{"CCR_CLN_NO_OH_AND_CFG_CP_SCRIPT", "Impossible de copier le script de nettoyage dans le répertoire Temp/UserHome, exécutez le script suivant pour nettoyer le processus OCM dans les noeuds indiqués ou l'hôte en cours (noeud local) "},
			{"OCM_CHK_LOG", "Emplacement du fichier journal de vérification OCM : "},
			{"OCM_CLN_LOG", "Emplacement du fichier journal de nettoyage OCM : "},
			{"CCR_CHK_FINISH", "La vérification CCR est terminée"},
			{"CCR_CLN_FINISH", "Le nettoyage CCR est terminé"},
			{"CCR_CHK_STATUS_AGAIN", "Impossible d'obtenir le statut de vérification de CCR, donc la vérification du statut de configuration de CRR est réexécutée"}
			};

	/**
	 * Assigned by the BASE_RESOURCE_CLASS initializer. If already set, the ternary there returns
	 * it without loading the class again.
	 */
	static Class cachedBaseClass;

	/**
	 * Adapts Class.forName for use in a field initializer. ClassNotFoundException becomes
	 * NoClassDefFoundError carrying the same message, and as an Error it propagates unchanged, so
	 * initialization of this class fails.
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
