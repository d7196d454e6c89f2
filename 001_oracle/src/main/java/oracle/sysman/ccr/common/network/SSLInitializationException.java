/*
 * Common-package subclass of the netmgr SSL initialization exception, keeping both message and
 * cause.
 */
package oracle.sysman.ccr.common.network;

public class SSLInitializationException extends oracle.sysman.ccr.netmgr.SSLInitializationException {
    public SSLInitializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
