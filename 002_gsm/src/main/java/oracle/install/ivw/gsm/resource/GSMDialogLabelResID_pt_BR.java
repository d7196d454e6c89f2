/*
 * Supplies the Brazilian Portuguese text for the same GSM installer screens, including page names,
 * install-type and install-mode choices, summary labels, the Oracle home and Oracle base location
 * dialog, and the MTS and Scheduler agent dialogs. ResourceBundle.getBundle selects this class
 * when the pt_BR locale is requested, matching the language and country suffix of the class name.
 * A request for plain pt finds it only through a parent chain that this class does not declare.
 * ListResourceBundle turns the pairs returned by getContents into its lookup, and keys missing
 * here fall through to the parent bundle.
 */
package oracle.install.ivw.gsm.resource;

import java.util.ListResourceBundle;

/**
 * Loading depends on this exact name: the base name before _pt_BR and the package must match what
 * callers pass to getBundle. The implicit public no-argument constructor must stay, because the
 * bundle loader creates the instance reflectively.
 */
public class GSMDialogLabelResID_pt_BR extends ListResourceBundle
{
  /**
   * Rows pair a String key with its text, and ListResourceBundle indexes them by key, so row order
   * matters only when a key repeats, in which case the last row wins. A null in either position
   * makes building the lookup fail. Values are returned exactly as written, trailing spaces
   * included, as in setup.name and INSTALL_GSM_FINISH_DLG_DESC. In templates, {0} and {1} keep the
   * meaning they have in the Korean bundle even where the words move. For example, "Necessário {0}
   * disponível {1}" still puts the needed size first and the available size second, so any caller
   * that fills them works for every locale.
   */
  static final Object[][] mesgKey = {
      { "application.name",
        "Instalador do Oracle Database 12c Release 2 GSM" },
      { "application.logo", "/oracle/install/ivw/gsm/resource/image/logo.png" },
      { "application.splash",
        "/oracle/install/ivw/gsm/resource/image/splash.gif" },
      { "inventoryPage.name", "Criar Inventário" },
      { "getOracleHome.name", "Especificar a Localização da Instalação" },
      { "performChecks.name", "Executar Verificações de Pré-Requisitos" },
      { "performChecks.tag", "Verificações de Pré-requisitos" },
      { "summary.name", "Resumo" },
      { "setup.name", "Instalar Produto " },
      { "finish.name", "Finalizar" },
      { "finishupdates.name", "Finalizar Atualizações" },
      { "recordingFinished.name", "Final da Gravação" },
      { "setup.description",
        "Instalação do Oracle Database Global Service Manager" },
      { "configJob.description",
        "Configuração do Oracle Database Global Service Manager" },
      { "wizard.titleBar.wizardName",
        "Instalador do Oracle Database 12c Release 2 Global Service Manager (GSM/GDS)"},
      { "getWindowsSecureOptionDetails.name",
        "Especificar Usuário do Oracle Home" },
      { "getWindowsSecureOptionDetails.tag",
        "Seleção de Usuário do Oracle Home" },
      { "productLanguage.name", "Selecionar Idiomas do Produto" },
      { "AutoUpdatesOptionsUI.name", "Fazer Download de Atualizações do Software" },
      { "UpdatesListUI.name", "Aplicar Atualizações de Software" },
      { "INSTALL_GSM_INSTALL_TYPE_DLG_PROMPT", "Que tipo de Instalação você deseja?"},
      //Instant Client GSM.
      { "INSTALL_GSM_INSTALL_TYPE_DLG_INSTANTGSM_LABEL", "In&stantClient ({0})" },
      { "INSTALL_GSM_INSTALL_TYPE_DLG_INSTANTGSM_PROMPT", "Instala o Software Instant Client" },
      //Administartor
      { "INSTALL_GSM_INSTALL_TYPE_DLG_ADMINISTRATOR_LABEL", "&Administrador ({0})" },
      { "INSTALL_GSM_INSTALL_TYPE_DLG_ADMINISTRATOR_PROMPT", "Instala a console de gerenciamento, ferramentas de gerenciamento, serviços de rede, utilitários e software cliente básico." },
      //Runtime
      { "INSTALL_GSM_INSTALL_TYPE_DLG_RUNTIME_LABEL", "&Runtime ({0})" },
      { "INSTALL_GSM_INSTALL_TYPE_DLG_RUNTIME_PROMPT", "Instala ferramentas para desenvolver aplicações, serviços de rede e software cliente básico." },
      //Custom
      { "INSTALL_GSM_INSTALL_TYPE_DLG_CUSTOM_LABEL", "&Personalizado" },
      { "INSTALL_GSM_INSTALL_TYPE_DLG_CUSTOM_PROMPT", "Permite selecionar componentes individuais para instalação." },
      //Upgrade
      { "INSTALL_GSM_INSTALL_TYPE_DLG_UPGRADE_LABEL", "&Upgrade" },
      { "INSTALL_GSM_INSTALL_TYPE_DLG_UPGRADE_PROMPT", "Atualiza o software cliente existente com a versão atual." },

      { "INSTALL_GSM_INSTALL_MODE_PROMPT", "Escolha um modo de instalação." },
      //New Install
      { "INSTALL_GSM_INSTALL_MODE_NEWINSTALL_LABEL", "Nova &Instalação" },
      { "INSTALL_GSM_INSTALL_MODE_NEWINSTALL_PROMPT", "Instala o software cliente em uma nova localização." },
      //Upgrade
      { "INSTALL_GSM_INSTALL_MODE_UPGRADE_LABEL", "&Upgrade" },
      { "INSTALL_GSM_INSTALL_MODE_UPGRADE_PROMPT", "Atualiza o software cliente existente com a versão atual." },
      //Summary dialog.
      { "INSTALL_GSM_SUMMARY_GLOBAL_SETTING_CATEGORY", "Definições Globais" },
      { "INSTALL_GSM_SUMMARY_USER_DETAIL_CATEGORY", "Informações do Usuário e do Grupo" },
      { "INSTALL_GSM_SUMMARY_INVENTORY_CATEGORY", "Informações do inventário" },
      { "INSTALL_GSM_SUMMARY_INVENTORY_LOCATION", "Localização do inventário." },
      { "INSTALL_GSM_SUMMARY_TITLE_ORACLE_BASE", "Oracle Base" },
      { "INSTALL_GSM_SUMMARY_TITLE_ORACLE_HOME", "Localização do Oracle Home" },
      { "INSTALL_GSM_SUMMARY_TITLE_ORACLE_HOME_NAME", "Nome do Oracle Home" },
      { "INSTALL_GSM_SUMMARY_TITLE_SOURCE_LOC", "Localização de Origem" },
      { "INSTALL_GSM_SUMMARY_INSTALL_USER", "Nome do Usuário:" },
      { "INSTALL_GSM_SUMMARY_OPER_GROUP", "Grupo oraInventory" },
      { "INSTALL_GSM_SUMMARY_INSTALL_METHOD", "Método de Instalação" },
      { "INSTALL_GSM_SUMMARY_TYPE_LABEL", "Tipo de Instalação" },
      { "INSTALL_GSM_SUMMARY_TYPE_INSTANTGSM_LABEL", "InstantClient" },
      { "INSTALL_GSM_SUMMARY_TYPE_ADMINISTRATOR_LABEL", "Administrador" },
      { "INSTALL_GSM_SUMMARY_TYPE_RUNTIME_LABEL", "Runtime" },
      { "INSTALL_GSM_SUMMARY_TYPE_CUSTOM_LABEL", "Personalizar" },
      { "INSTALL_GSM_SUMMARY_TYPE_UPGRADE_LABEL", "Upgrade" },
      { "INSTALL_GSM_SUMMARY_DISK_SPACE", "Espaço em Disco" },
      { "INSTALL_GSM_SUMMARY_DISK_SPACE_REQUIRED", "Necessário {0} disponível {1}" },
      // Location Dialog
      { "INSTALL_GSM_LOCATION_DLG_LABEL_ORAHOME_DESC",  "Especifique um local para armazenar os arquivos de software Oracle. Este local é o diretório do Oracle home." },
      { "INSTALL_GSM_LOCATION_DLG_LABEL_ORACLE_BASE", "Oracle base:" },
      { "INSTALL_GSM_LOCATION_DLG_LABEL_ORABASE_DESC", "Especifique um caminho do Oracle base para colocar todos os arquivos relativos ao software e à configuração do Oracle. Este local é o diretório do Oracle base." },
      //End of Location Dialog
      { "INSTALL_GSM_FINISH_DLG_SUCCESS_PROMPT", "A instalação do Oracle Client foi bem-sucedida." },
      { "INSTALL_GSM_FINISH_DLG_DESC", "Oracle GSM " },

      { "ORAMTS_DIALOG_DESC", "O Oracle MTS Recovery Service é automaticamente instalado com o Oracle Services for Microsoft Transaction Server. O Oracle MTS Recovery Service aceita solicitações para resolver transações duvidosas coordenadas pelo MS DTC iniciadas neste computador. Informe o número da porta na qual o Oracle MTS Recovery Service atenderá a solicitações neste computador." },
      { "PORT_NUMBER_LABEL", "&Especifique o número da porta: " },

      { "SCH_AGT_DIALOG_DESC",  "Forneça os detalhes de instalação a seguir para o Oracle Database Scheduler Agent." },
      { "SCH_AGT_HOSTNAME_LABEL", "Nome do Host do &Scheduler Agent: " },
      { "SCH_AGT_PORT_NUM_LABEL", "Número da Porta do Scheduler &Agent: " },
      { "MTS_PORT_DESC", "Número da Porta OraMTS" },
      { "ORACLE_SERVICE_USER", "Usuário de Serviços da Oracle" }
  };

  /**
   * Called by ListResourceBundle when it builds its lookup, usually on the first getString or
   * getObject for this locale; installer code reads single entries through those methods rather
   * than calling this.
   */
  public Object[][] getContents()
  {
    // Returns the static mesgKey array itself, so all instances share one set of rows. The bundle
    // copies the pairs into its own lookup when it builds it, so edits to the array after that
    // step do not reach that instance.
    return mesgKey;
  }
}
