/*
 * Holds the Spanish message texts for CCR deconfiguration in a ListResourceBundle whose 37 rows
 * the standard lookup reads through getContents. getResBundle finds the bundle family named after
 * the base class, first for the default locale and then for English. It caches whatever it gets in
 * a per-class static field. The base class is loaded once while this class initializes, and its
 * name is what both lookups use.
 */
package oracle.sysman.ccr.deconfigCCR.resource;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

public class OCMDeconfigResourceBundle_es extends ListResourceBundle
{
	/**
	 * Runs during static initialization before cachedBaseClass, which has no initializer, could be
	 * set by anything else. The null branch is taken, the base class is loaded and kept in
	 * cachedBaseClass, and its fully qualified name becomes the bundle base name.
	 */
	private static final String BASE_RESOURCE_CLASS = (OCMDeconfigResourceBundle_es.cachedBaseClass == null
			? (OCMDeconfigResourceBundle_es.cachedBaseClass = classForName("oracle.sysman.ccr.deconfigCCR.resource.OCMDeconfigResourceBundle"))
			: OCMDeconfigResourceBundle_es.cachedBaseClass).getName();

	/**
	 * Cache owned by this class alone; the German and French classes keep their own copies. Null
	 * means no lookup has succeeded yet.
	 */
	static ResourceBundle ms_rbBundle = null;

	/**
	 * Returns the static table itself; ListResourceBundle turns it into a key map when a key is
	 * first looked up. Null keys or values make that step fail with NullPointerException.
	 */
	protected Object[][] getContents() {
		return resources;
	}

	/**
	 * Resolves the base name for Locale.getDefault(). If getBundle throws, it repeats the lookup
	 * for Locale.ENGLISH, and if that also throws it yields null. With an es_ES default, the es
	 * candidate matches this class, and keys not listed here come from the base bundle set as
	 * parent.
	 */
	public static ResourceBundle getResBundle()
	{
		// Only the first successful lookup hits ResourceBundle.getBundle; every later call returns
		// the cached object.
		if (ms_rbBundle == null) {
			try {
				ms_rbBundle = ResourceBundle.getBundle(BASE_RESOURCE_CLASS,
                                                       Locale.getDefault());
			} catch (Exception e) {
				try {
					ms_rbBundle = ResourceBundle.getBundle(BASE_RESOURCE_CLASS,
                                                           Locale.ENGLISH);
				} catch (Exception e2) {
					// Leaves the cache empty so a later call retries both lookups. The caller
					// receives null this time.
					ms_rbBundle = null;
				}
			}
			return ms_rbBundle;
		} else {
			return ms_rbBundle;
		}
	} 

