/*
 * Provides the Brazilian Portuguese text for the same browser, proxy, sign-in and proxy-test
 * screens, laid out like the Korean table: 46 strings under integer keys 0 to 45. The key numbers
 * must match across language bundles, because one constant value is used to look up each
 * language's text. getContents exposes the table, and each string's position is its key, so the
 * array order is the contract.
 */
package oracle.ideimpl.webbrowser;

import oracle.ide.util.ArrayResourceBundle;

public final class BrowserArb_pt_BR extends ArrayResourceBundle {
  /**
   * Every constant equals its index in contents. For instance, WEBBROWSER_BROWSE_BUTTON is 2, and
   * the third string, "Pro&curar...", is its text.
   */
  public static final int WEBBROWSER_PANEL_NAME = 0;
  public static final int WEBBROWSER_BROWSER_CMD = 1;
  public static final int WEBBROWSER_BROWSE_BUTTON = 2;
  public static final int WEBBROWSER_URLCHOOSER_TITLE = 3;
  public static final int WEBBROWSER_MSGBOX_TITLE = 4;
  public static final int WEBBROWSER_CONFIRM_CMDLINE_MSG = 5;
  public static final int AUTHENTICATION_PROMPT_TITLE = 6;
  public static final int AUTHENTICATION_PROMPT_HINT = 7;
  /**
   * The \" escapes put literal double quotes around {0} in the text. Double quotes have no special
   * meaning in the format pattern, unlike single quotes, which would need doubling.
   */
  public static final int AUTHENTICATION_PROMPT_HINT_WITH_PROMPT = 8;
  public static final int AUTHENTICATION_PROMPT_USER_NAME = 9;
  public static final int AUTHENTICATION_PROMPT_PASSWORD = 10;
  public static final int PROXY_PANEL_NAME = 11;
  public static final int INTERNET_FILES_PANEL_NAME = 12;
  public static final int CANNOT_POP_DEFAULT_AUTHENTICATOR = 13;
  /**
   * Keys 14 to 20 form the sign-in dialog's text. Entries 15 and 16 match the labels at 9 and 10
   * except for letter case ("usuário" versus "Usuário").
   */
  public static final int ORCLA_DEFAULT_HINT = 14;
  public static final int ORCLA_USER = 15;
  public static final int ORCLA_PASS = 16;
  public static final int ORCLA_SIGN_UP = 17;
  public static final int ORCLA_FIND_PW = 18;
  public static final int ORCLA_TITLE = 19;
  public static final int ORCLA_REMEMBER = 20;
  /**
   * Each of the five failure kinds has a short summary key followed by a longer description key.
   * The descriptions use {0} for the connection target and \n\n to split the text into two
   * paragraphs.
   */
  public static final int HTTP_PING_FAILED_TIMEOUT_SUMMARY = 21;
  public static final int HTTP_PING_FAILED_TIMEOUT_DESCRIPTION = 22;
  public static final int HTTP_PING_FAILED_UNKNOWN_SUMMARY = 23;
  public static final int HTTP_PING_FAILED_UNKNOWN_DESCRIPTION = 24;
  public static final int HTTP_PING_FAILED_AUTHBAD_SUMMARY = 25;
  public static final int HTTP_PING_FAILED_AUTHBAD_DESCRIPTION = 26;
  public static final int HTTP_PING_FAILED_AUTHNEEDED_SUMMARY = 27;
  public static final int HTTP_PING_FAILED_AUTHNEEDED_DESCRIPTION = 28;
  public static final int HTTP_PING_FAILED_DOC_SUMMARY = 29;
  public static final int HTTP_PING_FAILED_DOC_DESCRIPTION = 30;
  /**
   * Keys 31 to 41 cover the test button, its in-progress text, the success and failure results
   * with their tooltips, and the dialog titles. HTTP_PING_TESTING_URL takes two arguments, and
   * HTTP_PING_RESPONSE takes one.
   */
  public static final int HTTP_PING_TEST = 31;
  public static final int HTTP_PING_TESTING = 32;
  public static final int HTTP_PING_TESTING_URL = 33;
  public static final int HTTP_PING_SUCCESS = 34;
  public static final int HTTP_PING_FAIL = 35;
  public static final int HTTP_PING_SUCCESS_TIP = 36;
  public static final int HTTP_PING_FAIL_TIP = 37;
  public static final int HTTP_PING_NO_RESPONSE = 38;
  public static final int HTTP_PING_RESPONSE = 39;
  public static final int HTTP_PING_FAIL_TITLE = 40;
  public static final int HTTP_PING_ERROR_TITLE = 41;
  public static final int TEST_PROXY_AUTH_ERROR_TITLE = 42;
  public static final int TEST_PROXY_AUTH_MESSAGE = 43;
  /**
   * The cookie keys are the last two, 44 and 45, matching the final two strings of contents.
   */
  public static final int CB_ENABLE_INTERNET_COOKIES = 44;
  public static final int CLEAR_COOKIES_LABEL = 45;

