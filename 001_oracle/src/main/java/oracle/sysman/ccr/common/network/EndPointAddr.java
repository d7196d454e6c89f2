/*
 * Holds a URI and a repeater flag, both fixed at construction; the public constructor always makes
 * a non-repeater, so only subclasses can set the flag.
 */
package oracle.sysman.ccr.common.network;

import HTTPClient.URI;

/** The address of an end point: its URI, and whether it is a repeater in front of the service. */
public class EndPointAddr {
    private final URI m_uri;
    private final boolean m_isRepeater;

    public EndPointAddr(URI uri) {
        this(uri, false);
    }

    protected EndPointAddr(URI uri, boolean isRepeater) {
        m_uri = uri;
        m_isRepeater = isRepeater;
    }

    public URI getURI() {
        return m_uri;
    }

    public boolean getIsRepeater() {
        return m_isRepeater;
    }
}