	/**
	 * Rows are {key, text} with the same 37 keys as the German and French classes. Placeholders
	 * are filled by position: EXEC_CMD_INTERRUPTED formatted with MessageFormat and "ls" and "x"
	 * reads "Ejecución de Comando: ls se ha interrumpido x. Abortando...". Surrounding spaces, as
	 * in FILE_EXISTS and FILE_NOT_EXISTS, are kept verbatim.
	 */
	static final Object[][] resources = 
			{ 
			{"ISWIN","La plataforma es Windows: {0}"},
			{"ERROR_READING_INPUT", "Error al leer la entrada"},
			{"OPTIONAL", "opcional"},
			{"COMPLETE_COPYING_FILE", "Se ha terminado de copiar el archivo {0} en {1}"},
			{"COPYING_FILE", "Copiando archivo {0} en {1}"},
			{"FILE_NOT_EXIST", "El archivo/directorio {0} no existe"},
			{"CANNOT_READ_FILE", "No se puede leer el archivo {0}"},
			{"DECONFIG_RAC", "Desconfigurando CCR para RAC"},
			{"DECONFIG_NONRAC", "Desconfigurando CCR para NONRAC"},
			{"EXEC_CMD", "Ejecutando el comando: {0}"},
			{"EXEC_CMD_INTERRUPTED", "Ejecución de Comando: {0} se ha interrumpido {1}. Abortando..."},
			{"OPERATION_FAILED", "Fallo al realizar la operación solicitada {0} con el estado = {1}"},
			{"PROCESS_NODELIST", "Ejecutando bucle a través de los nodos especificados {0}"},
			{"OPS_EXEC_CMD", "Ejecutando el comando de cluster: {0} "},
			{"OPS_COMPLETELY_FAILED", "Fallo al ejecutar el comando de procesamiento de cluster solicitado={0}. Mensaje de Excepción={1}. Terminando..."},
			{"OPERATION_COMPLETED", "Operación Solicitada Terminada con Estado = 0"},
			{"CCR_CHK_MSG", "Comprobando el estado de configuración de CCR"},
			{"CCR_CLN_MSG", "Limpiando la configuración de CCR"},
			{"CCR_CHK_OH_CCR_CFG", "El directorio raíz de Oracle existe y CCR está configurado"},
			{"CCR_CHK_OH_NOCCR_NOCFG", "El directorio raíz de Oracle existe pero el directorio de CCR no existe y CCR no está configurado"},
			{"CCR_CHK_NO_OH_AND_CFG", "El directorio raíz de Oracle no existe pero CCR está configurado"},
			{"CCR_CHK_OH_CCR_NOCFG", "El directorio raíz de Oracle existe con el directorio de CCR, pero CCR no está configurado"},
			{"CCR_CLN_OH_CCR_CFG", "Limpiando la configuración de CCR mediante la ejecución de sus binarios"},
			{"CCR_CLN_OH_NOCCR_NOCFG", "No existe el directorio raíz de Oracle ni el directorio de CCR, omitiendo la limpieza de la configuración de CCR mediante la ejecución de los binarios de CCR"},
			{"CCR_CLN_NO_OH_AND_CFG", "No existen el directorio raíz de Oracle o el directorio de CCR, limpiando la configuración de CCR mediante la ejecución del script de limpieza para eliminar su entrada de crontab y proceso"},
			{"CCR_CLN_NO_OH_AND_CFG_NT", "No existen el directorio raíz de Oracle o el directorio de CCR, limpiando los servicios y las claves del registro de CCR"},
			{"CCR_CLN_OH_DELCCR_NOCFG", "CCR no está configurado, saltando la limpieza de la configuración de CCR"},
			{"CCR_SHARED_CLUSTER", "Cluster Compartido: "},
			{"INVALID_CHK_STATUS", "Estado de configuración de comprobación no válido "},
			{"FILE_EXISTS", "el archivo existe en "},
			{"FILE_NOT_EXISTS", " el archivo no existe en "},
			{"CCR_CLN_NO_OH_AND_CFG_CP_SCRIPT", "No se puede copiar el script de limpieza en el directorio Temp / UserHome; ejecute el siguiente script para limpiar el proceso de OCM en los nodos especificados o el host actual (nodo local) "},
			{"OCM_CHK_LOG", "Ubicación del archivo log de comprobación de OCM: "},
			{"OCM_CLN_LOG", "Ubicación del archivo log de limpieza de OCM: "},
			{"CCR_CHK_FINISH", "Ha terminado la comprobación de CCR"},
			{"CCR_CLN_FINISH", "Ha terminado la limpieza de CCR"},
			{"CCR_CHK_STATUS_AGAIN", "No se ha podido obtener el estado de comprobación de CCR de modo que se está comprobando de nuevo el estado de configuración de CCR"}
			};

	/**
	 * Filled by the BASE_RESOURCE_CLASS initializer. Once non-null, that initializer's ternary
	 * uses it instead of calling classForName.
	 */
	static Class cachedBaseClass;

	/**
	 * Lets Class.forName run inside a field initializer by converting ClassNotFoundException into
	 * NoClassDefFoundError with the same message. Since that is an Error, it propagates as is and
	 * this class cannot be initialized.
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
