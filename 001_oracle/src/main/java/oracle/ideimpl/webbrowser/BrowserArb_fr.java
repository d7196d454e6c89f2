/*
 * Supplies the French text for the web browser and proxy settings, the login prompts and the proxy
 * connection test as one static array of strings. getContents hands that array to the
 * ArrayResourceBundle base class. The public int constants give each string's position, so callers
 * ask for a message by index. Entry n must be the text for the constant whose value is n, from 0
 * through 45, and the same numbering holds for every language bundle in this package.
 */
package oracle.ideimpl.webbrowser;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Final and stateless; every instance returns the same static array, so the French text is
 * identical however many instances exist.
 */
public final class BrowserArb_fr extends ArrayResourceBundle {
    /**
     * Nothing to initialise, since the strings live in the static field rather than in the
     * instance.
     */
    public BrowserArb_fr() {
    }

    /**
     * Hands back the static array itself, not a copy, so all callers share one set of 46 entries
     * and any write through the returned reference would be visible to all of them.
     */
    protected Object[] getContents() {
        return contents;
    }

    /**
     * Position in this array is what the constants refer to, so entries may only be appended at
     * the end. Strings containing {0} or {1} write an apostrophe as '' (n''a, d''informations),
     * while strings without placeholders, such as indexes 29, 38 and 40, keep a single one. This
     * matches how java.text.MessageFormat patterns write a literal apostrophe.
     */
    private static final Object[] contents =
        new Object[] {
            // LOCALIZE THIS
            "Navigateur Web et proxy",
            // LOCALIZE THIS
            "&Ligne de commande de navigateur Web :",
            // LOCALIZE THIS
            "&Parcourir...",
            // LOCALIZE THIS
            "S\u00e9lectionner un ex\u00e9cutable de navigateur Web",
            // LOCALIZE THIS
            "Erreur de validation de la ligne de commande",
            // LOCALIZE THIS
            "Impossible de v\u00e9rifier si la ligne de commande du navigateur Web contient un ex\u00e9cutable. Voulez-vous malgr\u00e9 tout utiliser la ligne de commande indiqu\u00e9e ?",
            // LOCALIZE THIS
            "Connexion",
            // LOCALIZE THIS
            "Entrez vos nom utilisateur et mot de passe pour {0}",
            // LOCALIZE THIS
            "Entrez vos nom utilisateur et mot de passe pour \"{0}\" \u00E0 {1}",
            // LOCALIZE THIS
            "Nom &utilisateur :",
            // LOCALIZE THIS
            "Mot de &passe :",
            // LOCALIZE THIS
            "Proxy",
            // LOCALIZE THIS
            "Fichiers Internet",
            // LOCALIZE THIS
            "Tentative de suppression de l'authentificateur par d\u00e9faut",
            // LOCALIZE THIS
            "Entrez les nom utilisateur et mot de passe de votre compte Web Oracle (OTN).",
            // LOCALIZE THIS
            "Nom &utilisateur :",
            // LOCALIZE THIS
            "Mot de &passe :",
            // LOCALIZE THIS
            "Inscription",
            // LOCALIZE THIS
            "Rechercher le mot de passe",
            // LOCALIZE THIS
            "Connexion",
            // LOCALIZE THIS
            "M\u00e9mo&riser le mot de passe",
            // LOCALIZE THIS
            "Temporisation de connexion",
            // LOCALIZE THIS
            "Une connexion \u00E0 {0} utilisant la configuration de proxy indiqu\u00E9e a \u00E9chou\u00E9 car ce dernier n''a pas r\u00E9pondu assez rapidement.\n\nIl se peut que votre ordinateur ne puisse pas se connecter au proxy indiqu\u00E9 ou que le serveur proxy rencontre des difficult\u00E9s \u00E0 se connecter \u00E0 un r\u00E9seau externe.",
            // LOCALIZE THIS
            "Connexion impossible",
            // LOCALIZE THIS
            "Une connexion \u00E0 {0} utilisant la configuration de proxy indiqu\u00E9e a \u00E9chou\u00E9. Un probl\u00E8me est survenu lors de la communication avec le serveur. Pour plus d''informations, cliquez sur D\u00E9tails.",
            // LOCALIZE THIS
            "Le nom utilisateur ou le mot de passe proxy est incorrect",
            // LOCALIZE THIS
            "Une connexion \u00E0 {0} utilisant la configuration de proxy indiqu\u00E9e a \u00E9chou\u00E9 car le serveur proxy n''a pas accept\u00E9 vos nom utilisateur et mot de passe.\n\nAssurez-vous que ceux-ci sont corrects.",
            // LOCALIZE THIS
            "Un nom utilisateur et un mot de passe proxy sont obligatoires",
            // LOCALIZE THIS
            "Une connexion \u00E0 {0} utilisant la configuration de proxy indiqu\u00E9e a \u00E9chou\u00E9 car le serveur proxy exige un nom utilisateur et un mot de passe.\n\nV\u00E9rifiez l''option Le serveur proxy doit \u00EAtre authentifi\u00E9, et entrez vos nom utilisateur de serveur et mot de passe proxy.",
            // LOCALIZE THIS
            "Vous devez enlever l'exclusion *.oracle.com",
            // LOCALIZE THIS
            "Une connexion \u00E0 {0} utilisant la configuration de proxy indiqu\u00E9e a \u00E9chou\u00E9 car vous avez une exclusion de proxy pour *.oracle.com.\n\n{0} ne figure pas actuellement dans le pare-feu d''entreprise Oracle et l''exclusion de proxy *.oracle.com emp\u00EAche la connexion. Vous devez utiliser un proxy pour vous connecter \u00E0 download.oracle.com.",
            // LOCALIZE THIS
            "&Tester le proxy",
            // LOCALIZE THIS
            "Test...",
            // LOCALIZE THIS
            "Test de la connexion {0} \u00E0 {1}...",
            // LOCALIZE THIS
            "Succ\u00E8s",
            // LOCALIZE THIS
            "Echec",
            // LOCALIZE THIS
            "Le dernier test est termin\u00E9. Cliquez ici pour r\u00E9effectuer le test.",
            // LOCALIZE THIS
            "Le dernier test a \u00E9chou\u00E9. Cliquez ici pour r\u00E9effectuer le test.",
            // LOCALIZE THIS
            "Aucune r\u00E9ponse HTTP n'a \u00E9t\u00E9 re\u00E7ue.",
            // LOCALIZE THIS
            "R\u00E9ponse HTTP : {0}",
            // LOCALIZE THIS
            "D\u00E9tails de l'\u00E9chec du test de proxy",
            // LOCALIZE THIS
            "Tester le proxy",
            // LOCALIZE THIS
            "Erreur d'authentification",
            // LOCALIZE THIS
            "Vous avez s\u00E9lectionn\u00E9 une authentification par proxy, mais le nom utilisateur et/ou le mot de passe sont manquants. V\u00E9rifiez que les deux champs correspondants contiennent une valeur valide, puis r\u00E9essayez.",
            // LOCALIZE THIS
            "Activer les &cookies Internet",
            // LOCALIZE THIS
            "Eff&acer tous les cookies"
        };
    
