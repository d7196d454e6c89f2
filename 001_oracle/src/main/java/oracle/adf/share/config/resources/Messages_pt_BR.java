/*
 * Supplies Brazilian Portuguese texts for configuration, MDS and context messages through
 * java.util.ListResourceBundle, which reads the key/value table returned by getContents and builds
 * its lookup map from it. Keys are the public String constants declared after the table, so a
 * lookup and its table row share one spelling. Plain keys map to a single message, often with
 * positional placeholders such as {0}. Grouped keys add dotted suffixes (.MSGID, .CAUSE, .ACTION,
 * .Type, .Category, .LogLevel, .Documented) that carry an id, cause, action and classification for
 * one base message. Rows cite the constants by qualified class name, which the forward-reference
 * rule permits, and each constant is a compile-time constant, so the keys are never null.
 */
package oracle.adf.share.config.resources;

import java.util.ListResourceBundle;

/**
 * Configuration messages.
 */
public class Messages_pt_BR extends ListResourceBundle
{
  /**
   * Hands the whole static table to ListResourceBundle, which calls this the first time it needs
   * its lookup map and then answers handleGetObject and getKeys from that map. When the bundle is
   * loaded through ResourceBundle.getBundle, keys missing here fall through to the parent bundle.
   * Each row must be a two-element array holding a String key and a non-null value, because a null
   * in either slot makes the map building throw NullPointerException. If two rows share a key
   * string, the later row replaces the earlier one.
   */
  @Override
  public Object[][] getContents()
  {
    // Returns the same static array on every call, not a copy. ListResourceBundle reads it once to
    // fill its map, so the order of rows matters only where a key string repeats, and then the
    // last row wins.
    return contents;
  }

