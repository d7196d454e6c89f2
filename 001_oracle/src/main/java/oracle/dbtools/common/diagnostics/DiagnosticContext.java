/*
 * A message sink per request, with DISABLED as a shared instance that discards every message.
 */
package oracle.dbtools.common.diagnostics;

/**
 * Where the diagnostic messages about one request go.
 */
public interface DiagnosticContext {

    void log(CharSequence message);

    /** Drops every message. */
    DiagnosticContext DISABLED = new DiagnosticContext() {
        @Override
        public void log(CharSequence message) {
        }
    };
}
