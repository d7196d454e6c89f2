// Stand-in for HTTPClient.AuthorizationPrompter of the HTTPClient library: asked for credentials on a 401 or 407.
package HTTPClient;

public interface AuthorizationPrompter {
    NVPair getUsernamePassword(AuthorizationInfo challenge, boolean forProxy);
}