  /**
   * Configuration messages.
   */
  @SuppressWarnings("oracle.jdevimpl.j2ee.ValidationMechanism")
  final static Object[][] contents = {
      {"oracle.core.ojdl.logging.MessageIdSuffixResourceBundle", "verdadeiro"},
      {Messages_pt_BR.READING_URL, "Lendo resourceName no local {0}"},
      {Messages_pt_BR.RESOURCE_NOT_FOUND, "Recurso {0} n\u00e3o encontrado no classpath."},
      {Messages_pt_BR.PRINT_URLS, "Imprimindo URLs para todos os {0} recursos encontrados no classpath."}, 
      {Messages_pt_BR.MULTIPLE_RESOURCES_FOUND, "V\u00e1rios recursos foram descobertos para {0}. Isso pode causar resultados inesperados caso o recurso correto n\u00e3o seja lido."}, 
      {Messages_pt_BR.READING_NAMED_ADFCFG, "Lendo ADFConfig do local {0}."},
      {Messages_pt_BR.XML_PARSE_EX, "Erro no n\u00famero da Coluna: {0}, N\u00famero da linha: {1}"},
      {Messages_pt_BR.XML_SYNTAX_ERROR, "Erro de sintaxe da Configura\u00e7\u00e3o XML. Erro no n\u00famero da Coluna: {0}, n\u00famero da Linha: {1}."},
      {Messages_pt_BR.MDS_SESSION_CREATE_ERROR, "Foi encontrado um erro ao criar a sess\u00e3o MDS. O estado da aplica\u00e7\u00e3o ser\u00e1 redefinido. Efetue log-out e log-in novamente se o problema persistir."},
      {Messages_pt_BR.MDS_GLOBAL_TENANT_WARNING, "Obtenha inst\u00e2ncias MDS chamadas com multitenancy ativada, mas sem nenhum id do tenant definido, utilizando a inst\u00e2ncia global.\nPara obter mais informa\u00e7\u00f5es ative o registro de {0} no n\u00edvel O MAIS REFINADO."},
      {Messages_pt_BR.MDS_TENANT_INSTANCE_ERROR, "Erro ao criar inst\u00e2ncia do tenant do MDS"},
      {Messages_pt_BR.MDS_ENTERPRISE_CUSTOMIZATION_WARNING, "A camada de personaliza\u00e7\u00e3o da empresa \u00e9 substitu\u00edda em favor do MDS tenant striping.\nPara obter mais informa\u00e7\u00f5es ative o registro de {0} o n\u00edvel O MAIS REFINADO."},
      {Messages_pt_BR.MDS_LOCK_SESS_REGISTERED, "MDSLockedSessionManager j\u00e1 registrado. N\u00e3o \u00e9 poss\u00edvel registrar mais de um."},
      {Messages_pt_BR.MDS_LOCK_SESS_OPER, "Tentativa de chamar o m\u00e9todo MDSTransManager {0} em uma sess\u00e3o bloqueada sem especificar a chave da transa\u00e7\u00e3o. Remova esta chamada, pois o ADF framework gerencia a Sess\u00e3o de MDS."},
      {Messages_pt_BR.MDS_UNFLUSHED_CHANGES, "Tentativa de chamar MDSTransManager.reset() para Sess\u00e3o MDS com altera\u00e7\u00f5es n\u00e3o limpas. O MDSTransManager realizar\u00e1 a limpeza chamando listeners postFlushException e cancelando as altera\u00e7\u00f5es de MDSSession"},
      {Messages_pt_BR.MDS_SESSION_CHANGED, "N\u00e3o \u00e9 poss\u00edvel inicializar a subtransfer\u00eancia porque a sess\u00e3o do mds atual tem altera\u00e7\u00f5es pendentes"},
      {Messages_pt_BR.MDS_TRANSMGR_INST, "N\u00e3o foi poss\u00edvel obter a inst\u00e2ncia de MDSTransManager. Use, ent\u00e3o, a API est\u00e1tica"},
      {Messages_pt_BR.MDS_APPCTX_LAST, "N\u00e3o \u00e9 poss\u00edvel fazer pop no MDSAppContext mais recente por meio da pilha"},
      {Messages_pt_BR.ADFCONTEXT_ENTERPRISE_ERROR, "Erro: {0}, id da empresa: {1}, nome da empresa: {2}"},
      {Messages_pt_BR.ADFCONTEXT_CANT_REGISTER_VIEW_SCOPE, "O Registro do Escopo da View n\u00e3o \u00e9 suportado."},
      {Messages_pt_BR.ADFCONTEXT_CANT_CREATE_VIEW_SCOPE, "A Cria\u00e7\u00e3o do Escopo da View n\u00e3o \u00e9 suportada."},
      {Messages_pt_BR.ADFCONTEXT_VIEW_SCOPE_NOT_FOUND, "Nenhuma tecnologia que suporte o ViewScope foi encontrada. Atualmente, Faces and Trinidad suportam o viewScope."},
      {Messages_pt_BR.CURRENT_INSTANCE_NULL, "A Inst\u00e2ncia Atual \u00e9 nula ."},
      {Messages_pt_BR.ADF_CONFIG_IMPLEMENTATION, "Chamando implementa\u00e7\u00e3o da inst\u00e2ncia de Configura\u00e7\u00e3o ADF: {0}.releaseResources()"},
      {Messages_pt_BR.CLEAN_APPLICATION_STATE, "Limpando estado da aplica\u00e7\u00e3o"},
      {Messages_pt_BR.CONFIG_INSTANCE_IMPL, "A implementa\u00e7\u00e3o da inst\u00e2ncia de Configura\u00e7\u00e3o ADF em uso \u00e9 : {0}"},
      {Messages_pt_BR.ADFCONTEXT_PAGEFLOW_SCOPE_NOT_FOUND, "Nenhuma tecnologia que suporte o PageFlowScope foi encontrada. Atualmente, Faces and Trinidad suportam o pageFlowScope."},
      {Messages_pt_BR.ADFCONTEXT_DEFAULT_WARNING, "Inicializando automaticamente um DefaultContext para getCurrent.\nO chamador deve garantir que um DefaultContext \u00e9 adequado para este uso.\nFalta de mem\u00f3ria e/ou procedimento inesperado pode ocorrer, se a inicializa\u00e7\u00e3o autom\u00e1tica for executada inadequadamente.\nEsta mensagem pode ser evitada, pela execu\u00e7\u00e3o de initADFContext antes do uso de getCurrent().\nPara obter mais informa\u00e7\u00f5es, ativer o registro de oracle.adf.share.ADFContext no n\u00edvel O MAIS REFINADO."},
      {Messages_pt_BR.ADFCONTEXT_LEAK_ERROR, "ADF detectado como um vazamento de ADFContext.\\nConsulte a documenta\u00e7\u00e3o para obter mais informa\u00e7\u00f5es sobre o tratamento de vazamentos de ADFContext.\\nPara obter mais informa\u00e7\u00f5es sobre o vazamento de ADFContext, ative o log de oracle.adf.share.ADFContext no n\u00edvel FINEST."},
      {Messages_pt_BR.ADFCONTEXT_DOMAIN_CONFIG_ERR, "Exce\u00e7\u00e3o ao inicializar ADFDomainConfig. Consulte os logs de n\u00edvel mais refinado para obter detalhes."},
      {Messages_pt_BR.ADFCONTEXT_SESSOPT_SBOX_ERR, "N\u00e3o foi poss\u00edvel criar as op\u00e7\u00f5es da sess\u00e3o, pois o sandbox atual: {0} n\u00e3o foi localizado. A aplica\u00e7\u00e3o ser\u00e1 redefinida para o \u00faltimo estado. Fa\u00e7a log-out e log-in."},
      {Messages_pt_BR.ADFCONTEXT_SESSOPT_CREATE_ERR, "N\u00e3o foi poss\u00edvel criar as op\u00e7\u00f5es da sess\u00e3o"},
      {Messages_pt_BR.ADFCONTEXT_WRONG_APPLICATION_SCOPE, "Encontrado applicationScope incorreto marcando oldContext como {0}, enquanto o atual \u00e9 {1}"},
      {Messages_pt_BR.ADFCONTEXT_WRONG_APPLICATION_SCOPE2, "Encontrado {0} marcando oldContext, enquanto a aplica\u00e7\u00e3o atual \u00e9 {1}"},
      {Messages_pt_BR.SECOND_FALLBACKIMPL_WARNING, "Uma implementa\u00e7\u00e3o padr\u00e3o do ADFConfig est\u00e1 sendo criada para a aplica\u00e7\u00e3o. Esse fato pode levar a resultados inesperados em alguns casos. Adicione um {0} b\u00e1sico ao seu classpath para evitar erros funcionais."},
      {Messages_pt_BR.EL_RESOLUTION_SKIPPING, "Falha na pesquisa da conex\u00e3o {0}. A resolu\u00e7\u00e3o EL foi ignorada para a conex\u00e3o {0}."},
      {Messages_pt_BR.CONN_METADATA_PARSE_ERR, "Erro ao fazer parse de adf-connections-metadata.xml."},
      {Messages_pt_BR.ADF_NO_CREDSTORE_SUPPORT_WARN, "Armazenamento de Credenciais do ADF n\u00e3o suportado na plataforma Glassfish; usando ADFNoCredentialSupportStore."},
      {Messages_pt_BR.GET_LABEL_INFO_ERR, "Erro ao obter informa\u00e7\u00f5es de label do MDS"},
      {Messages_pt_BR.SESSION_OPTIONS_CHANGE_VETOED, "A tentativa de alterar o par\u00e2metro {0} de op\u00e7\u00f5es da sess\u00e3o ADF com o valor {1} falhou."},
      {Messages_pt_BR.SESSION_OPTIONS_CHANGE_CHECK, "Uma verifica\u00e7\u00e3o para ver se as op\u00e7\u00f5es da sess\u00e3o ADF podem ser alteradas com seguran\u00e7a gerou erros/advert\u00eancias."},
      {Messages_pt_BR.ADFCONTEXT_ERROR_READING_BASE_URL, "Erro ao construir o URL base da aplica\u00e7\u00e3o web. URL usado na constru\u00e7\u00e3o: {0}"},
      {Messages_pt_BR.WLS_SUPPORT_APPNAME_FAILED, "A tentativa de obter o nome da aplica\u00e7\u00e3o implantada falhou. Isso faz com que o cache dos Servi\u00e7os de Metadados seja menos eficaz. Consulte os detalhes da exce\u00e7\u00e3o para obter mais informa\u00e7\u00f5es."},

      { Messages_pt_BR.DEFAULT, "Uma exce\u00e7\u00e3o foi encontrada." },
      { Messages_pt_BR.DEFAULT_MSGID, "ADFSHARE-00010" },
      { Messages_pt_BR.DEFAULT_CAUSE, "Um problema desconhecido causou uma exce\u00e7\u00e3o." },
      { Messages_pt_BR.DEFAULT_ACTION, "Entre em contato com o administrador do sistema." },
      { Messages_pt_BR.DEFAULT_TYPE, "ERROR" },
      { Messages_pt_BR.DEFAULT_CATEGORY, "Program\u00e1tico" },
      { Messages_pt_BR.DEFAULT_LOGLEVEL, "2" },
      { Messages_pt_BR.DEFAULT_DOCUMENTED, "S" },

      { Messages_pt_BR.XML_PARSING_ERROR, "Erro de parse do Config XML." },
      { Messages_pt_BR.XML_PARSING_ERROR_MSGID, "ADFSHARE-00020" },
      { Messages_pt_BR.XML_PARSING_ERROR_CAUSE, "Erro ao fazer parse do XML de configura\u00e7\u00e3o." },
      { Messages_pt_BR.XML_PARSING_ERROR_ACTION, "Corrija o conte\u00fado do arquivo." },
      { Messages_pt_BR.XML_PARSING_ERROR_TYPE, "ERROR" },
      { Messages_pt_BR.XML_PARSING_ERROR_CATEGORY, "Program\u00e1tico" },
      { Messages_pt_BR.XML_PARSING_ERROR_LOGLEVEL, "2" },
      { Messages_pt_BR.XML_PARSING_ERROR_DOCUMENTED, "S" },

      { Messages_pt_BR.CALLBACK_PARSING_ERROR, "Erro de parse do callback" },
      { Messages_pt_BR.CALLBACK_PARSING_ERROR_MSGID, "ADFSHARE-00030" },
      { Messages_pt_BR.CALLBACK_PARSING_ERROR_CAUSE, "Erro detectado." },
      { Messages_pt_BR.CALLBACK_PARSING_ERROR_ACTION, "Consulte as exce\u00e7\u00f5es associadas." },
      { Messages_pt_BR.CALLBACK_PARSING_ERROR_TYPE, "ERROR" },
      { Messages_pt_BR.CALLBACK_PARSING_ERROR_CATEGORY, "Program\u00e1tico" },
      { Messages_pt_BR.CALLBACK_PARSING_ERROR_LOGLEVEL, "2" },
      { Messages_pt_BR.CALLBACK_PARSING_ERROR_DOCUMENTED, "S" },

      { Messages_pt_BR.CLOSE_CFG_STREAM, "Fechar erro de fluxo de configura\u00e7\u00e3o" },
      { Messages_pt_BR.CLOSE_CFG_STREAM_MSGID, "ADFSHARE-00040" },
      { Messages_pt_BR.CLOSE_CFG_STREAM_CAUSE, "Erro detectado ao fechar o inputStream para remover refer\u00eancias para o arquivo adf-config.xml, de forma que ele cancele a implanta\u00e7\u00e3o com sucesso." },
      { Messages_pt_BR.CLOSE_CFG_STREAM_ACTION, "Corrija o conte\u00fado do arquivo." },
      { Messages_pt_BR.CLOSE_CFG_STREAM_TYPE, "ERROR" },
      { Messages_pt_BR.CLOSE_CFG_STREAM_CATEGORY, "Program\u00e1tico" },
      { Messages_pt_BR.CLOSE_CFG_STREAM_LOGLEVEL, "2" },
      { Messages_pt_BR.CLOSE_CFG_STREAM_DOCUMENTED, "S" },

      { Messages_pt_BR.XML_SYNTAX_ERROR_MSGID, "ADFSHARE-00050" },
      { Messages_pt_BR.XML_SYNTAX_ERROR_CAUSE, "Erro ao fazer parse do XML de configura\u00e7\u00e3o." },
      { Messages_pt_BR.XML_SYNTAX_ERROR_ACTION, "Corrija o conte\u00fado do arquivo." },
      { Messages_pt_BR.XML_SYNTAX_ERROR_TYPE, "ERROR" },
      { Messages_pt_BR.XML_SYNTAX_ERROR_CATEGORY, "Program\u00e1tico" },
      { Messages_pt_BR.XML_SYNTAX_ERROR_LOGLEVEL, "2" },
      { Messages_pt_BR.XML_SYNTAX_ERROR_DOCUMENTED, "S" },


      { Messages_pt_BR.MDS_EXCEPTION, "Exce\u00e7\u00e3o de MDS encontrada ao fazer parse da Configura\u00e7\u00e3o de ADF" },
      { Messages_pt_BR.MDS_EXCEPTION_MSGID, "ADFSHARE-00110" },
      { Messages_pt_BR.MDS_EXCEPTION_CAUSE, "Erro encontrado ao fazer parse da Configura\u00e7\u00e3o de ADF. {0}" },
      { Messages_pt_BR.MDS_EXCEPTION_ACTION, "Corrija o conte\u00fado do arquivo." },
      { Messages_pt_BR.MDS_EXCEPTION_TYPE, "ERROR" },
      { Messages_pt_BR.MDS_EXCEPTION_CATEGORY, "Program\u00e1tico" },
      { Messages_pt_BR.MDS_EXCEPTION_LOGLEVEL, "2" },
      { Messages_pt_BR.MDS_EXCEPTION_DOCUMENTED, "S" },


      { Messages_pt_BR.MDS_SESSION_CREATE_ERROR_MSGID, "ADFSHARE-00120" },
      { Messages_pt_BR.MDS_SESSION_CREATE_ERROR_CAUSE, "Erro detectado {0}." },
      { Messages_pt_BR.MDS_SESSION_CREATE_ERROR_ACTION, "Consulte as exce\u00e7\u00f5es associadas." },
      { Messages_pt_BR.MDS_SESSION_CREATE_ERROR_TYPE, "ERROR" },
      { Messages_pt_BR.MDS_SESSION_CREATE_ERROR_CATEGORY, "Program\u00e1tico" },
      { Messages_pt_BR.MDS_SESSION_CREATE_ERROR_LOGLEVEL, "2" },
      { Messages_pt_BR.MDS_SESSION_CREATE_ERROR_DOCUMENTED, "S" },


      { Messages_pt_BR.MDS_CUST_CONFIG_ERROR, "Erro ao criar a configura\u00e7\u00e3o de personaliza\u00e7\u00e3o MDS" },
      { Messages_pt_BR.MDS_CUST_CONFIG_ERROR_MSGID, "ADFSHARE-00130" },
      { Messages_pt_BR.MDS_CUST_CONFIG_ERROR_CAUSE, "Erro detectado {0}. " },
      { Messages_pt_BR.MDS_CUST_CONFIG_ERROR_ACTION, "Consulte as exce\u00e7\u00f5es associadas." },
      { Messages_pt_BR.MDS_CUST_CONFIG_ERROR_TYPE, "ERROR" },
      { Messages_pt_BR.MDS_CUST_CONFIG_ERROR_CATEGORY, "Program\u00e1tico" },
      { Messages_pt_BR.MDS_CUST_CONFIG_ERROR_LOGLEVEL, "2" },
      { Messages_pt_BR.MDS_CUST_CONFIG_ERROR_DOCUMENTED, "S" },


      { Messages_pt_BR.MDS_TENANT_INSTANCE_ERROR_MSGID, "ADFSHARE-00140" },
      { Messages_pt_BR.MDS_TENANT_INSTANCE_ERROR_CAUSE, "Erro detectado ao criar a inst\u00e2ncia do tenant de MDS. {0}" },
      { Messages_pt_BR.MDS_TENANT_INSTANCE_ERROR_ACTION, "Consulte as exce\u00e7\u00f5es associadas." },
      { Messages_pt_BR.MDS_TENANT_INSTANCE_ERROR_TYPE, "ERROR" },
      { Messages_pt_BR.MDS_TENANT_INSTANCE_ERROR_CATEGORY, "Program\u00e1tico" },
      { Messages_pt_BR.MDS_TENANT_INSTANCE_ERROR_LOGLEVEL, "2" },
      { Messages_pt_BR.MDS_TENANT_INSTANCE_ERROR_DOCUMENTED, "S" },


      { Messages_pt_BR.MDS_CONFIGURATION_ERROR, "Exce\u00e7\u00e3o da Configura\u00e7\u00e3o de MDS encontrada ao fazer parse da Configura\u00e7\u00e3o de ADF" },
      { Messages_pt_BR.MDS_CONFIGURATION_ERROR_MSGID, "ADFSHARE-00150" },
      { Messages_pt_BR.MDS_CONFIGURATION_ERROR_CAUSE, "Detectadas exce\u00e7\u00f5es de MDS ao fazer parse da Configura\u00e7\u00e3o de ADF. {0}" },
      { Messages_pt_BR.MDS_CONFIGURATION_ERROR_ACTION, "Consulte as exce\u00e7\u00f5es associadas e corrija o conte\u00fado do arquivo." },
      { Messages_pt_BR.MDS_CONFIGURATION_ERROR_TYPE, "ERROR" },
      { Messages_pt_BR.MDS_CONFIGURATION_ERROR_CATEGORY, "Program\u00e1tico" },
      { Messages_pt_BR.MDS_CONFIGURATION_ERROR_LOGLEVEL, "2" },
      { Messages_pt_BR.MDS_CONFIGURATION_ERROR_DOCUMENTED, "S" },
      
      { Messages_pt_BR.ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH, "Incompatibilidade de n\u00famero de revis\u00e3o da edi\u00e7\u00e3o das Op\u00e7\u00f5es de Sess\u00e3o ADF: antigo = {0}, novo = {1}." },
      { Messages_pt_BR.ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH_MSGID, "ADFSHARE-00160" },
      { Messages_pt_BR.ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH_CAUSE, "Desde que esta guia de sess\u00e3o/browser processou sua \u00faltima solicita\u00e7\u00e3o, outra guia de sess\u00e3o/browser alterou suas op\u00e7\u00f5es de sess\u00e3o. Consequentemente, essa guia de sess\u00e3o/brower est\u00e1 desatualizada e deve executar a redefini\u00e7\u00e3o da aplica\u00e7\u00e3o." },
      { Messages_pt_BR.ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH_ACTION, "Execute a redefini\u00e7\u00e3o da aplica\u00e7\u00e3o."},
      { Messages_pt_BR.ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH_TYPE, "ERROR" },
      { Messages_pt_BR.ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH_CATEGORY, "Program\u00e1tico" },
      { Messages_pt_BR.ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH_LOGLEVEL, "2" },
      { Messages_pt_BR.ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH_DOCUMENTED, "S" },
      { Messages_pt_BR.ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH_CHANGEDITEMSHEADER, "Itens Alterados" },
      
      { Messages_pt_BR.ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB, "O label MDS n\u00e3o pode ser alterado enquanto est\u00e1 no sandbox." },
      { Messages_pt_BR.ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB_MSGID, "ADFSHARE-00170" },
      { Messages_pt_BR.ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB_CAUSE, "Esta sess\u00e3o est\u00e1 no sandbox. O label MDS associado ao sandbox est\u00e1 em vigor. Voc\u00ea n\u00e3o tem permiss\u00e3o para alterar esse label." },
      { Messages_pt_BR.ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB_ACTION, "Evite definir o label MDS quando o sandbox estiver em vigor."},
      { Messages_pt_BR.ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB_TYPE, "ERROR" },
      { Messages_pt_BR.ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB_CATEGORY, "Program\u00e1tico" },
      { Messages_pt_BR.ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB_LOGLEVEL, "2" },
      { Messages_pt_BR.ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB_DOCUMENTED, "S" },

      { Messages_pt_BR.ADF_SESSOPTS_LABEL_NOT_FOUND, "O label MDS {0} n\u00e3o foi encontrado." },
      { Messages_pt_BR.ADF_SESSOPTS_LABEL_NOT_FOUND_MSGID, "ADFSHARE-00180" },
      { Messages_pt_BR.ADF_SESSOPTS_LABEL_NOT_FOUND_CAUSE, "O label MDS com esse nome n\u00e3o foi encontrado." },
      { Messages_pt_BR.ADF_SESSOPTS_LABEL_NOT_FOUND_ACTION, "Verifique o nome do label e certifique-se de que ele exista."},
      { Messages_pt_BR.ADF_SESSOPTS_LABEL_NOT_FOUND_TYPE, "ERROR" },
      { Messages_pt_BR.ADF_SESSOPTS_LABEL_NOT_FOUND_CATEGORY, "Program\u00e1tico" },
      { Messages_pt_BR.ADF_SESSOPTS_LABEL_NOT_FOUND_LOGLEVEL, "2" },
      { Messages_pt_BR.ADF_SESSOPTS_LABEL_NOT_FOUND_DOCUMENTED, "S" }
      };


