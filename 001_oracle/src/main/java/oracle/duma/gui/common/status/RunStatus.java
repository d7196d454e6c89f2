/*
 * Lists the states of a running job; ConversionStepPanel maps them to icons.
 */
package oracle.duma.gui.common.status;

/**
 * The state of a running job such as a conversion step.
 */
public enum RunStatus
{
	NOT_START,
	RUNNING,
	SUSPEND,
	SUSPEND_WITH_ERROR,
	FINISHED,
	FINISHED_WITH_ERROR,
	ABORTED
}