    /**
     * Zero-based indexes into contents; for example WEBBROWSER_BROWSER_CMD is 1, the second entry,
     * the command line label.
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
     * Index 7 takes one value, {0}. Index 8 takes two: {0} shown in quotes and {1} after the
     * preposition, in that argument order.
     */
    public static final int AUTHENTICATION_PROMPT_HINT_WITH_PROMPT = 8;
    public static final int AUTHENTICATION_PROMPT_USER_NAME= 9;
    public static final int AUTHENTICATION_PROMPT_PASSWORD = 10;
    public static final int PROXY_PANEL_NAME               = 11;
    public static final int INTERNET_FILES_PANEL_NAME      = 12;
    
    public static final int CANNOT_POP_DEFAULT_AUTHENTICATOR = 13 ;   
    /**
     * Indexes 14 to 20 are the account sign-in texts; 15 and 16 repeat the labels at 9 and 10 but
     * remain separate slots, so a translation change in one pair does not reach the other.
     */
    public static final int ORCLA_DEFAULT_HINT = 14;
    public static final int ORCLA_USER = 15;
    public static final int ORCLA_PASS = 16;
    public static final int ORCLA_SIGN_UP = 17;
    public static final int ORCLA_FIND_PW = 18;
    public static final int ORCLA_TITLE = 19;
    public static final int ORCLA_REMEMBER = 20; 
    
    /**
     * Indexes 21 to 30 pair a short summary with a longer description, summary on the odd index:
     * 21/22, 23/24, 25/26, 27/28, 29/30. Each description takes the target as {0} and contains
     * \n\n or a sentence break inside the one string.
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
     * The description at index 30 uses {0} twice, so one argument fills both places.
     */
    public static final int HTTP_PING_FAILED_DOC_DESCRIPTION = 30;
    public static final int HTTP_PING_TEST = 31;
    public static final int HTTP_PING_TESTING = 32;
    /**
     * Index 33 takes {0} and {1} in that order; index 32 is the plain testing notice with no
     * values.
     */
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
    /**
     * Index 43 contains an apostrophe but no placeholder, so it keeps the single form, unlike the
     * descriptions at 22 to 30.
     */
    public static final int TEST_PROXY_AUTH_MESSAGE = 43;
    public static final int CB_ENABLE_INTERNET_COOKIES = 44;
    /**
     * 45 is the last index, matching the 46th and final entry. A new string goes after it with
     * value 46 so existing indexes stay put.
     */
    public static final int CLEAR_COOKIES_LABEL = 45;
}
