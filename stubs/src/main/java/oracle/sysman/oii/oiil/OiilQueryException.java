// Stand-in for oracle.sysman.oii.oiil.OiilQueryException of the installer: a query that could not be answered.
package oracle.sysman.oii.oiil;

public class OiilQueryException extends Exception {
}
