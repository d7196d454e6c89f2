/*
 * Probes the database VM only through reflection.
 */
package oracle.ojvmwcu.security;

/**
 * Reaches the database's Java VM by reflection, so that this package loads where its classes are
 * absent.
 */
class ReflectionUtils {

    /**
     * The credentials and trust store may only be set by code running as a database user: throws a
     * SecurityException when there is no current schema.
     */
    static void checkWcuUser() {
        try {
            Class.forName("oracle.aurora.rdbms.Schema").getMethod("currentSchema").invoke(null);
        } catch (Exception e) {
            // Any failure becomes a SecurityException: a missing class or method, or, through
            // getCause, the exception that currentSchema itself threw. Only that exception's
            // message is kept.
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            throw new SecurityException("OJVMWCU : no database user: " + cause.getMessage());
        }
    }
}
