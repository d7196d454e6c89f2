/*
 * Lists the states a database conversion can be in, with no codes or ordering attached.
 */
package oracle.duma.gui.common.status;

/**
 * The state of the conversion of a database.
 */
public enum ConversionStatus
{
	NOT_START,
	IN_PROECESS,
	SUSPEND_BY_USER,
	SUSPEND_BY_ERROR,
	COMPLETE,
	ABORTED,
	FAILED
}