  /**
   * Key of the message id suffix flag.
   */
  public static final String ORACLE_CORE_OJDL_LOGGING_MESSAGEIDSUFFIXRESOURCEBUNDLE = "oracle.core.ojdl.logging.MessageIdSuffixResourceBundle";
  /**
   * Plain message keys start here: each string value equals the constant's own name, and each
   * appears once in the table. This text takes one argument in {0}, the location being read.
   */
  public static final String READING_URL = "READING_URL";
  /**
   * Takes the resource name in {0}. The table has no .MSGID or .CAUSE rows for this key, so only
   * the message text is localized.
   */
  public static final String RESOURCE_NOT_FOUND = "RESOURCE_NOT_FOUND";
  /**
   * Takes one argument in {0}, the resource whose classpath URLs are listed.
   */
  public static final String PRINT_URLS = "PRINT_URLS";
  /**
   * Takes the resource name in {0}. The text warns that several matches were found and the wrong
   * one may be read.
   */
  public static final String MULTIPLE_RESOURCES_FOUND = "MULTIPLE_RESOURCES_FOUND";
  /**
   * Takes one argument in {0}, the location of the configuration being read.
   */
  public static final String READING_NAMED_ADFCFG = "READING_NAMED_ADFCFG";
  /**
   * Takes two arguments in this order: {0} is the column and {1} is the line. With 12 and 40 the
   * text reads "Coluna: 12, Número da linha: 40". Swapping the arguments at a call site swaps the
   * reported positions.
   */
  public static final String XML_PARSE_EX = "XML_PARSE_EX";
  /**
   * Serves both as a plain message, with the column in {0} and the line in {1}, and as the base of
   * the XML_SYNTAX_ERROR group. That group's .MSGID, .CAUSE and other suffix constants are
   * declared further down, and they do not repeat this base constant.
   */
  public static final String XML_SYNTAX_ERROR = "XML_SYNTAX_ERROR";
  /**
   * Also the base of a group. The MDS_SESSION_CREATE_ERROR.MSGID key and its siblings follow
   * later. This base text takes no argument, but the group's .CAUSE text takes its own {0}.
   */
  public static final String MDS_SESSION_CREATE_ERROR = "MDS_SESSION_CREATE_ERROR";
  /**
   * Takes one argument in {0}, the name whose logging the text asks to raise to the finest level.
   * The value holds one \n, so it shows on two lines.
   */
  public static final String MDS_GLOBAL_TENANT_WARNING = "MDS_GLOBAL_TENANT_WARNING";
  /**
   * The base text has no placeholder. The paired .CAUSE row declared later appends a detail in
   * {0}.
   */
  public static final String MDS_TENANT_INSTANCE_ERROR = "MDS_TENANT_INSTANCE_ERROR";
  /**
   * Takes one argument in {0}, again a name to log at the finest level. The embedded \n splits the
   * text into two lines.
   */
  public static final String MDS_ENTERPRISE_CUSTOMIZATION_WARNING = "MDS_ENTERPRISE_CUSTOMIZATION_WARNING";
  public static final String MDS_LOCK_SESS_REGISTERED = "MDS_LOCK_SESS_REGISTERED";
  /**
   * Takes one argument in {0}, the name of the transaction-manager method that was called on a
   * locked session.
   */
  public static final String MDS_LOCK_SESS_OPER = "MDS_LOCK_SESS_OPER";
  public static final String MDS_UNFLUSHED_CHANGES = "MDS_UNFLUSHED_CHANGES";
  public static final String MDS_SESSION_CHANGED = "MDS_SESSION_CHANGED";
  public static final String MDS_TRANSMGR_INST = "MDS_TRANSMGR_INST";
  public static final String MDS_APPCTX_LAST = "MDS_APPCTX_LAST";
  /**
   * Takes three arguments in order: {0} is the error, {1} the enterprise id and {2} the enterprise
   * name.
   */
  public static final String ADFCONTEXT_ENTERPRISE_ERROR = "ADFCONTEXT_ENTERPRISE_ERROR";
  public static final String ADFCONTEXT_CANT_REGISTER_VIEW_SCOPE = "ADFCONTEXT_CANT_REGISTER_VIEW_SCOPE";
  public static final String ADFCONTEXT_CANT_CREATE_VIEW_SCOPE = "ADFCONTEXT_CANT_CREATE_VIEW_SCOPE";
  /**
   * The view-scope messages take no arguments. This one names the technologies that the text says
   * support viewScope.
   */
  public static final String ADFCONTEXT_VIEW_SCOPE_NOT_FOUND = "ADFCONTEXT_VIEW_SCOPE_NOT_FOUND";
  public static final String CURRENT_INSTANCE_NULL = "CURRENT_INSTANCE_NULL";
  /**
   * Takes one argument in {0}, the config implementation whose releaseResources() call is being
   * reported.
   */
  public static final String ADF_CONFIG_IMPLEMENTATION = "ADF_CONFIG_IMPLEMENTATION";
  public static final String CLEAN_APPLICATION_STATE = "CLEAN_APPLICATION_STATE";
  /**
   * Takes one argument in {0}, the config implementation currently in use.
   */
  public static final String CONFIG_INSTANCE_IMPL = "CONFIG_INSTANCE_IMPL";
  public static final String ADFCONTEXT_PAGEFLOW_SCOPE_NOT_FOUND = "ADFCONTEXT_PAGEFLOW_SCOPE_NOT_FOUND";
  /**
   * Has no placeholders. The value holds four \n breaks, so it prints as five lines, and it names
   * initADFContext and getCurrent inside the text itself.
   */
  public static final String ADFCONTEXT_DEFAULT_WARNING = "ADFCONTEXT_DEFAULT_WARNING";
  public static final String ADFCONTEXT_LEAK_ERROR = "ADFCONTEXT_LEAK_ERROR";
  public static final String ADFCONTEXT_DOMAIN_CONFIG_ERR = "ADFCONTEXT_DOMAIN_CONFIG_ERR";
  /**
   * Takes one argument in {0}, the name of the sandbox that could not be found.
   */
  public static final String ADFCONTEXT_SESSOPT_SBOX_ERR = "ADFCONTEXT_SESSOPT_SBOX_ERR";
  public static final String ADFCONTEXT_SESSOPT_CREATE_ERR = "ADFCONTEXT_SESSOPT_CREATE_ERR";
  /**
   * Takes {0}, the applicationScope found on the old context, and {1}, the current one. The
   * sibling key ending in 2 holds a shorter variant with the same two-argument shape. The two keys
   * must keep distinct strings, or one row would replace the other in the map.
   */
  public static final String ADFCONTEXT_WRONG_APPLICATION_SCOPE = "ADFCONTEXT_WRONG_APPLICATION_SCOPE";
  public static final String ADFCONTEXT_WRONG_APPLICATION_SCOPE2 = "ADFCONTEXT_WRONG_APPLICATION_SCOPE2";
  /**
   * Takes one argument in {0}, the resource the text asks to add to the classpath.
   */
  public static final String SECOND_FALLBACKIMPL_WARNING = "SECOND_FALLBACKIMPL_WARNING";
  /**
   * Uses {0} twice and has no {1}, so a single connection-name argument fills both spots in the
   * sentence.
   */
  public static final String EL_RESOLUTION_SKIPPING = "EL_RESOLUTION_SKIPPING";
  public static final String CONN_METADATA_PARSE_ERR = "CONN_METADATA_PARSE_ERR";
  public static final String ADF_NO_CREDSTORE_SUPPORT_WARN = "ADF_NO_CREDSTORE_SUPPORT_WARN";
  public static final String GET_LABEL_INFO_ERR = "GET_LABEL_INFO_ERR";
  /**
   * Takes {0}, the session-option parameter name, and {1}, the value whose change failed.
   */
  public static final String SESSION_OPTIONS_CHANGE_VETOED = "SESSION_OPTIONS_CHANGE_VETOED";
  public static final String SESSION_OPTIONS_CHANGE_CHECK = "SESSION_OPTIONS_CHANGE_CHECK";
  /**
   * Takes one argument in {0}, the URL used while building the application's base URL.
   */
  public static final String ADFCONTEXT_ERROR_READING_BASE_URL = "ADFCONTEXT_ERROR_READING_BASE_URL";
  public static final String WLS_SUPPORT_APPNAME_FAILED = "WLS_SUPPORT_APPNAME_FAILED";
  /**
   * Grouped keys start here. The base key maps to the message text, and the next seven constants
   * append a dotted suffix to the same base, so DEFAULT.MSGID, DEFAULT.CAUSE and the rest all
   * describe one message. The suffix spelling must match the table rows exactly.
   */
  public static final String DEFAULT="DEFAULT";
  /**
   * Looking up DEFAULT.MSGID yields ADFSHARE-00010. The group ids step by ten (00010 through
   * 00050, then 00110 through 00180), and each group in this table has its own id.
   */
  public static final String DEFAULT_MSGID="DEFAULT.MSGID";
  public static final String DEFAULT_CAUSE="DEFAULT.CAUSE";
  public static final String DEFAULT_ACTION="DEFAULT.ACTION";
  /**
   * Type, Category, LogLevel and Documented use mixed case, while MSGID, CAUSE and ACTION are
   * upper case. Bundle keys match case-sensitively, so DEFAULT.TYPE would not match this row.
   */
  public static final String DEFAULT_TYPE="DEFAULT.Type";
  /**
   * The Category value is localized (Programático), while Type stays ERROR in every group of this
   * table.
   */
  public static final String DEFAULT_CATEGORY="DEFAULT.Category";
  /**
   * The log level is stored as the string "2", not as a number, so any reader must parse it. Every
   * group in this table uses this same value.
   */
  public static final String DEFAULT_LOGLEVEL="DEFAULT.LogLevel";
  /**
   * Documented holds the single letter S in each group here.
   */
  public static final String DEFAULT_DOCUMENTED="DEFAULT.Documented";
  /**
   * XML_PARSING_ERROR group, id ADFSHARE-00020. None of its texts take arguments.
   */
  public static final String XML_PARSING_ERROR="XML_PARSING_ERROR";
  public static final String XML_PARSING_ERROR_MSGID="XML_PARSING_ERROR.MSGID";
  public static final String XML_PARSING_ERROR_CAUSE="XML_PARSING_ERROR.CAUSE";
  public static final String XML_PARSING_ERROR_ACTION="XML_PARSING_ERROR.ACTION";
  public static final String XML_PARSING_ERROR_TYPE="XML_PARSING_ERROR.Type";
  public static final String XML_PARSING_ERROR_CATEGORY="XML_PARSING_ERROR.Category";
  public static final String XML_PARSING_ERROR_LOGLEVEL="XML_PARSING_ERROR.LogLevel";
  public static final String XML_PARSING_ERROR_DOCUMENTED="XML_PARSING_ERROR.Documented";
  /**
   * CALLBACK_PARSING_ERROR group, id ADFSHARE-00030. Its action text points to the chained
   * exceptions, and none of its texts take arguments.
   */
  public static final String CALLBACK_PARSING_ERROR="CALLBACK_PARSING_ERROR";
  public static final String CALLBACK_PARSING_ERROR_MSGID="CALLBACK_PARSING_ERROR.MSGID";
  public static final String CALLBACK_PARSING_ERROR_CAUSE="CALLBACK_PARSING_ERROR.CAUSE";
  public static final String CALLBACK_PARSING_ERROR_ACTION="CALLBACK_PARSING_ERROR.ACTION";
  public static final String CALLBACK_PARSING_ERROR_TYPE="CALLBACK_PARSING_ERROR.Type";
  public static final String CALLBACK_PARSING_ERROR_CATEGORY="CALLBACK_PARSING_ERROR.Category";
  public static final String CALLBACK_PARSING_ERROR_LOGLEVEL="CALLBACK_PARSING_ERROR.LogLevel";
  public static final String CALLBACK_PARSING_ERROR_DOCUMENTED="CALLBACK_PARSING_ERROR.Documented";
  /**
   * CLOSE_CFG_STREAM group, id ADFSHARE-00040. Its cause text is about closing the input stream on
   * adf-config.xml so the application can be undeployed, and none of its texts take arguments.
   */
  public static final String CLOSE_CFG_STREAM="CLOSE_CFG_STREAM";
  public static final String CLOSE_CFG_STREAM_MSGID="CLOSE_CFG_STREAM.MSGID";
  public static final String CLOSE_CFG_STREAM_CAUSE="CLOSE_CFG_STREAM.CAUSE";
  public static final String CLOSE_CFG_STREAM_ACTION="CLOSE_CFG_STREAM.ACTION";
  public static final String CLOSE_CFG_STREAM_TYPE="CLOSE_CFG_STREAM.Type";
  public static final String CLOSE_CFG_STREAM_CATEGORY="CLOSE_CFG_STREAM.Category";
  public static final String CLOSE_CFG_STREAM_LOGLEVEL="CLOSE_CFG_STREAM.LogLevel";
  public static final String CLOSE_CFG_STREAM_DOCUMENTED="CLOSE_CFG_STREAM.Documented";
  /**
   * The XML_SYNTAX_ERROR group has only seven suffix constants, because its base key, declared
   * among the plain keys above, already holds the text with {0} for the column and {1} for the
   * line. Looking up XML_SYNTAX_ERROR.MSGID returns ADFSHARE-00050.
   */
  public static final String XML_SYNTAX_ERROR_MSGID="XML_SYNTAX_ERROR.MSGID";
  public static final String XML_SYNTAX_ERROR_CAUSE="XML_SYNTAX_ERROR.CAUSE";
  public static final String XML_SYNTAX_ERROR_ACTION="XML_SYNTAX_ERROR.ACTION";
  public static final String XML_SYNTAX_ERROR_TYPE="XML_SYNTAX_ERROR.Type";
  public static final String XML_SYNTAX_ERROR_CATEGORY="XML_SYNTAX_ERROR.Category";
  public static final String XML_SYNTAX_ERROR_LOGLEVEL="XML_SYNTAX_ERROR.LogLevel";
  public static final String XML_SYNTAX_ERROR_DOCUMENTED="XML_SYNTAX_ERROR.Documented";
  /**
   * MDS_EXCEPTION group, id ADFSHARE-00110. The base text takes no argument, while the .CAUSE text
   * ends with {0} for a detail.
   */
  public static final String MDS_EXCEPTION="MDS_EXCEPTION";
  public static final String MDS_EXCEPTION_MSGID="MDS_EXCEPTION.MSGID";
  public static final String MDS_EXCEPTION_CAUSE="MDS_EXCEPTION.CAUSE";
  public static final String MDS_EXCEPTION_ACTION="MDS_EXCEPTION.ACTION";
  public static final String MDS_EXCEPTION_TYPE="MDS_EXCEPTION.Type";
  public static final String MDS_EXCEPTION_CATEGORY="MDS_EXCEPTION.Category";
  public static final String MDS_EXCEPTION_LOGLEVEL="MDS_EXCEPTION.LogLevel";
  public static final String MDS_EXCEPTION_DOCUMENTED="MDS_EXCEPTION.Documented";
  /**
   * Suffix keys for the MDS_SESSION_CREATE_ERROR base key declared above, id ADFSHARE-00120. The
   * .CAUSE text takes one argument in {0}, and the action points to the chained exceptions.
   */
  public static final String MDS_SESSION_CREATE_ERROR_MSGID="MDS_SESSION_CREATE_ERROR.MSGID";
  public static final String MDS_SESSION_CREATE_ERROR_CAUSE="MDS_SESSION_CREATE_ERROR.CAUSE";
  public static final String MDS_SESSION_CREATE_ERROR_ACTION="MDS_SESSION_CREATE_ERROR.ACTION";
  public static final String MDS_SESSION_CREATE_ERROR_TYPE="MDS_SESSION_CREATE_ERROR.Type";
  public static final String MDS_SESSION_CREATE_ERROR_CATEGORY="MDS_SESSION_CREATE_ERROR.Category";
  public static final String MDS_SESSION_CREATE_ERROR_LOGLEVEL="MDS_SESSION_CREATE_ERROR.LogLevel";
  public static final String MDS_SESSION_CREATE_ERROR_DOCUMENTED="MDS_SESSION_CREATE_ERROR.Documented";
  /**
   * MDS_CUST_CONFIG_ERROR group with its own base text, id ADFSHARE-00130. The .CAUSE text takes
   * one argument in {0}.
   */
  public static final String MDS_CUST_CONFIG_ERROR="MDS_CUST_CONFIG_ERROR";
  public static final String MDS_CUST_CONFIG_ERROR_MSGID="MDS_CUST_CONFIG_ERROR.MSGID";
  public static final String MDS_CUST_CONFIG_ERROR_CAUSE="MDS_CUST_CONFIG_ERROR.CAUSE";
  public static final String MDS_CUST_CONFIG_ERROR_ACTION="MDS_CUST_CONFIG_ERROR.ACTION";
  public static final String MDS_CUST_CONFIG_ERROR_TYPE="MDS_CUST_CONFIG_ERROR.Type";
  public static final String MDS_CUST_CONFIG_ERROR_CATEGORY="MDS_CUST_CONFIG_ERROR.Category";
  public static final String MDS_CUST_CONFIG_ERROR_LOGLEVEL="MDS_CUST_CONFIG_ERROR.LogLevel";
  public static final String MDS_CUST_CONFIG_ERROR_DOCUMENTED="MDS_CUST_CONFIG_ERROR.Documented";
  /**
   * Suffix keys for the earlier MDS_TENANT_INSTANCE_ERROR base key, id ADFSHARE-00140. The .CAUSE
   * text takes a detail in {0}.
   */
  public static final String MDS_TENANT_INSTANCE_ERROR_MSGID="MDS_TENANT_INSTANCE_ERROR.MSGID";
  public static final String MDS_TENANT_INSTANCE_ERROR_CAUSE="MDS_TENANT_INSTANCE_ERROR.CAUSE";
  public static final String MDS_TENANT_INSTANCE_ERROR_ACTION="MDS_TENANT_INSTANCE_ERROR.ACTION";
  public static final String MDS_TENANT_INSTANCE_ERROR_TYPE="MDS_TENANT_INSTANCE_ERROR.Type";
  public static final String MDS_TENANT_INSTANCE_ERROR_CATEGORY="MDS_TENANT_INSTANCE_ERROR.Category";
  public static final String MDS_TENANT_INSTANCE_ERROR_LOGLEVEL="MDS_TENANT_INSTANCE_ERROR.LogLevel";
  public static final String MDS_TENANT_INSTANCE_ERROR_DOCUMENTED="MDS_TENANT_INSTANCE_ERROR.Documented";
  /**
   * MDS_CONFIGURATION_ERROR group, id ADFSHARE-00150. The .CAUSE text takes {0}, and the action
   * asks the reader to check the chained exceptions and correct the file.
   */
  public static final String MDS_CONFIGURATION_ERROR="MDS_CONFIGURATION_ERROR";
  public static final String MDS_CONFIGURATION_ERROR_MSGID="MDS_CONFIGURATION_ERROR.MSGID";
  public static final String MDS_CONFIGURATION_ERROR_CAUSE="MDS_CONFIGURATION_ERROR.CAUSE";
  public static final String MDS_CONFIGURATION_ERROR_ACTION="MDS_CONFIGURATION_ERROR.ACTION";
  public static final String MDS_CONFIGURATION_ERROR_TYPE="MDS_CONFIGURATION_ERROR.Type";
  public static final String MDS_CONFIGURATION_ERROR_CATEGORY="MDS_CONFIGURATION_ERROR.Category";
  public static final String MDS_CONFIGURATION_ERROR_LOGLEVEL="MDS_CONFIGURATION_ERROR.LogLevel";
  public static final String MDS_CONFIGURATION_ERROR_DOCUMENTED="MDS_CONFIGURATION_ERROR.Documented";
 
