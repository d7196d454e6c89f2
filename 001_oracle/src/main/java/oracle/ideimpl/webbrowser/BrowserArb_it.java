/*
 * Supplies the Italian text for the web browser and proxy settings, the login prompts and the
 * proxy connection test as a single static string array. getContents returns that array to the
 * ArrayResourceBundle base class, and the public int constants give the position of each string so
 * callers can select a message by number. The order of the array and the values of the constants
 * must agree entry for entry, from 0 to 45.
 */
package oracle.ideimpl.webbrowser;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Final and without instance fields, so every instance serves exactly the same strings.
 */
public final class BrowserArb_it extends ArrayResourceBundle {
    /**
     * Empty because there is no per-instance state; the text is held in the static array.
     */
    public BrowserArb_it() {
    }

    /**
     * Returns the static array directly instead of a copy. Every call therefore yields the same
     * 46-entry object, and a modification through it would affect all users.
     */
    protected Object[] getContents() {
        return contents;
    }

    /**
     * The array index is the key, so reordering or inserting entries in the middle would point
     * later constants at the wrong text. Strings with {0} or {1} double their apostrophes
     * (un''esclusione, l''opzione), while strings without placeholders, such as indexes 13 and 43,
     * keep single ones. This matches how java.text.MessageFormat patterns write a literal
     * apostrophe.
     */
    private static final Object[] contents =
        new Object[] {
            // LOCALIZE THIS
            "Browser Web e proxy",
            // LOCALIZE THIS
            "Riga di comando del &browser:",
            // LOCALIZE THIS
            "Sfo&glia...",
            // LOCALIZE THIS
            "Seleziona file eseguibile del browser Web",
            // LOCALIZE THIS
            "Errore di convalida riga di comando",
            // LOCALIZE THIS
            "Impossibile verificare se la riga di comando del browser contiene un eseguibile. Utilizzare comunque la riga di comando specificata?",
            // LOCALIZE THIS
            "Accedi",
            // LOCALIZE THIS
            "Immettere il nome utente e la password per {0}",
            // LOCALIZE THIS
            "Immettere il nome utente e la password per \"{0}\" in {1}",
            // LOCALIZE THIS
            "Nome &utente:",
            // LOCALIZE THIS
            "&Password:",
            // LOCALIZE THIS
            "Proxy",
            // LOCALIZE THIS
            "File Internet",
            // LOCALIZE THIS
            "Tentativo di rimuovere l'autenticatore predefinito",
            // LOCALIZE THIS
            "Immettere il nome utente e la password Oracle Web Account (OTN).",
            // LOCALIZE THIS
            "Nome &utente:",
            // LOCALIZE THIS
            "&Password:",
            // LOCALIZE THIS
            "Iscrizione",
            // LOCALIZE THIS
            "Trova password",
            // LOCALIZE THIS
            "Accedi",
            // LOCALIZE THIS
            "Memo&rizza password",
            // LOCALIZE THIS
            "Timeout di connessione",
            // LOCALIZE THIS
            "Una connessione a {0} con la configurazione proxy specificata non \u00E8 riuscita in quanto il proxy non ha risposto abbastanza rapidamente.\n\n\u00C8 possibile che il computer non sia in grado di stabilire una connessione al proxy specificato o che il server proxy stia avendo problemi di connessione a una rete esterna.",
            // LOCALIZE THIS
            "Impossibile connettersi",
            // LOCALIZE THIS
            "Una connessione a {0} con la configurazione proxy specificata non \u00E8 riuscita. Si \u00E8 verificato un problema durante la comunicazione con il server. Per ulteriori informazioni, fare clic su Dettagli.",
            // LOCALIZE THIS
            "Nome utente proxy o password errata",
            // LOCALIZE THIS
            "Una connessione a {0} con la configurazione proxy specificata non \u00E8 riuscita in quanto il nome utente e la password non sono stati accettati dal server proxy.\n\nControllare di aver immesso il nome utente e la password corretti.",
            // LOCALIZE THIS
            "Sono necessari un nome utente proxy e una password",
            // LOCALIZE THIS
            "Una connessione a {0} con la configurazione proxy specificata non \u00E8 riuscita in quanto il server proxy richiede un nome utente e una password.\n\nSelezionare l''opzione Server proxy richiede l''autenticazione e immettere il nome utente proxy e la password.",
            // LOCALIZE THIS
            "\u00C8 necessario rimuovere l'esclusione *.oracle.com",
            // LOCALIZE THIS
            "Una connessione a {0} con la configurazione proxy specificata non \u00E8 riuscita in quanto si dispone di un''esclusione proxy per *.oracle.com.\n\n{0} non \u00E8 effettivamente all''interno del firewall aziendale Oracle e l''esclusione proxy *.oracle.com lo rende irraggiungibile. \u00C8 necessario utilizzare un proxy per stabilire la connessione a download.oracle.com.",
            // LOCALIZE THIS
            "&Test del proxy",
            // LOCALIZE THIS
            "Test in corso...",
            // LOCALIZE THIS
            "Test della connessione {0} a {1} in corso...",
            // LOCALIZE THIS
            "Operazione completata",
            // LOCALIZE THIS
            "Operazione non riuscita",
            // LOCALIZE THIS
            "Ultimo test riuscito. Fare clic per eseguire di nuovo il test.",
            // LOCALIZE THIS
            "Ultimo test non riuscito. Fare clic per rieseguire il test.",
            // LOCALIZE THIS
            "Nessuna risposta HTTP ricevuta.",
            // LOCALIZE THIS
            "Risposta HTTP: {0}",
            // LOCALIZE THIS
            "Dettagli errore test proxy",
            // LOCALIZE THIS
            "Test del proxy",
            // LOCALIZE THIS
            "Errore di autenticazione",
            // LOCALIZE THIS
            "\u00C8 stata selezionata l'autenticazione proxy, ma il nome utente e/o la password non sono stati forniti. Verificare che entrambi i campi dell'host contengano un valore valido e riprovare.",
            // LOCALIZE THIS
            "Abilita &cookie Internet",
            // LOCALIZE THIS
            "Ca&ncella tutti i cookie"
        };
    
