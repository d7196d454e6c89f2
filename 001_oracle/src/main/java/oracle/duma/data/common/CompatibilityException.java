/*
 * Checked exception raised when a database fails a compatibility check, so callers must catch or
 * declare it.
 */
package oracle.duma.data.common;

/**
 * The database cannot be migrated by this client: its version, character set, container or
 * missing packages; the message says why.
 */
public class CompatibilityException extends Exception {
	public CompatibilityException(String message) {
		super(message);
	}
}
