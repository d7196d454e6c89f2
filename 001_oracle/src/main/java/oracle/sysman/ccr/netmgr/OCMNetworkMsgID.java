/*
 * Keys of the netmgr network error messages. Each constant's text is its own name, and that name
 * is the key the properties bundle must hold.
 */
package oracle.sysman.ccr.netmgr;

/** Message IDs of oracle/sysman/ccr/netmgr/OCMNetwork.properties. */
public interface OCMNetworkMsgID {
  String EXIT_ERROR_WRAPPER = "EXIT_ERROR_WRAPPER";
  String INVALID_RESPONSE = "INVALID_RESPONSE";
  String MISSING_REG_KEY = "MISSING_REG_KEY";
  String NETWORK_ACCESS_ERR = "NETWORK_ACCESS_ERR";
  String SERVER_ACCESS_ERR = "SERVER_ACCESS_ERR";
  String AUTHENTICATION_FAILED = "AUTHENTICATION_FAILED";
  String UPLOAD_FAILED = "UPLOAD_FAILED";
}
