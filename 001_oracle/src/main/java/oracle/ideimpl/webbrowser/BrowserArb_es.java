/*
 * Supplies the Spanish text for the web browser and proxy settings, the login prompts and the
 * proxy connection test as one static array of strings. getContents hands that array to the
 * ArrayResourceBundle base class. Each public int constant below names the position of one string
 * in it, so a caller picks a message by index. The array and the constants must stay in step:
 * entry n is the text for the constant whose value is n, from 0 through 45.
 */
package oracle.ideimpl.webbrowser;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Final and stateless, so every instance serves the same static array and the text never differs
 * between instances.
 */
public final class BrowserArb_es extends ArrayResourceBundle {
    /**
     * Empty because the bundle has no per-instance state to set up; all text comes from the static
     * field below.
     */
    public BrowserArb_es() {
    }

    /**
     * Returns the static array itself rather than a copy, so every call and every instance see the
     * same 46 entries, and a change made through the returned array would be seen by all of them.
     */
    protected Object[] getContents() {
        return contents;
    }

    private static final Object[] contents =
        new Object[] {
            // LOCALIZE THIS
            "Explorador Web y Proxy",
            // LOCALIZE THIS
            "&L\u00ednea de Comandos del Explorador:",
            // LOCALIZE THIS
            "&Examinar...",
            // LOCALIZE THIS
            "Seleccionar Ejecutable de Explorador Web",
            // LOCALIZE THIS
            "Error de Validaci\u00f3n de L\u00ednea de Comandos",
            // LOCALIZE THIS
            "No se ha podido verificar si la l\u00ednea de comandos del explorador contiene un ejecutable. \u00BFDesea utilizar la l\u00ednea de comandos especificada de todas formas?",
            // LOCALIZE THIS
            "Conectar",
            // LOCALIZE THIS
            "Introduzca el nombre de usuario y la contrase\u00f1a para {0}",
            // LOCALIZE THIS
            "Introduzca el nombre de usuario y la contrase\u00f1a para \"{0}\" en {1}",
            // LOCALIZE THIS
            "&Usuario:",
            // LOCALIZE THIS
            "&Contrase\u00f1a:",
            // LOCALIZE THIS
            "Proxy",
            // LOCALIZE THIS
            "Archivos de Internet",
            // LOCALIZE THIS
            "Est\u00e1 intentando eliminar el autenticador por defecto",
            // LOCALIZE THIS
            "Introduzca su nombre de usuario y contrase\u00f1a de Oracle Web Account (OTN).",
            // LOCALIZE THIS
            "&Usuario:",
            // LOCALIZE THIS
            "&Contrase\u00f1a:",
            // LOCALIZE THIS
            "Con\u00e9ctese",
            // LOCALIZE THIS
            "Buscar contrase\u00f1a",
            // LOCALIZE THIS
            "Conectar",
            // LOCALIZE THIS
            "&Recordar Contrase\u00f1a",
            // LOCALIZE THIS
            "Timeout de conexi\u00f3n",
            // LOCALIZE THIS
            "Fallo en una conexi\u00f3n a {0} mediante la configuraci\u00f3n de proxy especificada porque el proxy no respondi\u00f3 lo suficientemente r\u00e1pido.\n\nPuede que el equipo no pueda conectarse al proxy especificado o que el servidor proxy experimente problemas al conectarse a una red externa.",
            // LOCALIZE THIS
            "No se ha podido conectar",
            // LOCALIZE THIS
            "Fallo en una conexi\u00f3n a {0} mediante la configuraci\u00f3n de proxy especificada. Se ha producido un problema al comunicarse con el servidor. Para obtener m\u00e1s informaci\u00f3n, haga clic en Detalles.",
            // LOCALIZE THIS
            "Nombre de usuario o contrase\u00f1a de proxy incorrectos",
            // LOCALIZE THIS
            "Fallo en una conexi\u00f3n a {0} mediante la configuraci\u00f3n de proxy especificada porque servidor proxy no ha aceptado el nombre de usuario y contrase\u00f1a.\n\nCompruebe que ha introducido el nombre de usuario y contrase\u00f1a correctos.",
            // LOCALIZE THIS
            "Se necesita un nombre de usuario y una contrase\u00f1a de proxy",
            // LOCALIZE THIS
            "Fallo en una conexi\u00f3n a {0} mediante la configuraci\u00f3n de proxy especificada porque el servidor proxy necesita un nombre de usuario y una contrase\u00f1a.\n\nActive la opci\u00f3n Servidor Proxy Requiere Autenticaci\u00f3n e introduzca el nombre de usuario y contrase\u00f1a de servidor proxy.",
            // LOCALIZE THIS
            "Debe eliminar la exclusi\u00f3n *.oracle.com",
            // LOCALIZE THIS
            "Fallo en una conexi\u00f3n a {0} mediante la configuraci\u00f3n de proxy especificada porque tiene una exclusi\u00f3n de proxy para *.oracle.com.\n\n{0} no est\u00e1 realmente dentro del firewall de la compa\u00f1\u00eda de Oracle y la exclusi\u00f3n de proxy *.oracle.com hace que no se pueda acceder a \u00E9l. Debe utilizar un proxy para conectarse a download.oracle.com.",
            // LOCALIZE THIS
            "&Probar Proxy",
            // LOCALIZE THIS
            "Probando...",
            // LOCALIZE THIS
            "Probando la conexi\u00f3n {0} a {1}...",
            // LOCALIZE THIS
            "Correcta",
            // LOCALIZE THIS
            "Fallo",
            // LOCALIZE THIS
            "La \u00faltima prueba ha sido correcta. Haga clic para volver a probar.",
            // LOCALIZE THIS
            "La \u00faltima prueba no ha sido incorrecta. Haga clic para volver a probar.",
            // LOCALIZE THIS
            "No se ha recibido ninguna respuesta HTTP.",
            // LOCALIZE THIS
            "Respuesta HTTP: {0}",
            // LOCALIZE THIS
            "Detalles del Fallo de Prueba del Proxy",
            // LOCALIZE THIS
            "Probar Proxy",
            // LOCALIZE THIS
            "Error de autenticaci\u00f3n",
            // LOCALIZE THIS
            "Ha seleccionado la autenticaci\u00f3n de proxy pero falta el nombre de usuario o la contrase\u00f1a. Verifique que ambos campos contienen un valor v\u00e1lido y vuelva a intentarlo.",
            // LOCALIZE THIS
            "Activar &Cookies de Internet",
            // LOCALIZE THIS
            "Borrar Tod&as las Cookies"
        };
    