  /**
   * Revision-number mismatch group, id ADFSHARE-00160. The base text takes the old edit revision
   * number in {0} and the new one in {1}, so 3 and 4 give "antigo = 3, novo = 4".
   */
  public static final String ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH="ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH";
  public static final String ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH_MSGID="ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH.MSGID";
  public static final String ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH_CAUSE="ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH.CAUSE";
  public static final String ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH_ACTION="ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH.ACTION";
  public static final String ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH_TYPE="ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH.Type";
  public static final String ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH_CATEGORY="ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH.Category";
  public static final String ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH_LOGLEVEL="ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH.LogLevel";
  public static final String ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH_DOCUMENTED="ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH.Documented";
  /**
   * A ninth key that only this group has. ChangedItemsHeader holds a heading text (Itens
   * Alterados), not a metadata field like the other suffixes.
   */
  public static final String ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH_CHANGEDITEMSHEADER="ADF_SESSOPTS_EDIT_REV_NUM_MISMATCH.ChangedItemsHeader";
  
  /**
   * Group for refusing an MDS label change while a sandbox is in effect, id ADFSHARE-00170. None
   * of its texts take arguments.
   */
  public static final String ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB="ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB";
  public static final String ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB_MSGID="ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB.MSGID";
  public static final String ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB_CAUSE="ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB.CAUSE";
  public static final String ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB_ACTION="ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB.ACTION";
  public static final String ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB_TYPE="ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB.Type";
  public static final String ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB_CATEGORY="ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB.Category";
  public static final String ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB_LOGLEVEL="ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB.LogLevel";
  public static final String ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB_DOCUMENTED="ADF_SESSOPTS_CANT_CHANGE_LABEL_WITH_SB.Documented";
  
