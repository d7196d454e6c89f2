/*
 * Holds the Brazilian Portuguese strings for the CCR deconfiguration and check messages, served
 * through the standard ListResourceBundle contract. getContents exposes the static key table.
 * getResBundle is a static accessor that resolves the bundle family named after the base class for
 * the JVM default locale and falls back to English. It keeps the result in ms_rbBundle so later
 * calls skip the lookup. The base name comes from loading the base class by its fully qualified
 * name when this class initializes.
 */
package oracle.sysman.ccr.deconfigCCR.resource;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

public class OCMDeconfigResourceBundle_pt_BR extends ListResourceBundle {
    /**
     * Evaluated once at class initialization: the conditional stores the loaded Class in
     * resourceBundleClass and takes its getName(), so the family name equals the base class's
     * qualified name. The reference to resourceBundleClass is qualified because that field is
     * declared below.
     */
    private static final String BASE_RESOURCE_CLASS = (OCMDeconfigResourceBundle_pt_BR.resourceBundleClass == null ? (OCMDeconfigResourceBundle_pt_BR.resourceBundleClass = loadClass("oracle.sysman.ccr.deconfigCCR.resource.OCMDeconfigResourceBundle"))
            : OCMDeconfigResourceBundle_pt_BR.resourceBundleClass).getName();
    static ResourceBundle ms_rbBundle = null;
    /**
     * Key order does not matter for lookup, but each key must also exist in the base bundle. A key
     * missing here falls through to the parent bundle in the family chain. Values such as "o
     * arquivo existe em " end with a space so a path can be appended.
     */
    static final Object[][] resources =
        { { "ISWIN", "A Plataforma é Windows : {0}" }, { "ERROR_READING_INPUT", "Erro ao ler entrada" },
            { "OPTIONAL", "opcional" }, { "COMPLETE_COPYING_FILE", "Cópia do arquivo {0} para {1} concluída" },
            { "COPYING_FILE", "Copiando o arquivo {0} para {1}" },
            { "FILE_NOT_EXIST", "O arquivo/diretório {0} não existe" },
            { "CANNOT_READ_FILE", "Não é possível ler o arquivo {0}" },
            { "DECONFIG_RAC", "Desconfiguração do ccr para RAC" },
            { "DECONFIG_NONRAC", "Desconfiguração do ccr para NONRAC" },
            { "EXEC_CMD", "Execução do Comando: {0}" },
            { "EXEC_CMD_INTERRUPTED", "A Execução do Comando: {0} foi Interrompida {1}. Abortando..." },
            { "OPERATION_FAILED", "A Operação Solicitada {0} não pôde ser executada com o Status = {1}" },
            { "PROCESS_NODELIST", "Fazendo loop nos nós especificados {0}" },
            { "OPS_EXEC_CMD", "Execução do Comando do Cluster: {0} " },
            { "OPS_COMPLETELY_FAILED",
                "O Comando de Processamento do Cluster Solicitado={0} não pôde ser executado. ExceptionMessage={1}. Finalizando..." },
            { "OPERATION_COMPLETED", "Operação Solicitada Concluída com o Status = 0" },
            { "CCR_CHK_MSG", "Verificação do status de config. para CCR" },
            { "CCR_CLN_MSG", "Limpeza da config. para CCR" },
            { "CCR_CHK_OH_CCR_CFG", "O Oracle home existe e o CCR está configurado" },
            { "CCR_CHK_OH_NOCCR_NOCFG",
                "O Oracle home existe, mas o diretório CCR não existe e o CCR não está configurado" },
            { "CCR_CHK_NO_OH_AND_CFG", "O Oracle home não existe, mas o CCR está configurado" },
            { "CCR_CHK_OH_CCR_NOCFG",
                "O Oracle home existe com o diretório CCR, mas o CCR não está configurado" },
            { "CCR_CLN_OH_CCR_CFG", "Limpeza da configuração do CCR por meio de execução de seus binários" },
            { "CCR_CLN_OH_NOCCR_NOCFG",
                "Como o diretório Oracle Home ou CCR não existe, ignorando a limpeza da configuração do CCR por meio de execução de binários do CCR" },
            { "CCR_CLN_NO_OH_AND_CFG",
                "Como o diretório do Oracle home e CCR não existem, limpando da configuração do CCR por meio de execução do script de limpeza para remoção de sua entrada e processo de contrab" },
            { "CCR_CLN_NO_OH_AND_CFG_NT",
                "Como o diretório do Oracle Home não existe, limpando as chaves de registro e serviços do CCR" },
            { "CCR_CLN_OH_DELCCR_NOCFG", "Como o CCR não está configurado, ignorando a limpeza da configuração do CCR" },
            { "CCR_SHARED_CLUSTER", "O Cluster Compartilhado é : " },
            { "INVALID_CHK_STATUS", "O Status de Config. de Verificação é inválido " },
            { "FILE_EXISTS", "o arquivo existe em " }, { "FILE_NOT_EXISTS", " o arquivo não existe em " },
            { "CCR_CLN_NO_OH_AND_CFG_CP_SCRIPT",
                "Não foi possível copiar o script de limpeza no diretório Temp / UserHome. Execute o seguinte script para limpar o processo OCM em nós específicos ou host atual (nó local) " },
            { "OCM_CHK_LOG", "Localização do arquivo de log de verificação do OCM : " },
            { "OCM_CLN_LOG", "Localização do arquivo de log de limpeza do OCM : " },
            { "CCR_CHK_FINISH", "A verificação do CCR foi finalizada" },
            { "CCR_CLN_FINISH", "A limpeza do CCR foi finalizada" },
            { "CCR_CHK_STATUS_AGAIN",
                "Não foi possível obter o status de verificação do CCR. Verificando o status de config. para CCR novamente" } };
    static Class resourceBundleClass;

    /**
     * Returns the static array itself rather than a copy; ListResourceBundle reads it to build its
     * lookup table.
     */
    protected Object[][] getContents() {
        return resources;
    }

    public static ResourceBundle getResBundle() {
        if (ms_rbBundle != null)
            return ms_rbBundle;
        try {
            // With a default locale of pt_BR, the candidate chain is pt_BR, pt, then the base
            // name, so this class is the one chosen.
            ms_rbBundle = ResourceBundle.getBundle(BASE_RESOURCE_CLASS, Locale.getDefault());
        } catch (Exception e) {
            try {
                // Reached only when the default-locale lookup threw; English is the second
                // attempt.
                ms_rbBundle = ResourceBundle.getBundle(BASE_RESOURCE_CLASS, Locale.ENGLISH);
            } catch (Exception ex) {
                // With null stored, the early return at the top does not fire, so each later call
                // repeats both lookups.
                ms_rbBundle = null;
            }
        }
        return ms_rbBundle;
    }

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError, an unchecked Error, so a missing base
     * class shows up as a failure of class initialization.
     */
    static Class loadClass(String paramString) {
        try {
            return Class.forName(paramString);
        } catch (ClassNotFoundException localClassNotFoundException) {
            throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
        }
    }
}
