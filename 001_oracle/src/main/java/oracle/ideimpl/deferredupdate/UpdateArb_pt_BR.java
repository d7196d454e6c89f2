/*
 * Supplies Brazilian Portuguese text for the update installer's messages through the standard
 * ListResourceBundle lookup. getContents hands back the static key and text table, and
 * ResourceBundle resolves a key to its translated string. Every public String constant below
 * repeats one key of that table, with a value equal to its own name, so callers can name a message
 * without typing the literal. Messages keep numbered markers such as {0} and {1} in their text for
 * the caller to fill in.
 */
package oracle.ideimpl.deferredupdate;

import java.util.ListResourceBundle;

/**
 * The _pt_BR suffix is what ResourceBundle's locale search matches, so this class is chosen for
 * the Brazilian Portuguese locale when the requested base name is UpdateArb in this package.
 */
public class UpdateArb_pt_BR extends ListResourceBundle
{
  /**
   * Returns the shared static array itself. ListResourceBundle builds its key map from this array
   * on the first lookup and answers later lookups from that map.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each row is a key followed by its text. A null key or text makes ListResourceBundle throw when
   * it loads the table. A repeated key leaves only the later row reachable. A marker may appear
   * more than once in the same text, as {0} does twice in the directory message, and each use
   * receives the same argument.
   */
  static final Object[][] contents =
  { { "INSTALL_FAIL_MESSAGE", "Falha ao atualizar a instalação."},
    { "CREATE_DIR_FAILED", "Falha ao criar diretório {0}." },
    { "DELETE_FAILED", "Falha ao excluir {0}." },
    { "DELETE_FAILED_BACKUP", "Não é possível excluir o arquivo: falha no backup de {0} para {1}." },
    { "READ_FAILED", "Não é possível ler {0}." },
    { "RENAME_FAILED", "Não é possível renomear {0} para {1}." },
    { "INSTALL_CANCELLED", "A instalação da atualização foi cancelada." },
    { "BACKUP_FAILED", "Falha ao fazer backup de {0} para {1}." },
    { "CREATE_FILE_FAILED", "Falha ao criar o arquivo {0}." },
    { "EXTRACT_FAILED", "Falha ao extrair entrada do zip para {0}." },
    { "RESTORE_FAILED", "Falha ao restaurar {0} para {1}." },
    { "WRITE_FAILED", "Falha ao gravar {0}." },
    { "COPY_FAILED", "Falha ao copiar {0} para {1}." },
    { "DIRECTORY_IN_THE_WAY", "Falha ao criar o arquivo {0}, {0} é um diretório existente." },
    { "CANNOT_FIND_EXTENSION_BACKUP_DIR", "Não é possível localizar o diretório de backup da extensão." },
    { "RESTORE_DELETED_FILE_FAILED_1", "Não é possível restaurar o arquivo original {0} porque existe um novo arquivo em seu lugar." },
    { "RESTORE_DELETED_FILE_FAILED_2", "Falha ao restaurar o arquivo excluído {0}; há um backup em {1}." },
    { "BACKUP_DELETE_FAILED", "Falha ao excluir o arquivo de backup {0}." },
    { "RUNTIME_EXCEPTION_OCCURRED", "Ocorreu uma exceção de runtime ao executar uma tarefa." },
    { "ROLLBACK_FAILED", "Falha ao fazer rollback da tarefa: {0}" },
    { "IO_EXCEPTION", "Ocorreu uma exceção de E/S" },
    { "STANDALONE_CONSOLE_MSG", "Instalando atualizações..." },
    { "PATCH_NOT_FOUND", "Comando de patch não encontrado" },
    { "PATCH_INSTALLING", "Instalando Patch {0}..." },
    { "PATCH_INSTALL_INTERRUPTED", "Instalação do patch {0} interrompida" },
    { "PATCH_INSTALL_FAILED", "Falha na instalação do patch {0}" },
    { "PATCH_INSTALL_SUCCESS", "Patch {0} instalado com sucesso!" },
    { "CUSTOM_UPDATE_NOT_FOUND", "Comando de desinstalação de atualização personalizada não encontrado" },
    { "CUSTOM_UPDATE_UNINSTALLING", "Desinstalando atualização personalizada {0}..." },
    { "CUSTOM_UPDATE_UNINSTALL_INTERRUPTED", "Desinstalação da atualização personalizada {0} interrompida" },
    { "CUSTOM_UPDATE_UNINSTALL_FAILED", "Falha na desinstalação da atualização personalizada {0}" },
    { "CUSTOM_UPDATE_UNINSTALL_SUCCESS", "Atualização personalizada {0} desinstalada com sucesso" }
  };

