/*
 * Lists the network manager message IDs; each constant's value equals its name and is the bundle
 * key of that message.
 */
package oracle.sysman.ccr.common.network;

/** Message IDs of oracle/sysman/ccr/common/network/NetMgr.properties. */
public interface NetMgrMsgID {
    String CERT_CNAME_ERR = "CERT_CNAME_ERR";
    String CERT_MISMATCH = "CERT_MISMATCH";
    String CERT_PEER_MISSING = "CERT_PEER_MISSING";
    String CERT_PRINCIPAL_ERR = "CERT_PRINCIPAL_ERR";
    String INVALID_CNAME_CHARS = "INVALID_CNAME_CHARS";
    String NOSSL_SESSION = "NOSSL_SESSION";
    String PROTOCOL_TYPE_UNK = "PROTOCOL_TYPE_UNK";
    String SSL_TRUSTEDKEYSTORE_ERR = "SSL_TRUSTEDKEYSTORE_ERR";
}
