/*
 * Network exception for a failed JCE setup, carrying only its message.
 */
package oracle.sysman.ccr.common.network;

public class JCEInitializationException extends oracle.sysman.ccr.netmgr.NetworkException {
    public JCEInitializationException(String message) {
        super(message);
    }
}