    /**
     * Zero-based indexes; for example WEBBROWSER_URLCHOOSER_TITLE is 3, the fourth entry, the
     * title for choosing the browser executable.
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
     * Index 7 expects one value, {0}; index 8 expects two, {0} in quotes and then {1}, in that
     * order.
     */
    public static final int AUTHENTICATION_PROMPT_HINT_WITH_PROMPT = 8;
    public static final int AUTHENTICATION_PROMPT_USER_NAME= 9;
    public static final int AUTHENTICATION_PROMPT_PASSWORD = 10;
    public static final int PROXY_PANEL_NAME               = 11;
    public static final int INTERNET_FILES_PANEL_NAME      = 12;
    
    public static final int CANNOT_POP_DEFAULT_AUTHENTICATOR = 13 ;   
    /**
     * Indexes 14 to 20 hold the account sign-in texts. 15 and 16 share the wording of 9 and 10 yet
     * stay distinct entries, so each can be changed independently.
     */
    public static final int ORCLA_DEFAULT_HINT = 14;
    public static final int ORCLA_USER = 15;
    public static final int ORCLA_PASS = 16;
    public static final int ORCLA_SIGN_UP = 17;
    public static final int ORCLA_FIND_PW = 18;
    public static final int ORCLA_TITLE = 19;
    public static final int ORCLA_REMEMBER = 20; 
    
    /**
     * Indexes 21 to 30 pair a summary with the description that follows it: 21/22, 23/24, 25/26,
     * 27/28, 29/30. Each description receives the target as {0}, while summaries take no
     * arguments.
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
     * The description at index 30 refers to {0} twice, so the same argument appears in both
     * places.
     */
    public static final int HTTP_PING_FAILED_DOC_DESCRIPTION = 30;
    public static final int HTTP_PING_TEST = 31;
    public static final int HTTP_PING_TESTING = 32;
    /**
     * Index 33 takes two values, {0} then {1}; index 32 is the same progress notice with no
     * placeholders.
     */
    public static final int HTTP_PING_TESTING_URL = 33;
    public static final int HTTP_PING_SUCCESS = 34;
    public static final int HTTP_PING_FAIL = 35;
    public static final int HTTP_PING_SUCCESS_TIP = 36;
    public static final int HTTP_PING_FAIL_TIP = 37;
    public static final int HTTP_PING_NO_RESPONSE = 38;
    /**
     * Index 38 is fixed text. Index 39, HTTP_PING_RESPONSE, yields "Risposta HTTP: {0}", with the
     * caller providing {0}.
     */
    public static final int HTTP_PING_RESPONSE = 39;
    public static final int HTTP_PING_FAIL_TITLE = 40;
    public static final int HTTP_PING_ERROR_TITLE = 41;
    public static final int TEST_PROXY_AUTH_ERROR_TITLE = 42;
    public static final int TEST_PROXY_AUTH_MESSAGE = 43;
    public static final int CB_ENABLE_INTERNET_COOKIES = 44;
    /**
     * 45 is the final index, matching the 46th entry. New messages belong after it with value 46
     * so that no existing index moves.
     */
    public static final int CLEAR_COOKIES_LABEL = 45;
}