    /**
     * Each value is a zero-based index into contents; for example WEBBROWSER_BROWSE_BUTTON is 2,
     * the third entry, which is the Examinar label.
     */
    public static final int WEBBROWSER_PANEL_NAME         = 0;
    public static final int WEBBROWSER_BROWSER_CMD        = 1;
    public static final int WEBBROWSER_BROWSE_BUTTON      = 2;
    public static final int WEBBROWSER_URLCHOOSER_TITLE   = 3;
    public static final int WEBBROWSER_MSGBOX_TITLE       = 4;
    public static final int WEBBROWSER_CONFIRM_CMDLINE_MSG= 5;
    public static final int AUTHENTICATION_PROMPT_TITLE   = 6;
    public static final int AUTHENTICATION_PROMPT_HINT    = 7;
    /**
     * Index 7 takes one value as {0}, but index 8 takes two, {0} inside quotes and {1} after it,
     * so a caller switching between the two must also change how many arguments it passes.
     */
    public static final int AUTHENTICATION_PROMPT_HINT_WITH_PROMPT = 8;
    public static final int AUTHENTICATION_PROMPT_USER_NAME= 9;
    public static final int AUTHENTICATION_PROMPT_PASSWORD = 10;
    public static final int PROXY_PANEL_NAME               = 11;
    public static final int INTERNET_FILES_PANEL_NAME      = 12;
    
    public static final int CANNOT_POP_DEFAULT_AUTHENTICATOR = 13 ;   
    /**
     * Indexes 14 to 20 form the account sign-in group; 15 and 16 have the same text as 9 and 10
     * but are separate entries, so editing one pair leaves the other unchanged.
     */
    public static final int ORCLA_DEFAULT_HINT = 14;
    public static final int ORCLA_USER = 15;
    public static final int ORCLA_PASS = 16;
    public static final int ORCLA_SIGN_UP = 17;
    public static final int ORCLA_FIND_PW = 18;
    public static final int ORCLA_TITLE = 19;
    public static final int ORCLA_REMEMBER = 20; 
    
    /**
     * Indexes 21 to 30 come in summary and description pairs with the summary first: 21/22, 23/24,
     * 25/26, 27/28 and 29/30. Every description takes the target as {0}, while the summaries take
     * no values.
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
    /**
     * The description at index 30 uses {0} twice, so both occurrences receive the same argument.
     */
    public static final int HTTP_PING_FAILED_DOC_DESCRIPTION = 30;
    public static final int HTTP_PING_TEST = 31;
    public static final int HTTP_PING_TESTING = 32;
    /**
     * Index 33 takes two values in the order {0}, {1}; index 32 is the same testing notice with no
     * placeholders.
     */
    public static final int HTTP_PING_TESTING_URL = 33;
    public static final int HTTP_PING_SUCCESS = 34;
    public static final int HTTP_PING_FAIL = 35;
    public static final int HTTP_PING_SUCCESS_TIP = 36;
    public static final int HTTP_PING_FAIL_TIP = 37;
    public static final int HTTP_PING_NO_RESPONSE = 38;
    /**
     * With HTTP_PING_RESPONSE, 39, the caller gets "Respuesta HTTP: {0}" and fills {0} itself;
     * index 38 has no placeholder and is used as it stands.
     */
    public static final int HTTP_PING_RESPONSE = 39;
    public static final int HTTP_PING_FAIL_TITLE = 40;
    public static final int HTTP_PING_ERROR_TITLE = 41;
    public static final int TEST_PROXY_AUTH_ERROR_TITLE = 42;
    public static final int TEST_PROXY_AUTH_MESSAGE = 43;
    public static final int CB_ENABLE_INTERNET_COOKIES = 44;
    /**
     * The last index, 45, matches the last entry, so the array holds 46 strings. A new message
     * goes at the end with the next value, 46, which leaves every existing index unchanged.
     */
    public static final int CLEAR_COOKIES_LABEL = 45;
}
