/*
 * Wraps a message key. getID and toString both return the text given, so the ID prints as its own
 * key.
 */
package oracle.sysman.ccr.ocmSDK.common;

/** The ID of a message of the SDK's bundles. */
public class ResourceID {
    private final String m_id;

    public ResourceID(String id) {
        m_id = id;
    }

    public String getID() {
        return m_id;
    }

    public String toString() {
        return m_id;
    }
}
