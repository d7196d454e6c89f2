/*
 * Parses a proxy setting into either "none" or a user, host and port, and keeps the last
 * successful parse for the getters. Before any parse, the getters give not-none, a null user and
 * host, and port 80. A failing parse throws OCMProxySpecException with one of the ERR_ codes and
 * the offending text.
 */
package oracle.sysman.ccr.util;

/**
 * A proxy specification as the configuration commands take it: "NONE" for no proxy, or
 * "[user@]host[:port]" (port 80 when not given).
 */
public class OCMProxySpec {
    /**
     * Return codes of OCMProxySpecException, telling which part of the specification failed.
     */
    public static final int ERR_MALFORMED = 1;
    public static final int ERR_HOST = 2;
    public static final int ERR_PORT = 3;

    private boolean m_none;
    private String m_user;
    private String m_host;
    private int m_port = 80;

    public void validateAndParse(String spec) throws OCMProxySpecException {
        if (spec == null || spec.trim().length() == 0)
            throw new OCMProxySpecException(ERR_MALFORMED, spec, "empty proxy specification");
        spec = spec.trim();
        if (spec.equalsIgnoreCase("NONE")) {
            m_none = true;
            m_user = m_host = null;
            m_port = 80;
            return;
        }
        String user = null, host = spec;
        // The last '@' splits the user from the host, so a user text may itself contain '@':
        // "a@b@h" gives the user "a@b" and the host "h".
        int at = spec.lastIndexOf('@');
        if (at >= 0) {
            user = spec.substring(0, at);
            host = spec.substring(at + 1);
            if (user.length() == 0)
                throw new OCMProxySpecException(ERR_MALFORMED, spec, "empty proxy user in " + spec);
        }
        // The first ':' after the user splits off the port. "u@proxy:3128" gives the user "u", the
        // host "proxy" and the port 3128, while "proxy:1:2" fails on the port text "1:2".
        int port = 80, colon = host.indexOf(':');
        if (colon >= 0) {
            String p = host.substring(colon + 1);
            host = host.substring(0, colon);
            try {
                port = Integer.parseInt(p);
            } catch (NumberFormatException e) {
                throw new OCMProxySpecException(ERR_PORT, p, "invalid proxy port " + p);
            }
            // Only ports 1 to 65535 are accepted; "0" or "65536" give ERR_PORT.
            if (port <= 0 || port > 65535)
                throw new OCMProxySpecException(ERR_PORT, p, "invalid proxy port " + p);
        }
        if (!Host.isValidHostname(host))
            throw new OCMProxySpecException(ERR_HOST, host, "invalid proxy host " + host);
        // The fields are assigned only here, after every check has passed, so a failed parse
        // leaves the previous result intact.
        m_none = false;
        m_user = user;
        m_host = host;
        m_port = port;
    }

    public boolean isProxyNone() {
        return m_none;
    }

    public String getProxyUser() {
        return m_user;
    }

    public String getProxyHost() {
        return m_host;
    }

    public int getProxyPort() {
        return m_port;
    }
}