  /**
   * Returns the static table directly, not a copy, so all instances share one array.
   */
  protected Object[] getContents() {
    return contents;
  }

  private static final Object[] contents =
    {
      "Web Browser e Proxy", 
      "Linha de Comandos do &Browser:", 
      "Pro&curar...", 
      "Selecionar Executável do Web Browser", 
      "Erro de Validação da Linha de Comando", 
      "Não é possível verificar se a linha de comandos do browser contém um executável. Deseja usar a linha de comandos especificada mesmo assim?", 
      "Efetuar Sign-in", 
      "Informe o nome do usuário e senha para {0}", 
      "Informe o nome do usuário e senha para \"{0}\" em {1}", 
      "Nome do &Usuário:", 
      "&Senha:", 
      "Proxy", 
      "Arquivos da Internet", 
      "Tentativa de remover o Autenticador default", 
      "Informe o nome do usuário e senha do Oracle Web Account (OTN).", 
      "Nome do &usuário:", 
      "&Senha:", 
      "Cadastre-se", 
      "Localizar senha", 
      "Efetuar Sign-in", 
      "Lemb&rar senha", 
      "Conexão sofreu timeout", 
      
        "Uma conexão com {0} usando a configuração do proxy especificado falhou porque o proxy não respondeu rápido o bastante.\n\nSeu computador deve conseguir se conectar ao proxy especificado ou o proxy pode apresentar problemas ao se conectar a uma rede externa.", 
      "Não foi possível estabelecer conexão", 
      
        "Uma conexão com {0} usando a configuração do proxy especificado falhou. Ocorreu um problema ao se comunicar com o servidor. Para obter mais informações, clique em Detalhes.", 
      "Nome de usuário ou senha do proxy incorretos", 
      
        "Uma conexão com {0} usando a configuração do proxy especificado falhou porque seu nome de usuário e senha não foram aceitos pelo servidor proxy.\n\nVerifique se você informou o nome de usuário e senha corretos.", 
      "É necessário um nome de usuário e uma senha", 
      
        "Uma conexão com {0} usando a configuração do proxy especificado falhou porque o servidor proxy requer um nome de usuário e uma senha.\n\nMarque a opção Servidor Proxy Requer Autenticação e informe seu nome de usuário e senha.", 
      "Você deve remover a exclusão *.oracle.com", 
      
        "Uma conexão com {0} usando a configuração do proxy especificado falhou porque você tem uma exclusão do proxy para *.oracle.com.\n\n{0} não está dentro do firewall corporativo da Oracle, e a exclusão do proxy de *.oracle.com o torna inacessível. Você deve usar um proxy para se conectar ao download.oracle.com.", 
      "&Testar Proxy", 
      "Testando...", 
      "Testando {0} conexão com {1}...", 
      "Bem-sucedido", 
      "Falhou", 
      "O último teste foi bem-sucedido. Clique para testar novamente.", 
      "O último teste foi malsucedido. Clique para testar novamente.", 
      "Nenhuma resposta HTTP recebida.", 
      "Resposta HTTP: {0}", 
      "Detalhes da Falha do Teste de Proxy", 
      "Testar Proxy", 
      "Erro de Autenticação", 
      "Você selecionou uma Autenticação de Proxy, mas ou o nome de usuário e/ou senha não foram encontrados. Verifique se os dois campos têm um valor válido e tente novamente.", 
      "Ativar &Cookies da Internet", 
      "Remover &Todos os Cookies"
    };
}
