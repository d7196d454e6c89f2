/*
 * Base of the request documents whose XML is their toString result.
 */
package oracle.sysman.ccr.netmgr;

/** A request document sent to the diagnostic service; toString() gives its XML. */
public abstract class DiagnosticRequest {
    public abstract String toString();
}