  /**
   * Label-not-found group, id ADFSHARE-00180. The base text takes the label name in {0}, while
   * .CAUSE and .ACTION take no arguments.
   */
  public static final String ADF_SESSOPTS_LABEL_NOT_FOUND="ADF_SESSOPTS_LABEL_NOT_FOUND";
  public static final String ADF_SESSOPTS_LABEL_NOT_FOUND_MSGID="ADF_SESSOPTS_LABEL_NOT_FOUND.MSGID";
  public static final String ADF_SESSOPTS_LABEL_NOT_FOUND_CAUSE="ADF_SESSOPTS_LABEL_NOT_FOUND.CAUSE";
  public static final String ADF_SESSOPTS_LABEL_NOT_FOUND_ACTION="ADF_SESSOPTS_LABEL_NOT_FOUND.ACTION";
  public static final String ADF_SESSOPTS_LABEL_NOT_FOUND_TYPE="ADF_SESSOPTS_LABEL_NOT_FOUND.Type";
  public static final String ADF_SESSOPTS_LABEL_NOT_FOUND_CATEGORY="ADF_SESSOPTS_LABEL_NOT_FOUND.Category";
  public static final String ADF_SESSOPTS_LABEL_NOT_FOUND_LOGLEVEL="ADF_SESSOPTS_LABEL_NOT_FOUND.LogLevel";
  /**
   * Last constant. A new message needs both a constant here and a matching row in the contents
   * array, because getContents serves only the rows present in that array.
   */
  public static final String ADF_SESSOPTS_LABEL_NOT_FOUND_DOCUMENTED="ADF_SESSOPTS_LABEL_NOT_FOUND.Documented";
}
