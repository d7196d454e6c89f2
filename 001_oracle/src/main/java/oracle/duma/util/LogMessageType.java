/*
 * Phase tags for coded log messages; they are plain constants with no behaviour.
 */
package oracle.duma.util;

/**
 * Marks a coded log message as the start, the end or the abort of an operation. The logger
 * writes the mark in front of the message text.
 */
public enum LogMessageType
{
	START,
	END,
	ABORT
}
