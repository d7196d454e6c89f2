/*
 * Builds log and error text tagged with the service request and package it concerns.
 */
package oracle.sysman.ccr.diagnostic.common;

/** Helpers of the diagnostic upload. */
public class DiagnosticUtil {
    /** Prefixes a message with the service request and package it is about: "[SR sr, package pkg] msg". */
    public static String prefixMsg(String message, String srNumber, String packageName) {
        // The message is left as it is only when both are null; a single null shows as "null", so
        // ("failed", "1-2", null) gives "[SR 1-2, package null] failed".
        if (srNumber == null && packageName == null)
            return message;
        return "[SR " + srNumber + ", package " + packageName + "] " + message;
    }
}
