// Stand-in for oracle.sysman.oii.oiii.OiiiInstallInventoryReadException of the installer: an inventory that cannot be read.
package oracle.sysman.oii.oiii;

public class OiiiInstallInventoryReadException extends java.io.IOException {
  public OiiiInstallInventoryReadException(String message) {
    super(message);
  }

  public OiiiInstallInventoryReadException(Exception cause, String message) {
    super(message, cause);
  }
}
