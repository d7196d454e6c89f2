// Stand-in for HTTPClient.DefaultAuthHandler of the HTTPClient library: holds the prompter the connections ask.
package HTTPClient;

public class DefaultAuthHandler {
    private static AuthorizationPrompter s_prompter;

    public static synchronized AuthorizationPrompter setAuthorizationPrompter(AuthorizationPrompter prompter) {
        AuthorizationPrompter old = s_prompter;
        s_prompter = prompter;
        return old;
    }

    static synchronized AuthorizationPrompter getPrompter() {
        return s_prompter;
    }
}