  /**
   * Adding a message needs both a row in the table and a constant here. A constant with no
   * matching row makes getString throw MissingResourceException unless a parent bundle supplies
   * that key.
   */
  public static final String INSTALL_FAIL_MESSAGE = "INSTALL_FAIL_MESSAGE";
  public static final String CREATE_DIR_FAILED = "CREATE_DIR_FAILED";
  public static final String DELETE_FAILED = "DELETE_FAILED";
  public static final String DELETE_FAILED_BACKUP = "DELETE_FAILED_BACKUP";
  public static final String READ_FAILED = "READ_FAILED";
  public static final String RENAME_FAILED = "RENAME_FAILED";
  public static final String INSTALL_CANCELLED = "INSTALL_CANCELLED";
  public static final String BACKUP_FAILED = "BACKUP_FAILED";
  public static final String CREATE_FILE_FAILED = "CREATE_FILE_FAILED";
  public static final String EXTRACT_FAILED = "EXTRACT_FAILED";
  public static final String RESTORE_FAILED = "RESTORE_FAILED";
  public static final String WRITE_FAILED = "WRITE_FAILED";
  public static final String COPY_FAILED = "COPY_FAILED";
  public static final String DIRECTORY_IN_THE_WAY = "DIRECTORY_IN_THE_WAY";
  public static final String CANNOT_FIND_EXTENSION_BACKUP_DIR = "CANNOT_FIND_EXTENSION_BACKUP_DIR";
  /**
   * The two restore-deleted-file keys cover different outcomes: the first takes only the original
   * path, and the second also takes a backup location as {1}.
   */
  public static final String RESTORE_DELETED_FILE_FAILED_1 = "RESTORE_DELETED_FILE_FAILED_1";
  public static final String RESTORE_DELETED_FILE_FAILED_2 = "RESTORE_DELETED_FILE_FAILED_2";
  public static final String BACKUP_DELETE_FAILED = "BACKUP_DELETE_FAILED";
  public static final String RUNTIME_EXCEPTION_OCCURRED = "RUNTIME_EXCEPTION_OCCURRED";
  public static final String ROLLBACK_FAILED = "ROLLBACK_FAILED";
  public static final String IO_EXCEPTION = "IO_EXCEPTION";
  /**
   * This console text has no markers, so it can be shown as it is without formatting arguments.
   */
  public static final String STANDALONE_CONSOLE_MSG = "STANDALONE_CONSOLE_MSG";
  public static final String PATCH_NOT_FOUND = "PATCH_NOT_FOUND";
  public static final String PATCH_INSTALLING = "PATCH_INSTALLING";
  public static final String PATCH_INSTALL_INTERRUPTED = "PATCH_INSTALL_INTERRUPTED";
  public static final String PATCH_INSTALL_FAILED = "PATCH_INSTALL_FAILED";
  public static final String PATCH_INSTALL_SUCCESS = "PATCH_INSTALL_SUCCESS";
  public static final String CUSTOM_UPDATE_NOT_FOUND = "CUSTOM_UPDATE_NOT_FOUND";
  public static final String CUSTOM_UPDATE_UNINSTALLING = "CUSTOM_UPDATE_UNINSTALLING";
  public static final String CUSTOM_UPDATE_UNINSTALL_INTERRUPTED = "CUSTOM_UPDATE_UNINSTALL_INTERRUPTED";
  public static final String CUSTOM_UPDATE_UNINSTALL_FAILED = "CUSTOM_UPDATE_UNINSTALL_FAILED";
  public static final String CUSTOM_UPDATE_UNINSTALL_SUCCESS = "CUSTOM_UPDATE_UNINSTALL_SUCCESS";

}
