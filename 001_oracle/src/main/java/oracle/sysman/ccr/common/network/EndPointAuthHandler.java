package oracle.sysman.ccr.common.network;

import HTTPClient.AuthorizationInfo;
import HTTPClient.AuthorizationPrompter;
import HTTPClient.NVPair;

/** Answers a proxy's request for credentials with one fixed user and password. */
public class EndPointAuthHandler implements AuthorizationPrompter {
    private final String m_user;
    private final String m_password;

    public EndPointAuthHandler(String user, String password) {
        m_user = user;
        m_password = password;
    }

    /** The credentials, or null (none offered) to a server's request or when user or password is missing. */
    public NVPair getUsernamePassword(AuthorizationInfo challenge, boolean forProxy) {
        return !forProxy || m_user == null || m_password == null ? null : new NVPair(m_user, m_password);
    }
}
