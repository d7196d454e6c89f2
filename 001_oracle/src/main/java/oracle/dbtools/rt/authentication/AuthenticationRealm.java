/*
 * Lists the authentication realms that AuthenticationService uses as keys to pick which
 * authenticators run.
 */
package oracle.dbtools.rt.authentication;

public enum AuthenticationRealm {
	LOGON, NONE, OAUTH_CLIENT, RESOURCE_OWNER, RESOURCE_TEMPLATES, SESSION;

}
